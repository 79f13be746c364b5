/*
 * Turns one Ancestry-style text line into a genotype record. setLanguage stores the line, and
 * isEnabled then parses it into the single SnpRecord that getProfile returns, so each successful
 * call overwrites the previous values. A line that does not match leaves the record untouched and
 * returns false.
 */
package app.main;

import app.category.SnpRecord;

import app.analytics.SettingsStore;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AncestryParser implements SettingsStore
{
    /**
     * Fields may be split by a comma, a whitespace character or a plus sign; the last two groups
     * take exactly one character each, one per allele.
     */
    private final static Pattern genotypePattern = Pattern.compile("^(rs\\d+)[,\\s+]([^,\\s+]+)[,\\s+]([^,\\s+]+)[,\\s+]([^,\\s+])[,\\s+]([^,\\s+])");
    private final static Matcher genotypeMatcher = genotypePattern.matcher("dummy");

    private String rawData;
    private final SnpRecord genotypes = new SnpRecord();

    @Override
    public String getLanguage()
    {
        return "Ancestry";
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
        //Split and convert chromosome numbers to letters
        genotypeMatcher.reset(rawData);
        String chromosome;
        if (genotypeMatcher.find() && genotypeMatcher.groupCount() == 5)
        {
            String id = genotypeMatcher.group(1);
            chromosome = genotypeMatcher.group(2);
            String position = genotypeMatcher.group(3);
            String allele1 = genotypeMatcher.group(4);
            String allele2 = genotypeMatcher.group(5);

            Objects.requireNonNull(chromosome);
            // For example "rs123 23 1000 A G" yields chromosome X and genotype AG; codes 24 and 25
            // both become Y, and any other code passes through unchanged.
            switch (chromosome)
            {
                case "23" -> chromosome = "X";
                case "24", "25" -> chromosome = "Y";
                case "26" -> chromosome = "MT";
            }

            String genotype = allele1 + allele2;

            genotypes.setValues(id, chromosome, position, genotype);
            return true;
        }
        return false;
    }
}
