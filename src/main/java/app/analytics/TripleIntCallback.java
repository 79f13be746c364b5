/*
 * Callback that delivers three int values in one call.
 */
package app.analytics;

public interface TripleIntCallback {
    void onTriple(int first, int second, int third);
}
