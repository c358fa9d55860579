// Stand-in for Google Play services' lazy delegate holder (not the real library): subclasses create the delegate and pass it to the zzf callback; zzlg() gives it.
package com.google.android.gms.dynamic;

public abstract class zza<T> {

    private T delegate;

    private final zzf<T> onCreated = new zzf<T>() {
        @Override
        public void zza(T created) {
            delegate = created;
        }
    };

    protected abstract void zza(zzf<T> callback);

    /** Asks the subclass to create the delegate, if it does not exist yet. */
    protected void create() {
        if (delegate == null) {
            zza(onCreated);
        }
    }

    public T zzlg() {
        return delegate;
    }
}
