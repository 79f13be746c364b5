package com.garlelia.genomapp.help.ui;

import androidx.lifecycle.n;

import com.garlelia.genomapp.help.adapter.HelpSection;

import java.util.List;

/**
 * What HelpFragment uses. HelpViewModel implements it by delegating to its repository.
 */
interface HelpViewModelContract {
    void load();
    n<String> getTitle();
    n<String> getSubtitle();
    n<List<HelpSection>> getItems();
    n<Boolean> getExpanded();
    n<String> getAction();
}
