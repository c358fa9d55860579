// Stand-in for the Facebook SDK's login result (not the real SDK): field a is the access token of the sign-in.
package com.facebook.login;

public final class x {

    public final com.facebook.a a;

    public x(com.facebook.a token) {
        this.a = token;
    }
}
