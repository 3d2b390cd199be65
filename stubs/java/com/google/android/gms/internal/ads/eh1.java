// Stand-in for the ads SDK (not served): a response's adapter info (t adapter class names, w its id).
package com.google.android.gms.internal.ads;

import java.util.List;

public final class eh1 {
    public final List<String> t;
    public final String w;

    public eh1(List<String> adapterClassNames, String id) {
        t = adapterClassNames;
        w = id;
    }
}
