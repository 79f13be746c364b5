/*
 * Holds the settings screen's state as LiveData (query, filter text, item groups, edit mode,
 * selected entry) plus load to fill it.
 */
package app.settings2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.filelist.FileGroup;

public interface SettingsStore {

    void load(Context context);

    MutableLiveData<String> getFilterText();

    MutableLiveData<String> getSelectedItem();

    MutableLiveData<List<FileGroup>> getItems();

    MutableLiveData<Boolean> getEditMode();

    MutableLiveData<String> getQuery();
}
