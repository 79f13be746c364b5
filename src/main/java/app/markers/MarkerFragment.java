/*
 * Shows the markers of one condition as a list or a grid and opens a detail screen for a tapped
 * marker. onCreateView reads the arguments, builds the view model through MarkerViewModelFactory,
 * creates both adapters and observes the grid-mode and marker LiveData; onResume then starts a
 * fresh load each time the screen returns. The repository's grid-mode LiveData is shared as
 * listVisible, so the toggle methods and the preference refresh both end up updating the gridMode
 * field. Markers arrive asynchronously in setMarkers, which feeds the adapter for the current mode
 * and hides the loading view that onResume showed.
 */
package app.markers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import app.adapters.IxleRaAdapter;
import app.adapters.MarkerAdapter;
import app.analytics.Tracker;
import app.base.BaseFragment;
import app.databinding.MarkerListFragmentBinding;
import dependencies.AppDependencies;
import app.main.LargeBundleHelper;
import com.garlelia.genomapp.auxiliary.LoadingHelper;
import app.main.ScreenNavigator;
import app.model.Announcement;
import toolbar.ToolbarButton;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MarkerFragment extends BaseFragment {
    private MarkerListFragmentBinding binding;

    /**
     * Assigned in onCreateView and used from onResume and the toggle methods, which all run after
     * the view exists.
     */
    public MarkerActions viewModel;
    public AdapterView.OnItemClickListener gridItemClickListener;
    public AdapterView.OnItemClickListener listItemClickListener;
    private String conditionName;
    private String group;
    private String groupName;
    private String categoryName;
    private IxleRaAdapter listAdapter;
    private MarkerAdapter gridAdapter;
    /**
     * Replaced in onCreateView by the repository's grid-mode LiveData; after that, setting it here
     * also changes the repository's value.
     */
    public MutableLiveData<Boolean> listVisible = new MutableLiveData<>();
    public final MutableLiveData<IxleRaAdapter> gridData = new MutableLiveData<>();
    public final MutableLiveData<MarkerAdapter> listData = new MutableLiveData<>();
    /**
     * Latest list delivered by the repository; openMarkerDetail indexes it by the tapped position.
     */
    private List<Bundle> markers = new ArrayList<>();
    private boolean gridMode = false;
    /**
     * Saved when an item is tapped and reapplied on the next marker delivery; both stay null until
     * a first tap, so the first load restores nothing.
     */
    private Parcelable listScrollState = null;
    private Parcelable gridScrollState = null;

    /**
     * Runs on every markers LiveData change, including the reload each onResume starts; the saved
     * scroll state is applied after the new bundles are set, and hiding the loading view here ends
     * what onResume showed.
     */
    private void setMarkers(List<Bundle> markers) {
        this.markers = markers;

        if (gridMode) {
            gridAdapter.setBundles(markers);

            if (listScrollState != null)
                binding.listView.onRestoreInstanceState(listScrollState);
        } else {
            listAdapter.setBundles(markers);

            if (gridScrollState != null)
                binding.gridView.onRestoreInstanceState(gridScrollState);
        }

        LoadingHelper.hide(binding.container, binding.emptyView);
    }

    /**
     * Only idle transitions matter: when gridView stops scrolling, listAdapter is asked to redraw;
     * per-frame onScroll calls are ignored.
     */
    private void attachScrollListener() {
        binding.gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * One back button, with its listener added to the actions list in the same order.
     */
    private void setupToolbar() {
        String title = getResources().getString(R.string.TXT_ALL_MARKERS);
        List<ToolbarButton> buttons = new ArrayList<>();
        buttons.add(ToolbarButton.BACK);
        List<View.OnClickListener> actions = new ArrayList<>();
        actions.add(this::onBackClicked);
        MainActivity main = (MainActivity) requireActivity();
        main.setupToolbar(title, buttons, actions);
    }

    /**
     * Converts every loaded marker, not only the tapped one, into an Announcement so the detail
     * screen gets the whole list plus the selected index. markerId exists only after the
     * repository's background pass adds it; Bundle.getLong returns 0 for an absent key.
     */
    private void openMarkerDetail(int position) {
        if (markers == null) return;

        ArrayList<Announcement> scrollable = new ArrayList<>();

        for (int i = 0; i < markers.size(); i++) {
            Bundle bundle = markers.get(i);
            long rs = bundle.getLong("markerId");
            String ref = bundle.getString("ref");
            String risk = bundle.getString("risk");
            String genotype = bundle.getString("genotype");
            scrollable.add(new Announcement(rs, risk, ref, genotype));
        }

        // Forwards the tapped index and the arguments read in readArguments; the bundle passes
        // through LargeBundleHelper before navigation.
        Bundle data = new Bundle();
        data.putParcelableArrayList("scrollable_markers", scrollable);
        data.putInt("selected_index", position);
        data.putString("category_name", categoryName);
        data.putString("condition_name", conditionName);
        data.putString("group", group);
        data.putString("group_name", groupName);
        forwardToActivity(ScreenNavigator.MARKER_DETAIL, LargeBundleHelper.prepareBundle(activity, data));
    }

    /**
     * Observer target for listVisible; it only mirrors the value into the field and does not touch
     * views or icons.
     */
    private void setGridMode(boolean v) {
        gridMode = v;
    }

    private void onBackClicked(View view) {
        ((MainActivity) requireActivity()).onBackPressed();
    }

    /**
     * Saves gridView's scroll state before leaving so a later setMarkers can reapply it.
     */
    private void onGridItemClick(AdapterView parent, View view, int position, long id) {
        gridScrollState = binding.gridView.onSaveInstanceState();
        openMarkerDetail(position);
    }

    private void onListItemClick(AdapterView parent, View view, int position, long id) {
        listScrollState = binding.listView.onSaveInstanceState();
        openMarkerDetail(position);
    }

    /**
     * Reads from the inherited data bundle; onResume later passes these values to loadMarkers.
     */
    private void readArguments() {
        conditionName = data.getString("name");
        group = data.getString("group");
        groupName = data.getString("group_name");
        categoryName = data.getString("category_name");
    }

    /**
     * Tints the two toggle icons opposite ways: in grid mode firstImage gets primary3_grey20 and
     * secondImage primary1_secondary3, and in list mode the colors swap. requireNonNull turns a
     * missing drawable into an immediate NullPointerException.
     */
    private void updateToggleIcons() {
        Drawable moduleIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_module, null);
        int moduleColor = gridMode ? R.color.primary3_grey20 : R.color.primary1_secondary3;
        Objects.requireNonNull(moduleIcon).setTint(getResources().getColor(moduleColor));
        binding.firstImage.setImageDrawable(moduleIcon);
        Drawable listIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_list, null);
        int listColor = gridMode ? R.color.primary1_secondary3 : R.color.primary3_grey20;
        Objects.requireNonNull(listIcon).setTint(getResources().getColor(listColor));
        binding.secondImage.setImageDrawable(listIcon);
    }

    /**
     * Sets the field, persists the mode through the view model, and publishes it on listVisible,
     * which after onCreateView is the repository's LiveData; for false the repository republishes
     * allMarkers.
     */
    private void applyListMode() {
        gridMode = false;
        viewModel.setGridMode(false);
        listVisible.setValue(gridMode);
    }

    /**
     * Same steps with true, which makes the repository publish its filteredMarkers list.
     */
    private void applyGridMode() {
        gridMode = true;
        viewModel.setGridMode(true);
        listVisible.setValue(gridMode);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance(activity).logScreen("List of RS");
        Tracker.getInstance(activity).logEvent("List of RS", "List of RS", conditionName);
        // Each resume shows the loading view and reloads from the database; setMarkers hides it
        // again.
        LoadingHelper.show(binding.container, binding.emptyView);
        viewModel.checkDatabase(activity);
        // Runs before loadMarkers so the grid-mode LiveData holds the stored preference when the
        // finished load chooses which list to publish.
        viewModel.refreshGridMode();
        // Slot order: conditionName fills the headerTitle parameter and group fills the
        // conditionName parameter.
        viewModel.loadMarkers(conditionName, categoryName, group, groupName);
        updateToggleIcons();
    }

    /**
     * Each toggle applies the mode and then recolors the icons, which the listVisible observer
     * alone does not do.
     */
    public void showListMode() {
        applyListMode();
        updateToggleIcons();
    }

    public void showGridMode() {
        applyGridMode();
        updateToggleIcons();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Click listeners exist before the binding receives this fragment through setViewModel.
        gridItemClickListener = (parent, view, index, id) -> onGridItemClick(parent, view, index, id);
        listItemClickListener = (parent, v, i, id) -> onListItemClick(parent, v, i, id);
        readArguments();
        binding = MarkerListFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // A new AppDependencies, factory and MarkerViewModel are built on each view creation
        // without a ViewModelProvider, so the view model and its repository do not outlive this
        // view.
        AppDependencies store = new AppDependencies();
        MarkerViewModelFactory factory = new MarkerViewModelFactory(store);
        viewModel = factory.create(MarkerViewModel.class);
        // Swaps in the repository's grid-mode LiveData before observing it, so toggle writes and
        // preference refreshes reach gridMode through one object.
        listVisible = viewModel.getGridModeLiveData();
        listVisible.observe(getViewLifecycleOwner(), this::setGridMode);
        setupToolbar();
        attachScrollListener();
        // listAdapter is an IxleRaAdapter exposed through gridData and gridAdapter a MarkerAdapter
        // exposed through listData; setMarkers picks between them by gridMode.
        listAdapter = new IxleRaAdapter(activity);
        gridData.setValue(listAdapter);
        gridAdapter = new MarkerAdapter(activity);
        listData.setValue(gridAdapter);
        // Observed last, after both adapters and the binding exist, since setMarkers uses all of
        // them.
        viewModel.getMarkers().observe(getViewLifecycleOwner(), this::setMarkers);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        binding = null;
    }
}
