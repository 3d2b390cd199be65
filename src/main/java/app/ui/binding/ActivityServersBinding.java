/*
 * Binds the hush_activity_servers layout to typed fields for a back image and the server
 * RecyclerView. bind needs both children and throws a NullPointerException naming whichever one it
 * could not find. inflate makes the layout unattached, attaches it on request and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peach.hushproxy.vpn.R;

public final class ActivityServersBinding implements ViewBinding {

    public final ImageView imgBack;
    public final RecyclerView rvServers;
    public final RelativeLayout rootView;

    public ActivityServersBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imgBack,
            @NonNull RecyclerView rvServers
    ) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.rvServers = rvServers;
    }

    @NonNull
    public static ActivityServersBinding bind(@NonNull View view) {
        // If img_back is missing, id stays at img_back and the second lookup never runs.
        int id = R.id.img_back;
        ImageView imgBack = ViewBindings.findChildViewById(view, id);
        if (imgBack != null) {
            id = R.id.rv_servers;
            RecyclerView rvServers = ViewBindings.findChildViewById(view, id);
            if (rvServers != null)
                return new ActivityServersBinding((RelativeLayout) view, imgBack, rvServers);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityServersBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityServersBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = layoutInflater.inflate(R.layout.hush_activity_servers, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
