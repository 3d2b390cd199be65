/*
 * Click handler that passes true to a fixed callback and dismisses the dialog.
 */
package dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

public final class RatingYesListener implements View.OnClickListener {

    public final Function1 callback;
    public final AlertDialog dialog;

    public RatingYesListener(AlertDialog dialog) {
        // The callback is fixed to NoOpBooleanCallback, so a click has no effect beyond dismissing
        // the dialog.
        this.callback = NoOpBooleanCallback.INSTANCE;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        callback.invoke(true);
        dialog.dismiss();
    }
}
