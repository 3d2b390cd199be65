/*
 * Both constructors pass the same ml.x() value to the superclass; the int argument is ignored.
 */
package com.google.android.gms.internal.ads;

public final class ll extends q92 implements bb2 {
    public ll() {
        super(ml.x());
    }

    public ll(int i) {
        super(ml.x());
    }
}
