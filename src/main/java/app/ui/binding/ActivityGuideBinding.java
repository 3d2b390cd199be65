/*
 * Binds the hush_activity_guide layout to typed fields for fl_guide2 and four TextViews. bind
 * looks up six children in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names it. text_guide2_tip is checked but not kept. inflate makes the
 * layout without attaching it, adds it to the parent on request, and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peach.hushproxy.vpn.R;

public final class ActivityGuideBinding implements ViewBinding {

    public final FrameLayout flGuide2;
    public final TextView textCancel;
    public final TextView textOk;
    public final TextView textOk2;
    public final TextView textSkip;
    /**
     * The view given to bind; getRoot returns it.
     */
    public final RelativeLayout rootView;

    public ActivityGuideBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout flGuide2,
            @NonNull TextView textCancel,
            @NonNull TextView textOk,
            @NonNull TextView textOk2,
            @NonNull TextView textSkip
    ) {
        this.rootView = rootView;
        this.flGuide2 = flGuide2;
        this.textCancel = textCancel;
        this.textOk = textOk;
        this.textOk2 = textOk2;
        this.textSkip = textSkip;
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so on any failure the throw below names the
        // missing one. For example, if text_ok is absent, id is text_ok when control falls
        // through.
        int id = R.id.fl_guide2;
        FrameLayout flGuide2 = ViewBindings.findChildViewById(view, id);
        if (flGuide2 != null) {
            id = R.id.text_cancel;
            TextView textCancel = ViewBindings.findChildViewById(view, id);
            if (textCancel != null) {
                id = R.id.text_guide2_tip;
                // The tip text must exist for bind to succeed, even though no field stores it.
                if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.text_ok;
                    TextView textOk = ViewBindings.findChildViewById(view, id);
                    if (textOk != null) {
                        id = R.id.text_ok2;
                        TextView textOk2 = ViewBindings.findChildViewById(view, id);
                        if (textOk2 != null) {
                            id = R.id.text_skip;
                            TextView textSkip = ViewBindings.findChildViewById(view, id);
                            if (textSkip != null) {
                                // The root itself must be a RelativeLayout, or this cast throws
                                // ClassCastException.
                                return new ActivityGuideBinding((RelativeLayout) view, flGuide2, textCancel, textOk, textOk2, textSkip);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with the parent for LayoutParams but not attached, so attaching stays under
        // attachToParent.
        View root = layoutInflater.inflate(R.layout.hush_activity_guide, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
