package app.thread;

import android.os.Process;

/**
 * Wraps a {@link Runnable} and sets Thread priority for it.
 *
 */
final class PriorityRunnable implements Runnable {

  private final Runnable delegate;
  private final int priority;

  /**
   * Sets the running thread to the requested priority before delegating, and does not restore it
   * afterwards.
   */
  @Override
  public final void run() {
    Process.setThreadPriority(priority);
    delegate.run();
  }

  public PriorityRunnable(Runnable runnable, int priority) {
    this.delegate = runnable;
    this.priority = priority;
  }
}
