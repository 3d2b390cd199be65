/*
 * Follows the lifecycle of all activities through static state: a list of live activities, a count
 * of started ones, and flags that mark a trip to the background. When the count drops to zero the
 * app is treated as backgrounded. The next start from zero then sends the user through the loading
 * screen. Resume resets the per-day ad counters in MMKV when the calendar day has changed.
 */
package app.hush.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.google.android.gms.ads.AdActivity;
import com.rentator.executil.activity.HushLoadingAc;
import com.rentator.executil.base.HushApp;

import dialog.AppUtils;
import countdown.time.HushServerManager;
import state.ConnectionState;

import java.util.ArrayList;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ArrayList<Activity> activities;
    public static boolean adShowPending;
    public static boolean canAutoOpen;
    /**
     * Number of activities started but not yet stopped; 0 means none of the app's activities is
     * visible.
     */
    public static int startedCount;
    public static boolean wentToBackground;

    static {
        canAutoOpen = true;
        activities = new ArrayList<>();
        startedCount = 0;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // The contains check keeps each activity in the list at most once.
        ArrayList<Activity> arrayList = activities;
        if (!arrayList.contains(activity)) {
            arrayList.add(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        ArrayList<Activity> arrayList = activities;
        if (arrayList.contains(activity)) {
            arrayList.remove(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        long now = System.currentTimeMillis();
        HushApp hushApp = HushApp.app;
        // Reset the daily ad counters once a new day has started since the last visit
        if (AppUtils.getStartOfDaySeconds(now) != AppUtils.getStartOfDaySeconds(HushApp.mmkv.decodeLong("hush_ad_last_time"))) {
            // Example: a last visit at 23:50 and a resume at 00:10 the next day give different
            // start-of-day values, so both counters go to 0 before the timestamp is refreshed.
            HushApp.mmkv.encode("hush_ad_click", 0);
            HushApp.mmkv.encode("hush_ad_show", 0);
        }
        HushApp.mmkv.encode("hush_ad_last_time", System.currentTimeMillis());
        Adjust.onResume();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        // Only a start from a count of zero can be a return; Java initialises wentToBackground to
        // false, so the first launch skips the loading screen.
        if (startedCount == 0) {
            boolean z10 = wentToBackground;
            if (z10) {
                canAutoOpen = false;
                activity.startActivity(new Intent(activity, HushLoadingAc.class));
                // If the returning activity is itself the loading screen it is finished, leaving
                // only the copy that was just started.
                if (activity instanceof HushLoadingAc) {
                    activity.finish();
                }
                if (adShowPending) {
                    HushServerManager hushServerManager = HushServerManager.INSTANCE;
                }
            }
            if (z10) {
                wentToBackground = false;
            }
        }
        // The increment comes after the check, so the check sees the count from before this start.
        startedCount++;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        startedCount--;
        // A count of zero means no activity of the app is still started.
        if (startedCount == 0) {
            wentToBackground = true;
            FirebaseLogger.logEvent(null, "hush_offapp");
            if (adShowPending) {
                HushServerManager.StateListener stateListener = HushServerManager.listener;
                if (stateListener != null) {
                    stateListener.onStateChanged(ConnectionState.Idle);
                }
            }
            // Closes the ad screen when it is the activity whose stop sent the app to the
            // background.
            if (activity instanceof AdActivity) {
                activity.finish();
            }
        }
    }
}
