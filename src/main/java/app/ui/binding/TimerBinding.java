/*
 * Gives the speed tab's fragment direct references to the layout's four views and its root. bind
 * validates the layout once and throws for the first absent id, and both inflate overloads feed
 * their root into it. The constructor stores the views and fills two extra fields from them.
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
 * Binding for hush_fragment_speed, the speed tab. speedText is the same view as downloadSpeed and
 * latencyText the same as uploadSpeed: the samplers write the rates there and a reset puts "--"
 * back.
 */
public final class TimerBinding implements ViewBinding {

    public final TextView actionButton;
    public final TextView downloadSpeed;
    public final ImageView rotationIcon;
    public final TextView uploadSpeed;
    /**
     * Final and fixed to downloadSpeed in the constructor, so text written through either name
     * lands on download_speed.
     */
    public final TextView speedText;
    /**
     * Text set here and text set through uploadSpeed go to one view, so the last write through
     * either name is what shows.
     */
    public final TextView latencyText;
    public final RelativeLayout rootView;

    /**
     * Checks nothing itself; bind is the path that guarantees each argument came from the layout.
     */
    public TimerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView actionButton,
            @NonNull TextView downloadSpeed,
            @NonNull ImageView rotationIcon,
            @NonNull TextView uploadSpeed
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.downloadSpeed = downloadSpeed;
        this.rotationIcon = rotationIcon;
        this.uploadSpeed = uploadSpeed;
        this.speedText = downloadSpeed;
        this.latencyText = uploadSpeed;
    }

    /**
     * Order is action_button, download_speed, rotation_icon, upload_speed; the exception names the
     * first one missing.
     */
    @NonNull
    public static TimerBinding bind(@NonNull View view) {
        // Kept outside the labeled block so the throw after it still sees the id that failed.
        int id;
        missingId:
        {
            // Example: with action_button present and download_speed absent, the break leaves id
            // at R.id.download_speed and rotation_icon is never looked up.
            id = R.id.action_button;
            TextView actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) break missingId;
            id = R.id.download_speed;
            TextView downloadSpeed = ViewBindings.findChildViewById(view, id);
            if (downloadSpeed == null) break missingId;
            id = R.id.rotation_icon;
            ImageView rotationIcon = ViewBindings.findChildViewById(view, id);
            if (rotationIcon == null) break missingId;
            id = R.id.upload_speed;
            TextView uploadSpeed = ViewBindings.findChildViewById(view, id);
            if (uploadSpeed == null) break missingId;
            // Runs only after all four lookups succeed; the root must be a RelativeLayout or the
            // cast throws.
            return new TimerBinding((RelativeLayout) view, actionButton, downloadSpeed, rotationIcon, uploadSpeed);
        }
        // getResourceName turns the int id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TimerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_ attributes are not applied until it is added to a
        // container.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent shapes the root's layout params during inflation; attachToParent true then calls
     * addView, which needs a non-null parent.
     */
    @NonNull
    public static TimerBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating without attaching keeps the return value the layout's own root, which bind
        // casts; attaching happens separately on the next line.
        View root = layoutInflater.inflate(R.layout.hush_fragment_speed, parent, false);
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
