package app.files;

import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.c_2;

import java.util.List;

import app.filelist.FileGroup;

/**
 * Contract of the view model behind the multi-file merge screen.
 */
interface MergeActions {

    androidx.lifecycle.r_2<Boolean> isProcessing();

    androidx.lifecycle.r_2<Boolean> isDemoMode();

    void removeBackups(List<Bundle> backups);

    androidx.lifecycle.r_2<Bundle> getMergeStatus();

    androidx.lifecycle.r_2<Bundle> getMergeError();

    androidx.lifecycle.r_2<Bundle> getMergeProgress();

    void startMerge(c_2 activity, String alias, List<Integer> selectedIndices);

    androidx.lifecycle.r_2<Boolean> isMergeRunning();

    androidx.lifecycle.r_2<Bundle> getSelectionState();

    void removeItem(int adapterIndex);

    androidx.lifecycle.r_2<Bundle> getMergeResult();

    androidx.lifecycle.r_2<Boolean> getStatusFlag();

    void requestNotifications();

    void setSelectedItems(List<Integer> selectedIndices);

    /**
     * Called from the merge button. The fragment passes -1 as gender until a merge result sets
     * one, and its queued-merge flag as isPurchaseRequested.
     */
    void startMultiMerge(c_2 activity, List<Integer> selectedIndices, int gender, boolean isPurchaseRequested);

    void dismiss();

    void renameFile(String alias);

    androidx.lifecycle.r_2<List<FileGroup>> getFiles();

    void clearAll();

    androidx.lifecycle.r_2<String> getMessage();

    androidx.lifecycle.r_2<Pair<Boolean, String>> getErrorDetail();

    androidx.lifecycle.r_2<Boolean> getToastMessage();

    void register(c_2 activity);

    androidx.lifecycle.r_2<Bundle> getBackupMessage();

    androidx.lifecycle.r_2<Bundle> getMergeMessage();

    androidx.lifecycle.r_2<Bundle> getNames();

    void resetMerge();

    void startBackup(String alias, int gender, String sourceName);

    /**
     * Takes the same arguments as startMultiMerge. The fragment calls it only after the user picks
     * continue in the merge-limit dialog.
     */
    void mergeSelection(c_2 activity, List<Integer> selectedIndices, int gender, boolean isPurchaseRequested);

    androidx.lifecycle.r_2<Boolean> isLoadingFiles();

    void reset();

    void loadPending();

    void init();

    /**
     * The fragment passes the file ids of the first two selected entries, taken in the order they
     * were clicked.
     */
    void compareFiles(c_2 activity, String name1, String name2);

    void cancel();

    androidx.lifecycle.r_2<Boolean> getMultifileFlag();

    androidx.lifecycle.r_2<Boolean> isDemoAvailable();
}
