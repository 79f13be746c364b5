package com.garlelia.genomapp.modules.customlistcontainer.helplist;

import android.view.View;

import androidx.lifecycle.n;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.help.adapter.HelpItem;
import com.garlelia.genomapp.help.adapter.HelpSection;
import com.garlelia.genomapp.help.ui.HelpRepository;
import com.garlelia.genomapp.prefs.PrefsStore;

import java.util.List;

/**
 * Getters do not follow field names: getTitle returns hint, getSubtitle title, getItems subtitle,
 * getExpanded options, getAction visible.
 */
public class BaseHelpViewModel implements HelpRepository {
	public final n<String> hint = new n<>();
	public final n<String> title = new n<>();
	public final n<List<HelpSection>> subtitle = new n<>();
	public final n<Boolean> options = new n<>();
	// Name of the screen requested when an option is clicked
	public final n<String> visible = new n<>();


	public BaseHelpViewModel(PrefsStore prefsStore) {


	}

	@Override
	public n<String> getAction() {
		return visible;
	}

	@Override
	public n<String> getTitle() {
		return hint;
	}

	@Override
	public n<String> getSubtitle() {
		return title;
	}

	@Override
	public n<List<HelpSection>> getItems() {
		return subtitle;
	}

	/**
	 * Pairs option_list_item with HelpViewHolder's class name. That holder casts the payload to
	 * HelpOption, so keep all three together.
	 */
	protected void addOption(String title, boolean arrowVisible, View.OnClickListener listener, List<HelpItem> options) {
		options.add(new HelpItem(R.layout.option_list_item,
				HelpViewHolder.class.getName(),
				new HelpOption(title, arrowVisible, listener)));
	}

	@Override
	public n<Boolean> getExpanded() {
		return options;
	}
}
