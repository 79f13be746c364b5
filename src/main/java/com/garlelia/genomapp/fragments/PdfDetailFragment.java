/*
 * Lists the six result categories of the PDF report, each with a status icon and an optional note.
 * H0 sets the fonts, hides the first description for the demo username, attaches a
 * PdfDetailAdapter and calls loadPdfList once. For each category, loadPdfList combines the
 * purchase state from ProductManager.isUnlocked with a per-user lock from AppPreferences to choose
 * the icon and note.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.PdfDetailAdapter;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.model.ProductManager;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class PdfDetailFragment extends BaseFragment {

    private PdfDetailAdapter pdfListAdapter;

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
        View v = inflater.inflate(R.layout.fragment_pdf_detail, container, false);

        ((TextView) v.findViewById(R.id.title)).setTypeface(FontCache.getBold(A()));
        ((TextView) v.findViewById(R.id.subtitle)).setTypeface(FontCache.getRegular(A()));

        TextView desc1 = ((TextView) v.findViewById(R.id.description_1));
        desc1.setTypeface(FontCache.getRegular(A()));

        TextView desc2 = ((TextView) v.findViewById(R.id.description_2));
        desc2.setTypeface(FontCache.getRegular(A()));

        String username = AppPreferences.getUsername(A());
        // Exact match on the demo username; any other name keeps the description.
        if(username.equals("DemoUsername")) desc1.setVisibility(View.GONE);

        ((TextView) v.findViewById(R.id.list_title)).setTypeface(FontCache.getRegular(A()));

        ((ListView) v.findViewById(R.id.list)).setAdapter(pdfListAdapter = new PdfDetailAdapter(A()));

        // The rows reflect the purchase and lock state at the moment the view is created. They are
        // not refreshed later.
        loadPdfList();

        ((MainActivity) F1()).setNavbarTitleImageVisible(false);
        ((MainActivity) A()).setNavbarBackVisible(true);

        return v;
    }

    @Override
    public void Y0() {
        super.Y0();
        AnalyticsHelper.getInstance(A()).logScreen("PDF detail");
    }

    @Override
    public void x0(Bundle bundle) {
        super.x0(bundle);
    }

    public void loadPdfList(){

        List<Bundle> listData = new ArrayList<>();

        // Each entry pairs a display name with the product ID given to ProductManager.isUnlocked.
        // The order of the add calls below sets the row order.
        List<Bundle> pdfComponents = new ArrayList<>();

        Bundle bleDiseases = new Bundle();
        bleDiseases.putString("Name", b0().getString(R.string.TXT_DISEASES_NAME));
        bleDiseases.putString("ID", "com.garlelia.genomapp.diseases");
        Bundle bleMendelian = new Bundle();
        bleMendelian.putString("Name", b0().getString(R.string.TXT_MENDELIAN_NAME));
        bleMendelian.putString("ID", "com.garlelia.genomapp.mendelian_inherited");
        Bundle bleDrugs = new Bundle();
        bleDrugs.putString("Name", b0().getString(R.string.TXT_DRUGS_NAME));
        bleDrugs.putString("ID", "com.garlelia.genomapp.pharmacological");
        Bundle bleTraits = new Bundle();
        bleTraits.putString("Name", b0().getString(R.string.TXT_TRAITS_NAME));
        bleTraits.putString("ID", "com.garlelia.genomapp.traits");
        Bundle bleFindings = new Bundle();
        bleFindings.putString("Name", b0().getString(R.string.TXT_FINDINGS_NAME));
        bleFindings.putString("ID", "com.garlelia.genomapp.finding");
        Bundle bleBloodgroup = new Bundle();
        bleBloodgroup.putString("Name", b0().getString(R.string.TXT_BLOODGROUP_NAME));
        bleBloodgroup.putString("ID", "com.garlelia.genomapp.blood");

        pdfComponents.add(bleDiseases);
        pdfComponents.add(bleMendelian);
        pdfComponents.add(bleDrugs);
        pdfComponents.add(bleTraits);
        pdfComponents.add(bleFindings);
        pdfComponents.add(bleBloodgroup);

        String username = AppPreferences.getUsername(A());

        for(int i=0; i < pdfComponents.size(); i++){
            Bundle bleComponent = pdfComponents.get(i);
            String name = bleComponent.getString("Name");
            String idInApp = bleComponent.getString("ID");
            int resultImg = 0;

            boolean isUnlocked = ProductManager.isUnlocked(activity, idInApp);
            boolean locked = false;
            String subtitle = "";

            // Drugs and traits are never locked. They are matched by their localized names, so the
            // names here must equal the resource strings.
            if(name.equals(b0().getString(R.string.TXT_DRUGS_NAME)) || name.equals(b0().getString(R.string.TXT_TRAITS_NAME))) locked = false;
            else {
                // The lock is stored per username and category name.
                locked = AppPreferences.getPathogenicLocked(A(), username, name);
                if (locked) {
                    // A category with zero pathogenic results counts as unlocked even when its
                    // stored flag is set.
                    if (AppPreferences.getNumPathogenic(A(), name) == 0)
                        locked = false;
                }

            }
            String categoryTitle = CategoryHelper.getCategoryTitle(activity, name);

            // status icon drawables: fully available, not purchased, purchased but partly locked
            if(isUnlocked && !locked) resultImg = 2131165516;
            else if(!isUnlocked) resultImg = 2131165518;
            else resultImg = 2131165517;

            // Every other case keeps an empty subtitle.
            if(isUnlocked && locked) subtitle = b0().getString(R.string.TXT_PDFREPORT_INCLUDES_ONLYUNLOCKED);

            Bundle b = new Bundle();
            b.putString("title", categoryTitle);
            b.putInt("check", resultImg);
            b.putString("status", subtitle);
            listData.add(b);
        }

        // The adapter gets the rows in category order.
        pdfListAdapter.setItems(listData);

    }

}
