/*
 * Writer that collects all output in an in-memory StringBuilder and returns it from toString. The
 * constructor's size is only the builder's initial capacity, and the builder grows past it. close
 * and flush do nothing, so the writer stays usable after close.
 */
package io;

import java.io.Serializable;
import java.io.Writer;

public class StringBuilderWriter extends Writer implements Serializable {
    private final StringBuilder buffer;

    public StringBuilderWriter(int size) {
        buffer = new StringBuilder(size);
    }

    @Override
    public String toString() {
        return buffer.toString();
    }

    @Override
    public void write(String str) {
        // A null string or array is ignored without error. By contrast, append with a null
        // CharSequence adds the text null, as StringBuilder does.
        if (str != null) {
            buffer.append(str);
        }
    }

    @Override
    public void write(char[] chars, int offset, int length) {
        if (chars != null) {
            buffer.append(chars, offset, length);
        }
    }

    @Override
    public Writer append(char c) {
        buffer.append(c);
        return this;
    }

    @Override
    public Writer append(CharSequence csq) {
        buffer.append(csq);
        return this;
    }

    @Override
    public Writer append(CharSequence csq, int start, int end) {
        buffer.append(csq, start, end);
        return this;
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }
}
