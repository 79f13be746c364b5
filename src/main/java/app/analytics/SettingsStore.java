/*
 * Read access to the stored profile, the language setting and an enabled flag.
 */
package app.analytics;

import app.category.SnpRecord;

public interface SettingsStore {
    SnpRecord getProfile();

    String getLanguage();
    void setLanguage(String language);

    boolean isEnabled();
}
