// Stand-in for the ads SDK (not served): the ad listener (O clicked, a closed, c failed to load).
package c5;

public abstract class d_2 {
    public void O() {
    }

    public void a() {
    }

    public void c(l_2 error) {
    }
}
