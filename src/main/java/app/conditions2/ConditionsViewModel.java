package app.conditions2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.category.BundleGroups;

/**
 * What ConditionsFragment observes and calls: the filter to start with, the loaded conditions of
 * one category (grouped A-Z, by section or by relevance) and the two consent popups.
 */
interface ConditionsViewModel {

    MutableLiveData<Bundle> getFilterArgs();

    MutableLiveData<Boolean> getCorruptDatabaseLiveData();

    MutableLiveData<BundleGroups> getConditionGroups();

    MutableLiveData<Boolean> getLoadingLiveData();

    void loadCategory(String categoryName);

    void setCategory(String categoryName, boolean isPathogenic);

    void checkDatabase(AppCompatActivity activity);

    void applyFilter(String categoryName, String visualName, int filterType);

    void saveFilterType(int filterType);

    void loadConditions(String categoryName, String groupNames, String groupIds, boolean isPathogenic, int filterType);

    void acceptPathogenicWarning(String categoryName, int filterType);

    void acceptPharmaWarning(int filterType);
}
