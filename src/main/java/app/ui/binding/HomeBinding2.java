/*
 * Holds the settings tab layout's four views and its root, so the fragment reaches them by field.
 * bind checks the layout once and throws if any required id is absent. Both inflate overloads end
 * in bind, and the constructor only stores what it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peach.hushproxy.vpn.R;

/**
 * Binding for hush_fragment_setting, the settings tab: the rows that open the location page, the
 * privacy page and the store, and the arrow beside the store row.
 */
public final class HomeBinding2 implements ViewBinding {

    public final ImageView forwardView;
    public final TextView marketView;
    public final TextView vpnPrepareView;
    public final TextView vpnView;
    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    public final RelativeLayout rootView;

    /**
     * Performs no lookup or check, so only bind guarantees that each argument came from this
     * layout.
     */
    public HomeBinding2(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView forwardView,
            @NonNull TextView marketView,
            @NonNull TextView vpnPrepareView,
            @NonNull TextView vpnView
    ) {
        this.rootView = rootView;
        this.forwardView = forwardView;
        this.marketView = marketView;
        this.vpnPrepareView = vpnPrepareView;
        this.vpnView = vpnView;
    }

    /**
     * Order is forward_view, market_view, vpn_prepare_view, vpn_view; the exception names the
     * first one missing.
     */
    @NonNull
    public static HomeBinding2 bind(@NonNull View view) {
        // Declared before the labeled block so the throw can read it after a break, and each
        // lookup assigns it first.
        int id;
        missingId:
        {
            // Example: if forward_view and market_view exist but vpn_prepare_view does not, the
            // checks stop there. The message names vpn_prepare_view even if vpn_view is missing
            // too.
            id = R.id.forward_view;
            ImageView forwardView = ViewBindings.findChildViewById(view, id);
            if (forwardView == null) break missingId;
            id = R.id.market_view;
            TextView marketView = ViewBindings.findChildViewById(view, id);
            if (marketView == null) break missingId;
            id = R.id.vpn_prepare_view;
            TextView vpnPrepareView = ViewBindings.findChildViewById(view, id);
            if (vpnPrepareView == null) break missingId;
            id = R.id.vpn_view;
            TextView vpnView = ViewBindings.findChildViewById(view, id);
            if (vpnView == null) break missingId;
            // Reached only when all four lookups found a view; the cast throws ClassCastException
            // if the layout's root is not a RelativeLayout.
            return new HomeBinding2((RelativeLayout) view, forwardView, marketView, vpnPrepareView, vpnView);
        }
        // getResourceName gives the package:type/entry form of the failing id for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static HomeBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes wait until someone adds it to a container.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent shapes the root's layout params during inflation; attachToParent true then calls
     * addView, which needs a non-null parent.
     */
    @NonNull
    public static HomeBinding2 inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent false keeps inflate returning the layout root rather than the parent,
        // which is the view bind must receive.
        View root = layoutInflater.inflate(R.layout.hush_fragment_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same root on every call and never re-inflates.
        return this.rootView;
    }
}
