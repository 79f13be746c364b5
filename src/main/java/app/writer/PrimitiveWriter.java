/*
 * Writes values of several primitive kinds, or any object, to a WriteTarget; each call returns a
 * writer, which allows chaining.
 */
package app.writer;

public interface PrimitiveWriter {
    PrimitiveWriter putObject(WriteTarget target, Object value);

    PrimitiveWriter putLong(WriteTarget target, long value);

    PrimitiveWriter putInt(WriteTarget target, int value);

    PrimitiveWriter putDouble(WriteTarget target, double value);

    PrimitiveWriter putBoolean(WriteTarget target, boolean value);
}
