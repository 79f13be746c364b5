package firebase.appname;

import com.google.firebase.FirebaseOptions;

public final class AppNameUtils {
  /**
   * Returns options.getApplicationId() unchanged; this class adds no checks of its own.
   */
  public static String getAppName(FirebaseOptions options) {
    return options.getApplicationId();
  }
}
