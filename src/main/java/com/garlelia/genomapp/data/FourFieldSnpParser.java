/*
 * Parses one genotype line of four comma- or whitespace-separated fields (id, chromosome,
 * position, genotype) into a SnpRecord reused across lines; callers pass the line to setKey, call
 * isEnabled, and read getSettings only when it returned true.
 */
package com.garlelia.genomapp.data;

import com.garlelia.genomapp.backend.SettingsStore;
import com.garlelia.genomapp.model.SnpRecord;

public class FourFieldSnpParser implements SettingsStore {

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
            String split[] = line.split(",|\\s+");
            if (split.length == 4) {
                String rs = split[0];
                String chromosome = split[1];
                String position = split[2];
                String base = split[3];
                // The labels XX and XY are reduced to X and Y before the genotype check below, so
                // they take part in its chromosome match.
                if (chromosome.matches("XX")) {
                    chromosome = "X";
                } else if (chromosome.matches("XY")) {
                    chromosome = "Y";
                }
                // A one-letter genotype on a chromosome the pattern accepts, such as X, Y or MT,
                // is doubled, so "rs3 X 100 A" stores "AA"; on other chromosomes it stays a single
                // letter.
                if (base.length() == 1) {
                    if (chromosome.matches("[X|Y|MT|x|y|mt|Mt]|MT|mt|Mt")) {
                        base = base.concat(base);
                    }
                }
                record.setSnp(rs, chromosome, position, base);
                return true;
            }
        }
        return false;
    }
}
