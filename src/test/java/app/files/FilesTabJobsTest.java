/*
 * Drives the files tab of a MainActivity built by Robolectric, backed by two genome files that
 * GenomeFiles stores with alias, gender code and genotype rows. openFilesTab selects the tab and
 * waits until the view model's groups hold the expected number of rows; rows flattens those groups
 * into FileItems, and row picks one by file id. Row listeners open dialogs, which dialogAfter
 * finds by comparing how many fragments of a type exist before and after. The tests rename and
 * regender, recreate the activity with a dialog open, delete with confirmation, enter edit mode,
 * come back to the tab, and load a file.
 */
package app.files;

import static app.files.GenomeFiles.shown;
import static app.files.GenomeFiles.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.category.PurchaseManager;
import app.dialog.AliasEditDialog;
import app.dialog.CustomPopupFragment;
import app.filelist.FileEntry;
import app.filelist.FileGroup;
import app.main.BackupFileRegistry;
import app.main.ScreenNavigator;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the file list of the files tab - each file with alias and gender; rename, gender, delete, load. */
@RunWith(RobolectricTestRunner.class)
public class FilesTabJobsTest {
    /**
     * Kept so that one test can save state and destroy this activity before building a new one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        GenomeFiles.reset();
        // Clears owned products so that only the edit-mode test, which adds one, runs with a
        // purchase.
        PurchaseManager.clearOwnedProductIds();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        GenomeFiles.openDatabase(activity);
        // Alice has gender code 1 and Bob 0; kitB.gen is stored second, and the loading test
        // expects it to be the current file at the start.
        GenomeFiles.store(activity, "kitA.gen", "Alice", 1, "rs7903146\t10\t112998590\tTT", "rs1800562\t6\t26092913\tAA");
        GenomeFiles.store(activity, "kitB.gen", "Bob", 0, "rs7903146\t10\t112998590\tCT", "rs12913832\t15\t28120472\tAG");
    }

    /**
     * files is the expected row count; the list fills asynchronously, so the method waits until it
     * matches.
     */
    private MultifileFragment openFilesTab(int files) throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_files);
        MultifileFragment list = shown(activity, MultifileFragment.class);
        assertNotNull(list);
        waitFor(() -> rows(list).size() == files);
        return list;
    }

    /**
     * Returns an empty list while the groups are still null, otherwise every entry group by group,
     * in order.
     */
    static List<FileItem> rows(MultifileFragment list) {
        List<FileItem> items = new ArrayList<>();
        List<FileGroup> groups = list.viewModel.getFiles().getValue();
        if (groups != null) {
            for (FileGroup group : groups) {
                for (FileEntry entry : group.getEntries()) items.add((FileItem) entry.getItem());
            }
        }
        return items;
    }

    /**
     * Returns null when no row has that file id, which is why a wait first checks for null before
     * reading from the row.
     */
    static FileItem row(MultifileFragment list, String fileName) {
        for (FileItem item : rows(list)) if (item.getFileId().equals(fileName)) return item;
        return null;
    }

    private int count(Class<? extends Fragment> type) {
        int n = 0;
        // Counts only fragments held directly by the activity's support fragment manager.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) n++;
        return n;
    }

    /** The dialog of this type opened after the given number of them were open. */
    private <T extends Fragment> T dialogAfter(Class<T> type, int before) throws InterruptedException {
        // Waits for the count to grow past before, then returns the last fragment of that type in
        // the manager's list.
        waitFor(() -> count(type) > before);
        T last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) last = type.cast(f);
        return last;
    }

    @Test
    public void listShowsEachProcessedFileWithAliasAndGender() throws Exception {
        MultifileFragment list = openFilesTab(2);
        assertEquals("Alice", row(list, "kitA.gen").getDisplayName());
        assertEquals(1, row(list, "kitA.gen").getGenderCode());
        assertEquals("Bob", row(list, "kitB.gen").getDisplayName());
        assertEquals(0, row(list, "kitB.gen").getGenderCode());
    }

    @Test
    public void editingAFileSavesItsAliasAndGender() throws Exception {
        MultifileFragment list = openFilesTab(2);
        int before = count(AliasEditDialog.class);
        row(list, "kitA.gen").getEditListener().onClick(null);
        AliasEditDialog edit = dialogAfter(AliasEditDialog.class, before);
        assertNotNull(edit);
        ((CustomEditText) edit.getView().findViewById(R.id.alias_et)).setText("Alicia");
        // Choosing male stores gender code 0, which is then checked both on the row and in the
        // registry.
        edit.getView().findViewById(R.id.gender_male).performClick();
        edit.getView().findViewById(R.id.save_bt).performClick();
        // The row is replaced after saving, so the wait checks that it exists again before reading
        // its alias.
        waitFor(() -> row(list, "kitA.gen") != null && "Alicia".equals(row(list, "kitA.gen").getDisplayName()));
        assertEquals(0, row(list, "kitA.gen").getGenderCode());
        assertEquals("Alicia", BackupFileRegistry.getAlias(activity, "kitA.gen"));
        assertEquals(0, BackupFileRegistry.getGender(activity, "kitA.gen"));
    }

    @Test
    public void anEditDialogRestoredAfterRecreationClosesInsteadOfLeavingADeadSave() throws Exception {
        MultifileFragment list = openFilesTab(2);
        row(list, "kitA.gen").getEditListener().onClick(null);
        dialogAfter(AliasEditDialog.class, 0);
        // The activity is rebuilt from its saved state, as after rotation or process restore.
        Bundle saved = new Bundle();
        // The old activity goes through pause, stop and destroy after its state is saved, and the
        // new one is built from that bundle.
        controller.saveInstanceState(saved).pause().stop().destroy();
        activity = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        shown(activity, MultifileFragment.class);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Clicking save on a restored dialog is expected to close it, leaving no
            // AliasEditDialog behind.
            if (f instanceof AliasEditDialog) f.requireView().findViewById(R.id.save_bt).performClick();
        }
        assertEquals(0, count(AliasEditDialog.class));
    }

    @Test
    public void deletingAFileRemovesItAfterConfirmationAndTheLastLeavesTheEmptyState() throws Exception {
        MultifileFragment list = openFilesTab(2);
        int before = count(CustomPopupFragment.class);
        row(list, "kitA.gen").getDeleteListener().onClick(null);
        CustomPopupFragment confirm = dialogAfter(CustomPopupFragment.class, before);
        assertNotNull(confirm);
        // The first button confirms the deletion.
        confirm.notifyFirstButton();
        waitFor(() -> rows(list).size() == 1);
        assertEquals("kitB.gen", rows(list).get(0).getFileId());
        // Both the file's hidden copy and its .snps.gz companion must be removed.
        assertFalse(new File(activity.getFilesDir(), ".kitA.gen").exists());
        assertFalse(new File(activity.getFilesDir(), ".kitA.snps.gz").exists());
        // With one file left, the analyze button shows the "analyze other" label.
        assertEquals(activity.getString(R.string.TXT_WELCOME_ANALYZE_OTHER), list.analyzeLabel.getValue());

        // The last file: the list gives way to the empty state and the button reads "analyze" again.
        before = count(CustomPopupFragment.class);
        row(list, "kitB.gen").getDeleteListener().onClick(null);
        dialogAfter(CustomPopupFragment.class, before).notifyFirstButton();
        waitFor(() -> rows(list).isEmpty());
        // With no files left, analyze is disabled and its label goes back to the plain text.
        assertFalse(list.analyzeEnabled.getValue());
        assertEquals(activity.getString(R.string.TXT_WELCOME_ANALYZE), list.analyzeLabel.getValue());
    }

    @Test
    public void editModeShowsAFileRowsEditAndDeleteButtons() throws Exception {
        // The multi-file pack, as the store would report it bought.
        PurchaseManager.addOwnedProductId("com.garlelia.genomapp.multi");
        MultifileFragment list = openFilesTab(2);
        list.toggleEditMode();
        // The shown file row gets its rename and delete buttons.
        ArrayList<View> edit = new ArrayList<>();
        ArrayList<View> delete = new ArrayList<>();
        // findViewsWithText adds to the same list on each poll, matching by content description,
        // so the wait ends as soon as the edit button exists.
        waitFor(() -> {
            list.getView().findViewsWithText(edit, activity.getString(R.string.TXT_FILE_EDITBT), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !edit.isEmpty();
        });
        list.getView().findViewsWithText(delete, activity.getString(R.string.TXT_FILE_DELETEBT), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertFalse(delete.isEmpty());
    }

    @Test
    public void theFilesTabShownAgainRedoesItsToolbarAndItsList() throws Exception {
        openFilesTab(2);
        // kitC.gen is stored while another screen is shown, so returning to the tab must reload
        // the list to three rows.
        activity.navigateTo(ScreenNavigator.NOTIFICATIONS, null);
        GenomeFiles.store(activity, "kitC.gen", "Carol", 1, "rs7903146\t10\t112998590\tCC");
        activity.onBackPressed();
        MultifileFragment list = shown(activity, MultifileFragment.class);
        waitFor(() -> rows(list).size() == 3);
        // The toolbar is a custom view, and its title must read the files tab name again.
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.navbar_title_tv);
        assertEquals(activity.getString(R.string.TXT_TABBAR_FILES), title.getText().toString());
    }

    @Test
    public void loadingAFileMakesItCurrentAndOpensItsResults() throws Exception {
        assertEquals("kitB.gen", BackupFileRegistry.getCurrentFile(activity));
        MultifileFragment list = openFilesTab(2);
        // The load listener is given a real view, not null as the edit and delete listeners are.
        row(list, "kitA.gen").getLoadListener().onClick(new View(activity));
        waitFor(() -> "kitA.gen".equals(BackupFileRegistry.getCurrentFile(activity)));
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        // Loading also switches the bottom navigation to the results tab, which happens
        // asynchronously, so the test polls for it.
        waitFor(() -> tabs.getSelectedItemId() == R.id.tab_results);
        assertTrue(new File(activity.getFilesDir(), ".kitA.gen").isFile());
    }
}
