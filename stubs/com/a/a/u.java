// Stand-in for Volley's Response.ErrorListener under the app's obfuscated name (not the real library).
package com.a.a;

public interface u {
    void a(aa error);
}
