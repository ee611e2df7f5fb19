// Stand-in for the Facebook login SDK, which is not served here: who may see what the app
// posts; only kept and handed back.
package com.facebook.login;

public enum DefaultAudience {
    FRIENDS,
    EVERYONE
}
