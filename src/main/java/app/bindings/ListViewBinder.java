/*
 * Static helpers that attach a FileAdapter to a RecyclerView and a click listener to a ListView.
 */
package app.bindings;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filelist.FileAdapter;

import com.garlelia.genomapp.auxiliary.GenomappApp;

/**
 * Helpers for list-style views.
 */
public class ListViewBinder {

    public static void setupRecyclerView(RecyclerView recyclerView, FileAdapter adapter) {
        // The layout manager is built from the application context supplied by GenomappApp, not
        // from the view's own context. LinearLayoutManager defaults to a vertical list.
        Context context = GenomappApp.getInstance().getApplicationContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public static void setItemClickListener(ListView listView, AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
