/*
 * Turns one comma-separated genotype line into a SnpRecord that is reused across lines: setKey
 * stores the line, isEnabled parses it and reports success, and getSettings returns the filled
 * record.
 */
package com.garlelia.genomapp.data;

import com.garlelia.genomapp.backend.SettingsStore;
import com.garlelia.genomapp.model.SnpRecord;

public class CommaSnpParser implements SettingsStore {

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
        // The line must start with "rs" and digits followed by at least one more character; any
        // other line is rejected and the record keeps its previous contents.
        if (line.matches("^rs\\d+.+")) {
            String split[] = line.split(",");
            if (split.length == 4 || split.length == 3) {
                String rs = split[0];
                String chromosome = split[1];
                String base;
                // Four fields give two alleles, so "rs12,1,A,G" yields "AG"; three fields repeat
                // the one allele, so "rs12,1,A" yields "AA".
                if (split.length == 4) {
                    base = split[2].concat(split[3]);
                } else {
                    base = split[2].concat(split[2]);
                }
                // This format carries no position, so "0" is stored in its place.
                record.setSnp(rs, chromosome, "0", base);
                return true;
            }
        }
        return false;
    }
}
