// Stand-in for Firebase Analytics' set-user-property call (not served): sets the property on its client; a null value clears it.
package com.google.android.gms.internal.measurement;

public final class v1_2 implements Runnable {
    private final d2 client;
    private final String name;
    private final String value;

    public v1_2(d2 client, String origin, String name, String value, boolean fromApp) {
        this.client = client;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        if (value == null) {
            client.userProperties.remove(name);
        } else {
            client.userProperties.put(name, value);
        }
    }
}
