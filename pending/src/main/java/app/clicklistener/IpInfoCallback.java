package app.clicklistener;

import java.io.IOException;

import dialog.AppUtils;

/**
 * Resumes the continuation exactly once per path: with the value read from the body when the
 * response counts as a success, with an empty string otherwise.
 */
public final class IpInfoCallback implements vc.e_2 {
    public final nc.i_2<String> continuation;

    public IpInfoCallback(nc.j_2 cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onFailure(vc.d_2 call, IOException iOException) {
        ec.j_2.e("call", call);
        this.continuation.e("", IpInfoErrorHandler.INSTANCE);
    }

    @Override
    public final void onResponse(vc.d_2 call, vc.x_2 response) {
        vc.z_2 responseBody = response.A;
        // With a null body d is null, and String.valueOf turns it into the text "null", which a
        // 200 response then passes on.
        String d = responseBody != null ? responseBody.d() : null;
        int i = AppUtils.gradeTimesCache;
        AppUtils.logDebug("hush_ip_info", String.valueOf(d));
        // Only exactly 200 counts as success; any other value, such as 204, resumes with "".
        boolean z = response.d == 200;
        nc.i_2<String> continuation = this.continuation;
        if (z) {
            continuation.e(String.valueOf(d), IpInfoSuccessHandler.INSTANCE);
        } else {
            continuation.e("", IpInfoEmptyHandler.INSTANCE);
        }
    }
}
