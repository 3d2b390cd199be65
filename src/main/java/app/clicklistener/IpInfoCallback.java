/*
 * Bridges an asynchronous OkHttp request into a suspended coroutine by resuming continuation with
 * text. A 200 response resumes with the body string; any other code and any transport failure
 * resume with an empty string.
 */
package app.clicklistener;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import dialog.AppUtils;

public final class IpInfoCallback implements Callback {
    public final CancellableContinuation<String> continuation;

    public IpInfoCallback(CancellableContinuation<String> cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        // The second argument is the handler run if the coroutine was already cancelled; here it
        // ignores the cause.
        this.continuation.resume("", IpInfoErrorHandler.INSTANCE);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        ResponseBody responseBody = response.body();
        // The body is read and logged before the status check, even for non-200 codes; a null body
        // on a 200 resumes with the text "null" via String.valueOf.
        String d = responseBody != null ? responseBody.string() : null;
        AppUtils.logDebug("hush_ip_info", String.valueOf(d));
        boolean z = response.code() == 200;
        if (z) {
            this.continuation.resume(String.valueOf(d), IpInfoSuccessHandler.INSTANCE);
        } else {
            this.continuation.resume("", IpInfoEmptyHandler.INSTANCE);
        }
    }
}
