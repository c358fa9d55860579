// Stand-in for the Facebook SDK's access token (not the real SDK): h is the user id, d_2 the token string.
package com.facebook;

public final class a {

    public final String h;
    public final String d_2;

    public a(String userId, String token) {
        this.h = userId;
        this.d_2 = token;
    }
}
