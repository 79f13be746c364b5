/*
 * Covers MergeViewModel's file list and BackupFileRegistry's reset. touch creates a hidden file
 * and registers it; the view model then groups the registered files, and its demo-mode flag
 * changes at ten files. setUp resets GenomeFiles, builds a bare AppCompatActivity as the context,
 * opens the database on it and creates the view model through its factory. One test swaps the
 * AsyncTask executor to see what the registry had saved at the moment the deletion task was handed
 * over.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import app.filelist.FileEntry;
import app.filelist.FileGroup;
import app.main.BackupFileRegistry;
import app.settings.SettingsRow;

import com.garlelia.genomapp.R;

import dependencies.AppDependencies;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The file list's rules: sections by kind of file, and the limit of ten files before adding another. */
@RunWith(RobolectricTestRunner.class)
public class FileListRulesTest {
    private Context context;
    private MergeViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        GenomeFiles.reset();
        // The database keeps the first context it gets as its activity.
        context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GenomeFiles.openDatabase(context);
        viewModel = new MergeViewModelFactory(new AppDependencies()).create(MergeViewModel.class);
    }

    private void touch(String name) throws Exception {
        // The file is named with a leading dot; createNewFile returns false for an existing file,
        // so touching the same name twice fails the test.
        assertTrue(new File(context.getFilesDir(), "." + name).createNewFile());
        BackupFileRegistry.registerFile(context, name, GenomeFiles.USER, false, name);
    }

    @Test
    public void filesAreGroupedAsAnalyzedMergedAndComparedInThatOrder() throws Exception {
        touch("comparison_20240101000000.cmp");
        touch("kitA.gen");
        touch("merged_20240101000000.gen");
        // After dismiss, the groups are filled in the background, so the test polls until getFiles
        // holds a value.
        viewModel.dismiss();
        GenomeFiles.waitFor(() -> viewModel.getFiles().getValue() != null);
        List<FileGroup> groups = viewModel.getFiles().getValue();
        List<String> titles = new ArrayList<>();
        List<String> first = new ArrayList<>();
        for (FileGroup group : groups) {
            // Each group's header is read as a SettingsRow title, and its first entry gives the
            // file id.
            titles.add(((SettingsRow) group.getHeader()).getTitle());
            FileEntry entry = group.getEntries().get(0);
            first.add(((FileItem) entry.getItem()).getFileId());
        }
        assertEquals(List.of(context.getString(R.string.TXT_ALLFILES_ANALYZED), context.getString(R.string.TXT_ALLFILES_MERGED),
                context.getString(R.string.TXT_ALLFILES_COMPARED)), titles);
        // The comparison file was touched first but its group comes last, so groups follow kind,
        // not registration order.
        assertEquals(List.of("kitA.gen", "merged_20240101000000.gen", "comparison_20240101000000.cmp"), first);
    }

    @Test
    public void signingOutDeletesTheFilesOnlyOnceTheRegistryIsReset() throws Exception {
        touch("kitA.gen");
        touch("kitB.gen");
        BackupFileRegistry.setCurrentFile(context, "kitB.gen");
        // What the registry has saved when the deletion is handed to the thread pool.
        List<String> saved = new ArrayList<>();
        // The executor reads the saved registry JSON before running each task inline, capturing
        // what had been saved when the task was handed to it.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            saved.add(PreferenceManager.getDefaultSharedPreferences(context).getString("backup_files_data", ""));
            task.run();
        });
        BackupFileRegistry.resetAll(context);
        // saved.get(0) holds the state at the first task handed over, which is the deletion.
        JSONObject registry = new JSONObject(saved.get(0));
        assertEquals(1, registry.getInt("current_index"));
        assertEquals("", registry.getString("current_file"));
    }

    @Test
    public void anotherFileCanBeAddedOnlyBelowTenFiles() throws Exception {
        // Nine files; dismiss followed by reset makes the view model count them again.
        for (int i = 0; i < 9; i++) touch("kit" + i + ".gen");
        viewModel.dismiss();
        viewModel.reset();
        assertTrue(viewModel.isDemoMode().getValue());
        touch("kit9.gen");
        viewModel.dismiss();
        viewModel.reset();
        // At the tenth file the flag turns false.
        assertFalse(viewModel.isDemoMode().getValue());
    }
}
