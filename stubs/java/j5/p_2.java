// Stand-in for the ads SDK (not served): the SDK's holder of its client API (f the instance, b the API).
package j5;

public final class p_2 {
    public static final p_2 f = new p_2();

    public final n_2 b = new n_2();
}
