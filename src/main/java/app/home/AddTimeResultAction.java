/*
 * Shows a long toast confirming the added time, then logs a success event; AddTimeConfirmAction
 * passes it to showAd. The add_time_title string is used as a format, with the number of minutes
 * filled in.
 */
package app.home;

import android.widget.Toast;
import app.hush.jobs.FirebaseLogger;
import com.rentator.executil.base.HushApp;
import com.peach.hushproxy.vpn.R;
import dialog.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddTimeResultAction extends Lambda implements Function0 {
    public final int option;

    public AddTimeResultAction(int i) {
        super(0);
        this.option = i;
    }

    @Override
    public final Object invoke() {
        String message;
        int i = this.option;
        // Option 0 fills in 10 and any other option fills in 30. Both branches read the same
        // resource, so only the number differs.
        if (i == 0) {
            String string = HushApp.app.getResources().getString(R.string.add_time_title);
            Intrinsics.checkNotNullExpressionValue(string, "HushApp.app.resources.ge\u2026(R.string.add_time_title)");
            message = String.format(string, 10);
        } else {
            String string2 = HushApp.app.getResources().getString(R.string.add_time_title);
            Intrinsics.checkNotNullExpressionValue(string2, "HushApp.app.resources.ge\u2026(R.string.add_time_title)");
            message = String.format(string2, 30);
        }
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        AppUtils.showToast(Toast.LENGTH_LONG, message);
        // The event is logged after the toast is requested, whichever option was chosen.
        FirebaseLogger.logEvent(null, "hush_addtime_ok");
        return Unit.INSTANCE;
    }
}
