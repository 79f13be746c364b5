/*
 * Has the same two-argument accept shape as PairConsumer and likewise leaves T unused.
 */
package app.writer;

public interface TypedPairConsumer<T> {
    void accept(Object first, Object second);
}
