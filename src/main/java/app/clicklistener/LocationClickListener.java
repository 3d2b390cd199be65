/*
 * Type 0 sends a HushLocationAc back; any other type runs the start/stop control of a
 * TimerControlFragment. Without a network, the fragment shows a toast and stops there. Otherwise
 * its running flag decides: when idle it logs start events and shows the CONNECT_VPN ad named
 * TEST_SPEED, with StartCoroutineAction as the follow-up; when running it logs a stop event and
 * calls resetState.
 */
package app.clicklistener;

import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.hush.jobs.FirebaseLogger;
import app.home.StartCoroutineAction;
import app.home.TimerControlFragment;
import ad.loader.AdManager;
import com.rentator.executil.activity.HushLocationAc;
import com.rentator.executil.activity.HushMainAc;
import com.rentator.executil.entity.HushAdPosition;
import dialog.AppUtils;

public final class LocationClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public LocationClickListener(int i2, Object obj) {
        this.type = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                HushLocationAc hushLocationAc = (HushLocationAc) obj;
                Intrinsics.checkNotNullParameter(hushLocationAc, "this$0");
                hushLocationAc.onBackPressed();
                return;
            default:
                TimerControlFragment timerControlFragment = (TimerControlFragment) obj;
                Intrinsics.checkNotNullParameter(timerControlFragment, "this$0");
                // The network check comes first, so while offline a running fragment cannot be
                // stopped from this control either.
                if (!AppUtils.isNetworkAvailable(timerControlFragment.requireContext())) {
                    AppUtils.showToast(Toast.LENGTH_LONG, "Local network is not turned on.");
                    return;
                } else if (!timerControlFragment.running) {
                    FirebaseLogger.logEvent(null, "hush_net_start");
                    FirebaseLogger.logEvent(null, "hush_enter_8");
                    HushAdPosition hushAdPosition = HushAdPosition.CONNECT_VPN;
                    AdManager.loadAd(hushAdPosition);
                    // The name is set on the CONNECT_VPN position after loadAd and before showAd,
                    // so it is in place when the ad is shown.
                    hushAdPosition.setPositionName("TEST_SPEED");
                    // requireActivity() is cast to HushMainAc, so this fragment must be hosted
                    // where that cast holds.
                    AdManager.showAd(hushAdPosition, (HushMainAc) timerControlFragment.requireActivity(), null, new StartCoroutineAction(timerControlFragment));
                    return;
                } else {
                    FirebaseLogger.logEvent(null, "hush_net_stop");
                    // Stopping goes straight to resetState with no ad shown.
                    timerControlFragment.resetState();
                    return;
                }
        }
    }
}
