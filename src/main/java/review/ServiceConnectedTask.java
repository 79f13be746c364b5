/*
 * Runs when the review service connection delivers its binder. It stores the service interface in
 * the manager, marks the manager connected and clears the connecting flag.
 */
package review;

import android.os.IBinder;

final class ServiceConnectedTask extends ReviewTask {
    final ReviewServiceConnection owner;

    final IBinder binder;

    ServiceConnectedTask(ReviewServiceConnection connection, IBinder iBinder) {
        super();
        this.owner = connection;
        this.binder = iBinder;
    }

    @Override
    public final void execute() {
        ReviewManager.setService(this.owner.manager, ReviewServiceStub.asInterface(this.binder));
        ReviewManager.markConnected(this.owner.manager);
        ReviewManager.setConnecting(this.owner.manager, false);
        // Queued tasks run only after the service and flags are set, so each one sees a connected
        // manager. The queue is cleared after the loop, not inside it, so the collection is not
        // changed while it is being iterated.
        for (Runnable runnable : ReviewManager.getPendingTasks(this.owner.manager)) {
            runnable.run();
        }
        ReviewManager.getPendingTasks(this.owner.manager).clear();
    }
}
