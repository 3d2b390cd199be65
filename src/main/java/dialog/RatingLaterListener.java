/*
 * Click handler for a rating dialog's later button: it reports false and a rating of 0 to the
 * two-argument callback, then closes the dialog.
 */
package dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function2;

public final class RatingLaterListener implements View.OnClickListener {

    public final Function2 callback;
    public final AlertDialog dialog;

    public RatingLaterListener(RatingResultCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        callback.invoke(false, 0);
        dialog.dismiss();
    }
}
