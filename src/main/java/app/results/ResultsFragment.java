/*
 * Shows one category's results screen. When the view is created it reads the category from its
 * arguments, builds a view model from a factory, observes the view model's purchase-status,
 * home-data and corrupt-database streams, resets its own LiveData fields, shows a loading state
 * and asks for the data. When the home-data Bundle arrives, loading is hidden and either an error
 * popup is shown or the screen is filled with three things: the buy-all banner, chart slices with
 * a legend, and one cell per group. The public MutableLiveData fields reach the layout because the
 * binding receives this fragment through setViewModel(this). Tapping a locked group sets
 * purchasePending, while tapping an unlocked group forwards that group's details to the details
 * screen.
 */
package app.results;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import app.analytics.Tracker;
import app.base.BaseFragment;
import app.category.CategoryTextsProvider;
import graphics.ChartSlice;
import drawable.RoundedBackground;
import toolbar.ToolbarButton;
import app.databinding.CategoryFragmentBinding;
import app.dialog.CustomPopupFragment;
import app.dialog.SummaryCell;
import app.dialog.SummaryCell2;
import app.font.AppFonts;
import com.garlelia.genomapp.auxiliary.LoadingHelper;
import app.main.ScreenNavigator;
import dependencies.AppDependencies;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultsFragment extends BaseFragment {
    private CategoryFragmentBinding binding;
    /**
     * Assigned in onCreateView, so onResume and reloadData depend on the view having been created
     * first.
     */
    public PurchaseHomeHost viewModel;
    private String categoryName;
    private String visualName;
    /**
     * Written by buildChart and then read by buildChartLegend, so the legend must be built after
     * the slices.
     */
    private List<ChartSlice> chartSlices;

    /**
     * The layout reads these fields through data binding, and the fragment's methods write them as
     * the state changes.
     */
    public final MutableLiveData<Boolean> isBuyAllVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> purchasePending = new MutableLiveData<>();
    public final MutableLiveData<String> buyAllLabel = new MutableLiveData<>();
    public final MutableLiveData<String> buyAllPrice = new MutableLiveData<>();
    public final MutableLiveData<String> titleText = new MutableLiveData<>();
    public final MutableLiveData<String> iconPath = new MutableLiveData<>();
    public final MutableLiveData<String> thumbnailPath = new MutableLiveData<>();
    public final MutableLiveData<List<ChartSlice>> chartSlicesLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasMultipleGroups = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isBloodGroup = new MutableLiveData<>();

    /**
     * A false status shows a long error toast and leaves purchasePending as it was. A true status
     * clears purchasePending.
     */
    private void onPurchaseResult(boolean status) {
        if (!status) {
            Toast.makeText(
                activity.getApplicationContext(),
                activity.getResources().getString(R.string.TXT_CATEGORY_INAPP_ERROR),
                Toast.LENGTH_LONG
            ).show();
        } else {
            purchasePending.setValue(false);
        }
    }

    private void onResultsLoaded(Bundle state) {
        // Loading is hidden before the branch, so it goes away on both the error path and the
        // success path.
        LoadingHelper.hide(binding.scrollView, binding.separatorView);
        // The result Bundle is read with a default of false, so a Bundle without "isError" is
        // treated as a success.
        if (state.getBoolean("isError", false)) {
            showInAppError();
        } else {
            bindResults(state);
        }
    }

    private void bindResults(Bundle state) {
        // All three steps read the same result Bundle. Buy-all and the chart set LiveData, and the
        // group step rebuilds views directly.
        updateBuyAllState(state);
        buildChart(state);
        populateGroups(state);
    }

    /**
     * The popup has only a first button. Pressing it finishes the whole activity instead of just
     * closing the dialog.
     */
    private void showInAppError() {
        try {
            CustomPopupFragment newFragment = new CustomPopupFragment();
            newFragment.setContent(
                false,
                DecoratorDrawables.pickRandomDecorator(),
                false,
                getResources().getString(R.string.TXT_TITLE_HOME),
                getResources().getString(R.string.TXT_INAPP_ERROR_ANDROID),
                getResources().getString(R.string.TXT_OK_BT),
                "",
                false,
                new CustomPopupFragment.PopupListener() {
                    @Override
                    public void onFirstAction() {
                        activity.finish();
                    }

                    @Override
                    public void onSecondAction() {
                    }
                }
            );
            // If the window token is gone or fragment state has already been saved, the exception
            // is caught and no dialog appears.
            newFragment.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
        }
    }

    /**
     * Sets starting values for the purchase banner, the chart and the group flag. The title, text
     * and blood-group fields are set separately by loadCategory.
     */
    private void resetState() {
        isBuyAllVisible.setValue(false);
        purchasePending.setValue(false);
        buyAllLabel.setValue("");
        buyAllPrice.setValue("");
        chartSlicesLiveData.setValue(new ArrayList<>());
        hasMultipleGroups.setValue(false);
    }

    /**
     * The button list and the listener list match by index: BACK goes with onBackClicked and
     * SEARCH goes with onSearchClicked. The host activity must be a MainActivity, or the cast
     * throws.
     */
    private void setupTabs() {
        String title = getResources().getString(R.string.TXT_TABBAR_RESULTS);
        List<ToolbarButton> buttons = new ArrayList<>();
        buttons.add(ToolbarButton.BACK);
        buttons.add(ToolbarButton.SEARCH);
        List<View.OnClickListener> listeners = new ArrayList<>();
        listeners.add(this::onBackClicked);
        listeners.add(this::onSearchClicked);
        ((MainActivity) requireActivity()).setupToolbar(title, buttons, listeners);
    }

    private Drawable createCircleDrawable(Context context, int color) {
        // The shape is filled and stroked with the same color at a width of 1, so the outline does
        // not stand out.
        RoundedBackground background = new RoundedBackground();
        background.setRadius(100.0F);
        background.setColor(color);
        background.setStroke(1, color);
        return background;
    }

    private void openPurchaseScreen() {
        // Opens the purchase screen with no extras. The fragment itself passes nothing about the
        // category.
        forwardToActivity(ScreenNavigator.CALC_BLOOD, null);
    }

    /**
     * Copies the tapped group's fields into a new Bundle for the details screen. It adds the
     * category's internal and visual names, which loadCategory set.
     */
    private void openGroupConditions(Bundle clickedItem) {
        String visualGroupName = clickedItem.getString("visual_text");
        String groupName = clickedItem.getString("text");
        String groupIds = clickedItem.getString("groupIds");
        boolean isPathogenic = clickedItem.getBoolean("is_pathogenic");
        int numberOfConditions = clickedItem.getInt("number");
        Bundle extras = new Bundle();
        extras.putString("title", categoryName);
        extras.putString("breadcrumb", visualName);
        extras.putString("category_visual_name", visualName);
        extras.putString("category_name", categoryName);
        // An empty visual_text falls back to the internal group name. For example, visual_text ""
        // with text "A" sends visual_name "A".
        if (visualGroupName.equals("")) {
            extras.putString("visual_name", groupName);
        } else {
            extras.putString("visual_name", visualGroupName);
        }
        extras.putString("group_name", groupName);
        extras.putString("group_ids", groupIds);
        extras.putBoolean("is_pathogenic", isPathogenic);
        extras.putInt("number_of_conditions", numberOfConditions);
        forwardToActivity(ScreenNavigator.HOME_DETAILS, extras);
    }

    private void openSearch() {
        Bundle extras = new Bundle();
        extras.putString("title", requireActivity().getResources().getString(R.string.TXT_TITLE_SEARCH));
        // Both flags are hard-coded true, so the search screen always opens in results mode as if
        // a file had already been processed.
        extras.putBoolean("is_result_search", true);
        extras.putBoolean("has_file_processed", true);
        forwardToActivity(ScreenNavigator.SEARCH, extras);
    }

    private void showCorruptDatabaseError(boolean show) {
        // Only a true value from the corrupt-database LiveData opens the dialog. False does nothing.
        if (show) {
            try {
                CustomPopupFragment newFragment = new CustomPopupFragment();
                // Unlike showInAppError, this popup uses only the second button. Its second action
                // finishes the activity.
                newFragment.setContent(
                    false,
                    DecoratorDrawables.pickRandomDecorator(),
                    false,
                    getResources().getString(R.string.TXT_CORRUPT_DATABASE_TITLE),
                    getResources().getString(R.string.TXT_CORRUPT_DATABASE),
                    "",
                    activity.getResources().getString(R.string.TXT_OK_BT),
                    false,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onSecondAction() {
                            activity.finish();
                        }

                        @Override
                        public void onFirstAction() {
                        }
                    }
                );
                newFragment.show(activity.getSupportFragmentManager(), "");
            } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
            }
        }
    }

    private void onBackClicked(View view) {
        ((MainActivity) requireActivity()).onBackPressed();
    }

    private void onSearchClicked(View view) {
        openSearch();
    }

    // Locked groups ask for a purchase instead of opening their conditions
    private void onLockedGroupClicked(boolean isLocked, Bundle clickedItem, View ignoredView) {
        if (isLocked) {
            purchasePending.setValue(true);
        } else {
            openGroupConditions(clickedItem);
        }
    }

    /**
     * Behaves the same as onLockedGroupClicked, but is wired to the SummaryCell2 rows. A locked
     * group sets purchasePending and never navigates.
     */
    private void onOpenGroupClicked(boolean isLocked, Bundle clickedItem, View ignoredView) {
        if (isLocked) {
            purchasePending.setValue(true);
        } else {
            openGroupConditions(clickedItem);
        }
    }

    private void populateGroups(Bundle result) {
        // Existing rows are removed first, so each new result replaces the list instead of adding
        // to it.
        binding.bottomLayout.removeAllViews();
        List<Bundle> groups = result.getParcelableArrayList("groups");
        for (int i = 0; i < groups.size(); i++) {
            Bundle clickedItem = groups.get(i);
            String visualText = clickedItem.getString("visual_text");
            // Same fallback as the details screen: a group with no visual text is labelled with
            // its internal name.
            if (visualText.isEmpty()) {
                visualText = clickedItem.getString("text");
            }
            // is_important defaults to true, so a group without that key gets the larger
            // SummaryCell layout.
            boolean isImportant = clickedItem.getBoolean("is_important", true);
            int icon = clickedItem.getInt("icon", R.drawable.ui_level_lower);
            boolean isLocked = clickedItem.getBoolean("is_locked", false);
            int numberOfConditions = clickedItem.getInt("number", 0);
            if (isImportant) {
                SummaryCell cell = new SummaryCell(activity);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Each row fills the width and has a
                // 16dp gap below it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.setMargins(0, 0, 0, DimensionUtils.dpToPx(activity, 16));
                cell.setLayoutParams(params);
                cell.setValues(
                    ResourcesCompat.getDrawable(getResources(), icon, null),
                    visualText,
                    isLocked,
                    numberOfConditions + ""
                );
                // The lambda captures this iteration's isLocked and clickedItem, so each row
                // reacts with its own group's data.
                cell.setOnClickListener(view -> onLockedGroupClicked(isLocked, clickedItem, view));
                binding.bottomLayout.addView(cell);
            } else {
                SummaryCell2 cell2 = new SummaryCell2(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.setMargins(0, 0, 0, DimensionUtils.dpToPx(activity, 16));
                cell2.setLayoutParams(params);
                cell2.setSummaryValues(
                    ResourcesCompat.getDrawable(getResources(), icon, null),
                    visualText,
                    isLocked,
                    numberOfConditions + ""
                );
                cell2.setOnClickListener(view -> onOpenGroupClicked(isLocked, clickedItem, view));
                binding.bottomLayout.addView(cell2);
            }
        }
    }

    private void buildChart(Bundle result) {
        List<Bundle> groups = result.getParcelableArrayList("groups");
        // First pass: adds up the conditions across all groups, using 0 when a group has no
        // "number".
        int totalNumberOfConditions = 0;
        for (int i = 0; i < groups.size(); i++) {
            totalNumberOfConditions += groups.get(i).getInt("number", 0);
        }
        // Three fixed colors picked by group position, so the result may hold at most three groups
        // before colors.get(i) runs past the list.
        List<Integer> colors = new ArrayList<>();
        colors.add(activity.getResources().getColor(R.color.primary1));
        colors.add(activity.getResources().getColor(R.color.primary3_secondary3));
        colors.add(activity.getResources().getColor(R.color.secondary1));
        chartSlices = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            Bundle group = groups.get(i);
            int numberOfConditions = group.getInt("number", 0);
            // Share of all conditions, turned into degrees of the full circle
            float percentage = totalNumberOfConditions > 0
                ? numberOfConditions / (float) totalNumberOfConditions
                : 0;
            // For example, groups with 1 and 3 conditions give a total of 4. That yields 0.25 ×
            // 360 = 90 degrees and 0.75 × 360 = 270 degrees. If the total is 0, every angle is 0.
            float angle = percentage * 360;
            chartSlices.add(new ChartSlice(group.getString("visual_text"), angle, colors.get(i)));
        }
        // Colors are assigned before this sort, so each slice keeps the color of its original
        // position. The legend follows the sorted order.
        Collections.sort(chartSlices, new RiskLevelComparator());
        chartSlicesLiveData.setValue(chartSlices);
        // True only when there are two or more groups. A single group or an empty list gives
        // false.
        hasMultipleGroups.setValue(groups.size() > 1);
        buildChartLegend();
    }

    private void buildChartLegend() {
        binding.secondLayout.removeAllViews();
        // The weight sum equals the slice count and every cell has weight 1, so the cells share
        // the row equally.
        binding.secondLayout.setWeightSum(chartSlices.size());
        for (int i = 0; i < chartSlices.size(); i++) {
            ChartSlice slice = chartSlices.get(i);
            String groupName = slice.getLabel();
            LinearLayout cell = new LinearLayout(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.setMargins(0, 0, DimensionUtils.dpToPx(activity, 8), 0);
            params.weight = 1f;
            cell.setLayoutParams(params);
            cell.setOrientation(LinearLayout.HORIZONTAL);
            binding.secondLayout.addView(cell);
            // Each legend entry is an 8dp dot, offset 8dp from the top and 8dp from its label,
            // followed by the group's label.
            View circleView = new View(activity);
            LinearLayout.LayoutParams circleParams = new LinearLayout.LayoutParams(
                DimensionUtils.dpToPx(activity, 8),
                DimensionUtils.dpToPx(activity, 8)
            );
            circleParams.setMargins(
                0,
                DimensionUtils.dpToPx(activity, 8),
                DimensionUtils.dpToPx(activity, 8),
                0
            );
            circleView.setLayoutParams(circleParams);
            circleView.setBackground(createCircleDrawable(activity, slice.getColor()));
            cell.addView(circleView);
            TextView label = new TextView(activity);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-2, -2);
            label.setLayoutParams(labelParams);
            label.setText(groupName);
            label.setTypeface(AppFonts.getCircularLight(activity));
            // getDimension returns pixels, so the size is set in pixel units to avoid scaling it a
            // second time.
            label.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireActivity().getResources().getDimension(R.dimen.fontSize14)
            );
            label.setTextColor(getResources().getColor(R.color.grey80_grey20));
            cell.addView(label);
        }
    }

    private void updateBuyAllState(Bundle state) {
        // The banner is hidden first so that a result which hides it overrides any earlier state.
        isBuyAllVisible.setValue(false);
        boolean isDemoMode = state.getBoolean("isDemoMode", false);
        boolean isAllUnlocked = state.getBoolean("isAllUnlocked", false);
        // The banner shows only when the app is neither in demo mode nor fully unlocked. Demo mode
        // alone hides it, as does everything being unlocked alone.
        if (!isDemoMode && !isAllUnlocked) {
            String buyAllPriceStr = state.getString("priceStr");
            buyAllLabel.setValue(getResources().getString(R.string.TXT_HOME_BUYALL));
            buyAllPrice.setValue(buyAllPriceStr);
            isBuyAllVisible.setValue(true);
        }
    }

    private void loadCategory() {
        // Must run before the view model factory is built, because the factory receives
        // categoryName.
        categoryName = data.getString("name");
        visualName = data.getString("visual_name");
        String longDescription = CategoryTextsProvider.getLongDescription(activity, categoryName);
        String subtitleDescription = CategoryTextsProvider.getSubtitleDescription(activity, categoryName);
        titleText.setValue(visualName);
        // iconPath carries the long description text and thumbnailPath carries the subtitle text
        // for this category.
        iconPath.setValue(longDescription);
        thumbnailPath.setValue(subtitleDescription);
        // The blood-group flag is true only when the internal name equals the blood-group string
        // resource exactly.
        isBloodGroup.setValue(categoryName.equals(getResources().getString(R.string.TXT_BLOODGROUP_NAME)));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen under the label for the current categoryName, which onCreateView set
        // earlier in the lifecycle.
        Tracker.getInstance(getContext()).logScreen(
            CategoryHelper.getCategoryLabel(requireActivity(), categoryName)
        );
        // Runs on every resume, so the database is checked again after returning from the
        // purchase screen.
        viewModel.checkDatabase(activity);
    }

    public void onBuyAllClicked(View ignoredView) {
        // Same destination as openPurchaseScreen: the purchase screen with no extras.
        openPurchaseScreen();
    }

    public void reloadData() {
        // Starts a purchase through the view model. The fragment itself does not reload the
        // results here.
        viewModel.startPurchase(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup containerView,
        Bundle savedInstanceState
    ) {
        // Fills categoryName and visualName first, because the factory and the navigation extras
        // use them.
        loadCategory();
        binding = CategoryFragmentBinding.inflate(inflater, containerView, false);
        View view = binding.getRoot();
        binding.setViewModel(this);
        // Tying the binding to the view lifecycle lets LiveData changes update the layout while
        // the view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        AppDependencies storeHolder = new AppDependencies();
        // The factory's create is called directly, so each onCreateView makes a new view model
        // instance instead of getting one from a ViewModelStore.
        viewModel = new PurchaseHomeViewModelFactory(storeHolder, categoryName)
            .create(PurchaseHomeViewModel.class);
        // The three observers are registered before loadHome, so results from this load reach
        // onPurchaseResult, onResultsLoaded and showCorruptDatabaseError.
        viewModel.getPurchaseStatusLiveData().observe(
            getViewLifecycleOwner(),
            this::onPurchaseResult
        );
        viewModel.getHomeDataLiveData().observe(
            getViewLifecycleOwner(),
            this::onResultsLoaded
        );
        viewModel.getCorruptDatabaseLiveData().observe(
            getViewLifecycleOwner(),
            this::showCorruptDatabaseError
        );
        setupTabs();
        // The defaults are set before loading starts, so the banner is hidden and the chart is
        // empty until bindResults replaces them.
        resetState();
        // Stays visible until onResultsLoaded hides it, whether the load succeeds or fails.
        LoadingHelper.show(binding.scrollView, binding.separatorView);
        viewModel.loadHome();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
