/*
 * Reads a genotype file line by line, parses each line with the parser registered for the chosen
 * format name and inserts valid SNP records into the snps table inside one database transaction.
 * The format passed to the constructor is replaced by "VCF" when the path ends in ".vcf", and the
 * field keeps that value for later calls on the same instance. Progress goes to the callback as
 * steps 1, 2 and 3. A run that inserts at least one record commits, adds an rsid index and calls
 * onComplete, while open failures, empty results and exceptions are passed to ImportErrorReporter.
 */
package com.garlelia.genomapp.data;

import android.content.Context;

import com.garlelia.genomapp.model.SnpRecord;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.backend.ServiceCallback;
import com.garlelia.genomapp.backend.SettingsStore;

import java.io.BufferedReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GenotypeImporter {

    private String format;
    private final Context context;

    // switches the format to VCF for files with the .vcf extension
    private void detectFormat(String path) {
        // With no dot, lastIndexOf gives -1, so the whole path is compared; the test is
        // case-sensitive, so ".VCF" keeps the given format.
        String extension = path.substring(path.lastIndexOf(".") + 1);
        if (extension.equals("vcf")) {
            format = "VCF";
        }
    }

    public GenotypeImporter(String format_, Context context) {
        format = format_;
        this.context = context;
    }

    /**
     * One parser instance per format is shared by all importers; a line is loaded into it with
     * setKey and then read back with getSettings.
     */
    private static final Map<String, SettingsStore> FORMAT_PARSERS = createFormatParsers();

    private static Map<String, SettingsStore> createFormatParsers() {
        Map<String, SettingsStore> formatParsers = new HashMap<String, SettingsStore>();
        formatParsers.put("Ancestry", new FiveFieldSnpParser());
        formatParsers.put("VCF", new VcfParser());
        formatParsers.put("Geno 2.0", new CommaSnpParser());
        formatParsers.put("Family Tree DNA", new FourFieldSnpParser());
        formatParsers.put("My Heritage", new FourFieldSnpParser());
        formatParsers.put("Genes for Good", new FourFieldSnpParser());
        formatParsers.put("Vitagene", new FourFieldSnpParser());
        formatParsers.put("23andme", new FourFieldSnpParser());
        formatParsers.put("Living DNA", new FourFieldSnpParser());
        formatParsers.put("TellmeGen", new FourFieldSnpParser());
        formatParsers.put("Demo", new FourFieldSnpParser());
        formatParsers.put("Custom format", new FourFieldSnpParser());
        formatParsers.put("Formato propio", new FourFieldSnpParser());

        return Collections.unmodifiableMap(formatParsers);
    }

    /**
     * Returns 1 when a record was inserted and 2 when the line was rejected; importFile reads
     * these as subStatus values, where 3 means stopped.
     */
    private int parseLine(final SettingsStore parser, final String line) {
        // Quotes are stripped only for these two formats, so "\"rs1\",\"1\"" becomes rs1,1 before
        // parsing.
        final String trimmedString = (format.equals("Family Tree DNA") || format.equals("My Heritage")) ? stripQuotes(line) : line;
        parser.setKey(trimmedString);
        if (parser.isEnabled()) {
            final SnpRecord snp = parser.getSettings();
            if (snp.isValid()) {
                GenomeDatabase.getInstance(context).insertSnp(snp);
                return 1;
            }
        }
        return 2;
    }

    private String stripQuotes(final String key) {
        return key.replace("\"", "");
    }

    public void importFile(final String path, final ServiceCallback callback) {
        // The reporter is built before detectFormat runs, so its messages name the format as
        // given, not the VCF override.
        final ImportErrorReporter reporter = new ImportErrorReporter(format, path, context, callback);
        String lastLine = "";
        detectFormat(path);
        GenomeFileReader reader = null;
        try {
            reader = new GenomeFileReader();
            BufferedReader br = reader.openSource(path, callback, context);
            if (br == null){
                reporter.showOpenError();
                return;}
            callback.onProgress(1);
            // The table is created before the transaction begins, and every insert from parseLine
            // joins that one transaction.
            GenomeDatabase.getInstance(context).createSnpsTable();
            GenomeDatabase.getInstance(context).beginTransaction();
            int subStatus = 2;
            callback.onProgress(subStatus);

            final SettingsStore parser = FORMAT_PARSERS.get(format);
            long totalInserted = 0;
            long countLines = 0;

            String sCurrentLine = br.readLine();
            while (sCurrentLine != null && subStatus != 3) {
                countLines++;
                subStatus = parseLine(parser, sCurrentLine);
                if (subStatus == 1) {
                    totalInserted++;
                }
                lastLine = sCurrentLine;
                sCurrentLine = br.readLine();
                // The check looks at the line just read, so reaching the end of the file with no
                // inserts also sets subStatus to 3.
                if (shouldStopImport(sCurrentLine, countLines, totalInserted)){
                    subStatus = 3;
                }
            }
            callback.onProgress(3);
            // subStatus only becomes 3 while nothing has been inserted, so this branch runs
            // whenever at least one record went in; the index is built before the transaction
            // ends.
            if (totalInserted > 0 && subStatus != 3) {
                GenomeDatabase.getInstance(context).markTransactionSuccessful();
                GenomeDatabase.getInstance(context).executeRawSql("CREATE INDEX rsid ON snps(rsid)");
                GenomeDatabase.getInstance(context).endTransaction();

                callback.onComplete();
            } else {
                // Ending without markTransactionSuccessful rolls back the inserts.
                GenomeDatabase.getInstance(context).endTransaction();
                if (totalInserted == 0) {
                    reporter.showProcessingError(lastLine, subStatus);
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            GenomeDatabase.getInstance(context).endTransaction();
            reporter.showExceptionError(lastLine,e);
            e.printStackTrace();
        }finally {
            reader.close();
        }
    }

    // stops when nothing was inserted by the end of the file or within the first 25000 lines
    private boolean shouldStopImport(String sCurrentLine, long countLines, long totalInserted) {
        return (sCurrentLine == null || countLines == 25000) && totalInserted == 0;
    }

}
