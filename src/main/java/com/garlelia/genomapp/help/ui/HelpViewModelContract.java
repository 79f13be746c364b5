/*
 * Package-private view of HelpViewModel that HelpFragment holds: load plus the five holders it
 * exposes.
 */
package com.garlelia.genomapp.help.ui;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.help.adapter.HelpSection;

import java.util.List;

interface HelpViewModelContract {
    void load();
    MutableLiveData<String> getTitle();
    MutableLiveData<String> getSubtitle();
    MutableLiveData<List<HelpSection>> getItems();
    MutableLiveData<Boolean> getExpanded();
    MutableLiveData<String> getAction();
}
