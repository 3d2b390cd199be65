/*
 * Type 0 sends a HushServersAc back through onBackPressed. Any other type forwards the tap to a
 * HomeFragment's actionView with callOnClick. The target is cast according to type, so a listener
 * built with a mismatched pair throws ClassCastException on its first click.
 */
package app.clicklistener;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.ui.binding.HomeBinding;
import app.home.HomeFragment;
import com.rentator.executil.activity.HushServersAc;

public final class ServersClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ServersClickListener(int i2, Object obj) {
        this.type = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                HushServersAc hushServersAc = (HushServersAc) obj;
                Intrinsics.checkNotNullParameter(hushServersAc, "this$0");
                hushServersAc.onBackPressed();
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) obj;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                ((HomeBinding) homeFragment.getBinding()).actionView.callOnClick();
                return;
        }
    }
}
