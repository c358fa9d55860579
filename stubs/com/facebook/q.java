// Stand-in for the Facebook SDK's result callback (not the real SDK): a() cancel, a(Object) success with the result, b() error.
package com.facebook;

public interface q {

    void a();

    void a(Object result);

    void b();
}
