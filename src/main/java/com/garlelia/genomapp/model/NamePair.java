/*
 * Immutable pair of two strings exposed as first and second, with package-private fields also
 * readable within the package.
 */
package com.garlelia.genomapp.model;

public class NamePair {
    final String first;
    final String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
