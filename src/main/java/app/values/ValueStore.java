package app.values;

import app.tasks.ReviewTask;

public interface ValueStore {
    ReviewTask<String> fetchValue();
    void addListener(ValueListener valueListener);
    String getValue();

    /**
     * Callback type accepted by addListener; it receives a String value.
     */
    interface ValueListener {
        void onValue(String value);
    }
}
