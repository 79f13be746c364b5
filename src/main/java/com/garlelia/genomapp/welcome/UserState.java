/*
 * Pairs the two flags refreshUserState computes: whether a new database was flagged, and whether
 * the current file's owner equals the stored username.
 */
package com.garlelia.genomapp.welcome;

public class UserState {
    boolean nameMatches;
    boolean hasProfile;

    public UserState(boolean hasProfile, boolean nameMatches) {
        this.hasProfile = hasProfile;
        this.nameMatches = nameMatches;
    }

    public boolean getNameMatches() {
        return nameMatches;
    }

    public boolean getHasProfile() {
        return hasProfile;
    }
}
