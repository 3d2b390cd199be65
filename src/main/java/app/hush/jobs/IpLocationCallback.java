/*
 * Handles the response of the IP lookup started by NetworkChangeCallback. It stores the reported
 * IP in MMKV and, when the country code is CN, asks the owning callback to launch its check.
 * Unreadable bodies and malformed JSON are swallowed, and network failures are ignored, so a
 * failed lookup changes nothing.
 */
package app.hush.jobs;

import com.rentator.executil.base.HushApp;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

public final class IpLocationCallback implements Callback {

    public final NetworkChangeCallback callback;

    public IpLocationCallback(NetworkChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Failures are ignored
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String country;
        boolean z10;
        ResponseBody responseBody = response.body();
        String jSONObject2 = null;
        try {
            if (responseBody != null) {
                jSONObject2 = responseBody.string();
            }
        } catch (Throwable th) {
        }
        try {
            if (jSONObject2 != null) {
                JSONObject jSONObject3 = new JSONObject(jSONObject2);
                // Both keys must be present: a missing "country" throws before the IP is read, so
                // nothing is stored.
                String string = jSONObject3.getString("country");
                String string2 = jSONObject3.getString("ip");
                // An empty IP leaves the previously stored address untouched.
                if (string2.length() > 0) {
                    HushApp hushApp = HushApp.app;
                    HushApp.mmkv.putString("hush_current_address", string2);
                }
                z10 = string.length() > 0;
                country = string;
                // Fall back to the device locale when the service reports no country
                if (z10) {
                    // Lowercasing with Locale.ROOT makes the match case-insensitive, so "CN" and
                    // "cn" both trigger the check.
                    String lowerCase = country.toLowerCase(java.util.Locale.ROOT);
                    if ("cn".equals(lowerCase)) {
                        NetworkChangeCallback.launchCheck(this.callback);
                    }
                } else {
                    // An empty country falls back to the device locale's country code; for
                    // example, a device set to zh_CN gives "CN".
                    country = Locale.getDefault().getCountry();
                    String lowerCase2 = country.toLowerCase(java.util.Locale.ROOT);
                    if ("cn".equals(lowerCase2)) {
                        NetworkChangeCallback.launchCheck(this.callback);
                    }
                }
            }
        } catch (Throwable th) {
        }
    }
}
