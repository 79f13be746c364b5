package app.category;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * Decomposition of genotype in allele description texts
 */
public class GenotypeDescription {
    /**
     * Indexed by the count passed to getAlleleDescription: 0 and 2 hold the homozygous texts, 1
     * the heterozygous one.
     */
    private final String[] alleleDescriptions = new String[3];

    /**
     * Create a class with allele descriptions (e.g. allele names).
     * The descriptions can be empty.
     *
     * @param homozygousAllele0   Homozygous allele 0 description
     * @param heterozygousAlleles Heterozygous alleles description
     * @param homozygousAllele2   Homozygous allele 1 description
     */
    public GenotypeDescription(String homozygousAllele0, String heterozygousAlleles, String homozygousAllele2) {
        alleleDescriptions[0] = homozygousAllele0;
        alleleDescriptions[1] = heterozygousAlleles;
        alleleDescriptions[2] = homozygousAllele2;
    }

    /**
     * foldCount must be 0, 1 or 2, otherwise the array access throws. A null description throws
     * when isEmpty is called.
     */
    public String getAlleleDescription(final short foldCount) {
        return !alleleDescriptions[foldCount].isEmpty() ? alleleDescriptions[foldCount] : "";
    }

    @NonNull
    @Override
    public String toString() {
        return "GenotypeDescription{" +
                "alleleDescription=" + Arrays.toString(alleleDescriptions) +
                '}';
    }
}
