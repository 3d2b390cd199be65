package dialog;

import android.view.View;

import androidx.appcompat.app.b_2;

import com.rentator.executil.activity.AddTimeResultCallback;

import dc.l_2;

public final class DenyListener implements View.OnClickListener {

    public final l_2 callback;
    public final b_2 dialog;

    public DenyListener(AddTimeResultCallback function1, b_2 dialog) {
        this.callback = function1;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        l_2 function1 = this.callback;
        b_2 dialog = this.dialog;
        // Passes false before dismissing; ConfirmListener differs only in passing true.
        function1.f(false);
        dialog.dismiss();
    }
}
