package app.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.preference.PreferenceManager;

import app.analytics.CrashLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LargeBundleHelper {
  
  private static int getBundleSize(Bundle bundle) {
    Parcel parcel = Parcel.obtain();
    // The size is measured by flattening the bundle into a Parcel, the same form used to pass it
    // between components. recycle() returns the Parcel to the pool.
    parcel.writeBundle(bundle);
    int size = parcel.dataSize();
    parcel.recycle();
    return size;
  }
  
  public static boolean hasSafeDataFlag(Bundle bundle) {
    return bundle.containsKey("is_sending_data_safe");
  }
  
  /**
   * Prepare bundle for sending - if it's too large,
   * store the serialized data in the preferences and
   * return a bundle that only carries a flag instead
   * 
   * @param context Context
   * @param bundle Bundle
   * @return Bundle
   */
  public static Bundle prepareBundle(Context context, Bundle bundle) {
    int parcelSize = getBundleSize(bundle);
    CrashLogger.logGenome("=======>SIZE OF SENDING DATA: " + parcelSize + " BYTES");
    // Above 500,000 bytes the bundle's keys and values are stored as JSON in preferences, and the
    // receiver gets only the flag. The receiver should check hasSafeDataFlag and then call loadSafeBundle.
    if (parcelSize > 500_000) {
      CrashLogger.logGenome("=======>SENDING SAFELY");    
      Map<String, Object> contents = new HashMap<>();
      for (String key : bundle.keySet()) {
        contents.put(key, bundle.get(key));
      }
      if (storeSafeData(context, new Gson().toJson(contents))) {
        CrashLogger.logGenome("SENDING DATA SAFELY");
        Bundle simpleBundle = new Bundle();
        simpleBundle.putBoolean("is_sending_data_safe", true);
        return simpleBundle;
      }
    }
    return bundle;
  }
  
  private static String getSafeDataFile(Context context) {
    // There is a single preference slot, so each new large bundle overwrites the previous one.
    return PreferenceManager.getDefaultSharedPreferences(context).getString("safe_data_file", "");
  }

  /**
   * Loads the bundle that was stored in the preferences
   * by {@link #prepareBundle(Context, Bundle)}. Its values come back as Gson reads JSON:
   * numbers as Double, lists as ArrayList and objects as maps.
   * 
   * @param context Context
   * @return Bundle
   */
  public static Bundle loadSafeBundle(Context context) {
    String s = getSafeDataFile(context);
    Map<String, Object> contents = new Gson().fromJson(s, new TypeToken<Map<String, Object>>() {}.getType());
    Bundle bundle = new Bundle();
    for (Map.Entry<String, Object> entry : contents.entrySet()) {
      bundle.putSerializable(entry.getKey(), (Serializable) entry.getValue());
    }
    return bundle;
  }
  
  private static boolean storeSafeData(Context context, String data) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("safe_data_file", data).commit();
    return true;
  }
}
