/*
 * Shows one category's conditions as a list that can be sorted, and lets the user open a condition
 * or a search screen. onCreateView wires everything: it reads the arguments, sets up the toolbar
 * and title, observes the view model's LiveData, and asks it to load the category. When the view
 * model emits saved filter arguments, restoreFilterArguments requests the conditions.
 * onConditionsLoaded then either fills the adapter or shows a warning popup whose accept button
 * triggers a reload. The dropdown writes the chosen sort mode into filterType, which later
 * reloads, the popups and the highlighted option all read. groupedConditions, hasSectionHeaders
 * and listState are set by loads and clicks and read when a row is opened.
 */
package app.conditions2;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import app.adapters.ConditionListAdapter;
import app.analytics.Analytics;
import app.analytics.Tracker;
import app.base.BaseFragment;
import app.category.BundleGroups;
import app.databinding.ConditionsFragmentBinding;
import app.dialog.CustomPopupFragment;
import app.dialog.WarningPopupFragment;
import app.font.AppFonts;
import com.garlelia.genomapp.auxiliary.LoadingHelper;
import app.main.ScreenNavigator;
import app.model.ReadStats;
import uikit.DropdownItem;
import uikit.OptionStyle;
import drawable.RoundedBackground;
import toolbar.ToolbarButton;
import dependencies.AppDependencies;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConditionsFragment extends BaseFragment {

    /**
     * Sort modes passed to the view model and saved with saveFilterType. Dropdown ids "0", "1" and
     * "2" map to these three values in onFilterOptionClicked.
     */
    private static final int FILTER_BY_AZ = 1;
    private static final int FILTER_BY_CATEGORY = 2;
    private static final int FILTER_BY_DEFAULT = 4;

    /**
     * Assigned in onCreateView and made public so the bound layout can attach it to the list. Each
     * click is routed to onSectionItemClicked.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    private ConditionsFragmentBinding binding;

    /**
     * Obtained from the factory in onCreateView. It must exist before any filter, warning or
     * resume callback runs, because each of them calls into it.
     */
    public ConditionsViewModel viewModel;
    private ConditionListAdapter conditionAdapter;
    /**
     * Rows of the list split per section, as last delivered by onConditionsLoaded. It stays null
     * until the first successful load, and openConditionList returns early in that case.
     */
    private List<List<Bundle>> groupedConditions;

    /**
     * These LiveData fields are read by the layout, because onCreateView hands the fragment itself
     * to the binding as its view model.
     */
    public final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> expandedLiveData = new MutableLiveData<>();
    /**
     * Set to true when a load has only empty groups or a warning popup is closed without
     * accepting; it is false after setupTitleAndIcon.
     */
    public final MutableLiveData<Boolean> filterActiveLiveData = new MutableLiveData<>();
    public final MutableLiveData<Drawable> iconLiveData = new MutableLiveData<>();
    public final MutableLiveData<ConditionListAdapter> adapterLiveData = new MutableLiveData<>();

    /**
     * The option the user last picked. Once set, it overrides the filterType-based guess of which
     * dropdown row to highlight.
     */
    private DropdownItem selectedOption = null;
    /**
     * Scroll state captured just before a condition is opened. It is re-applied after the next
     * load, so the list comes back at the same place.
     */
    private Parcelable listState = null;

    private String categoryName;
    private String visualName;
    private String groupName;
    private String groupIds;
    private boolean isPathogenic;
    private int filterType;
    private int conditionCount;

    /**
     * When false, picking an option only closes the dropdown and remembers the choice; no reload
     * is started.
     */
    private boolean filterEnabled = true;
    private boolean hasSectionHeaders;


    public void toggleFilterVisibility() {
        // Boolean.TRUE.equals treats the initial null value as collapsed, so the first toggle
        // opens the dropdown.
        boolean expanded = Boolean.TRUE.equals(expandedLiveData.getValue());
        expandedLiveData.setValue(!expanded);

        // setValue updates the value synchronously on the main thread, so this reads the value
        // just written. Rows are rebuilt on every open so the highlight reflects the current
        // choice.
        if (expandedLiveData.getValue()) {
            populateFilterOptions();
        }
    }

    private void onFilterOptionClicked(DropdownItem option, View view) {
        selectedOption = option;
        // The dropdown closes and the choice is stored even when filtering is disabled, so the
        // highlight stays consistent.
        expandedLiveData.setValue(false);

        if (!filterEnabled) {
            return;
        }

        String filterId = option.getId();

        // An id outside "0" to "2" matches no case and leaves filterType unchanged. The reload
        // below still runs with the previous mode.
        switch (filterId) {
            case "0":
                filterType = FILTER_BY_AZ;
                break;

            case "1":
                filterType = FILTER_BY_CATEGORY;
                break;

            case "2":
                filterType = FILTER_BY_DEFAULT;
                break;
        }

        // The spinner shown here is hidden again in onConditionsLoaded once the view model
        // delivers the filtered data.
        LoadingHelper.show(binding.contentLayout, binding.loadingProgressBar);
        viewModel.applyFilter(categoryName, visualName, filterType);
        viewModel.saveFilterType(filterType);
    }

    private void onBackClicked(View view) {
        MainActivity mainActivity = (MainActivity) requireActivity();
        mainActivity.onBackPressed();
    }

    private void onSearchClicked(View view) {
        openSearch();
    }

    private void onSectionItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // Saved before navigating so that onConditionsLoaded can restore the scroll position when
        // the list is reloaded.
        listState = binding.conditionList.onSaveInstanceState();
        openConditionList(position);
    }

    private void onConditionsLoaded(BundleGroups conditionData) {
        // Hidden first so that neither the warning paths nor the data path leaves the spinner up.
        LoadingHelper.hide(binding.contentLayout, binding.loadingProgressBar);

        boolean isPathogenicLocked = conditionData.isPathogenicLocked();
        boolean isPharmaLocked = conditionData.isPharmaLocked();

        // The pathogenic lock is checked before the pharma lock, so if both are locked only the
        // pathogenic popup appears. In either locked case the adapter keeps its previous data.
        if (isPathogenicLocked) {
            showPathogenicWarning();
            return;
        }

        if (isPharmaLocked) {
            showPharmaWarning();
            return;
        }

        List<Bundle> flatConditions = conditionData.getBundles();
        groupedConditions = conditionData.getBundleGroups();
        hasSectionHeaders = conditionData.hasHeaders();

        conditionAdapter.setData(flatConditions, groupedConditions, hasSectionHeaders);
        // The flag becomes true only when every group is empty; an empty list of groups also
        // counts as all empty.
        filterActiveLiveData.setValue(allGroupsEmpty());
        filterEnabled = true;

        if (listState != null) {
            binding.conditionList.onRestoreInstanceState(listState);
        }
    }

    // Loading state updates are observed but intentionally ignored
    private void onLoadingChanged(boolean isLoading) {
    }

    // --- Filter helpers ---

    private void readArguments() {
        // Reads from the fragment's argument bundle. Missing keys give null strings, false and 0.
        // categoryName must be present, because buildFilterOptions calls equals on it.
        categoryName = data.getString("category_name");
        visualName = data.getString("visual_name");
        groupName = data.getString("group_name");
        groupIds = data.getString("group_ids");
        isPathogenic = data.getBoolean("is_pathogenic");
        conditionCount = data.getInt("number_of_conditions");
    }

    private void restoreFilterArguments(Bundle savedState) {
        LoadingHelper.show(binding.contentLayout, binding.loadingProgressBar);

        // With no saved "filter_type" the list loads grouped by category.
        filterType = savedState.getInt("filter_type", FILTER_BY_CATEGORY);

        viewModel.loadConditions(categoryName, groupName, groupIds, isPathogenic, filterType);
    }

    private boolean allGroupsEmpty() {
        // Returns false at the first group that has any row.
        for (int i = 0; i < groupedConditions.size(); i++) {
            if (groupedConditions.get(i).size() > 0) {
                return false;
            }
        }

        return true;
    }

    // Section header rows sit at the start of each group when headers are shown
    private boolean isSectionStart(int listPosition) {
        // With headers, the first header is at position 0 and each later one is one past the
        // previous group's rows. For group sizes 2 and 3, headers sit at positions 0 and 3, so
        // position 3 returns true and position 4 does not. Without headers, no position is a
        // section start.
        if (hasSectionHeaders) {
            int headerPosition = 0;
            for (int i = 0; i < groupedConditions.size(); i++) {
                if (headerPosition == listPosition) {
                    return true;
                }
                headerPosition = headerPosition + groupedConditions.get(i).size() + 1;
            }
        }
        return false;
    }

    private boolean isOptionSelected(String label) {
        // Used only while no option has been picked. FILTER_BY_DEFAULT and any other value,
        // including the initial 0, fall through to the relevance label.
        if (filterType == FILTER_BY_AZ) {
            return label.equals(getResources().getString(R.string.TXT_FILTER_ALL_ALPHA));
        } else if (filterType == FILTER_BY_CATEGORY) {
            return label.equals(getResources().getString(R.string.TXT_FILTER_ALL_SECTIONS));
        } else {
            return label.equals(getResources().getString(R.string.TXT_FILTER_RELEVANCE));
        }
    }

    // --- View helpers ---

    private void populateFilterOptions() {
        // Clears the previous rows so that reopening the dropdown does not stack duplicates.
        binding.rootLayout.removeAllViews();

        List<DropdownItem> options = buildFilterOptions();

        for (DropdownItem option : options) {
            // The && binds tighter than ||. A row is highlighted if its label equals the picked
            // option's label, or, when nothing has been picked yet, if it matches the current
            // filterType.
            boolean isSelected = selectedOption != null && selectedOption.getLabel().equals(option.getLabel()) || (selectedOption == null && isOptionSelected(option.getLabel()));
            View optionView = createOptionRow("", option, isSelected);
            binding.rootLayout.addView(optionView);
        }
    }

    private RelativeLayout createOptionRow(String ignored, DropdownItem option, boolean isSelected) {
        RelativeLayout container = new RelativeLayout(activity);

        // The outer row has a fixed height from the dimension resource. The inner container, inset
        // by 10dp on each side, carries the rounded highlight so it does not touch the edges.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.customDropdownOptionHeight));

        container.setLayoutParams(containerParams);

        RelativeLayout innerContainer = new RelativeLayout(activity);

        RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        innerParams.setMargins(DimensionUtils.dpToPx(activity, 10), 0, DimensionUtils.dpToPx(activity, 10), 0);
        innerContainer.setLayoutParams(innerParams);

        if (isSelected) {
            // Only the selected row gets a rounded grey background; the others have no background
            // at all.
            Drawable selectedBackground = createOptionBackground(R.color.grey20_secondary3);
            innerContainer.setBackground(selectedBackground);
        } else {
            innerContainer.setBackground(null);
        }

        container.addView(innerContainer);

        TextView optionLabel = new TextView(activity);

        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 24dp left margin puts the label inside the highlighted area, past the inner
        // container's 10dp inset.
        labelParams.setMargins(DimensionUtils.dpToPx(activity, 24), 0, 0, 0);
        optionLabel.setLayoutParams(labelParams);

        Typeface font = getOptionTypeface(option.getStyle());
        optionLabel.setTypeface(font);
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels, so the size is not
        // scaled a second time.
        optionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.fontSize16));

        int textColor = getOptionTextColor(option.getStyle(), isSelected);
        optionLabel.setTextColor(textColor);
        optionLabel.setText(option.getLabel());

        innerContainer.addView(optionLabel);

        // The listener is on the outer container, so a tap anywhere in the row's full height
        // selects the option.
        container.setOnClickListener(view -> onFilterOptionClicked(option, view));
        // The label doubles as the content description, so accessibility services read the option
        // text.
        container.setContentDescription(option.getLabel());

        return container;
    }

    private int getOptionTextColor(OptionStyle style, boolean isSelected) {
        int textColor;

        // LIGHT options use the same grey whether or not they are selected. Other styles switch
        // between two colours depending on selection.
        if (style == OptionStyle.LIGHT) {
            textColor = getResources().getColor(R.color.grey60);
        } else {
            if (isSelected) {
                textColor = getResources().getColor(R.color.primary3);
            } else {
                textColor = getResources().getColor(R.color.primary3_grey20);
            }
        }

        return textColor;
    }

    private Drawable createOptionBackground(int colorResId) {
        RoundedBackground background = new RoundedBackground();
        background.setCornerRadius(DimensionUtils.dpToPx(activity, 8));
        background.setColor(activity.getResources().getColor(colorResId));
        return background;
    }

    private Typeface getOptionTypeface(OptionStyle style) {
        // Every style other than BOLD, including LIGHT, gets the light font.
        return style == OptionStyle.BOLD ? AppFonts.getCircularBold(activity) : AppFonts.getCircularLight(activity);
    }

    private List<DropdownItem> buildFilterOptions() {
        List<DropdownItem> options = new ArrayList<>();

        // For the traits and drugs categories the loop runs 3 times and yields 2 options: A–Z (id
        // "0") and relevance (id "2"). For any other category it runs 4 times and yields 3
        // options: A–Z, by section (id "1") and relevance. The last iteration adds nothing in both
        // cases.
        long itemCount = (categoryName.equals(getResources().getString(R.string.TXT_TRAITS_NAME)) || categoryName.equals(getResources().getString(R.string.TXT_DRUGS_NAME))) ? 3 : 4;

        for (int i = 0; i < itemCount; i++) {
            if (i == 0) {
                String allLabel = requireActivity().getResources().getString(R.string.TXT_FILTER_ALL_ALPHA);
                DropdownItem allOption = new DropdownItem("0", allLabel);

                options.add(allOption);
            } else if (i == 1) {
                // Traits and drugs have no per-section sort, so their second slot holds the
                // relevance option instead.
                boolean skipCategoryLabel = categoryName.equals(getResources().getString(R.string.TXT_TRAITS_NAME)) || categoryName.equals(getResources().getString(R.string.TXT_DRUGS_NAME));

                if (skipCategoryLabel) {
                    String relevanceLabel = getContext().getResources().getString(R.string.TXT_FILTER_RELEVANCE);
                    DropdownItem relevanceOption = new DropdownItem("2", relevanceLabel);

                    options.add(relevanceOption);
                } else {
                    String categoryLabel = getContext().getResources().getString(R.string.TXT_FILTER_ALL_SECTIONS);
                    DropdownItem categoryOption = new DropdownItem("1", categoryLabel);

                    options.add(categoryOption);
                }
            } else if (i == 2 && !(categoryName.equals(getResources().getString(R.string.TXT_TRAITS_NAME)) || categoryName.equals(getResources().getString(R.string.TXT_DRUGS_NAME)))) {
                String relevanceLabel = getContext().getResources().getString(R.string.TXT_FILTER_RELEVANCE);
                DropdownItem relevanceOption = new DropdownItem("2", relevanceLabel);

                options.add(relevanceOption);
            }
        }

        return options;
    }

    private void setupTitleAndIcon() {
        // The title is the visual name followed by the count from the arguments. For example, a
        // visual name of "Eye color" with 12 conditions gives "Eye color (12)".
        String conditionLabel = visualName + " (" + conditionCount + ")";
        titleLiveData.setValue(conditionLabel);

        int sortIconId = R.drawable.ui_sort;
        Drawable sortIcon = ResourcesCompat.getDrawable(getResources(), sortIconId, null);

        // This throws a NullPointerException at once if the sort drawable cannot be loaded, rather
        // than failing later in setTint.
        Objects.requireNonNull(sortIcon);
        sortIcon.setTint(getResources().getColor(R.color.primary1_secondary3));

        binding.iconView.setImageDrawable(sortIcon);

        // Starts with the dropdown collapsed and the flag cleared, which also gives
        // toggleFilterVisibility a non-null value.
        expandedLiveData.setValue(false);
        filterActiveLiveData.setValue(false);

        Drawable decoratorIcon = ResourcesCompat.getDrawable(getResources(), DecoratorDrawables.pickRandomDecorator(), null);
        iconLiveData.setValue(decoratorIcon);
    }

    private void setupToolbar() {
        String title = getResources().getString(R.string.TXT_TABBAR_RESULTS);
        // The button list and the listener list are matched by index, so BACK pairs with
        // onBackClicked and SEARCH with onSearchClicked. Adding a button requires adding its
        // listener at the same position.
        List<ToolbarButton> buttons = new ArrayList<>();
        buttons.add(ToolbarButton.BACK);
        buttons.add(ToolbarButton.SEARCH);
        List<View.OnClickListener> clickListeners = new ArrayList<>();
        clickListeners.add(v -> onBackClicked(v));
        clickListeners.add(v -> onSearchClicked(v));

        MainActivity mainActivity = (MainActivity) requireActivity();
        mainActivity.setupToolbar(title, buttons, clickListeners);
    }

    private void openConditionList(int listPosition) {
        if (groupedConditions == null) {
            return;
        }

        // A tap on a header row does not open anything.
        if (isSectionStart(listPosition)) {
            return;
        }

        List<ReadStats> conditionStats = new ArrayList<>();
        int selectedPosition = 0;
        int position = 0;
        int visibleIndex = 0;

        for (int i = 0; i < groupedConditions.size(); i++) {
            List<Bundle> group = groupedConditions.get(i);
            int groupCount = group.size();
            boolean hasHeader = hasSectionHeaders;

            if (hasHeader) {
                position++;
            }

            // This maps a list position to an index in the flattened list of conditions. With
            // headers and group sizes 2 and 3, position 4 falls in the second group because 4 > 3
            // and 4 ≤ 6. By then position counts 2 headers, so the selected index is 4 - 2 = 2,
            // which is the first row of the second group. A position that matches no group leaves
            // the index at 0.
            if (listPosition > visibleIndex && listPosition <= visibleIndex + groupCount) {
                selectedPosition = listPosition - position;
            }

            visibleIndex += groupCount + (hasHeader ? 1 : 0);

            // Every condition from every group is added in list order, so the next screen can
            // scroll through all of them starting at the selected index.
            for (int j = 0; j < group.size(); j++) {
                Bundle condition = group.get(j);
                String conditionName = condition.getString("name");
                String conditionGroup = condition.getString("group");
                // Each row's "group" string must hold a decimal integer; otherwise parseInt throws
                // NumberFormatException and nothing is opened.
                int groupId = Integer.parseInt(conditionGroup);
                conditionStats.add(new ReadStats(conditionName, groupId, 0));
            }
        }

        Bundle data = new Bundle();
        data.putParcelableArrayList("scrollable_conditions", new ArrayList<>(conditionStats));
        data.putInt("selected_index", selectedPosition);
        data.putString("common_category", categoryName);

        forwardToActivity(ScreenNavigator.HOME_ITEMS, data);
    }

    private void openSearch() {
        Bundle data = new Bundle();
        data.putString("title", requireActivity().getResources().getString(R.string.TXT_TITLE_SEARCH));
        // These flags are passed to the search screen along with its title.
        data.putBoolean("is_result_search", true);
        data.putBoolean("has_file_processed", true);

        forwardToActivity(ScreenNavigator.SEARCH, data);
    }

    private void showPathogenicWarning() {
        try {
            final WarningPopupFragment popup = new WarningPopupFragment();
            int randomIcon = DecoratorDrawables.pickRandomDecorator();
            String title = getResources().getString(R.string.TXT_PATHOGENIC_TITLE);
            String message = getResources().getString(R.string.TXT_PATHOGENIC_TEXT);
            String checkboxText = getResources().getString(R.string.TXT_PATHOGENIC_CHECKBOX);
            String actionText = getResources().getString(R.string.TXT_UNLOCK_PATHOGENIC_BT);

            // Accepting shows the spinner and asks the view model to unlock and reload with the
            // current sort mode. Closing hides the spinner, logs the refusal and sets
            // filterActiveLiveData.
            popup.configure(randomIcon, title, message, checkboxText, actionText, new WarningPopupFragment.WarningPopupListener() {
                @Override
                public void onAccept() {
                    LoadingHelper.show(binding.contentLayout, binding.loadingProgressBar);
                    viewModel.acceptPathogenicWarning(categoryName, filterType);
                    popup.dismiss();
                }

                @Override
                public void onClose() {
                    LoadingHelper.hide(binding.contentLayout, binding.loadingProgressBar);
                    Analytics.getInstance(activity).logAction("Warning", "Action", "Dont_confirm");
                    filterActiveLiveData.setValue(true);
                    popup.dismiss();
                }
            });
            // If the window token is gone or the fragment manager has already saved its state, the
            // exception is swallowed and no popup appears.
            popup.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
        }
    }

    private void showPharmaWarning() {
        try {
            final WarningPopupFragment popup = new WarningPopupFragment();

            int iconId = DecoratorDrawables.pickRandomDecorator();
            // The pharma popup reuses the pathogenic title string, with its own message, checkbox
            // and button texts.
            String titleText = getResources().getString(R.string.TXT_PATHOGENIC_TITLE);
            String messageText = getResources().getString(R.string.TXT_PHARMAPOPUP_TEXT);
            String checkboxText = getResources().getString(R.string.TXT_PHARMA_CHECKBOX);
            String buttonText = getResources().getString(R.string.TXT_PHARMA_OK);

            popup.configure(iconId, titleText, messageText, checkboxText, buttonText, new WarningPopupFragment.WarningPopupListener() {
                @Override
                public void onAccept() {
                    LoadingHelper.show(binding.contentLayout, binding.loadingProgressBar);
                    // Unlike the pathogenic path, the category name is not passed here; only the
                    // sort mode is.
                    viewModel.acceptPharmaWarning(filterType);
                    popup.dismiss();
                }

                @Override
                public void onClose() {
                    LoadingHelper.hide(binding.contentLayout, binding.loadingProgressBar);
                    Analytics.getInstance(activity).logAction("Warning", "Action", "Dont_confirm");
                    filterActiveLiveData.setValue(true);
                    popup.dismiss();
                }
            });
            popup.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
        }
    }

    private void showCorruptDatabaseError(boolean isCorrupt) {
        // A false value does nothing, so the popup is shown only when the view model reports a
        // corrupt database.
        if (isCorrupt) {
            try {
                final CustomPopupFragment popup = new CustomPopupFragment();

                boolean showInput = false;
                boolean buttonAsFeedback = false;
                String firstButton = "";
                int imageId = DecoratorDrawables.pickRandomDecorator();
                String title = getResources().getString(R.string.TXT_CORRUPT_DATABASE_TITLE);
                String message = getResources().getString(R.string.TXT_CORRUPT_DATABASE);
                String secondButton = activity.getResources().getString(R.string.TXT_OK_BT);
                boolean showCancelButton = false;

                popup.setContent(showInput, imageId, buttonAsFeedback, title, message, firstButton, secondButton, showCancelButton, new CustomPopupFragment.PopupListener() {
                    @Override
                    public void onFirstAction() {
                        // no action
                    }

                    @Override
                    public void onSecondAction() {
                        // The only exit from this popup finishes the whole activity rather than
                        // just this screen.
                        activity.finish();
                    }
                });
                popup.show(activity.getSupportFragmentManager(), "");
            } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
            }
        }
    }

    // --- Lifecycle ---

    @Override
    public void onPause() {
        super.onPause();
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The listener is created here, before inflation, so it exists by the time the layout
        // reads it.
        itemClickListener = (parent, view, position, id) -> onSectionItemClicked(parent, view, position, id);

        binding = ConditionsFragmentBinding.inflate(inflater, container, false);

        View rootView = binding.getRoot();
        // The fragment itself, not the view model, is given to the binding. This is why the
        // LiveData fields and itemClickListener are public.
        binding.setViewModel(this);
        // The view lifecycle owner lets the binding observe the LiveData fields and stop when the
        // view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        AppDependencies storeHolder = new AppDependencies();
        ConditionViewModel factory = new ConditionViewModel(storeHolder);

        viewModel = factory.get(ConditionsViewModelImpl.class);

        conditionAdapter = new ConditionListAdapter(getContext(), -1);
        adapterLiveData.setValue(conditionAdapter);

        // The arguments are read before the toolbar and title are built, because those steps use
        // visualName, conditionCount and categoryName.
        readArguments();
        setupToolbar();
        setupTitleAndIcon();

        // The observers are registered before loadCategory is called, so emissions caused by that
        // call reach restoreFilterArguments and onConditionsLoaded.
        viewModel.getFilterArgs().observe(getViewLifecycleOwner(), args -> restoreFilterArguments(args));
        viewModel.getCorruptDatabaseLiveData().observe(getViewLifecycleOwner(), this::showCorruptDatabaseError);
        viewModel.getConditionGroups().observe(getViewLifecycleOwner(), this::onConditionsLoaded);
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::onLoadingChanged);

        // The spinner stays up until onConditionsLoaded runs or a warning popup is closed.
        LoadingHelper.show(binding.contentLayout, binding.loadingProgressBar);

        viewModel.loadCategory(categoryName);
        viewModel.setCategory(categoryName, isPathogenic);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen name combines the category's display label and the visual name with " - ". It
        // is logged on each resume, so returning from a condition or search counts as a new view.
        String trackerLabel = CategoryHelper.getCategoryLabel(requireActivity(), categoryName) + " - " + visualName;

        Tracker.getInstance(getContext()).logScreen(trackerLabel);

        // The database is checked again on every resume.
        viewModel.checkDatabase(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
