/*
 * Ignores the returned ActivityResult and asks VpnService.prepare instead; a null return means the
 * app already holds VPN consent.
 */
package app.result;

import android.net.VpnService;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rentator.executil.activity.HushGuideAc;

/** The guide's VPN-permission result: once the permission is held, the guide closes with 321. */
public final class GuideResultCallback implements ActivityResultCallback<ActivityResult> {
    public final HushGuideAc activity;

    public GuideResultCallback(HushGuideAc activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A non-null intent means consent is still missing, and the guide then stays open with no
        // result set.
        if (VpnService.prepare(activity) == null) {
            activity.setResult(321);
            activity.finish();
        }
    }
}
