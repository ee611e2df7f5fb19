// Stand-in for the Facebook login SDK, which is not served here: how sign-in would be
// shown; only kept and handed back.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK,
    WEB_ONLY
}
