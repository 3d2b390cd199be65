/*
 * Exposes ServiceHost.rawResolver as a two-argument Kotlin function bound to one receiver, so it
 * can be passed where a Function2 taking a byte array and a Continuation is expected.
 */
package com.rentator.myss.ss;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.coroutines.Continuation;

public final class RawResolverReference extends FunctionReferenceImpl implements Function2 {

    public RawResolverReference(Object receiver) {
        super(2, receiver, ServiceHost.class, "rawResolver", "rawResolver([BLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        byte[] bytes = (byte[]) p0;
        Continuation continuation = (Continuation) p1;
        // Both arguments are cast unchecked, so other types fail with ClassCastException.
        return ((ServiceHost) this.receiver).rawResolver(bytes, continuation);
    }
}
