// Stand-in for the Facebook login SDK, which is not served here: a token that only
// carries the signed-in user's id.
package com.facebook;

public class AccessToken {
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "AccessToken{userId=" + userId + "}";
    }
}
