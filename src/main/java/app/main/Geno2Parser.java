/*
 * Parses one comma-separated Geno 2.0 line into the SnpRecord returned by getProfile, overwriting
 * it on each success. A line that does not start with "rs", or that does not split into three or
 * four fields, returns false.
 */
package app.main;

import app.category.SnpRecord;

import app.analytics.SettingsStore;

public class Geno2Parser implements SettingsStore
{
    private String rawData;
    private final SnpRecord genotypes = new SnpRecord();

    @Override
    public String getLanguage()
    {
        return "Geno 2.0";
    }

    @Override
    public void setLanguage(String rawData)
    {
        this.rawData = rawData;
    }

    @Override
    public SnpRecord getProfile()
    {
        return genotypes;
    }

    @Override
    public boolean isEnabled()
    {
        if (!rawData.startsWith("rs"))
            return false;

        String[] splitData = rawData.split(",");
        int length = splitData.length;
        if (length == 3 || length == 4)
        {
            String id = splitData[0];
            String chromosome = splitData[1];
            // These lines carry no position, so "0" is stored; for example "rs1,X,T" gives
            // chromosome X and genotype TT.
            String position = "0";
            String genotype = splitData[2];

            //Four fields carry two alleles, three fields a single allele that is doubled
            if (length == 4)
                genotype = genotype.concat(splitData[3]);
            else
                genotype = genotype.concat(genotype);

            genotypes.setValues(id, chromosome, position, genotype);
            return true;
        }
        return false;
    }
}
