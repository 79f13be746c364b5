/*
 * Loads a condition's markers from the database, enriches them on a background thread with outlook
 * text and four detail rows, and publishes them as LiveData on the main thread. loadMarkers
 * queries and sorts on the caller's thread, then LoadMarkersThread runs buildMarkerInfo; that
 * method posts the list swap to the main-looper handler and the thread afterwards sends message
 * 102, so the swap runs first and the handler then publishes the new lists. The grid-mode LiveData
 * decides which of the two lists is published, both after a load and when setGridMode changes the
 * preference.
 */
package app.markers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;

import app.analytics.GenomappDatabase;
import app.category.StateEntry;
import dependencies.AppDependencies;
import app.main.AppPreferences;
import app.main.ConditionSorter;
import app.main.SignificanceFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MarkerRepositoryImpl implements MarkerRepository {

    /**
     * Set here only by refreshGridMode; the fragment also writes it through its listVisible alias.
     */
    public final MutableLiveData<Boolean> gridModeLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<Bundle>> markersLiveData = new MutableLiveData<>();
    /**
     * Replaced only on the main thread by the runnable buildMarkerInfo posts, and empty until a
     * first load completes. Both end up holding the same Bundle objects in the same order, because
     * buildMarkerInfo mutates each input bundle and adds it to built.
     */
    private List<Bundle> allMarkers = new ArrayList<>();
    private List<Bundle> filteredMarkers = new ArrayList<>();

    // Message 102 is sent by LoadMarkersThread once the marker info is built.
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Reads the mode at delivery time, so a mode set while loading is honored; a null mode
            // counts as false and publishes allMarkers.
            if (msg.what == 102) {
                boolean gridMode = Boolean.TRUE.equals(gridModeLiveData.getValue());
                markersLiveData.setValue(gridMode ? filteredMarkers : allMarkers);
            }
        }
    };

    public MarkerRepositoryImpl(AppDependencies deps) {}

    @Override
    public MutableLiveData<List<Bundle>> getMarkers() {
        return markersLiveData;
    }

    @Override
    public void checkDatabase(AppCompatActivity activity) {
        // Shows the dialog only when corruption is reported; otherwise nothing happens.
        if (GenomappDatabase.getInstance(activity).isDatabaseCorrupt()) {
            GenomappDatabase.getInstance(activity).showCorruptDatabaseDialog(activity);
        }
    }

    @Override
    public MutableLiveData<Boolean> getGridModeLiveData() {
        return gridModeLiveData;
    }

    @Override
    public void loadMarkers(Context context,
                            String headerTitle,
                            String categoryName,
                            String conditionName,
                            String groupName) {
        // This query, the risk sort and the reference lookups run on the calling thread, the main
        // thread when reached from onResume; only buildMarkerInfo moves to a new thread.
        List<Bundle> raw = GenomappDatabase.getInstance(context)
                .queryTraitGenotypes(headerTitle, conditionName);
        List<Bundle> loaded = enrichReferences(context, ConditionSorter.sortByRisk(raw));
        // groupName is passed where LoadMarkersThread expects conditionName, while this method's
        // conditionName parameter is used only in the query above.
        new LoadMarkersThread(context, loaded, headerTitle,
                categoryName, groupName).start();
    }

    @Override
    public void refreshGridMode(Context context) {
        // Publishes the stored preference; setValue must be called on the main thread.
        boolean mode = AppPreferences.isConditionListMode(context);
        gridModeLiveData.setValue(mode);
    }

    @Override
    public void setGridMode(Context context, Boolean gridMode) {
        // Persists the mode and at once republishes the matching list from the last completed
        // load; gridModeLiveData itself is left unchanged here.
        AppPreferences.setConditionListMode(context, gridMode);
        markersLiveData.setValue(gridMode ? filteredMarkers : allMarkers);
    }

    /**
     * Mutates each bundle in place, adding a ref string looked up by its rs id, and returns the
     * same list.
     */
    private List<Bundle> enrichReferences(Context context, List<Bundle> input) {
        for (int i = 0; i < input.size(); i++) {
            Bundle bundle = input.get(i);
            long rsId = bundle.getLong("rs");
            bundle.putString("ref", GenomappDatabase.getInstance(context).getRsRef(rsId));
        }

        return input;
    }

    /**
     * For each marker it composes the outlook text, appends extra text for the Mendelian category
     * and for significance 39, builds four detail rows, and writes markerId, markerOutlook and
     * markerInfo back into that same bundle.
     */
    private void buildMarkerInfo(Context context,
                                 List<Bundle> markers,
                                 String headerTitle,
                                 String categoryName,
                                 String conditionName) {
        List<Bundle> built = new ArrayList<>();

        for (int i = 0; i < markers.size(); i++) {
            Bundle accumulator = markers.get(i);
            long rsId = accumulator.getLong("rs");
            String genotypeString = accumulator.getString("genotype");
            String risk = accumulator.getString("risk");
            String rsRef = GenomappDatabase.getInstance(context).getRsRef(rsId);
            int significanceId = accumulator.getInt("significance");
            int trustLevel = accumulator.getInt("trust");
            StateEntry stateEntry = new StateEntry(headerTitle, rsId, risk, significanceId);
            // Result of countMatchingLetters on the genotype; used only in the significance 39
            // check below, where any value above zero qualifies.
            short userHasRiskAlleles = stateEntry.countMatchingLetters(genotypeString);
            // True for every category except the Mendelian one, and passed as describe's last
            // argument.
            boolean isMendelian = !categoryName.equals(context.getResources()
                    .getString(R.string.TXT_MENDELIAN_NAME));

            String markerOutlook = SignificanceFormatter.describe(
                    context,
                    categoryName,
                    conditionName,
                    genotypeString,
                    stateEntry,
                    isMendelian
            );

            // For the Mendelian category a second description, built under the inherited category
            // name with false as the flag, is joined after a blank line.
            if (categoryName.equals((context.getResources()
                    .getString(R.string.TXT_MENDELIAN_NAME)))) {
                String inheritedMarkerOutlook = SignificanceFormatter.describe(
                        context,
                        context.getResources().getString(R.string.TXT_INHERITED_NAME),
                        conditionName,
                        genotypeString,
                        stateEntry,
                        false);
                markerOutlook += "\n\n" + inheritedMarkerOutlook;
            }

            // Adds the conflicts text only when the significance id is 39 and the count above is
            // positive.
            if (significanceId == 39 && userHasRiskAlleles > 0) {
                markerOutlook = markerOutlook + " " +
                        context.getResources().getString(R.string.TXT_CONFLICTS_LIST);
            }

            // types, fields and values are index-aligned; entry 0 (the outlook, type long) is
            // skipped by the loop below, which copies indices 1 to 4.
            String[] types = new String[]{"long", "genotype_extended", "multiple", "reliability",
                    "multiple"};
            String[] fields = new String[]{markerOutlook, context.getResources()
                    .getString(R.string.TXT_RS_GENOTYPE),
                    context.getResources().getString(R.string.TXT_RS_SIGNIFICANCE),
                    context.getResources().getString(R.string.TXT_RS_TRUST),
                    context.getResources().getString(R.string.TXT_INFORS_GENE)};
            StringBuilder nearbyGeneNamesString = new StringBuilder();

            List<Bundle> nearbyGenes = GenomappDatabase.getInstance(context)
                    .queryGenesForRs(rsId);

            // Genes A and B give "A, B." with a final period, a single gene A gives "A" without
            // one, and no genes fall through to the no-genes text.
            for (int h = 0; h < nearbyGenes.size(); h++) {
                nearbyGeneNamesString.append(nearbyGenes.get(h).getString("name"));
                if (h < nearbyGenes.size() - 1)
                    nearbyGeneNamesString.append(", ");
            }

            if (nearbyGenes.size() > 1)
                nearbyGeneNamesString.append(".");

            if (nearbyGeneNamesString.toString().equals(""))
                nearbyGeneNamesString = new StringBuilder(context.getResources()
                        .getString(R.string.TXT_INFORS_NOGENES));

            // For genotype AG and ref G the genotype row value is "AG,G"; the trust level becomes
            // a string by concatenation.
            String[] values = new String[]{"", genotypeString + "," + rsRef,
                    GenomappDatabase.getInstance(context).getSignificanceText(significanceId),
                    trustLevel + "", nearbyGeneNamesString.toString()};

            ArrayList<Bundle> markerInfo = new ArrayList<>();

            // Produces exactly four rows in order: genotype, significance, trust, genes.
            for (int m = 1; m < 5; m++) {
                Bundle markerItem = new Bundle();
                markerItem.putString("type", types[m]);
                markerItem.putString("field", fields[m]);
                markerItem.putString("value", values[m]);
                markerInfo.add(markerItem);
            }

            // markerId copies the rs id under the key openMarkerDetail reads.
            accumulator.putLong("markerId", rsId);
            accumulator.putString("markerOutlook", markerOutlook);
            accumulator.putParcelableArrayList("markerInfo", markerInfo);
            built.add(accumulator);
        }

        // Posted to the main looper so the published fields change only on the main thread, and
        // queued before message 102 so the handler sees the new lists.
        handler.post(() -> {
            allMarkers = markers;
            filteredMarkers = built;
        });
    }

    /**
     * Captures the load inputs for one background pass, holding the context only weakly.
     */
    private class LoadMarkersThread extends Thread {
        private final WeakReference<Context> contextRef;
        private final List<Bundle> markers;
        private final String headerTitle;
        private final String categoryName;
        private final String conditionName;

        public LoadMarkersThread(Context context, List<Bundle> markers, String headerTitle,
                                 String categoryName, String conditionName) {
            this.contextRef = new WeakReference<>(context);
            this.markers = markers;
            this.headerTitle = headerTitle;
            this.categoryName = categoryName;
            this.conditionName = conditionName;
        }

        @Override
        public void run() {
            // Prepares a looper for this thread; Looper.loop is never called, so the work below
            // runs straight through and the thread then ends.
            Looper.prepare();
            buildMarkerInfo(contextRef.get(), markers, headerTitle, categoryName, conditionName);
            handler.sendEmptyMessage(102);
        }
    }
}
