/*
 * Binds the hush_activity_result layout to typed fields for fl_ad, the back and status images,
 * text_10m, text_30m, text_status and a divider view. bind looks up all seven children in order,
 * keeps every one, and throws a NullPointerException naming the first absent. inflate makes the
 * layout unattached, attaches it to the parent if asked and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peach.hushproxy.vpn.R;

public final class ActivityResultBinding implements ViewBinding {

    public final FrameLayout flAd;
    public final ImageView imgBack;
    public final ImageView imgStatus;
    public final TextView text10m;
    public final TextView text30m;
    public final TextView textStatus;
    /**
     * Typed as plain View, so the divider can be any view class without failing the lookup.
     */
    public final View viewDivider;
    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    public final RelativeLayout rootView;

    public ActivityResultBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout flAd,
            @NonNull ImageView imgBack,
            @NonNull ImageView imgStatus,
            @NonNull TextView text10m,
            @NonNull TextView text30m,
            @NonNull TextView textStatus,
            @NonNull View viewDivider
    ) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.imgBack = imgBack;
        this.imgStatus = imgStatus;
        this.text10m = text10m;
        this.text30m = text30m;
        this.textStatus = textStatus;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public static ActivityResultBinding bind(@NonNull View view) {
        // id is set before each of the first six lookups, so a failure at any of them names that
        // view.
        int id = R.id.fl_ad;
        FrameLayout flAd = ViewBindings.findChildViewById(view, id);
        if (flAd != null) {
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(view, id);
            if (imgBack != null) {
                id = R.id.img_status;
                ImageView imgStatus = ViewBindings.findChildViewById(view, id);
                if (imgStatus != null) {
                    id = R.id.text_10m;
                    TextView text10m = ViewBindings.findChildViewById(view, id);
                    if (text10m != null) {
                        id = R.id.text_30m;
                        TextView text30m = ViewBindings.findChildViewById(view, id);
                        if (text30m != null) {
                            id = R.id.text_status;
                            TextView textStatus = ViewBindings.findChildViewById(view, id);
                            if (textStatus != null) {
                                // The divider is looked up by its constant, so at this point id
                                // still holds text_status.
                                View viewDivider = ViewBindings.findChildViewById(view, R.id.view_divider);
                                if (viewDivider != null) {
                                    return new ActivityResultBinding((RelativeLayout) view, flAd, imgBack, imgStatus, text10m, text30m, textStatus, viewDivider);
                                }
                                // Only reached when view_divider is missing. Without this line the
                                // message would name text_status, which was found.
                                id = R.id.view_divider;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityResultBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent supplies LayoutParams only, and attaching waits for attachToParent. A true value
        // with a null parent fails at addView.
        View root = layoutInflater.inflate(R.layout.hush_activity_result, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
