/*
 * Sends each line that OkHttp's logging interceptor emits to the debug log under one fixed tag.
 */
package app.tba

import dialog.AppUtils
import okhttp3.logging.HttpLoggingInterceptor

// The TBA client's HTTP log: each line of a request and its answer goes to AppUtils.logDebug.
class ContentInterceptor : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        AppUtils.logDebug("hush_tba_log", message)
    }
}
