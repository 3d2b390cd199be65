package dialog;

import android.view.View;

import androidx.appcompat.app.b_2;

import dc.p_2;

public final class RatingCancelListener implements View.OnClickListener {

    public final p_2 callback;
    public final b_2 dialog;

    public RatingCancelListener(RatingResultCallback callback, b_2 dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        p_2 callback = this.callback;
        b_2 dialog = this.dialog;
        // Passes false and 0 exactly like RatingLaterListener, so the callback cannot tell cancel
        // from later.
        callback.invoke(false, 0);
        dialog.dismiss();
    }
}
