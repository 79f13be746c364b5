// Stand-in for the AndroidX data-binding runtime (not served by the registry): the base adapters' BR.
package androidx.databinding.library.baseAdapters;

public class BR {
    /** Property id meaning "every property" of an observable. */
    public static final int _all = 0;
}
