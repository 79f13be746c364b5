package firebase.appname;

import com.google.firebase.m_2;

public final class AppNameUtils {
  /**
   * Returns options.e() unchanged; this class adds no checks of its own.
   */
  public static String getAppName(m_2 options) {
    return options.e();
  }
}
