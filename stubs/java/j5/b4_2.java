// Stand-in for the ads SDK (not served): turns a request's parcel into the one a loader is sent.
package j5;

import android.content.Context;

public final class b4_2 {
    public static k2_2 a(Context context, k2_2 request) {
        return request;
    }
}
