/*
 * Chainable writer that accepts a string or a boolean flag on each call.
 */
package app.writer;

public interface PropertyWriter {
    PropertyWriter putString(String value);

    PropertyWriter putFlag(boolean value);
}
