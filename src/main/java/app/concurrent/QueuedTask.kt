/*
 * Base for queued work: subclasses supply runOnce, and toString returns the name so that printing
 * a task shows it.
 */
package app.concurrent

/**
 * A unit of work that a [TaskQueue] runs. runOnce returns the delay in nanoseconds before the task
 * runs again, or -1 when it is done.
 */
abstract class QueuedTask(val name: String, val cancelable: Boolean = true) {
    abstract fun runOnce(): Long

    override fun toString(): String = name
}
