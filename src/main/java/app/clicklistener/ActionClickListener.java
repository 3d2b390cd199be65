/*
 * Dispatches a View click by the type code fixed at construction, casting target to the class that
 * branch expects. Type 0 sends a HushDetailAc back; type 1 logs an event, has the first tracked
 * HushMainAc check its home tab and finishes a HushSpeedResultAc; any other type opens the
 * add-time dialog for a HomeFragment, with option 0, while a connection exists.
 */
package app.clicklistener;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;

import java.util.Iterator;

import app.hush.jobs.ActivityTracker;
import app.hush.jobs.FirebaseLogger;
import app.home.AddTimeConfirmAction;
import app.home.HomeFragment;
import com.rentator.executil.activity.HushDetailAc;
import com.rentator.executil.activity.HushMainAc;
import com.rentator.executil.activity.HushSpeedResultAc;
import countdown.time.HushServerManager;
import dialog.DialogUtil;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(int i2, Object obj) {
        this.type = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                HushDetailAc hushDetailAc = (HushDetailAc) obj;
                Intrinsics.checkNotNullParameter(hushDetailAc, "this$0");
                hushDetailAc.onBackPressed();
                return;
            case 1:
                HushSpeedResultAc hushSpeedResultAc = (HushSpeedResultAc) obj;
                Intrinsics.checkNotNullParameter(hushSpeedResultAc, "this$0");
                FirebaseLogger.logEvent(null, "hush_fuction_re_link");
                // The loop stops at the first HushMainAc found in ActivityTracker.activities, so
                // at most one is told to check its home tab; if none is present nothing is
                // switched, but the result screen still finishes.
                Iterator<Activity> it = ActivityTracker.activities.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Activity next = it.next();
                    if (next instanceof HushMainAc) {
                        ((HushMainAc) next).checkHomeTab();
                        break;
                    }
                }
                hushSpeedResultAc.finish();
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) obj;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // When HushServerManager reports no connection the tap returns without logging or
                // showing anything.
                if (HushServerManager.isConnected()) {
                    FirebaseLogger.logEvent(null, "hush_addtime_10");
                    DialogUtil dialogUtil = homeFragment.dialogUtil;
                    if (dialogUtil != null) {
                        dialogUtil.showTimeLoading(new AddTimeConfirmAction(0, homeFragment));
                        return;
                    } else {
                        // An unset dialogUtil raises Kotlin's uninitialized-property error, so the
                        // throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("dialogUtil");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }
}
