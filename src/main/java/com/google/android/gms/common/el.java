/*
 * Built like do_: the constructor forwards its bytes to the superclass, and b returns c.a applied
 * to an empty string.
 */
package com.google.android.gms.common;

final class el extends cg {
    el(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return c.a("");
    }
}
