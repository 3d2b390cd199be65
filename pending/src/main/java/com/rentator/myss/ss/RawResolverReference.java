package com.rentator.myss.ss;

import dc.Function2;

import ec.h_2;

import wb.Continuation;

/**
 * Bound reference that forwards a byte array and a continuation to rawResolver. The receiver must
 * be a ServiceHost, or invoke throws ClassCastException.
 */
public final class RawResolverReference extends h_2 implements Function2 {

    public RawResolverReference(Object receiver) {
        super(2, receiver, ServiceHost.class, "rawResolver", "rawResolver([BLkotlin/coroutines/Continuation;)Ljava/lang/Object;");
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        byte[] bytes = (byte[]) p0;
        Continuation continuation = (Continuation) p1;
        return ((ServiceHost) this.receiver).rawResolver(bytes, continuation);
    }
}
