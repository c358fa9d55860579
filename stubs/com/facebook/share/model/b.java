// Stand-in for the Facebook SDK's app-invite content builder (not the real SDK): field a is the invite link.
package com.facebook.share.model;

public final class b {

    public String a;
}
