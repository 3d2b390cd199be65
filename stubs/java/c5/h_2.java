// Stand-in for the ads SDK (not served): a paid event's value (a precision type, b currency code, c value in micros).
package c5;

public final class h_2 {
    public final int a;
    public final String b;
    public final long c;

    public h_2(int precisionType, String currencyCode, long valueMicros) {
        a = precisionType;
        b = currencyCode;
        c = valueMicros;
    }
}
