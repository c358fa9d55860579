// Stand-in for Google Play services' wrapped-object handle (not the real library): an opaque object passed to the remote side.
package com.google.android.gms.dynamic;

public interface zzd {
}
