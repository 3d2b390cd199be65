/*
 * Type 0 confirms the VPN guide on a HushGuideAc; any other type opens HushLocationAc from a
 * HomeFragment2. For the guide, VpnService.prepare returns an Intent when VPN consent is still
 * needed, and that Intent is launched through the activity's launcher. A null result means consent
 * is already held, so the activity reports result code 321 and finishes.
 */
package app.clicklistener;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.VpnService;
import android.view.View;

import app.hush.jobs.FirebaseLogger;
import app.home.HomeFragment2;
import app.ui.binding.ActivityGuideBinding;
import com.rentator.executil.activity.HushGuideAc;
import com.rentator.executil.activity.HushLocationAc;

public final class GuideVpnClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public GuideVpnClickListener(int i2, Object obj) {
        this.type = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                HushGuideAc hushGuideAc = (HushGuideAc) obj;
                Intrinsics.checkNotNullParameter(hushGuideAc, "this$0");
                // Acts only while the second guide panel is View.INVISIBLE; otherwise the tap
                // does nothing.
                if (((ActivityGuideBinding) hushGuideAc.getBinding()).flGuide2.getVisibility() == View.INVISIBLE) {
                    FirebaseLogger.logEvent(null, "hush_pop_ok");
                    // prepare is called on each tap because consent can change between taps, for
                    // example when another VPN app is prepared.
                    Intent prepare = VpnService.prepare(hushGuideAc);
                    if (prepare != null) {
                        FirebaseLogger.logEvent(null, "hush_pm");
                        hushGuideAc.launcher.launch(prepare);
                        return;
                    }
                    // setResult must precede finish for code 321 to reach the caller.
                    hushGuideAc.setResult(321);
                    hushGuideAc.finish();
                    return;
                }
                return;
            default:
                HomeFragment2 homeFragment2 = (HomeFragment2) obj;
                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                // requireContext throws IllegalStateException if the fragment is not attached when
                // tapped.
                homeFragment2.startActivity(new Intent(homeFragment2.requireContext(), HushLocationAc.class));
                return;
        }
    }
}
