/*
 * Builds the detail screen for one condition from the fragment's saved arguments and the genome
 * database: an outlook summary, inheritance, a description with external links, mode of
 * inheritance, prevalence, age of onset, up to four genes, and up to nine markers shown either as
 * a three-column grid or as a row list. onCreateView fills the blocks in a fixed order.
 * populateOutlook sets rsBundles and resultCount, which the marker builders read, and
 * populateDescription loads medgenInfos, which the prevalence and age-of-onset blocks read. Genes,
 * grid and table are produced on worker threads, and each thread ends by sending a message to a
 * main-looper handler that attaches the result. Taps open other screens through navigateTo,
 * passing the breadcrumb extended with the condition name.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.InheritanceInfo;
import com.garlelia.genomapp.data.ProgressDialogHolder;
import com.garlelia.genomapp.data.RateManager;
import com.garlelia.genomapp.data.RiskFilter;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.model.GenotypeOption;
import com.garlelia.genomapp.ui.activities.MainActivity;
import com.garlelia.genomapp.ui.widgets.WarningBlock;

import java.util.ArrayList;
import java.util.List;

public class IxleRaFragment extends BaseFragment {

    private String conditionName, categoryName, groupName, group, categoryVisualName;
    private String breadcrumb, description, externalUrl;
    /**
     * Number of markers the grid and table build. populateOutlook sets it to the size of rsBundles
     * and caps it at 9; for example, 14 filtered rows give 9 here, and the other 5 are reached
     * only through the all-markers screen.
     */
    private long resultCount;
    private TextView outlookTv, conflictsTv, completenessTv, descriptionTitle, descriptionTv, readAllTv, googleLinkTv, aooTitle, moiType, moiTv, moiTitle, prevalenceTitle, prevalenceTv, prevalenceDescrTv, rsTitle, inheritanceTitle, inheritanceTv, inheritanceActionTv, noGenesTv, seeAllGenesTv, seeAllTv, rsModeTv, genesTitle, outlookTitle;
    private ImageView readAllIcon;
    private RelativeLayout readAllBlock;
    /**
     * fromSearch is passed on to follow-up screens. descriptionLaidOut stops onDescriptionLaidOut
     * from redoing its measurement on later layout passes, because its layout listener is never
     * removed.
     */
    private boolean fromSearch, descriptionLaidOut;
    /**
     * Natural height of the description text, measured before any clamping; toggleDescription
     * expands the text back to this value.
     */
    private int descriptionMaxHeight;
    /**
     * Written by GenesLoadThread through loadGenes and read on the main thread in message case
     * 103, which is sent only after the assignment.
     */
    List<Bundle> genes;
    /**
     * rsBundles holds the risk-filtered marker rows from populateOutlook, and a row's index in it
     * is the position used by icon tags and section rows. medgenInfos is loaded in
     * populateDescription, and only its first bundle is ever read.
     */
    private List<Bundle> rsBundles, medgenInfos;
    private LinearLayout tableLayout, prevalenceBlock, aooBlock, aoosContainer, moiBlock, rsIconsContainer, iconsLayout, rsListContainer, descriptionBlock, linksBlock, inheritanceBlock, genesSubblock;
    private View descriptionFade1, descriptionFade2, descriptionFade3;
    /**
     * One section bundle per built marker, filled by buildRsTable in rsBundles order.
     */
    List<Bundle> rsRows;
    /**
     * rowViews collects table row views in display order for attachRsTable, and rsGridRows
     * collects grid rows for attachRsIcons. Both lists are created in onCreateView before any
     * build thread starts.
     */
    List<View> rowViews, rsGridRows;
    // 101: icon grid built, 102: table built, 103: genes loaded
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 101:
                    // The null check skips the swap when the container field is not set. Removing
                    // iconsLayout before adding it keeps a single copy in the container and avoids
                    // adding a view that already has this parent.
                    if (rsIconsContainer != null) {
                        rsIconsContainer.removeView(iconsLayout);
                        rsIconsContainer.addView(iconsLayout);
                        rsListContainer.setVisibility(View.GONE);
                        rsIconsContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                case 102:
                    if (rsListContainer != null) {
                        rsListContainer.removeView(tableLayout);
                        rsListContainer.addView(tableLayout);
                        rsIconsContainer.setVisibility(View.GONE);
                        rsListContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                case 103:
                    noGenesTv.setVisibility(View.GONE);
                    // With 7 genes, the see-all text is the first string, " 4 ", the second
                    // string, then " 7.", and only the first four genes get rows. With 3 genes the
                    // link is hidden and all three genes get rows.
                    if (genes.size() > 4) {
                        seeAllGenesTv.setVisibility(View.VISIBLE);
                        String message = activity.getResources().getString(R.string.TXT_DETAIL_SEE_ALL_1) + " 4 " + activity.getResources().getString(R.string.TXT_DETAIL_SEE_ALL_2_GENES) + " " + genes.size() + ".";
                        seeAllGenesTv.setText(message);
                    } else seeAllGenesTv.setVisibility(View.GONE);
                    if (genes.size() > 0) {
                        // All gene rows go into one fresh vertical container appended to
                        // genesSubblock; addGeneRow then fills it recursively, starting from index
                        // 0.
                        LinearLayout geneSubblock = new LinearLayout(activity);
                        LinearLayout.LayoutParams geneSubblockLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        geneSubblockLayout.setMargins(0, 0, 0, 8);
                        geneSubblock.setLayoutParams(geneSubblockLayout);
                        geneSubblock.setOrientation(LinearLayout.VERTICAL);
                        genesSubblock.addView(geneSubblock);
                        addGeneRow(genes, 0, geneSubblock);
                    } else {
                        // An empty gene list shows the no-genes message instead of rows.
                        noGenesTv.setText(activity.getResources().getString(R.string.TXT_INFORS_NOGENES));
                        noGenesTv.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Opens the gene detail screen for the tapped gene, passing its id and a breadcrumb one level
     * deeper than this screen's.
     */
    private void openTelviRel(int gen_id, View view) {
        Bundle telviRel = new Bundle();
        telviRel.putString("breadcrumb", breadcrumb + " > " + conditionName);
        telviRel.putInt("gene_id", gen_id);
        navigateTo(ScreenNavigator.GENE_DETAIL, telviRel);
    }

    /**
     * Section rows pass their marker index, which openRsDetail uses as a position in rsBundles.
     */
    private void onSectionArrowClick(int position, View view) {
        openRsDetail(position);
    }

    private void onRsIconClick(View view) {
        // The tag is the Integer index set in buildRsIcons, which equals the marker's position in
        // rsBundles.
        int index = (int) view.getTag();
        openRsDetail(index);
    }

    private void onReadAllClick(View view) {
        toggleDescription();
    }

    private void onSeeAllGenesClick(View view) {
        openGenesList();
    }

    private void onRsModeClick(View view) {
        toggleRsMode();
    }

    private void onSeeAllRsClick(View view) {
        openAllMarkers();
    }

    /**
     * Runs on every global layout of descriptionTv, but only the first call after
     * populateDescription does any work. At that point the text is INVISIBLE, so it is laid out
     * and measured at full height without being seen. Empty text hides the text, the fades and
     * read-more. Text taller than BLOCKDESCRIPTION_MAXHEIGHT is clamped to that height, with the
     * fades and read-more shown. Any other positive height shows the text in full. A measured
     * height of 0 for non-empty text leaves every view as it was.
     */
    private void onDescriptionLaidOut() {
        if (descriptionLaidOut) return;
        // The measured height is kept for toggleDescription, which restores it when the user
        // expands the text.
        descriptionMaxHeight = descriptionTv.getMeasuredHeight();
        if (description.equals("")) {
            descriptionTv.setVisibility(View.GONE);
            descriptionFade1.setVisibility(View.GONE);
            descriptionFade2.setVisibility(View.GONE);
            descriptionFade3.setVisibility(View.GONE);
            readAllBlock.setVisibility(View.GONE);
        } else if (descriptionMaxHeight > activity.getResources().getDimension(R.dimen.BLOCKDESCRIPTION_MAXHEIGHT)) {
            descriptionTv.setHeight((int) activity.getResources().getDimension(R.dimen.BLOCKDESCRIPTION_MAXHEIGHT));
            descriptionTv.setVisibility(View.VISIBLE);
            descriptionFade1.setVisibility(View.VISIBLE);
            descriptionFade2.setVisibility(View.VISIBLE);
            descriptionFade3.setVisibility(View.VISIBLE);
            readAllBlock.setVisibility(View.VISIBLE);
        } else if (descriptionMaxHeight > 0) {
            descriptionTv.setVisibility(View.VISIBLE);
            descriptionFade1.setVisibility(View.GONE);
            descriptionFade2.setVisibility(View.GONE);
            descriptionFade3.setVisibility(View.GONE);
            readAllBlock.setVisibility(View.GONE);
        }
        descriptionLaidOut = true;
    }

    /**
     * Logs the tap, then opens externalUrl in a browser. On a device with no activity for the view
     * intent, an error toast is shown instead.
     */
    private void onMedgenLinkClick(View view) {
        try {
            AnalyticsHelper.getInstance(activity).logSelectContent("Condition detail", "Link to Medgen", conditionName);
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl));
            startActivity(browser);
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_WEB_ERROR), Toast.LENGTH_LONG).show();
        }
    }

    private void onGoogleLinkClick(View view) {
        try {
            AnalyticsHelper.getInstance(activity).logSelectContent("Condition detail", "Link to Google", conditionName);
            // Only spaces become '+'; for example, "Cystic fibrosis" gives q=Cystic+fibrosis.
            // Other characters go into Uri.parse unchanged.
            String url = "https://www.google.com/search?q=" + conditionName.replace(" ", "+");
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browser);
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_WEB_ERROR), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Packs one marker section into a bundle: its title, whether it opens a detail screen, and
     * three parallel lists that buildRsTable reads back entry by entry. fields and values must be
     * at least as long as types, because each index of types is read from all three arrays.
     */
    private Bundle buildSectionBundle(String section, boolean linkable, String[] types, String[] fields, String[] values) {
        Bundle sectionBundle = new Bundle();
        sectionBundle.putString("section", section);
        sectionBundle.putBoolean("linkable", linkable);
        ArrayList<String> aTypes = new ArrayList<>();
        ArrayList<String> aFields = new ArrayList<>();
        ArrayList<String> aValues = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            String type = types[i];
            String field = fields[i];
            String value = values[i];
            aTypes.add(type);
            aFields.add(field);
            aValues.add(value);
        }
        sectionBundle.putStringArrayList("types", aTypes);
        sectionBundle.putStringArrayList("fields", aFields);
        sectionBundle.putStringArrayList("values", aValues);
        return sectionBundle;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Opens the full marker list. This is the target of the see-all link that populateOutlook
     * shows when more than 9 markers exist.
     */
    public void openAllMarkers() {
        Bundle marker = new Bundle();
        marker.putString("title", activity.getResources().getString(R.string.TXT_ALL_MARKERS));
        marker.putString("breadcrumb", breadcrumb + " > " + conditionName);
        marker.putString("name", conditionName);
        marker.putString("group", group);
        marker.putString("group_name", groupName);
        marker.putString("category_name", categoryName);
        marker.putBoolean("from_search", fromSearch);
        navigateTo(ScreenNavigator.ALL_MARKERS, marker);
    }

    /**
     * Opens the full gene list for the condition, reached from the see-all link that case 103
     * shows for more than four genes.
     */
    public void openGenesList() {
        Bundle markerDetail = new Bundle();
        markerDetail.putString("title", activity.getResources().getString(R.string.TXT_DETAIL_GENESLIST));
        markerDetail.putString("breadcrumb", breadcrumb + " > " + conditionName);
        markerDetail.putString("name", conditionName);
        markerDetail.putBoolean("from_search", fromSearch);
        markerDetail.putString("rsId", "");
        navigateTo(ScreenNavigator.GENES_LIST, markerDetail);
    }

    /**
     * Runs on RsTableThread. The first pass turns each of the first resultCount rows of rsBundles
     * into a section bundle with five entries: interpretation text, genotype with reference,
     * significance, trust and genes. The second pass clears rowViews and turns every bundle into a
     * section header followed by its row views. attachRsTable then adds these views to tableLayout
     * on the UI thread.
     */
    public void buildRsTable() {
        FirebaseCrashlytics.getInstance().log("E/DDBB: ERROR: building RS Table for condition " + conditionName);
        tableLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tableLayout.setLayoutParams(paramsLayout);
        tableLayout.setOrientation(LinearLayout.VERTICAL);
        rsRows = new ArrayList<>();
        // Only the first resultCount rows are used, a count that populateOutlook caps at 9.
        for (int i = 0; i < resultCount; i++) {
            Bundle bundle = rsBundles.get(i);
            String rs = bundle.getString("rs");
            String userGenotype = bundle.getString("genotype");
            String risk = bundle.getString("risk");
            // The reference allele is looked up for each marker and is joined to the user genotype
            // for the genotype row.
            String ref = GenomeDatabase.getInstance(activity).getRsRef(rs);
            int significance = bundle.getInt("significance");
            int trust = bundle.getInt("trust");
            GenotypeOption genotypeOption = new GenotypeOption(conditionName, rs, risk, significance);
            // Counts how many of the user's alleles match the risk allele. Here it only decides
            // whether the conflict note below is added.
            short riskAlleles = genotypeOption.countMatchingAlleles(userGenotype);
            int conflicts = bundle.getInt("conflicts");

            FirebaseCrashlytics.getInstance().log("E/BBDD: ERROR: building RS Table for rs " + rs + ", ref " + ref + " and genotype " + userGenotype);
            String result = InheritanceInfo.getInfoText(activity, categoryName, groupName, userGenotype, genotypeOption);
            // For the mendelian category, the inherited-category interpretation is appended after
            // a blank line, so the long row carries both texts.
            if (categoryName.equals(activity.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
                String inheritance = InheritanceInfo.getInfoText(activity, activity.getResources().getString(R.string.TXT_INHERITED_NAME), groupName, userGenotype, genotypeOption);
                result += "\n\n" + inheritance;
            }
            // The conflict note is added only when the marker has conflicts == 1 and the user
            // carries at least one risk allele.
            if (conflicts == 1 && riskAlleles > 0) {
                result += " " + activity.getResources().getString(R.string.TXT_CONFLICTS_LIST);
            }
            // types, fields and values are index-aligned, and each position becomes one row
            // through addRow. The first entry keeps its text in fields because addLongRow displays
            // only the field.
            String[] types = {"long", "genotype", "single", "multiple", "multiple"};
            String[] fields = {result, activity.getResources().getString(R.string.TXT_RS_GENOTYPE), activity.getResources().getString(R.string.TXT_RS_SIGNIFICANCE), activity.getResources().getString(R.string.TXT_RS_TRUST), activity.getResources().getString(R.string.TXT_INFORS_GENE)};
            String trustDescr;
            // A negative trust value uses a fixed fallback string instead of a database lookup.
            if (trust >= 0) trustDescr = GenomeDatabase.getInstance(activity).getRevstatText(trust);
            else trustDescr = activity.getResources().getString(R.string.TXT_INFORS_TRUST_0);
            StringBuilder geneNames = new StringBuilder();
            List<Bundle> geneInfoList = GenomeDatabase.getInstance(activity).getGenesForRs(rs);
            // Gene names are joined with ", " and get a closing period only when there are two or
            // more. For example, two genes give "A, B." while a single gene gives "A". No genes
            // give the no-genes string.
            for (int j = 0; j < geneInfoList.size(); j++) {
                geneNames.append(geneInfoList.get(j).getString("name"));
                if (j < geneInfoList.size() - 1) geneNames.append(", ");
            }
            if (geneInfoList.size() > 1) geneNames.append(".");
            if (geneNames.toString().equals("")) geneNames = new StringBuilder(activity.getResources().getString(R.string.TXT_INFORS_NOGENES));
            // The genotype value has the form "genotype,reference", for example "AG,A", which
            // addGenotypeRow splits on the comma.
            String[] values = {"", userGenotype + "," + ref, GenomeDatabase.getInstance(activity).getSignificanceText(significance), trustDescr, geneNames.toString()};

            Bundle sectionBundle = buildSectionBundle(rs, true, types, fields, values);
            rsRows.add(sectionBundle);
        }
        // rowViews is cleared before refilling so that a rebuild does not keep views from an
        // earlier build.
        rowViews.clear();
        for (int i = 0; i < rsRows.size(); i++) {
            Bundle sectionBundle = rsRows.get(i);
            // The section row receives index i, which openRsDetail later uses on rsBundles. This
            // lines up because rsRows was filled in rsBundles order.
            addSectionRow(i, sectionBundle.getString("section"), sectionBundle.getBoolean("linkable"));
            List<String> types = sectionBundle.getStringArrayList("types");
            List<String> fields = sectionBundle.getStringArrayList("fields");
            List<String> values = sectionBundle.getStringArrayList("values");
            for (int j = 0; j < types.size(); j++)
                addRow(types.get(j), fields.get(j), values.get(j));
        }
        attachRsTable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs on RsIconsThread. Builds rows of three equal-weight columns and puts one inflated
     * marker cell per marker into column i % 3, starting a new row at every multiple of 3. After
     * the loop, empty layouts fill the unused columns of the last row, and attachRsIcons adds the
     * rows to iconsLayout on the UI thread.
     */
    public void buildRsIcons() {
        rsGridRows.clear();
        iconsLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        iconsLayout.setLayoutParams(paramsLayout);
        iconsLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout gridRow = null, column1 = null, column2 = null, column0 = null;
        int iCol = 0;
        for (int i = 0; i < resultCount; i++) {
            Bundle bundle = rsBundles.get(i);
            String rs = bundle.getString("rs");
            String userGenotype = bundle.getString("genotype");
            String risk = bundle.getString("risk");
            String ref = GenomeDatabase.getInstance(activity).getRsRef(rs);
            int significance = bundle.getInt("significance");
            // Each allele is compared with the first character of the risk string; for example,
            // risk "G" with genotype "AG" gives 0 + 1 = 1 risk allele. The genotype must have at
            // least two characters and the risk string at least one.
            int leftCoincidence = (risk.charAt(0) == userGenotype.charAt(0)) ? 1 : 0;
            int rightCoincidence = (risk.charAt(0) == userGenotype.charAt(1)) ? 1 : 0;
            short riskAlleles = (short) (leftCoincidence + rightCoincidence);
            int conflicts = bundle.getInt("conflicts");
            String leftAllele = "" + userGenotype.charAt(0);
            String rightAllele = "" + userGenotype.charAt(1);
            int trust = bundle.getInt("trust");
            // Significance values 4, 5 and 36 select the red warning mark and 20 selects the green
            // one; any other value gives neither.
            int isBad = (significance == 4 || significance == 5 || significance == 36) ? 1 : 0;
            int isGood = (significance == 20) ? 1 : 0;
            if (group.equals("501")) {
                GenotypeOption genotypeOption = new GenotypeOption(conditionName, rs, risk, significance);
                String result = InheritanceInfo.getInfoText(activity, categoryName, groupName, userGenotype, genotypeOption);
                if (result.equals(activity.getResources().getString(R.string.TXT_RS_NORMALDRUGS)));
            }
            // With 7 markers, indices 0 to 2 fill row one, 3 to 5 fill row two, and index 6 opens
            // row three in column 0.
            iCol = i % 3;
            if (iCol == 0) {
                gridRow = new LinearLayout(activity);
                LinearLayout.LayoutParams logoLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                gridRow.setLayoutParams(logoLayout);
                gridRow.setOrientation(LinearLayout.HORIZONTAL);
                gridRow.setWeightSum(3);
                rsGridRows.add(gridRow);

                column0 = new LinearLayout(activity);
                LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                columnParams.weight = 1;
                column0.setLayoutParams(columnParams);
                column0.setGravity(Gravity.CENTER_HORIZONTAL);
                column0.setOrientation(LinearLayout.VERTICAL);
                gridRow.addView(column0);

                column1 = new LinearLayout(activity);
                columnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                columnParams.weight = 1;
                column1.setLayoutParams(columnParams);
                column1.setGravity(Gravity.CENTER_HORIZONTAL);
                column1.setOrientation(LinearLayout.VERTICAL);
                gridRow.addView(column1);

                column2 = new LinearLayout(activity);
                columnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                columnParams.weight = 1;
                column2.setLayoutParams(columnParams);
                column2.setGravity(Gravity.CENTER_HORIZONTAL);
                column2.setOrientation(LinearLayout.VERTICAL);
                gridRow.addView(column2);
            }
            // Each cell is inflated without a parent and then placed into its column below.
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout squareIcon = (LinearLayout) inflater.inflate(R.layout.rs_cell, null);
            // The tag carries the rsBundles index that onRsIconClick reads back.
            squareIcon.setTag(i);
            squareIcon.setOnClickListener(this::onRsIconClick);
            TextView allele1 = squareIcon.findViewById(R.id.left_allele);
            allele1.setTypeface(FontCache.getSemibold(activity));
            TextView allele2 = squareIcon.findViewById(R.id.right_allele);
            allele2.setTypeface(FontCache.getSemibold(activity));
            TextView warnings = squareIcon.findViewById(R.id.bad_news);
            warnings.setTypeface(FontCache.getSemibold(activity));
            ImageView body1 = squareIcon.findViewById(R.id.left_body);
            ImageView body2 = squareIcon.findViewById(R.id.right_body);
            TextView rsText = squareIcon.findViewById(R.id.rs);
            rsText.setTypeface(FontCache.getSemibold(activity));
            ImageView trustIcon = squareIcon.findViewById(R.id.trust);
            // An allele equal to the reference is drawn in one colour and any other allele in the
            // other. Because a one-character string is compared with the whole ref string, it can
            // match only a one-character reference.
            if (leftAllele.equals(ref)) allele1.setTextColor(activity.getResources().getColor(R.color.COLOR_GREENYBLUE));
            else allele1.setTextColor(activity.getResources().getColor(R.color.COLOR_NEWBLUE));
            if (rightAllele.equals(ref)) allele2.setTextColor(activity.getResources().getColor(R.color.COLOR_GREENYBLUE));
            else allele2.setTextColor(activity.getResources().getColor(R.color.COLOR_NEWBLUE));
            allele1.setText(leftAllele);
            allele2.setText(rightAllele);
            warnings.setTextColor(activity.getResources().getColor(R.color.COLOR_DARKGREY));
            // wasInRisk compares each allele with the whole risk string, unlike riskAlleles, which
            // uses only the first character; the two agree when the risk string has one character.
            boolean wasInRisk = (leftAllele.equals(risk) || rightAllele.equals(risk));
            String warningsText = "";
            // When an allele is the risk allele, the mark is "!" in red for the bad significance
            // values or in green for the good one. "*" is appended for a conflict flag with at
            // least one risk allele, so a bad, conflicted cell shows "!*" in red.
            if (isBad != 0 && wasInRisk) {
                warnings.setTextColor(activity.getResources().getColor(R.color.COLOR_RED));
                warningsText += "!";
            } else if (isGood != 0 && wasInRisk) {
                warnings.setTextColor(activity.getResources().getColor(R.color.COLOR_GREENYBLUE));
                warningsText += "!";
            }
            if (conflicts == 1 && riskAlleles > 0)
                warningsText += "*";
            warnings.setText(warningsText);
            // Each half of the cell gets one of two images, depending on whether that allele
            // differs from the reference.
            if (!leftAllele.equals(ref)) body1.setImageResource(2131165434);
            else body1.setImageResource(2131165435);
            if (!rightAllele.equals(ref)) body2.setImageResource(2131165436);
            else body2.setImageResource(2131165437);
            rsText.setText(rs);
            // The trust value picks the cell's trust icon through CategoryHelper.
            trustIcon.setImageResource(CategoryHelper.getCategoryIconRes(trust));
            if (iCol == 0) column0.addView(squareIcon);
            else if (iCol == 1) column1.addView(squareIcon);
            else if (iCol == 2) column2.addView(squareIcon);
        }
        // gridRow stays null only when no marker was built. Otherwise the columns after the last
        // used one get empty layouts. With 7 markers, iCol ends at 0 and columns 1 and 2 are
        // filled; with 9 markers, iCol ends at 2 and nothing is added.
        if (gridRow != null) {
            for (int i = iCol + 1; i < 3; i++) {
                LinearLayout emptyLayout = new LinearLayout(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                emptyLayout.setLayoutParams(layoutParams);
                if (i == 1) column1.addView(emptyLayout);
                else if (i == 2) column2.addView(emptyLayout);
            }
        }
        attachRsIcons();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the screen's menu, whose items onOptionsItemSelected handles.
        inflater.inflate(R.menu.condition_detail_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        String title = savedData.getString("title");
        breadcrumb = savedData.getString("breadcrumb");
        conditionName = savedData.getString("name");
        group = savedData.getString("group");
        groupName = savedData.getString("group_name");
        categoryName = savedData.getString("category_name");
        categoryVisualName = savedData.getString("category_visual_name");
        fromSearch = savedData.getBoolean("from_search");
        // Both lists must exist before the mode switch below starts a build thread that fills one
        // of them.
        rowViews = new ArrayList<>();
        rsGridRows = new ArrayList<>();

        View view =  inflater.inflate(R.layout.fragment_new_condition_detail, container, false);


        TextView breadcrumbText = view.findViewById(R.id.breadcrumb);
        breadcrumbText.setTypeface(FontCache.getMedium(getContext()));
        TextView titleText = view.findViewById(R.id.title);
        titleText.setTypeface(FontCache.getBold(getContext()));
        breadcrumbText.setText(breadcrumb);
        titleText.setText(conditionName);

        outlookTitle = view.findViewById(R.id.outlook_title);
        outlookTitle.setTypeface(FontCache.getMedium(getContext()));
        outlookTv = view.findViewById(R.id.outlook_tv);
        outlookTv.setTypeface(FontCache.getSemibold(getContext()));
        completenessTv = view.findViewById(R.id.completeness_tv);
        completenessTv.setTypeface(FontCache.getItalic(getContext()));
        conflictsTv = view.findViewById(R.id.conflicts_tv);
        conflictsTv.setTypeface(FontCache.getItalic(getContext()));

        WarningBlock warning = view.findViewById(R.id.warning_block);
        warning.setCondition("Condition detail", categoryName);

        seeAllTv = view.findViewById(R.id.see_all_tv);

        populateOutlook();

        inheritanceBlock = view.findViewById(R.id.block_inheritance);
        inheritanceTitle = view.findViewById(R.id.inheritance_title);
        inheritanceTitle.setTypeface(FontCache.getMedium(getContext()));
        inheritanceTv = view.findViewById(R.id.inheritance_tv);
        inheritanceTv.setTypeface(FontCache.getSemibold(getContext()));
        inheritanceActionTv = view.findViewById(R.id.inheritance_action_tv);
        inheritanceActionTv.setTypeface(FontCache.getItalic(getContext()));
        populateInheritance();

        descriptionBlock = view.findViewById(R.id.block_description);
        descriptionTitle = view.findViewById(R.id.description_title);
        descriptionTitle.setTypeface(FontCache.getRegular(getContext()));
        descriptionTv = view.findViewById(R.id.description_tv);
        descriptionTv.setTypeface(FontCache.getRegular(getContext()));
        descriptionFade1 = view.findViewById(R.id.fade1);
        descriptionFade2 = view.findViewById(R.id.fade2);
        descriptionFade3 = view.findViewById(R.id.fade3);
        readAllBlock = view.findViewById(R.id.read_all_block);
        readAllBlock.setOnClickListener(this::onReadAllClick);
        readAllTv = view.findViewById(R.id.read_all_tv);
        readAllTv.setTypeface(FontCache.getRegular(getContext()));
        readAllIcon = view.findViewById(R.id.read_all_iv);
        linksBlock = view.findViewById(R.id.links_block);
        populateDescription();

        googleLinkTv = view.findViewById(R.id.google_link_tv);
        populateGoogleLink();

        moiBlock = view.findViewById(R.id.block_moi);
        moiTitle = view.findViewById(R.id.moi_title);
        moiTitle.setTypeface(FontCache.getMedium(getContext()));
        moiType = view.findViewById(R.id.moi_type);
        moiType.setTypeface(FontCache.getRegular(getContext()));
        moiTv = view.findViewById(R.id.moi_tv);
        moiTv.setTypeface(FontCache.getItalic(getContext()));
        populateMoi();

        prevalenceBlock = view.findViewById(R.id.block_prevalence);
        prevalenceTitle = view.findViewById(R.id.prevalence_title);
        prevalenceTitle.setTypeface(FontCache.getMedium(getContext()));
        prevalenceTv = view.findViewById(R.id.prevalence_tv);
        prevalenceTv.setTypeface(FontCache.getRegular(getContext()));
        prevalenceDescrTv = view.findViewById(R.id.prevalence_descr_tv);
        prevalenceDescrTv.setTypeface(FontCache.getItalic(getContext()));
        populatePrevalence();

        aooBlock = view.findViewById(R.id.block_aoo);
        aooTitle = view.findViewById(R.id.aoo_title);
        aooTitle.setTypeface(FontCache.getMedium(getContext()));
        aoosContainer = view.findViewById(R.id.aoos);
        populateAoo();

        RelativeLayout genesBlock = view.findViewById(R.id.block_genes);
        genesTitle = view.findViewById(R.id.genes_title);
        genesTitle.setTypeface(FontCache.getMedium(getContext()));
        noGenesTv = view.findViewById(R.id.no_genes);
        noGenesTv.setTypeface(FontCache.getMedium(getContext()));
        genesSubblock = view.findViewById(R.id.genes_subblock);
        seeAllGenesTv = view.findViewById(R.id.see_all_genes_tv);
        seeAllGenesTv.setTypeface(FontCache.getRegular(getContext()));
        seeAllGenesTv.setOnClickListener(this::onSeeAllGenesClick);
        populateGenes();

        LinearLayout rsBlock = view.findViewById(R.id.block_rs);
        rsTitle = view.findViewById(R.id.rs_title);
        rsTitle.setTypeface(FontCache.getRegular(getContext()));
        rsModeTv = view.findViewById(R.id.rs_mode);
        rsModeTv.setTypeface(FontCache.getSemibold(getContext()));
        // The selected state of rsModeTv stands for list mode. It is restored from the preference
        // and decides which marker view is built first.
        rsModeTv.setSelected(AppPreferences.getConditionListMode(getContext()));
        rsModeTv.setOnClickListener(this::onRsModeClick);
        seeAllTv.setTypeface(FontCache.getRegular(getContext()));
        seeAllTv.setOnClickListener(this::onSeeAllRsClick);
        rsIconsContainer = view.findViewById(R.id.rs_icons);
        rsListContainer = view.findViewById(R.id.rs_list);
        // Starts the marker build for the saved mode. The other mode is built only when the user
        // first switches to it, because each show method builds only into an empty container.
        if(rsModeTv.isSelected()) showListView();
        else showIconsView();

        ((MainActivity)requireActivity()).setNavbarTitleImageVisible(false);

        ((MainActivity)getContext()).setNavbarBackVisible(true);

        // Counts this page view for RateManager each time the view is created.
        RateManager.incrementPageCount(activity);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search_bt:
                Bundle bundle = new Bundle();
                bundle.putString("title", requireActivity().getResources().getString(R.string.TXT_TITLE_SEARCH));
                navigateTo(ScreenNavigator.SEARCH, bundle);
                return true;
            case R.id.info_bt:
                bundle = new Bundle();
                bundle.putString("mode_view", "Help Detail Condition");
                navigateTo(ScreenNavigator.HELP, bundle);
                return true;
            case R.id.pdf_bt:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Bundle report = new Bundle();
                    report.putString("condition_name", conditionName);
                    report.putString("category_name", categoryName);
                    report.putString("category_visual_name", categoryVisualName);
                    report.putString("group_name", groupName);
                    report.putString("group", group);
                    report.putBoolean("from_side_menu", false);
                    navigateTo(ScreenNavigator.PDF_REPORT, report);
                } else Toast.makeText(getContext(), getResources().getString(R.string.TXT_PDFREPORT_VERSION), Toast.LENGTH_LONG).show();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(GenomeDatabase.getInstance(activity).checkIntegrity())
            GenomeDatabase.getInstance(activity).showCorruptDatabase(activity);
    }

    /**
     * Runs on GenesLoadThread. The query result replaces genes, which case 103 reads afterwards.
     */
    public void loadGenes() {
        genes = GenomeDatabase.getInstance(activity).getGenesForTrait(conditionName);
    }

    /**
     * Removes each listed source tag wherever it occurs, matching exactly and case-sensitively.
     * Surrounding spaces stay; for example, "Rare. [from HPO]" becomes "Rare. ".
     */
    public String stripSourceTags(String text) {
        String newText = text;
        newText = newText.replace("[from OMIM]", "");
        newText = newText.replace("[from NCI]", "");
        newText = newText.replace("[from MeSH]", "");
        newText = newText.replace("[from HPO]", "");
        newText = newText.replace("[from GHR]", "");
        newText = newText.replace("[from GO]", "");
        newText = newText.replace("[from SNOMEDCT_US]", "");
        newText = newText.replace("[from MCA/MR]", "");
        newText = newText.replace("[from ORDO]", "");
        newText = newText.replace("[from MedlinePlus]", "");
        newText = newText.replace("[from NCBI]", "");
        newText = newText.replace("[from GeneReviews]", "");
        return newText;
    }

    /**
     * A selected rsModeTv means the list is showing, so a tap switches to the other mode, logging
     * 0 for icons or 1 for list.
     */
    public void toggleRsMode() {
        if (rsModeTv.isSelected()) {
            AnalyticsTracker.getInstance(activity).logIntEvent("Markers", "Visualization", 0);
            showIconsView();
        }
        else {
            AnalyticsTracker.getInstance(activity).logIntEvent("Markers", "Visualization", 1);
            showListView();
        }
    }


    /**
     * Builds the list off the main thread, then sends message 102. attachRsTable also posts to the
     * main thread, so its row additions are queued before the message that attaches tableLayout.
     */
    private class RsTableThread extends Thread {
        @Override
        public void run() {
            // Gives this worker thread a Looper, so code it calls that needs one on the current
            // thread, such as creating a Handler without an explicit Looper, does not throw;
            // loop() is never run.
            Looper.prepare();
            buildRsTable();
            messageHandler.sendEmptyMessage(102);
        }
    }

    /**
     * Same pattern as RsTableThread, for the grid: build, then message 101 to attach iconsLayout.
     */
    private class RsIconsThread extends Thread {
        @Override
        public void run() {
            Looper.prepare();
            buildRsIcons();
            messageHandler.sendEmptyMessage(101);
        }
    }

    /**
     * Loads genes off the main thread, then message 103 renders them.
     */
    private class GenesLoadThread extends Thread {
        @Override
        public void run() {
            Looper.prepare();
            loadGenes();
            messageHandler.sendEmptyMessage(103);
        }
    }
    /**
     * Rebuilds what the marker detail screen needs from the rsBundles row at the given position.
     * This covers the risk allele count, the interpretation text, and, for the mendelian category
     * only, the inherited-category text, which is otherwise an empty string.
     */
    public void openRsDetail(int position) {
        Bundle bundle = rsBundles.get(position);
        String rs = bundle.getString("rs");
        String userGenotype = bundle.getString("genotype");
        String risk = bundle.getString("risk");
        int significance = bundle.getInt("significance");
        GenotypeOption genotypeOption = new GenotypeOption(conditionName, rs, risk, significance);
        short riskAlleles = genotypeOption.countMatchingAlleles(userGenotype);
        String result = InheritanceInfo.getInfoText(requireActivity(), categoryName, groupName, userGenotype, genotypeOption);
        String inheritance = "";
        if (categoryName.equals(activity.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
            inheritance = InheritanceInfo.getInfoText(getContext(), activity.getResources().getString(R.string.TXT_INHERITED_NAME), groupName, userGenotype, genotypeOption);
        }

        Bundle rsDetail = new Bundle();
        rsDetail.putString("title", rs);
        rsDetail.putString("category_name", categoryName);
        rsDetail.putString("name", conditionName);
        rsDetail.putString("breadcrumb", breadcrumb + " > " + conditionName);
        rsDetail.putString("rs", rs);
        rsDetail.putString("risk", risk);
        rsDetail.putInt("coincidences", riskAlleles);
        rsDetail.putString("result", result);
        rsDetail.putString("inheritance_result", inheritance);
        rsDetail.putString("user_genotype", userGenotype);
        navigateTo(ScreenNavigator.RS_DETAIL, rsDetail);
    }

    /**
     * Reads the age-of-onset string from the first medgenInfos bundle; an empty list, "" or "na"
     * hides the block. Otherwise the string is split on ";" and each part becomes a row with a
     * label on the left and an icon on the right, so "Adult;Childhood" gives two rows. A part must
     * match a case exactly: " Childhood" with a leading space, or any unlisted value, gives a row
     * with no text or image.
     */
    public void populateAoo() {
        aooTitle.setText(activity.getResources().getString(R.string.TXT_DETAIL_AOO));
        String aooText;
        if (medgenInfos.size() > 0) aooText = medgenInfos.get(0).getString("aoo");
        else aooText = "";
        if (aooText.equals("") || aooText.equals("na")) aooBlock.setVisibility(View.GONE);
        else {
            aooBlock.setVisibility(View.VISIBLE);
            String[] aoos = aooText.split(";");
            for (String aoo : aoos) {
                RelativeLayout aooSubblock = new RelativeLayout(activity);
                LinearLayout.LayoutParams paramsSubblock = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsSubblock.setMargins(0, 0, 0, 8);
                aooSubblock.setLayoutParams(paramsSubblock);
                ImageView icon = new ImageView(activity);
                RelativeLayout.LayoutParams iconLayout = new RelativeLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.AOO_SIZE), (int) activity.getResources().getDimension(R.dimen.AOO_SIZE));
                iconLayout.setMargins(0, 0, 0, 0);
                iconLayout.addRule(RelativeLayout.CENTER_VERTICAL);
                iconLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                icon.setLayoutParams(iconLayout);
                icon.setScaleType(ImageView.ScaleType.FIT_XY);
                icon.setAdjustViewBounds(true);
                aooSubblock.addView(icon);
                TextView aooLabel = new TextView(activity);
                RelativeLayout.LayoutParams labelLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // A right margin of the icon size plus 8 keeps a long label from running under the
                // right-aligned icon.
                labelLayout.setMargins(0, 0, 8 + (int) activity.getResources().getDimension(R.dimen.AOO_SIZE), 0);
                labelLayout.addRule(RelativeLayout.CENTER_VERTICAL);
                labelLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                aooLabel.setLayoutParams(labelLayout);
                aooLabel.setTypeface(FontCache.getRegular(activity));
                aooLabel.setTextSize(14);
                aooLabel.setTextColor(activity.getResources().getColor(R.color.COLOR_DARKGREY));
                aooSubblock.addView(aooLabel);
                aoosContainer.addView(aooSubblock);
                // Several source spellings map to one label and icon; for example, "Neonatal",
                // "Infancy" and "Neonatal/infancy" all use the neonatal text.
                switch (aoo) {
                    case "Neonatal/infancy":
                    case "Neonatal":
                    case "Infancy":
                        icon.setImageResource(2131165400);
                        aooLabel.setText(requireActivity().getResources().getString(R.string.TXT_DETAIL_AOO_NEONATAL));
                        break;
                    case "Adolescence / Young adulthood":
                    case "Adolescent":
                        icon.setImageResource(2131165397);
                        aooLabel.setText(requireActivity().getResources().getString(R.string.TXT_DETAIL_AOO_ADOLESCENCE));
                        break;
                    case "Variable":
                    case "All ages":
                        icon.setImageResource(2131165402);
                        aooLabel.setText(requireActivity().getResources().getString(R.string.TXT_DETAIL_AOO_VARIABLE));
                        break;
                    case "Antenatal":
                        icon.setImageResource(2131165401);
                        aooLabel.setText(requireActivity().getResources().getString(R.string.TXT_DETAIL_AOO_PRENATAL));
                        break;
                    case "Adult":
                    case "Adulthood":
                        icon.setImageResource(2131165398);
                        aooLabel.setText(requireActivity().getResources().getString(R.string.TXT_DETAIL_AOO_ADULTHOOD));
                        break;
                    case "Childhood":
                        icon.setImageResource(2131165399);
                        aooLabel.setText(requireActivity().getResources().getString(R.string.TXT_DETAIL_AOO_CHILDHOOD));
                        break;
                }
            }
        }
    }

    /**
     * Loads the description, medgenInfos and the external link, then shows the block when either
     * the text or the link exists. A description carrying the OMIM or GeneReviews tag is dropped
     * entirely; others only lose their source tags. The text's final visibility is settled later
     * by onDescriptionLaidOut.
     */
    public void populateDescription() {
        description = GenomeDatabase.getInstance(getContext()).getTraitDescription(conditionName);
        if (description.contains("[from OMIM]") || description.contains("[from GeneReviews]"))
            description = "";
        description = stripSourceTags(description);
        // "Description not available" counts as no description.
        if (description.equals("") || description.equals("Description not available")) description = "";
        // medgenInfos is loaded here even when the block ends up hidden, because getMedgenUrl,
        // populatePrevalence and populateAoo all read it.
        medgenInfos = GenomeDatabase.getInstance(getContext()).getTraitInfo(conditionName);
        externalUrl = getMedgenUrl();
        if (description.equals("") && externalUrl.equals("")) descriptionBlock.setVisibility(View.GONE);
        else {
            descriptionBlock.setVisibility(View.VISIBLE);


            descriptionTitle.setText(activity.getResources().getString(R.string.TXT_DETAIL_DESCRIPTION));

            // Resets the read-more control to its collapsed label and icon.
            readAllTv.setText(activity.getResources().getString(R.string.TXT_DETAIL_MORE));
            readAllIcon.setImageResource(2131165439);
            readAllIcon.setSelected(false);

            // Clearing the flag and making the text INVISIBLE lets the listener measure the new
            // text once, at full height, before it is shown.
            descriptionLaidOut = false;
            descriptionTv.setVisibility(View.INVISIBLE);
            descriptionTv.setText(description);
            descriptionTv.getViewTreeObserver().addOnGlobalLayoutListener(this::onDescriptionLaidOut);

            // Without a link the links block is hidden. Otherwise one link view is added that
            // opens externalUrl when tapped.
            if (externalUrl == null || externalUrl.equals("")) linksBlock.setVisibility(View.GONE);
            else {
                TextView medgenLinkTv = new TextView(activity);
                LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textLayout.setMargins(0, 0, 0, 8);
                medgenLinkTv.setLayoutParams(textLayout);
                medgenLinkTv.setTypeface(FontCache.getSemibold(activity));
                medgenLinkTv.setTextSize(15);
                medgenLinkTv.setTextColor(requireActivity().getResources().getColor(R.color.COLOR_NEWBLUE));
                String externalText = activity.getResources().getString(R.string.TXT_DETAIL_EXTERNAL);
                medgenLinkTv.setText(externalText);
                medgenLinkTv.setOnClickListener(this::onMedgenLinkClick);
                linksBlock.addView(medgenLinkTv);
                linksBlock.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the mendelian category shows this block. It displays the user text for the inherited
     * category, and for six particular user texts it also shows a note pointing below.
     */
    public void populateInheritance() {
        if (categoryName.equals(activity.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
            String inheritedText = GenomeDatabase.getInstance(getContext()).getUserText(conditionName, activity.getResources().getString(R.string.TXT_INHERITED_NAME));
            inheritanceTitle.setText(activity.getResources().getString(R.string.TXT_DETAIL_INHERITED));
            inheritanceTv.setText(inheritedText);
            if (inheritedText.equals(getResources().getString(R.string.TXT_USERTEXTS_11)) || inheritedText.equals(getResources().getString(R.string.TXT_USERTEXTS_12)) || inheritedText.equals(getResources().getString(R.string.TXT_USERTEXTS_13))) {
                inheritanceActionTv.setText(getResources().getString(R.string.TXT_USERTEXTS_BELOW));
                inheritanceActionTv.setVisibility(View.VISIBLE);
            } else if (inheritedText.equals(getResources().getString(R.string.TXT_USERTEXTS_16)) || inheritedText.equals(getResources().getString(R.string.TXT_USERTEXTS_17)) || inheritedText.equals(getResources().getString(R.string.TXT_USERTEXTS_22))) {
                inheritanceActionTv.setText(getResources().getString(R.string.TXT_USERTEXTS_BELOW));
                inheritanceActionTv.setVisibility(View.VISIBLE);
            }
            else inheritanceActionTv.setVisibility(View.GONE);
            inheritanceBlock.setVisibility(View.VISIBLE);
        } else inheritanceBlock.setVisibility(View.GONE);
    }

    /**
     * Maps the group code to the dominant, recessive or X-linked title and description. A code not
     * listed hides the block, because its description stays empty.
     */
    public void populateMoi() {
        moiTitle.setText(activity.getResources().getString(R.string.TXT_DETAIL_MOI));
        String typeMoi, textMoi;
        switch (group) {
            case "201":
            case "206":
            case "209":
            case "301":
            case "304":
            case "307":
                typeMoi = requireActivity().getResources().getString(R.string.TXT_GROUP_DOMINANT_TITLE);
                textMoi = getContext().getResources().getString(R.string.TXT_GROUP_DOMINANT_DESCR);
                break;
            case "202":
            case "203":
            case "204":
            case "207":
            case "210":
            case "302":
            case "305":
            case "308":
                typeMoi = requireActivity().getResources().getString(R.string.TXT_GROUP_RECESSIVE_TITLE);
                textMoi = getContext().getResources().getString(R.string.TXT_GROUP_RECESSIVE_DESCR);
                break;
            case "205":
            case "208":
            case "211":
            case "303":
            case "306":
            case "309":
                typeMoi = requireActivity().getResources().getString(R.string.TXT_GROUP_XLINKED_TITLE);
                textMoi = getContext().getResources().getString(R.string.TXT_GROUP_XLINKED_DESCR);
                break;
            default:
                typeMoi = "";
                textMoi = "";
                break;
        }
        if (textMoi.equals("")) moiBlock.setVisibility(View.GONE);
        else {
            moiBlock.setVisibility(View.VISIBLE);
            moiType.setText(typeMoi);
            moiTv.setText(textMoi);
        }
    }

    /**
     * Loads the risk-filtered marker rows into rsBundles and sets resultCount, so it must run
     * before either marker build. The outlook text comes from the database. When that text is
     * empty, it is derived from the single marker if there is exactly one; otherwise a generic
     * see-results text is shown, including when there are no markers.
     */
    public void populateOutlook() {
        outlookTitle.setText(activity.getResources().getString(R.string.TXT_DETAIL_OUTLOOK));
        rsBundles = RiskFilter.filterByRisk(GenomeDatabase.getInstance(getContext()).getUserRowsByGroup(conditionName, group));

        resultCount = rsBundles.size();
        // More than 9 rows shows the see-all link and caps resultCount. For example, 14 rows give
        // a text containing " 9 " and " 14.", and only 9 markers are built.
        if (resultCount > 9) {
            seeAllTv.setVisibility(View.VISIBLE);
            String message = activity.getResources().getString(R.string.TXT_DETAIL_SEE_ALL_1) + " 9 " + activity.getResources().getString(R.string.TXT_DETAIL_SEE_ALL_2) + " " + resultCount + ".";
            seeAllTv.setText(message);
            resultCount = 9;
        }
        else seeAllTv.setVisibility(View.GONE);

        String result = GenomeDatabase.getInstance(getContext()).getUserText(conditionName, categoryName);
        if (result.equals("")) {
            if (resultCount == 1) {
                Bundle bundle = rsBundles.get(0);
                String rs = bundle.getString("rs");
                String userGenotype = bundle.getString("genotype");
                String risk = bundle.getString("risk");
                int significance = bundle.getInt("significance");

                GenotypeOption genotypeOption = new GenotypeOption(conditionName, rs, risk, significance);
                result = InheritanceInfo.getInfoText(requireActivity(), categoryName, groupName, userGenotype, genotypeOption);
            }
            else {
                result = requireActivity().getResources().getString(R.string.TXT_DETAIL_SEE_RESULTS);
            }
        }
        outlookTv.setText(result);

        // The completeness line joins fixed strings with both counts. For example, 3 user markers
        // out of 12 known give the first text, 3, the plural text, 12, and the category's type
        // word. Exactly 1 user marker uses the singular text instead.
        long rsConditionCount = GenomeDatabase.getInstance(activity).countRelationshipRsids(conditionName);
        long rsUserCount = GenomeDatabase.getInstance(activity).countUserRsids(conditionName, group);
        String rowsMessage = (rsUserCount == 1) ? activity.getResources().getString(R.string.TXT_COMPLETENESS_2_SING) : activity.getResources().getString(R.string.TXT_COMPLETENESS_2_PLURAL);
        String diseaseType;
        if (categoryName.equals(activity.getResources().getString(R.string.TXT_DRUGS_NAME))) diseaseType = activity.getResources().getString(R.string.TXT_COMPLETENESS_3_DRUGS);
        else if (categoryName.equals(activity.getResources().getString(R.string.TXT_TRAITS_NAME))) diseaseType = activity.getResources().getString(R.string.TXT_COMPLETENESS_3_TRAIT);
        else diseaseType = activity.getResources().getString(R.string.TXT_COMPLETENESS_3_CONDITION);
        completenessTv.setText(activity.getResources().getString(R.string.TXT_COMPLETENESS_1)+" "+rsUserCount+" "+rowsMessage+" "+rsConditionCount+" "+diseaseType);

        conflictsTv.setVisibility(View.GONE);
    }

    /**
     * Reads prevalence from the first medgenInfos bundle. The block is hidden for an empty list,
     * for "", and for "unknown", "undef" or "na" in any letter case; any other text is shown as it
     * is.
     */
    public void populatePrevalence() {
        prevalenceTitle.setText(activity.getResources().getString(R.string.TXT_DETAIL_PREVALENCE));
        prevalenceDescrTv.setText(activity.getResources().getString(R.string.TXT_DESCRIPTION_PREVALENCE));
        String prevalenceText;
        if (medgenInfos.size() > 0) prevalenceText = medgenInfos.get(0).getString("prevalence");
        else prevalenceText = "";
        if (prevalenceText.equals("") || prevalenceText.equalsIgnoreCase("unknown") || prevalenceText.equalsIgnoreCase("undef") || prevalenceText.equalsIgnoreCase("na"))
            prevalenceBlock.setVisibility(View.GONE);
        else {
            prevalenceBlock.setVisibility(View.VISIBLE);
            prevalenceTv.setText(prevalenceText);
        }
    }

    /**
     * Only sets the title and starts the load; the gene rows appear when case 103 handles the
     * thread's message.
     */
    public void populateGenes() {
        genesTitle.setText(activity.getResources().getString(R.string.TXT_DETAIL_GENESLIST));
        Thread genesThread = new GenesLoadThread();
        genesThread.start();
    }

    /**
     * Chooses the link label by category; a category not listed keeps the label set in the layout.
     * The click handler is set in every case.
     */
    public void populateGoogleLink() {
        googleLinkTv.setTypeface(FontCache.getSemibold(activity));
        if (categoryName.equals(activity.getResources().getString(R.string.TXT_DISEASES_NAME)) || categoryName.equals(activity.getResources().getString(R.string.TXT_INHERITED_NAME))
                || categoryName.equals(activity.getResources().getString(R.string.TXT_MENDELIAN_NAME)) || categoryName.equals(activity.getResources().getString(R.string.TXT_BLOODGROUP_NAME)))
            googleLinkTv.setText(activity.getResources().getString(R.string.TXT_DETAIL_CONDITION_GOOGLE));
        else if (categoryName.equals(activity.getResources().getString(R.string.TXT_DRUGS_NAME))) googleLinkTv.setText(activity.getResources().getString(R.string.TXT_DETAIL_DRUGS_GOOGLE));
        else if (categoryName.equals(activity.getResources().getString(R.string.TXT_TRAITS_NAME))) googleLinkTv.setText(activity.getResources().getString(R.string.TXT_DETAIL_TRAIT_GOOGLE));
        else if (categoryName.equals(activity.getResources().getString(R.string.TXT_FINDINGS_NAME))) googleLinkTv.setText(activity.getResources().getString(R.string.TXT_DETAIL_FINDINGS_GOOGLE));
        googleLinkTv.setOnClickListener(this::onGoogleLinkClick);
    }

    /**
     * The progress dialog is hidden either right away, when the grid was already built, or by
     * attachRsIcons, through the layout listener on the last grid row or directly when there are
     * no rows. A build starts only while
     * rsIconsContainer is empty. Case 101 adds iconsLayout to it, so later toggles reuse the built
     * grid.
     */
    public void showIconsView() {
        ProgressDialogHolder.showProgress(activity);
        // false in the preference means grid mode, matching the unselected state of rsModeTv.
        AppPreferences.setConditionListMode(activity, false);
        rsModeTv.setSelected(false);
        rsTitle.setText(activity.getResources().getString(R.string.TXT_DETAIL_GRID));
        rsModeTv.setText(activity.getResources().getString(R.string.TXT_DETAIL_SEE_MODE_LIST));
        if (rsIconsContainer.getChildCount() == 0) {
            Thread rsIconsThread = new RsIconsThread();
            rsIconsThread.start();
        } else {
            rsListContainer.setVisibility(View.GONE);
            rsIconsContainer.setVisibility(View.VISIBLE);
            ProgressDialogHolder.hideProgress();
        }
    }

    /**
     * Mirror of showIconsView for the list. true in the preference means list mode, the table is
     * built only while rsListContainer is empty, and case 102 attaches it, so later toggles only
     * swap visibility.
     */
    public void showListView() {
        AppPreferences.setConditionListMode(activity, true);
        rsModeTv.setSelected(true);
        rsTitle.setText(activity.getResources().getString(R.string.TXT_DETAIL_GRID));
        rsModeTv.setText(activity.getResources().getString(R.string.TXT_DETAIL_SEE_MODE_GRID));
        ProgressDialogHolder.showProgress(activity);
        if (rsListContainer.getChildCount() == 0) {
            Thread rsTableThread = new RsTableThread();
            rsTableThread.start();
        } else {
            rsIconsContainer.setVisibility(View.GONE);
            rsListContainer.setVisibility(View.VISIBLE);
            ProgressDialogHolder.hideProgress();
        }
    }

    /**
     * Runs on the UI thread after the grid build. With no rows the progress dialog is hidden at
     * once. Otherwise a one-time layout listener on the last row hides it once that row is laid
     * out. An IllegalStateException from removing the listener, or from adding a row that already
     * has a parent, is caught and ignored.
     */
    public void attachRsIcons() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rsGridRows.isEmpty()) ProgressDialogHolder.hideProgress();
                for (int i = 0; i < rsGridRows.size(); i++) {
                    View rsRow = rsGridRows.get(i);
                    if (i == rsGridRows.size() - 1)
                        rsRow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                activity.runOnUiThread(ProgressDialogHolder::hideProgress);
                                try {
                                    rsRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } catch (IllegalStateException ignored) {
                                }
                            }
                        });
                    try {
                        iconsLayout.addView(rsRow);
                    } catch (IllegalStateException ignored) {
                    }
                }
            }
        });
    }

    /**
     * Same flow as attachRsIcons, for table rows going into tableLayout. The dialog shown by
     * showListView therefore closes only after the last table row has been laid out, or at once
     * when there are no rows.
     */
    public void attachRsTable() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rowViews.isEmpty()) ProgressDialogHolder.hideProgress();
                for (int i = 0; i < rowViews.size(); i++) {
                    View tableRow = rowViews.get(i);
                    if (i == rowViews.size() - 1)
                        tableRow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                activity.runOnUiThread(ProgressDialogHolder::hideProgress);
                                try {
                                    tableRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } catch (IllegalStateException ignored) {
                                }
                            }
                        });
                    try {
                        tableLayout.addView(tableRow);
                    } catch (IllegalStateException ignored) {
                    }
                }
            }
        });
    }

    /**
     * Adds the gene at index as an icon with a tappable name to its right, then recurses to the
     * next index while index is below min(size, 4) - 1. For example, 2 genes give rows 0 and 1,
     * and 10 genes give rows 0 to 3, leaving the rest to the see-all link.
     */
    public void addGeneRow(List<Bundle> genes, int index, LinearLayout subblock) {

        int geneId = genes.get(index).getInt("id");
        String geneName = genes.get(index).getString("name");
        RelativeLayout geneSubblock = new RelativeLayout(activity);
        LinearLayout.LayoutParams paramsGeneSubblock = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsGeneSubblock.setMargins(0, 0, 0, 16);
        geneSubblock.setLayoutParams(paramsGeneSubblock);
        subblock.addView(geneSubblock);
        ImageView icon = new ImageView(activity);
        // The icon needs an id before the label's RIGHT_OF rule can refer to it.
        icon.setId(R.id.gene_ico_id);
        RelativeLayout.LayoutParams iconLayout = new RelativeLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.GENEICO_SIZE), (int) activity.getResources().getDimension(R.dimen.GENEICO_SIZE));
        iconLayout.setMargins(0, 0, 0, 0);
        iconLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        iconLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        icon.setLayoutParams(iconLayout);
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        icon.setAdjustViewBounds(true);
        icon.setImageResource(2131165472);
        geneSubblock.addView(icon);
        TextView geneLabel = new TextView(activity);
        RelativeLayout.LayoutParams labelLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelLayout.setMargins(16, 0, 16, 0);
        labelLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        labelLayout.addRule(RelativeLayout.RIGHT_OF, icon.getId());
        geneLabel.setLayoutParams(labelLayout);
        geneLabel.setTypeface(FontCache.getMedium(activity));
        geneLabel.setTextSize(18);
        geneLabel.setTextColor(activity.getResources().getColor(R.color.COLOR_GREENYBLUE));
        geneLabel.setText(geneName);
        // geneId is captured per row, so each label opens its own gene.
        geneLabel.setOnClickListener(view -> openTelviRel(geneId, view));
        geneSubblock.addView(geneLabel);

        if (index < ((genes.size() < 4) ? genes.size() : 4) - 1) {

            addGeneRow(genes, index + 1, subblock);
        }
    }

    /**
     * Expects a value of the form "genotype,reference", as built by buildRsTable. Each of the
     * first two genotype characters is coloured by comparing it with the reference's first
     * character, so "AG,A" marks A as matching and G as not. The value must contain a comma
     * followed by at least one character, and the genotype must have two characters, or indexing
     * throws.
     */
    public void addGenotypeRow(String field, String value) {
        FirebaseCrashlytics.getInstance().log("E/BBDD: ERROR: building genotype row with value "+value);

        RelativeLayout rlLayout = (RelativeLayout) ((LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_standard, null);
        TextView fieldText = rlLayout.findViewById(R.id.field);
        fieldText.setTypeface(FontCache.getRegular(activity));
        fieldText.setText(field);
        TextView valueText = rlLayout.findViewById(R.id.value);
        valueText.setTypeface(FontCache.getRegular(activity));
        valueText.setTextColor(activity.getResources().getColor(R.color.COLOR_DARKGREY));
        String[] genotypeBases = value.split(",");
        String base1 = genotypeBases[0];
        String base2 = genotypeBases[1];
        SpannableString colorSsb = new SpannableString(base1);
        if (base1.charAt(0) == base2.charAt(0)) colorSsb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.COLOR_GREENYBLUE)), 0, 1, 0);
        else colorSsb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.COLOR_NEWBLUE)), 0, 1, 0);
        if (base1.charAt(1) == base2.charAt(0)) colorSsb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.COLOR_GREENYBLUE)), 1, 2, 0);
        else colorSsb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.COLOR_NEWBLUE)), 1, 2, 0);
        valueText.setText(colorSsb);
        rowViews.add(rlLayout);
    }

    /**
     * Shows only the field text; buildRsTable puts the interpretation there and passes an empty
     * value.
     */
    public void addLongRow(String field, String value) {
        RelativeLayout rlLayout = (RelativeLayout) ((LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_long, null);
        final TextView fieldText = rlLayout.findViewById(R.id.field);
        fieldText.setTypeface(FontCache.getRegular(activity));
        fieldText.setText(field);
        rowViews.add(rlLayout);
    }

    /**
     * Builds the link from the first medgenInfos bundle, using a non-empty concept_id directly.
     * Otherwise source_dbs and source_ids are read as parallel colon-separated lists: the index of
     * "MedGen" in the first picks the id in the second, so "X:MedGen" with "a:b" gives term b. No
     * info, missing lists or no MedGen entry give "".
     */
    public String getMedgenUrl() {

        if (medgenInfos.size() == 0) return "";
        String uid = medgenInfos.get(0).getString("concept_id");
        if (uid != null && !uid.equals("")) {
            return "https://www.ncbi.nlm.nih.gov/medgen/?term=" + uid;
        }
        String sources = medgenInfos.get(0).getString("source_dbs");
        String sourceIds = medgenInfos.get(0).getString("source_ids");
        if (sources == null || sourceIds == null || sources.equals("") || sourceIds.equals("")) return "";
        String[] sourceDbs = sources.split(":");
        int i;
        boolean isMedgen = false;
        for (i = 0; i < sourceDbs.length; i++) {
            if (sourceDbs[i].equals("MedGen")) {
                isMedgen = true;
                break;
            }
        }
        if (isMedgen) {
            String[] sourceCodes = sourceIds.split(":");
            // source_ids must have at least i + 1 entries, or this lookup throws.
            return "https://www.ncbi.nlm.nih.gov/medgen/?term=" + sourceCodes[i];
        } else return "";
    }

    /**
     * Dispatches by row type. "single" and "multiple" share the standard row, and an unknown type
     * adds nothing.
     */
    public void addRow(String type, String field, String value) {
        switch (type) {
            case "long":
                addLongRow(field, value);
                break;
            case "genotype":
                addGenotypeRow(field, value);
                break;
            case "single":
            case "multiple":
                addStandardRow(field, value);
                break;
        }
    }
    /**
     * Adds a bold header for one marker. When the section is linkable, the arrow is shown and a
     * tap anywhere on the row opens the marker detail for that position.
     */
    public void addSectionRow(int position, String field, boolean linkable) {
        RelativeLayout rlLayout = (RelativeLayout) ((LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_section, null);
        TextView fieldText = rlLayout.findViewById(R.id.field);
        fieldText.setTypeface(FontCache.getBold(activity));
        fieldText.setText(field);
        ImageView arrowImageView = rlLayout.findViewById(R.id.arrow);
        if(linkable) {
            arrowImageView.setVisibility(View.VISIBLE);
            rlLayout.setOnClickListener(view -> onSectionArrowClick(position, view));
        }
        else arrowImageView.setVisibility(View.GONE);

        rowViews.add(rlLayout);
    }

    /**
     * Adds a field-value row in the standard layout to rowViews, with the value in dark grey.
     */
    public void addStandardRow(String field, String value) {
        RelativeLayout rlLayout = (RelativeLayout) ((LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_standard, null);
        TextView fieldText = rlLayout.findViewById(R.id.field);
        fieldText.setTypeface(FontCache.getRegular(activity));
        fieldText.setText(field);

        TextView valueText = rlLayout.findViewById(R.id.value);
        valueText.setTypeface(FontCache.getRegular(activity));
        valueText.setTextColor(activity.getResources().getColor(R.color.COLOR_DARKGREY));
        valueText.setText(value);
        rowViews.add(rlLayout);

    }
    /**
     * A selected readAllTv means the text is expanded. Expanding restores the measured natural
     * height and hides the fades; collapsing clamps the text back to BLOCKDESCRIPTION_MAXHEIGHT
     * and shows the fades again.
     */
    public void toggleDescription() {
        if (!readAllTv.isSelected()) {
            readAllTv.setSelected(true);
            readAllTv.setText(activity.getResources().getString(R.string.TXT_DETAIL_LESS));
            readAllIcon.setImageResource(2131165595);
            descriptionTv.setHeight(descriptionMaxHeight);
            descriptionFade1.setVisibility(View.GONE);
            descriptionFade2.setVisibility(View.GONE);
            descriptionFade3.setVisibility(View.GONE);
        } else {
            descriptionFade1.setVisibility(View.VISIBLE);
            descriptionFade2.setVisibility(View.VISIBLE);
            descriptionFade3.setVisibility(View.VISIBLE);
            readAllTv.setSelected(false);
            readAllTv.setText(activity.getResources().getString(R.string.TXT_DETAIL_MORE));
            readAllIcon.setImageResource(2131165439);
            descriptionTv.setHeight((int) activity.getResources().getDimension(R.dimen.BLOCKDESCRIPTION_MAXHEIGHT));
        }
    }
}
