/*
 * Unit tests for the four genome line parsers, each fed one line at a time through the
 * SettingsStore calls that parse wraps. Each test checks the rs number, chromosome, position and
 * genotype of the resulting SnpRecord, and whether isValid accepts it. Together they cover
 * separators, chromosome renaming, single-allele doubling, VCF index mapping and the lines each
 * parser refuses.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.analytics.SettingsStore;
import app.category.SnpRecord;

import org.junit.Test;

/** The line rules of the four genome formats (plain JUnit: no Android needed); SnpFileImporterTest imports a file of each. */
public class SnpParsersTest {

    /**
     * Feeds the line to setLanguage and fails the test unless isEnabled then reports it as read;
     * the record comes from getProfile, so one parser is reused line after line.
     */
    private static SnpRecord parse(SettingsStore parser, String line) {
        parser.setLanguage(line);
        assertTrue("not read: " + line, parser.isEnabled());
        return parser.getProfile();
    }

    /**
     * Requires isValid as well, so a record that was read but has an unacceptable genotype cannot
     * pass through this helper.
     */
    private static void assertRecord(SnpRecord r, long rs, String chromosome, String position, String genotype) {
        assertEquals(rs, r.getRsNumber());
        assertEquals(chromosome, r.getChromosome());
        assertEquals(position, r.getPosition());
        assertEquals(genotype, r.getGenotype());
        assertTrue(r.isValid());
    }

    @Test
    public void standardReadsCommaAndPlusSeparatedLines() {
        StandardParser p = new StandardParser();
        assertRecord(parse(p, "rs3094315,1,752566,AG"), 3094315, "1", "752566", "AG");
        assertRecord(parse(p, "rs3131972+1+752721+GG"), 3131972, "1", "752721", "GG");
        assertEquals("Standard", p.getLanguage());
    }

    @Test
    public void standardDoublesOneAlleleOnSexAndMitochondrialChromosomesOnly() {
        StandardParser p = new StandardParser();
        assertRecord(parse(p, "rs2032652\tY\t12950000\tC"), 2032652, "Y", "12950000", "CC");
        // The chromosome field XX comes back as X, and the single G is doubled to GG.
        assertRecord(parse(p, "rs28935203\tXX\t154966000\tG"), 28935203, "X", "154966000", "GG");
        assertRecord(parse(p, "rs3915952\tMT\t16519\tT"), 3915952, "MT", "16519", "TT");
        // On chromosome 1 a lone allele is kept as it is; the line is read, but the record is not
        // valid.
        SnpRecord autosomal = parse(p, "rs4477212\t1\t82154\tA");
        assertEquals("A", autosomal.getGenotype());
        assertFalse(autosomal.isValid());
    }

    @Test
    public void ancestryJoinsTwoAllelesAndNamesNumberedSexChromosomes() {
        AncestryParser p = new AncestryParser();
        assertRecord(parse(p, "rs4477212\t1\t82154\tA\tG"), 4477212, "1", "82154", "AG");
        // Numbered chromosomes are renamed: 23 becomes X, 24 and 25 both become Y, and 26 becomes
        // MT.
        assertEquals("X", parse(p, "rs1\t23\t5\tA\tA").getChromosome());
        assertEquals("Y", parse(p, "rs1\t24\t5\tA\tA").getChromosome());
        assertEquals("Y", parse(p, "rs1\t25\t5\tA\tA").getChromosome());
        assertEquals("MT", parse(p, "rs1\t26\t5\tA\tA").getChromosome());
        assertEquals("Ancestry", p.getLanguage());
    }

    @Test
    public void geno2ReadsThreeOrFourCommaFieldsWithoutPosition() {
        Geno2Parser p = new Geno2Parser();
        // These lines carry no position, so it reads "0"; with four fields the two alleles are
        // joined, and with three the single allele is doubled.
        assertRecord(parse(p, "rs1801133,1,G,A"), 1801133, "1", "0", "GA");
        assertRecord(parse(p, "rs28935203,X,G"), 28935203, "X", "0", "GG");
        // Two fields are too few to read, and a header line of column names is refused.
        p.setLanguage("rs1,1");
        assertFalse(p.isEnabled());
        p.setLanguage("RSID,CHR,A1,A2");
        assertFalse(p.isEnabled());
    }

    @Test
    public void vcfMapsGenotypeIndicesToRefAndAlt() {
        VcfParser p = new VcfParser();
        // The chr prefix is dropped from the chromosome, and 0/1 with REF G and ALT A gives G then
        // A.
        assertRecord(parse(p, "chr1\t11796321\trs1801133\tG\tA\t.\tPASS\t.\tGT:DP\t0/1:30"), 1801133, "1", "11796321", "GA");
        // The phased separator | works like /, and a single index 0 on X gives the reference
        // allele twice.
        assertEquals("AA", parse(p, "1\t11796321\trs1801133\tG\tA\t.\tPASS\t.\tGT\t1|1").getGenotype());
        assertEquals("GG", parse(p, "X\t154966000\trs28935203\tG\tA\t.\tPASS\t.\tGT\t0").getGenotype());
        // With two alternate alleles, index 1 is the first of them.
        assertRecord(parse(p, "1\t5\trs1\tG\tA,T\t.\tPASS\t.\tGT\t0/1"), 1, "1", "5", "GA");
        // Refused lines: a ## meta line, a line whose ID is . instead of an rs number, the
        // genotype 0/2, and a line with no sample column after FORMAT.
        String[] refused = {"##fileformat=VCFv4.2", "1\t5\t.\tG\tA\t.\tPASS\t.\tGT\t0/1", "1\t5\trs1\tG\tA,T\t.\tPASS\t.\tGT\t0/2",
                "1\t5\trs1\tG\tA\t.\tPASS\t.\tGT"};
        for (String line : refused) {
            p.setLanguage(line);
            assertFalse(line, p.isEnabled());
        }
    }

    @Test
    public void invalidLinesGiveNoValidRecord() {
        StandardParser p = new StandardParser();
        // A column header line is not read at all, while the DI genotype and lowercase ag are read
        // but give invalid records.
        p.setLanguage("rsid,chromosome,position,genotype");
        assertFalse(p.isEnabled());
        assertFalse(parse(p, "rs4477212\t1\t82154\tDI").isValid());
        assertFalse(parse(p, "rs4477212\t1\t82154\tag").isValid());
    }
}
