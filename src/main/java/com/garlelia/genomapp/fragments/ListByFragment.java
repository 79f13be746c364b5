/*
 * Shows a list of traits, genes or rs variants filtered by one criterion, chosen by the integer
 * view type that onCreateView reads from savedData. View types 1, 10, 8, 2 and 3 query
 * GenomeDatabase directly inside onCreateView on the UI thread. Types 4 to 7 show a progress
 * dialog and start one of four AsyncTask inner classes, which refill the shared results list in
 * doInBackground and hand it to the adapter in onPostExecute. onItemClick builds a Bundle from the
 * tapped row, navigates to the next screen and sets itemClicked, so that when the view is
 * recreated later onCreateView redraws the cached results instead of querying again. A one-button
 * popup appears while a per-user preference is set, and pressing its button clears that
 * preference.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.ListWithHeaderAdapter;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.GroupManager;
import com.garlelia.genomapp.auxiliary.KeyboardUtils;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.GroupBundles;
import com.garlelia.genomapp.data.InheritanceInfo;
import com.garlelia.genomapp.data.ProgressDialogHolder;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.model.GenotypeOption;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as the list's click listener and as the popup's listener, so both the list and the popup
 * report back to this fragment.
 */
public class ListByFragment extends BaseFragment implements AdapterView.OnItemClickListener, ButtonPopupDialog.DialogListener{

	/**
	 * Copied from savedData on every onCreateView. onItemClick and the load tasks read it later to
	 * decide which query ran and where a tap leads.
	 */
	private int viewType;
	private ListWithHeaderAdapter adapter;
	private String breadcrumb;

    /**
     * Shared by onCreateView, the four load tasks and onItemClick. onItemClick looks rows up with
     * results.get(position), so the rows on screen must stay in the same order as this list. The
     * list is kept across view recreation, which lets the itemClicked path redraw it without a new
     * query.
     */
    List<Bundle> results = new ArrayList<>();
    /**
     * Group ids from GroupManager, passed as a filter to every database query that takes one.
     * Refreshed on each fresh load.
     */
    String query = "";
    /**
     * Set to true in onItemClick and reset to false at the end of onCreateView. Only a view
     * recreated right after a tap skips the database queries.
     */
    boolean itemClicked = false;
    /**
     * The criteria fields below are filled in onCreateView and read again after it returns, by the
     * load tasks on a worker thread and by onItemClick when it builds the next screen's breadcrumb
     * and arguments.
     */
    private String rsid;
    private TextView titleView;
    private String significance;
    private int chromosome;
    private String geneType;
    private String homozygous;
    private String pathogenicity;

    /**
     * Shown when results is empty after a load and hidden otherwise. Every load path sets it.
     */
    private ImageView emptyView;
    TextView helpView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	// View types: 1/10 rs, 2 gene, 3 age of onset, 4 chromosome, 5 gene type,
	// 6 homozygous, 7 pathogenicity, 8 rs with significance
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Every key is read whatever the view type, so callers must supply them all. onItemClick
		// fills the keys the next screen does not need with "" or -1 for this reason. A missing
		// int key, such as chromosome, reads as 0.
		viewType = savedData.getInt("view_type");
		breadcrumb = savedData.getString("breadcrumb");
        rsid = savedData.getString("rsid");
        String gene = savedData.getString("gene");
        String ageOfOnsetTier = savedData.getString("age_of_onset_tier");
        significance = savedData.getString("significance");
        chromosome = savedData.getInt("chromosome");
        geneType = savedData.getString("gene_type");
        homozygous = savedData.getString("homozygous");
        pathogenicity = savedData.getString("pathogenicity");

		View rootView = inflater.inflate(R.layout.fragment_conditionsby, container, false);

        // Gene lists (types 4 and 5) and rs lists (types 6 and 7) each pass their own fixed
        // integer to the adapter constructor. Every other type passes -1.
        if (viewType == 4 || viewType == 5) {
            adapter = new ListWithHeaderAdapter(getContext(), 2131165472);
        } else if (viewType == 6 || viewType == 7) {
            adapter = new ListWithHeaderAdapter(getContext(), 2131165482);
        } else {
            adapter = new ListWithHeaderAdapter(getContext(), -1);
        }

        TextView breadcrumbView = (TextView) rootView.findViewById(R.id.breadcrumb);
        breadcrumbView.setTypeface(FontCache.getMedium(getContext()));
        titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setTypeface(FontCache.getBold(getContext()));
        ListView listView = (ListView) rootView.findViewById(R.id.results_list);
        // The listener and adapter are attached before any data arrives. The async types fill the
        // adapter later, in onPostExecute.
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        helpView = (TextView) rootView.findViewById(R.id.help);
        helpView.setTypeface(FontCache.getItalic(getContext()));
        emptyView = (ImageView) rootView.findViewById(R.id.empty_list);


        ((MainActivity) requireActivity()).setNavbarTitleImageVisible(false);
        ((MainActivity) getContext()).setNavbarBackVisible(true);

        // A fresh load runs the query for the current view type. The else branch below only
        // rebuilds the title and reuses the results cached from before the tap.
        if (!itemClicked) {
            String username = AppPreferences.getUsername(getContext());
            boolean pathogenicSummaryLocked = AppPreferences.getPathogenicSummaryLocked(getContext(), username);
            // The popup is shown before the load starts. It only appears while the preference
            // stays set, which onButtonSelected clears for the current user.
            if (pathogenicSummaryLocked) {
                List<String> buttonButtons = new ArrayList<>();
                buttonButtons.add(activity.getResources().getString(R.string.TXT_OK_BT));
                ButtonPopupDialog buttonPopup = new ButtonPopupDialog();
                String title = activity.getResources().getString(R.string.TXT_TITLE_SEARCH);
                String text = activity.getResources().getString(R.string.TXT_PATHOGENIC_SEARCH_TEXT);
                DialogFragment f = buttonPopup;
                buttonPopup.setContent(title, text, buttonButtons, "", false, this);
                try {
                    // show throws IllegalStateException when the fragment manager has already
                    // saved its state. That exception is swallowed, so the popup is simply skipped
                    // and the list still loads.
                    f.show(activity.getSupportFragmentManager(), "");
                } catch (IllegalStateException exception) {
                    // Do nothing.
                }
            }



            breadcrumbView.setText(breadcrumb);

            // Read again on every fresh load, so a change to the selected groups applies the next
            // time this screen is built.
            query = GroupManager.getGroupIds(getContext());

            // The local copy shadows the field for the rest of this branch. Both hold the same
            // value because the field was just assigned from savedData.
            int viewType = this.viewType;
            // Types 1 and 10 pass significance key 0 to getTraitsByRs. The title is the rs id
            // alone.
            if (viewType == 1 || viewType == 10) {
                titleView.setText(rsid);
                results = GenomeDatabase.getInstance(getContext()).getTraitsByRs(rsid, query, 0);
                FirebaseCrashlytics.getInstance().log("E/LISTVIEW: ListByFragment:onCreate > ListWithHeaderAdapter.addAll");
                adapter.addAll(null, wrapInList(results), false);
                if (results.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                ProgressDialogHolder.hideProgress();
            } else if (viewType == 8) {
                titleView.setText(rsid + " & " + significance);
                // Maps the significance text back to its code
                int significanceKey = significance.equals(GenomeDatabase.getInstance(activity).getSignificanceText(20)) ? 20
                        : significance.equals(GenomeDatabase.getInstance(activity).getSignificanceText(2)) ? 2
                        : significance.equals(GenomeDatabase.getInstance(activity).getSignificanceText(32)) ? 32
                        : significance.equals(GenomeDatabase.getInstance(activity).getSignificanceText(3)) ? 3
                        : significance.equals(GenomeDatabase.getInstance(activity).getSignificanceText(37)) ? 37
                        : significance.equals(GenomeDatabase.getInstance(activity).getSignificanceText(4)) ? 4
                        : significance.equals(GenomeDatabase.getInstance(activity).getSignificanceText(36)) ? 36
                        : significance.equals(GenomeDatabase.getInstance(activity).getSignificanceText(5)) ? 5
                        : significance.equals(GenomeDatabase.getInstance(activity).getSignificanceText(6)) ? 6
                        : significance.equals(GenomeDatabase.getInstance(activity).getSignificanceText(15)) ? 15
                        : significance.equals(GenomeDatabase.getInstance(activity).getSignificanceText(39)) ? 39 : 0;
                // The key is the first code, in the order listed, whose getSignificanceText equals
                // the label. For example, a label equal to getSignificanceText(3) gives 3. A label
                // that matches none of them gives 0, the same key that types 1 and 10 use.
                results = GenomeDatabase.getInstance(getContext()).getTraitsByRs(rsid, query, significanceKey);
                FirebaseCrashlytics.getInstance().log("E/LISTVIEW: ListByFragment:onCreate > ListWithHeaderAdapter.addAll");
                adapter.addAll(null, wrapInList(results), false);
                if (results.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                ProgressDialogHolder.hideProgress();
            } else if (viewType == 2) {
                titleView.setText(gene);
                // Type 2 searches traits by the gene name passed in savedData, filtered by the
                // same group ids.
                results = GenomeDatabase.getInstance(getContext()).searchTraitsByGene(gene, query);
                FirebaseCrashlytics.getInstance().log("E/LISTVIEW: ListByFragment:onCreate > ListWithHeaderAdapter.addAll");
                adapter.addAll(null, wrapInList(results), false);

                if (results.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                ProgressDialogHolder.hideProgress();
            } else if (viewType == 3) {
                titleView.setText(ageOfOnsetTier);
                // Each age-of-onset label maps to a fixed set of database age strings. The
                // adolescence label, for example, searches both "Adolescent" and "Adolescence /
                // Young adulthood". If the label matches none of the six, no search runs and
                // results keeps its current contents.
                if (ageOfOnsetTier.equals(getResources().getString(R.string.TXT_SUMMARY_AOO_VARIABLE))) {
                    String[] aoo = {"All ages", "Variable"};
                    results = new ArrayList<>(GenomeDatabase.getInstance(activity).searchTraitsByAge(aoo, query));
                } else if (ageOfOnsetTier.equals(getResources().getString(R.string.TXT_SUMMARY_AOO_PRENATAL))) {
                    String[] aoo = {"Antenatal"};
                    results = GenomeDatabase.getInstance(getContext()).searchTraitsByAge(aoo, query);
                } else if (ageOfOnsetTier.equals((getResources().getString(R.string.TXT_SUMMARY_AOO_NEONATAL)))) {
                    String[] aoo = {"Neonatal", "Neonatal/infancy", "Infancy"};
                    results = new ArrayList<>(GenomeDatabase.getInstance(activity).searchTraitsByAge(aoo, query));
                } else if (ageOfOnsetTier.equals(getResources().getString(R.string.TXT_SUMMARY_AOO_CHILDHOOD))) {
                    String[] aoo = {"Childhood"};
                    results = GenomeDatabase.getInstance(getContext()).searchTraitsByAge(aoo, query);
                } else if (ageOfOnsetTier.equals(getResources().getString(R.string.TXT_SUMMARY_AOO_ADOLESCENCE))) {
                    String[] aoo = {"Adolescent", "Adolescence / Young adulthood"};
                    results = new ArrayList<>(GenomeDatabase.getInstance(activity).searchTraitsByAge(aoo, query));
                } else if (ageOfOnsetTier.equals(getResources().getString(R.string.TXT_SUMMARY_AOO_ADULTHOOD))) {
                    String[] aoo = {"Adult", "Adulthood"};
                    results = new ArrayList<>(GenomeDatabase.getInstance(activity).searchTraitsByAge(aoo, query));
                }

                FirebaseCrashlytics.getInstance().log("E/LISTVIEW: ListByFragment:onCreate > ListWithHeaderAdapter.addAll");
                adapter.addAll(null, wrapInList(results), false);

                if (results.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                ProgressDialogHolder.hideProgress();
            } else if (viewType == 4) {
                // Chromosome codes 23, 24 and 25 display as X, Y and MT. Any other number displays
                // as its decimal text, so 7 shows "7".
                String value = "" + chromosome;
                if (chromosome == 23) {
                    value = "X";
                } else if (chromosome == 24) {
                    value = "Y";
                } else if (chromosome == 25) {
                    value = "MT";
                }
                titleView.setText(value);
                // The progress dialog stays up until the task's onPostExecute hides it. The
                // synchronous types above hide it as soon as their query returns.
                ProgressDialogHolder.showProgress(activity);

                ChromosomeLoadTask chromosomeLoadTask;
                chromosomeLoadTask = new ChromosomeLoadTask();
                // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside other
                // AsyncTasks instead of queuing behind them on the default serial executor.
                chromosomeLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else if (viewType == 5) {
                titleView.setText(geneType);
                ProgressDialogHolder.showProgress(activity);

                GenotypeTypeLoadTask genotypeTypeLoadTask;
                genotypeTypeLoadTask = new GenotypeTypeLoadTask();
                genotypeTypeLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else if (viewType == 6) {
                titleView.setText(homozygous);
                ProgressDialogHolder.showProgress(activity);

                HomozygousLoadTask homozygousLoadTask;
                homozygousLoadTask = new HomozygousLoadTask();
                homozygousLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else if (viewType == 7) {
                titleView.setText(pathogenicity);
                ProgressDialogHolder.showProgress(activity);

                PathogenicityLoadTask pathogenicityLoadTask;
                pathogenicityLoadTask = new PathogenicityLoadTask();
                pathogenicityLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            // This path runs after a tap: the view is new but results still holds the earlier
            // list. Only the title is rebuilt, and the cached list goes straight back into the new
            // adapter without a query. Types 1 and 10 are handled by their own if, so the chain
            // below matches none of its cases for them.
            if (viewType == 1 || viewType == 10) {
                titleView.setText(rsid);
            }
            if (viewType == 8) {
                titleView.setText(rsid + " & " + significance);
            } else if (viewType == 2) {
                titleView.setText(gene);
            } else if (viewType == 3) {
                titleView.setText(ageOfOnsetTier);
            } else if (viewType == 4) {
                String value = "" + chromosome;
                if (chromosome == 23) {
                    value = "X";
                } else if (chromosome == 24) {
                    value = "Y";
                } else if (chromosome == 25) {
                    value = "MT";
                }
                titleView.setText(value);
            } else if (viewType == 5) {
                titleView.setText(geneType);
            } else if (viewType == 6) {
                titleView.setText(homozygous);
            } else if (viewType == 7) {
                titleView.setText(pathogenicity);
            }
            FirebaseCrashlytics.getInstance().log("E/LISTVIEW: ListByFragment:onCreate > ListWithHeaderAdapter.addAll");
            adapter.addAll(null, wrapInList(results), false);
            if (results.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // Hidden here too, in case a progress dialog is still showing when the view is
            // rebuilt.
            ProgressDialogHolder.hideProgress();
        }
        // Reset so that any later recreation not caused by a tap runs the queries again.
        itemClicked = false;


        return rootView;
	}


	@Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard when the fragment is destroyed, through KeyboardUtils with the
        // host activity.
        KeyboardUtils.hideKeyboard(activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged on every resume, so returning from a detail screen counts as another view of this
        // screen.
        AnalyticsHelper.getInstance(getContext()).logScreen("List by");

        // When checkIntegrity returns true, the database's own showCorruptDatabase is shown over
        // this screen.
        if(GenomeDatabase.getInstance(activity).checkIntegrity()){
            GenomeDatabase.getInstance(activity).showCorruptDatabase(activity);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

	@Override
	public void onButtonSelected(int which) {
        // Any button clears the lock for the current user. From then on the popup block in
        // onCreateView is skipped.
        String username = AppPreferences.getUsername(activity);
        AppPreferences.setPathogenicSummaryLocked(activity, username, false);
	}

	@Override
	public void onCancel() {
		
	}

	
	/* WRAPPEARS GROUP INFORMATION AUXILIAR METHODS */
	public List<List<Bundle>> wrapInList(List<Bundle> list){
		
		// The adapter takes a list of groups. Every caller here passes a single group that holds
		// the whole results list, and this method does not copy that list.
		List<List<Bundle>> response;
		
		response = new ArrayList<>();
		response.add(list);
		
		return response;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before navigating, so the onCreateView that rebuilds this view when the user comes
        // back reuses results.
        itemClicked = true;
		if(viewType == 4 || viewType == 5){

			Bundle bundle;
			// Gene rows (types 4 and 5) carry an int "id", which the next screen receives as
			// gene_id.
			int geneId = results.get(position).getInt("id");

			bundle = new Bundle();
            if (viewType == 4) {
                // Uses the same 23/24/25 mapping as the title, so the breadcrumb suffix matches
                // what the user saw. For example, 24 gives "... > Y".
                switch (chromosome) {
                    case 23:
                        bundle.putString("breadcrumb", breadcrumb + " > X");
                        break;
                    case 24:
                        bundle.putString("breadcrumb", breadcrumb + " > Y");
                        break;
                    case 25:
                        bundle.putString("breadcrumb", breadcrumb + " > MT");
                        break;
                    default:
                        bundle.putString("breadcrumb", breadcrumb + " > " + chromosome);
                        break;
                }
            } else {
                bundle.putString("breadcrumb", breadcrumb + " > " + geneType);
            }

            bundle.putInt("gene_id", geneId);

			navigateTo(ScreenNavigator.telviRel, bundle);

		}else if(viewType == 6 || viewType == 7) {

            Bundle bundle;
            // rs rows (types 6 and 7) carry the rs id under "name". It opens a new instance of
            // this fragment for that rs.
            String rsid = results.get(position).getString("name");

            bundle = new Bundle();
            if (viewType == 7) {
                // Pathogenicity (7) leads to view type 8, which filters the rs by significance.
                // Homozygous (6) leads to view type 1, which lists the rs alone.
                bundle.putInt("view_type", 8);
            } else {
                bundle.putInt("view_type", 1);
            }
            if (viewType == 7) {
                bundle.putString("breadcrumb", breadcrumb + " > " + pathogenicity);
            } else {
                bundle.putString("breadcrumb", breadcrumb + " > " + homozygous);
            }
            bundle.putString("rsid", rsid);
            bundle.putString("gene", "");
            bundle.putString("age_of_onset_tier", "");
            // The pathogenicity label becomes the next screen's significance. Type 8 maps it back
            // to a code with the same label comparison used in onCreateView.
            bundle.putString("significance", pathogenicity);
            // Placeholders for the keys that view types 1 and 8 never use. The next onCreateView
            // still reads them.
            bundle.putInt("chromosome", -1);
            bundle.putString("gene_type", "");
            bundle.putString("homozygous", "");
            bundle.putString("pathogenicity", "");

            navigateTo(ScreenNavigator.listByFirst, bundle);
        } else if (viewType != 1 && viewType != 8) {

			Bundle bundle;
			String name = results.get(position).getString("name");
			String group = results.get(position).getString("group");
			String category = results.get(position).getString("category");
            String groupName = "";
            // Finds the display name of the row's group among its category's groups. If several
            // match, the last match wins. If none match, groupName stays "".
            List<Bundle> groups2 = GroupBundles.getGroups(requireActivity(), category);
            for (Bundle group2 : groups2) {
                String groupNameAux = group2.getString("group_name");
                String id_group = group2.getString("id_group");
                if (id_group.equals(group)) {
                    groupName = groupNameAux;
                }
            }

			bundle = new Bundle();
			bundle.putString("title", name);
			// The breadcrumb joins the current title, such as the gene or age tier, with the
			// category's display title.
			bundle.putString("breadcrumb", breadcrumb + " > " + titleView.getText().toString() + " | " + CategoryHelper.getCategoryTitle(activity, category));
			bundle.putString("name", name);
			bundle.putString("group", group);
			bundle.putString("category_name", category);
			bundle.putString("category_visual_name", category);
			bundle.putString("group_name", groupName);
			bundle.putBoolean("from_search", true);

			navigateTo(ScreenNavigator.homeEditor, bundle);

		} else {
            Bundle bundle;

            // Reached by view types 1 and 8, whose rows are traits of the single rs in the field
            // rsid.
            Bundle item = results.get(position);

            String name = item.getString("name");
            String group = item.getString("group");
            String category = item.getString("category");
            String groupName = "";
            List<Bundle> groups = GroupBundles.getGroups(requireActivity(), category);
            for (Bundle group2 : groups) {
                String groupNameAux = group2.getString("group_name");
                String id_group = group2.getString("id_group");
                if (id_group.equals(group)) {
                    groupName = groupNameAux;
                }
            }
            String condition = name;
            String genotype = item.getString("genotype");
            String risk = item.getString("risk");
            int significance = item.getInt("significance");

            // Combines the screen's rs with the row's risk allele and significance code.
            // countMatchingAlleles compares that against the user's genotype to get the
            // coincidence count sent to the detail view.
            GenotypeOption aux = new GenotypeOption(condition, rsid, risk, significance);
            short coincidences = aux.countMatchingAlleles(genotype);
            String result = InheritanceInfo.getInfoText(activity, category, groupName, genotype, aux);
            String inheritanceResult = "";
            // Only Mendelian rows get a second text, computed under the inherited category name.
            // Every other category sends "" as inheritance_result.
            if (category.equals(activity.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
                inheritanceResult = InheritanceInfo.getInfoText(activity, activity.getResources().getString(R.string.TXT_INHERITED_NAME), groupName, genotype, aux);
            }

            bundle = new Bundle();
            bundle.putString("title", rsid);
            // Type 1 ends the breadcrumb with the generic rs-search label, and type 8 ends it with
            // the rs and significance text.
            if (viewType == 1) {
                bundle.putString("breadcrumb", breadcrumb + " > " + activity.getResources().getString(R.string.TXT_SEARCHCONDITION_RS));
            } else {
                bundle.putString("breadcrumb", breadcrumb + " > " + rsid + " & " + this.significance);
            }

            bundle.putString("category_name", category);
            bundle.putString("name", condition);
            bundle.putString("rs", rsid);
            bundle.putString("risk", risk);
            bundle.putInt("coincidences", coincidences);
            bundle.putString("result", result);
            bundle.putString("inheritance_result", inheritanceResult);
            bundle.putString("user_genotype", genotype);

            navigateTo(ScreenNavigator.homeDetailView, bundle);
        }
	}
	
	/**
	 * Sorts the given list in place and returns the same list, so callers can ignore the return
	 * value.
	 */
	public List<Bundle> sortByName(List<Bundle> data){

		Collections.sort(data, nameComparator);
		
		return data;
	}
	
	/**
	 * Compares rows by "name" without regard to case, so "abc" and "ABC" compare as equal and "b"
	 * sorts after "A".
	 */
	final Comparator<Bundle> nameComparator = (lhs, rhs) ->
            String.CASE_INSENSITIVE_ORDER.compare(lhs.getString("name"), rhs.getString("name"));

    /**
     * Loads every gene, sorts the genes by name, fetches each gene's info and keeps only those
     * whose "chromo" equals the chromosome label. It makes one getGeneInfo call per gene on a
     * worker thread, and the adapter is updated in onPostExecute on the UI thread.
     */
    private class ChromosomeLoadTask extends AsyncTask<Void, Float, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Builds the same label as the title: 23, 24 and 25 become X, Y and MT, and other
            // values their digits. The label must match the database's "chromo" text exactly.
            String chromo = "" + chromosome;
            if (chromosome == 23) {
                chromo = "X";
            } else if (chromosome == 24) {
                chromo = "Y";
            } else if (chromosome == 25) {
                chromo = "MT";
            }
            // Cleared before refilling so that results from an earlier load do not carry over.
            results.clear();
            // An empty group argument is passed here, and the genes are filtered afterwards by
            // chromosome, not by the query field.
            List<Bundle> genedetails = GenomeDatabase.getInstance(activity).getGenesForGroups("");
            sortByName(genedetails);
            for (int i = 0; i < genedetails.size(); i++) {
                Bundle bundle = genedetails.get(i);
                int id = bundle.getInt("id");
                Bundle bundle2 = GenomeDatabase.getInstance(activity).getGeneInfo(id);
                // Genes are added in sorted order, so the list shows alphabetically by name.
                if (bundle2.getString("chromo").equals(chromo)) {
                    results.add(bundle);
                }
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            FirebaseCrashlytics.getInstance().log("E/LISTVIEW: ListByFragment:LoadGenesByChromosomeCharts:onPostExecute > ListWithHeaderAdapter.addAll");
            // onPostExecute runs on the UI thread, so the adapter and empty view are only touched
            // here, after doInBackground has finished filling results.
            adapter.addAll(null, wrapInList(results), false);
            if (results.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            ProgressDialogHolder.hideProgress();
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Works like ChromosomeLoadTask, but keeps genes whose info "type" equals the geneType passed
     * in savedData.
     */
    private class GenotypeTypeLoadTask extends AsyncTask<Void, Float, Boolean> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            results.clear();
            List<Bundle> genedetails = GenomeDatabase.getInstance(activity).getGenesForGroups("");
            sortByName(genedetails);
            for (int i = 0; i < genedetails.size(); i++) {
                Bundle bundle = genedetails.get(i);
                int id = bundle.getInt("id");
                Bundle bundle2 = GenomeDatabase.getInstance(activity).getGeneInfo(id);
                // The comparison is exact and case-sensitive, so geneType must match the database
                // text character for character.
                if (bundle2.getString("type").equals(geneType)) {
                    results.add(bundle);
                }
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            FirebaseCrashlytics.getInstance().log("E/LISTVIEW: ListByFragment:LoadGenesByTypeCharts:onPostExecute > ListWithHeaderAdapter.addAll");
            adapter.addAll(null, wrapInList(results), false);
            if (results.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            ProgressDialogHolder.hideProgress();
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Converts the homozygous label back into a two-character code and lists the rs ids returned
     * by getRsidsByRefMatch for that code and the group ids.
     */
    private class HomozygousLoadTask extends AsyncTask<Void, Float, Boolean> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
			// The label matching the 00, 01 or 11 summary string gives "00", "01" or "11". A label
			// that matches none gives "".
			String homozygousReverse = homozygous.equals(activity.getResources().getString(R.string.TXT_SUMMARY_HOMOZYGOUS00))?"00":(homozygous.equals(activity.getResources().getString(R.string.TXT_SUMMARY_HOMOZYGOUS01))?"01":(homozygous.equals(activity.getResources().getString(R.string.TXT_SUMMARY_HOMOZYGOUS11))?"11":""));

            results.clear();

            // This query's rows are added in the order the database returns them. No name sort is
            // applied here.
            List<Bundle> rs = GenomeDatabase.getInstance(activity).getRsidsByRefMatch(homozygousReverse, query);
            results.addAll(rs);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            FirebaseCrashlytics.getInstance().log("E/LISTVIEW: ListByFragment:LoadRSByHomozygousCharts:onPostExecute > ListWithHeaderAdapter.addAll");
            adapter.addAll(null, wrapInList(results), false);
            if (results.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            ProgressDialogHolder.hideProgress();
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Converts the pathogenicity label back into a significance code and lists the rs ids that
     * getRsidsWithRiskAllele returns for that code and the group ids.
     */
    private class PathogenicityLoadTask extends AsyncTask<Void, Float, Boolean> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
			// Maps the pathogenicity text back to its significance code
			int pathogenicityKey = pathogenicity.equals(GenomeDatabase.getInstance(activity).getSignificanceText(20))?20:(pathogenicity.equals(GenomeDatabase.getInstance(activity).getSignificanceText(2))?2:(pathogenicity.equals(GenomeDatabase.getInstance(activity).getSignificanceText(32))?32:(pathogenicity.equals(GenomeDatabase.getInstance(activity).getSignificanceText(3))?3:(pathogenicity.equals(GenomeDatabase.getInstance(activity).getSignificanceText(37))?37:(pathogenicity.equals(GenomeDatabase.getInstance(activity).getSignificanceText(4))?4:(pathogenicity.equals(GenomeDatabase.getInstance(activity).getSignificanceText(36))?36:(pathogenicity.equals(GenomeDatabase.getInstance(activity).getSignificanceText(5))?5:(pathogenicity.equals(GenomeDatabase.getInstance(activity).getSignificanceText(6))?6:(pathogenicity.equals(GenomeDatabase.getInstance(activity).getSignificanceText(15))?15:(pathogenicity.equals(GenomeDatabase.getInstance(activity).getSignificanceText(39))?39:0))))))))));

            results.clear();

            // Uses the same label-to-code order as type 8 in onCreateView, so an unmatched label
            // also reaches the database as 0.
            List<Bundle> rs = GenomeDatabase.getInstance(activity).getRsidsWithRiskAllele(pathogenicityKey, query);
            results.addAll(rs);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            FirebaseCrashlytics.getInstance().log("E/LISTVIEW: ListByFragment:LoadGenesByPathogenicityCharts:onPostExecute > ListWithHeaderAdapter.addAll");
            // Runs on the UI thread, like the other tasks' onPostExecute. It fills the adapter,
            // toggles the empty view and hides the progress shown when the task started.
            adapter.addAll(null, wrapInList(results), false);
            if (results.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            ProgressDialogHolder.hideProgress();
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onCancelled() {
        }
    }

}
