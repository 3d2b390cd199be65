/*
 * Zero-argument action, given to AdManager.showAd by AddTimeAdAction, that shows a long toast
 * announcing the added time and logs an event. The add_time_title string resource serves as the
 * format pattern and is filled with 10 for option 0 or 30 for any other option.
 */
package app.clicklistener;

import android.widget.Toast;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.rentator.executil.base.HushApp;
import com.peach.hushproxy.vpn.R;
import dialog.AppUtils;
import app.hush.jobs.FirebaseLogger;


public final class AddTimeToastAction extends Lambda implements Function0 {
    public final int option;

    public AddTimeToastAction(int i) {
        super(0);
        this.option = i;
    }

    @Override
    public final Object invoke() {
        String str;
        // 0 stands for the ten-minute bonus, anything else for thirty minutes
        if (this.option == 0) {
            HushApp hushApp = HushApp.app;
            // The resources come from the static HushApp.app, which must be non-null when this
            // runs.
            String string = HushApp.app.getResources().getString(R.string.add_time_title);
            Intrinsics.checkNotNullExpressionValue(string, "HushApp.app.resources.ge\u2026(R.string.add_time_title)");
            // String.format uses the default locale; a pattern without a placeholder drops the
            // number, and a specifier that cannot format an Integer throws.
            str = String.format(string, 10);
        } else {
            HushApp hushApp2 = HushApp.app;
            String string2 = HushApp.app.getResources().getString(R.string.add_time_title);
            Intrinsics.checkNotNullExpressionValue(string2, "HushApp.app.resources.ge\u2026(R.string.add_time_title)");
            str = String.format(string2, 30);
        }
        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
        AppUtils.showToast(Toast.LENGTH_LONG, str);
        FirebaseLogger.logEvent(null, "hush_addtime_ok");
        return Unit.INSTANCE;
    }
}
