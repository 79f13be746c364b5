/*
 * Callback reporting a progress message together with an int progress value.
 */
package app.analytics;

public interface ProgressCallback {
    void onProgress(String message, int progress);
}
