/*
 * Extends the shared countdown in CountdownTimeUtil, then shows an ad. The option given at
 * construction picks both the amount added and the ad position name. The same option is passed to
 * the AddTimeToastAction handed to showAd, so the toast's number matches the time added.
 */
package app.clicklistener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.rentator.executil.activity.HushResultAc;
import com.rentator.executil.entity.HushAdPosition;
import countdown.time.ButtonLabelListener;
import countdown.time.CountdownTimeUtil;
import ad.loader.AdManager;
import app.hush.jobs.FirebaseLogger;

import java.util.ArrayList;

public final class AddTimeAdAction extends Lambda implements Function1 {
    public final int option;
    public final HushResultAc activity;

    public AddTimeAdAction(int i, HushResultAc hushResultAc) {
        super(1);
        this.option = i;
        this.activity = hushResultAc;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        ArrayList<ButtonLabelListener> arrayList = CountdownTimeUtil.listeners;
        int i = this.option;
        // 0 adds ten minutes (600 s), anything else thirty minutes (1800 s)
        if (i == 0) {
            CountdownTimeUtil.countdownSeconds += 600L;
            // Besides growing countdownSeconds, this branch resets tenMinuteSeconds to 300 and
            // enables that option; with option 0, a countdownSeconds of 1000 becomes 1600.
            CountdownTimeUtil.tenMinuteSeconds = 300L;
            CountdownTimeUtil.toggleTenMinute(true);
        } else {
            CountdownTimeUtil.countdownSeconds += 1800L;
            CountdownTimeUtil.thirtyMinuteSeconds = 600L;
            CountdownTimeUtil.toggleThirtyMinute(true);
        }
        HushResultAc hushResultAc = this.activity;
        hushResultAc.getClass();
        FirebaseLogger.logEvent(null, "hush_enter_10");
        HushAdPosition hushAdPosition = HushAdPosition.ADD_TIME;
        AdManager.loadAd(hushAdPosition);
        // The name is set on the ADD_TIME position after loadAd and before showAd, so it is in
        // place for the show: ADD_TIME_10 for option 0, ADD_TIME_30 otherwise.
        hushAdPosition.setPositionName(i == 0 ? "ADD_TIME_10" : "ADD_TIME_30");
        AdManager.showAd(hushAdPosition, hushResultAc, null, new AddTimeToastAction(i));
        return Unit.INSTANCE;
    }
}
