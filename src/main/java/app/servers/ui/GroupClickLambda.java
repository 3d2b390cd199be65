/*
 * Adapts a one-argument server click into the group adapter's two-argument callback, pairing the
 * server index it receives with the group index fixed at construction.
 */
package app.servers.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class GroupClickLambda extends Lambda implements Function1 {
    public final CountryGroupAdapter parent;
    public final int index;

    @Override
    public final Object invoke(Object object) {
        // The argument must be a Number; any other type throws ClassCastException.
        int serverIndex = ((Number) object).intValue();
        CountryGroupAdapter countryGroupAdapter = this.parent;
        int groupIndex = this.index;
        countryGroupAdapter.onServerSelected.invoke(groupIndex, serverIndex);
        return Unit.INSTANCE;
    }

    public GroupClickLambda(CountryGroupAdapter countryGroupAdapter, int n) {
        super(1);
        this.parent = countryGroupAdapter;
        this.index = n;
    }
}
