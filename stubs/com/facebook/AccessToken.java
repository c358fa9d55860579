// Stand-in for the Facebook SDK's AccessToken (not the real SDK): getUserId() is the user id, getToken() the token string.
package com.facebook;

public final class AccessToken {

    private final String userId;
    private final String token;

    public AccessToken(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
