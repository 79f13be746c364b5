package app.main;

import app.category.SnpRecord;

import app.analytics.SettingsStore;

public class VcfParser implements SettingsStore
{
    private String rawData;
    private final SnpRecord genotypes = new SnpRecord();

    @Override
    public String getLanguage()
    {
        return "VCF";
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
        //VCF Header
        if (rawData.startsWith("#"))
            return false;

        String id;
        String[] splitData = rawData.split("\t");
        // The sample column is the tenth, at index 9, after the eight fixed columns and FORMAT.
        if (splitData.length >= 10)
        {
            //Get the easy values first
            String chromosome = splitData[0];
            String position = splitData[1];
            id = splitData[2];
            String referenceAllele = splitData[3];
            String alternateAllele = splitData[4];

            // The genotype indices are the first colon-separated subfield of the sample column.
            String genotypeData = splitData[9].split(":")[0];

            //Always use the number that represents the chromosome or MT, X, Y
            if (chromosome.startsWith("chr"))
                chromosome = chromosome.replace("chr", "");

            //Only entries with an rsid are used
            if (!id.startsWith("rs"))
                return false;

            //Strip separators from the allele indices, e.g. 0/1 or 0|1
            genotypeData = genotypeData.replace("/", "").replace("|", "");

            // Rejects calls with more than two indices or multi-digit indices, and records with no
            // call ("./." or a haploid ".").
            if (genotypeData.length() > 2 || genotypeData.contains("."))
                return false;

            String[] alleles = {referenceAllele, alternateAllele.split(",")[0]};
            int firstIndex = Integer.parseInt(genotypeData.substring(0, 1));
            String genotype;

            // Only 0 for REF and 1 for ALT can be mapped by the alleles array.
            if (firstIndex > 1)
                return false;

            if (genotypeData.length() > 1)
            {
                int secondIndex = Integer.parseInt(genotypeData.substring(1, 2));
                if (secondIndex > 1)
                    return false;
                genotype = alleles[firstIndex] + alleles[secondIndex];

            }
            else
                genotype = alleles[firstIndex] + alleles[firstIndex];

            genotypes.setValues(id, chromosome, position, genotype);
            return true;
        }
        return false;
    }
}
