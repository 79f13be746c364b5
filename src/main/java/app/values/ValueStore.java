/*
 * Declares access to one string value: fetched as a Task, read directly, or pushed to listeners.
 */
package app.values;

import com.google.android.gms.tasks.Task;

public interface ValueStore {
    Task<String> fetchValue();
    void addListener(ValueListener valueListener);
    String getValue();

    interface ValueListener {
        void onValue(String value);
    }
}
