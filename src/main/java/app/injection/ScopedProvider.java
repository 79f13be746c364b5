package app.injection;

import app.di.Provider;

/**
 * Marker type; declares nothing beyond Provider.
 */
public interface ScopedProvider<T> extends Provider<T> {
}
