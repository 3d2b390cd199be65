// Stand-in for the ads SDK (not served): the interstitial load callback (t failed, v loaded).
package n5;

public abstract class b_2 {
    public void t(c5.l_2 error) {
    }

    public void v(Object ad) {
    }
}
