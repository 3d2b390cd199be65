/*
 * Holds the Application and the main activity class that init sets. start launches one coroutine
 * on the main thread that runs the referrer check and then the server-pool fetch, in that order,
 * and keeps its Job.
 */
package launcher

import android.app.Activity
import android.app.Application
import app.hush.jobs.HushReferrer
import com.rentator.executil.base.HushApp
import countdown.time.ServerPoolManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

// Starts the app's own start-up jobs that nothing else starts: the install-referrer check and the
// server pool fetch (SdkInitializer starts the TBA jobs).
object AppLauncher {
    /**
     * lateinit: reading app or mainActivity before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: Application
    lateinit var mainActivity: KClass<out Activity>
    var job: Job? = null

    fun init(app: Application, mainActivity: KClass<out Activity>) {
        this.app = app
        this.mainActivity = mainActivity
    }

    // Runs on the main thread once HushApp.onCreate has returned, when the store is open.
    fun start() {
        // GlobalScope, so the work is not tied to any screen. A second start replaces the
        // reference in job without cancelling the first coroutine.
        job = GlobalScope.launch(Dispatchers.Main) {
            // The stored flag, read as false when absent, skips the referrer check once it is set.
            if (!HushApp.mmkv.decodeBool("hush_referrer_end", false)) {
                HushReferrer.connect()
            }
            // Runs after connect returns, or straight away when the check was skipped.
            ServerPoolManager.fetchServerInfo()
        }
    }
}
