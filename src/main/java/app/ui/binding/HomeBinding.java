/*
 * Holds typed references to the home tab layout's views, so callers reach them without repeated
 * lookups. bind is the one place that checks the layout: it finds each required id under the root
 * and either builds the binding or throws. Both inflate overloads end in bind. The constructor
 * stores every view once, plus two fields that point at views it already holds. All fields are
 * final, so a binding stays tied to the one view tree it was made from.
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

import com.airbnb.lottie.LottieAnimationView;
import com.peach.hushproxy.vpn.R;

/**
 * Binding for hush_fragment_home, the home tab. HomeFragment reads the views under the letters b
 * to p; connectStatus is the same view as c and actionView the same as m.
 */
public final class HomeBinding implements ViewBinding {

    /** connect_hint: the hint under the status. */
    public final TextView b;
    /** connect_status: the connection status. */
    public final TextView c;
    /** download_speed. */
    public final TextView d;
    /** fl_ad: the ad container. */
    public final FrameLayout e;
    /** img_loading: turns while connecting. */
    public final ImageView f;
    /** img_state: the picture of the connection state. */
    public final ImageView g;
    /** img_switch: the start and stop button. */
    public final ImageView h;
    /** lottie_guide: the guide animation over the button. */
    public final LottieAnimationView i;
    /** rl_top: the top panel, whose background follows the state. */
    public final RelativeLayout j;
    /** text_10m: adds ten minutes. */
    public final TextView k;
    /** text_30m: adds thirty minutes. */
    public final TextView l;
    /** text_connect: the connect toggle. */
    public final TextView m;
    /** text_server: the chosen server. */
    public final TextView n;
    /** text_time: the countdown. */
    public final TextView o;
    /** upload_speed. */
    public final TextView p;
    /**
     * This field is final and set from c in the constructor, so it and c can never refer to
     * different views.
     */
    public final TextView connectStatus;
    /**
     * Also fixed to m at construction, so a click listener set through either name replaces one
     * set through the other.
     */
    public final TextView actionView;
    /**
     * The view passed to bind, cast to RelativeLayout; getRoot hands it to the fragment as its
     * content.
     */
    public final RelativeLayout rootView;

    /**
     * Takes views that were already looked up and checks none of them itself. A caller other than
     * bind must pass the matching views in the order b to p.
     */
    public HomeBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView b,
            @NonNull TextView c,
            @NonNull TextView d,
            @NonNull FrameLayout e,
            @NonNull ImageView f,
            @NonNull ImageView g,
            @NonNull ImageView h,
            @NonNull LottieAnimationView i,
            @NonNull RelativeLayout j,
            @NonNull TextView k,
            @NonNull TextView l,
            @NonNull TextView m,
            @NonNull TextView n,
            @NonNull TextView o,
            @NonNull TextView p
    ) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.connectStatus = c;
        this.actionView = m;
    }

    /**
     * Looks the views up in field order; id follows the current one, so the exception names the
     * first missing view.
     */
    @NonNull
    public static HomeBinding bind(@NonNull View view) {
        // Declared outside the labeled block so the throw after it can still read it. Java accepts
        // it without a value because the block's first statement assigns it.
        int id;
        // This is a labeled block, not a loop: break missingId jumps past the return to the throw,
        // and the return is the only normal way out.
        missingId:
        {
            // Example: if connect_hint and connect_status exist but download_speed does not, id
            // ends as R.id.download_speed and the message carries that resource name.
            id = R.id.connect_hint;
            // findChildViewById returns null when no view under the root has this id. The result
            // is cast to the declared type, so a view of another class fails with
            // ClassCastException at this assignment.
            TextView b = ViewBindings.findChildViewById(view, id);
            if (b == null) break missingId;
            id = R.id.connect_status;
            TextView c = ViewBindings.findChildViewById(view, id);
            if (c == null) break missingId;
            id = R.id.download_speed;
            TextView d = ViewBindings.findChildViewById(view, id);
            if (d == null) break missingId;
            id = R.id.fl_ad;
            FrameLayout e = ViewBindings.findChildViewById(view, id);
            if (e == null) break missingId;
            id = R.id.img_loading;
            ImageView f = ViewBindings.findChildViewById(view, id);
            if (f == null) break missingId;
            id = R.id.img_state;
            ImageView g = ViewBindings.findChildViewById(view, id);
            if (g == null) break missingId;
            id = R.id.img_switch;
            ImageView h = ViewBindings.findChildViewById(view, id);
            if (h == null) break missingId;
            id = R.id.lottie_guide;
            LottieAnimationView i = ViewBindings.findChildViewById(view, id);
            if (i == null) break missingId;
            id = R.id.rl_top;
            RelativeLayout j = ViewBindings.findChildViewById(view, id);
            if (j == null) break missingId;
            id = R.id.text_10m;
            TextView k = ViewBindings.findChildViewById(view, id);
            if (k == null) break missingId;
            id = R.id.text_30m;
            TextView l = ViewBindings.findChildViewById(view, id);
            if (l == null) break missingId;
            id = R.id.text_connect;
            TextView m = ViewBindings.findChildViewById(view, id);
            if (m == null) break missingId;
            id = R.id.text_server;
            TextView n = ViewBindings.findChildViewById(view, id);
            if (n == null) break missingId;
            id = R.id.text_time;
            TextView o = ViewBindings.findChildViewById(view, id);
            if (o == null) break missingId;
            id = R.id.upload_speed;
            TextView p = ViewBindings.findChildViewById(view, id);
            if (p == null) break missingId;
            // Reached only when all fifteen lookups succeeded. The cast assumes the layout's root
            // is a RelativeLayout, matching how rootView is declared.
            return new HomeBinding((RelativeLayout) view, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until it is
        // added to a container.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent shapes the root's layout params during inflation; attachToParent true then calls
     * addView, which needs a non-null parent.
     */
    @NonNull
    public static HomeBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent is always false here so that inflate returns the layout's own root. With
        // true it would return the parent, and bind would then cast the parent.
        View root = layoutInflater.inflate(R.layout.hush_fragment_home, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same root on every call; it is the view passed to bind, never a fresh
        // inflation.
        return this.rootView;
    }
}
