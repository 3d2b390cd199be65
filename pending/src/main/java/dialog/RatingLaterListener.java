package dialog;

import android.view.View;

import androidx.appcompat.app.b_2;

import dc.p_2;

/**
 * Reports false with 0 and then dismisses, the same pair RatingCancelListener passes.
 */
public final class RatingLaterListener implements View.OnClickListener {

    public final p_2 callback;
    public final b_2 dialog;

    public RatingLaterListener(RatingResultCallback callback, b_2 dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        p_2 callback = this.callback;
        b_2 dialog = this.dialog;
        callback.invoke(false, 0);
        dialog.dismiss();
    }
}
