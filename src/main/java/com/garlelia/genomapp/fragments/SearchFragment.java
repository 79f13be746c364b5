/*
 * Live search over traits, genes and rsids. Each text change cancels the previous SearchTask and
 * starts a new one on the thread pool. The task queries GenomeDatabase and sorts each list
 * case-insensitively by "name"; on the main thread it swaps the three lists into the fields and
 * the adapter. The list has three collapsible sections, each with a header row. onItemClick
 * rebuilds that row layout from the expanded flags and list sizes to decide whether a tap toggles
 * a section or opens a trait editor, a gene screen or an rsid list. x0 also shows a one-button
 * notice while the user's pathogenic-search lock is set, and that button clears the lock.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.SearchAdapter;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.GroupManager;
import com.garlelia.genomapp.auxiliary.KeyboardUtils;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.GroupBundles;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchFragment extends BaseFragment implements AdapterView.OnItemClickListener, ButtonPopupDialog.DialogListener {

    private SearchAdapter resultsAdapter;
    private EditText searchText;
    /**
     * Current results. onPostExecute replaces these references with the task's lists, while an
     * empty query clears whichever lists they point to in place.
     */
    private List<Bundle> groupResults = new ArrayList<Bundle>();
    private List<Bundle> geneResults = new ArrayList<Bundle>();
    private List<Bundle> rsidResults = new ArrayList<Bundle>();

    /**
     * Section expand flags, all starting collapsed and toggled by header taps. A collapsed section
     * counts as zero rows when onItemClick maps positions.
     */
    private boolean groupsExpanded = false;
    private boolean genesExpanded = false;
    private boolean rsidsExpanded = false;
    TextView helpView;

    public SearchFragment() {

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
    public View H0(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search, container, false);

        resultsAdapter = new SearchAdapter(A());
        // The lists, flags and query are fragment fields, so a view built again shows the last
        // results. query is null until the first text change.
        resultsAdapter.setResults(groupResults, geneResults, rsidResults, query, groupsExpanded, genesExpanded, rsidsExpanded);

        searchText = (EditText) v.findViewById(R.id.search_text);
        InputMethodManager imm;
        imm = (InputMethodManager) F1().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard with SHOW_FORCED, so it opens with the screen when hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
        searchText.setTypeface(FontCache.getRegular(A()));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The loading animation starts on every change. Only a successful task or the
                // empty-query branch below stops it.
                resultsAdapter.startAnimation();
                query = s.toString();
                // Double quotes become single quotes before searching; for example ab"c is
                // searched as ab'c.
                query= query.replace("\"","'");

                if(query.length() > 0) {

                    normalizedQuery = Normalizer.normalize(query, Normalizer.Form.NFD);
                    normalizedQuery = normalizedQuery.replaceAll("[^\\p{ASCII}]", "");
                    // cancel(true) marks the old task cancelled, and AsyncTask then skips its
                    // onPostExecute, so results for an earlier query are not shown.
                    if (searchTask != null) {
                        searchTask.cancel(true);
                    }
                    // THREAD_POOL_EXECUTOR lets the new task start without queueing behind a
                    // cancelled one that is still inside a database call.
                    searchTask = new SearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else{
                    if (searchTask != null) {
                        searchTask.cancel(true);
                    }
                    // Empty text clears the current lists and resets the adapter instead of
                    // searching.
                    groupResults.clear();
                    geneResults.clear();
                    rsidResults.clear();
                    resultsAdapter.setResults(groupResults, geneResults, rsidResults, query, groupsExpanded, genesExpanded, rsidsExpanded);
                    resultsAdapter.stopAnimation();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ListView resultsList;

        resultsList = (ListView) v.findViewById(R.id.results_list);
        resultsList.setOnItemClickListener(this);
        resultsList.setAdapter(resultsAdapter);

        helpView = (TextView) v.findViewById(R.id.help);
        helpView.setTypeface(FontCache.getItalic(A()));

        ((MainActivity)F1()).setNavbarTitleImageVisible(false);
        ((MainActivity)A()).setNavbarBackVisible(true);



        return v;
    }


    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);

        // The lock is stored per username, so each user sees the notice until its button is
        // pressed once.
        String user = AppPreferences.getUsername(A());

        if (AppPreferences.getPathogenicSearchLocked(A(), user)) {
            List<String> buttons = new ArrayList<String>();
            buttons.add(activity.getResources().getString(R.string.TXT_OK_BT));

            ButtonPopupDialog dialog = new ButtonPopupDialog();
            dialog.setContent(activity.getResources().getString(R.string.TXT_TITLE_SEARCH), activity.getResources().getString(R.string.TXT_PATHOGENIC_SEARCH_TEXT), buttons, "", false, this);

            // If the dialog cannot be shown, the IllegalStateException is swallowed and the lock
            // stays set, so the notice is tried again the next time x0 runs.
            try {
                dialog.s2(activity.z(), "");
            } catch(IllegalStateException el) {

            }
        }
    }

    @Override
    public void I0() {
        super.I0();
        // Hides the keyboard through KeyboardUtils whenever I0 runs.
        KeyboardUtils.hideKeyboard(activity);
    }

    String query;
    String normalizedQuery;

    @Override
    public void T0() {
        super.T0();

        // Logs only a non-empty query: the last text typed, after the quote replacement.
        if((query != null) && (!query.equals(""))) {
            AnalyticsTracker.getInstance(activity).logStringEvent("Search", "Query", query);
        }
        searchText.clearFocus();
    }

    @Override
    public void Y0() {
        super.Y0();
        AnalyticsHelper.getInstance(A()).logScreen("Search");
        // When checkIntegrity returns true, the corrupt-database notice is shown over this screen.
        if (GenomeDatabase.getInstance(activity).checkIntegrity()) {
            GenomeDatabase.getInstance(activity).showCorruptDatabase(activity);
        }

    }

    /**
     * Runs one query off the main thread. Its result fields are copied into the fragment only in
     * onPostExecute, so the worker never touches the adapter's lists.
     */
    private class SearchTask extends AsyncTask<Void, Float, Boolean> {

        private List<Bundle> foundGroups;
        private List<Bundle> foundGenes;
        private List<Bundle> foundRsids;

        @Override
        protected void onPreExecute(){

        }

        @Override
        protected void onProgressUpdate(Float... values) {

        }

        @Override
        protected Boolean doInBackground(Void... params) {

            //Devolver una lista ordenada siempre por orden alfabético
            List<Bundle> tempGroups;
            List<Bundle> tempGenes;
            List<Bundle> tempRsids;

            // Trait names are searched across all group ids, while genes and rsids use only the
            // enabled group ids.
            String enabledGroupIds = GroupManager.getEnabledGroupIds(activity);
            String groupIds = GroupManager.getGroupIds(activity);

            try{
                tempGroups = GenomeDatabase.getInstance(activity).searchTraitsByName(query, groupIds);
                // Each database call and sort is followed by a cancellation check, so a superseded
                // query stops at the next step and returns false.
                if (isCancelled()) {
                    return false;
                }

                tempGenes = GenomeDatabase.getInstance(activity).searchGenesBySymbol(query, enabledGroupIds);
                if (isCancelled()) {
                    return false;
                }

                tempRsids = GenomeDatabase.getInstance(activity).searchRsidsLike(query, enabledGroupIds);
                if (isCancelled()) {
                    return false;
                }

                foundGroups = sortGroups(tempGroups);
                if (isCancelled()) {
                    return false;
                }
                foundGenes = sortGenes(tempGenes);
                if (isCancelled()) {
                    return false;
                }
                foundRsids = sortRsids(tempRsids);
                return true;
            } catch(IllegalStateException e) {
                return false;
            }
        }

        @Override
        protected void onCancelled(){
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // false means the search was cancelled or failed, and nothing is updated.
            if (result) {
                groupResults = foundGroups;
                geneResults = foundGenes;
                rsidResults = foundRsids;
                resultsAdapter.setResults(groupResults, geneResults, rsidResults, query, groupsExpanded, genesExpanded, rsidsExpanded);
                resultsAdapter.stopAnimation();
            }
        }

    }

    AsyncTask searchTask = null;
    /**
     * Orders result bundles by their "name" string, ignoring case; for example "brca1" sorts
     * before "BRCA2" because 1 precedes 2 once case is folded. Every bundle needs a non-null name.
     */
    final Comparator<Bundle> resultComparator = new Comparator<Bundle>() {
        @Override
        public int compare(Bundle lhs, Bundle rhs) {
            String lhsName = lhs.getString("name");
            String rhsName = rhs.getString("name");
            return String.CASE_INSENSITIVE_ORDER.compare(lhsName, rhsName);
        }
    };

    /**
     * Sorts the given list in place and returns that same list. All three sort methods share this
     * one comparator.
     */
    public List<Bundle> sortGroups(List<Bundle> responses) {
        Collections.sort(responses, resultComparator);
        return responses;
    }

    public List<Bundle> sortGenes(List<Bundle> responses) {
        Collections.sort(responses, resultComparator);
        return responses;
    }

    public List<Bundle> sortRsids(List<Bundle> responses) {
        Collections.sort(responses, resultComparator);
        return responses;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg) {
        AnalyticsHelper.getInstance(A()).logSelectContent("Search","Search text",searchText.getText().toString());


        KeyboardUtils.hideKeyboard(activity);

        // Row counts use the flags as they are before any toggle below; a collapsed section
        // contributes zero rows.
        int howMany = 0;
        int howManyGenes = 0;
        int howManyRsids = 0;
        if (groupsExpanded) {
            howMany = groupResults.size();
        } if (genesExpanded) {
            howManyGenes = geneResults.size();
        } if (rsidsExpanded) {
            howManyRsids = rsidResults.size();
        }

        // Rows run: trait header at 0, then howMany trait rows, the gene header at howMany + 1,
        // then howManyGenes gene rows, the rsid header at howMany + howManyGenes + 2, then the
        // rsid rows. Example: 2 traits shown, genes collapsed and 3 rsids shown puts the traits at
        // 1–2, the gene header at 3, the rsid header at 4 and rsid index 0 at 5.
        if (position == 0) { // Traits
            groupsExpanded = !groupsExpanded;
            resultsAdapter.setResults(groupResults, geneResults, rsidResults, query, groupsExpanded, genesExpanded, rsidsExpanded);

        } else if (position - 1 < howMany) {

            if((position - 1)<0) {
                return;
            }

            // Launch group editor
            Bundle bundle = groupResults.get((position - 1) % howMany);
            String name = bundle.getString("name");
            String group = bundle.getString("group");
            String category = bundle.getString("category");

            Bundle editorDataBundle = new Bundle();
            editorDataBundle.putString("title", name);
            editorDataBundle.putString("breadcrumb", activity.getResources().getString(R.string.TXT_TITLE_SEARCH) + " | " + CategoryHelper.getCategoryTitle(activity, category));
            editorDataBundle.putString("name", name);
            editorDataBundle.putString("group", group);
            editorDataBundle.putString("category_name", category);
            editorDataBundle.putString("category_visual_name", category);

            String matchedGroupName = "";
            // Finds the display name of the result's group by matching id_group among the
            // category's groups. The last match wins, and an empty string is used when none
            // matches.
            List<Bundle> items = GroupBundles.getGroups(F1(), category);
            for (Bundle bundle2: items) {
                String groupName = bundle2.getString("group_name");
                String id_group = bundle2.getString("id_group");
                if (id_group.equals(group)) {
                    matchedGroupName = groupName;
                }
            }
            editorDataBundle.putString("group_name", matchedGroupName);

            editorDataBundle.putBoolean("from_search", true);
            navigateTo(ScreenNavigator.homeEditor, editorDataBundle);

        } else if (position - 1 == howMany) {
            genesExpanded = !genesExpanded;
            resultsAdapter.setResults(groupResults, geneResults, rsidResults, query, groupsExpanded, genesExpanded, rsidsExpanded);
        } else if (position - (howMany + 1) - 1 < howManyGenes) {
            // Launch Gene Screen
            if((position - (howMany + 1) - 1)<0) {
                return;
            }
            // The gene index is position - howMany - 2; for example, with 2 traits shown, position
            // 4 opens geneResults index 0.
            Bundle bundle = geneResults.get((position - (howMany + 1) - 1) % howManyGenes);
            int geneId = bundle.getInt("id");
            Bundle args = new Bundle();
            args.putInt("gene_id", geneId);
            args.putString("breadcrumb", activity.getResources().getString(R.string.TXT_TITLE_SEARCH));
            navigateTo(ScreenNavigator.telviRel, args);

        } else if (position - (howMany + howManyGenes + 1) - 1 == 0) {
            rsidsExpanded = !rsidsExpanded;
            resultsAdapter.setResults(groupResults, geneResults, rsidResults, query, groupsExpanded, genesExpanded, rsidsExpanded);
        } else if (position - (howMany + howManyGenes + 2) - 1 < howManyRsids) {
            // Launch Rsid Screen
            if((position - (howMany + howManyGenes + 2) - 1)<0) {
                return;
            }
            Bundle bundle = rsidResults.get((position - (howMany + howManyGenes + 2) - 1) % howManyRsids);
            String name = bundle.getString("name");
            Bundle args = new Bundle();
            // Only rsid carries a value; the other filter fields are sent empty and chromosome as
            // -1.
            args.putInt("view_type", 1);
            args.putString("breadcrumb", activity.getResources().getString(R.string.TXT_TITLE_SEARCH));
            args.putString("rsid", name);
            args.putString("gene", "");
            args.putString("age_of_onset_tier", "");
            args.putString("significance", "");
            args.putInt("chromosome", -1);
            args.putString("gene_type", "");
            args.putString("homozygous", "");
            args.putString("pathogenicity", "");
            navigateTo(ScreenNavigator.listByFirst, args);
        }
    }

    @Override
    public void onButtonClick(int position) {
        // Any button clears the pathogenic-search lock for the current user; the notice is built
        // with a single button.
        String user = AppPreferences.getUsername(activity);
        AppPreferences.setPathogenicSearchLocked(activity, user, false);
    }

    @Override
    public void onDialogClosed() {

    }
}
