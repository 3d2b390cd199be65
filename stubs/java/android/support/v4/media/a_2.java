// Stand-in for the ads SDK (not served): the full-screen content callback (r clicked, s dismissed, u failed to show, w shown).
package android.support.v4.media;

public abstract class a_2 {
    public void r() {
    }

    public void s() {
    }

    public void u(c5.b_2 error) {
    }

    public void w() {
    }
}
