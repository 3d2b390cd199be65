/*
 * Click handler for a dialog's affirmative button: it reports true to the stored callback, then
 * dismisses the dialog.
 */
package dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rentator.executil.activity.AddTimeResultCallback;

import kotlin.jvm.functions.Function1;

public final class ConfirmListener implements View.OnClickListener {

    public final Function1 callback;
    public final AlertDialog dialog;

    public ConfirmListener(AddTimeResultCallback function1, AlertDialog dialog) {
        this.callback = function1;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The callback runs before dismiss, so an exception thrown by the callback leaves the
        // dialog showing.
        callback.invoke(true);
        dialog.dismiss();
    }
}
