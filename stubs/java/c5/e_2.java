// Stand-in for the ads SDK (not served): the native ad loader; a(request) loads through its client.
package c5;

import android.content.Context;

public final class e_2 {
    private final j5.b3_2 client;

    public e_2(Context context, j5.b3_2 client) {
        this.client = client;
    }

    public void a(f_2 request) {
        client.a(request.a);
    }
}
