/*
 * Builds the detail screen for one RS id and the user's genotype. onCreateView reads the arguments
 * from savedData, picks one database row for the RS, and fills the header, outlook, inheritance,
 * trust, genes, conditions, technical and evidence blocks in that order. The chosen row is kept in
 * rsRecord, which the show and load methods read, so it must be set before they run; when it is
 * null those blocks keep their inflated state and the genes block shows its no-genes text.
 * Technical and evidence rows are packed into section bundles by createSectionBundle and drawn by
 * DetailRows. Taps on genes, the see-all link, the conditions link, menu items and evidence links
 * open other screens through navigateTo or open external web pages.
 */
package com.garlelia.genomapp.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.GroupManager;
import com.garlelia.genomapp.auxiliary.NetworkUtils;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.RateManager;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.ui.activities.MainActivity;
import com.garlelia.genomapp.ui.widgets.DetailRows;
import com.garlelia.genomapp.ui.widgets.WarningBlock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class RsDetailFragment extends BaseFragment {

    /**
     * View references are found once in onCreateView and later written by showOutlook,
     * showInheritance, showTrust, showConflicts and loadGenes, so those methods must not run
     * before onCreateView has assigned them.
     */
    private TextView              outlookTitle, outlookText, inheritanceTitle, inheritanceText, trustTitle, trustText, genesTitle, noGenesText, seeAllGenesText, conflictsText;
    private LinearLayout          genesSubblock, inheritanceBlock, techInfoBlock, evidenceBlock;
    private ImageView             trustIcon;

    /**
     * Values copied from the argument bundle in onCreateView; risk chooses the database row in
     * findRiskIndex and the ClinVar lookup, and categoryName switches the conflicts message and
     * the evidence source.
     */
    private String                rsId, geneName, breadcrumb, result, inheritanceResult, userGenotype, risk, categoryName;
    /**
     * The database row chosen for this RS and risk, or null when the lookup returned no rows;
     * every block except the header, genes and conditions is filled only when it is non-null.
     */
    private Bundle                rsRecord;
    /**
     * Shared scratch list that loadTechInfo and loadEvidence each replace with a new list and hand
     * straight to DetailRows, so each call draws only its own sections.
     */
    private List<Bundle>          sectionBundles;

    public RsDetailFragment() {}

    //=================== auxiliary methods =============================================================================================================================================================================================================================

    // Función auxiliar para crear un Bundle para una sección
    private Bundle createSectionBundle(String sectionTitle, boolean isSectionClickable, String[] types, String[] fields, String[] values) {
        // Packs one section for DetailRows: a title, a linkable flag and three parallel lists
        // under "types", "fields" and "values".
        Bundle bundle = new Bundle();
        bundle.putString("section", sectionTitle);
        bundle.putBoolean("linkable", isSectionClickable);

        // Listas temporales para almacenar los datos
        ArrayList<String> typeList = new ArrayList<>();
        ArrayList<String> fieldList = new ArrayList<>();
        ArrayList<String> valueList = new ArrayList<>();

        // The loop runs over types.length, so fields and values must be at least as long as types;
        // a shorter array throws ArrayIndexOutOfBoundsException, and extra entries are dropped.
        for (int i = 0; i < types.length; i++) {
            String type = types[i];
            String field = fields[i];
            String value = values[i];

            typeList.add(type);
            fieldList.add(field);
            valueList.add(value);
        }

        // Agregar listas al bundle
        bundle.putStringArrayList("types", typeList);
        bundle.putStringArrayList("fields", fieldList);
        bundle.putStringArrayList("values", valueList);

        return bundle;
    }

    private void openTelviRel(int geneId, View v) {
        // Opens the gene detail screen for one gene row, extending the breadcrumb with the RS id,
        // for example "Health > rs123".
        Bundle bd = new Bundle();
        bd.putString("breadcrumb", breadcrumb+" > "+rsId);
        bd.putInt("gene_id", geneId);
        navigateTo(ScreenNavigator.GENE_DETAIL, bd);
    }

    private void onSeeAllGenesClicked(View v) {
        openGenesList();
    }

    private void onConditionsClicked(View v){
        // Logs the tap, then looks up RS rows inside the user's group ids; nothing happens when
        // the lookup is empty.
        AnalyticsTracker.getInstance(activity).logStringEvent("Interactions", "Action", "Conditions");
        String groupList = GroupManager.getGroupIds(activity);
        List<Bundle> rsidList = GenomeDatabase.getInstance(activity).getRsidsInGroup(rsId, groupList);
        if (rsidList.size() > 0) {
            // Only the first returned row's "name" is used as the rsid filter for the condition
            // list.
            String rsid = rsidList.get(0).getString("name");
            Bundle bd = new Bundle();
            bd.putInt("view_type", 10);
            bd.putString("breadcrumb", activity.getResources().getString(R.string.TXT_SEARCHCONDITION_RS));
            bd.putString("rsid", rsid);
            // All other filter keys are sent blank, with chromosome as -1, so the condition list
            // is filtered only by this rsid.
            bd.putString("gene", "");
            bd.putString("age_of_onset_tier", "");
            bd.putString("significance", "");
            bd.putInt("chromosome", -1);
            bd.putString("gene_type", "");
            bd.putString("homozygous", "");
            bd.putString("pathogenicity", "");
            navigateTo(ScreenNavigator.CONDITION_LIST, bd);
        }
    }

    //=================== override methods ===============================================

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // get the arguments received
        setHasOptionsMenu(true);
        String title = savedData.getString("title");
        breadcrumb = savedData.getString("breadcrumb");
        categoryName = savedData.getString("category_name");
        geneName = savedData.getString("name");
        rsId = savedData.getString("rs");
        risk = savedData.getString("risk");
        result = savedData.getString("result");
        inheritanceResult = savedData.getString("inheritance_result");
        userGenotype = savedData.getString("user_genotype");
        // Read but only title and the string fields that follow feed the screen; rsId must be
        // non-null because the title line calls toUpperCase on it.
        int coincidences = savedData.getInt("coincidences");

        View frv = inflater.inflate(R.layout.fragment_new_rsdetail, container, false);

        //=== header block =====================================================================================================================================================================================================================
        TextView tvBr = frv.findViewById(R.id.breadcrumb);
        tvBr.setTypeface(FontCache.getMedium(getActivity()));
        TextView tvTitle = frv.findViewById(R.id.title);
        tvTitle.setTypeface(FontCache.getBold(getActivity()));

        tvBr.setText(breadcrumb);
        // Header shows the RS in capitals with the genotype, for example "rs123" and "AG" give
        // "RS123 (AG)".
        tvTitle.setText(rsId.toUpperCase()+" ("+userGenotype+")");

        //=== block outlook ====================================================================================================================================================================================================================
        rsRecord = null;
        // Several rows can exist for one RS and gene, one per risk allele; findRiskIndex picks the
        // row whose risk matches the argument and falls back to the first row.
        List<Bundle> rsData = GenomeDatabase.getInstance(getActivity()).getRsDetails(rsId, geneName);
        if (rsData.size() > 0) {
            int correctIndex = findRiskIndex(rsData);
            rsRecord = rsData.get(correctIndex);
            // Reached only if the list itself holds a null element; the event is sent to
            // Crashlytics as a non-fatal report and the blocks below are skipped by their null
            // checks.
            if(rsRecord==null){
                FirebaseCrashlytics.getInstance().log("E/correctIndex: ERROR: null result in rsData get(correctIndex). CorrectIndex:" + correctIndex);
                FirebaseCrashlytics.getInstance().recordException(new Throwable("NON_FATAL ERROR"));
            }
        }

        outlookTitle = frv.findViewById(R.id.outlook_title);
        outlookTitle.setTypeface(FontCache.getMedium(getActivity()));
        outlookText = frv.findViewById(R.id.outlook_tv);
        outlookText.setTypeface(FontCache.getSemibold(getActivity()));
        conflictsText = frv.findViewById(R.id.conflicts_tv);
        conflictsText.setTypeface(FontCache.getItalic(getActivity()));

        //warning block ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
        WarningBlock wb = frv.findViewById(R.id.warning_block);
        // The warning block is set up for every record, before and independent of the rsRecord
        // check.
        wb.setCondition("SNP detail", categoryName);

        // Each block's views must be found before its show or load call, because those methods
        // write to the fields assigned just above them.
        if (rsRecord != null) showOutlook();


        //=== block inheritance ================================================================================================================================================================================================================

        inheritanceBlock = frv.findViewById(R.id.block_inheritance);
        inheritanceTitle = frv.findViewById(R.id.inheritance_title);
        inheritanceTitle.setTypeface(FontCache.getMedium(getActivity()));
        inheritanceText = frv.findViewById(R.id.inheritance_tv);
        inheritanceText.setTypeface(FontCache.getSemibold(getActivity()));

        if (rsRecord != null) showInheritance();


        //=== block trust ======================================================================================================================================================================================================================

        trustTitle = frv.findViewById(R.id.trust_title);
        trustTitle.setTypeface(FontCache.getMedium(getActivity()));
        trustIcon = frv.findViewById(R.id.trust_iv);
        trustText = frv.findViewById(R.id.trust_tv);
        trustText.setTypeface(FontCache.getItalic(getActivity()));

        if (rsRecord != null) showTrust();


        //=== block genes ======================================================================================================================================================================================================================

        RelativeLayout blockGenes = frv.findViewById(R.id.block_genes);
        genesTitle = frv.findViewById(R.id.genes_title);
        genesTitle.setTypeface(FontCache.getMedium(getActivity()));
        noGenesText = frv.findViewById(R.id.no_genes);
        noGenesText.setTypeface(FontCache.getMedium(getActivity()));
        genesSubblock = frv.findViewById(R.id.genes_subblock);

        seeAllGenesText = frv.findViewById(R.id.see_all_genes_tv);
        seeAllGenesText.setTypeface(FontCache.getRegular(getActivity()));
        seeAllGenesText.setOnClickListener(this::onSeeAllGenesClicked);

        // Called without a null check because loadGenes handles a null rsRecord itself by showing
        // the no-genes text.
        loadGenes();

        //=== block conditions =================================================================================================================================================================================================================
        RelativeLayout conditionsLink = frv.findViewById(R.id.conditions_link);
        conditionsLink.setOnClickListener(this::onConditionsClicked);
        TextView conditions_tv = frv.findViewById(R.id.conditions_tv);
        conditions_tv.setTypeface(FontCache.getRegular(getActivity()));
        // The conditions link is wired whether or not rsRecord was found, since
        // onConditionsClicked queries the database on its own.
        conditions_tv.setText(requireContext().getResources().getString(R.string.TXT_INFORS_CONDITIONLIST));

        //=== block technical information ======================================================================================================================================================================================================
        techInfoBlock = frv.findViewById(R.id.block_techinfo);
        // loadTechInfo runs before loadEvidence; both replace sectionBundles, so this order only
        // matters if one is moved to read the other's list.
        if (rsRecord != null) loadTechInfo();


        //=== evidence information =============================================================================================================================================================================================================
        evidenceBlock = frv.findViewById(R.id.block_evidenceinfo);
        if (rsRecord != null) loadEvidence();


        //=== show navbar correctly ============================================================================================================================================================================================================
        ((MainActivity) getActivity()).setNavbarTitleImageVisible(false);
        ((MainActivity)getActivity()).setNavbarBackVisible(true);

        //=== record view, maybe we can request rate ===========================================================================================================================================================================================

        RateManager.recordView(activity);


        return frv;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.rs_detail_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id) {
            // Search opens the search screen with its title; returning true marks the item as
            // handled so super is not consulted.
            case R.id.search_bt:
                Bundle bd = new Bundle();
                bd.putString("title", requireContext().getResources().getString(R.string.TXT_TITLE_SEARCH));
                navigateTo(ScreenNavigator.SEARCH_DETAIL, bd);
                return true;

            case R.id.info_bt:
                Bundle bds = new Bundle();
                // Info opens the help screen in its RS detail mode.
                bds.putString("mode_view", "Help Detail RS");
                navigateTo(ScreenNavigator.DETAIL_HELP, bds);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The corrupt-database notice is shown whenever checkIntegrity returns true, each time the
        // fragment resumes.
        if(GenomeDatabase.getInstance(activity).checkIntegrity()) GenomeDatabase.getInstance(activity).showCorruptDatabase(activity);
    }


    //===   genes auxiliary  ===========================

    public void addGeneItems(List<Bundle> geneList, int idx, LinearLayout block) {
        // Adds one gene row to block per call and recurses with idx + 1, so the first call must
        // pass idx 0 and a non-empty list.
        final int  gterId = geneList.get(idx).getInt("id");
        final String gName = geneList.get(idx).getString("name");
        RelativeLayout r = new RelativeLayout(activity);
        LinearLayout.LayoutParams ltRLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        ltRLp.setMargins(0, 0, 0, 16);
        r.setLayoutParams(ltRLp);
        block.addView(r);

        ImageView icon = new ImageView(activity);
        // Every row reuses the same icon id; RIGHT_OF below still resolves correctly because each
        // icon and name sit in their own RelativeLayout r.
        icon.setId(R.id.gene_ico_id);
        RelativeLayout.LayoutParams layoutParamsIco = new RelativeLayout.LayoutParams(
                (int) activity.getResources().getDimension(R.dimen.GENEICO_SIZE),
                (int) activity.getResources().getDimension(R.dimen.GENEICO_SIZE)
        );
        layoutParamsIco.setMargins(0, 0, 0, 0);
        layoutParamsIco.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParamsIco.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        icon.setLayoutParams(layoutParamsIco);
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        icon.setAdjustViewBounds(true);
        icon.setImageResource(R.drawable.ico_gene);
        r.addView(icon);

        TextView tvGeneName = new TextView(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(16, 0,16, 0);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, icon.getId());
        tvGeneName.setLayoutParams(layoutParams);
        tvGeneName.setTypeface(FontCache.getMedium(activity));
        tvGeneName.setTextSize(18);
        tvGeneName.setTextColor(activity.getResources().getColor(R.color.COLOR_GREENYBLUE));
        tvGeneName.setText(gName);
        // Tapping the name opens that gene's detail screen with the id captured from this row.
        tvGeneName.setOnClickListener(v -> openTelviRel(gterId, v));
        r.addView(tvGeneName);

        // Caps the rows at four: with 6 genes maxItems is 4 and rows are added for idx 0 to 3;
        // with 2 genes rows are added for idx 0 and 1.
        long maxItems = geneList.size() < 4 ? geneList.size() : 4;
        if (idx < maxItems - 1) addGeneItems(geneList, idx + 1, block);
    }

    public void openGenesList() {
        // Opens the full gene list for this RS, reached from the see-all link when more than four
        // genes exist.
        Bundle bd = new Bundle();
        bd.putString("title", activity.getResources().getString(R.string.TXT_DETAIL_GENESLIST));
        // Unlike openTelviRel, this extends the breadcrumb with the gene name, not the RS.
        bd.putString("breadcrumb", breadcrumb+" > "+geneName);
        bd.putString("name", geneName);
        bd.putBoolean("from_search", false);
        bd.putString("rsId", rsId);
        navigateTo(ScreenNavigator.GENES_LIST, bd);
    }

    /**
     * Returns the first row whose "risk" equals the argument, else 0; for rows with risk "A" and
     * "G" and risk "G" it returns 1, and for risk "T" it returns 0.
     */
    public int findRiskIndex(List<Bundle> rsData) {
        // go through all the data of the list until the one that we're looking for is found
        for (int i = 0; i < rsData.size(); i++) {
            // Every row must carry a non-null "risk" string, or this call throws
            // NullPointerException.
            if (rsData.get(i).getString("risk").equals(risk)) {
                return i;
            }
        }
        return 0;
    }

    public void showInheritance() {
        // show or hide the inheritance block depending on whether there is an inheritance result
        if (!inheritanceResult.equals("")) {
            inheritanceTitle.setText(activity.getResources().getString(R.string.TXT_DETAIL_INHERITED));
            inheritanceText.setText(inheritanceResult);
            inheritanceBlock.setVisibility(View.VISIBLE);
        }
        else inheritanceBlock.setVisibility(View.GONE);
    }

    public void showOutlook() {
        // show the outlook, which is the variable result of this view, and the CONFLICTS message if necessary
        outlookTitle.setText(activity.getResources().getString(R.string.TXT_DETAIL_OUTLOOK));
        outlookText.setText(result);
        // The conflicts line is placed under the outlook text, so it is only decided when an
        // outlook is shown.
        showConflicts();
    }

    public void showTrust() {
        trustTitle.setText(activity.getResources().getString(R.string.TXT_INFORS_FIABILITY));
        // A negative revstat shows the fixed TRUST_0 text instead of a database lookup, while the
        // icon below is chosen from revstat in both cases.
        int revstat = rsRecord.getInt("revstat");
        if (revstat >= 0) {
            String revstatText = GenomeDatabase.getInstance(activity).getRevstatText(revstat);
            trustText.setText(revstatText);
        } else {
            trustText.setText(getContext().getString(R.string.TXT_INFORS_TRUST_0));
        }
        // getContext is read here rather than activity, so this runs only while the fragment is
        // attached.
        trustIcon.setImageDrawable(getContext().getDrawable(CategoryHelper.getCategoryIconRes(revstat)));
    }

    public void showConflicts() {
        // show or hide the CONFLICTS message: only for significance code 39 (conflicts) and neither traits nor drugs
        // the "see more" text is appended when this RS has more than one trait
        if ((rsRecord.getInt("significance") == 39) &&
                !categoryName.equals(activity.getResources().getString(R.string.TXT_TRAITS_NAME)) &&
                !categoryName.equals(activity.getResources().getString(R.string.TXT_DRUGS_NAME))) {
            String message = activity.getResources().getString(R.string.TXT_CONFLICTS_DETECTED)
                    + activity.getResources().getString(R.string.TXT_CONFLICTS_TYPE1);
            String groupList = GroupManager.getGroupIds(getActivity());
            // Traits are counted within the user's group ids; only whether there are more than one
            // matters here.
            List<Bundle> traitList = GenomeDatabase.getInstance(getActivity()).getTraitsByRs(rsId, groupList, 0);
            if (traitList.size() > 1) message = message + activity.getResources().getString(R.string.TXT_CONFLICTS_SEEMORE);
            conflictsText.setText(message);
            conflictsText.setVisibility(View.VISIBLE);
        }
        else conflictsText.setVisibility(View.GONE);
    }


    //==============================================================
    //===                evidence from CLINVAR or PGKB           ===
    //==============================================================

    public void loadEvidence() {

        // Drug records take their evidence from the pharmacogenomic table and show one accession
        // row; all other categories take ClinVar data for this gene, RS and risk and show
        // accession, PubMed, global evidence, method, ethnicity and location rows.
        if (categoryName.equals(activity.getResources().getString(R.string.TXT_DRUGS_NAME))){
            List<Bundle> evid = GenomeDatabase.getInstance(getActivity()).getPharmaEvidence(geneName, rsId);
            // The list is replaced even when no evidence is found, so DetailRows then receives an
            // empty list.
            sectionBundles = new ArrayList<>();
            if(evid.size()>0) {
                Bundle dr = evid.get(0);
                String sectionHeading = activity.getResources().getString(R.string.TXT_DETAIL_SUMMARY);

                ArrayList<String> ty = new ArrayList<>();
                ArrayList<String> fie = new ArrayList<>();
                ArrayList<String> va = new ArrayList<>();

                ty.add("link");
                fie.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_ACCESSION));
                String v = dr.getString("accession");
                // Empty or "NA" accessions are shown as the not-provided text, which the link
                // handler below then ignores.
                if (v.equals("") || v.equals("NA"))
                    v = activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED);
                va.add(v);
                boolean isSectionClickable = false;
                Bundle sectionBundle = createSectionBundle(sectionHeading, isSectionClickable, ty.toArray(new String[0]), fie.toArray(new String[0]), va.toArray(new String[0]));
                sectionBundles.add(sectionBundle);
            }

        } else {
            List<Bundle> evid = GenomeDatabase.getInstance(getActivity()).getClinvarInfo(geneName, rsId, risk);
            sectionBundles = new ArrayList<>();
            if(evid.size()>0) {
                Bundle dr = evid.get(0);
                String sectionHeading = activity.getResources().getString(R.string.TXT_DETAIL_SUMMARY);

                ArrayList<String> ty = new ArrayList<>();
                ArrayList<String> fie = new ArrayList<>();
                ArrayList<String> va = new ArrayList<>();

                ty.add("link");
                fie.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_ACCESSION));
                String v = dr.getString("accession");
                if (v.equals("") || v.equals("NA"))
                    v = activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED);
                va.add(v);

                // pubmed ids, comma-separated
                String[] pubmedList = dr.getString("pubmeds").split(",");
                List<String> singlePubmeds = new ArrayList<>();

                Collections.addAll(singlePubmeds, pubmedList);

                // Remove duplicates
                Set<String> uniqueSet = new HashSet<>(singlePubmeds);
                singlePubmeds.clear();
                singlePubmeds.addAll(uniqueSet);

                for (int j = 0; j < singlePubmeds.size(); j++) {
                    ty.add("link");
                    // Only the first PubMed row gets the label; later rows have an empty field
                    // name, which routes their taps to the final else branch of onLinkClick.
                    if (j == 0) fie.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_PUBMED));
                    else fie.add("");
                    v = singlePubmeds.get(j);
                    if (v.equals("") || v.equals("NA"))
                        v = activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED);
                    va.add(v);
                }

                ty.add("link");
                fie.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_GLOBAL));
                v = dr.getString("global_evidence");
                // Only "-1" is replaced here; an empty global evidence value is shown as is and
                // ignored on tap by the empty check in the link handler.
                if (v.equals("-1"))
                    v = activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED);
                va.add(v);

                ty.add("multiple");
                fie.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_METHOD));
                v = dr.getString("method_type");
                if (v.equals("") || v.equals("NA"))
                    v = activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED);
                va.add(v);

                ty.add("multiple");
                fie.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_ETHNIC));
                v = dr.getString("ethnic");
                if (v.equals("") || v.equals("NA"))
                    v = activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED);
                va.add(v);

                ty.add("multiple");
                fie.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_GEOLOCATION));
                v = dr.getString("geolocalization");
                if (v.equals("") || v.equals("NA"))
                    v = activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED);
                va.add(v);

                boolean isSectionClickable = false;
                Bundle sectionBundle = createSectionBundle(sectionHeading, isSectionClickable, ty.toArray(new String[0]), fie.toArray(new String[0]), va.toArray(new String[0]));
                sectionBundles.add(sectionBundle);
            }
        }

        // Links are dispatched by comparing the row's field label with the localized strings, so a
        // label change must be made in both places.
        DetailRows.addRows(activity, sectionBundles, evidenceBlock, new DetailRows.RowListener() {
            @Override
            public void onLinkClick(String field, String value) {
                // Accession links open a PharmGKB clinical annotation for drug records and a
                // ClinVar entry otherwise; empty or not-provided values do nothing.
                if (field.equals(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_ACCESSION))) {
                    if (value.equals("") || value.equals(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED)))
                        return;
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        try {
                            String url;
                            if(categoryName.equals(activity.getResources().getString(R.string.TXT_DRUGS_NAME))){
                                url = "https://www.pharmgkb.org/clinicalAnnotation/"+value+"/";
                            } else {
                                url = "https://www.ncbi.nlm.nih.gov/clinvar/" + value + "/";
                            }
                            // ActivityNotFoundException is raised when no app can open the URL and
                            // is reported with the web error toast.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);

                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_WEB_ERROR), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(requireContext().getApplicationContext(), getActivity().getResources().getString(R.string.TXT_NETWORK_ERROR), Toast.LENGTH_LONG).show();
                    }
                } else if (field.equals(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_GLOBAL))) {
                    if (value.equals("") || value.equals(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED)))
                        return;
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        try {
                            String url = "https://preview.ncbi.nlm.nih.gov/clinvar/variation/" + value + "/";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_WEB_ERROR), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(requireContext().getApplicationContext(), getActivity().getResources().getString(R.string.TXT_NETWORK_ERROR), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Every other label, including the first PubMed row and the unlabeled PubMed
                    // rows, opens a PubMed search; here the network is checked before the empty
                    // value, so offline taps on a not-provided row still show the network toast.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        if (value.equals("") || value.equals(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED)))
                            return;
                        try {
                            String url = "https://www.ncbi.nlm.nih.gov/pubmed/?term=" + value;
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_WEB_ERROR), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(requireContext().getApplicationContext(), getActivity().getResources().getString(R.string.TXT_NETWORK_ERROR), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onSectionClick(int sectionIndex) {
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //==============================================================
    //===                    GENES                               ===
    //==============================================================

    public void loadGenes() {
        // With rsRecord null the gene list is not queried and only the no-genes text is shown.
        genesTitle.setText(activity.getResources().getString(R.string.TXT_INFORS_GENE));
        if (rsRecord != null) {
            noGenesText.setVisibility(View.GONE);
            // retrieve the list of genes for this RS
            List<Bundle> geneList = GenomeDatabase.getInstance(activity).getGenesForRs(rsId);
            if (geneList.size() > 4) {
                seeAllGenesText.setVisibility(View.VISIBLE);
                // For 7 genes the link reads the first see-all text, " 4 ", the second see-all
                // text, " 7."; at four or fewer the link is hidden because every gene is already
                // listed.
                String text = activity.getResources().getString(R.string.TXT_DETAIL_SEE_ALL_1) + " 4 " +
                        activity.getResources().getString(R.string.TXT_DETAIL_SEE_ALL_2_GENES) + " " + geneList.size() + ".";
                seeAllGenesText.setText(text);
            } else seeAllGenesText.setVisibility(View.GONE);

            if (geneList.size() > 0) {

                // A new vertical container is added on each call, so calling loadGenes again would
                // add a second list under the first.
                LinearLayout ll = new LinearLayout(activity);
                LinearLayout.LayoutParams layoutParamsLy = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutParamsLy.setMargins(0, 0, 0, 8);
                ll.setLayoutParams(layoutParamsLy);
                ll.setOrientation(LinearLayout.VERTICAL);
                genesSubblock.addView(ll);

                // Starts the recursive row building at index 0; addGeneItems stops after at most
                // four rows.
                addGeneItems(geneList, 0, ll);

            }
            else {
                noGenesText.setText(activity.getResources().getString(R.string.TXT_INFORS_NOGENES));
                noGenesText.setVisibility(View.VISIBLE);
            }
        } else {
            noGenesText.setText(activity.getResources().getString(R.string.TXT_INFORS_NOGENES));
            noGenesText.setVisibility(View.VISIBLE);
        }
    }


    //==============================================================
    //===                TECHNICAL INFO                          ===
    //==============================================================

    public void loadTechInfo() {
        // Builds one non-clickable section of seven rows, four single and three multiple, whose
        // types, fields and values arrays must stay the same length and in the same order.
        sectionBundles = new ArrayList<>();

        // título, contenido, por cada fila
        // Arrays para almacenar los datos
        String[] types = {"single", "single", "single", "single", "multiple", "multiple", "multiple"};
        String[] fields = {
                activity.getResources().getString(R.string.TXT_INFORS_CHROMO),
                activity.getResources().getString(R.string.TXT_INFORS_FINALPOS),
                activity.getResources().getString(R.string.TXT_INFORS_RS),
                activity.getResources().getString(R.string.TXT_INFORS_ASSEMBLY),
                activity.getResources().getString(R.string.TXT_INFORS_REF),
                activity.getResources().getString(R.string.TXT_INFORS_ALT),
                activity.getResources().getString(R.string.TXT_INFORS_SIGNIFICANCE)+" ("+risk+")"
        };

        // we display two rows: REF (allele freq) and ALT (allele freq)
        // the REF/ALT allele frequency is taken from the caf column in the DB, and it contains a list of all
        // alleles, so in this format: REF, ALT1, ALT2 ...
        // REF field contains the REF allele
        // ALT field contains a list of all ALT alleles
        String ref = rsRecord.getString("ref");
        String alt = rsRecord.getString("alt");
        String caf = rsRecord.getString("caf");

        // Splitting assumes the caf list is ref first and then one entry per alt allele in the
        // same order as alt.
        String[] altList = alt.split(","); // Divide los ALT alleles
        String[] cafList = caf.split(","); // Divide las frecuencias alélicas

        // we take the allele frequency of each of the alt alleles
        // the alt frequencies start at the second position of the caf list, after the ref one
        StringBuilder altBuilder = new StringBuilder();
        for (int i = 0; i < altList.length; i++) {
            String allele = altList[i];
            // Worked example: alt "T,G" and caf "0.9,0.08,." give T with cafList[1] "0.08" and G
            // with cafList[2] ".", which becomes "NA"; a missing entry also becomes "NA".
            String altFrequency = (i + 1 < cafList.length) ? cafList[i + 1] : "NA";

            if (altFrequency.equals(".")) altFrequency = "NA";

            // we convert the allele frequency value to a % format with two decimals
            if (!altFrequency.equals("NA")) {
                // Apart from "." and "NA", caf entries must parse as doubles, or parseDouble
                // throws NumberFormatException.
                double altFrequencyDouble = Double.parseDouble(altFrequency);
                altFrequencyDouble = altFrequencyDouble * 100;
                String format = "%.2f"; // format: with two decimals
                // Locale.US keeps a dot as the decimal separator on every device; 0.08 becomes
                // "8.00%", so the example yields "T (8.00%), G (NA)".
                altFrequency = String.format(Locale.US, format, altFrequencyDouble) + "%";
            }

            altBuilder.append(allele).append(" (").append(altFrequency).append(")");
            // The separator is added between alleles only, never after the last one.
            if (i < altList.length - 1) altBuilder.append(", ");
        }

        // we take the allele frequency of the ref allele
        String refFrequency = cafList[0];
        if (refFrequency.equals(".")) refFrequency = "NA";

        // we convert the allele frequency value to a % format with two decimals
        if (!refFrequency.equals("NA")) {
            double refFrequencyDouble = Double.parseDouble(refFrequency);
            refFrequencyDouble = refFrequencyDouble * 100;
            String format = "%.2f"; // formato con dos decimales
            refFrequency = String.format(Locale.US, format, refFrequencyDouble) + "%";
        }
        // With ref "C" and caf first entry "0.9" the REF row reads "C (90.00%)".
        refFrequency = ref + " (" + refFrequency + ")";


        // Values must line up index by index with fields: chromosome, position, RS, assembly, REF,
        // ALT, significance.
        String[] values = {
                rsRecord.getString("chromosome"),
                rsRecord.getString("posic"),
                rsRecord.getString("rs"),
                activity.getResources().getString(R.string.TXT_INFORS_ASSEMBLY_VALUE),
                refFrequency,
                altBuilder.toString(),
                GenomeDatabase.getInstance(activity).getSignificanceText(rsRecord.getInt("significance"))
        };

        String sectionHeading = activity.getResources().getString(R.string.TXT_INFORS_TECHINFO);
        boolean isSectionClickable = false;

        Bundle sectionBundle = createSectionBundle(sectionHeading, isSectionClickable, types, fields, values);
        sectionBundles.add(sectionBundle);

        // The technical rows have no link or section actions, so both listener methods are left
        // empty.
        DetailRows.addRows(activity, sectionBundles, techInfoBlock, new DetailRows.RowListener() {
            @Override
            public void onLinkClick(String field, String value) {
            }

            @Override
            public void onSectionClick(int sectionIndex) {
            }
        });
    }



}
