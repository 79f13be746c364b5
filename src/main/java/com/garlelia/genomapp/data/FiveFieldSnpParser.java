/*
 * Parses one genotype line of five comma- or whitespace-separated fields (id, chromosome,
 * position, two alleles) into a SnpRecord reused across lines; callers pass the line to setKey,
 * call isEnabled, and read getSettings only when it returned true.
 */
package com.garlelia.genomapp.data;

import com.garlelia.genomapp.backend.SettingsStore;
import com.garlelia.genomapp.model.SnpRecord;

public class FiveFieldSnpParser implements SettingsStore {

    private String line;
    private final SnpRecord record = new SnpRecord();

    @Override
    public void setKey(String key) {
        line = key;
    }

    @Override
    public SnpRecord getSettings() {
        return record;
    }

    @Override
    public boolean isEnabled() {
        if (line.matches("^rs\\d+.+")) {
            // Commas and runs of whitespace both separate fields, so "rs7 1 752 A G" splits into
            // exactly five parts.
            String split[] = line.split(",|\\s+");
            if (split.length == 5) {
                String rs = split[0];
                String chromosome = split[1];
                String position = split[2];
                String base1 = split[3];
                String base2 = split[4];
                // Numeric chromosome codes are renamed: 23 becomes X, 24 and 25 become Y, and 26
                // becomes MT, so "rs7,23,100,A,G" stores chromosome X with "AG"; any other value
                // passes through unchanged.
                if (chromosome.matches("23")) {
                    chromosome = "X";
                } else if (chromosome.matches("25") || chromosome.matches("24")) {
                    chromosome = "Y";
                } else if (chromosome.matches("26")) {
                    chromosome = "MT";
                }
                String base = base1 + base2;
                record.setSnp(rs, chromosome, position, base);
                return true;
            }
        }
        return false;
    }
}
