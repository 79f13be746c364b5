package app.json;

/**
 * Decides whether reflection access is allowed for a class.
 */
public interface ReflectionAccessFilter {
    /**
     * Result of {@link ReflectionAccessFilter#check(Class)}.
     */
    enum FilterResult {
        /**
         * check returns exactly one of these four outcomes for each queried class.
         */
        ALLOW,

        INDECISIVE,

        BLOCK_INACCESSIBLE,

        BLOCK_ALL,
    }

    /**
     * Determines whether reflection access for the given {@code Class} instance is allowed.
     *
     * @return Whether reflection access is allowed.
     * @see FilterResult
     */
    FilterResult check(Class<?> rawType);
}
