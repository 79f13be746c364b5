/*
 * Feeds documents through WelcomeViewModel.copyFileFromUri and records every CopyStatus it posts,
 * in order. PickedDocuments provides each document's content URI and builds its archive bytes.
 * pick returns when the steps reach a final status, or reach COPIED_OK with a value in
 * getErrorLive, which these tests read as the path of the resulting file. Assertions then compare
 * the whole list of steps, the last step, or that path.
 */
package app.fileprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import dependencies.AppDependencies;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What a picked document becomes: plain files are copied, archives unpacked and must hold exactly one data file. */
@RunWith(RobolectricTestRunner.class)
public class FilePickRulesTest {
    /**
     * One tab-separated row that serves as the content of every data file in these tests.
     */
    private static final String LINE = "rs7903146\t10\t112998590\tTT\n";
    private final Context context = RuntimeEnvironment.getApplication();
    private final WelcomeViewModel repository = new WelcomeViewModel(new AppDependencies(), null, "");
    /**
     * Shared by every pick in a test and never emptied by pick itself, so tests that pick more
     * than once call steps.clear() between picks.
     */
    private final List<CopyStatus> steps = new ArrayList<>();

    @Before
    public void recordSteps() {
        // observeForever delivers values with no lifecycle owner, and each posted status is
        // appended to steps.
        repository.getWelcomeStepLive().observeForever(steps::add);
    }

    private List<CopyStatus> pick(String name, byte[] content) throws InterruptedException {
        repository.copyFileFromUri(context, PickedDocuments.add(context, name, content));
        List<CopyStatus> ends = Arrays.asList(CopyStatus.NOTSUPPORTED, CopyStatus.COPIED_ERROR, CopyStatus.UNZIPPED_OK,
                CopyStatus.UNZIPPED_EMPTY, CopyStatus.UNZIPPED_MULTIPLE);
        // Polls up to 500 rounds of 10 ms. A plain copy ends at COPIED_OK once the path is posted,
        // while an archive goes on to an UNZIPPED status. The loop returns without failing when
        // time runs out, and the assertions on the steps catch it.
        for (int i = 0; i < 500 && !ends.contains(last()) && !(last() == CopyStatus.COPIED_OK && repository.getErrorLive().getValue() != null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Returns the shared steps list itself, so later picks keep adding to the same object.
        return steps;
    }

    private CopyStatus last() {
        return steps.isEmpty() ? null : steps.get(steps.size() - 1);
    }

    /**
     * The first assertion uses the path as its message, so a failure shows the path that was
     * actually posted.
     */
    private void assertUnpackedTo(String name) {
        String path = repository.getErrorLive().getValue();
        assertTrue(path, path.contains("_unzipped_") && path.endsWith("/" + name));
        assertTrue(new File(path).isFile());
    }

    @Test
    public void textCsvAndVcfNamesAreCopied() throws Exception {
        for (String name : new String[]{"genome.txt", "genome.csv", "genome.vcf"}) {
            steps.clear();
            assertEquals(Arrays.asList(CopyStatus.COPYING, CopyStatus.COPIED_OK), pick(name, LINE.getBytes()));
            // A plain file lands in the app's files directory under its own display name, and that
            // path is what gets posted.
            assertEquals(new File(context.getFilesDir(), name).getPath(), repository.getErrorLive().getValue());
            assertTrue(new File(context.getFilesDir(), name).isFile());
        }
    }

    @Test
    public void otherNamesAreRefused() throws Exception {
        // "genome.TXT" is refused, so the extension check is case-sensitive, and a refused pick
        // posts NOTSUPPORTED without ever reaching COPYING.
        for (String name : new String[]{"genome.pdf", "genome.TXT", "genome.rar"}) {
            steps.clear();
            assertEquals(Arrays.asList(CopyStatus.NOTSUPPORTED), pick(name, LINE.getBytes()));
        }
    }

    @Test
    public void zipWithOneDataFileIsUnpacked() throws Exception {
        // An archive is first copied like a plain file and then unpacked; the PDF inside does not
        // count as a data file, so genome.txt is the only one.
        assertEquals(Arrays.asList(CopyStatus.COPYING, CopyStatus.COPIED_OK, CopyStatus.UNZIPPING, CopyStatus.UNZIPPED_OK),
                pick("kit.zip", PickedDocuments.zip("genome.txt", LINE, "readme.pdf", "x")));
        assertUnpackedTo("genome.txt");
    }

    @Test
    public void gzipTgzAndTarGzAreUnpacked() throws Exception {
        // For .gz and .gzip the unpacked name drops that suffix, for example genome.csv.gzip
        // becomes genome.csv. For .tar.gz and .tgz the name comes from the tar entry inside.
        assertEquals(CopyStatus.UNZIPPED_OK, last(pick("genome.txt.gz", PickedDocuments.gzip(LINE.getBytes()))));
        assertUnpackedTo("genome.txt");
        steps.clear();
        assertEquals(CopyStatus.UNZIPPED_OK, last(pick("genome.csv.gzip", PickedDocuments.gzip(LINE.getBytes()))));
        assertUnpackedTo("genome.csv");
        steps.clear();
        assertEquals(CopyStatus.UNZIPPED_OK, last(pick("kit.tar.gz", PickedDocuments.gzip(PickedDocuments.tar("genome.vcf", LINE)))));
        assertUnpackedTo("genome.vcf");
        steps.clear();
        assertEquals(CopyStatus.UNZIPPED_OK, last(pick("kit.tgz", PickedDocuments.gzip(PickedDocuments.tar("genome.txt", LINE)))));
        assertUnpackedTo("genome.txt");
    }

    @Test
    public void tarWithAFileInAFolderBeforeTheDataFileIsUnpacked() throws Exception {
        // The first tar entry sits in a folder and has one byte of content, so reading the data
        // file means skipping that entry's padding to the next 512-byte header.
        assertEquals(CopyStatus.UNZIPPED_OK, last(pick("kit.tgz",
                PickedDocuments.gzip(PickedDocuments.tar("docs/readme.pdf", "x", "genome.txt", LINE)))));
        assertUnpackedTo("genome.txt");
    }

    @Test
    public void archivesWithNoneOrSeveralDataFilesAreRefusedAndRemoved() throws Exception {
        // Neither a PDF nor a dot-prefixed .txt counts as a data file, so this archive holds none;
        // steps are not cleared before the next pick.
        assertEquals(CopyStatus.UNZIPPED_EMPTY, last(pick("empty.zip", PickedDocuments.zip("readme.pdf", "x", ".hidden.txt", LINE))));
        assertEquals(CopyStatus.UNZIPPED_MULTIPLE, last(pick("two.zip", PickedDocuments.zip("a.txt", LINE, "b.csv", LINE))));
        // After a refusal, both the copied archive and the path in the second half of
        // getPathLive's pair are gone.
        assertFalse(new File(context.getFilesDir(), "two.zip").exists());
        assertFalse(new File(repository.getPathLive().getValue().second).exists());
    }

    /**
     * Unlike the no-argument last(), this throws on an empty list instead of returning null.
     */
    private static CopyStatus last(List<CopyStatus> list) {
        return list.get(list.size() - 1);
    }
}
