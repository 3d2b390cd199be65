// Stand-in for the ads SDK (not served): wraps an ad listener (a) for a loader.
package j5;

public final class t3_2 {
    public final c5.d_2 a;

    public t3_2(c5.d_2 listener) {
        a = listener;
    }
}
