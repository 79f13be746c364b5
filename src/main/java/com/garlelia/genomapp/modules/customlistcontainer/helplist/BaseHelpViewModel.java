/*
 * Shared base for the help-list view models. It holds five LiveData fields that subclasses fill in
 * load and that the SettingsStore getters hand to the view. addOption wraps a text, an arrow flag
 * and a click listener into a list entry. Subclasses collect entries with addOption, wrap them in
 * a FileGroup and set subtitle, while visible carries the screen name chosen by a click.
 */
package com.garlelia.genomapp.modules.customlistcontainer.helplist;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.prefs.PrefsStore;

import app.filelist.FileEntry;
import app.filelist.FileGroup;
import app.settings2.SettingsStore;

import java.util.List;

/**
 * Getters do not follow field names: getQuery returns hint, getFilterText title, getItems subtitle,
 * getEditMode options, getSelectedItem visible.
 */
public abstract class BaseHelpViewModel implements SettingsStore {
	public final MutableLiveData<String> hint = new MutableLiveData<>();
	public final MutableLiveData<String> title = new MutableLiveData<>();
	public final MutableLiveData<List<FileGroup>> subtitle = new MutableLiveData<>();
	public final MutableLiveData<Boolean> options = new MutableLiveData<>();
	// Name of the screen requested when an option is clicked
	public final MutableLiveData<String> visible = new MutableLiveData<>();


	public BaseHelpViewModel(PrefsStore prefsStore) {


	}

	@Override
	public MutableLiveData<String> getSelectedItem() {
		return visible;
	}

	@Override
	public MutableLiveData<String> getQuery() {
		return hint;
	}

	@Override
	public MutableLiveData<String> getFilterText() {
		return title;
	}

	@Override
	public MutableLiveData<List<FileGroup>> getItems() {
		return subtitle;
	}

	/**
	 * Each entry pairs the option_list_item layout with HelpViewHolder's fully qualified class
	 * name and carries a HelpOption, which HelpViewHolder.configure expects as its item's data.
	 * Entries are appended, so the order of calls is the order of rows.
	 */
	protected void addOption(String title, boolean arrowVisible, View.OnClickListener listener, List<FileEntry> options) {
		options.add(new FileEntry(R.layout.option_list_item,
				HelpViewHolder.class.getName(),
				new HelpOption(title, arrowVisible, listener)));
	}

	@Override
	public MutableLiveData<Boolean> getEditMode() {
		return options;
	}
}
