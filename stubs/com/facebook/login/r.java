// Stand-in for the Facebook SDK's login manager (not the real SDK): a() the single instance, b() logs out (forgets the signed-in token).
package com.facebook.login;

public final class r {

    private static final r INSTANCE = new r();

    private static volatile com.facebook.a currentToken;

    private r() {
    }

    public static r a() {
        return INSTANCE;
    }

    public static void b() {
        currentToken = null;
    }

    static void setCurrentToken(com.facebook.a token) {
        currentToken = token;
    }
}
