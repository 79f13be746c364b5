/*
 * Declares cache storage operations over CacheKey and CacheValue; find and lookup may return null
 * when nothing matches.
 */
package storage;

import javax.annotation.Nullable;

import cache.CacheKey;
import cache.CacheValue;

public interface CacheStore {
    @Nullable
    CacheValue find(CacheKey key);
    void clear();
    void remove(CacheKey key);
    void replace(CacheValue keyToMove, CacheValue key);

    @Nullable
    CacheEntry lookup(CacheValue key);
    void add(DeviceHelper helper);
}
