/*
 * Starts a measurement run on a TimerControlFragment. It marks the fragment as running and clears
 * earlier samples. It records the device-wide received and sent byte totals and the current time
 * as a baseline. Then it launches SpeedTestCoroutine in the fragment's lifecycle scope and stores
 * the job so resetState can cancel it.
 */
package app.home;

import android.net.TrafficStats;
import androidx.lifecycle.LifecycleOwnerKt;
import dialog.TrafficStats2;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StartCoroutineAction extends Lambda implements Function0 {
    public final TimerControlFragment fragment;

    public StartCoroutineAction(TimerControlFragment timerControlFragment) {
        super(0);
        this.fragment = timerControlFragment;
    }

    @Override
    public final Object invoke() {
        TimerControlFragment timerControlFragment = this.fragment;
        timerControlFragment.setRunning(true);
        timerControlFragment.speedSamples.clear();
        timerControlFragment.latencySamples.clear();
        // The first sample of the run is measured from the totals and the time at its start.
        TrafficStats2 format = timerControlFragment.formatter;
        // packetsReceived and packetsSent hold byte totals from TrafficStats, not packet counts.
        format.packetsReceived = TrafficStats.getTotalRxBytes();
        format.packetsSent = TrafficStats.getTotalTxBytes();
        // Both timestamp fields get the same wall-clock milliseconds.
        format.lastBytesReceived = format.lastBytesSent = System.currentTimeMillis();
        // The lifecycle scope cancels the coroutine when the fragment's lifecycle is destroyed;
        // onPause also cancels it earlier through resetState.
        timerControlFragment.job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(timerControlFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SpeedTestCoroutine(timerControlFragment).run(scope, continuation));
        return Unit.INSTANCE;
    }
}
