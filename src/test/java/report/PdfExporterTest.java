/*
 * Robolectric tests of the PDF exporter against a freshly reset files state and database. They
 * check the exported file name built from the current file and the report kind, and they count
 * pages in the written file by searching its text. They also check that a full report or a
 * single-condition report gets its pages, including a condition whose trait rows were deleted.
 * Finally they check which files in the external files directory the exported list shows, and in
 * what order. A report is drawn after init and either prepareSubcategories then saveReport, or
 * exportPdf then storeFile.
 */
package report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.analytics.GenomappDatabase;
import app.files.GenomeFiles;
import app.main.AppPreferences;
import app.main.BackupFileRegistry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** How exported reports are named and which of them the exported-PDF list shows. */
@RunWith(RobolectricTestRunner.class)
public class PdfExporterTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        GenomeFiles.reset();
        // The database keeps the first context it gets as its activity.
        context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GenomeFiles.openDatabase(context);
    }

    /** Pages in a written PDF file. */
    private static int pagesIn(File file) throws Exception {
        // The trailing space skips "/Type /Pages". In the viewer test's PDF only "/Type /Page
        // /Parent" matches, giving two pieces and so one page; the -1 limit keeps a trailing empty
        // piece so a match at the end still counts.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        return text.split("/Type /Page ", -1).length - 1;
    }

    /**
     * Creates an empty file and sets its modification time, which the list orders by. The
     * assertion fails if the file already exists.
     */
    private File exported(String name, long modified) throws Exception {
        File file = new File(context.getExternalFilesDir(null), name);
        assertTrue(file.createNewFile());
        assertTrue(file.setLastModified(modified));
        return file;
    }

    @Test
    public void aReportIsNamedAfterTheCurrentFileAndTheReportKind() throws Exception {
        // "my genome.gen" becomes the name segment "my_ge", just as "kitA.gen" gives "kitA." in
        // the tests below.
        BackupFileRegistry.setCurrentFile(context, "my genome.gen");
        PdfExporter.init(context);
        // Nine false flags select no category, which leaves only the cover and the contents.
        PdfExporter.prepareSubcategories(context, Collections.nCopies(9, false));
        PdfExporter.saveReport("Complete", context);
        String name = new File(PdfExporter.getFileName()).getName();
        // The name is passed as the assertion message so a failure shows it.
        assertTrue(name, name.matches("genomappmy_ge_Complete_\\d{12}\\.pdf"));
        assertEquals(List.of(new File(PdfExporter.getFileName())), PdfExporter.listExportedFiles(context));
        // The cover and the (empty) table of contents.
        assertEquals(2, pagesIn(new File(PdfExporter.getFileName())));
    }

    /** A demo user has every category unlocked, so every category with results gets its pages. */
    private void storeDemoGenome() throws Exception {
        AppPreferences.setModeLogin(context, 5);
        List<String> lines = new java.util.ArrayList<>();
        // Lines starting with # are skipped; every other line of the demo genome asset is stored
        // as a result line.
        for (String line : new String(context.getAssets().open("genome_demo.txt").readAllBytes()).split("\n")) {
            if (!line.startsWith("#")) lines.add(line);
        }
        GenomeFiles.store(context, "kitA.gen", "Alice", 1, lines.toArray(new String[0]));
    }

    @Test
    public void theCompleteReportDrawsAPageForEachConditionFoundAndTheContents() throws Exception {
        storeDemoGenome();
        PdfExporter.init(context);
        PdfExporter.prepareSubcategories(context, Collections.nCopies(9, true));
        PdfExporter.saveReport("Complete", context);
        // More than three pages means at least two beyond the cover and the contents.
        assertTrue(pagesIn(new File(PdfExporter.getFileName())) > 3);
    }

    @Test
    public void aSingleConditionReportHoldsThatConditionsPages() throws Exception {
        storeDemoGenome();
        // The first trait of group 401 in the demo data is the condition exported.
        android.os.Bundle trait = app.analytics.GenomappDatabase.getInstance(context).queryUserTraitsInGroup("401").get(0);
        PdfExporter.init(context);
        PdfExporter.exportPdf(trait.getString("name"), context.getString(com.garlelia.genomapp.R.string.TXT_TRAITS_NAME),
                context.getString(com.garlelia.genomapp.R.string.TXT_HOME_TRAITS_TITLE), "Trait", trait.getString("group"),
                Collections.nCopies(6, true), context);
        // The "Condition" kind is written after the kit segment, giving genomappkitA._Condition_.
        PdfExporter.storeFile("Condition", context);
        File pdf = new File(PdfExporter.getFileName());
        assertTrue(pdf.getName().startsWith("genomappkitA._Condition_"));
        assertTrue(pagesIn(pdf) >= 1);
    }

    /** A condition with results but no trait row (age of onset, prevalence) still gets its pages. */
    @Test
    public void aConditionWithoutTraitRowsStillGetsItsPages() throws Exception {
        storeDemoGenome();
        android.os.Bundle trait = GenomappDatabase.getInstance(context).queryUserTraitsInGroup("401").get(0);
        // The rows are deleted straight from the database file, and the try block closes this
        // second connection before the exporter reads.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(GenomappDatabase.databasePath + "genomapp.sqlite", null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("DELETE FROM trait WHERE trait_name_id IN (SELECT trait_name_id FROM trait_name_language WHERE trait_name_en = ?)",
                    new Object[]{trait.getString("name")});
        }
        // Checks that the trait rows are really gone before exporting.
        assertTrue(GenomappDatabase.getInstance(context).queryTraitInfo(trait.getString("name")).isEmpty());
        PdfExporter.init(context);
        PdfExporter.exportPdf(trait.getString("name"), context.getString(com.garlelia.genomapp.R.string.TXT_TRAITS_NAME),
                context.getString(com.garlelia.genomapp.R.string.TXT_HOME_TRAITS_TITLE), "Trait", trait.getString("group"),
                Collections.nCopies(6, true), context);
        PdfExporter.storeFile("Condition", context);
        assertTrue(pagesIn(new File(PdfExporter.getFileName())) >= 1);
    }

    @Test
    public void theListShowsTheUsersReportsNewestFirstAndTheDemoUserOnlyTheDemoOnes() throws Exception {
        // Each file is one million milliseconds newer than the one before, so newest-first gives
        // recent, then old.
        File old = exported("genomappkitA._Complete_202401010000.pdf", 1_000_000L);
        File recent = exported("GenomappkitB._Complete_202402010000.PDF", 2_000_000L);
        File demo = exported("genomapplast_Complete_202403010000.pdf", 3_000_000L);
        exported("notes.pdf", 4_000_000L);
        exported("genomappkitA._Complete.txt", 5_000_000L);
        // The GenomappkitB file with the .PDF extension is listed, so the prefix and the extension
        // match whatever their case. The genomapplast_ file, notes.pdf and the .txt file are not
        // listed for this user.
        assertEquals(Arrays.asList(recent, old), PdfExporter.listExportedFiles(context));
        AppPreferences.setUsername(context, "DemoUsername");
        // Under the demo username only the genomapplast_ report is listed.
        assertEquals(List.of(demo), PdfExporter.listExportedFiles(context));
    }
}
