/*
 * Android view model over an injected SettingsStore: each getter returns the store's LiveData
 * unchanged, and load passes the store the application context.
 */
package app.settings2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.filelist.FileGroup;

public class SettingsViewModel extends AndroidViewModel implements SettingsViewModelApi {

    private final SettingsStore store;

    /**
     * Kept so load can hand the store the application context, which outlives any single activity
     * or fragment.
     */
    private final Application application;

    public SettingsViewModel(Application app, SettingsStore store) {
        super(app);
        this.store = store;
        this.application = app;
    }

    @Override
    public MutableLiveData<String> getFilterText() {
        return store.getFilterText();
    }

    @Override
    public void load() {
        store.load(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<String> getSelectedItem() {
        return store.getSelectedItem();
    }

    @Override
    public MutableLiveData<List<FileGroup>> getItems() {
        return store.getItems();
    }

    @Override
    public MutableLiveData<Boolean> getEditMode() {
        return store.getEditMode();
    }

    @Override
    public MutableLiveData<String> getQuery() {
        return store.getQuery();
    }
}
