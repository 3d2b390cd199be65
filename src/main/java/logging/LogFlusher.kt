/*
 * Each call makes a fresh AppEventsLogger on HushApp.app and calls flush on it; nothing is kept
 * between calls.
 */
package logging

import com.facebook.appevents.AppEventsLogger
import com.rentator.executil.base.HushApp

/** Sends the app events logged so far at once, rather than at the logger's next timed flush. */
object LogFlusher {

    fun flush() {
        AppEventsLogger.newLogger(HushApp.app).flush()
    }
}
