/*
 * Parses one line of a 23andMe or generic rsid file into the SnpRecord returned by getProfile.
 * isEnabled first looks for a 23andMe header, which changes what getLanguage reports. It then
 * matches a four-field data line, renames XX and XY chromosomes, and doubles single-allele calls
 * on X, Y and MT. The matchers are static, so all instances share them and reset them on each
 * call.
 */
package app.main;

import app.category.SnpRecord;

import app.analytics.SettingsStore;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandardParser implements SettingsStore
{
    //Header line identifying a 23andMe file
    private final static Pattern headerPattern = Pattern.compile("^#.+23andMe.+");

    //Data line: rsid, chromosome, position, genotype
    private final static Pattern linePattern = Pattern.compile("^(rs\\d+)[,\\s+]([^,\\s+]+)[,\\s+]([^,\\s+]+)[,\\s+]([^,\\s+]+)");

    //Chromosomes whose genotype may be given as a single allele
    private final static Pattern chromosomePattern = Pattern.compile("X|Y|MT|x|y|mt|Mt");

    //Cached matchers
    private final static Matcher lineMatcher = linePattern.matcher("dummy");
    private final static Matcher chromosomeMatcher = chromosomePattern.matcher("dummy");
    private final static Matcher headerMatcher = headerPattern.matcher("dummy");

    private String rawData;
    private final SnpRecord genotypes = new SnpRecord();
    /**
     * Starts as "Standard" and becomes "23andme" once a header is seen; nothing sets it back.
     */
    private String format = "Standard";

    private void detectFormat()
    {
        headerMatcher.reset(rawData);
        if (headerMatcher.find())
            format = "23andme";
    }

    @Override
    public String getLanguage()
    {
        return format;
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
        // Header detection stops after the first match, and a header line still fails the data
        // pattern below and returns false.
        if (format.equals("Standard"))
            detectFormat();

        //Default format ignores header
        lineMatcher.reset(rawData);
        if (lineMatcher.find() && lineMatcher.groupCount() == 4)
        {
            String id = lineMatcher.group(1);
            String chromosome = lineMatcher.group(2);
            String position = lineMatcher.group(3);
            String genotype = lineMatcher.group(4);

            Objects.requireNonNull(chromosome);
            //Convert sex chromosome pairs to a single letter
            if (chromosome.equals("XX"))
                chromosome = "X";

            else if (chromosome.equals("XY"))
                chromosome = "Y";

            //Double single-character genotypes on X, Y and MT
            chromosomeMatcher.reset(chromosome);
            Objects.requireNonNull(genotype);
            // matches() needs the whole chromosome to fit the pattern, so "rs5 XY 100 A" gives
            // chromosome Y and genotype AA, while "A" on chromosome 1 stays "A".
            if (genotype.length() == 1 && chromosomeMatcher.matches())
                genotype += genotype;

            genotypes.setValues(id, chromosome, position, genotype);
            return true;
        }
        return false;
    }
}
