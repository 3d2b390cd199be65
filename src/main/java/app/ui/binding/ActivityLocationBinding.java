/*
 * Binds the hush_activity_location layout to typed fields for a back image and the city, country,
 * IP and region texts. bind requires ten children. Five are kept, while img_logo and the four rl_
 * containers are only checked for presence. Lookups run in a fixed order, and the first absent
 * child is named in a NullPointerException. inflate makes the layout unattached, attaches it when
 * asked and then binds it.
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

public final class ActivityLocationBinding implements ViewBinding {

    public final TextView cityText;
    public final TextView countryText;
    public final ImageView imgBack;
    public final TextView ipText;
    public final TextView regionText;
    public final RelativeLayout rootView;

    public ActivityLocationBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView cityText,
            @NonNull TextView countryText,
            @NonNull ImageView imgBack,
            @NonNull TextView ipText,
            @NonNull TextView regionText
    ) {
        this.rootView = rootView;
        this.cityText = cityText;
        this.countryText = countryText;
        this.imgBack = imgBack;
        this.ipText = ipText;
        this.regionText = regionText;
    }

    @NonNull
    public static ActivityLocationBinding bind(@NonNull View view) {
        // Lookups whose result is stored update id before searching. The presence-only checks
        // search by constant and set id in their else branches instead.
        int id = R.id.city_text;
        TextView cityText = ViewBindings.findChildViewById(view, id);
        if (cityText != null) {
            id = R.id.country_text;
            TextView countryText = ViewBindings.findChildViewById(view, id);
            if (countryText != null) {
                id = R.id.img_back;
                ImageView imgBack = ViewBindings.findChildViewById(view, id);
                if (imgBack != null) {
                    // If img_logo is missing, control reaches the else below, which sets id to
                    // img_logo before the throw.
                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.img_logo)) != null) {
                        id = R.id.ip_text;
                        TextView ipText = ViewBindings.findChildViewById(view, id);
                        if (ipText != null) {
                            id = R.id.region_text;
                            TextView regionText = ViewBindings.findChildViewById(view, id);
                            if (regionText != null) {
                                // The four container checks nest in turn, and the first missing
                                // one sets id in its own branch. For example, a missing rl_ip goes
                                // to the branch that sets id to rl_ip, even though rl_city and
                                // rl_country were found.
                                if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_city)) != null) {
                                    if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_country)) != null) {
                                        if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_ip)) != null) {
                                            if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_region)) != null) {
                                                // The root must be a RelativeLayout; any other root
                                                // type throws ClassCastException here.
                                                return new ActivityLocationBinding((RelativeLayout) view, cityText, countryText, imgBack, ipText, regionText);
                                            }
                                            id = R.id.rl_region;
                                        } else {
                                            id = R.id.rl_ip;
                                        }
                                    } else {
                                        id = R.id.rl_country;
                                    }
                                } else {
                                    id = R.id.rl_city;
                                }
                            }
                        }
                    } else {
                        id = R.id.img_logo;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityLocationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLocationBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with parent but false gives the root LayoutParams from parent and leaves
        // attaching to the next line. That line needs a non-null parent when attachToParent is
        // true.
        View root = layoutInflater.inflate(R.layout.hush_activity_location, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
