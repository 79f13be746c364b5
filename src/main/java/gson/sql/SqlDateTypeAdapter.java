/*
 * Converts java.sql.Date to and from a JSON string in the pattern MMM d, yyyy, mapping JSON null
 * to Java null in both directions; FACTORY hands out the adapter only for that exact class.
 */
package gson.sql;

import com.google.gson.JsonSyntaxException;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import app.json.TypeAdapter;
import app.json.TypeAdapterFactory;
import stream.JsonTokenReader;
import stream.JsonTokenType;
import stream.JsonTokenWriter;
import types.TypeUtils;

final class SqlDateTypeAdapter extends TypeAdapter<Date> {
  static final TypeAdapterFactory FACTORY =
      new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeUtils<T> typeToken) {
          // The check uses ==, so a subclass of java.sql.Date gets null here.
          return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
      };

  /**
   * SimpleDateFormat keeps mutable state while parsing and formatting, so read and write lock on
   * this around each use; it also takes the default locale, so month abbreviations follow the
   * device setting.
   */
  private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateTypeAdapter() {}

  @Override
  public Date read(JsonTokenReader in) {
    if (in.peek() == JsonTokenType.NULL) {
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    try {
      synchronized (this) {
        java.util.Date utilDate = format.parse(s);
        return new Date(utilDate.getTime());
      }
    } catch (ParseException e) {
      // Unparseable text becomes a JsonSyntaxException naming the reader's path, with the
      // ParseException kept as its cause.
      throw new JsonSyntaxException(
          "Failed parsing '" + s + "' as SQL Date; at path " + in.getPath(), e);
    }
  }

  @Override
  public void write(JsonTokenWriter out, Date value) {
    if (value == null) {
      out.nullValue();
      return;
    }
    String dateString;
    synchronized (this) {
      dateString = format.format(value);
    }
    out.value(dateString);
  }
}
