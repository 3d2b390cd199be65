/*
 * Starts all reporting in one coroutine on the main dispatcher and keeps its Job in job. Inside
 * it, checkLocalCache runs for every position in turn. The first-open upload runs only while the
 * stored flag is false, and the session upload comes last.
 */
package sdk

import android.app.Application
import app.tba.FirstOpenUploader
import app.tba.SessionUploader
import com.rentator.executil.base.HushApp
import com.rentator.executil.entity.HushTbaPosition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Starts the TBA reporting: each position's queued-upload loop, the first-open upload until
// hush_first_open_end is set, and the session loop.
object SdkInitializer {
    lateinit var app: Application
    var job: Job? = null

    // Runs on the main thread once HushApp.onCreate has returned, when the store is open.
    fun init(app: Application) {
        // Assigned before the launch, because reading the lateinit app before assignment throws.
        this.app = app
        job = GlobalScope.launch(Dispatchers.Main) {
            HushTbaPosition.values().forEach { it.checkLocalCache() }
            if (!HushApp.mmkv.decodeBool("hush_first_open_end", false)) {
                // A child launch, so the first-open upload runs alongside rather than before
                // uploadSession, and job completes only after it too.
                launch { FirstOpenUploader.block() }
            }
            SessionUploader.uploadSession()
        }
    }
}
