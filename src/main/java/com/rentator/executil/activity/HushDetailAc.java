/*
 * Screen that shows the privacy data text with a back button. onBackPressed logs an event and asks
 * AdManager to load and show the page-back ad instead of leaving directly. callSuperBackPressed
 * gives outside callers, such as the DetailInvokeAction handed to showAd, a way to run the default
 * back handling. createBinding supplies the view binding that setupViews reads through getBinding.
 */
package com.rentator.executil.activity;

import app.clicklistener.ActionClickListener;
import app.clicklistener.DetailInvokeAction;
import app.hush.jobs.FirebaseLogger;
import app.ui.binding.ActivityDetailBinding;

import ad.loader.AdManager;

import androidx.viewbinding.ViewBinding;

import com.rentator.executil.entity.HushAdPosition;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

public final class HushDetailAc extends BaseActivity {
    @Override
    public final void onBackPressed() {
        FirebaseLogger.logEvent(null, "hush_enter_7");
        HushAdPosition adPosition = HushAdPosition.PAGE_BACK;
        // The ad is loaded first and then shown for the same position.
        AdManager.loadAd(adPosition);
        // The default back handling is not called here, so leaving the screen depends on the
        // callback passed to showAd.
        AdManager.showAd(adPosition, this, null, new DetailInvokeAction(this));
    }

    // Runs the default back handling on behalf of callbacks.
    public static final void callSuperBackPressed(HushDetailAc activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void setupViews() {
        FirebaseLogger.logEvent(null, "hush_set_privcy");
        ((ActivityDetailBinding) getBinding()).imgBack.setOnClickListener(new ActionClickListener(0, this));
        ((ActivityDetailBinding) getBinding()).textInfo.setText(getResources().getString(com.peach.hushproxy.vpn.R.string.privacy_data_title));
    }

    @Override
    public final ViewBinding createBinding() {
        ActivityDetailBinding inflate = ActivityDetailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    /**
     * A static method cannot use super, so this instance wrapper lets callSuperBackPressed reach
     * the inherited back handling.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
