// Stand-in for a Google Maps internal bundle helper (not the real library): zza puts a parcelable into a bundle.
package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.Parcelable;

public final class zzw {

    private zzw() {
    }

    public static void zza(Bundle bundle, String key, Parcelable value) {
        bundle.putParcelable(key, value);
    }
}
