package app.category;

import android.os.Bundle;

import java.util.List;

/**
 * Holds a bundle list, a list of bundle groups and three display flags. Both lists are stored and
 * returned as passed in, not copied.
 */
public class BundleGroups {

    final List<Bundle> bundles;
    final List<List<Bundle>> bundleGroups;
    final boolean expanded;
    final boolean selectable;
    final boolean visible;

    public BundleGroups(List<Bundle> bundles, List<List<Bundle>> bundleGroups, boolean expanded, boolean selectable, boolean visible) {
        this.bundles = bundles;
        this.bundleGroups = bundleGroups;
        this.expanded = expanded;
        this.selectable = selectable;
        this.visible = visible;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isVisible() {
        return visible;
    }

    public List<Bundle> getBundles() {
        return bundles;
    }

    public List<List<Bundle>> getBundleGroups() {
        return bundleGroups;
    }

}
