/*
 * Builds the pricing screen in code instead of from an asset. load resets expanded to false, sets
 * the title, clears the description and publishes one section. That section holds three rows, each
 * joining a product label with the price PurchaseManager returns for a product id. The rows have
 * no body text or link, so the view holder shows them without an arrow. Each row's click handler
 * sets link to an empty string.
 */
package com.garlelia.genomapp.modules.customlistcontainer.sectioninfo;

import android.content.Context;
import android.view.View;

import com.garlelia.genomapp.R;

import app.category.PurchaseManager;

import dependencies.AppDependencies;

import app.filelist.FileEntry;
import app.filelist.FileGroup;

import java.util.ArrayList;
import java.util.List;

public class PricingSectionInfoViewModel extends BaseSectionInfoViewModel {

    public PricingSectionInfoViewModel(AppDependencies appDependencies) {
        super(appDependencies);
    }

    @Override
    public void load(Context context) {

        expanded.setValue(false);
        title.setValue(context.getString(R.string.TXT_ABOUT_PRICING));
        description.setValue("");

        List<FileEntry> itemsList = new ArrayList<>();

        // The row text is the label, " - " and the price. For example, a label "Pack" and a price
        // "4.99" give "Pack - 4.99".
        String pack = context.getString(R.string.TXT_PACK_PRICE) + " - " + PurchaseManager.getProductPrice(context, "com.garlelia.genomapp.all");

        // Empty content and link mean UiSectionInfoViewHolder hides the arrow for this row.
        itemsList.add(new FileEntry(R.layout.uisections_info_item, UiSectionInfoViewHolder.class.getName(), new SectionInfoItem(pack, "", "", true,  view -> onAllModulesClick(view))));

        String multifile = context.getString(R.string.TXT_MULTIFILE_TITLE) + " - " + PurchaseManager.getProductPrice(context, "com.garlelia.genomapp.multi");

        itemsList.add(new FileEntry(R.layout.uisections_info_item, UiSectionInfoViewHolder.class.getName(), new SectionInfoItem(multifile, "", "", true, view -> onMultiFileClick(view))));

        // The PDF row adds a note in brackets, such as "Report - 1.99 (each time)".
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.TXT_TITLE_PDFREPORT));
        sb.append(" - ");
        sb.append(PurchaseManager.getProductPrice(context, "com.garlelia.genomapp.downloadpdf"));
        sb.append(" (");
        sb.append(context.getString(R.string.TXT_PRICE_EACHTIME));
        sb.append(")");

        itemsList.add(new FileEntry(R.layout.uisections_info_item, UiSectionInfoViewHolder.class.getName(), new SectionInfoItem(sb.toString(), "", "", true, view -> onPdfReportClick(view))));

        FileGroup group = new FileGroup(-1, "", null, itemsList);

        List<FileGroup> details = new ArrayList<>();
        details.add(group);

        sections.setValue(details);
    }

    /**
     * All three handlers publish the same empty string, so an observer of link cannot tell which
     * row was tapped.
     */
    private void onAllModulesClick(View v) {
        link.setValue("");
    }

    private void onMultiFileClick(View v) {
        link.setValue("");
    }

    private void onPdfReportClick(View v) {
        link.setValue("");
    }
}
