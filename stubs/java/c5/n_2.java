// Stand-in for the ads SDK (not served): the paid-event listener.
package c5;

public interface n_2 {
    void a(h_2 adValue);
}
