// Stand-in for the ads SDK (not served): an ad's response info; a() is the class name of the adapter that served it.
package c5;

public final class q {
    private final String adapterClassName;

    public q(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    public String a() {
        return adapterClassName;
    }
}
