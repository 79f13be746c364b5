/*
 * What the settings fragment needs from its view model: the five LiveData streams it observes or
 * reads, and load to start filling them.
 */
package app.settings2;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.filelist.FileGroup;

interface SettingsViewModelApi {

    MutableLiveData<String> getQuery();

    MutableLiveData<String> getFilterText();

    MutableLiveData<String> getSelectedItem();

    MutableLiveData<List<FileGroup>> getItems();

    MutableLiveData<Boolean> getEditMode();

    void load();
}
