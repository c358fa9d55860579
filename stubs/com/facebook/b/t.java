// Stand-in for the Facebook SDK's request codes (not the real SDK): a() gives the activity request code, 64206 + ordinal.
package com.facebook.b;

public enum t {
    Login;

    public int a() {
        return 64206 + ordinal();
    }
}
