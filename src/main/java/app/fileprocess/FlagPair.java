/*
 * Holds an immutable pair of visible and enabled booleans, fixed in the constructor and read only
 * through the getters.
 */
package app.fileprocess;

public class FlagPair {

    final boolean visible;
    final boolean enabled;

    public FlagPair(boolean visible, boolean enabled) {
        this.visible = visible;
        this.enabled = enabled;
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean getEnabled() {
        return enabled;
    }

}
