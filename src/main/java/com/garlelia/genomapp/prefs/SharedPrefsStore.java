/*
 * Backs PrefsStore with the context's default SharedPreferences, writing each value at once.
 */
package com.garlelia.genomapp.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPrefsStore implements PrefsStore {

  @Override
  public void setBoolean(Context context, String key, boolean value) {
    // commit writes synchronously; its boolean result is not used.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
  }

  @Override
  public void setInt(Context context, String key, int value) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
  }

  @Override
  public int getInt(Context context, String key) {
    // A missing key reads as 0.
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
  }
}
