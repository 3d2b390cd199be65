package app.hush.jobs;

import android.net.ConnectivityManager;
import android.net.Network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import context.ContinuationInterceptor;
import context.CoroutineContext;
import context.EmptyCoroutineContext;
import core.Unit;
import coroutines.AbstractCoroutine;
import coroutines.CoroutineContextKt;
import coroutines.Dispatchers;
import coroutines.LazyStandaloneCoroutine;
import coroutines.StandaloneCoroutine;
import countdown.time.PingUtil;
import http.OkHttpClient;
import http.Request;
import scheduling.DefaultScheduler;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    /**
     * Calling getClass on a null callback throws, so a callback is required.
     */
    public static final void launchCheck(NetworkChangeCallback callback) {
        callback.getClass();
        ChinaIpCheck block = new ChinaIpCheck(null);
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        // Start mode 1 is the default start, 2 is lazy
        int start = 1;
        CoroutineContext combined = CoroutineContextKt.foldCopies(context, context, true);
        DefaultScheduler dispatcher = Dispatchers.Default;
        // The empty context has no interceptor, so the check always runs on the default
        // dispatcher.
        if (combined != dispatcher && combined.get(ContinuationInterceptor.Key.INSTANCE) == null) {
            combined = combined.plus(dispatcher);
        }
        AbstractCoroutine<Unit> coroutine;
        // start is fixed at 1 here, so the lazy branch is never taken.
        if (start == 2) {
            coroutine = new LazyStandaloneCoroutine(combined, block);
        } else {
            coroutine = new StandaloneCoroutine(combined, true);
        }
        coroutine.start(start, coroutine, block);
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        PingUtil pingUtil = PingUtil.INSTANCE;
        PingUtil.startPing();
        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url("https://ipinfo.io/json");
        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(builder.build()), new IpLocationCallback(this));
    }
}
