/*
 * View model that owns one ItemLoader and acts as a FragmentHost by delegating to it. openFragment
 * forwards its arguments to loadItems, and getLiveData returns the loader's results field, so
 * items loaded by openFragment go into the object getLiveData hands out.
 */
package com.garlelia.genomapp.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.garlelia.genomapp.backend.FragmentHost;
import com.garlelia.genomapp.prefs.PrefsStore;
import com.garlelia.genomapp.fragments.BaseFragment;

public class ItemViewModel extends AndroidViewModel implements FragmentHost {

    private final ItemLoader loader;

    public ItemViewModel(Application app, PrefsStore prefsStore) {
        super(app);
        loader = new ItemLoader(prefsStore);
    }

    @Override
    public androidx.lifecycle.n<ListItem> getLiveData() {
        return loader.getResults();
    }

    @Override
    public void openFragment(androidx.appcompat.app.e_2 activity, BaseFragment fragment, int position, int action) {
        loader.loadItems(activity, fragment, position, action);
    }
}
