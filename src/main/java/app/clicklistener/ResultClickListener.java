/*
 * Type 0 offers thirty extra minutes on a HushResultAc; any other type relays the tap to a
 * HomeFragment's actionView. The add-time branch acts only while HushServerManager reports a
 * connection. It then opens the time-loading dialog with AddTimeAdAction using option 1, which
 * adds 1800 seconds and shows the ADD_TIME_30 ad.
 */
package app.clicklistener;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.hush.jobs.FirebaseLogger;
import app.home.HomeFragment;
import app.ui.binding.HomeBinding;
import com.rentator.executil.activity.HushResultAc;
import countdown.time.HushServerManager;
import dialog.DialogUtil;

public final class ResultClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ResultClickListener(int i2, Object obj) {
        this.type = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                HushResultAc hushResultAc = (HushResultAc) obj;
                Intrinsics.checkNotNullParameter(hushResultAc, "this$0");
                if (HushServerManager.isConnected()) {
                    FirebaseLogger.logEvent(null, "hush_addtime_30");
                    DialogUtil dialogUtil = hushResultAc.dialogUtil;
                    if (dialogUtil != null) {
                        dialogUtil.showTimeLoading(new AddTimeAdAction(1, hushResultAc));
                        return;
                    } else {
                        // An unset dialogUtil throws Kotlin's uninitialized-property error; the
                        // throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("dialogUtil");
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                HomeFragment homeFragment = (HomeFragment) obj;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                ((HomeBinding) homeFragment.getBinding()).actionView.callOnClick();
                return;
        }
    }
}
