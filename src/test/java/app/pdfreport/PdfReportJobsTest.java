/*
 * Robolectric tests that drive the PDF report flows through MainActivity and check the file each
 * one writes. Before each test GenomeFiles is reset, the database is opened for a fresh activity,
 * and one genome file of six genotype lines is stored so the report has results to draw on. Each
 * test requests the export from a screen, runs the service that screen started through
 * GenomeFiles.runStartedService, then uses waitFor until the viewer appears or the file is held
 * back. The login mode set first decides which of these two outcomes happens.
 */
package app.pdfreport;

import static app.files.GenomeFiles.shown;
import static app.files.GenomeFiles.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.analytics.GenomappDatabase;
import app.files.FilesTabsFragment;
import app.files.GenomeFiles;
import app.ixlera.IxleRaFragment;
import app.main.AppPreferences;
import app.main.ScreenNavigator;
import app.model.ReadStats;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.services.CompletePDFService;
import com.garlelia.genomapp.services.SinglePDFService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pdf.export.PdfViewerFragment;
import pdflist.PdfListFragment;
import report.PdfExporter;

/** Job 3: the PDF report - complete report from PDF_REPORT (demo exports, others must buy it) and one condition's report. */
@RunWith(RobolectricTestRunner.class)
public class PdfReportJobsTest {
    /**
     * Built fresh in setUp for each test; every helper and test navigates inside it.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        GenomeFiles.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GenomeFiles.openDatabase(activity);
        // Six tab-separated rs lines in one file; the third test needs them to yield at least one
        // trait in group 401.
        GenomeFiles.store(activity, "kitA.gen", "Alice", 1, "rs7903146\t10\t112998590\tTT", "rs1800562\t6\t26092913\tAA",
                "rs75527207\t7\t117587778\tGA", "rs12913832\t15\t28120472\tAG", "rs9923231\t16\t31096368\tCT", "rs505922\t9\t133273813\tTT");
    }

    /** PDF_REPORT as the exported-PDF list opens it. */
    private PdfReportFragment openReport() {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_files);
        // Files tab, then its third tab, then the condition click on the exported-PDF list, each
        // fragment fetched through shown once it is displayed.
        shown(activity, FilesTabsFragment.class).showThirdTab();
        shown(activity, PdfListFragment.class).onConditionClick();
        PdfReportFragment report = shown(activity, PdfReportFragment.class);
        assertNotNull(report);
        return report;
    }

    /**
     * A PDF begins with the four bytes %PDF, read as ISO-8859-1 so each byte maps to one char; a
     * file shorter than four bytes makes arraycopy throw, which fails the test.
     */
    private static boolean isPdf(File file) throws Exception {
        byte[] head = new byte[4];
        System.arraycopy(Files.readAllBytes(file.toPath()), 0, head, 0, 4);
        return new String(head, StandardCharsets.ISO_8859_1).equals("%PDF");
    }

    @Test
    public void demoUserExportsTheCompleteReportAndSeesIt() throws Exception {
        // Login mode 5, which this test treats as the demo user.
        AppPreferences.setModeLogin(activity, 5);
        PdfReportFragment report = openReport();
        report.exportSelected();
        // The screen only starts the service; running it here is what writes the report.
        GenomeFiles.runStartedService(activity, CompletePDFService.class);
        waitFor(() -> shown(activity, PdfViewerFragment.class) != null);
        File pdf = new File(shown(activity, PdfViewerFragment.class).fileName);
        assertTrue(isPdf(pdf));
        // The file shown in the viewer is also the first file in the exported list.
        assertEquals(pdf, PdfExporter.listExportedFiles(activity).get(0));
    }

    @Test
    public void otherUsersStopAtTheUnpaidPurchaseAndGetNoReport() throws Exception {
        // Login mode 3, which this test treats as a user who has to buy the report.
        AppPreferences.setModeLogin(activity, 3);
        PdfReportFragment report = openReport();
        report.exportSelected();
        GenomeFiles.runStartedService(activity, CompletePDFService.class);
        // The report is held back in private storage until the downloadpdf purchase goes through.
        File held = new File(activity.getFilesDir(), "Genomapp");
        // Exactly one held file together with a screen that is still loading means the flow
        // stopped at the purchase.
        waitFor(() -> held.list() != null && held.list().length == 1 && Boolean.TRUE.equals(report.isLoading.getValue()));
        assertNull(shown(activity, PdfViewerFragment.class));
        assertTrue(PdfExporter.listExportedFiles(activity).isEmpty());
    }

    @Test
    public void conditionDetailExportsThatConditionsReport() throws Exception {
        // Takes the first trait the stored genome gives in group 401 and builds the one-item
        // condition list that the detail screen scrolls through.
        Bundle trait = GenomappDatabase.getInstance(activity).queryUserTraitsInGroup("401").get(0);
        ArrayList<ReadStats> conditions = new ArrayList<>();
        conditions.add(new ReadStats(trait.getString("name"), Integer.parseInt(trait.getString("group")),
                CategoryHelper.getCategoryId(activity, activity.getString(R.string.TXT_TRAITS_NAME))));
        Bundle args = new Bundle();
        args.putParcelableArrayList("scrollable_conditions", conditions);
        args.putInt("selected_index", 0);
        // Opening HOME_ITEMS at index 0 shows that trait's detail screen.
        activity.navigateTo(ScreenNavigator.HOME_ITEMS, args);
        IxleRaFragment detail = shown(activity, IxleRaFragment.class);
        assertNotNull(detail);

        detail.onPdfClick();
        GenomeFiles.runStartedService(activity, SinglePDFService.class);
        waitFor(() -> shown(activity, PdfViewerFragment.class) != null);
        File pdf = new File(shown(activity, PdfViewerFragment.class).fileName);
        assertTrue(isPdf(pdf));
        // The name must contain the first three characters of the trait name once everything but
        // letters, digits and underscores is removed; for example, "Eye colour" gives "Eye".
        assertTrue(pdf.getName().contains(trait.getString("name").replaceAll("[^a-zA-Z0-9_]", "").substring(0, 3)));
    }
}
