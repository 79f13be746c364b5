/*
 * Callback that delivers a single int value to its caller.
 */
package app.analytics;

public interface IntCallback {
    void onValue(int value);
}
