/*
 * Adds time to the shared countdown once the user confirms. Option 0 adds 600 seconds and turns on
 * the ten-minute mode; any other option adds 1800 seconds and turns on the thirty-minute mode. It
 * then logs an event, loads and shows the ADD_TIME ad, and hands AddTimeResultAction, built with
 * the same option, to showAd.
 */
package app.home;

import ad.loader.AdManager;
import app.hush.jobs.FirebaseLogger;
import com.rentator.executil.activity.HushMainAc;
import com.rentator.executil.entity.HushAdPosition;
import countdown.time.CountdownTimeUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddTimeConfirmAction extends Lambda implements Function1 {
    public final int option;
    public final HomeFragment fragment;

    public AddTimeConfirmAction(int i, HomeFragment homeFragment) {
        super(1);
        this.option = i;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // Only 0 selects ten minutes; every other value, not just 1, takes the thirty-minute
        // branch.
        if (this.option == 0) {
            CountdownTimeUtil.countdownSeconds += 600;
            CountdownTimeUtil.tenMinuteSeconds = 300;
            CountdownTimeUtil.toggleTenMinute(true);
        } else {
            CountdownTimeUtil.countdownSeconds += 1800;
            CountdownTimeUtil.thirtyMinuteSeconds = 600;
            CountdownTimeUtil.toggleThirtyMinute(true);
        }
        this.fragment.getClass();
        // The same event name is logged for both options.
        FirebaseLogger.logEvent(null, "hush_enter_10");
        HushAdPosition hushAdPosition = HushAdPosition.ADD_TIME;
        AdManager.loadAd(hushAdPosition);
        // The name is set on the shared ADD_TIME constant after loadAd and before showAd, so
        // showAd sees the name for this option.
        hushAdPosition.setPositionName(this.option == 0 ? "ADD_TIME_10" : "ADD_TIME_30");
        AdManager.showAd(hushAdPosition, (HushMainAc) this.fragment.requireActivity(), null, new AddTimeResultAction(this.option));
        return Unit.INSTANCE;
    }
}
