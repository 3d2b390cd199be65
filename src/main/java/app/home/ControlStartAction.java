/*
 * Wraps HomeFragment.checkStateAndOpenResult for the held fragment as a no-argument callback that
 * returns Unit, for places that expect a Function0.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ControlStartAction extends Lambda implements Function0 {
    public final HomeFragment fragment;

    public ControlStartAction(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        HomeFragment.checkStateAndOpenResult(this.fragment);
        return Unit.INSTANCE;
    }
}
