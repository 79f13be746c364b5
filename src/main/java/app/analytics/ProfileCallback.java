/*
 * Callback invoked with a ConsumeResult once a profile has loaded.
 */
package app.analytics;

import app.category.ConsumeResult;

public interface ProfileCallback {
    void onProfileLoaded(ConsumeResult profile);
}
