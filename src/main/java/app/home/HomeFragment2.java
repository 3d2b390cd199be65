/*
 * Fragment that inflates the HomeBinding2 layout and gives four of its views click listeners. The
 * vpn, vpn-prepare and market views get guide listeners built with the value 1 and this fragment.
 * The forward view reuses the market view's action through ForwardClickListener.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.clicklistener.GuideMarketClickListener;
import app.clicklistener.GuideVpnClickListener;
import app.clicklistener.GuideVpnPrepareClickListener;
import app.ui.binding.HomeBinding2;
import base.BaseBindingFragment;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class HomeFragment2 extends BaseBindingFragment {

    @Override
    public final ViewBinding createViewBinding(ViewGroup viewGroup) {
        // The cached inflater is reused; it is created only when none is stored yet,
        // and then kept.
        LayoutInflater layoutInflater = getLayoutInflater();
        // attachToRoot is false, so the binding's root is returned without being added to the
        // container.
        HomeBinding2 inflate = HomeBinding2.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater,container,false)");
        return inflate;
    }

    @Override
    public final void setupListeners() {
        HomeBinding2 homeBinding2 = (HomeBinding2) getBinding();
        homeBinding2.vpnView.setOnClickListener(new GuideVpnClickListener(1, this));
        homeBinding2.vpnPrepareView.setOnClickListener(new GuideVpnPrepareClickListener(1, this));
        homeBinding2.marketView.setOnClickListener(new GuideMarketClickListener(1, this));
        // ForwardClickListener calls marketView.callOnClick, so it depends on the market listener
        // set on the line above.
        homeBinding2.forwardView.setOnClickListener(new ForwardClickListener(this));
    }
}
