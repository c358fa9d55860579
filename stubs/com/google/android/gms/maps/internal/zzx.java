// Stand-in for a Google Maps internal creator lookup (not the real library): there is no maps service here, so zzac always reports it unavailable.
package com.google.android.gms.maps.internal;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public final class zzx {

    private zzx() {
    }

    public static zzc zzac(Context context) throws GooglePlayServicesNotAvailableException {
        throw new GooglePlayServicesNotAvailableException(1);
    }
}
