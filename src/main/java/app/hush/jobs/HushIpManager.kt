/*
 * Shows a long toast on the main thread, waits three seconds so it can be read, then exits through
 * HushServerManager.
 */
package app.hush.jobs

import android.widget.Toast
import com.rentator.executil.base.HushApp
import countdown.time.HushServerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object HushIpManager {

    fun CoroutineScope.chinaIP() {
        launch {
            // The toast needs the main thread, while the delay and exit stay on the caller's
            // dispatcher.
            launch(Dispatchers.Main) {
                Toast.makeText(HushApp.app, "The laws and policies of Chinese Mainland do not support the use of VPN", Toast.LENGTH_LONG).show()
            }
            delay(3000)
            HushServerManager.exitApp()
        }
    }

}
