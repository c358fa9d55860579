// Stand-in for the Facebook SDK's app-invite content (not the real SDK): keeps the builder's link in field a.
package com.facebook.share.model;

public final class AppInviteContent {

    public final String a;

    public AppInviteContent(b builder, byte unused) {
        this.a = builder.a;
    }
}
