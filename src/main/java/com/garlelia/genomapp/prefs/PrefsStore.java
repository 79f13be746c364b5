/*
 * Stores booleans and ints and reads ints by key, each call given a Context.
 */
package com.garlelia.genomapp.prefs;

import android.content.Context;

public interface PrefsStore {

  void setBoolean(Context context, String key, boolean value);

  void setInt(Context context, String key, int value);

  int getInt(Context context, String key);

}
