/*
 * Immutable pair of a count and an enabled flag, both fixed at construction.
 */
package app.category;

public class CountedFlag {

    final int count;
    final boolean enabled;

    public CountedFlag(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }

}
