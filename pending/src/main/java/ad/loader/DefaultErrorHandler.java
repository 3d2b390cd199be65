package ad.loader;

// Cancellation handler for resuming after a loaded interstitial; it ignores the cause.
public final class DefaultErrorHandler extends ec.k_2 implements dc.l_2 {
    /**
     * Single shared instance. The handler holds no state, so one object serves every resume.
     */
    public static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler();

    public DefaultErrorHandler() {
        super(1);
    }

    @Override
    public final Object f(Object it) {
        ec.j_2.e("it", (Throwable) it);
        return rb.j_2.a;
    }
}
