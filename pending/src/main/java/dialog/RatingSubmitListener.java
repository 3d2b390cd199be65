package dialog;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.b_2;

import app.hush.jobs.FirebaseLogger;

import com.google.firebase.analytics.FirebaseAnalytics;

import dc.p_2;

public final class RatingSubmitListener implements View.OnClickListener {

    public final p_2 callback;
    public final ec.p_2 number;
    public final b_2 dialog;

    public RatingSubmitListener(RatingResultCallback callback, ec.p_2 intRef, b_2 dialog) {
        this.callback = callback;
        this.number = intRef;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        p_2 callback = this.callback;
        ec.p_2 intRef = this.number;
        b_2 dialog = this.dialog;
        FirebaseAnalytics firebaseAnalytics = FirebaseLogger.analytics;
        Bundle bundle = new Bundle();
        // The count is read at click time, so it reflects the last star tapped; it is logged as a
        // string under "star".
        bundle.putString("star", String.valueOf(intRef.a));
        rb.j_2 unit = rb.j_2.a;
        // Logging runs before the callback, so the event is logged even if the callback throws.
        FirebaseLogger.logEvent(bundle, "hush_review_pop1");
        callback.invoke(true, intRef.a);
        dialog.dismiss();
    }
}
