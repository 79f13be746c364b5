package com.garlelia.genomapp.help.ui;

import android.content.Context;

import androidx.lifecycle.n;

import com.garlelia.genomapp.help.adapter.HelpSection;
import com.garlelia.genomapp.prefs.PrefsStore;

import java.util.List;

/**
 * Holds the help screen state. The holders are final, so each getter always returns the same
 * instance, and the fragment keeps references to these same objects.
 */
public class HelpRepositoryImpl implements HelpRepository {

    public final n<String> title = new n<>();
    public final n<String> subtitle = new n<>();
    public final n<List<HelpSection>> items = new n<>();
    public final n<Boolean> expanded = new n<>();
    public final n<String> action = new n<>();

    public HelpRepositoryImpl(PrefsStore prefs) {
    }

    @Override
    public void load(Context context) {

    }

    @Override
    public n<String> getTitle() {
        return this.title;
    }

    @Override
    public n<String> getSubtitle() {
        return this.subtitle;
    }

    @Override
    public n<List<HelpSection>> getItems() {
        return this.items;
    }

    @Override
    public n<Boolean> getExpanded() {
        return this.expanded;
    }

    @Override
    public n<String> getAction() {
        return this.action;
    }
}
