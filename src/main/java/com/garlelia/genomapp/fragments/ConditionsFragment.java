/*
 * Lists trait summaries from GenomeDatabase for the groups passed in the fragment arguments, in
 * one of three layouts: alphabetically, by section with one header per group, or as a single
 * chosen group. onCreateView reads the arguments and splits the ' & '-joined group names and ids
 * into groupList. It then either shows a pathogenic or drug popup, or starts LoadItemsThread. The
 * thread fills headerItems and groupedItems through loadItems and posts message 101 to uiHandler,
 * which passes both lists to the adapter on the main thread. The filter panel changes filterType
 * and filterGroup and reloads the same way, and getItemForPosition maps list positions back onto
 * the two lists.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.ListWithHeaderAdapter;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.ProgressDialogHolder;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConditionsFragment extends BaseFragment implements AdapterView.OnItemClickListener, PathogenicPopupFragment.PathogenicListener, PharmaPopupFragment.PharmaListener {

    // Views
    private ListWithHeaderAdapter conditionsAdapter;
    private ImageView emptyListView;
    private LinearLayout filterContent;
    private RelativeLayout filterPanel;
    /**
     * Turns groupList into filter choices keyed 'title' and 'id'. It drops groups 209, 210 and 211
     * and any group with no trait summaries, and relabels 202, 203 and 204 with a filter prefix
     * plus a recessive label. The resulting order sets both the sections in loadItems and the
     * group buttons in showFilterPanel. Requires splitGroups to have run first.
     */
    List<Bundle> buildFilterOptions() {

        List<Bundle> filterOptions = new ArrayList<>();

        for (int i = 0; i < groupList.size(); i++) {

            String groupId = groupList.get(i).getString("groupId");
            String groupName = groupList.get(i).getString("groupName");

            if (groupId.equals("209") || groupId.equals("210") || groupId.equals("211")) {
                continue;
            }

            // Each group is queried here only to count its summaries; loadItems fetches the
            // summaries again.
            int numSummaries = GenomeDatabase.getInstance(A()).getTraitSummaries(groupId).size();

            if (numSummaries == 0) {
                continue;
            }

            switch (groupId) {
                case "202":
                    groupName = F1().getResources().getString(R.string.TXT_FILTER_ONE_GROUP) + " " +
                            A().getResources().getString(R.string.TXT_GROUP_RECESSIVE_1);
                    break;
                case "203":
                    groupName = F1().getResources().getString(R.string.TXT_FILTER_ONE_GROUP) + " " +
                            A().getResources().getString(R.string.TXT_GROUP_RECESSIVE_2);
                    break;
                case "204":
                    groupName = F1().getResources().getString(R.string.TXT_FILTER_ONE_GROUP) + " " +
                            A().getResources().getString(R.string.TXT_GROUP_RECESSIVE_MIX);
                    break;
            }

            Bundle data = new Bundle();
            data.putString("title", groupName);
            data.putString("id", groupId);

            filterOptions.add(data);
        }

        return filterOptions;
    }

    /**
     * Removes the buttons as well as hiding the panel, because showFilterPanel adds a fresh set
     * each time it opens.
     */
    public void clearFilterPanel() {

        filterContent.removeAllViews();
        filterPanel.setVisibility(View.GONE);
    }

    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
    }

    /**
     * onItemClick sets this before moving to the detail screen. When the view is then created
     * again, onCreateView reuses the lists already in the fields instead of reloading or showing a
     * warning, and clears the flag.
     */
    boolean reloadPending = false;

    // Select from Arguments
    private String categoryVisualName;
    private String visualName;
    private String categoryName;
    private boolean isPathogenic;
    private String groupNames;
    private String groupIds;
    private String breadcrumbText;

    // Filter by category
    private List<Bundle> filterOptions;
    /**
     * 1 means alphabetical, 2 by section and 3 one group, matching getFilterTypeName; filterGroup
     * holds the group id used in mode 3.
     */
    private int filterType;
    private String filterGroup;
    /**
     * Stays null when the filter was restored from preferences, so loadItems has to look the name
     * up; onFilterOptionClicked sets it directly.
     */
    private String filterGroupName;
    /**
     * When true, each list in groupedItems has exactly one matching entry in headerItems at the
     * same index.
     */
    private boolean hasHeaders;

    // Loaded asynchronously
    private List<Bundle> headerItems;
    private List<List<Bundle>> groupedItems;
    private List<Bundle> groupList;

    private MenuItem filterMenuItem;

    /**
     * Headers are not counted, so a section view whose groups are all empty still shows the
     * empty-list image.
     */
    private boolean allGroupsEmpty() {
        for (int i = 0; i < groupedItems.size(); i++) {
            if (groupedItems.get(i).size() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks the groups, adding each group's size plus one for its header when hasHeaders is set,
     * until the position falls inside a block. Example with headers and groups of 2 and 3 items:
     * the blocks cover positions 0–2 and 3–6. Position 4 gives group 1, offset 3 and intra
     * position 1, which is that group's first item; position 3 returns the group's header bundle.
     */
    private Bundle getItemForPosition(int position) {

        int groupIndex = 0;
        int offset = 0;

        for (int i = 0; i < groupedItems.size(); i++) {

            int size = groupedItems.get(i).size() + (hasHeaders ? 1 : 0);

            if (position < offset + size) {
                groupIndex = i;
                break;
            }

            offset += size;
        }

        int intraGroupPosition = position - offset;

        if (hasHeaders) {
            if (intraGroupPosition == 0) {
                return headerItems.get(groupIndex);

            } else {
                return groupedItems.get(groupIndex).get(intraGroupPosition - 1);
            }

        } else {
            return groupedItems.get(groupIndex).get(intraGroupPosition);
        }
    }

    // -------------------------------------------------------------------//

    private void onFilterOptionClicked(View view) {

        // The tags come from showFilterPanel: 1000 plus the button index for each choice, and 2000
        // for Cancel, which gives an index of 1000 here.
        int tag = (int) view.getTag();
        int index = tag - 1000;

        if (index == 0) {
            filterType = 1;
            filterGroup = "";
            filterGroupName = "";

        } else if (index == 1) {
            filterType = 2;
            filterGroup = "";
            filterGroupName = "";

        } else if (index == 1000) {
            // Clicked on "Cancel"
            clearFilterPanel();
            return;

        } else {
            // From index 2 on, the index maps to filterOptions shifted by the two fixed choices,
            // so tag 1003 picks filterOptions.get(1). showFilterPanel rebuilt that list when the
            // panel opened, so the indices line up.
            filterType = 3;

            Bundle filterOption = filterOptions.get(index - 2);
            filterGroup = filterOption.getString("id");
            filterGroupName = filterOption.getString("title");
        }

        AnalyticsHelper.getInstance(A()).logSelectContent(CategoryHelper.getCategoryName(A(), categoryName) + " - " + visualName, "Filter", getFilterTypeName());

        clearFilterPanel();

        // Progress is shown before the thread starts, and uiHandler hides it when message 101
        // arrives.
        ProgressDialogHolder.showProgress(A());
        (new LoadItemsThread()).start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * No items are loaded while this popup is up; onResult, which clears the pharma lock, starts
     * the load when it receives true.
     */
    public void showDrugWarning() {

        PharmaPopupFragment pharmaPopupFragment = new PharmaPopupFragment();
        pharmaPopupFragment.Z1(this, 0);
        pharmaPopupFragment.s2(activity.z(), "");
    }

    @Override
    public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.conditions_list_menu, menu);
        filterMenuItem = menu.findItem(R.id.filter_bt);

        String activeProfile = AppPreferences.getUsername(A());

        // The filter is disabled only while this is a pathogenic category that is still locked for
        // the active profile; onResult2 enables it again after unlocking.
        boolean isLockedPathogenic = AppPreferences.getPathogenicLocked(A(), activeProfile, categoryName);
        if (!isPathogenic || !isLockedPathogenic) {
            filterMenuItem.setEnabled(true);
        } else {
            filterMenuItem.setEnabled(false);
        }

        // Hide the filter in the Traits and Drugs pages
        if (categoryName.equals(getResources().getString(R.string.TXT_TRAITS_NAME)) ||
            categoryName.equals(getResources().getString(R.string.TXT_DRUGS_NAME))) {
            filterMenuItem.setVisible(false);
        } else {
            filterMenuItem.setVisible(true);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Bound to the main looper so that the adapter and the views are touched only on the UI
     * thread. It reacts only to message 101, which LoadItemsThread sends after loadItems returns.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 101)
            {
                FirebaseCrashlytics.getInstance().log("E/LISTVIEW: ConditionFragment > ListWithHeaderAdapter.addAll");
                conditionsAdapter.addAll(headerItems, groupedItems, hasHeaders);

                if (allGroupsEmpty()) {
                    emptyListView.setVisibility(View.VISIBLE);
                } else {
                    emptyListView.setVisibility(View.GONE);
                }

                ProgressDialogHolder.hideProgress();
            }
        }
    };

    private class LoadItemsThread extends Thread {
        public void run() {
            Looper.prepare();
            loadItems();
            // The results travel back through the headerItems, groupedItems and hasHeaders fields;
            // the message itself carries no data.
            uiHandler.sendEmptyMessage(101);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Q1(true);

        // -------------------------------------------------------------------------------------//
        // Read Arguments                                                                       //
        // -------------------------------------------------------------------------------------//

        arguments.getString("title");
        breadcrumbText = arguments.getString("breadcrumb");
        categoryVisualName = arguments.getString("category_visual_name");
        categoryName = arguments.getString("category_name");
        visualName = arguments.getString("visual_name");
        groupNames = arguments.getString("group_name");
        groupIds = arguments.getString("group_ids");
        isPathogenic = arguments.getBoolean("is_pathogenic");
        arguments.getInt("selected_row");

        // Restores the filter saved by onItemClick. If no filter was saved, the type defaults to 2
        // (by section) and the group to an empty string.
        Bundle filterOption = AppPreferences.getFilter(A());

        // Traits and drugs are always listed alphabetically, whatever filter was saved.
        if (categoryName.equals(getResources().getString(R.string.TXT_TRAITS_NAME)) ||
            categoryName.equals(getResources().getString(R.string.TXT_DRUGS_NAME))) {
            filterType = 1;

        } else {
            filterType = filterOption.getInt("filter_type", 2);
        }

        filterGroup = filterOption.getString("filter_by_group", "");

        View view = inflater.inflate(R.layout.fragment_conditions, container, false);

        TextView breadcrumb = (TextView) view.findViewById(R.id.breadcrumb);
        breadcrumb.setTypeface(FontCache.getMedium(A()));

        TextView title = (TextView) view.findViewById(R.id.title);
        title.setTypeface(FontCache.getBold(A()));

        ListView listView = (ListView) view.findViewById(R.id.conditions_list);

        conditionsAdapter = new ListWithHeaderAdapter(A(), -1);

        listView.setOnItemClickListener(this);

        filterPanel = view.findViewById(R.id.filter);
        filterContent = view.findViewById(R.id.filter_content);

        ((MainActivity)F1()).setNavbarTitleImageVisible(false);
        ((MainActivity)A()).setNavbarBackVisible(true);

        breadcrumb.setText(breadcrumbText);
        title.setText(visualName);

        listView.setAdapter(conditionsAdapter);

        emptyListView = view.findViewById(R.id.empty_list);

        // -------------------------------------------------------------------------------------//
        // Load all items that need to be displayed                                             //
        // -------------------------------------------------------------------------------------//

        if (!reloadPending) {

            // Reached on first creation only. The popup branches load nothing here and wait for
            // the result callbacks.
            splitGroups();

            String activeProfile = AppPreferences.getUsername(A());

            boolean isLockedPathogenic = AppPreferences.getPathogenicLocked(A(), activeProfile, categoryName);
            boolean isLockedPharma = AppPreferences.getPharmaLocked(A(), activeProfile);
            long numPathogenic = AppPreferences.getNumPathogenic(A(), categoryName);

            // The pathogenic warning needs all three conditions: a pathogenic category, a lock for
            // this profile, and at least one pathogenic entry. A lock with a count of 0 loads
            // directly.
            if (isPathogenic && isLockedPathogenic && numPathogenic > 0) {
                showPathogenicWarning();

            } else if (categoryName.equals(getResources().getString(R.string.TXT_DRUGS_NAME)) && isLockedPharma) {
                showDrugWarning();

            } else {
                ProgressDialogHolder.showProgress(A());
                (new LoadItemsThread()).start();
            }

        } else {
            // On return from a detail screen, the lists from the previous load are still in the
            // fields and go straight to the new adapter.
            conditionsAdapter.addAll(headerItems, groupedItems, hasHeaders);

            if (allGroupsEmpty()) {
                emptyListView.setVisibility(View.VISIBLE);
            } else {
                emptyListView.setVisibility(View.GONE);
            }

            ProgressDialogHolder.hideProgress();
        }

        // Cleared here so that the next fresh creation of the view goes through the full load path
        // again.
        reloadPending = false;

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

            case R.id.filter_bt:
                // The filter button opens the panel when it is hidden and closes it otherwise.
                if (filterPanel.getVisibility() == View.GONE) {
                    showFilterPanel();
                } else {
                    clearFilterPanel();
                }
                return true;

            case R.id.search_bt:
                Bundle b = new Bundle();

                arguments.getString("title", F1().getResources().getString(R.string.TXT_TITLE_SEARCH));

                navigateTo(ScreenNavigator.searchDetail, b);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // -------------------------------------------------------------------------------------//
    // Activity Lifecycle                                                                   //
    // -------------------------------------------------------------------------------------//

    @Override
    public void Y0() {

        super.Y0();

        // Logs the screen under the category and visual name, then passes the activity to
        // showCorruptDatabase when checkIntegrity returns true.
        AnalyticsHelper.getInstance(A()).logScreen(CategoryHelper.getCategoryName(F1(), categoryName) + " - " + visualName);

        if (GenomeDatabase.getInstance(activity).checkIntegrity()) {
            GenomeDatabase.getInstance(activity).showCorruptDatabase(activity);
        }
    }

    /**
     * Receives the answer logged as 'Popup pathogenic'. True clears the pathogenic lock for this
     * profile and category, enables the filter and starts loading. False leaves the screen.
     */
    @Override
    public void onResult2(boolean result) {
        if (result) {
            AnalyticsTracker.getInstance(activity).logStringEvent("Warning", "Action", "Confirm");
            AnalyticsHelper.getInstance(activity).logSelectContent("Popup pathogenic", "Ok", "");

            String activeProfile = AppPreferences.getUsername(activity);
            AppPreferences.setPathogenicLocked(activity, activeProfile, false, categoryName);
            filterMenuItem.setEnabled(true);

            ProgressDialogHolder.showProgress(A());
            (new LoadItemsThread()).start();

        } else {
            AnalyticsTracker.getInstance(activity).logStringEvent("Warning", "Action", "Dont_confirm");
            activity.onBackPressed();
        }
    }

    /**
     * True clears the pharma lock for the active profile, which takes no category unlike the
     * pathogenic lock, then loads. False leaves the screen.
     */
    @Override
    public void onResult(boolean result) {
        if (result) {
            String activeProfile = AppPreferences.getUsername(activity);
            AppPreferences.setPharmaLocked(activity, activeProfile, false);
            filterMenuItem.setEnabled(true);

            ProgressDialogHolder.showProgress(A());
            (new LoadItemsThread()).start();

        } else {
            activity.onBackPressed();
        }
    }

    // -------------------------------------------------------------------------------------//
    // Auxiliary Functions                                                                  //
    // -------------------------------------------------------------------------------------//

    public String getFilterTypeName() {
        // Any value other than 1 and 2 is reported as 'By group'; onFilterOptionClicked uses the
        // result as an analytics label.
        if (filterType == 1) {
            return "Alphabetical";
        } else if (filterType == 2) {
            return "By Section";
        } else {
            return "By group";
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        // The flag and the saved filter are set before the header check, so a tap on a header also
        // marks the lists for reuse and stores the filter.
        reloadPending = true;

        AppPreferences.setFilter(A(), filterType, filterGroup);

        Bundle selectedEntry = getItemForPosition(pos);

        // If a header is clicked, we return without additional processing.

        if (selectedEntry.containsKey("header_title")) {
            return;
        }

        String itemName = selectedEntry.getString("name");
        String itemGroup = selectedEntry.getString("group");

        Bundle b = new Bundle();

        b.putString("title", itemName);

        // The breadcrumb grows by this screen's visual name, for example 'A' becomes 'A > B'.
        String breadcrumb = this.breadcrumbText + " > " + visualName;
        b.putString("breadcrumb", breadcrumb);

        b.putString("name", itemName);
        b.putString("group", itemGroup);
        b.putString("category_name", categoryName);
        b.putString("category_visual_name", categoryVisualName);

        // The group name is looked up in groupList by id and stays empty if no group matches.
        String groupName = "";
        for (int i = 0; i < groupList.size(); i++) {
            String currentGroupId = groupList.get(i).getString("groupId");
            if (currentGroupId.equals(itemGroup)) {
                groupName = groupList.get(i).getString("groupName");
                break;
            }
        }

        b.putString("group_name", groupName);
        b.putBoolean("from_search", false);

        navigateTo(ScreenNavigator.homeEditor, b);
    }

    /**
     * Runs on LoadItemsThread and rebuilds headerItems and groupedItems for the current
     * filterType. The existing lists are cleared and refilled, and an unknown type leaves both
     * empty.
     */
    public void loadItems() {

        if (headerItems == null) {
            headerItems = new ArrayList<>();
        } else {
            headerItems.clear();
        }

        if (groupedItems == null) {
            groupedItems = new ArrayList<>();
        } else {
            groupedItems.clear();
        }

        // Alphabetical mode merges every group in groupList into one list with no headers, sorted
        // by name ignoring case. This includes the groups that buildFilterOptions would drop.
        if (filterType == 1) {

            // Alphabetical

            List<Bundle> groupItems = new ArrayList<>();

            for (int i = 0; i < groupList.size(); i++) {
                String groupId = groupList.get(i).getString("groupId");
                List<Bundle> groupTraitSummaries = GenomeDatabase.getInstance(A()).getTraitSummaries(groupId);
                groupItems.addAll(groupTraitSummaries);
            }

            Collections.sort(groupItems, (lhs, rhs) -> {
                String x = lhs.getString("name");
                String y = rhs.getString("name");
                return x.compareToIgnoreCase(y);
            });

            groupedItems.add(groupItems);

            hasHeaders = false;

        } else if (filterType == 2) {

            // By Section

            if (filterOptions == null) {
                // Section mode follows filterOptions, so skipped and empty groups get no header.
                // The list is built lazily here and then kept for later loads.
                filterOptions = buildFilterOptions();
            }

            for (int i = 0; i < filterOptions.size(); i++) {

                String groupId = filterOptions.get(i).getString("id");
                String groupTitle = filterOptions.get(i).getString("title");

                Bundle headerBundle = new Bundle();
                headerBundle.putString("header_title", groupTitle);
                headerItems.add(headerBundle);

                List<Bundle> groupTraitSummaries = GenomeDatabase.getInstance(A()).getTraitSummaries(groupId);
                groupedItems.add(groupTraitSummaries);
            }

            hasHeaders = true;

        } else if (filterType == 3) {

            // One Group

            if (filterGroupName == null) {
                // After a restore from preferences the name is unknown, so it is found by matching
                // filterGroup against the option ids. It stays null when no id matches.
                if (filterOptions == null) {
                    filterOptions = buildFilterOptions();
                }
                for (Bundle option : filterOptions) {
                    if (filterGroup.equals(option.getString("id"))) {
                        filterGroupName = option.getString("title");
                        break;
                    }
                }
            }

            List<Bundle> groupTraitSummaries = GenomeDatabase.getInstance(A()).getTraitSummaries(filterGroup);

            Bundle headerBundle = new Bundle();
            headerBundle.putString("header_title", filterGroupName);
            headerItems.add(headerBundle);

            groupedItems.add(groupTraitSummaries);

            hasHeaders = true;
        }
    }

    /**
     * Pairs the i-th name with the i-th id after splitting both strings on ' & '. For example, 'X
     * & Y' with '1 & 2' gives two bundles. The ids string must have at least as many parts as the
     * names string.
     */
    public void splitGroups() {

        groupList = new ArrayList<>();

        String[] names = groupNames.split(" & ");
        String[] ids = groupIds.split(" & ");

        for (int i = 0; i < names.length; i++) {
            String currentGroupName = names[i];
            String currentGroupId = ids[i];
            Bundle b = new Bundle();
            b.putString("groupName", currentGroupName);
            b.putString("groupId", currentGroupId);
            groupList.add(b);
        }
    }

    public void showFilterPanel() {

        // Rebuilt on every opening so the button positions match the list that
        // onFilterOptionClicked indexes.
        filterOptions = buildFilterOptions();

        // Calculate the number of filter buttons that need to be shown
        int numFilterButtons = filterOptions.size() + 2 + 1;

        // The buttons are the two fixed choices, one per filter option, and Cancel.
        for (int i = 0; i < numFilterButtons; i++) {

            TextView filterItem = new TextView(A());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            layoutParams.setMargins(16,8,16,8);
            filterItem.setLayoutParams(layoutParams);
            filterItem.setPadding(16,16,16,16);
            filterItem.setTypeface(FontCache.getMedium(A()));
            float size = F1().getResources().getDimension(R.dimen.FONT_NEWSIZE_LISTFILTER);
            filterItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            filterItem.setTextColor(A().getResources().getColor(R.color.COLOR_DARKGREY));
            filterItem.setGravity(Gravity.CENTER);

            // Only the last button becomes Cancel, with tag 2000 and a grey background; every
            // other button gets 1000 plus its index. For example, 3 options give 6 buttons with
            // tags 1000–1004 and then 2000.
            if ((long) i == numFilterButtons - 1) {
                filterItem.setTag(2000);
                filterItem.setBackground(A().getResources().getDrawable(R.drawable.background_lightgray_roundedsquare));
            } else {
                filterItem.setTag(1000 + i);
                filterItem.setBackground(A().getResources().getDrawable(R.drawable.background_paleblue_roundedsquare));
            }

            // Set button text
            if (i == 0) {
                filterItem.setText(A().getResources().getString(R.string.TXT_FILTER_ALL_ALPHA));

            } else if (i == 1) {
                filterItem.setText(A().getResources().getString(R.string.TXT_FILTER_ALL_SECTIONS));

            } else if ((long) i < numFilterButtons - 1) {

                Bundle filterItemBundle = filterOptions.get(i - 2);
                String filterItemTitle = filterItemBundle.getString("title");
                filterItem.setText(filterItemTitle);

            } else {
                filterItem.setText(A().getResources().getString(R.string.TXT_CANCEL));
            }

            filterContent.addView(filterItem);

            filterItem.setOnClickListener(view -> onFilterOptionClicked(view));
        }

        // Show the filter panel
        filterPanel.setVisibility(View.VISIBLE);
    }

    /**
     * No items are loaded while this popup is up; onResult2 starts the load when it receives true.
     */
    public void showPathogenicWarning() {

        PathogenicPopupFragment pathogenicPopupFragment = new PathogenicPopupFragment();
        pathogenicPopupFragment.Z1(this, 0);
        pathogenicPopupFragment.s2(activity.z(), "");
    }
}
