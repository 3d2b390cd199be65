/*
 * Click handler for a dialog's negative button: it passes false to the stored callback, then
 * dismisses the dialog.
 */
package dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rentator.executil.activity.AddTimeResultCallback;

import kotlin.jvm.functions.Function1;

public final class DenyListener implements View.OnClickListener {

    public final Function1 callback;
    public final AlertDialog dialog;

    /**
     * AddTimeResultCallback must be a Function1, since it is assigned to the callback field
     * without a cast.
     */
    public DenyListener(AddTimeResultCallback function1, AlertDialog dialog) {
        this.callback = function1;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        callback.invoke(false);
        dialog.dismiss();
    }
}
