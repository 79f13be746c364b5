/*
 * Fixed catalog of supported SNP entries, filled once by the constructor. Each entry is a provider
 * name, a position and either a two-letter genotype or "ALL". hasEntry tests a sample's call
 * against the catalog.
 */
package app.category;

import java.util.ArrayList;

public class SnpCatalog {
    /**
     * Catalog with supported SNP entries
     */

    private final ArrayList<SnpEntry> entries;
    public SnpCatalog(){
        entries = new ArrayList<>();
        build();
    }

    /**
     * Scans all entries for an exact provider and position match. It then accepts the genotype as
     * given, with its first two characters swapped, or any genotype when the entry holds "ALL".
     * For example, a call of "CT" at 587782958 matches that provider's "TC" entry through the
     * swap. A genotype shorter than two characters makes charAt throw.
     */
    public Boolean hasEntry(final long position, final String source, final String genotype) {
        String rev = genotype.charAt(1) + "" + genotype.charAt(0);
        for (SnpEntry entry : entries) {
            if (entry.provider.equals(source) && (entry.position == position)) {
                if (entry.genotype.equals("ALL") || entry.genotype.equals(genotype) || entry.genotype.equals(rev)) {
                    return Boolean.TRUE;
                }
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Entry order does not affect hasEntry. One position can appear under several providers, as
     * 121965027 does for three.
     */
    private void build() {
        entries.add(new SnpEntry("23andme", 5030814, "GG"));
        entries.add(new SnpEntry("Ancestry", 200484060, "ALL"));
        entries.add(new SnpEntry("23andme", 587782958, "TC"));
        entries.add(new SnpEntry("23andme", 121909377, "CA"));
        entries.add(new SnpEntry("Ancestry", 281865138, "CA"));
        entries.add(new SnpEntry("Ancestry", 80357346, "CC"));
        entries.add(new SnpEntry("23andme", 63750597, "TC"));
        entries.add(new SnpEntry("Ancestry", 121965027, "CC"));
        entries.add(new SnpEntry("Family Tree DNA", 121965027, "CC"));
        entries.add(new SnpEntry("My Heritage", 121965027, "CC"));
        entries.add(new SnpEntry("Ancestry", 121965048, "TT"));
        entries.add(new SnpEntry("Genes for Good", 121965048, "TT"));
        entries.add(new SnpEntry("Ancestry", 199476100, "GG"));
        entries.add(new SnpEntry("Ancestry", 121918447, "CC"));
        entries.add(new SnpEntry("Ancestry", 267606884, "CC"));
        entries.add(new SnpEntry("Ancestry", 730880028, "AA"));
        entries.add(new SnpEntry("Ancestry", 118192224, "GA"));
        entries.add(new SnpEntry("23andme", 63750316, "CT"));
        entries.add(new SnpEntry("23andme", 63751426, "CT"));
        entries.add(new SnpEntry("Ancestry", 80358151, "AT"));
        entries.add(new SnpEntry("Ancestry", 267607925, "AG"));
        entries.add(new SnpEntry("23andme", 80338859, "ALL"));
        entries.add(new SnpEntry("23andme", 267607924, "GT"));
        entries.add(new SnpEntry("Ancestry", 80358959, "AT"));
        entries.add(new SnpEntry("Ancestry", 55770810, "GA"));
        entries.add(new SnpEntry("Ancestry", 121907954, "GG"));
    }

}
