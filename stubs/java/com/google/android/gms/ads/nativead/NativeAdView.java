// Stand-in for the ads SDK (not served): the view a native ad is shown in; a click on an asset view counts as an ad click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View callToActionView;
    private View bodyView;
    private View iconView;
    private View headlineView;
    private r5.c_2 nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    /** Registers the asset views set so far for clicks and records the impression. */
    public void setNativeAd(r5.c_2 ad) {
        nativeAd = ad;
        for (View view : new View[]{callToActionView, bodyView, iconView, headlineView}) {
            if (view != null) {
                view.setOnClickListener(v -> ad.click());
            }
        }
        // The impression is recorded as soon as the ad is set, unlike the SDK, which records it
        // once the view is on screen.
        ad.impression();
    }
}
