/*
 * Contract for reading a SnpRecord, setting a password key and reporting enabled state.
 */
package com.garlelia.genomapp.backend;

import com.garlelia.genomapp.model.SnpRecord;

public interface SettingsStore {
   SnpRecord getSettings();
   void setKey(String password);
   boolean isEnabled();
}
