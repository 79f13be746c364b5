package review;

public abstract class ReviewTask implements Runnable {
    private final b3.i_2 completer;

    public final void notifyError(Exception bundle) {
        b3.i_2 completer = this.completer;
        if (completer != null) {
            completer.d(bundle);
        }
    }

    @Override
    public final void run() {
        // Exceptions from execute go to the completer instead of escaping the running thread.
        // Without a completer they are dropped.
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

    public ReviewTask(b3.i_2 completer) {
        this.completer = completer;
    }

    final b3.i_2 getCompleter() {
        return this.completer;
    }
}
