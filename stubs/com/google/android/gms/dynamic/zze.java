// Stand-in for Google Play services' object wrapper (not the real library): zzn wraps any object as a zzd, zzf unwraps it.
package com.google.android.gms.dynamic;

public final class zze implements zzd {

    private final Object wrapped;

    private zze(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static zzd zzn(Object object) {
        return new zze(object);
    }

    public static Object zzf(zzd handle) {
        return handle instanceof zze ? ((zze) handle).wrapped : null;
    }
}
