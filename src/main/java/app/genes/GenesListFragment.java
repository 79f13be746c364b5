/*
 * Shows the genes for one trait or rs entry in a grid, fed by an activity-scoped view model.
 * onCreateView reads the name and rsId arguments, inflates the binding, hands the fragment itself
 * to the binding and subscribes showGenes to the view model's results; every onResume then shows
 * the loading indicator, checks the database and starts a fresh load. Each delivered list replaces
 * the adapter and restores the scroll position saved on the last tap, and tapping a gene passes
 * the whole list plus the tapped index to the gene detail screen.
 */
package app.genes;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import app.adapters.TelviRelAdapter;
import app.analytics.Tracker;
import app.base.BaseFragment;
import app.databinding.GeneListBinding;
import app.main.LargeBundleHelper;
import com.garlelia.genomapp.auxiliary.LoadingHelper;
import app.main.ScreenNavigator;
import app.model.Badge;
import toolbar.ToolbarButton;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GenesListFragment extends BaseFragment {

    private GeneListBinding binding;
    private String rsName;
    private long rsId;
    private TelviRelAdapter adapter;
    /**
     * Public, like itemClickListener, because they reach the layout through
     * setGeneListModel(this); nothing in this class attaches the adapter or the click listener to
     * the grid directly.
     */
    public final MutableLiveData<TelviRelAdapter> adapterLiveData = new MutableLiveData<>();
    private List<Bundle> genes = new ArrayList<>();
    public GenesListViewModelApi viewModel;
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Held by the fragment, not the binding, so the position saved in onGeneClicked survives
     * onDestroyView and can be reapplied when a list is shown again.
     */
    private Parcelable scrollState = null; // used to save grid view scroll state

    private void setupScrollListener(){
        binding.geneGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void setupToolbar(){
        String title = getResources().getString(R.string.TXT_DETAIL_GENESLIST);

        List<ToolbarButton> rightButtons = new ArrayList<>();
        rightButtons.add(ToolbarButton.BACK);

        List<View.OnClickListener> listeners = new ArrayList<>();
        listeners.add(this::onBackClicked);

        ((MainActivity) requireActivity()).setupToolbar(title, rightButtons, listeners);
    }

    /**
     * A new adapter is built for every delivered list and published through adapterLiveData; the
     * saved grid state is applied only after the new bundles are set, then the loading indicator
     * is hidden.
     */
    private void showGenes(List<Bundle> genes) {
        this.genes = genes;
        adapter = new TelviRelAdapter(activity);
        adapterLiveData.setValue(adapter);
        adapter.setBundles(genes);
        if (scrollState != null) binding.geneGrid.onRestoreInstanceState(scrollState);

        LoadingHelper.hideLoading(binding.geneListContainer, binding.divider);
    }

    private void openTelviRel(int genePosition) {
        // Returns without navigating when the delivered list was null.
        if (genes == null) return;
        // Collects the id of every gene in adapter order so selected_index lines up with it: for
        // ids 7, 3, 9 and a tap on position 1, scrollable_genes holds badges for 7, 3, 9 and
        // selected_index is 1.
        ArrayList<Badge> scrollableGenes = new ArrayList<>();
        for (int i = 0; i < genes.size(); i++) {
            int clickedId = genes.get(i).getInt("id");
            Badge gene = new Badge(clickedId);
            scrollableGenes.add(gene);
        }
        Bundle telviRelBundle = new Bundle();
        telviRelBundle.putParcelableArrayList("scrollable_genes", scrollableGenes);
        telviRelBundle.putInt("selected_index", genePosition);
        forwardToActivity(ScreenNavigator.GENE_DETAIL, LargeBundleHelper.prepareBundle(activity, telviRelBundle));
    }

    /* USER ACTION HANDLERS */

    private void onBackClicked(View view) {
        ((MainActivity) requireActivity()).onBackPressed();
    }

    private void onGeneClicked(AdapterView<?> adapterView, View view, int position, long id)
    {
        scrollState = binding.geneGrid.onSaveInstanceState();

        openTelviRel(position);
    }

    /*-- LIFE CYCLE --*/

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Read the passed in arguments.
     */
    private void readArguments(){
        rsName = data.getString("name");
        // A missing or zero rsId makes the model query genes by name instead of by rs id.
        rsId = data.getLong("rsId");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        itemClickListener  = (adapterView, view, position, id) -> onGeneClicked(adapterView, view, position, id);

        // read arguments
        readArguments();

        // view data binding setup
        binding = GeneListBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        binding.setGeneListModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // setup view model
        viewModel = new ViewModelProvider(activity).get(GenesListViewModel.class);

        // setup ui
        setupToolbar();

        setupScrollListener();

        // setup observers
        viewModel.getResults().observe(getViewLifecycleOwner(), genes -> showGenes(genes));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Tracker.getInstance(activity).logScreen("List of Genes");
        Tracker.getInstance(activity).logEvent("List of Genes", "List of Genes", rsName);

        // show loading indicator
        LoadingHelper.showLoading(binding.geneListContainer, binding.divider);

        // check database state
        viewModel.checkDatabase(activity);

        // Runs on every resume; the model cancels any load still in flight, so only the newest
        // request publishes its results.
        viewModel.loadGenes(rsId, rsName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the views; showGenes was registered with the view
        // lifecycle owner, so it is not invoked after this point.
        binding = null;
    }
}
