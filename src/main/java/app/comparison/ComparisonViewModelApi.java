/*
 * Operations the comparison fragment calls on its view model; compare and
 * refreshNotificationsEnabled take no context, which the implementation supplies.
 */
package app.comparison;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.model.NotificationData;

import java.util.ArrayList;

interface ComparisonViewModelApi {
    MutableLiveData<Boolean> getNotificationsEnabled();
    MutableLiveData<Boolean> getInProgress();
    void compare(String backupFile, String file1Name, String file2Name);
    MutableLiveData<Pair<Bundle, ArrayList<NotificationData>>> getResults();
    void refreshNotificationsEnabled();
}
