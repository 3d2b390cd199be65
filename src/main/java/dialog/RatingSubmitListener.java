/*
 * Click handler for a rating dialog's submit button: it logs the current star count through
 * FirebaseLogger, reports true with that count to the callback, then dismisses the dialog.
 */
package dialog;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.hush.jobs.FirebaseLogger;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class RatingSubmitListener implements View.OnClickListener {

    public final Function2 callback;
    public final Ref.IntRef number;
    public final AlertDialog dialog;

    public RatingSubmitListener(RatingResultCallback callback, Ref.IntRef intRef, AlertDialog dialog) {
        this.callback = callback;
        this.number = intRef;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // A fresh Ref.IntRef holds 0, so submitting before any star is picked logs "0" and passes
        // 0 to the callback.
        bundle.putString("star", String.valueOf(number.element));
        FirebaseLogger.logEvent(bundle, "hush_review_pop1");
        callback.invoke(true, number.element);
        dialog.dismiss();
    }
}
