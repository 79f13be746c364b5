package com.garlelia.genomapp.help.ui;

import android.content.Context;

import androidx.lifecycle.n;

import com.garlelia.genomapp.help.adapter.HelpSection;

import java.util.List;

public interface HelpRepository {
    void load(Context context);
    n<String> getTitle();
    n<String> getSubtitle();
    n<List<HelpSection>> getItems();
    n<Boolean> getExpanded();
    n<String> getAction();
}
