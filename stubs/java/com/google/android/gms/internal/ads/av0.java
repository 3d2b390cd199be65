// Stand-in for the ads SDK (not served): the known adapters by class name (a looks one up, null when unknown).
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class av0 {
    private final Map<String, zu0> adapters;

    public av0(Map<String, zu0> adapters) {
        this.adapters = adapters;
    }

    public zu0 a(String className) {
        return adapters.get(className);
    }
}
