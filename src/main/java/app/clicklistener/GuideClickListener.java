/*
 * Chooses between two screens by its type code. Type 0 acts on a HushGuideAc and reveals its
 * second guide panel. Any other type acts on a HomeFragment and opens the time-loading dialog with
 * an AddTimeConfirmAction for option 1. The target is stored as Object and cast in each branch, so
 * a type that does not match the target's class throws ClassCastException.
 */
package app.clicklistener;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.hush.jobs.FirebaseLogger;
import app.home.AddTimeConfirmAction;
import app.home.HomeFragment;
import app.ui.binding.ActivityGuideBinding;
import com.rentator.executil.activity.HushGuideAc;
import countdown.time.HushServerManager;
import dialog.DialogUtil;

public final class GuideClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public GuideClickListener(int i2, Object obj) {
        this.type = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                HushGuideAc hushGuideAc = (HushGuideAc) obj;
                Intrinsics.checkNotNullParameter(hushGuideAc, "this$0");
                // The skip only acts while the second guide panel is hidden, so once it is set to
                // View.VISIBLE further taps log nothing.
                if (((ActivityGuideBinding) hushGuideAc.getBinding()).flGuide2.getVisibility() == View.INVISIBLE) {
                    FirebaseLogger.logEvent(null, "hush_pop_skip");
                    FirebaseLogger.logEvent(null, "hush_pop2");
                    ((ActivityGuideBinding) hushGuideAc.getBinding()).flGuide2.setVisibility(View.VISIBLE);
                }
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) obj;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Without a connection the tap is ignored; with one, an unset dialogUtil throws
                // instead of returning.
                if (HushServerManager.isConnected()) {
                    FirebaseLogger.logEvent(null, "hush_addtime_30");
                    DialogUtil dialogUtil = homeFragment.dialogUtil;
                    if (dialogUtil != null) {
                        // Option 1 here differs from the 0 that ActionClickListener passes for the
                        // same fragment, and the event logged above is the thirty-minute one.
                        dialogUtil.showTimeLoading(new AddTimeConfirmAction(1, homeFragment));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dialogUtil");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }
}
