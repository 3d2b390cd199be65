// Stand-in for the ads SDK (not served): an ad request (a its parcel) and its builder.
package c5;

public final class f_2 {
    public final j5.k2_2 a;

    public f_2(a_2 builder) {
        a = new j5.k2_2();
    }

    public static class a_2 {
    }
}
