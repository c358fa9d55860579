// Stand-in for a Google Play services internal helper (not the real library): a(String) gives the string's bytes.
package com.google.android.gms.common;

import java.nio.charset.Charset;

final class c {

    private c() {
    }

    static byte[] a(String s) {
        return s.getBytes(Charset.forName("ISO-8859-1"));
    }
}
