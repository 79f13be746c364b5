/*
 * Builds the onboarding slides for a fragment and position on each loadItems call, picks one item
 * and passes it to the results field through k; getResults returns that same field.
 */
package com.garlelia.genomapp.model;

import com.garlelia.genomapp.prefs.PrefsStore;
import com.garlelia.genomapp.onboarding.OnboardingSlidesFactory;
import com.garlelia.genomapp.fragments.BaseFragment;

public class ItemLoader {

    public final androidx.lifecycle.n<ListItem> results = new androidx.lifecycle.n<>();

    public ItemLoader(PrefsStore prefsStore) {
    }

    public androidx.lifecycle.n<ListItem> getResults() {
        return results;
    }

    public void loadItems(androidx.appcompat.app.e_2 activity, BaseFragment fragment, int position, int action) {
        ItemList itemList = new OnboardingSlidesFactory().createSlides(activity, fragment, position);
        // action, not position, picks the slide; an action outside the list's bounds makes get
        // throw IndexOutOfBoundsException.
        ListItem listItem = itemList.items.get(action);
        results.k(listItem);
    }
}
