/*
 * Contract for opening a BaseFragment in an activity with tab and animation ids, and for returning
 * an androidx.lifecycle.n of ListItem.
 */
package com.garlelia.genomapp.backend;

import androidx.appcompat.app.AppCompatActivity;

import com.garlelia.genomapp.model.ListItem;
import com.garlelia.genomapp.fragments.BaseFragment;

public interface FragmentHost {
   public void openFragment(AppCompatActivity act, BaseFragment fragment, int tabId, int animId);
   androidx.lifecycle.n<ListItem> getLiveData();
}
