/*
 * Carries one ad configuration: two int settings, one boolean, and six lists of HushAdmob entries,
 * one per named placement. Every list starts empty, and each list setter rejects null through
 * Intrinsics.checkNotNullParameter, so a list getter never returns null. Getters hand out the
 * stored list itself, so a caller that adds to or clears it changes this configuration directly.
 */
package com.rentator.executil.entity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HushAdListConfig {
    /**
     * clickAd and showAd start at 0 and clickNativeAd at false until set; no range is checked on
     * any of them.
     */
    private int clickAd;
    private boolean clickNativeAd;
    private int showAd;
    /**
     * Built eagerly so every list can be read before any setter runs.
     */
    private ArrayList<HushAdmob> launcherAd = new ArrayList<>();
    private ArrayList<HushAdmob> homeAd = new ArrayList<>();
    private ArrayList<HushAdmob> connectAd = new ArrayList<>();
    private ArrayList<HushAdmob> resultAd = new ArrayList<>();
    private ArrayList<HushAdmob> addTimeAd = new ArrayList<>();
    private ArrayList<HushAdmob> pageBackAd = new ArrayList<>();

    public final ArrayList<HushAdmob> getAddTimeAd() {
        return addTimeAd;
    }

    public final int getClickAd() {
        return clickAd;
    }

    public final boolean getClickNativeAd() {
        return clickNativeAd;
    }

    public final ArrayList<HushAdmob> getConnectAd() {
        return connectAd;
    }

    public final ArrayList<HushAdmob> getHomeAd() {
        return homeAd;
    }

    public final ArrayList<HushAdmob> getLauncherAd() {
        return launcherAd;
    }

    public final ArrayList<HushAdmob> getPageBackAd() {
        return pageBackAd;
    }

    public final ArrayList<HushAdmob> getResultAd() {
        return resultAd;
    }

    public final int getShowAd() {
        return showAd;
    }

    /**
     * Replaces the list reference and copies no entries; passing null throws before the field
     * changes, leaving the old list in place.
     */
    public final void setAddTimeAd(ArrayList<HushAdmob> addTimeAd) {
        Intrinsics.checkNotNullParameter(addTimeAd, "<set-?>");
        this.addTimeAd = addTimeAd;
    }

    public final void setClickAd(int clickAd) {
        this.clickAd = clickAd;
    }

    public final void setClickNativeAd(boolean clickNativeAd) {
        this.clickNativeAd = clickNativeAd;
    }

    public final void setConnectAd(ArrayList<HushAdmob> connectAd) {
        Intrinsics.checkNotNullParameter(connectAd, "<set-?>");
        this.connectAd = connectAd;
    }

    public final void setHomeAd(ArrayList<HushAdmob> homeAd) {
        Intrinsics.checkNotNullParameter(homeAd, "<set-?>");
        this.homeAd = homeAd;
    }

    public final void setLauncherAd(ArrayList<HushAdmob> launcherAd) {
        Intrinsics.checkNotNullParameter(launcherAd, "<set-?>");
        this.launcherAd = launcherAd;
    }

    public final void setPageBackAd(ArrayList<HushAdmob> pageBackAd) {
        Intrinsics.checkNotNullParameter(pageBackAd, "<set-?>");
        this.pageBackAd = pageBackAd;
    }

    public final void setResultAd(ArrayList<HushAdmob> resultAd) {
        Intrinsics.checkNotNullParameter(resultAd, "<set-?>");
        this.resultAd = resultAd;
    }

    public final void setShowAd(int showAd) {
        this.showAd = showAd;
    }
}
