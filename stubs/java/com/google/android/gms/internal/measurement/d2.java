// Stand-in for Firebase Analytics' measurement client (not served): runs each call it is handed and keeps the events and user properties on this device.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class d2 {
    /** Each logged event: its name and parameters, oldest first. */
    public final List<Pair<String, Bundle>> events = new CopyOnWriteArrayList<>();
    public final Map<String, String> userProperties = new ConcurrentHashMap<>();

    /** Runs a call (u1_2 logs an event, v1_2 sets a user property). */
    public void b(Runnable call) {
        call.run();
    }
}
