/*
 * Mutable holder for one SNP line (rs id, chromosome, position and genotype), refilled by
 * setValues so that one instance can be reused. The validity checks run through two Matchers that
 * all instances share statically.
 */
package app.category;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SnpRecord {
    /**
     * Used with matches(), so the whole id must be "rs" followed only by digits: "rs123" passes
     * and "rs12a" fails.
     */
    private static final Pattern RS_ID_PATTERN = Pattern.compile("^rs\\d+");
    /**
     * The genotype must be exactly two uppercase bases from A, C, G and T, for example "AG"; "A-"
     * fails.
     */
    private static final Pattern GENOTYPE_PATTERN = Pattern.compile("[ACGT][ACGT]");
    private static final Matcher RS_ID_MATCHER = RS_ID_PATTERN.matcher("dummy");
    private static final Matcher GENOTYPE_MATCHER = GENOTYPE_PATTERN.matcher("dummy");
    private String rsId;
    private String chromosome;
    private String position;
    private String genotype;

    public String getChromosome() {
        return chromosome;
    }

    public String getGenotype() {
        return genotype;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Removes every "rs" and parses what remains; a non-numeric remainder gives -1.
     */
    public long getRsNumber() {
        try {
            return Long.valueOf(rsId.replace("rs", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void setValues(final String rsId, final String chromosome, final String position, final String genotype) {
        this.rsId = rsId;
        this.chromosome = chromosome;
        this.position = position;
        this.genotype = genotype;
    }

    public boolean isValid() {
        return isRsIdValid() && isGenotypeValid();
    }

    public boolean isGenotypeValid() {
        GENOTYPE_MATCHER.reset(genotype);
        return GENOTYPE_MATCHER.matches();
    }

    public boolean isRsIdValid() {
        RS_ID_MATCHER.reset(rsId);
        return RS_ID_MATCHER.matches();
    }
}
