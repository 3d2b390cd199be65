/*
 * Binds the hush_activity_loading layout to typed fields for img_rotate, text_ad_tip and
 * text_progress. bind requires five children: it keeps three and only checks that img_title and
 * text_tip exist. It throws a NullPointerException naming the first one missing. inflate creates
 * the layout unattached, attaches it on request and then binds it.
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

public final class ActivityLoadingBinding implements ViewBinding {

    public final ImageView imgRotate;
    public final TextView textAdTip;
    public final TextView textProgress;
    public final RelativeLayout rootView;

    public ActivityLoadingBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imgRotate,
            @NonNull TextView textAdTip,
            @NonNull TextView textProgress
    ) {
        this.rootView = rootView;
        this.imgRotate = imgRotate;
        this.textAdTip = textAdTip;
        this.textProgress = textProgress;
    }

    @NonNull
    public static ActivityLoadingBinding bind(@NonNull View view) {
        // id is set before each lookup through it, so the message names the child that failed.
        int id = R.id.img_rotate;
        ImageView imgRotate = ViewBindings.findChildViewById(view, id);
        if (imgRotate != null) {
            id = R.id.img_title;
            if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.text_ad_tip;
                TextView textAdTip = ViewBindings.findChildViewById(view, id);
                if (textAdTip != null) {
                    id = R.id.text_progress;
                    TextView textProgress = ViewBindings.findChildViewById(view, id);
                    if (textProgress != null) {
                        // text_tip is looked up by its constant, not through id, so at this point
                        // id still names text_progress.
                        if (((TextView) ViewBindings.findChildViewById(view, R.id.text_tip)) != null)
                            return new ActivityLoadingBinding((RelativeLayout) view, imgRotate, textAdTip, textProgress);
                        // Reached only when text_tip is absent. Setting id here makes the message
                        // name text_tip rather than text_progress, which was found.
                        id = R.id.text_tip;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLoadingBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent true requires a non-null parent for the addView below.
        View root = layoutInflater.inflate(R.layout.hush_activity_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
