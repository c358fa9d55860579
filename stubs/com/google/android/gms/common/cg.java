// Stand-in for a Google Play services internal base class (not the real library) that holds bytes and lets subclasses supply their own via b().
package com.google.android.gms.common;

abstract class cg {

    private final byte[] bytes;

    cg(byte[] bytes) {
        this.bytes = bytes;
    }

    protected abstract byte[] b();
}
