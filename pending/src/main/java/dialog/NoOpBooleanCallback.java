package dialog;

import dc.l_2;

import ec.k_2;

/** One-argument callback that ignores its boolean argument. */
public final class NoOpBooleanCallback extends k_2 implements l_2 {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    public NoOpBooleanCallback() {
        super(1);
    }

    @Override
    public final Object f(Object obj) {
        ((Boolean) obj).booleanValue();
        return rb.j_2.a;
    }
}
