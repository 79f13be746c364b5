package app.category;

/**
 * One row of SnpCatalog: the provider, the position and the genotype ("ALL" for any).
 */
class SnpEntry {
    final String provider;
    final long position;
    final String genotype;

    SnpEntry(String provider, long position, String genotype) {
        this.provider = provider;
        this.position = position;
        this.genotype = genotype;
    }
}
