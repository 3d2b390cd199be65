// Stand-in for the ads SDK (not served): a message of the SDK's (x() its default instance).
package com.google.android.gms.internal.ads;

public final class ml {
    private static final ml DEFAULT = new ml();

    private ml() {
    }

    public static ml x() {
        return DEFAULT;
    }
}
