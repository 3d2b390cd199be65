package app.home;

import androidx.activity.o_2;
import ec.k_2;

/**
 * Starts a speed-test run on the timer fragment: it marks the fragment running, clears old samples
 * and launches the test coroutine.
 */
public final class StartCoroutineAction extends k_2 implements dc.a_2 {
    public final TimerControlFragment fragment;

    public StartCoroutineAction(TimerControlFragment timerControlFragment) {
        super(0);
        this.fragment = timerControlFragment;
    }

    @Override
    public final Object a() {
        TimerControlFragment timerControlFragment = this.fragment;
        timerControlFragment.setRunning(true);
        // Samples are cleared so the averages cover only this run.
        timerControlFragment.speedSamples.clear();
        timerControlFragment.latencySamples.clear();
        // The job is kept so resetState can cancel it later.
        timerControlFragment.job = o_2.o(ec.i_2.c(timerControlFragment), null, new SpeedTestCoroutine(timerControlFragment, null), 3);
        return rb.j_2.a;
    }
}
