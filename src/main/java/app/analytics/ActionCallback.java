/*
 * Callback for reporting an index, a text message and completion.
 */
package app.analytics;

public interface ActionCallback {
    void onIndex(int index);
    void onText(String message);

    void onDone();
}
