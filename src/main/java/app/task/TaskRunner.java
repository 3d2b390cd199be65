/*
 * Declares run, which takes a Task producing a T and returns a T.
 */
package app.task;

public interface TaskRunner {
    <T> T run(Task<T> task);

    interface Task<T> {
        T call();
    }
}
