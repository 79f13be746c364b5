/*
 * Caches the first value a wrapped Provider returns and hands that same value to every later
 * get(). wrap skips wrapping when it is given a CachingProvider already. get uses double-checked
 * locking on a volatile field, with a private sentinel marking "not yet computed" so that a null
 * result is cached too. Once a value is stored, the delegate reference is dropped.
 */
package app.injection;

import javax.inject.Provider;

public final class CachingProvider<T> implements Provider<T> {

    /**
     * Unique sentinel that no delegate can return, so a cached null still counts as initialized.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Object   value = UNINITIALIZED;
    private volatile Provider<T> provider;

    private CachingProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> wrap(P toWrap) {
        java.util.Objects.requireNonNull(toWrap);

        // Returning an existing cache as-is avoids stacking one cache on top of another.
        if (toWrap instanceof CachingProvider) {
            return toWrap;
        } else {
            return new CachingProvider<>(toWrap);
        }
    }

    private static Object checkResult(Object oldValue, Object newValue) {
        final boolean initialized = oldValue != UNINITIALIZED;

        // This only fails when a re-entrant get() inside the delegate already stored a value that
        // differs from the outer call's value.
        if (initialized && oldValue != newValue) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning " +
                                                    "different results: " + oldValue + " & " + newValue + ". This is likely due " +
                                                    "to a circular dependency.");
        } else {
            return newValue;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Fast path: one volatile read and no lock once a value is cached.
        Object readValue = value;

        if (readValue == UNINITIALIZED) {
            synchronized (this) {
                // Read again under the lock, because another thread may have stored the value
                // since the first read.
                readValue = value;

                if (readValue == UNINITIALIZED) {
                    Provider<T> delegate = provider;
                    readValue = delegate.get();
                    // Reads the field rather than readValue because delegate.get() may have
                    // re-entered get() on this thread and stored a value. If that inner call
                    // stored A and this call got B, checkResult throws.
                    value = checkResult(value, readValue);
                    provider = null;
                }
            }
        }

        return (T) readValue;
    }
}
