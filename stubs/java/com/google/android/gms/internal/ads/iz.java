// Stand-in for the ads SDK (not served): a version, written major.minor.micro.
package com.google.android.gms.internal.ads;

public final class iz {
    private final int major;
    private final int minor;
    private final int micro;

    public iz(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + micro;
    }
}
