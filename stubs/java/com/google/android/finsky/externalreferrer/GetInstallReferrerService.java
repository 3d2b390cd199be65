// Stand-in for the store's install-referrer service (the host's part under Robolectric): a run or test registers it for com.android.vending, and it answers with the referrer it is given.
package com.google.android.finsky.externalreferrer;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The served client (com.android.installreferrer) binds to this service with the intent action
 * {@link #ACTION} in package {@link #STORE_PACKAGE}, a store of at least {@link #STORE_VERSION}.
 * Under Robolectric a run or test installs that package, adds this service with an intent filter for
 * {@link #ACTION}, and hands {@code new GetInstallReferrerService(referrer).onBind(null)} to the
 * shadow application for the component name of this class.
 */
public class GetInstallReferrerService extends Service {
    public static final String STORE_PACKAGE = "com.android.vending";
    public static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    public static final int STORE_VERSION = 80837300;

    private final String referrer;
    private final long clickSeconds;

    public GetInstallReferrerService(String referrer, long clickSeconds) {
        this.referrer = referrer;
        this.clickSeconds = clickSeconds;
    }

    public GetInstallReferrerService(String referrer) {
        this(referrer, 0L);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                return answer(request.getString("package_name"));
            }
        };
    }

    // The referrer and the click time it was given; the install's start time and version are the
    // asking package's own.
    private Bundle answer(String packageName) {
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer);
        details.putLong("referrer_click_timestamp_seconds", clickSeconds);
        details.putLong("referrer_click_timestamp_server_seconds", clickSeconds);
        details.putBoolean("google_play_instant", false);
        PackageInfo info = packageInfo(packageName);
        // Made with new and never attached, as in TestHost, the service has no base context. The
        // install start time is then 0 and the version null, unlike the store, which reports when
        // the install began.
        long beginSeconds = info == null ? 0L : info.firstInstallTime / 1000;
        details.putLong("install_begin_timestamp_seconds", beginSeconds);
        details.putLong("install_begin_timestamp_server_seconds", beginSeconds);
        details.putString("install_version", info == null ? null : info.versionName);
        return details;
    }

    private PackageInfo packageInfo(String packageName) {
        if (packageName == null || getBaseContext() == null) {
            return null;
        }
        try {
            return getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
