/*
 * Imports a genotype text file into the SNP table of GenomappDatabase, one line at a time inside a
 * transaction. importFile opens the file through SnpReader and passes each line to
 * parseWithParsers. parseWithParsers tries the standard, Ancestry, Geno2 and VCF parsers in that
 * order, through parseLine. A line gives result 1 when a record was stored and 2 when none was,
 * and the loop sets 3 to abort. The transaction is committed and the rsid index built only when
 * some line was valid; otherwise ImportErrorReporter reports the failure.
 */
package app.main;

import android.content.Context;

import app.analytics.ActionCallback;
import app.analytics.GenomappDatabase;
import app.analytics.SettingsStore;
import app.category.SnpRecord;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Collections;

public class SnpFileImporter {
    private final Context context;
    private final String fileName;
    private ArrayList<SettingsStore> parsers;
    private boolean quotedLine = false;

    public SnpFileImporter(String fileName, Context context) {
        this.fileName = fileName;
        this.context = context;
    }

    private void initParsers() {
        StandardParser standardParser = new StandardParser();
        AncestryParser ancestryParser = new AncestryParser();
        Geno2Parser geno2Parser = new Geno2Parser();
        VcfParser vcfParser = new VcfParser();
        parsers = new ArrayList<>();
        parsers.add(standardParser);
        parsers.add(ancestryParser);
        parsers.add(geno2Parser);
        parsers.add(vcfParser);
    }

    /**
     * The line goes to the parser through setLanguage. Only when isEnabled then returns true and
     * getProfile's record passes isValid is the record inserted and 1 returned.
     */
    private int parseLine(SettingsStore parser, String line) {
        int result;
        // Double quotes are removed before parsing, so "rs1","AG" is read as rs1,AG.
        quotedLine = line.contains("\"");
        line = quotedLine ? stripQuotes(line) : line;
        parser.setLanguage(line);
        if (parser.isEnabled()) {
            SnpRecord snpRecord = parser.getProfile();
            if (snpRecord.isValid()) {
                result = 1;
                GenomappDatabase.getInstance(context).insertSnpLine(snpRecord);
            } else {
                result = 2;
            }
        } else {
            result = 2;
        }
        return result;
    }

    private String stripQuotes(String line) {
        return line.replace("\"", "");
    }

    /**
     * initParsers must run first, because parsers starts as null. For example, the standard and
     * Ancestry parsers may reject the first line while Geno2 reads it, which ends with pos 2. From
     * then on only Geno2 is tried, so a later line it rejects returns 2 without the other parsers
     * being tried.
     */
    private int parseWithParsers(String line) {
        int attempt = 2;
        int pos = 0;
        for (SettingsStore parser : parsers) {
            attempt = parseLine(parser, line);
            if (attempt != 2) {
                break;
            }
            pos++;
        }
        //Si se ha analizado con éxito se establece ese parser como pionero
        if (attempt != 2 && pos != 0) {
            // A parser that succeeds is swapped to the front and the others are dropped, so later
            // lines are read by it alone; a success by the first parser changes nothing.
            Collections.swap(parsers, 0, pos);
            for (int i = parsers.size() - 1; i >= 1; i--) {
                parsers.remove(i);
            }
        }
        return attempt;
    }

    public void importFile(String path, ActionCallback actionCallback) {
        String line = "";
        String lastLine = "";
        SnpReader snpReader = null;
        ImportErrorReporter errorReporter = new ImportErrorReporter(fileName, path, context, actionCallback);
        try {
            snpReader = new SnpReader();
            BufferedReader reader = snpReader.openInput(path, actionCallback, context);
            if (reader != null) {
                actionCallback.onIndex(1);
                GenomappDatabase.getInstance(context).recreateSnpsTable();
                GenomappDatabase.getInstance(context).beginTransactionSafely();
                int result = 2;
                long lineIndex = 0;
                long validLines = 0;
                actionCallback.onIndex(2);
                initParsers();
                line = reader.readLine();
                // An empty file never enters the loop, so result stays 2 and validLines stays 0.
                while (line != null && result != 3) {
                    lineIndex++;
                    lastLine = line;
                    result = parseWithParsers(line);
                    if (result == 1) {
                        validLines++;
                    }
                    line = reader.readLine();
                    // The check looks at the line just read. While no line has been valid,
                    // reaching the end of the file or the 25,000th line aborts. After one valid
                    // line, there is no line limit.
                    if (shouldAbort(line, lineIndex, validLines)) {
                        result = 3;
                    }
                }
                // Once a parser has succeeded, the first parser is that one. If none succeeded, it
                // is still the standard parser.
                AppPreferences.setLastFileProvider(context, parsers.get(0).getLanguage());
                actionCallback.onIndex(3);
                if (validLines > 0 && result != 3) {
                    GenomappDatabase.getInstance(context).commitTransaction();
                    GenomappDatabase.getInstance(context).execSqlSafely("CREATE INDEX rsid ON snps(rsid)");
                    GenomappDatabase.getInstance(context).endTransactionSafely();
                    actionCallback.onDone();
                } else {
                    GenomappDatabase.getInstance(context).endTransactionSafely();
                    // reportNoData gets the last line read. result is 3 after an abort, or 2 for
                    // an empty file.
                    if (validLines == 0) {
                        errorReporter.reportNoData(lastLine, result);
                    }
                }
            } else {
                errorReporter.reportOpenError();
            }
        } catch (OutOfMemoryError | Exception e) {
            // This path also handles OutOfMemoryError: the transaction ends without a commit
            // before the error is reported.
            GenomappDatabase.getInstance(context).endTransactionSafely();
            errorReporter.reportException(lastLine, e);
            e.printStackTrace();
        } finally {
            snpReader.close();
        }
    }

    //Sin ninguna línea válida al llegar al final del fichero o al límite de líneas se aborta
    private boolean shouldAbort(String nextLine, long lineIndex, long validLines) {
        return (nextLine == null || lineIndex == 25000L) && validLines == 0L;
    }
}
