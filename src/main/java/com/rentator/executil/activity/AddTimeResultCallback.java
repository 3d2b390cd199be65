package com.rentator.executil.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The result page's answer to the add-time offer: invoked with true when accepted, false when denied. */
public interface AddTimeResultCallback extends Function1<Boolean, Unit> {
}
