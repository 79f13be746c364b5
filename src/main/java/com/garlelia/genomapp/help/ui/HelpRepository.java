/*
 * Source of the help screen's state. load takes a Context, and each getter exposes one
 * MutableLiveData holder: title, subtitle, sections, header flag and pending action.
 */
package com.garlelia.genomapp.help.ui;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.help.adapter.HelpSection;

import java.util.List;

public interface HelpRepository {
    void load(Context context);
    MutableLiveData<String> getTitle();
    MutableLiveData<String> getSubtitle();
    MutableLiveData<List<HelpSection>> getItems();
    MutableLiveData<Boolean> getExpanded();
    MutableLiveData<String> getAction();
}
