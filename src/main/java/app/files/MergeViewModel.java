/*
 * Adapts a MultifileViewModel, held as a FilesViewModelContract, to the MergeActions interface.
 * Each getter returns the repository's LiveData object itself, so observers see whatever the
 * repository posts. Each action forwards its arguments unchanged and adds the application context
 * wherever the repository call takes one. Interface and repository method names often differ, so
 * the pairings below are what link the fragment's calls to repository behaviour. Any change on
 * either side must keep each pairing intact.
 */
package app.files;

import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import dependencies.AppDependencies;
import app.filelist.FileGroup;

/**
 * ViewModel for the multi-file merge flow.
 *
 * Every call is delegated to a {@link FilesViewModelContract}; calls that need a context
 * receive the application context.
 */
public class MergeViewModel extends AndroidViewModel implements MergeActions {

    /** Application whose context is passed to the repository. */
    private final Application app;

    /** Underlying implementation that does the actual work. */
    private final FilesViewModelContract repository;

    /**
     * Creates the ViewModel and its repository.
     *
     * @param app Application instance.
     * @param dependencies Dependency container handed to the repository.
     */
    public MergeViewModel(Application app,
                          AppDependencies dependencies) {
        super(app);
        // Each MergeViewModel builds its own repository from the given dependencies, so state is
        // not shared between instances.
        this.repository = new MultifileViewModel(dependencies);
        // The Application is kept only to supply getApplicationContext to the forwarded calls.
        this.app = app;
    }

    @Override
    public MutableLiveData<Boolean> isProcessing() {
        return repository.getResultsTabRequested();
    }

    @Override
    public MutableLiveData<Boolean> isDemoMode() {
        return repository.getLimitReached();
    }

    @Override
    public void removeBackups(List<Bundle> list) {
        repository.importFiles(app.getApplicationContext(), list);
    }

    @Override
    public MutableLiveData<Bundle> getMergeStatus() {
        return repository.getLoadingState();
    }

    @Override
    public MutableLiveData<Bundle> getMergeError() {
        return repository.getSelectedFile();
    }

    @Override
    public MutableLiveData<Bundle> getMergeProgress() {
        return repository.getLoadingStatus();
    }

    @Override
    public void startMerge(AppCompatActivity activity, String name, List<Integer> indexPosition) {
        repository.loadSelectedFiles(app.getApplicationContext(), activity, name, indexPosition);
    }

    @Override
    public MutableLiveData<Boolean> isMergeRunning() {
        // MergeFragment observes this as its merge-running flag, which decides whether onPause
        // closes the merging dialog and onResume rebuilds it. It is backed by the repository's
        // edit-lock LiveData.
        return repository.getEditLocked();
    }

    @Override
    public MutableLiveData<Bundle> getSelectionState() {
        return repository.getRestoreState();
    }

    @Override
    public void removeItem(int i) {
        repository.loadFileAt(app.getApplicationContext(), i);
    }

    @Override
    public MutableLiveData<Bundle> getMergeResult() {
        return repository.getMergeRequired();
    }

    @Override
    public MutableLiveData<Boolean> getStatusFlag() {
        return repository.getMergeDialogRequest();
    }

    @Override
    public void requestNotifications() {
        repository.onAttachContext(app.getApplicationContext());
    }

    @Override
    public void setSelectedItems(List<Integer> i) {
        repository.deleteFiles(app.getApplicationContext(), i);
    }

    @Override
    public void startMultiMerge(AppCompatActivity activity, List<Integer> i, int i1, boolean b) {
        // The list, the int and the boolean reach requestMix in the same order the fragment
        // supplied them, after the context and the activity.
        repository.requestMix(app.getApplicationContext(), activity, i, i1, b);
    }

    @Override
    public void dismiss() {
        // MergeFragment calls dismiss right after init in onCreateView, so this refresh runs after
        // the product-loading request.
        repository.refreshFiles(app.getApplicationContext());
    }

    @Override
    public void renameFile(String s) {
        repository.checkFileExists(app.getApplicationContext(), s);
    }

    @Override
    public MutableLiveData<List<FileGroup>> getFiles() {
        // MergeFragment renders these groups in showFiles, where it uses only the first group's
        // entries.
        return repository.getFileGroups();
    }

    @Override
    public void clearAll() {
        repository.checkMergeRequired(app.getApplicationContext());
    }

    @Override
    public MutableLiveData<String> getMessage() {
        return repository.getSessionId();
    }

    @Override
    public MutableLiveData<Pair<Boolean, String>> getErrorDetail() {
        return repository.getBackupResult();
    }

    @Override
    public MutableLiveData<Boolean> getToastMessage() {
        // MergeFragment shows an in-app error toast when this is false. When it is true, the
        // fragment clears its processing flag.
        return repository.getMultifileAvailable();
    }

    @Override
    public void register(AppCompatActivity activity) {
        // Unlike most calls here, this one passes the activity rather than the application
        // context.
        repository.checkPurchaseStatus(activity);
    }

    @Override
    public MutableLiveData<Bundle> getBackupMessage() {
        // MergeFragment reads "isError" from this bundle. When that is false, it reads
        // "isDemoMode", "isMultifileAvilable" and "priceStr".
        return repository.getStateBundle();
    }

    @Override
    public MutableLiveData<Bundle> getMergeMessage() {
        // MergeFragment reads "startingMerge", "existsAllFiles", "mixed_gender", "fileBackupName",
        // "isDemoMode" and "isMultifileAvailable" from this bundle to drive the merging dialog and
        // the backup.
        return repository.getPendingBundle();
    }

    @Override
    public MutableLiveData<Bundle> getNames() {
        // MergeFragment opens the comparison screen with this bundle's "name1" and "name2".
        return repository.getHistoryBundle();
    }

    @Override
    public void resetMerge() {
        repository.deleteAllReports(app.getApplicationContext());
    }

    @Override
    public void startBackup(String nameGender, int feedbackMode, String errorMessage) {
        // The fragment passes an alias, a gender code and a backup name here, and they reach
        // openFile in that order.
        repository.openFile(app.getApplicationContext(), nameGender, feedbackMode, errorMessage);
    }

    @Override
    public void mergeSelection(AppCompatActivity activity, List<Integer> indices, int variant, boolean superPro) {
        repository.startMixing(app.getApplicationContext(), activity, indices, variant, superPro);
    }

    @Override
    public MutableLiveData<Boolean> isLoadingFiles() {
        return repository.getGenderChangeRequested();
    }

    @Override
    public void reset() {
        repository.reload();
    }

    @Override
    public void loadPending() {
        repository.loadMultifileState(app.getApplicationContext());
    }

    @Override
    public void init() {
        // MergeFragment calls this first in onCreateView, before dismiss and before registering
        // its observers.
        repository.loadAvailableProducts(app.getApplicationContext());
    }

    @Override
    public void compareFiles(AppCompatActivity activity, String name1, String name2) {
        // MergeFragment passes the file ids of the first two selected entries.
        repository.checkDuplicateNames(app.getApplicationContext(), activity, name1, name2);
    }

    @Override
    public void cancel() {
        repository.initialize(app.getApplicationContext());
    }

    @Override
    public MutableLiveData<Boolean> getMultifileFlag() {
        // When this is true, MergeFragment shows the merge-limit dialog, whose second button calls
        // mergeSelection.
        return repository.getMaxFilesReached();
    }

    @Override
    public MutableLiveData<Boolean> isDemoAvailable() {
        return repository.getBackupInProgress();
    }
}
