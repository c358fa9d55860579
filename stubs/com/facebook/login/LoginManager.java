// Stand-in for the Facebook SDK's LoginManager (not the real SDK): getInstance() the single instance; logOut() has nothing to forget, as no sign-in is kept.
package com.facebook.login;

public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Clears nothing, unlike the real manager, which drops the current access token and profile.
     */
    public void logOut() {
    }
}
