/*
 * Immutable record of one genotype sample: its name, date, genotype text, provider, source file
 * name and whether it was imported. All of these are set once by the constructor.
 */
package app.category;

import java.util.Date;

public class SampleInfo {
    private final String name;
    /**
     * The Date is stored and returned by reference, so a caller that changes it also changes this
     * record.
     */
    private final Date date;
    private final String genotype;
    private final boolean imported;
    private final String provider;
    private final String fileName;

    public SampleInfo(final String name, final Date date, final String genotype, final boolean imported, final String provider, final String fileName) {
        this.name = name;
        this.date = date;
        this.genotype = genotype;
        this.imported = imported;
        this.provider = provider;
        this.fileName = fileName;
    }

    public Date getDate() {
        return date;
    }

    public boolean isImported() {
        return imported;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public String getGenotype() {
        return genotype;
    }

    public String getProvider() {
        return provider;
    }
}
