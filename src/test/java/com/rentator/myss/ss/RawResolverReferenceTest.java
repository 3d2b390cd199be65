/*
 * Checks that RawResolverReference, built on a started ProxyService, fails at once when the
 * default network is inactive. invoke gets a 12-byte buffer and a continuation that ignores its
 * result, so the error can only arrive as a thrown exception.
 */
package com.rentator.myss.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class RawResolverReferenceTest {
    @Test
    public void invokeResolvesThroughTheBoundService() {
        ProxyService service = Robolectric.setupService(ProxyService.class);
        // The shadowed ConnectivityManager reports no active default network.
        shadowOf(service.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        Continuation<Object> continuation = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
        Exception e = assertThrows(Exception.class, () -> new RawResolverReference(service).invoke(new byte[12], continuation));
        // getClass is compared, so a subclass of IOException would fail the check.
        assertEquals(IOException.class, e.getClass());
        assertEquals("no active network", e.getMessage());
    }
}
