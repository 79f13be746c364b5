/*
 * Abstract base for settings stores. It holds the five LiveData fields behind the SettingsStore
 * accessors and the helpers that turn a title and flags into a settings-row FileEntry. Subclasses
 * supply load and append rows to their own list.
 */
package app.settings;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.customlistcontainer.settings.SettingsViewHolder;

import java.util.List;

import app.settings2.SettingsStore;

import app.filelist.FileEntry;
import app.filelist.FileGroup;

import dependencies.AppDependencies;

public abstract class BaseSettingsViewModel implements SettingsStore {
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> subtitle = new MutableLiveData<>();
    public final MutableLiveData<List<FileGroup>> sections = new MutableLiveData<>();
    public final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
    public final MutableLiveData<String> headerText = new MutableLiveData<>();

    /**
     * The dependencies argument is not used.
     */
    public BaseSettingsViewModel(AppDependencies dependencies) {
    }

    /**
     * Maps the store's names onto the fields: query is title, filter text is subtitle, selected
     * item is headerText, edit mode is progressVisible, items is sections.
     */
    @Override
    public MutableLiveData<String>          getQuery() { return title; }
    @Override
    public MutableLiveData<String>          getFilterText() { return subtitle; }
    @Override
    public MutableLiveData<String>          getSelectedItem() { return headerText; }
    @Override
    public MutableLiveData<Boolean>         getEditMode() { return progressVisible; }
    @Override
    public MutableLiveData<List<FileGroup>> getItems() { return sections; }


    /**
     * Plain row, with toggle fixed to false.
     */
    protected void addRow(String title, boolean chevron, View.OnClickListener clickListener, List<FileEntry> list) {
        addRowFull(title, chevron, false, clickListener, list);
    }

    /**
     * Row type is always -1, and the holder class is passed by name. The caller's list is changed
     * in place.
     */
    protected void addRowFull(String title, boolean chevron, boolean toggle, View.OnClickListener clickListener, List<FileEntry> list) {
        SettingsRow model = new SettingsRow(-1, title, chevron, toggle, clickListener);

        FileEntry fileEntry = new FileEntry(R.layout.settings_row, SettingsViewHolder.class.getName(), model);
        list.add(fileEntry);
    }



}
