package app.clicklistener;

/**
 * Stateless shared instance. It only casts its argument to Throwable and returns.
 */
public final class IpInfoEmptyHandler extends ec.k_2 implements dc.l_2 {
    public static final IpInfoEmptyHandler INSTANCE = new IpInfoEmptyHandler();

    public IpInfoEmptyHandler() {
        super(1);
    }

    @Override
    public final Object f(Object obj) {
        ec.j_2.e("it", (Throwable) obj);
        return rb.j_2.a;
    }
}
