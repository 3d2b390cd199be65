// Stand-in for the ads SDK (not served): maps an error message to its reason (null when it has none).
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class yh1 {
    private final Map<String, String> reasons;

    public yh1(Map<String, String> reasons) {
        this.reasons = reasons;
    }

    public String a(String message) {
        return message == null ? null : reasons.get(message);
    }
}
