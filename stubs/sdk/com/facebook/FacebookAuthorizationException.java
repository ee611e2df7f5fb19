// Stand-in for the Facebook login SDK, which is not served here: the error for a sign-in
// that did not authorize the user.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
