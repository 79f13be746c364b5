package app.json;

/**
 * A strategy for reading JSON numbers.
 */
public interface ToNumberStrategy {

    /**
     * Reads one number from the reader. Implementations choose the returned Number type.
     */
    Number readNumber(b7.a_2 in);
}
