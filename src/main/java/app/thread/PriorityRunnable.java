package app.thread;

import android.os.Process;

/**
 * Wraps a {@link Runnable} and sets Thread priority for it.
 *
 */
final class PriorityRunnable implements Runnable {

  private final Runnable delegate;

  /**
   * Sets the running thread to default priority before delegating, and does not restore it
   * afterwards.
   */
  @Override
  public final void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
    delegate.run();
  }

  public PriorityRunnable(Runnable runnable, int priority) {
    this.delegate = runnable;
  }
}
