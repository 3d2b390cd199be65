/*
 * Runs the same VPN consent flow as GuideVpnClickListener's guide branch, but without the
 * panel-visibility check, and also opens HushDetailAc from a HomeFragment2. Type 0 logs an event,
 * launches the consent Intent from VpnService.prepare when that Intent is non-null, and otherwise
 * sets result 321 and finishes the HushGuideAc.
 */
package app.clicklistener;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.VpnService;
import android.view.View;

import app.hush.jobs.FirebaseLogger;
import app.home.HomeFragment2;
import com.rentator.executil.activity.HushDetailAc;
import com.rentator.executil.activity.HushGuideAc;

public final class GuideVpnPrepareClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public GuideVpnPrepareClickListener(int i2, Object obj) {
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
                FirebaseLogger.logEvent(null, "hush_pop2_ok");
                Intent prepare = VpnService.prepare(hushGuideAc);
                if (prepare != null) {
                    FirebaseLogger.logEvent(null, "hush_pm");
                    hushGuideAc.launcher.launch(prepare);
                    // Returning right after launch keeps the activity open, so its launcher can
                    // receive the consent result.
                    return;
                }
                hushGuideAc.setResult(321);
                hushGuideAc.finish();
                return;
            default:
                HomeFragment2 homeFragment2 = (HomeFragment2) obj;
                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                // Every type other than 0 lands here, so the target must then be a HomeFragment2.
                homeFragment2.startActivity(new Intent(homeFragment2.requireContext(), HushDetailAc.class));
                return;
        }
    }
}
