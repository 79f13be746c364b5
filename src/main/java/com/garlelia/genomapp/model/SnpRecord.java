/*
 * Mutable holder for one SNP record of rs id, chromosome, position and genotype, all strings, set
 * together by setSnp and checked by isValid.
 */
package com.garlelia.genomapp.model;

public class SnpRecord {
    private String rsId;
    private String chromosome;
    private String position;
    private String genotype;

    public String getChromosome() { return chromosome; }

    public String getGenotype() {
        return genotype;
    }

    public String getPosition() { return position; }

    public String getRsId() { return rsId; }


    public void setSnp(String rsId, String chromosome, String position, String genotype) {
        this.rsId = rsId;
        this.chromosome = chromosome;
        this.position = position;
        this.genotype = genotype;
    }

    /**
     * Both checks use String.matches, which must match the whole string; calling before setSnp
     * throws NullPointerException because the fields start null.
     */
    public boolean isValid() {
        return hasValidRsId() && hasValidGenotype();
    }

    /**
     * Exactly two uppercase letters from A, C, G and T: "AG" passes, while "ag", "A" and "AGT"
     * fail.
     */
    public boolean hasValidGenotype() {
        // Genotype must consist of valid nucleotides only.
        return genotype.matches("[ACGT][ACGT]");
    }

    /**
     * Needs rs followed by one or more digits, e.g. "rs53576"; "rs", "RS12" and "rs12a" fail.
     */
    public boolean hasValidRsId() {
        return rsId.matches("rs\\d+");
    }
}
