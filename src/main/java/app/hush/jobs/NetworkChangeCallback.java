/*
 * Reacts to a network becoming available by starting the ping utility and enqueuing an IP lookup,
 * whose IpLocationCallback may call launchCheck. launchCheck runs ChinaIpCheck as a
 * fire-and-forget coroutine in GlobalScope on the default dispatcher.
 */
package app.hush.jobs;

import android.net.ConnectivityManager;
import android.net.Network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import countdown.time.PingUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public static final void launchCheck(NetworkChangeCallback callback) {
        // Throws NullPointerException when callback is null.
        callback.getClass();
        ChinaIpCheck block = new ChinaIpCheck(null);
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        // Start mode 1 is the default start, 2 is lazy
        int start = 1;
        CoroutineContext combined = CoroutineContextKt.newCoroutineContext(GlobalScope.INSTANCE, context);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // GlobalScope with an empty context carries no interceptor, so the Default dispatcher is
        // added here.
        if (combined != dispatcher && combined.get(ContinuationInterceptor.Key) == null) {
            combined = combined.plus(dispatcher);
        }
        Job coroutine;
        if (start == 2) {
            coroutine = BuildersKt.launch(GlobalScope.INSTANCE, combined, CoroutineStart.LAZY, block);
        } else {
            coroutine = BuildersKt.launch(GlobalScope.INSTANCE, combined, CoroutineStart.DEFAULT, block);
        }
        coroutine.start();
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        PingUtil.startPing();
        // A new OkHttpClient is built for each availability event.
        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        // The lookup address can be overridden with the hush.ip_lookup_url system property;
        // otherwise the built-in address is used.
        builder.url(System.getProperty("hush.ip_lookup_url", "https://ipinfo.io/json"));
        // The call runs asynchronously, so onAvailable returns before the response arrives.
        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(builder.build()), new IpLocationCallback(this));
    }
}
