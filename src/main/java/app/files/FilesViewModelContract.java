/*
 * Declares, package-private, the operations and observable outputs of a files view model. All
 * operations except checkPurchaseStatus and reload take a Context first, some also an
 * AppCompatActivity, aliases or a list of integer codes or positions, and none returns a value.
 * Results are exposed instead through MutableLiveData getters that carry Bundles, Booleans, a
 * String, a file-group list or a Boolean-String Pair.
 */
package app.files;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.filelist.FileGroup;

interface FilesViewModelContract {

    void onAttachContext(Context c);
    void refreshFiles(Context c);
    void checkFileExists(Context c, String alias);
    void deleteFiles(Context c, List<Integer> positions);
    void loadSelectedFiles(Context c, AppCompatActivity activity, String alias, List<Integer> fileCodes);

    void checkDuplicateNames(Context c, AppCompatActivity activity, String alias1, String alias2);
    void deleteAllReports(Context c);
    /**
     * Takes the same arguments as startMixing below; only the method names tell the two apart.
     */
    void requestMix(Context c, AppCompatActivity activity, List<Integer> fileCodes, int currentGender, boolean orderByAlphabetical);
    void startMixing(Context c, AppCompatActivity activity, List<Integer> fileCodes, int currentGender, boolean orderByAlphabetical);
    void importFiles(Context c, List<Bundle> files);
    void loadFileAt(Context c, int index);
    void loadMultifileState(Context c);
    void initialize(Context c);
    void openFile(Context c, String fileName, int fileSheet, String alias);
    void checkMergeRequired(Context c);

    void loadAvailableProducts(Context c);
    void checkPurchaseStatus(AppCompatActivity activity);

    /**
     * The getters return the mutable LiveData itself, so a caller can both observe it and post to
     * it.
     */
    MutableLiveData<List<FileGroup>> getFileGroups();
    MutableLiveData<Pair<Boolean, String>> getBackupResult();
    MutableLiveData<Boolean> getBackupInProgress();
    MutableLiveData<Bundle> getPendingBundle();
    MutableLiveData<Bundle> getMergeRequired();
    MutableLiveData<Bundle> getLoadingState();
    MutableLiveData<Boolean> getLimitReached();
    MutableLiveData<Bundle> getStateBundle();
    MutableLiveData<Bundle> getLoadingStatus();
    MutableLiveData<Bundle> getSelectedFile();
    MutableLiveData<Bundle> getRestoreState();
    MutableLiveData<Bundle> getHistoryBundle();
    MutableLiveData<Boolean> getResultsTabRequested();
    MutableLiveData<String> getSessionId();
    MutableLiveData<Boolean> getEditLocked();
    MutableLiveData<Boolean> getGenderChangeRequested();
    MutableLiveData<Boolean> getMultifileAvailable();
    MutableLiveData<Boolean> getMaxFilesReached();
    MutableLiveData<Boolean> getMergeDialogRequest();

    void reload();
}
