// Stand-in for a Google Play services internal precondition helper (not the real library): zzl is a null check.
package com.google.android.gms.common.internal;

public final class zzx {

    private zzx() {
    }

    public static <T> T zzl(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
