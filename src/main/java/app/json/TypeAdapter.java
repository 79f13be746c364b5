package app.json;

import com.google.gson.JsonIOException;

import java.io.IOException;

/**
 * Converts Java objects to and from JSON.
 */
public abstract class TypeAdapter<T> {

    /**
     * Returns an adapter that handles null itself and passes every other value on to this adapter.
     */
    public final TypeAdapter<T> nullSafe() {
        // The wrapped adapter's read is never called when the next token is NULL, and its write is
        // never called with null.
        return new TypeAdapter<T>() {

            @Override
            public T read(b7.a_2 jsonReader) {
                if (jsonReader.g0() == b7.b_2.NULL) {
                    jsonReader.S();
                    return null;
                }
                return TypeAdapter.this.read(jsonReader);
            }

            @Override
            public void write(b7.c_2 jsonWriter, T value) {
                if (value == null) {
                    jsonWriter.F();
                } else {
                    TypeAdapter.this.write(jsonWriter, value);
                }
            }
        };
    }

    /*
     * @param value the Java object to convert
     * @return the converted JSON tree
     */
    public final ObservableString toJsonTree(T value) {
        try {
            // nothing below declares IOException, this keeps the catch legal
            if (false) {
                throw (IOException) null;
            }
            w6.g_2 jsonWriter = new w6.g_2();
            write(jsonWriter, value);
            return jsonWriter.l0();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * toJsonTree calls this with whatever value it was given, including null.
     */
    public abstract void write(b7.c_2 jsonWriter, T value);

    /**
     * method to read an object from json
     *
     * @param jsonReader the json object source
     */
    public abstract T read(b7.a_2 jsonReader);

}
