/*
 * Keeps each piece of settings state in its own LiveData created with the store. Each getter
 * returns that same instance every time, so the view model and fragment share and observe the
 * exact objects that any writer updates.
 */
package app.settings2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import dependencies.AppDependencies;
import app.filelist.FileGroup;

public class SettingsStoreImpl implements SettingsStore {

    /**
     * All five start unset until some code writes them.
     */
    public final MutableLiveData<String> query = new MutableLiveData<>();
    public final MutableLiveData<String> filterText = new MutableLiveData<>();
    public final MutableLiveData<List<FileGroup>> items = new MutableLiveData<>();
    public final MutableLiveData<Boolean> editMode = new MutableLiveData<>();
    public final MutableLiveData<String> selectedItem = new MutableLiveData<>();

    public SettingsStoreImpl(AppDependencies appDependencies) {
    }

    @Override
    public MutableLiveData<String> getFilterText() {
        return filterText;
    }

    @Override
    public MutableLiveData<String> getSelectedItem() {
        return selectedItem;
    }

    @Override
    public MutableLiveData<List<FileGroup>> getItems() {
        return items;
    }

    @Override
    public MutableLiveData<Boolean> getEditMode() {
        return editMode;
    }

    @Override
    public MutableLiveData<String> getQuery() {
        return query;
    }

    @Override
    public void load(Context context) {

    }
}
