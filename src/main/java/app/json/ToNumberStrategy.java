package app.json;

/**
 * A strategy for reading JSON numbers.
 */
public interface ToNumberStrategy {

    /**
     * Reads one number from the reader. Implementations choose the returned Number type.
     */
    Number readNumber(com.google.gson.stream.JsonReader in);
}
