/*
 * Bound to one HushResultAc, forwards every tap to that activity's onBackPressed, so the on-screen
 * back control acts like the system back action for that screen.
 */
package app.clicklistener;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.rentator.executil.activity.HushResultAc;

public final class ResultBackClickListener implements View.OnClickListener {
    public final HushResultAc activity;

    public ResultBackClickListener(HushResultAc hushResultAc) {
        this.activity = hushResultAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HushResultAc hushResultAc = this.activity;
        Intrinsics.checkNotNullParameter(hushResultAc, "this$0");
        hushResultAc.onBackPressed();
    }
}
