/*
 * Handles one button and acts only when HushServerManager reports a connection. In that case it
 * logs an analytics event and hands a new AddTimeAdAction to the page's loading dialog, which then
 * drives the rest. A click while disconnected does nothing.
 */
package app.clickaction;

import android.view.View;

import app.clicklistener.AddTimeAdAction;
import app.hush.jobs.FirebaseLogger;
import com.rentator.executil.activity.HushResultAc;
import countdown.time.HushServerManager;

/**
 * The result page's ten-minute button: while connected, the loading dialog runs and then
 * AddTimeAdAction adds ten minutes and shows the add-time ad, as ResultClickListener does for
 * thirty.
 */
public final class AddTimeClickListener implements View.OnClickListener {
    public final int type;
    public final HushResultAc activity;

    public AddTimeClickListener(int type, HushResultAc activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (HushServerManager.isConnected()) {
            // The event is logged on every connected press, before the dialog runs, so it counts
            // presses whether or not time is later added.
            FirebaseLogger.logEvent(null, "hush_addtime_10");
            activity.dialogUtil.showTimeLoading(new AddTimeAdAction(0, activity));
        }
    }
}
