// Stand-in for the Facebook SDK's argument check (not the real SDK): a(value, name) rejects null.
package com.facebook.b;

public final class bd {

    private bd() {
    }

    public static void a(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
