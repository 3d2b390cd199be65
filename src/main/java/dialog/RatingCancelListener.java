/*
 * Click handler for a rating dialog's cancel button: it reports no submission with a zero rating,
 * then dismisses the dialog.
 */
package dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function2;

public final class RatingCancelListener implements View.OnClickListener {

    public final Function2 callback;
    public final AlertDialog dialog;

    public RatingCancelListener(RatingResultCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // False with 0 is the same result RatingLaterListener sends, so the callback cannot tell
        // cancel from later.
        callback.invoke(false, 0);
        dialog.dismiss();
    }
}
