// Stand-in for the ads SDK (not served): a known adapter (a name, b version, c its SDK's version).
package com.google.android.gms.internal.ads;

public final class zu0 {
    public final String a;
    public final iz b;
    public final iz c;

    public zu0(String name, iz version, iz sdkVersion) {
        a = name;
        b = version;
        c = sdkVersion;
    }
}
