/*
 * Immutable holder for the four texts of one category, set once in the constructor and read
 * through getters; toString prints all four, each quoted.
 */
package com.garlelia.genomapp.model;

public class CategoryTexts {
    private final String shortDescription;
    private final String longDescription;
    private final String subtitleDescription;
    private final String disclaimerDescription;

    /**
     * Parameter order matters: CategoryTextProvider passes short description, long description,
     * subtitle, then disclaimer, and since all four are strings a swap would compile and silently
     * mislabel the texts.
     */
    public CategoryTexts(String shortDescription, String longDescription, String subtitleDescription, String disclaimerDescription) {
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.subtitleDescription = subtitleDescription;
        this.disclaimerDescription = disclaimerDescription;
    }

    public String getDisclaimerDescription() {
        return disclaimerDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSubtitleDescription() {
        return subtitleDescription;
    }

    @Override
    public String toString() {
        return "CategoryTexts{" +
                "shortDescription='" + shortDescription + '\'' +
                ", longDescription='" + longDescription + '\'' +
                ", subtitleDescription='" + subtitleDescription + '\'' +
                ", disclaimerDescription='" + disclaimerDescription + '\'' +
                '}';
    }
}
