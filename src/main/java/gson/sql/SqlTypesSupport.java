/*
 * Detects at class load whether java.sql is present and, only then, fills the two DateType fields
 * and the three adapter factories; otherwise all five stay null, so callers check
 * sqlTypesSupported first.
 */
package gson.sql;

import java.sql.Date;
import java.sql.Timestamp;

import dates.DateType;
import app.json.TypeAdapterFactory;

public final class SqlTypesSupport {
  public static final boolean sqlTypesSupported;

  static {
    boolean sqlTypesSupportedTmp = false;
    try {
      // Loading by name keeps this class free of a hard link to java.sql, so a runtime without it
      // reaches the catch.
      Class.forName("java.sql.Date");
      sqlTypesSupportedTmp = true;
    } catch (ClassNotFoundException e) {
      // ignore failure, java.sql package is not available
    }
    sqlTypesSupported = sqlTypesSupportedTmp;
  }

  public static DateType<? extends java.util.Date> dateType;
  public static DateType<? extends java.util.Date> timestampType;

  public static TypeAdapterFactory dateAdapterFactory;
  public static TypeAdapterFactory timeAdapterFactory;
  public static TypeAdapterFactory timestampAdapterFactory;

  static {
    // Must stay after the block that sets sqlTypesSupported, because static initializers run in
    // source order.
    if (sqlTypesSupported) {
      // The empty braces create anonymous subclasses of DateType.
      dateType =
          new DateType<Date>(Date.class) {};

      timestampType =
          new DateType<Timestamp>(Timestamp.class) {};

      dateAdapterFactory = SqlDateTypeAdapter.FACTORY;
      timeAdapterFactory = SqlTimeTypeAdapter.FACTORY;
      timestampAdapterFactory = SqlTimestampTypeAdapter.FACTORY;
    } else {
      dateType = null;
      timestampType = null;

      dateAdapterFactory = null;
      timeAdapterFactory = null;
      timestampAdapterFactory = null;
    }
  }
}
