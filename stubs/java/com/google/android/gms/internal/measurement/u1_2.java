// Stand-in for Firebase Analytics' log-event call (not served): adds the event to its client.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Pair;

public final class u1_2 implements Runnable {
    private final d2 client;
    private final String name;
    private final Bundle params;

    public u1_2(d2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.name = name;
        this.params = new Bundle(params);
    }

    @Override
    public void run() {
        client.events.add(new Pair<>(name, params));
    }
}
