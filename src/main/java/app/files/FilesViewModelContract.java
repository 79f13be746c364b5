package app.files;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.List;

import app.filelist.FileGroup;

/**
 * Every operation receives the Context it works with as a parameter. Results come back only
 * through the holders returned by the getters: Bundle for multi-field events, and Pair<Boolean,
 * String> for the backup result (flag plus file name).
 */
interface FilesViewModelContract {

    void onAttachContext(Context c);
    void refresh(Context c);
    void deleteFile(Context c, String alias);
    void deleteFiles(Context c, List<Integer> positions);
    void mergeFiles(Context c, androidx.appcompat.app.c_2 activity, String alias, List<Integer> fileCodes);

    void startCompare(Context c, androidx.appcompat.app.c_2 activity, String alias1, String alias2);
    void clearSelection(Context c);
    /**
     * Takes the same arguments as mergeSelection below; only the method names tell the two apart.
     */
    void mergeSelectionNow(Context c, androidx.appcompat.app.c_2 activity, List<Integer> fileCodes, int currentGender, boolean orderByAlphabetical);
    void mergeSelection(Context c, androidx.appcompat.app.c_2 activity, List<Integer> fileCodes, int currentGender, boolean orderByAlphabetical);
    void restoreFiles(Context c, List<Bundle> files);
    void openFileAt(Context c, int index);
    void loadSettings(Context c);
    void dismissAll(Context c);
    void backupFile(Context c, String fileName, int fileSheet, String alias);
    void onDestroyContext(Context c);

    void onCreateContext(Context c);
    void attachActivity(androidx.appcompat.app.c_2 activity);

    androidx.lifecycle.r_2<List<FileGroup>> getFileGroups();
    androidx.lifecycle.r_2<Pair<Boolean, String>> getBackupResult();
    androidx.lifecycle.r_2<Boolean> getBackupInProgress();
    androidx.lifecycle.r_2<Bundle> getFileEvents();
    androidx.lifecycle.r_2<Bundle> getDeleteRequest();
    androidx.lifecycle.r_2<Bundle> getAliasEditRequest();
    androidx.lifecycle.r_2<Boolean> getAddFileAllowed();
    androidx.lifecycle.r_2<Bundle> getFilesState();
    androidx.lifecycle.r_2<Bundle> getLoadingState();
    androidx.lifecycle.r_2<Bundle> getFileSelection();
    androidx.lifecycle.r_2<Bundle> getDemoModeState();
    androidx.lifecycle.r_2<Bundle> getFileDetails();
    androidx.lifecycle.r_2<Boolean> getOpenResults();
    androidx.lifecycle.r_2<String> getLoginToken();
    androidx.lifecycle.r_2<Boolean> getProgressVisible();
    androidx.lifecycle.r_2<Boolean> getGenderUpdating();
    androidx.lifecycle.r_2<Boolean> getListEmpty();
    androidx.lifecycle.r_2<Boolean> getFinished();
    androidx.lifecycle.r_2<Boolean> getMergeUpdateRequest();

    /**
     * The only operation that takes no Context.
     */
    void reloadFiles();
}
