// Stand-in for the ads SDK (not served): the SDK's holder of its flag reader (d the instance, c the reader).
package j5;

import com.google.android.gms.internal.ads.on;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final on c = new on();
}
