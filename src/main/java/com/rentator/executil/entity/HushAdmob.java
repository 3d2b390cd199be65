/*
 * Holds one ad unit entry as plain settable fields with no behaviour of its own. Every String
 * field starts non-null, empty except byronic, which starts as "USD", and each String setter
 * throws on null, so the getters never return null; adLevel and ceylon start at 0.
 */
package com.rentator.executil.entity;

import kotlin.jvm.internal.Intrinsics;

public final class HushAdmob {
    private int adLevel;
    /**
     * No range is enforced; any long, negative included, is stored as given.
     */
    private long ceylon;
    /**
     * An unset adUnit or adType reads as an empty string, not null.
     */
    private String adUnit = "";
    private String adType = "";
    /**
     * The only field with a non-empty default, kept until setByronic replaces it.
     */
    private String byronic = "USD";
    private String iris = "";
    private String lemon = "";
    private String balk = "";
    private String bluish = "";
    private String borrow = "";

    public final int getAdLevel() {
        return adLevel;
    }

    public final String getAdType() {
        return adType;
    }

    public final String getAdUnit() {
        return adUnit;
    }

    public final String getBalk() {
        return balk;
    }

    public final String getBluish() {
        return bluish;
    }

    public final String getBorrow() {
        return borrow;
    }

    public final String getByronic() {
        return byronic;
    }

    public final long getCeylon() {
        return ceylon;
    }

    public final String getIris() {
        return iris;
    }

    public final String getLemon() {
        return lemon;
    }

    /**
     * Stored as given; nothing in this class orders or compares entries by it.
     */
    public final void setAdLevel(int adLevel) {
        this.adLevel = adLevel;
    }

    public final void setAdType(String adType) {
        Intrinsics.checkNotNullParameter(adType, "<set-?>");
        this.adType = adType;
    }

    public final void setAdUnit(String adUnit) {
        Intrinsics.checkNotNullParameter(adUnit, "<set-?>");
        this.adUnit = adUnit;
    }

    public final void setBalk(String balk) {
        Intrinsics.checkNotNullParameter(balk, "<set-?>");
        this.balk = balk;
    }

    public final void setBluish(String bluish) {
        Intrinsics.checkNotNullParameter(bluish, "<set-?>");
        this.bluish = bluish;
    }

    public final void setBorrow(String borrow) {
        Intrinsics.checkNotNullParameter(borrow, "<set-?>");
        this.borrow = borrow;
    }

    public final void setByronic(String byronic) {
        Intrinsics.checkNotNullParameter(byronic, "<set-?>");
        this.byronic = byronic;
    }

    public final void setCeylon(long ceylon) {
        this.ceylon = ceylon;
    }

    public final void setIris(String iris) {
        Intrinsics.checkNotNullParameter(iris, "<set-?>");
        this.iris = iris;
    }

    public final void setLemon(String lemon) {
        Intrinsics.checkNotNullParameter(lemon, "<set-?>");
        this.lemon = lemon;
    }
}
