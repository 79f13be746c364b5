/*
 * Drives the search screen: text changes, resumes and mode switches normalize the query and ask
 * the view model for a search, and posted results fill three lists (conditions, genes, rsids) that
 * the adapter shows with per-group expansion flags. Each group is a header row followed by its
 * rows when expanded, and onRowClicked maps a tap back to its group by subtracting the sizes of
 * expanded groups before it. Header taps toggle expansion; item taps open a detail screen only in
 * result search, saving the scroll position for later redraws. A lock flag from the view model
 * triggers a confirmation dialog that clears the lock.
 */
package app.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.adapters.SearchResultsAdapter;
import app.analytics.Analytics;
import app.analytics.Tracker;
import app.base.BaseFragment;
import app.databinding.SearchFragmentBinding;
import app.dialog.CustomPopupFragment;
import app.main.ScreenNavigator;
import app.markers.MarkerViewModel;
import app.model.Badge;
import app.model.ReadStats;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.KeyboardUtils;
import com.garlelia.genomapp.modules.container.MainActivity;

import toolbar.ToolbarButton;

import dependencies.AppDependencies;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchFragment extends BaseFragment {

    /**
     * Set in onCreateView and nulled in onDestroyView; any code touching it must run while the
     * view exists.
     */
    private SearchFragmentBinding _binding;

    protected SearchResultsAdapter adapter;

    public final MutableLiveData<String> queryHint = new MutableLiveData<>();
    /**
     * Selects full search over local search and allows rows to open detail screens; starts false
     * until restoreFlags overwrites it.
     */
    public final MutableLiveData<Boolean> isResultSearch = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> hasProcessedFile = new MutableLiveData<>();
    public final MutableLiveData<String> checkboxHint = new MutableLiveData<>();
    public final MutableLiveData<SearchResultsAdapter> adapterLiveData =
            new MutableLiveData<>();
    /**
     * Holds the last non-empty query text; it is null until the user first types, and callers turn
     * null into an empty search.
     */
    public final ObservableField<String> queryText = new ObservableField<>();
    public SearchViewModelApi searchViewModel;
    public AdapterView.OnItemClickListener onResultClickListener;
    public TextWatcher textWatcher;
    // Result data and group expansion state
    private List<Bundle> conditions = new ArrayList<>();
    private List<Bundle> genes = new ArrayList<>();
    private List<Bundle> rss = new ArrayList<>();
    /**
     * Expansion flags survive new searches, and onRowClicked counts a group's rows only when its
     * flag is true.
     */
    private boolean conditionsExpanded = false;
    private boolean genesExpanded = false;
    private boolean rssExpanded = false;
    /**
     * Saved just before a detail screen opens and restored after each redraw, so the list returns
     * to where the row was tapped.
     */
    private Parcelable scrollState = null;

    /**
     * Tints the search icon, focuses the input and forces the keyboard open, then calls
     * updateHints, which starts a search; searchViewModel must already exist when this runs.
     */
    private void focusSearchBar() {
        Drawable d = ResourcesCompat.getDrawable(
                getResources(), R.drawable.ui_search, null);
        Objects.requireNonNull(d);
        d.setTint(getResources().getColor(R.color.primary3_primary2));
        _binding.iconView.setImageDrawable(d);
        _binding.searchInput.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) requireActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        updateHints();
    }

    /**
     * Builds one BACK button and, in matching order, its listener, which routes to the activity's
     * back handling.
     */
    private void setupToolbar() {
        String title = getResources().getString(R.string.TXT_TITLE_SEARCH);
        List<ToolbarButton> toolbarButtons = new ArrayList<>();
        toolbarButtons.add(ToolbarButton.BACK);
        List<View.OnClickListener> liss = new ArrayList<>();
        liss.add(v -> onBackClicked(v));
        ((MainActivity) requireActivity()).setupToolbar(
                title, toolbarButtons, liss);
    }

    /**
     * Subtracts the expanded condition and gene rows and the three headers that precede the rsid
     * rows: with 2 conditions and 3 genes expanded, position 9 gives 9-2-3-3 = 1. A negative
     * result returns without navigating.
     */
    private void openRsidDetail(int index, int totalConditions, int totalGenes) {
        int rsIndex = index - totalConditions - totalGenes - 3;
        if (rsIndex < 0)
            return;


        // Save scroll state
        scrollState = _binding.resultList.onSaveInstanceState();

        // Rsid rows carry their numeric id as a long under "name", the same key the repository
        // sorts them by.
        long rsid = rss.get(rsIndex).getLong("name");

        Bundle args = new Bundle();
        // Unused filters are passed as empty strings rather than left out of the bundle.
        args.putInt("view_type", 1);
        args.putString("breadcrumb",
                activity.getResources().getString(R.string.TXT_TITLE_SEARCH));
        args.putLong("rsid", rsid);
        args.putString("gene", "");
        args.putString("age_of_onset_tier", "");
        args.putString("significance", "");
        args.putString("section", "");

        forwardToActivity(ScreenNavigator.LIST_BY, args);
    }

    /**
     * Position 1 is the first condition, right after the conditions header, hence index - 1. Every
     * condition is converted to ReadStats and sent with the tapped index under
     * scrollable_conditions.
     */
    private void openIxleRa(int index) {
        if (conditions == null)
            return;

        int conditionIndex = index - 1;
        if (conditionIndex < 0)
            return;

        scrollState = _binding.resultList.onSaveInstanceState();

        ArrayList<ReadStats> scrollableConditions = new ArrayList<>();
        for (int i = 0; i < conditions.size(); i++) {
            Bundle bundle = conditions.get(i);
            String name = bundle.getString("name");
            String category = bundle.getString("category");
            String group = bundle.getString("group");

            // The group string must parse as an int or Integer.parseInt throws
            // NumberFormatException; the category name is turned into an id by CategoryHelper.
            ReadStats stats = new ReadStats(name, Integer.parseInt(group),
                    CategoryHelper.getCategoryId(requireActivity(), category));
            scrollableConditions.add(stats);
        }

        Bundle homeFragmentArgs = new Bundle();
        homeFragmentArgs.putParcelableArrayList("scrollable_conditions",
                scrollableConditions);
        homeFragmentArgs.putInt("selected_index", conditionIndex);

        forwardToActivity(ScreenNavigator.HOME_ITEMS,
                homeFragmentArgs);
    }

    /**
     * Gene rows start after the conditions header, the expanded condition rows and the genes
     * header, hence index - totalConditions - 2: with 2 conditions expanded, position 4 is gene 0.
     * All genes go along as Badge ids with the tapped index.
     */
    private void openTelviRel(int index, int totalConditions) {
        if (genes == null)
            return;

        int geneIndex = index - totalConditions - 2;
        if (geneIndex < 0)
            return;

        scrollState = _binding.resultList.onSaveInstanceState();

        ArrayList<Badge> scrollableGenes = new ArrayList<>();

        for (int i = 0; i < genes.size(); i++) {
            int id = genes.get(i).getInt("id");
            scrollableGenes.add(new Badge(id));
        }

        Bundle geneArgs = new Bundle();
        geneArgs.putParcelableArrayList("scrollable_genes", scrollableGenes);
        geneArgs.putInt("selected_index", geneIndex);

        forwardToActivity(ScreenNavigator.GENE_DETAIL,
                geneArgs);
    }

    /**
     * Shown only while the lock flag is true. Confirming clears the flag through
     * unlockPathogenicSearch.
     */
    private void showConfirmDialog(boolean locked) {
        // Runs for every value the lock LiveData emits; only true shows the dialog.
        if (locked == true) {
            try {
                CustomPopupFragment dialog =
                        new CustomPopupFragment();

                // Only the first action does anything: it clears the lock and closes the dialog.
                dialog.setContent(
                        false,
                        DecoratorDrawables.pickRandomDecorator(),
                        false,
                        getResources().getString(R.string.TXT_TITLE_SEARCH),
                        getResources().getString(R.string.TXT_PATHOGENIC_SEARCH_TEXT),
                        getResources().getString(R.string.TXT_OK_BT),
                        "",
                        false,
                        new CustomPopupFragment.PopupListener() {
                            @Override
                            public void onFirstAction() {
                                searchViewModel.unlockPathogenicSearch();
                                dialog.dismiss();
                            }

                            @Override
                            public void onSecondAction() {
                            }
                        });

                // If the window token is gone or the fragment manager rejects the transaction, for
                // example after state was saved, the catch below drops the dialog without showing
                // anything.
                dialog.show(
                        activity.getSupportFragmentManager(), "");

            } catch (WindowManager.BadTokenException | IllegalStateException e) {
            }
        }
    }

    private void onBackClicked(View v) {
        ((MainActivity) requireActivity()).onBackPressed();
    }

    private void onItemClicked(AdapterView<?> parent, View view, int position,
                               long id) {
        onRowClicked(position);
    }

    /**
     * Position layout: 0 is the conditions header, then the expanded condition rows, the genes
     * header, the expanded gene rows, the rsid header, then the rsid rows. Example with 2
     * conditions, 3 genes and 4 rsids, all expanded: 0 header, 1-2 conditions, 3 genes header, 4-6
     * genes, 7 rsid header, 8-11 rsids; position 5 passes (5-2)-2 = 1 < 3 and opens gene 1. A
     * position past the last row matches no branch and does nothing.
     */
    private void onRowClicked(int position) {
        // Item taps navigate only when result search is on; header taps work in both modes.
        boolean isPathogenicSearchFlag = Boolean.TRUE.equals(isResultSearch.getValue());
        // Logs the current query on every tap, header taps included.
        Tracker.getInstance(getContext())
                .logEvent("Search", "Search text", queryText.get());

        // hide keyboard on row selection
        KeyboardUtils.hideKeyboard(activity);

        int totalConditions = conditions.size();
        int totalGenes = genes.size();
        int totalRss = rss.size();

        boolean useConditions = conditionsExpanded;
        boolean useGenes = genesExpanded;
        boolean useRss = rssExpanded;

        // A collapsed group adds no rows, so its size counts as zero when locating later headers
        // and rows.
        if (!useConditions)
            totalConditions = 0;
        if (!useGenes)
            totalGenes = 0;
        if (!useRss)
            totalRss = 0;

        // Header taps flip the group's flag and reload the adapter with the same lists, then
        // restore the scroll position saved at the last navigation.
        if (position == 0) {
            conditionsExpanded = !conditionsExpanded;
            adapter.setResults(conditions, genes, rss, queryText.get(),
                    conditionsExpanded,
                    genesExpanded, rssExpanded,
                    isResultSearch.getValue());
            if (scrollState != null) {
                _binding.resultList.onRestoreInstanceState(scrollState);
            }
        } else if (position - 1 < totalConditions) {
            // Condition rows open details only in result search
            if (isPathogenicSearchFlag) {
                openIxleRa(position);
            }
        } // Genes toggle header
        else if (
                (position - totalConditions) - 1 == 0) {
            genesExpanded = !genesExpanded;
            adapter.setResults(conditions, genes, rss,
                    queryText.get(), conditionsExpanded,
                    genesExpanded, rssExpanded, isResultSearch.getValue());
            if (scrollState != null) {
                _binding.resultList.onRestoreInstanceState(scrollState);
            }
        } else if (
                (position - totalConditions) - 2 < totalGenes) {
            // Gene rows open details only in result search
            if (isPathogenicSearchFlag)
                openTelviRel(position, totalConditions);
        } // RS toggle header
        else if ((position -
                totalConditions - totalGenes) - 2 == 0) {
            rssExpanded = !rssExpanded;
            adapter.setResults(conditions, genes, rss,
                    queryText.get(), conditionsExpanded,
                    genesExpanded, rssExpanded, isResultSearch.getValue());
            if (scrollState != null) {
                _binding.resultList.onRestoreInstanceState(scrollState);
            }
        } else if (position - totalConditions -
                totalGenes - 3 < totalRss) {
            if (isPathogenicSearchFlag)
                openRsidDetail(position, totalConditions,
                        totalGenes);
        }
    }

    /**
     * Must run before anything reads isResultSearch, which is why onCreateView calls it first.
     */
    private void restoreFlags() {
        // Copies both flags from data into the LiveData fields the rest of the fragment reads.
        boolean isPathogenic = data.getBoolean("is_result_search");
        boolean hasProcessedFileFlag = data.getBoolean("has_file_processed");

        isResultSearch.setValue(isPathogenic);
        hasProcessedFile.setValue(hasProcessedFileFlag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Empty queries are not logged; because queryText keeps the last non-empty text, clearing
        // the field still logs the previous query.
        if (queryText.get() != null && !queryText.get().equals("")) {
            Analytics.getInstance(activity).logAction(
                    "Search", "Query", queryText.get());
        }

        // hide keyboard
        KeyboardUtils.hideKeyboard(activity);
        _binding.searchInput.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();

        Tracker.getInstance(activity).logScreen("Search");
        // Shows the corruption dialog on this activity when the database reports itself corrupt.
        searchViewModel.checkDatabase(activity);

        String query = queryText.get();
        if (query != null) {
            // NFD splits accented letters into a base letter and a combining mark, and the regex
            // removes every non-ASCII char: "café" becomes "cafe", while letters with no ASCII
            // base vanish. The other search calls use the same step.
            query = Normalizer.normalize(query, Normalizer.Form.NFD)
                    .replaceAll("[^\\p{ASCII}]", "");
            // Each resume re-runs the kept query in the current mode; the repository cancels any
            // search still running.
            searchViewModel.startSearch(query, Boolean.TRUE.equals(isResultSearch.getValue()));
        } else {
            searchViewModel.startSearch("", Boolean.TRUE.equals(isResultSearch.getValue()));
        }
    }

    /**
     * Mode switches refresh the hints and re-run the current query in the new mode through
     * updateHints.
     */
    public void disableResultSearch() {
        isResultSearch.setValue(false);
        updateHints();
    }

    public void enableResultSearch() {
        isResultSearch.setValue(true);
        updateHints();
    }

    /**
     * Chooses placeholder and checkbox texts by mode, then searches again so the results match the
     * mode just set.
     */
    private void updateHints() {

        if (Boolean.TRUE.equals(isResultSearch.getValue())) {
            queryHint.setValue(activity.getResources().getString(
                    R.string.TXT_SEARCH_PLACEHOLDER));
            checkboxHint.setValue(activity.getResources().getString(
                    R.string.TXT_SEARCH_CHECKBOX_RESULTS_MESSAGE));
        } else {
            queryHint.setValue(activity.getResources().getString(
                    R.string.TXT_SEARCH_PLACEHOLDER_GLOBAL));
            checkboxHint.setValue(activity.getResources().getString(
                    R.string.TXT_SEARCH_CHECKBOX_GLOBAL_MESSAGE));
        }

        String query = queryText.get();
        if (query != null) {
            query = Normalizer.normalize(query, Normalizer.Form.NFD)
                    .replaceAll("[^\\p{ASCII}]", "");
            searchViewModel.startSearch(query, isResultSearch.getValue());
        } else {
            searchViewModel.startSearch("", isResultSearch.getValue());
        }
    }

    /**
     * Each search task puts all three keys, so none of the lists is null here. The current
     * expansion flags are reused, so collapsed groups stay collapsed when new results arrive.
     */
    private void onResultsLoaded(Bundle results) {
        conditions = results.getParcelableArrayList("conditions");
        genes = results.getParcelableArrayList("genes");
        rss = results.getParcelableArrayList("rss");
        adapter.setResults(conditions, genes, rss, queryText.get(),
                conditionsExpanded,
                genesExpanded, rssExpanded, Boolean.TRUE.equals(isResultSearch.getValue()));
        adapter.refresh();
        if (scrollState != null) {
            _binding.resultList.onRestoreInstanceState(scrollState);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        restoreFlags();

        // Listeners are assigned before setViewModel hands this fragment to the binding.
        onResultClickListener = (parent, view, position, id) -> onItemClicked(parent, view, position, id);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Lets the adapter react to the edit before the new search is started or the lists
                // are emptied.
                adapter.onQueryChanged();
                String query = s.toString().replace("\"", "'");
                // queryText is updated only for non-empty text, so it keeps the last non-empty
                // query. Clearing the field empties the lists locally and cancels a running search
                // with a blank one, so its results do not land under the empty field.
                if (query.length() > 0) {
                    queryText.set(query);
                    query = Normalizer.normalize(query, Normalizer.Form.NFD)
                            .replaceAll("[^\\p{ASCII}]", "");
                    searchViewModel.startSearch(query, Boolean.TRUE.equals(isResultSearch.getValue()));
                } else {
                    searchViewModel.startSearch("", Boolean.TRUE.equals(isResultSearch.getValue()));
                    conditions.clear();
                    genes.clear();
                    rss.clear();

                    adapter.setResults(conditions, genes, rss,
                            queryText.get(), conditionsExpanded,
                    genesExpanded, rssExpanded, Boolean.TRUE.equals(isResultSearch.getValue()));
                    adapter.refresh();

                    if (scrollState != null) {
                        _binding.resultList.onRestoreInstanceState(scrollState);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        _binding = SearchFragmentBinding.inflate(inflater,
                container, false);
        View view = _binding.getRoot();

        // The fragment itself is the binding variable; with the view lifecycle owner set, its
        // LiveData fields drive bound views only while the view exists.
        _binding.setViewModel(this);
        _binding.setLifecycleOwner(getViewLifecycleOwner());
        AppDependencies storeHolder =
                new AppDependencies();

        // A new view model, and with it a new repository and new LiveData, is built every time the
        // view is created instead of being shared.
        searchViewModel = new SearchViewModelFactory(
                storeHolder).create(MarkerViewModel.class);

        adapter = new SearchResultsAdapter(activity);
        adapterLiveData.setValue(adapter);

        // The lists and flags kept in fields are shown at once, so a recreated view shows the last
        // results and expansion state before any new search returns.
        adapter.setResults(conditions, genes, rss, queryText.get(),
                conditionsExpanded, genesExpanded, rssExpanded, Boolean.TRUE.equals(isResultSearch.getValue()));

        if (scrollState != null) {
            _binding.resultList.onRestoreInstanceState(scrollState);
        }

        // Both observers follow the view lifecycle, so they stop before onDestroyView nulls
        // _binding.
        searchViewModel.getPathogenicSearchLocked().observe(getViewLifecycleOwner(),
                v -> showConfirmDialog(v));

        searchViewModel.getSearchResults().observe(getViewLifecycleOwner(),
                v -> onResultsLoaded(v));

        // focusSearchBar starts the first search through updateHints, so it must follow the view
        // model setup above.
        setupToolbar();
        focusSearchBar();

        // Publishes the stored lock value; the observer above turns true into the confirmation
        // dialog.
        searchViewModel.refreshPathogenicSearchLock();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _binding = null;
    }
}
