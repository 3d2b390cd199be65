/*
 * Binds the hush_activity_detail layout to typed fields for its back image and info text. inflate
 * creates the layout without attaching it, adds it to the given parent if asked, and passes the
 * root to bind. bind resolves each child and builds the binding, and getRoot returns the bound
 * root.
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

public final class ActivityDetailBinding implements ViewBinding {

    public final ImageView imgBack;
    public final TextView textInfo;
    /**
     * The view handed to bind, cast to RelativeLayout; getRoot returns it.
     */
    public final RelativeLayout rootView;

    public ActivityDetailBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imgBack,
            @NonNull TextView textInfo
    ) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.textInfo = textInfo;
    }

    /**
     * A null from ViewBindings.findChildViewById counts as missing. id is updated before each lookup, so the exception
     * names the first absent view, and the root must be a RelativeLayout or the cast fails.
     */
    @NonNull
    public static ActivityDetailBinding bind(@NonNull View view) {
        int id = R.id.img_back;
        ImageView imgBack = ViewBindings.findChildViewById(view, id);
        if (imgBack != null) {
            id = R.id.text_info;
            TextView textInfo = ViewBindings.findChildViewById(view, id);
            if (textInfo != null) return new ActivityDetailBinding((RelativeLayout) view, imgBack, textInfo);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and no attaching, the root gets no LayoutParams from a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityDetailBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with false lets the inflater build LayoutParams for the root from parent
        // without attaching it.
        View root = layoutInflater.inflate(R.layout.hush_activity_detail, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
