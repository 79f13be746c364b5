/*
 * Runnable base for review work: run calls the subclass's execute and turns any Exception into a
 * failure of the TaskCompletionSource through trySetException. Tasks built with the no-argument
 * constructor have no completer, so their exceptions are caught and dropped.
 */
package review;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ReviewTask implements Runnable {
    private final TaskCompletionSource completer;

    public final void notifyError(Exception exception) {
        TaskCompletionSource completer = this.completer;
        if (completer != null) {
            completer.trySetException(exception);
        }
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            notifyError(e);
        }
    }

    ReviewTask() {
        this.completer = null;
    }

    protected abstract void execute();

    public ReviewTask(TaskCompletionSource completer) {
        this.completer = completer;
    }

    final TaskCompletionSource getCompleter() {
        return this.completer;
    }
}
