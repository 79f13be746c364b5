/*
 * Holds the five MutableLiveData holders behind the help screen and returns the same instance from
 * each getter on every call. The view model and fragment therefore read the exact objects stored
 * here. The fields are public final: their references never change, but any code can set their
 * values. None gets an initial value, so each holder starts empty.
 */
package com.garlelia.genomapp.help.ui;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.help.adapter.HelpSection;
import com.garlelia.genomapp.prefs.PrefsStore;

import java.util.List;

public class HelpRepositoryImpl implements HelpRepository {

    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> subtitle = new MutableLiveData<>();
    public final MutableLiveData<List<HelpSection>> items = new MutableLiveData<>();
    public final MutableLiveData<Boolean> expanded = new MutableLiveData<>();
    public final MutableLiveData<String> action = new MutableLiveData<>();

    public HelpRepositoryImpl(PrefsStore prefs) {
    }

    @Override
    public void load(Context context) {

    }

    @Override
    public MutableLiveData<String> getTitle() {
        return this.title;
    }

    @Override
    public MutableLiveData<String> getSubtitle() {
        return this.subtitle;
    }

    @Override
    public MutableLiveData<List<HelpSection>> getItems() {
        return this.items;
    }

    @Override
    public MutableLiveData<Boolean> getExpanded() {
        return this.expanded;
    }

    @Override
    public MutableLiveData<String> getAction() {
        return this.action;
    }
}
