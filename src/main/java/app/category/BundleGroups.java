package app.category;

import android.os.Bundle;

import java.util.List;

/**
 * Holds a bundle list, a list of bundle groups and three flags: whether the groups have headers,
 * and whether the pathogenic or the drug warning holds the list back. Both lists are stored and
 * returned as passed in, not copied.
 */
public class BundleGroups {

    final List<Bundle> bundles;
    final List<List<Bundle>> bundleGroups;
    final boolean hasHeaders;
    final boolean pathogenicLocked;
    final boolean pharmaLocked;

    public BundleGroups(List<Bundle> bundles, List<List<Bundle>> bundleGroups, boolean hasHeaders, boolean pathogenicLocked, boolean pharmaLocked) {
        this.bundles = bundles;
        this.bundleGroups = bundleGroups;
        this.hasHeaders = hasHeaders;
        this.pathogenicLocked = pathogenicLocked;
        this.pharmaLocked = pharmaLocked;
    }

    public boolean hasHeaders() {
        return hasHeaders;
    }

    public boolean isPathogenicLocked() {
        return pathogenicLocked;
    }

    public boolean isPharmaLocked() {
        return pharmaLocked;
    }

    public List<Bundle> getBundles() {
        return bundles;
    }

    public List<List<Bundle>> getBundleGroups() {
        return bundleGroups;
    }

}
