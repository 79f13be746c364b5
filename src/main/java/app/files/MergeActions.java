/*
 * Declares the merge screen's contract, which has two kinds of member: action methods that take
 * selected indices, an activity, a gender code or names, and MutableLiveData getters, many of them
 * carrying Bundles read by string keys. MergeViewModel implements it by forwarding each call.
 * MergeFragment calls init and then dismiss before it registers its observers.
 */
package app.files;

import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.filelist.FileGroup;

/**
 * Contract of the view model behind the multi-file merge screen.
 */
interface MergeActions {

    androidx.lifecycle.MutableLiveData<Boolean> isProcessing();

    androidx.lifecycle.MutableLiveData<Boolean> isDemoMode();

    void removeBackups(List<Bundle> backups);

    androidx.lifecycle.MutableLiveData<Bundle> getMergeStatus();

    androidx.lifecycle.MutableLiveData<Bundle> getMergeError();

    androidx.lifecycle.MutableLiveData<Bundle> getMergeProgress();

    void startMerge(AppCompatActivity activity, String alias, List<Integer> selectedIndices);

    androidx.lifecycle.MutableLiveData<Boolean> isMergeRunning();

    androidx.lifecycle.MutableLiveData<Bundle> getSelectionState();

    void removeItem(int adapterIndex);

    androidx.lifecycle.MutableLiveData<Bundle> getMergeResult();

    androidx.lifecycle.MutableLiveData<Boolean> getStatusFlag();

    void requestNotifications();

    void setSelectedItems(List<Integer> selectedIndices);

    /**
     * MergeFragment calls this on a merge click. It passes its selected ids, the gender from the
     * last merge result (-1 until one arrives) and its pending-merge flag.
     */
    void startMultiMerge(AppCompatActivity activity, List<Integer> selectedIndices, int gender, boolean isPurchaseRequested);

    void dismiss();

    void renameFile(String alias);

    androidx.lifecycle.MutableLiveData<List<FileGroup>> getFiles();

    void clearAll();

    androidx.lifecycle.MutableLiveData<String> getMessage();

    androidx.lifecycle.MutableLiveData<Pair<Boolean, String>> getErrorDetail();

    androidx.lifecycle.MutableLiveData<Boolean> getToastMessage();

    void register(AppCompatActivity activity);

    androidx.lifecycle.MutableLiveData<Bundle> getBackupMessage();

    androidx.lifecycle.MutableLiveData<Bundle> getMergeMessage();

    androidx.lifecycle.MutableLiveData<Bundle> getNames();

    void resetMerge();

    /**
     * MergeFragment passes three values here, in this order: the alias that BackupFileRegistry
     * returns for the last result's backup name, the gender, and that backup name.
     */
    void startBackup(String alias, int gender, String sourceName);

    /**
     * MergeFragment calls this from the merge-limit dialog's second button, with the same
     * arguments it gives startMultiMerge.
     */
    void mergeSelection(AppCompatActivity activity, List<Integer> selectedIndices, int gender, boolean isPurchaseRequested);

    androidx.lifecycle.MutableLiveData<Boolean> isLoadingFiles();

    void reset();

    void loadPending();

    void init();

    void compareFiles(AppCompatActivity activity, String name1, String name2);

    void cancel();

    androidx.lifecycle.MutableLiveData<Boolean> getMultifileFlag();

    androidx.lifecycle.MutableLiveData<Boolean> isDemoAvailable();
}
