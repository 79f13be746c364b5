/*
 * Gathers what the condition detail screen shows. On each loadCondition a background thread
 * queries GenomappDatabase for the condition's markers, texts, genes and MedGen link, then posts
 * them to LiveData fields in two batches on the main thread, each tagged with a generation number
 * so only the latest load lands. Marker rows are capped at MAX_SHOWN_MARKERS and built as parallel
 * type, field and value lists per marker. Grid or list mode is kept in AppPreferences, PDF export
 * goes to PdfReportManager, and conditionInfo feeds the recent-conditions list when
 * markConditionViewed runs.
 */
package app.ixlera;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.analytics.GenomappDatabase;
import app.category.StateEntry;
import app.main.AppPreferences;
import app.main.ConditionSorter;
import app.main.RateAppManager;
import app.main.RecentConditions;
import app.main.SignificanceFormatter;
import app.pdfreport.PdfReportManager;

import com.garlelia.genomapp.R;

import dependencies.AppDependencies;

import kotlin.Triple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data of the condition detail screen, read from the user and reference tables off the main
 * thread.
 */
public class ConditionViewModel extends AndroidViewModel implements WelcomeContract {

    /**
     * Caps the marker rows built per condition; a condition with 12 markers gets 9 rows and
     * hasMoreMarkers true, while markerRows still carries the count 12 and all markers.
     */
    static final int MAX_SHOWN_MARKERS = 9;

    /**
     * Removed one by one from a description by cleanDescription; OMIM and GeneReviews are listed
     * too, but descriptions holding them are dropped before this list is used.
     */
    private static final String[] SOURCE_TAGS = {"[from OMIM]", "[from NCI]", "[from MeSH]", "[from HPO]", "[from GHR]", "[from GO]",
            "[from SNOMEDCT_US]", "[from MCA/MR]", "[from ORDO]", "[from MedlinePlus]", "[from NCBI]", "[from GeneReviews]"};

    private final MutableLiveData<Bundle> descriptionData = new MutableLiveData<>();
    private final MutableLiveData<String> outlookText = new MutableLiveData<>();
    private final MutableLiveData<String> inheritedText = new MutableLiveData<>();
    private final MutableLiveData<List<Bundle>> traitInfo = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasMoreMarkers = new MutableLiveData<>();
    private final MutableLiveData<Boolean> listMode = new MutableLiveData<>();
    /**
     * First is the total marker count, second all sorted markers with their ref, third the row
     * blocks for at most MAX_SHOWN_MARKERS of them.
     */
    private final MutableLiveData<Triple<Integer, List<Bundle>, List<Bundle>>> markerRows = new MutableLiveData<>();
    private final MutableLiveData<String> completenessText = new MutableLiveData<>();
    private final MutableLiveData<List<Bundle>> geneList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> corruptDatabase = new MutableLiveData<>();

    /**
     * LiveData.setValue must run on the main thread, so every result from the load thread goes
     * through this main-looper handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PdfReportManager pdfReportManager;
    private final Context context;
    private Bundle conditionInfo = new Bundle();
    /**
     * Raised by each loadCondition; a posted update applies only if its generation still equals
     * this value.
     */
    private int loadGeneration = 0;

    public ConditionViewModel(Application application, AppDependencies dependencies) {
        super(application);
        context = application.getApplicationContext();
        pdfReportManager = new PdfReportManager(dependencies);
    }

    @Override
    public MutableLiveData<Bundle> getDescription() {
        return descriptionData;
    }

    @Override
    public MutableLiveData<String> getOutlook() {
        return outlookText;
    }

    @Override
    public MutableLiveData<Bundle> getExportStatus() {
        return pdfReportManager.getPurchaseState();
    }

    @Override
    public MutableLiveData<String> getInheritedText() {
        return inheritedText;
    }

    @Override
    public MutableLiveData<List<Bundle>> getTraitInfo() {
        return traitInfo;
    }

    @Override
    public MutableLiveData<Boolean> getHasMoreMarkers() {
        return hasMoreMarkers;
    }

    @Override
    public MutableLiveData<Boolean> getListMode() {
        return listMode;
    }

    /**
     * Called once the markers are shown: the condition becomes a recent one and counts as a
     * viewed page for the rate prompt.
     */
    @Override
    public void markConditionViewed() {
        if (conditionInfo.containsKey("name")) {
            // The recent entry gets its own Bundle, so later edits to conditionInfo's mappings
            // don't change it; the page is counted even without a name.
            RecentConditions.addRecent(context, new Bundle(conditionInfo));
        }
        RateAppManager.countPage(context);
    }

    @Override
    public MutableLiveData<Triple<Integer, List<Bundle>, List<Bundle>>> getMarkerRows() {
        return markerRows;
    }

    @Override
    public void exportSinglePdf(AppCompatActivity source, String conditionName, String categoryName, String categoryVisualName, String groupName, String group, List<Boolean> sections) {
        pdfReportManager.exportSinglePdf(source, conditionName, categoryName, categoryVisualName, groupName, group, sections);
    }

    /**
     * On resume: a corrupt database shows the dialog that finishes the activity.
     */
    @Override
    public void checkDatabase(AppCompatActivity activity) {
        if (GenomappDatabase.getInstance(activity).isDatabaseCorrupt()) {
            GenomappDatabase.getInstance(activity).showCorruptDatabaseDialog(activity);
        }
    }

    /**
     * Publishes the database state and the marker display mode; a sound database makes the
     * screen submit its condition.
     */
    @Override
    public void publishState() {
        // The preference holds the grid flag, and listMode is its negation here and in
        // setGridMode, so this restores what setGridMode last saved.
        listMode.setValue(!AppPreferences.isConditionListMode(context));
        corruptDatabase.setValue(GenomappDatabase.getInstance(context).isDatabaseCorrupt());
    }

    /**
     * Switches between the grid (true) and the list of markers.
     */
    @Override
    public void setGridMode(boolean isGrid) {
        AppPreferences.setConditionListMode(context, isGrid);
        listMode.setValue(!isGrid);
    }

    @Override
    public MutableLiveData<String> getCompleteness() {
        return completenessText;
    }

    @Override
    public void restoreState(Bundle value) {
        setConditionInfo(value);
    }

    @Override
    public MutableLiveData<List<Bundle>> getGenes() {
        return geneList;
    }

    @Override
    public MutableLiveData<Boolean> getCorruptDatabaseLiveData() {
        return corruptDatabase;
    }

    @Override
    public void setConditionInfo(Bundle value) {
        // Keeps the caller's Bundle itself, not a copy.
        conditionInfo = value;
    }

    /**
     * Loads everything about one condition; a later call supersedes a load still running.
     */
    @Override
    public void loadCondition(String categoryName, String conditionName, String group, String groupName) {
        final int generation = ++loadGeneration;
        // Each call starts a new thread; an older thread is not stopped, its results are only
        // discarded by post.
        new Thread(() -> {
            GenomappDatabase database = GenomappDatabase.getInstance(context);
            Resources res = context.getResources();

            List<Bundle> markers = ConditionSorter.sortByRisk(database.queryTraitGenotypes(conditionName, group));
            for (Bundle marker : markers) {
                // Each marker Bundle gains the getRsRef value under "ref" before anything is
                // published; the genotype row later joins it as "genotype,ref".
                marker.putString("ref", database.getRsRef(marker.getLong("rs")));
            }
            String outlook = buildOutlook(database, categoryName, conditionName, groupName, markers);
            String completeness = buildCompleteness(res, categoryName,
                    database.countUserRsids(conditionName, group), database.countTraitRelationships(conditionName));
            // Only the Mendelian category gets inherited text; every other category publishes an
            // empty string.
            String inherited = res.getString(R.string.TXT_MENDELIAN_NAME).equals(categoryName)
                    ? database.getUserText(conditionName, res.getString(R.string.TXT_INHERITED_NAME)) : "";
            List<Bundle> info = database.queryTraitInfo(conditionName);
            Bundle description = new Bundle();
            description.putString("description", cleanDescription(database.getTraitDescription(conditionName)));
            description.putString("medgen", medgenUrl(info));
            List<Bundle> genes = database.queryGenesForTrait(conditionName);

            // Texts, genes and the more-markers flag are posted first, so they can show before the
            // per-marker gene queries below finish.
            post(generation, () -> {
                outlookText.setValue(outlook);
                completenessText.setValue(completeness);
                descriptionData.setValue(description);
                inheritedText.setValue(inherited);
                traitInfo.setValue(info);
                geneList.setValue(genes);
                hasMoreMarkers.setValue(markers.size() > MAX_SHOWN_MARKERS);
            });

            List<Bundle> rows = buildMarkerRows(database, categoryName, conditionName, groupName, markers);
            post(generation, () -> markerRows.setValue(new Triple<>(markers.size(), markers, rows)));
        }).start();
    }

    private void post(int generation, Runnable update) {
        mainHandler.post(() -> {
            // Example: load A takes generation 1, then load B takes 2; A's later posts see 1 != 2
            // and do nothing, so A can't overwrite B.
            if (generation == loadGeneration) {
                update.run();
            }
        });
    }

    /**
     * The stored user text; without one, the text of the single marker, or a pointer to the
     * results when there are several or none.
     */
    private String buildOutlook(GenomappDatabase database, String categoryName, String conditionName, String groupName, List<Bundle> markers) {
        String result = database.getUserText(conditionName, categoryName);
        // Null and empty stored text are treated alike.
        if (result == null || result.equals("")) {
            if (markers.size() == 1) {
                result = markerOutlook(categoryName, conditionName, groupName, markers.get(0));
            } else {
                result = context.getString(R.string.TXT_DETAIL_SEE_RESULTS);
            }
        }
        return result;
    }

    static String buildCompleteness(Resources res, String categoryName, long userRsids, long conditionRsids) {
        // Singular only for exactly 1; a count of 0 uses the plural wording.
        String rowsMessage = res.getString(userRsids == 1 ? R.string.TXT_COMPLETENESS_2_SING : R.string.TXT_COMPLETENESS_2_PLURAL);
        String type;
        if (categoryName.equals(res.getString(R.string.TXT_DRUGS_NAME))) {
            type = res.getString(R.string.TXT_COMPLETENESS_3_DRUGS);
        } else if (categoryName.equals(res.getString(R.string.TXT_TRAITS_NAME))) {
            type = res.getString(R.string.TXT_COMPLETENESS_3_TRAIT);
        } else {
            type = res.getString(R.string.TXT_COMPLETENESS_3_CONDITION);
        }
        // Example: 3 user rsids out of 10 for a trait gives the COMPLETENESS_1 text, 3, the plural
        // rows text, 10 and the trait text, joined by single spaces.
        return res.getString(R.string.TXT_COMPLETENESS_1) + " " + userRsids + " " + rowsMessage + " " + conditionRsids + " " + type;
    }

    private String markerOutlook(String categoryName, String conditionName, String groupName, Bundle marker) {
        Resources res = context.getResources();
        String genotype = marker.getString("genotype");
        int significance = marker.getInt("significance");
        StateEntry entry = new StateEntry(conditionName, marker.getLong("rs"), marker.getString("risk"), significance);
        // Mendelian conditions get a second paragraph described under the inherited category, and
        // pass false instead of true as the last argument of the first description.
        boolean mendelian = categoryName.equals(res.getString(R.string.TXT_MENDELIAN_NAME));
        String outlook = SignificanceFormatter.describe(context, categoryName, groupName, genotype, entry, !mendelian);
        if (mendelian) {
            outlook += "\n\n" + SignificanceFormatter.describe(context, res.getString(R.string.TXT_INHERITED_NAME), groupName, genotype, entry, false);
        }
        // Only significance 39, and only when at least one genotype letter matches the entry,
        // appends the conflicts note.
        if (significance == 39 && entry.countMatchingLetters(genotype) > 0) {
            outlook += " " + res.getString(R.string.TXT_CONFLICTS_LIST);
        }
        return outlook;
    }

    /**
     * One row block per shown marker: its outlook, genotype, significance, review status and
     * genes, in the row types the marker block draws.
     */
    private List<Bundle> buildMarkerRows(GenomappDatabase database, String categoryName, String conditionName, String groupName, List<Bundle> markers) {
        Resources res = context.getResources();
        List<Bundle> rows = new ArrayList<>();
        // Stops at MAX_SHOWN_MARKERS, so no genes are queried for markers beyond the ninth.
        for (int i = 0; i < markers.size() && i < MAX_SHOWN_MARKERS; i++) {
            Bundle marker = markers.get(i);
            long rs = marker.getLong("rs");
            StringBuilder geneNames = new StringBuilder();
            List<Bundle> genes = database.queryGenesForRs(rs);
            for (int g = 0; g < genes.size(); g++) {
                geneNames.append(genes.get(g).getString("name"));
                if (g < genes.size() - 1) {
                    geneNames.append(", ");
                }
            }
            // Example: genes A and B give "A, B."; a single gene A gives "A" with no period.
            if (genes.size() > 1) {
                geneNames.append(".");
            }
            // No genes at all shows the no-genes text instead of an empty value.
            if (geneNames.length() == 0) {
                geneNames.append(res.getString(R.string.TXT_INFORS_NOGENES));
            }
            // types, fields and values are parallel lists of five, read together by index; the
            // outlook sits in fields with an empty value, and the other four are label and value
            // pairs.
            ArrayList<String> types = new ArrayList<>(Arrays.asList("long", "genotype_extended", "multiple", "reliability", "multiple"));
            ArrayList<String> fields = new ArrayList<>(Arrays.asList(markerOutlook(categoryName, conditionName, groupName, marker),
                    res.getString(R.string.TXT_RS_GENOTYPE), res.getString(R.string.TXT_RS_SIGNIFICANCE),
                    res.getString(R.string.TXT_RS_TRUST), res.getString(R.string.TXT_INFORS_GENE)));
            ArrayList<String> values = new ArrayList<>(Arrays.asList("", marker.getString("genotype") + "," + marker.getString("ref"),
                    database.getSignificanceText(marker.getInt("significance")), marker.getInt("trust") + "", geneNames.toString()));
            Bundle row = new Bundle();
            // The row is keyed by the marker's rs number.
            row.putLong("section", rs);
            row.putStringArrayList("types", types);
            row.putStringArrayList("fields", fields);
            row.putStringArrayList("values", values);
            rows.add(row);
        }
        return rows;
    }

    /**
     * Descriptions taken from OMIM or GeneReviews are not shown; other source tags are removed.
     */
    static String cleanDescription(String description) {
        // A null description also yields an empty string.
        if (description == null || description.contains("[from OMIM]") || description.contains("[from GeneReviews]")) {
            return "";
        }
        for (String tag : SOURCE_TAGS) {
            description = description.replace(tag, "");
        }
        // After stripping, the placeholder sentence also becomes empty; any other text keeps its
        // remaining spacing as is.
        return description.equals("Description not available") ? "" : description;
    }

    /**
     * Builds a MedGen search link from the first info row only: its concept_id if set, else the
     * code paired with "MedGen" in the colon-separated source_dbs and source_ids lists; no match
     * gives "".
     */
    static String medgenUrl(List<Bundle> info) {
        if (info.size() == 0) {
            return "";
        }
        String uid = info.get(0).getString("concept_id");
        if (uid != null && !uid.equals("")) {
            return "https://www.ncbi.nlm.nih.gov/medgen/?term=" + uid;
        }
        String sources = info.get(0).getString("source_dbs");
        String sourceIds = info.get(0).getString("source_ids");
        if (sources == null || sourceIds == null || sources.equals("") || sourceIds.equals("")) {
            return "";
        }
        String[] dbs = sources.split(":");
        String[] codes = sourceIds.split(":");
        // Example: source_dbs "OMIM:MedGen" and source_ids "12:C34" give term=C34; if the lists
        // differ in length, only up to the shorter length is scanned.
        for (int i = 0; i < dbs.length && i < codes.length; i++) {
            if (dbs[i].equals("MedGen")) {
                return "https://www.ncbi.nlm.nih.gov/medgen/?term=" + codes[i];
            }
        }
        return "";
    }
}
