// Stand-in for the ads SDK (not served): a load error (a code, b message).
package c5;

public final class l_2 {
    public final int a;
    public final String b;

    public l_2(int code, String message) {
        a = code;
        b = message;
    }
}
