// Stand-in for the ads SDK (not served): the app-open loader (f2 sets the load listener, R1 loads).
package j5;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.jj;

public final class k0_2 {
    private final String adUnitId;
    private jj listener;

    public k0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void f2(jj listener) throws RemoteException {
        this.listener = listener;
    }

    public void R1(k2_2 request) throws RemoteException {
        if (listener != null) {
            listener.a();
        }
    }
}
