/*
 * Binds the hush_activity_spedd_result layout to typed fields for fl_ad, a back image and the
 * download, server and upload texts. bind checks five children in a fixed order and throws a
 * NullPointerException naming the first missing. inflate creates the layout unattached, attaches
 * it when asked and binds it.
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

public final class ActivitySpeedResultBinding implements ViewBinding {

    public final FrameLayout flAd;
    public final ImageView imgBack;
    public final TextView textDownload;
    public final TextView textServer;
    public final TextView textUpload;
    /**
     * The view bind received, cast to RelativeLayout; getRoot returns it.
     */
    public final RelativeLayout rootView;

    public ActivitySpeedResultBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout flAd,
            @NonNull ImageView imgBack,
            @NonNull TextView textDownload,
            @NonNull TextView textServer,
            @NonNull TextView textUpload
    ) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.imgBack = imgBack;
        this.textDownload = textDownload;
        this.textServer = textServer;
        this.textUpload = textUpload;
    }

    @NonNull
    public static ActivitySpeedResultBinding bind(@NonNull View view) {
        // id is overwritten before each lookup. For example, a missing text_server leaves id at
        // text_server when the nested checks fall through to the throw.
        int id = R.id.fl_ad;
        FrameLayout flAd = ViewBindings.findChildViewById(view, id);
        if (flAd != null) {
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(view, id);
            if (imgBack != null) {
                id = R.id.text_download;
                TextView textDownload = ViewBindings.findChildViewById(view, id);
                if (textDownload != null) {
                    id = R.id.text_server;
                    TextView textServer = ViewBindings.findChildViewById(view, id);
                    if (textServer != null) {
                        id = R.id.text_upload;
                        TextView textUpload = ViewBindings.findChildViewById(view, id);
                        if (textUpload != null)
                            return new ActivitySpeedResultBinding((RelativeLayout) view, flAd, imgBack, textDownload, textServer, textUpload);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySpeedResultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attaching, so the root gets no LayoutParams from a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySpeedResultBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = layoutInflater.inflate(R.layout.hush_activity_spedd_result, parent, false);
        // With attachToParent true, parent must be non-null for addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
