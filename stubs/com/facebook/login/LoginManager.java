// Stand-in for the Facebook SDK's LoginManager (not the real SDK): getInstance() the single instance, logOut() forgets the signed-in token.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private static volatile AccessToken currentToken;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        currentToken = null;
    }

    static void setCurrentToken(AccessToken token) {
        currentToken = token;
    }
}
