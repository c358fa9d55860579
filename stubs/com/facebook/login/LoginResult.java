// Stand-in for the Facebook SDK's LoginResult (not the real SDK): getAccessToken() is the access token of the sign-in.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken token) {
        this.accessToken = token;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
