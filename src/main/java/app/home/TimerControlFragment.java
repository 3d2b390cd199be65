/*
 * Fragment for a timed speed test. One button toggles the run, and a rotating icon and the button
 * label show whether it is running. While a run is active, the activity's buttons are disabled.
 * StartCoroutineAction fills the job, and the run fills the sample lists. resetState cancels the
 * job, empties the samples and restores the idle display, and onPause calls it. setupListeners
 * must run before setRunning(true) can animate, because setupListeners creates the animator.
 */
package app.home;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import app.clicklistener.LocationClickListener;
import app.ui.binding.TimerBinding;
import base.BaseBindingFragment;
import com.rentator.executil.activity.HushMainAc;
import com.peach.hushproxy.vpn.R;
import dialog.TrafficStats2;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import kotlinx.coroutines.Job;

public final class TimerControlFragment extends BaseBindingFragment {
    /**
     * Coroutine of the current run; it is null until the first start and keeps its value after
     * being cancelled.
     */
    public Job job;
    public boolean running;
    public ObjectAnimator rotationAnimator;
    /**
     * Per-run samples that formatAverage averages; they are cleared at each start and at each
     * reset.
     */
    public final ArrayList<Double> speedSamples = new ArrayList<>();
    public final ArrayList<Double> latencySamples = new ArrayList<>();
    /**
     * Holds the byte totals and timestamp baseline that StartCoroutineAction writes at the start
     * of each run.
     */
    public final TrafficStats2 formatter = new TrafficStats2();
    public final int spanCount = 4;

    public final void resetState() {
        Job currentJob = this.job;
        if (currentJob != null) {
            // A null cause cancels with the default cancellation exception.
            currentJob.cancel(null);
        }
        this.speedSamples.clear();
        this.latencySamples.clear();
        setRunning(false);
        ((TimerBinding) getBinding()).speedText.setText("--");
        ((TimerBinding) getBinding()).latencyText.setText("--");
    }

    public final void setRunning(boolean z) {
        if (z) {
            this.running = true;
            ObjectAnimator objectAnimator = this.rotationAnimator;
            // Only start when the animator exists and is not already running
            boolean z2 = true;
            // If the animator is null or already running, the whole start block is skipped,
            // including disabling the buttons and relabelling; running is still set to true.
            if (objectAnimator == null || objectAnimator.isRunning()) {
                z2 = false;
            }
            if (z2) {
                ObjectAnimator objectAnimator2 = this.rotationAnimator;
                if (objectAnimator2 != null) {
                    // Each cycle lasts 4000 ms with bounce easing, and a repeat count of -1 loops
                    // the animation until end() is called.
                    objectAnimator2.setDuration(4000L);
                }
                ObjectAnimator objectAnimator3 = this.rotationAnimator;
                if (objectAnimator3 != null) {
                    objectAnimator3.setInterpolator(new BounceInterpolator());
                }
                ObjectAnimator objectAnimator4 = this.rotationAnimator;
                if (objectAnimator4 != null) {
                    objectAnimator4.setRepeatCount(-1);
                }
                ObjectAnimator objectAnimator5 = this.rotationAnimator;
                if (objectAnimator5 != null) {
                    objectAnimator5.start();
                }
                ((HushMainAc) requireActivity()).setButtonsEnabled(false);
                TimerBinding timerBinding = (TimerBinding) getBinding();
                String string = getResources().getString(R.string.stop_title);
                timerBinding.actionButton.setText(string);
            }
        } else {
            TimerBinding timerBinding2 = (TimerBinding) getBinding();
            String string2 = getResources().getString(R.string.start_title);
            timerBinding2.actionButton.setText(string2);
            ((HushMainAc) requireActivity()).setButtonsEnabled(true);
            this.running = false;
            ObjectAnimator objectAnimator6 = this.rotationAnimator;
            if (objectAnimator6 != null) {
                // end() jumps the icon to the animation's final value, 360 degrees, rather than
                // leaving it mid-turn.
                objectAnimator6.end();
            }
        }
    }

    @Override
    public final ViewBinding createViewBinding(ViewGroup viewGroup) {
        LayoutInflater layoutInflater = getLayoutInflater();
        TimerBinding inflate = TimerBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater,container,false)");
        return inflate;
    }

    public final String formatAverage(ArrayList<Double> arrayList) {
        double d = 0.0;
        for (Double d2 : arrayList) {
            d += d2.doubleValue();
        }
        // Example: samples 2.0 and 4.0 sum to 6.0, so the average is 3.0. An empty list divides
        // 0.0 by 0, and the resulting NaN goes to formatSpeed.
        double average = d / arrayList.size();
        return TrafficStats2.formatSpeed(average);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A reset on every pause cancels any running test and restores the idle label when the
        // screen is left.
        resetState();
    }

    @Override
    public final void setupListeners() {
        // The keyframes 360, 180, 270 and 360 swing the icon back half a turn, forward a quarter,
        // and then to its start angle.
        this.rotationAnimator = ObjectAnimator.ofFloat(((TimerBinding) getBinding()).rotationIcon, "rotation", 360.0f, 180.0f, 270.0f, 360.0f);
        ((TimerBinding) getBinding()).actionButton.setOnClickListener(new LocationClickListener(1, this));
    }
}
