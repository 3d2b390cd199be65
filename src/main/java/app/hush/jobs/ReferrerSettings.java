/*
 * Static holder for the install referrer client and a retry counter, plus a setter that stores the
 * user-mode flag in MMKV.
 */
package app.hush.jobs;

import com.android.installreferrer.api.InstallReferrerClient;
import com.rentator.executil.base.HushApp;

public final class ReferrerSettings {
    public static InstallReferrerClient referrer;
    public static int retryCount;

    public static void setUserMode(boolean value) {
        HushApp hushApp = HushApp.app;
        HushApp.mmkv.putBoolean("hush_referrer_user_mode", value);
    }
}
