/*
 * Sends the button through onBackPressed, so whatever the activity does for the back key, its ad
 * included, also happens on a tap, and both paths stay in step.
 */
package app.clickhandler;

import android.view.View;

import com.rentator.executil.activity.HushSpeedResultAc;

/** The speed result page's back button: it goes back as the back key does, through the page-back ad. */
public final class SpeedResultBackClickListener implements View.OnClickListener {
    public final HushSpeedResultAc activity;
    public final int type;

    public SpeedResultBackClickListener(HushSpeedResultAc activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
