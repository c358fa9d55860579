// Stand-in for Volley's DiskBasedCache under the app's obfuscated name (not the real library): the served DiskBasedCache in the given folder, default size.
package com.a.a.a;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class d extends DiskBasedCache {
    public d(File rootDirectory, byte unused) {
        super(rootDirectory);
    }
}
