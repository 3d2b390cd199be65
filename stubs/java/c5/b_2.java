// Stand-in for the ads SDK (not served): a show error (a code, b message).
package c5;

public final class b_2 {
    public final int a;
    public final String b;

    public b_2(int code, String message) {
        a = code;
        b = message;
    }
}
