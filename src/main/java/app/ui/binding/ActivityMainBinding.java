/*
 * Binds the hush_activity_main layout to typed fields for three tab radio buttons, their radio
 * group and a ViewPager2. bind passes the root RelativeLayout as both rootView and mainLayout, and
 * layout always equals mainLayout. bind looks up five children in order and throws a
 * NullPointerException naming the first one absent. inflate makes the layout unattached, attaches
 * it on request and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.peach.hushproxy.vpn.R;

public final class ActivityMainBinding implements ViewBinding {
    public final RadioButton rbHome;
    public final RadioButton rbSetting;
    public final RadioButton rbSpeed;
    public final RadioGroup rgTab;
    public final RelativeLayout mainLayout;
    /** The same view as mainLayout, under the name HomeTabCheckListener reads. */
    public final RelativeLayout layout;
    public final ViewPager2 viewPager;
    public final RelativeLayout rootView;

    public ActivityMainBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RadioButton rbHome,
            @NonNull RadioButton rbSetting,
            @NonNull RadioButton rbSpeed,
            @NonNull RadioGroup rgTab,
            @NonNull RelativeLayout mainLayout,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.rbHome = rbHome;
        this.rbSetting = rbSetting;
        this.rbSpeed = rbSpeed;
        this.rgTab = rgTab;
        this.mainLayout = mainLayout;
        // Assigned from the same argument as mainLayout, so the two fields never differ.
        this.layout = mainLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // id is set before each lookup, so the thrown message names the first missing child.
        int id = R.id.rb_home;
        RadioButton rbHome = ViewBindings.findChildViewById(view, id);
        if (rbHome != null) {
            id = R.id.rb_setting;
            RadioButton rbSetting = ViewBindings.findChildViewById(view, id);
            if (rbSetting != null) {
                id = R.id.rb_speed;
                RadioButton rbSpeed = ViewBindings.findChildViewById(view, id);
                if (rbSpeed != null) {
                    id = R.id.rg_tab;
                    RadioGroup rgTab = ViewBindings.findChildViewById(view, id);
                    if (rgTab != null) {
                        // The cast runs after the radio group is found but before viewpager2 is
                        // looked up. A root that is not a RelativeLayout therefore throws
                        // ClassCastException even when viewpager2 is absent.
                        RelativeLayout rootLayout = (RelativeLayout) view;
                        id = R.id.viewpager2;
                        ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                        if (viewPager != null)
                            return new ActivityMainBinding(rootLayout, rbHome, rbSetting, rbSpeed, rgTab, rootLayout, viewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Unattached inflation. addView on the next line requires a non-null parent when
        // attachToParent is true.
        View root = layoutInflater.inflate(R.layout.hush_activity_main, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
