/*
 * Passes its bytes to the superclass constructor and overrides b with the result of c.a on an
 * empty string.
 */
package com.google.android.gms.common;

final class do_ extends cg {
    do_(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return c.a("");
    }
}
