/*
 * Describes one selectable genotype option with a title, description and price in micros, and
 * tests a two-letter genotype against the option's own genotype.
 */
package com.garlelia.genomapp.model;

public class GenotypeOption {
    private final String title;
    private final String description;
    private final String genotype;
    private final int priceMicros;

    public GenotypeOption(String title, String description, String genotype, int priceMicros) {
        this.title = title;
        this.description = description;
        this.genotype = genotype;
        this.priceMicros = priceMicros;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getPriceMicros() {
        return this.priceMicros;
    }

    public boolean matchesGenotype(String genotype) {
        // True when at least one letter matches.
        return countMatchingAlleles(genotype) > 0;
    }

    /**
     * Compares the first letter of this option's genotype with both letters of the argument: with
     * own genotype "AG", "AA" counts 2, "GA" counts 1, "GG" counts 0. The argument needs two
     * characters, or charAt throws StringIndexOutOfBoundsException.
     */
    public short countMatchingAlleles(String genotype) {
        short matches = 0;
        char myAllele1 = this.genotype.charAt(0);
        char yourAllele1 = genotype.charAt(0);
        char yourAllele2 = genotype.charAt(1);

        if (myAllele1 == yourAllele1) {
            matches++;
        }

        if (myAllele1 == yourAllele2) {
            matches++;
        }

        return matches;
    }

}
