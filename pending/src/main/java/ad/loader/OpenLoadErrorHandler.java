package ad.loader;

// Cancellation handler for resuming after a failed app-open ad load; it ignores the cause.
public final class OpenLoadErrorHandler extends ec.k_2 implements dc.l_2 {
    /**
     * Single shared instance. The handler holds no state, so one object serves every resume.
     */
    public static final OpenLoadErrorHandler INSTANCE = new OpenLoadErrorHandler();

    public OpenLoadErrorHandler() {
        super(1);
    }

    @Override
    public final Object f(Object it) {
        ec.j_2.e("it", (Throwable) it);
        return rb.j_2.a;
    }
}
