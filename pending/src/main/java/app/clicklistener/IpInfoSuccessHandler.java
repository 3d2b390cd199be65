package app.clicklistener;

/**
 * Stateless shared instance. A non-Throwable argument fails the cast; otherwise it has no effect.
 */
public final class IpInfoSuccessHandler extends ec.k_2 implements dc.l_2 {
    public static final IpInfoSuccessHandler INSTANCE = new IpInfoSuccessHandler();

    public IpInfoSuccessHandler() {
        super(1);
    }

    @Override
    public final Object f(Object obj) {
        ec.j_2.e("it", (Throwable) obj);
        return rb.j_2.a;
    }
}
