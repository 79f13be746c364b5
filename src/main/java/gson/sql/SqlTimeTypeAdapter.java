/*
 * Converts java.sql.Time to and from a 12-hour JSON string in the pattern hh:mm:ss a, mapping JSON
 * null to Java null both ways; FACTORY matches only the exact Time class.
 */
package gson.sql;

import com.google.gson.JsonSyntaxException;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.Gson;
import app.json.TypeAdapter;
import app.json.TypeAdapterFactory;
import stream.JsonTokenReader;
import stream.JsonTokenType;
import stream.JsonTokenWriter;
import types.TypeUtils;

final class SqlTimeTypeAdapter extends TypeAdapter<Time> {
  static final TypeAdapterFactory FACTORY =
      new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeUtils<T> typeToken) {
          // Identity comparison on the raw type, so subclasses of Time get null.
          return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
        }
      };

  /**
   * hh counts 1 to 12, so 13:05 is written as 01:05:00 followed by the PM marker from a; without
   * that marker, morning and afternoon times would read back the same. Calls lock on this because
   * SimpleDateFormat is not meant for concurrent use.
   */
  private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

  private SqlTimeTypeAdapter() {}

  @Override
  public Time read(JsonTokenReader in) {
    if (in.peek() == JsonTokenType.NULL) {
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    try {
      synchronized (this) {
        Date date = format.parse(s);
        return new Time(date.getTime());
      }
    } catch (ParseException e) {
      // A string that does not match the pattern fails with the reader's path in the message and
      // the parse error attached.
      throw new JsonSyntaxException(
          "Failed parsing '" + s + "' as SQL Time; at path " + in.getPath(), e);
    }
  }

  @Override
  public void write(JsonTokenWriter out, Time value) {
    if (value == null) {
      out.nullValue();
      return;
    }
    String timeString;
    synchronized (this) {
      timeString = format.format(value);
    }
    out.value(timeString);
  }
}
