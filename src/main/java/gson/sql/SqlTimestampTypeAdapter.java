/*
 * Reads and writes java.sql.Timestamp by delegating to whichever adapter the Gson instance has for
 * java.util.Date, converting only at the edges.
 */
package gson.sql;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import app.json.TypeAdapter;
import app.json.TypeAdapterFactory;
import stream.JsonTokenReader;
import stream.JsonTokenWriter;
import types.TypeUtils;

class SqlTimestampTypeAdapter extends TypeAdapter<Timestamp> {
  static final TypeAdapterFactory FACTORY =
      new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeUtils<T> typeToken) {
          if (typeToken.getRawType() == Timestamp.class) {
            // The Date adapter is looked up once, when the factory is asked for Timestamp, and
            // kept for this adapter's lifetime.
            TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(Date.class);
            return (TypeAdapter<T>) new SqlTimestampTypeAdapter(dateTypeAdapter);
          }
          return null;
        }
      };

  private final TypeAdapter<Date> dateTypeAdapter;

  private SqlTimestampTypeAdapter(TypeAdapter<Date> dateTypeAdapter) {
    this.dateTypeAdapter = dateTypeAdapter;
  }

  @Override
  public Timestamp read(JsonTokenReader in) {
    Date date = dateTypeAdapter.read(in);
    // Null from the Date adapter stays null; otherwise the Timestamp is rebuilt from milliseconds
    // alone.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public void write(JsonTokenWriter out, Timestamp value) {
    // Works because Timestamp extends java.util.Date, so it can be written as one.
    dateTypeAdapter.write(out, value);
  }
}
