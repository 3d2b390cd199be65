// Stand-in for the ads SDK (not served): a loader client; this plain one has no listeners, so a load it is given reaches no one.
package j5;

import com.google.android.gms.internal.ads.d60;

public class c3_2 {
    public void a(k2_2 request) {
        d60.g(6);
    }
}
