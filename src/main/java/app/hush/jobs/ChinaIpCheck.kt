/*
 * Adapts HushIpManager.chinaIP to a suspend function type, so a coroutine builder can launch it
 * with the scope that builder creates.
 */
package app.hush.jobs

import app.hush.jobs.HushIpManager.chinaIP
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The country check's coroutine, launched by NetworkChangeCallback.launchCheck for an address in
// China: HushIpManager's toast, then the app ends after 3 s.
class ChinaIpCheck(completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.chinaIP()
    }
}
