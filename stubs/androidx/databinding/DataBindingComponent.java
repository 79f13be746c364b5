// Stand-in for the AndroidX data-binding runtime (not served by the registry): DataBindingComponent.
package androidx.databinding;

/**
 * The component passed to bindings and mappers. The app declares no instance binding adapters, so it
 * carries nothing; bindings only pass it along.
 */
public interface DataBindingComponent {
}
