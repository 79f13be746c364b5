/*
 * Wraps another ReviewTask. Running it calls ReviewManager.runTask with the stored manager and
 * inner task, and any exception goes to the completer given to the superclass.
 */
package review;

final class CallbackTask extends ReviewTask {
    final ReviewManager service;
    final ReviewTask task;

    CallbackTask(ReviewManager manager, b3.i_2 completer, ReviewTask innerTask) {
        super(completer);
        this.service = manager;
        this.task = innerTask;
    }

    @Override
    public final void execute() {
        ReviewManager.runTask(this.service, this.task);
    }
}
