/*
 * Repeats a task by scheduling a fresh one-shot run after each runOnce that returns zero or more,
 * and a negative result stops it.
 */
package app.concurrent

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runs its tasks on the given executor, each after its delay, and again for as long as runOnce
 * asks for it.
 */
class TaskQueue(private val executor: ScheduledExecutorService) {
    fun schedule(task: QueuedTask, delayNanos: Long) {
        executor.schedule({
            val next = task.runOnce()
            // Example: runOnce returning 1_000_000 runs the task again one millisecond later, and
            // returning -1 ends it.
            if (next >= 0L) schedule(task, next)
        }, delayNanos, TimeUnit.NANOSECONDS)
    }
}
