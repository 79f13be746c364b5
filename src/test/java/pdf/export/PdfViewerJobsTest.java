/*
 * Writes a minimal PDF into the app's external files directory, then opens it from the third tab
 * of the files screen in the main activity. The viewer must show that file. Its save button must
 * ask for a new document and copy the bytes into the one returned. Its share button must send the
 * file through the app's file provider. Each test reaches the viewer through openFromTheList after
 * setUp has reset the files state, opened the database and written the report.
 */
package pdf.export;

import static app.files.GenomeFiles.shown;
import static app.files.GenomeFiles.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.files.FilesTabsFragment;
import app.files.GenomeFiles;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import pdflist.PdfListFragment;

/** Job 4: the exported PDFs (third files tab) and the viewer - open one, save it as, share it. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerJobsTest {
    /**
     * A catalog, a page tree and one page. ISO_8859_1 keeps one byte per character, so PDF.length
     * is the file size the copy is checked against.
     */
    private static final byte[] PDF = ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
            + "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n%%EOF\n")
            .getBytes(StandardCharsets.ISO_8859_1);
    private MainActivity activity;
    private File report;

    @Before
    public void setUp() throws Exception {
        GenomeFiles.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GenomeFiles.openDatabase(activity);
        // The name starts with genomapp and ends in .pdf, the form the exported list picks up.
        report = new File(activity.getExternalFilesDir(null), "genomappkitA._Report_202401010000.pdf");
        Files.write(report.toPath(), PDF);
    }

    /**
     * Selecting the files tab, then its third tab, puts the PDF list on screen. The list must
     * report files before position 0 is clicked; the views passed to the click are null.
     */
    private PdfViewerFragment openFromTheList() {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_files);
        shown(activity, FilesTabsFragment.class).showThirdTab();
        PdfListFragment list = shown(activity, PdfListFragment.class);
        assertEquals(Boolean.TRUE, list.hasFiles.getValue());
        list.itemClickListener.onItemClick(null, null, 0, 0);
        PdfViewerFragment viewer = shown(activity, PdfViewerFragment.class);
        assertNotNull(viewer);
        return viewer;
    }

    @Test
    public void anExportedReportOpensInTheViewer() {
        assertEquals(report.getAbsolutePath(), openFromTheList().fileName);
    }

    @Test
    public void saveAsCopiesTheReportIntoTheChosenDocument() throws Exception {
        openFromTheList();
        activity.findViewById(R.id.downloadPdfBt).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals("application/pdf", picker.intent.getType());
        assertEquals(report.getName(), picker.intent.getStringExtra(Intent.EXTRA_TITLE));

        File chosen = new File(activity.getCacheDir(), "copy.pdf");
        // Returns a file uri in the cache directory as if the user had chosen it in the document
        // picker.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        // The copy may finish after the result is handled, so the test waits until the whole file
        // has been written before comparing bytes.
        waitFor(() -> chosen.length() == PDF.length);
        assertArrayEquals(PDF, Files.readAllBytes(chosen.toPath()));
    }

    @Test
    public void shareSendsTheReportThroughTheAppsFileProvider() throws Exception {
        openFromTheList();
        activity.findViewById(R.id.sharingPdfBt).performClick();
        // Sharing wraps an ACTION_SEND intent in a chooser, so the stream uri is read from the
        // wrapped intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.garlelia.genomapp.provider", uri.getAuthority());
        // Reading the content uri back proves that the provider serves this report's bytes.
        assertArrayEquals(PDF, activity.getContentResolver().openInputStream(uri).readAllBytes());
    }
}
