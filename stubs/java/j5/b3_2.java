// Stand-in for the ads SDK (not served): the loader proxy that hands a native ad loader's requests to its client.
package j5;

public final class b3_2 {
    private final c3_2 client;

    public b3_2(c3_2 client) {
        this.client = client;
    }

    public void a(k2_2 request) {
        client.a(request);
    }
}
