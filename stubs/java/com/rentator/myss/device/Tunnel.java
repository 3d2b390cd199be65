// Stand-in for the device's part of the VPN (the TUN interface and the proxy process): it holds a TCP connection to the server's host and port.
package com.rentator.myss.device;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class Tunnel {

    /** Told when the connection ends without close() being called, on the tunnel's own thread. */
    public interface Listener {
        void onClosed(Tunnel tunnel);
    }

    private final String host;
    private final int port;
    private Socket socket;
    private boolean closed;
    private volatile long bytesReceived;

    public Tunnel(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Blocks until the connection is made; throws when it fails or close() comes first. */
    public void open(int timeoutMs, Listener listener) throws IOException {
        final Socket s = new Socket();
        synchronized (this) {
            if (closed) throw new IOException("tunnel closed");
            socket = s;
        }
        s.connect(new InetSocketAddress(host, port), timeoutMs);
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[4096];
            try {
                InputStream in = s.getInputStream();
                int n;
                while ((n = in.read(buffer)) >= 0) bytesReceived += n;
            } catch (IOException ignored) {
            }
            synchronized (Tunnel.this) {
                if (closed) return;
            }
            listener.onClosed(Tunnel.this);
        }, "tunnel-" + host + ":" + port);
        reader.setDaemon(true);
        reader.start();
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public void close() {
        Socket s;
        synchronized (this) {
            closed = true;
            s = socket;
        }
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
