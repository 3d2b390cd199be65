package dialog;

import android.view.View;

import androidx.appcompat.app.b_2;

import dc.l_2;

public final class RatingYesListener implements View.OnClickListener {

    public final l_2 callback;
    public final b_2 dialog;

    public RatingYesListener(b_2 dialog) {
        // The callback is always NoOpBooleanCallback, so the true passed on click has no effect
        // and the click only dismisses.
        this.callback = NoOpBooleanCallback.INSTANCE;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        l_2 function1 = this.callback;
        b_2 dialog = this.dialog;
        function1.f(true);
        dialog.dismiss();
    }
}
