/*
 * The list-by screen's side of its view model: four LiveData getters it observes, plus the load,
 * database check and unlock calls it makes, all implemented by SummaryViewModel.
 */
package app.conditions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * What the list-by screen observes and calls.
 */
interface SummaryViewModelContract {

    MutableLiveData<List<Bundle>> getItemsLiveData();

    MutableLiveData<Boolean> getLockedLiveData();

    MutableLiveData<Bundle> getSectionLiveData();

    MutableLiveData<Bundle> getDetailData();

    void loadLockState(int viewType);

    void loadSection(Bundle viewArgs);

    void checkDatabase(AppCompatActivity activity);

    void unlockPathogenicSummary();

    void unlockSection(String sectionName);

    void loadIxleRa(long rsId, Bundle condition);
}
