// Stand-in for the ads SDK (not served): an ad size; B() is the app-open size.
package j5;

public final class c4_2 {
    public static c4_2 B() {
        return new c4_2();
    }
}
