/*
 * Immutable holder for the four localized texts of one category: short description, long
 * description, subtitle and disclaimer. All four are set once in the constructor and read through
 * getters.
 */
package app.category;

import androidx.annotation.NonNull;

public class CategoryTexts {
    private final String shortDescription;
    private final String longDescription;
    private final String subtitleDescription;
    private final String disclaimerDescription;

    /**
     * Arguments come in the order short, long, subtitle, disclaimer. None is checked for null, so
     * a null argument comes back unchanged from its getter.
     */
    public CategoryTexts(String shortDescr, String longDescr, String subtitleDescr, String disclDescr) {
        this.shortDescription = shortDescr;
        this.longDescription = longDescr;
        this.subtitleDescription = subtitleDescr;
        this.disclaimerDescription = disclDescr;
    }

    public String getDisclaimerDescription () {
        return this.disclaimerDescription;
    }

    public String getLongDescription () {
        return this.longDescription;
    }

    public String getShortDescription () {
        return this.shortDescription;
    }

    public String getSubtitleDescription () {
        return this.subtitleDescription;
    }

    @NonNull
    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as null.
        return "CategoryTexts{" + "shortDescription=\'" + shortDescription + '\'' + ", longDescription=\'" + longDescription + '\'' + ", subtitleDescription=\'" + subtitleDescription + '\'' + ", disclaimerDescription=\'" + disclaimerDescription + '\'' + '}';
    }
}
