/*
 * Lists saved PDF reports and opens the tapped one in the PDF viewer screen. H0 fetches the files
 * from PdfReport.listReports and keeps them in pdfFiles. It then gives the adapter display names
 * built in the same order, so one list position indexes both. onItemClick turns that position back
 * into the file's absolute path and passes it on under "file_name".
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.PdfListAdapter;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.data.PdfReport;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PdfListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Files in display order: index i matches adapter row i. The list is rebuilt each time H0
     * runs.
     */
    private List<File> pdfFiles;

    public PdfListFragment() {

    }

    @Override
    public void A0(Context context) {
        super.A0(context);
    }

    @Override
    public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);
    }

    @Override
    public View H0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pdflist, container, false);

        // --- Fonts ---
        TextView title = v.findViewById(R.id.title);
        title.setTypeface(FontCache.getBold(A()));

        TextView subtitle = v.findViewById(R.id.subtitle);
        subtitle.setTypeface(FontCache.getRegular(A()));

        TextView listTitle = v.findViewById(R.id.list_title);
        listTitle.setTypeface(FontCache.getRegular(A()));

        // --- List ---
        ListView listView = v.findViewById(R.id.list);
        PdfListAdapter adapter = new PdfListAdapter(A());
        listView.setAdapter(adapter);
        // Clicks are resolved against pdfFiles, which is filled just below, before the adapter
        // receives any items.
        listView.setOnItemClickListener(this);

        // --- Get PDF files ---
        pdfFiles = PdfReport.listReports(A());

        // Strip "genomapp" from the file names for display
        List<String> fileNames = new ArrayList<>();
        for (int i = 0; i < pdfFiles.size(); i++) {
            // replace removes every occurrence, not only a prefix; for example
            // "genomapp_report_genomapp.pdf" displays as "_report_.pdf". The File objects keep
            // their full names.
            String name = pdfFiles.get(i).getName().replace("genomapp", "");
            fileNames.add(name);
        }
        adapter.setItems(fileNames);

        ((MainActivity) F1()).setNavbarTitleImageVisible(false);
        ((MainActivity) A()).setNavbarBackVisible(true);

        return v;
    }

    @Override
    public void Y0() {
        super.Y0();
        // Logs the fixed "PDF list" screen name each time Y0 runs.
        AnalyticsHelper.getInstance(A()).logScreen("PDF list");
    }

    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filePath = pdfFiles.get(position).getAbsolutePath();
        Bundle b = new Bundle();
        b.putString("file_name", filePath);
        navigateTo(ScreenNavigator.pdfViewer, b);
    }
}
