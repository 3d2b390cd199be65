/*
 * Forwards clicks on one view to the fragment's marketView, so both views run the market view's
 * own click listener.
 */
package app.home;

import android.view.View;
import app.ui.binding.HomeBinding2;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardClickListener implements View.OnClickListener {
    public final HomeFragment2 fragment;

    public ForwardClickListener(HomeFragment2 homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment2 homeFragment2 = this.fragment;
        // This throws if the held fragment is null.
        Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
        ((HomeBinding2) homeFragment2.getBinding()).marketView.callOnClick();
    }
}
