package app.clicklistener;

/**
 * Stateless shared instance. The argument must be a Throwable or the cast fails; nothing else
 * happens.
 */
public final class IpInfoErrorHandler extends ec.k_2 implements dc.l_2 {
    public static final IpInfoErrorHandler INSTANCE = new IpInfoErrorHandler();

    public IpInfoErrorHandler() {
        super(1);
    }

    @Override
    public final Object f(Object obj) {
        ec.j_2.e("it", (Throwable) obj);
        return rb.j_2.a;
    }
}
