// Stand-in for the Facebook SDK's Validate (not the real SDK): notNull(value, name) rejects null.
package com.facebook.internal;

public final class Validate {

    private Validate() {
    }

    public static void notNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
