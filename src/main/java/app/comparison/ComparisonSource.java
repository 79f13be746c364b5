/*
 * Contract for the data layer behind the comparison screen: it starts a comparison and exposes
 * results, progress and notification-permission state as LiveData.
 */
package app.comparison;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.model.NotificationData;

import java.util.ArrayList;

interface ComparisonSource {
    MutableLiveData<Boolean> getNotificationsEnabled();
    MutableLiveData<Boolean> getInProgress();
    void compare(Context context, String key, String file1Name, String file2Name);
    MutableLiveData<Pair<Bundle, ArrayList<NotificationData>>> getResults();
    void refreshNotificationsEnabled(Context context);
}
