/*
 * Stores one text per genotype, in slots 0, 1 and 2 filled from the AA, AG and GG arguments, and
 * returns the text for a slot index.
 */
package com.garlelia.genomapp.model;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class GenotypeDescription {

    private final String[] alleleDescriptions;

    public GenotypeDescription(String descriptionAA, String descriptionAG, String descriptionGG) {
        alleleDescriptions = new String[3];

        alleleDescriptions[0] = descriptionAA;
        alleleDescriptions[1] = descriptionAG;
        alleleDescriptions[2] = descriptionGG;
    }

    @NonNull
    public String getAlleleDescription(short allele) {
        String description = "";
        if (!alleleDescriptions[allele].isEmpty()) {
            description = alleleDescriptions[allele];
        }
        return description;
    }

    @Override
    public String toString() {
        return "GenotypeDescription{" +
                "alleleDescription=" + Arrays.toString(alleleDescriptions) +
                '}';
    }
}
