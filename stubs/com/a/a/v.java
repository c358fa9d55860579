// Stand-in for Volley's Response.Listener under the app's obfuscated name (not the real library).
package com.a.a;

public interface v<T> {
    void a(T response);
}
