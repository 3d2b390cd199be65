package app.hush.jobs;

import com.android.installreferrer.api.InstallReferrerStateListener;

import kotlinx.coroutines.CancellableContinuation;

public final class InstallReferrerListener implements InstallReferrerStateListener {

    public final CancellableContinuation<Boolean> continuation;

    public InstallReferrerListener(CancellableContinuation<Boolean> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // A disconnect is reported as a failed setup.
        // One after the setup was reported (a host that disconnects on endConnection) has nothing
        // left to resume.
        if (this.continuation.isActive())
            this.continuation.resume(Boolean.FALSE, ReferrerDisconnectHandler.instance);
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // Only response code 0 counts as success; any other code resumes with false.
        this.continuation.resume(Boolean.valueOf(responseCode == 0), ReferrerSetupHandler.instance);
    }
}
