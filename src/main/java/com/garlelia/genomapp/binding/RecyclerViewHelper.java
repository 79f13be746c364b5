/*
 * Gives a RecyclerView a vertical linear layout manager, then the help-list adapter.
 */
package com.garlelia.genomapp.binding;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.auxiliary.GenomappApp;
import com.garlelia.genomapp.help.adapter.HelpAdapter;

public class RecyclerViewHelper {
    public static void setUpList(RecyclerView recyclerView, HelpAdapter adapter) {
        // The layout manager is built from the application context of the app singleton, not from
        // the list's own context.
        Context context = GenomappApp.getInstance().getApplicationContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
}
