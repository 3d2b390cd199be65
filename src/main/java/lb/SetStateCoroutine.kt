/*
 * Function object shaped like a suspend block. invoke ignores its scope and continuation, calls
 * the notifier's stateChanged with the stored state and message, and returns Unit, so it finishes
 * without suspending.
 */
package lb

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine that VpnServiceController.setState launches: it tells the listeners the new state. */
class SetStateCoroutine(
    private val notifier: StateNotifier,
    private val state: ConnectionState,
    private val message: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        notifier.stateChanged(state, message)
        return Unit
    }
}
