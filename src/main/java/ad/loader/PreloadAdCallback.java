/*
 * Relays full-screen ad events to an ad position. A click reports the ad unit, a dismissal closes
 * the position, and a show marks the position shown and then hands this cache to preLoad. The
 * optional onDismissed callback runs after a dismissal and also after a failed show, so the caller
 * continues in both cases; a null callback is skipped.
 */
package ad.loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.rentator.executil.entity.HushAdCache;
import com.rentator.executil.entity.HushAdPosition;

public final class PreloadAdCallback extends android.support.v4.media.a_2 {
    public final HushAdPosition $position;
    public final HushAdCache $cache;
    public final Function0<Unit> $onDismissed;

    public PreloadAdCallback(HushAdPosition hushAdPosition, HushAdCache hushAdCache, Function0<Unit> onDismissed) {
        super();
        this.$position = hushAdPosition;
        this.$cache = hushAdCache;
        this.$onDismissed = onDismissed;
    }

    @Override
    public final void r() {
        // The ad unit is read from the cache's ad record, so the cache must hold a record.
        this.$position.click(this.$cache.getAdmob().getAdUnit());
    }

    @Override
    public final void s() {
        // The position is closed before the caller's callback runs.
        this.$position.close();
        Function0<Unit> onDismissed = this.$onDismissed;
        if (onDismissed != null) {
            onDismissed.invoke();
        }
    }

    @Override
    public final void u(c5.b_2 error) {
        // Unlike s, this does not close the position; only the caller's callback runs.
        Function0<Unit> onDismissed = this.$onDismissed;
        if (onDismissed != null) {
            onDismissed.invoke();
        }
    }

    @Override
    public final void w() {
        HushAdPosition hushAdPosition = this.$position;
        hushAdPosition.show();
        // The show is recorded first, and then preLoad receives the cache of the ad that was just
        // shown.
        hushAdPosition.preLoad(this.$cache);
    }
}
