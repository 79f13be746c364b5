/*
 * Shows the user's file groups in a list through a FileAdapter that data binding reads from
 * adapterLiveData, and turns view-model events into dialogs, navigation and list updates.
 * onCreateView resets the list, edit flag and labels, builds a fresh MergeActions view model,
 * calls init and registers twelve observers on the view lifecycle, each routing one stream to a
 * handler here. While demoMode is on, onFilesLoaded removes demo sample entries before display;
 * while editing is on, openSelectedFile ignores selections. Every popup is a CustomPopupFragment
 * shown on the activity's fragment manager, and a show that throws BadTokenException or
 * IllegalStateException is dropped without a dialog.
 */
package app.files;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.modules.container.MainActivity;

import app.base.BaseFragment;
import app.databinding.AllFilesBinding;
import app.dialog.AliasEditDialog;
import app.dialog.CustomPopupFragment;
import app.filelist.FileAdapter;
import app.filelist.FileEntry;
import app.filelist.FileGroup;
import app.main.ScreenNavigator;
import dependencies.AppDependencies;

import java.util.ArrayList;
import java.util.List;

public class MultifileFragment extends BaseFragment {
    //LiveData
    public final androidx.lifecycle.MutableLiveData<FileAdapter> adapterLiveData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * These LiveData fields are the values the layout binds to; onCreateView sets this fragment as
     * the binding's view model.
     */
    public final androidx.lifecycle.MutableLiveData<String> titleText = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> analyzeEnabled = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Drawable> iconDrawable = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> multifileAvailable = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<String> analyzeLabel = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Set by onStateLoaded from the demo flag, choosing between the demo and regular empty-list
     * messages.
     */
    public final androidx.lifecycle.MutableLiveData<String> emptyMessage = new androidx.lifecycle.MutableLiveData<>();

    //View binding
    private AllFilesBinding binding;

    //ViewModels
    public MergeActions viewModel;

    //Listeners
    public AdapterView.OnItemClickListener itemClickListener;

    //Helpers
    private List<FileGroup> analysisFiles;
    /**
     * Created anew in each onCreateView; onFilesLoaded and toggleEditMode both hand it the whole
     * analysisFiles list along with the current editing flag.
     */
    private FileAdapter adapter;
    private boolean editing;
    /**
     * Starts true, so files delivered before any state bundle are filtered as demo; onStateLoaded
     * then sets it from isDemoMode, defaulting to false.
     */
    private boolean demoMode = true;

    /**
     * Holds the latest loading popup so dismissLoadingDialog can close it; showLoadingDialog
     * dismisses the previous one first, keeping at most one open from here.
     */
    private CustomPopupFragment loadingDialog;
    private CustomPopupFragment genderDialog;

    private static void onItemSelected(AdapterView parent, View view, int position, long id) {

    }

    private void handleMergeRequest(boolean shouldShow) {
        if (shouldShow) {
            showMergeDialog();
        }
    }

    private void openResultsTab(boolean shouldOpen) {
        if (shouldOpen) {
            ((MainActivity) activity).selectTab(R.id.tab_results);
        }
    }

    /**
     * A true value opens the welcome screen directly; false shows the max-files dialog, whose
     * second button leads to the same screen.
     */
    private void handleSelectionChange(boolean hasSelection) {
        if (hasSelection) {
            navigateToProcessed();
        } else {
            showMaxFilesDialog();
        }
    }

    /**
     * Any bundle without isLoading set to true closes the loading popup and switches the main
     * activity to the results tab; a loading bundle shows the popup with loadingMessage, or an
     * empty message when that key is absent.
     */
    private void onLoadingState(Bundle state) {
        boolean isLoading = state.getBoolean("isLoading", false);
        if (isLoading) {
            String progress = state.getString("loadingMessage", "");
            showLoadingDialog(activity.getResources().getString(R.string.TXT_MULTIFILE_LOADING_TITLE), progress);
        } else {
            dismissLoadingDialog();
            ((MainActivity) activity).selectTab(R.id.tab_results);
        }
    }

    /**
     * Sends one update, a bundle of the new alias, the file_name from the dialog's data and the
     * new gender, as a one-element list to removeBackups, then calls viewModel.dismiss and closes
     * the dialog.
     */
    private void onGenderSelected(Bundle data,
                                  AliasEditDialog dialog,
                                  int originalGender,
                                  boolean isSelected,
                                  String newAlias,
                                  int newGender) {

        String fileName = data.getString("file_name");

        Bundle fileData = new Bundle();
        fileData.putString("alias_name", newAlias);
        fileData.putString("file_name", fileName);
        fileData.putInt("gender", newGender);

        List<Bundle> fileUpdates = new ArrayList<>();
        fileUpdates.add(fileData);

        viewModel.removeBackups(fileUpdates);
        viewModel.dismiss();
        dialog.dismiss();

        // Only a changed gender goes further: with original 1 and new 2, removeItem(2) runs when
        // this is the current file and the gender-changed notice shows otherwise; equal values
        // stop here.
        if (originalGender != newGender) {
            if (isSelected) viewModel.removeItem(newGender);
            else showGenderChangedDialog();
        }
    }

    private void openSelectedFile(Bundle bundle) {
        if (!editing) {
            int index = bundle.getInt("selected_index");
            String path = bundle.getString("selected_filename");

            // Files whose name begins with comparison go to renameFile and skip the merge; any
            // other file starts a merge with a one-element list holding its index.
            if (path.startsWith("comparison")) {
                viewModel.renameFile(path);
                return;
            }

            List<Integer> selection = new ArrayList<>();
            selection.add(index);
            viewModel.startMerge(activity, path, selection);
        }
    }

    /**
     * The message is the first part, then 1, then the singular ending, with the with-results
     * ending when the file is the current one. Confirming passes a one-element list with index to
     * setSelectedItems and, for the current file, also calls resetMerge; closing only dismisses.
     */
    private void showDeleteDialog(int index, boolean isSelected) {
        try {
            String message;
            if (isSelected) {
                message = getResources().getString(R.string.TXT_MULTIFILE_DELETING_1) + " 1 " + getResources().getString(R.string.TXT_MULTIFILE_DELETING_2_SINGULAR_WITHRESULTS);
            } else {
                message = getResources().getString(R.string.TXT_MULTIFILE_DELETING_1) + " 1 " + getResources().getString(R.string.TXT_MULTIFILE_DELETING_2_SINGULAR);
            }

            CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), false,
                    getResources().getString(R.string.TXT_MULTIFILE_DELETING_TITLE_SINGULAR),
                    message,
                    getResources().getString(R.string.TXT_MULTIFILE_BTDELETE),
                    getResources().getString(R.string.TXT_CLOSE_BT),
                    false,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            dialog.dismiss();
                            List<Integer> selection = new ArrayList<>();
                            selection.add(index);
                            viewModel.setSelectedItems(selection);
                            if (isSelected) viewModel.resetMerge();
                        }

                        @Override
                        public void onSecondAction() {
                            dialog.dismiss();
                        }
                    });

            dialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ex) {
        }
    }

    /**
     * The original gender and is_current_file flag are read before the dialog opens, so the
     * callback compares against the values at open time.
     */
    private void showGenderDialog(Bundle data) {
        try {
            AliasEditDialog dialog = new AliasEditDialog();
            int originalGender = data.getInt("gender");
            boolean isSelected = data.getBoolean("is_current_file", false);

            dialog.setInitialValues(data.getString("alias_name"), originalGender, (newAlias, newGender) ->
                    onGenderSelected(data, dialog, originalGender, isSelected, newAlias, newGender));
            dialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
        }
    }

    /**
     * The first button only closes; the second opens the welcome screen before closing.
     */
    private void showMaxFilesDialog() {
        try {
            CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(false,
                    DecoratorDrawables.pickRandomDecorator(),
                    false,
                    getResources().getString(R.string.TXT_MULTIFILE_MAX_TITLE),
                    getResources().getString(R.string.TXT_MULTIFILE_MAX_MESSAGE),
                    getResources().getString(R.string.TXT_MULTIFILE_MAX_GO),
                    getResources().getString(R.string.TXT_MULTIFILE_MAX_CONTINUE),
                    false,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSecondAction() {
                            navigateToProcessed();
                            dialog.dismiss();
                        }
                    });

            dialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ex) {
        }
    }

    private void showGenderChangedDialog() {
        try {
            CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(true,
                    DecoratorDrawables.pickRandomDecorator(),
                    false,
                    getResources().getString(R.string.TXT_GENDER_CHANGED_NOCURRENT_TITLE),
                    getResources().getString(R.string.TXT_GENDER_CHANGED_NOCURRENT_MESSAGE),
                    getResources().getString(R.string.TXT_OK_BT),
                    "",
                    true,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSecondAction() {
                            dialog.dismiss();
                        }
                    });

            dialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ex) {
        }
    }

    /**
     * Both listeners do nothing, so this popup closes only through dismissLoadingDialog, called
     * here first and from onLoadingState.
     */
    private void showLoadingDialog(String title, String message) {
        try {
            dismissLoadingDialog();
            loadingDialog = new CustomPopupFragment();
            loadingDialog.setContent(false,
                    DecoratorDrawables.pickRandomDecorator(),
                    true,
                    title,
                    message,
                    "",
                    "",
                    false,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });

            loadingDialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ex) {
        }
    }

    /**
     * Reached from a status-flag event and from onBackupResult when the pair's flag is false; the
     * first button calls requestNotifications before closing, the second only closes.
     */
    private void showMergeDialog() {
        try {
            CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(false,
                    DecoratorDrawables.pickRandomDecorator(),
                    false,
                    getResources().getString(R.string.TXT_MULTIFILE_UPDATEMERGE_TITLE),
                    getResources().getString(R.string.TXT_MULTIFILE_UPDATEMERGE_MESSAGE),
                    getResources().getString(R.string.TXT_MULTIFILE_UPDATEMERGE_NOW),
                    getResources().getString(R.string.TXT_MULTIFILE_UPDATEMERGE_LATER),
                    false,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            viewModel.requestNotifications();
                            dialog.dismiss();
                        }

                        @Override
                        public void onSecondAction() {
                            dialog.dismiss();
                        }
                    });

            dialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ex) {
        }
    }

    /**
     * Sums entry counts over all groups: sizes 0, 0 and 2 give 2 and true, while an empty list or
     * only empty groups give false.
     */
    private boolean hasAnyFiles() {
        int totalCount = 0;
        for (FileGroup group : analysisFiles) {
            List<FileEntry> files = group.getEntries();
            totalCount += files.size();
        }

        return totalCount > 0;
    }

    /**
     * In demo mode the list kept is the filtered copy built by filterDemoFiles; otherwise the
     * delivered list itself is kept.
     */
    private void onFilesLoaded(List<FileGroup> files) {
        String analyzeText;

        if (demoMode) {
            filterDemoFiles(files);
            analyzeText = getResources().getString(R.string.TXT_WELCOME_ANALYZE_DEMO);
        } else {
            analysisFiles = files;
            analyzeText = getResources().getString(R.string.TXT_WELCOME_ANALYZE);
        }

        boolean hasFiles = hasAnyFiles();
        analyzeEnabled.setValue(hasFiles);
        // When files exist the label is the other-analysis text in either mode; only an empty list
        // shows the demo or regular analyze text.
        analyzeLabel.setValue(hasFiles ? getResources().getString(R.string.TXT_WELCOME_ANALYZE_OTHER) : analyzeText);
        adapter.setItems(analysisFiles, true, editing);
    }

    private void onStateLoaded(Bundle state) {
        // The key must match the producer's spelling exactly; a missing key reads as false.
        boolean isAvailable = state.getBoolean("isMultifileAvilable", false);
        multifileAvailable.setValue(isAvailable);

        // The new demo flag changes filtering only from the next files delivery; the list already
        // shown is not filtered again here.
        demoMode = state.getBoolean("isDemoMode", false);
        String emptyText = demoMode ? getResources().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE_DEMO) : getResources().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE);
        emptyMessage.setValue(emptyText);

        // dismiss and clearAll run after the labels are set, for every state bundle received.
        viewModel.dismiss();
        viewModel.clearAll();
    }

    /**
     * Defaults shown before any view-model data: the edit title, an enabled analyze button, a
     * random decorator icon, multifileAvailable false and the regular analyze label.
     */
    private void resetLabels() {
        titleText.setValue(getResources().getString(R.string.TXT_EDIT_PROFILE_EDIT));
        titleText.setValue(getResources().getString(R.string.TXT_EDIT_PROFILE_EDIT));
        analyzeEnabled.setValue(true);
        iconDrawable.setValue(ResourcesCompat.getDrawable(requireActivity().getResources(), DecoratorDrawables.pickRandomDecorator(), null));
        multifileAvailable.setValue(false);
        analyzeLabel.setValue(getResources().getString(R.string.TXT_WELCOME_ANALYZE));
    }

    private void onFileDeleted(Bundle bundle) {
        int index = bundle.getInt("deleted_index");
        boolean isSelected = bundle.getBoolean("is_current_file", false);
        // An index of -1 means there is no deletion to confirm, so no dialog is shown.
        if (index != -1) showDeleteDialog(index, isSelected);
    }

    private void dismissLoadingDialog() {
        try {
            // Only a null reference or an IllegalStateException skips the dismiss; the field keeps
            // its reference either way.
            if (loadingDialog != null) loadingDialog.dismiss();
        } catch (IllegalStateException ignored) {
        }
    }

    private void onGenderRequest(Bundle gender) {
        showGenderDialog(gender);
    }

    /**
     * Builds new groups with the same key, title and subtitle, keeping only entries whose id does
     * not start with demo_genome and whose display name does not start with Demo; a group with ids
     * demo_genome_1 and f7 keeps only f7. Groups left empty stay in the list, and each entry's
     * item must be a FileItem for the cast.
     */
    private void filterDemoFiles(List<FileGroup> allFiles) {
        List<FileGroup> filteredGroups = new ArrayList<>();
        for (FileGroup group : allFiles) {
            List<FileEntry> filteredFiles = new ArrayList<>();
            List<FileEntry> originalFiles = group.getEntries();
            for (FileEntry fileEntry : originalFiles) {
                FileItem item = (FileItem) fileEntry.getItem();
                boolean isDemoSample = item.getFileId().startsWith("demo_genome") || item.getDisplayName().startsWith("Demo");
                if (!isDemoSample) filteredFiles.add(fileEntry);
            }

            FileGroup filteredGroup = new FileGroup(
                    group.getKey(),
                    group.getTitle(),
                    group.getSubtitle(),
                    filteredFiles
                    );
            filteredGroups.add(filteredGroup);
        }
        analysisFiles = filteredGroups;
    }

    /**
     * true builds and shows a fresh popup whose two buttons do nothing; false dismisses the popup
     * made by the most recent true.
     */
    private void toggleGenderDialog(boolean onOff) {
        if (onOff) {
            try {
                genderDialog = new CustomPopupFragment();
                genderDialog.setContent(true,
                        -1,
                        true,
                        getResources().getString(R.string.TXT_GENDER_CHANGE_TITLE),
                        getResources().getString(R.string.TXT_GENDER_MESSAGE),
                        "",
                        "",
                        false,
                        new CustomPopupFragment.PopupListener() {
                            @Override
                            public void onFirstAction() {
                            }

                            @Override
                            public void onSecondAction() {
                            }
                        });

                genderDialog.show(activity.getSupportFragmentManager(), "");
            } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
            }
        } else {
            genderDialog.dismiss();
        }
    }

    /**
     * Packs the backup file and the two aliases into a bundle for the comparison screen;
     * onBackupResult passes empty aliases.
     */
    private void navigateToMerge(String backupFilename, String alias1, String alias2) {
        Bundle params = new Bundle();
        params.putString("backup_file", backupFilename);
        params.putString("file_1", alias1);
        params.putString("file_2", alias2);
        forwardToActivity(ScreenNavigator.COMPARISON, params);
    }

    /**
     * Opens the welcome screen outside onboarding, with an empty processed-file message.
     */
    private void navigateToProcessed() {
        Bundle params = new Bundle();
        params.putString("file_processed_message", "");
        params.putBoolean("is_in_onboarding", false);
        forwardToActivity(ScreenNavigator.WELCOME, params);
    }

    /**
     * A true flag goes to the comparison screen with the backup file name from the pair's second
     * value; false shows the merge dialog instead.
     */
    private void onBackupResult(Pair<Boolean, String> result) {
        boolean hasBackups = result.first;
        String backupFilename = result.second;

        if (hasBackups) {
            navigateToMerge(backupFilename, "", "");
        } else {
            showMergeDialog();
        }
    }

    /**
     * Only true does anything; the popup it shows closes through its OK button, not through a
     * later false.
     */
    private void showBackupProgress(boolean show) {
        if (show) {
            try {
                CustomPopupFragment dialog = new CustomPopupFragment();
                dialog.setContent(true,
                        DecoratorDrawables.pickRandomDecorator(),
                        false,
                        getResources().getString(R.string.TXT_APP_NAME),
                        getResources().getString(R.string.TXT_BACKUP_INPROGRESS),
                        getResources().getString(R.string.TXT_OK_BT),
                        "",
                        false,
                        new CustomPopupFragment.PopupListener() {
                            @Override
                            public void onFirstAction() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onSecondAction() {

                            }
                        });

                dialog.show(activity.getSupportFragmentManager(), "");
            } catch (WindowManager.BadTokenException | IllegalStateException ex) {
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refreshFiles() {
        viewModel.reset();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Uses index 0 with the current-file flag, so the with-results message shows and confirming
     * also calls resetMerge.
     */
    public void deleteCurrentFile() {
        showDeleteDialog(0, true);
    }

    /**
     * Flips the flag, swaps the title between the finish-editing and edit texts, and passes the
     * new flag to the adapter with the same list.
     */
    public void toggleEditMode() {
        editing = !editing;
        if (editing) {
            titleText.setValue(getResources().getString(R.string.TXT_FINISH_EDITING));
        } else {
            titleText.setValue(getResources().getString(R.string.TXT_EDIT_PROFILE_EDIT));
        }
        adapter.setItems(analysisFiles, true, editing);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        itemClickListener = (parent, view, position, id) -> onItemSelected(parent, view, position, id);

        //Bind layout - set data binding context
        binding = AllFilesBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        binding.setViewModel(this);
        // The view lifecycle owner ties bound LiveData updates to this view rather than to the
        // fragment.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        //Setup adapter
        analysisFiles = new ArrayList<>();
        // analysisFiles was just reset to an empty list, so hasAnyFiles and toggleEditMode have a
        // list before files arrive; edit mode also restarts off for every new view.
        editing = false;
        adapter = new FileAdapter(activity);
        adapter.setActivityClass(MainActivity.class);
        adapterLiveData.setValue(adapter);

        //Init viewmodel actions
        AppDependencies vmStoreHolder = new AppDependencies();
        // The view model is rebuilt each time the view is, and init runs before the observers
        // below attach.
        viewModel = new MergeViewModelFactory(vmStoreHolder).create(MergeViewModel.class);

        //Set labels & values
        resetLabels();

        //Load initial contents
        viewModel.init();

        //ViewModel events
        viewModel.getBackupMessage().observe(getViewLifecycleOwner(), this::onStateLoaded);
        // Each observer is tied to the view lifecycle, so it is removed at onDestroyView and
        // registered again with the next view's view model.
        viewModel.getFiles().observe(getViewLifecycleOwner(), this::onFilesLoaded);
        viewModel.getMergeStatus().observe(getViewLifecycleOwner(), this::onGenderRequest);
        viewModel.getMergeResult().observe(getViewLifecycleOwner(), this::onFileDeleted);
        // Streams are matched to handlers by this code rather than by name: isDemoMode drives
        // handleSelectionChange and getMergeError drives openSelectedFile.
        viewModel.isDemoMode().observe(getViewLifecycleOwner(), this::handleSelectionChange);
        viewModel.getMergeError().observe(getViewLifecycleOwner(), this::openSelectedFile);
        viewModel.getMergeProgress().observe(getViewLifecycleOwner(), this::onLoadingState);
        viewModel.isProcessing().observe(getViewLifecycleOwner(), this::openResultsTab);
        viewModel.getErrorDetail().observe(getViewLifecycleOwner(), this::onBackupResult);
        viewModel.getStatusFlag().observe(getViewLifecycleOwner(), this::handleMergeRequest);
        // isDemoAvailable drives the backup-progress popup, and isLoadingFiles below drives the
        // gender popup toggle.
        viewModel.isDemoAvailable().observe(getViewLifecycleOwner(), this::showBackupProgress);
        viewModel.isLoadingFiles().observe(getViewLifecycleOwner(), this::toggleGenderDialog);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared here; onCreateView creates a new binding each time it runs.
        binding = null;
    }
}
