package app.home;

import app.hush.jobs.FirebaseLogger;
import com.rentator.executil.base.HushApp;
import com.peach.hushproxy.vpn.R;
import dialog.AppUtils;
import ec.j_2;
import ec.k_2;
import java.util.Arrays;

/**
 * Shows the confirmation toast for added time and logs success; it is run as the callback given to
 * the ad shown for the add-time position.
 */
public final class AddTimeResultAction extends k_2 implements dc.a_2 {
    public final int option;

    public AddTimeResultAction(int i) {
        super(0);
        this.option = i;
    }

    @Override
    public final Object a() {
        String message;
        int i = this.option;
        // Option 0 fills the title with 10; any other value fills it with 30.
        if (i == 0) {
            String string = HushApp.Companion.getApp().getResources().getString(R.string.add_time_title);
            j_2.d("HushApp.app.resources.ge\u2026(R.string.add_time_title)", string);
            message = String.format(string, Arrays.copyOf(new Object[]{10}, 1));
        } else {
            String string2 = HushApp.Companion.getApp().getResources().getString(R.string.add_time_title);
            j_2.d("HushApp.app.resources.ge\u2026(R.string.add_time_title)", string2);
            message = String.format(string2, Arrays.copyOf(new Object[]{30}, 1));
        }
        j_2.d("format(format, *args)", message);
        AppUtils.showToast(1, message);
        // Logged only after the toast has been shown.
        FirebaseLogger.logEvent(null, "hush_addtime_ok");
        return rb.j_2.a;
    }
}
