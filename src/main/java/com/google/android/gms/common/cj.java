/*
 * Passes its byte array to the superclass and overrides b with c.a's result on a constant.
 */
package com.google.android.gms.common;

final class cj extends cg {
    cj(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected final byte[] b() {
        return c.a("");
    }
}
