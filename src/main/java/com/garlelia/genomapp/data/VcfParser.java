/*
 * Parses one VCF data line into a SnpRecord reused across lines. It reads the chromosome,
 * position, rs id, REF, ALT and the first sample's genotype, and turns the allele indices into
 * letters. Header lines and any line it cannot map return false. Callers call setKey, then
 * isEnabled, then read getSettings.
 */
package com.garlelia.genomapp.data;

import com.garlelia.genomapp.backend.SettingsStore;
import com.garlelia.genomapp.model.SnpRecord;

public class VcfParser implements SettingsStore {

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
        if (line.startsWith("#")) {
            return false;
        }

        // The genotype is the first colon-separated field of the tenth column, e.g. "0/1" from
        // "0/1:35", so lines with fewer than ten tab-separated columns are rejected.
        String split[] = line.split("\t");
        if (split.length < 10) {
            return false;
        }

        String chromosome = split[0];
        String position = split[1];
        String rs = split[2];
        String ref = split[3];
        String alt = split[4];
        String base = split[9].split(":")[0];

        // Every "chr" is removed, so "chr7" is stored as "7" to match the bare numbering of the
        // other formats.
        if (chromosome.startsWith("chr")) {
            chromosome = chromosome.replace("chr", "");
        }

        if (!rs.matches("rs\\d+")) {
            return false;
        }

        // Phased and unphased separators are dropped alike, so "0/1" and "0|1" both become "01",
        // while a haploid "1" stays one digit.
        base = base.replace("/", "").replace("|", "");

        // A record with no call ("./." or a haploid ".") is rejected too.
        if (base.length() > 2 || base.contains(".")) {
            return false;
        }

        // Index 0 picks REF and index 1 the first of any comma-separated ALT alleles.
        String bases[] = {ref, alt.split(",")[0]};

        // Only indices 0 (REF) and 1 (the first ALT allele) are accepted. With REF A and ALT G, "01"
        // gives "AG".
        if (Integer.parseInt(base.substring(0, 1)) > 1) {
            return false;
        }
        String base1 = bases[Integer.parseInt(base.substring(0, 1))];

        if (base.length() > 1) {
            if (Integer.parseInt(base.substring(1, 2)) > 1) {
                return false;
            }
            base1 = base1.concat(bases[Integer.parseInt(base.substring(1, 2))]);
        } else {
            base1 = base1.concat(base1);
        }
        record.setSnp(rs, chromosome, position, base1);
        return true;
    }
}
