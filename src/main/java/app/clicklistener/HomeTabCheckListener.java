/*
 * Handles HushMainAc's bottom bar. For each of three known button IDs it sets the root layout
 * background, logs a hush_bar event with a bar parameter and moves the ViewPager to the matching
 * page. Home goes to page 0, speed to page 1 and setting to page 2, and only setting uses a white
 * background instead of c_F6F6F6. Any other ID, including -1 when the group is cleared, changes
 * nothing.
 */
package app.clicklistener;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.widget.RadioGroup;

import app.hush.jobs.FirebaseLogger;
import app.ui.binding.ActivityMainBinding;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rentator.executil.activity.HushMainAc;
import com.peach.hushproxy.vpn.R;

public final class HomeTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final HushMainAc activity;

    public HomeTabCheckListener(HushMainAc hushMainAc) {
        this.activity = hushMainAc;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        HushMainAc hushMainAc = this.activity;
        Intrinsics.checkNotNullParameter(hushMainAc, "this$0");
        if (i == R.id.rb_home) {
            ((ActivityMainBinding) hushMainAc.getBinding()).layout.setBackgroundColor(hushMainAc.getResources().getColor(R.color.c_F6F6F6));
            FirebaseAnalytics firebaseAnalytics = FirebaseLogger.analytics;
            Bundle bundle = new Bundle();
            bundle.putString("bar", "home");
            // The bundle becomes the event's parameters, so the one event name hush_bar is told
            // apart by its bar value: home, fuction or setting.
            FirebaseLogger.logEvent(bundle, "hush_bar");
            ((ActivityMainBinding) hushMainAc.getBinding()).viewPager.setCurrentItem(0);
        } else if (i == R.id.rb_speed) {
            ((ActivityMainBinding) hushMainAc.getBinding()).layout.setBackgroundColor(hushMainAc.getResources().getColor(R.color.c_F6F6F6));
            FirebaseAnalytics firebaseAnalytics2 = FirebaseLogger.analytics;
            Bundle bundle2 = new Bundle();
            bundle2.putString("bar", "fuction");
            FirebaseLogger.logEvent(bundle2, "hush_bar");
            // The speed and setting tabs log a second, tab-specific event after hush_bar; home
            // logs only hush_bar.
            FirebaseLogger.logEvent(null, "hush_fuction");
            ((ActivityMainBinding) hushMainAc.getBinding()).viewPager.setCurrentItem(1);
        } else if (i == R.id.rb_setting) {
            ((ActivityMainBinding) hushMainAc.getBinding()).layout.setBackgroundColor(hushMainAc.getResources().getColor(R.color.white));
            FirebaseAnalytics firebaseAnalytics3 = FirebaseLogger.analytics;
            Bundle bundle3 = new Bundle();
            bundle3.putString("bar", "setting");
            FirebaseLogger.logEvent(bundle3, "hush_bar");
            FirebaseLogger.logEvent(null, "hush_setting");
            ((ActivityMainBinding) hushMainAc.getBinding()).viewPager.setCurrentItem(2);
        }
    }
}
