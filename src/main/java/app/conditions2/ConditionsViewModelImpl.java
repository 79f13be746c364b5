/*
 * Loads one category's conditions and hands them over through LiveData. loadConditions splits the
 * joined group names and ids into groupList, then either publishes an empty result flagged for a
 * warning or starts a load; the accept methods clear the matching lock and load directly.
 * startLoad snapshots groupList, builds a BundleGroups from database queries on a new thread and
 * posts it, with the loading flag, to the main thread. A load started before loadConditions
 * therefore has no groups and yields nothing.
 */
package app.conditions2;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.analytics.Analytics;
import app.analytics.GenomappDatabase;
import app.analytics.Tracker;
import app.category.BundleGroups;
import app.main.AppPreferences;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conditions of one category, loaded off the main thread from the user table: alphabetical
 * (1), by section with one header per group (2) or by relevance (4, highest weight first). The
 * pathogenic and pharmacological consents gate the load.
 */
public class ConditionsViewModelImpl extends AndroidViewModel implements ConditionsViewModel {

    /**
     * The filter codes are 1, 2 and 4; getFilterTypeName labels any code other than 1 or 2 as
     * relevance.
     */
    static final int FILTER_BY_AZ = 1;
    static final int FILTER_BY_SECTION = 2;
    static final int FILTER_BY_RELEVANCE = 4;

    private final MutableLiveData<Bundle> filterArgs = new MutableLiveData<>();
    private final MutableLiveData<Boolean> corruptDatabase = new MutableLiveData<>();
    private final MutableLiveData<BundleGroups> conditionGroups = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;

    private String categoryName = "";
    private boolean isPathogenic;
    /**
     * Starts empty and is replaced, never mutated, by each loadConditions call.
     */
    private List<Bundle> groupList = new ArrayList<>();

    public ConditionsViewModelImpl(Application application) {
        super(application);
        context = application.getApplicationContext();
    }

    @Override
    public MutableLiveData<Bundle> getFilterArgs() {
        return filterArgs;
    }

    @Override
    public MutableLiveData<Boolean> getCorruptDatabaseLiveData() {
        return corruptDatabase;
    }

    @Override
    public MutableLiveData<BundleGroups> getConditionGroups() {
        return conditionGroups;
    }

    @Override
    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loading;
    }

    /**
     * Traits and drugs always open alphabetically; other categories restore the saved filter.
     */
    @Override
    public void loadCategory(String categoryName) {
        Bundle args = new Bundle();
        if (isAlphabeticalOnly(categoryName)) {
            args.putInt("filter_type", FILTER_BY_AZ);
        } else {
            // With no filter_type in the saved bundle, the default is by section (2).
            args.putInt("filter_type", AppPreferences.getFilterBundle(context).getInt("filter_type", FILTER_BY_SECTION));
        }
        filterArgs.setValue(args);
    }

    @Override
    public void setCategory(String categoryName, boolean isPathogenic) {
        this.categoryName = categoryName;
        this.isPathogenic = isPathogenic;
    }

    @Override
    public void checkDatabase(AppCompatActivity activity) {
        corruptDatabase.setValue(GenomappDatabase.getInstance(activity).isDatabaseCorrupt());
    }

    @Override
    public void applyFilter(String categoryName, String visualName, int filterType) {
        // For code 2 the last argument is "By Section"; the first joins the category label and the
        // visual name with " - ".
        Tracker.getInstance(context).logEvent(CategoryHelper.getCategoryLabel(context, categoryName) + " - " + visualName, "Filter", getFilterTypeName(filterType));
        // The load reads the groupList from the last loadConditions; the categoryName passed here
        // only feeds the event label.
        startLoad(filterType);
    }

    @Override
    public void saveFilterType(int filterType) {
        AppPreferences.saveFilter(context, filterType, "");
    }

    /**
     * The pathogenic warning comes before the drug warning; while one applies nothing is loaded.
     */
    @Override
    public void loadConditions(String categoryName, String groupNames, String groupIds, boolean isPathogenic, int filterType) {
        this.categoryName = categoryName;
        this.isPathogenic = isPathogenic;
        // The groups are replaced before any warning check, so a later accept call loads this
        // category's groups.
        groupList = splitGroups(groupNames, groupIds);

        String username = AppPreferences.getUsername(context);
        // The pathogenic lock only applies when the category has at least one pathogenic
        // condition; with a count of 0 it falls through to the drug check and the load.
        if (isPathogenic && AppPreferences.isPathogenicLocked(context, username, categoryName)
                && AppPreferences.getNumPathogenic(context, categoryName) > 0) {
            // The empty result sets the fourth constructor flag, and the drug branch sets the
            // fifth; no thread starts and loading is left unchanged.
            conditionGroups.setValue(new BundleGroups(new ArrayList<>(), new ArrayList<>(), false, true, false));
        } else if (context.getString(R.string.TXT_DRUGS_NAME).equals(categoryName) && AppPreferences.isPharmaLocked(context, username)) {
            conditionGroups.setValue(new BundleGroups(new ArrayList<>(), new ArrayList<>(), false, false, true));
        } else {
            startLoad(filterType);
        }
    }

    @Override
    public void acceptPathogenicWarning(String categoryName, int filterType) {
        Analytics.getInstance(context).logAction("Warning", "Action", "Confirm");
        // The lock is per user and per category, so the next loadConditions for this category
        // skips the warning.
        AppPreferences.setPathogenicLocked(context, AppPreferences.getUsername(context), false, categoryName);
        startLoad(filterType);
    }

    @Override
    public void acceptPharmaWarning(int filterType) {
        // The pharma lock is per user only, with no category.
        AppPreferences.setPharmaLocked(context, AppPreferences.getUsername(context), false);
        startLoad(filterType);
    }

    private void startLoad(final int filterType) {
        // loading goes true at once on the calling thread and back to false in the same
        // main-thread post that delivers the result.
        loading.setValue(true);
        // Captured before the thread starts, so a later loadConditions that replaces groupList
        // does not change the groups this load reads.
        final List<Bundle> groups = groupList;
        new Thread(() -> {
            BundleGroups result = buildGroups(groups, filterType);
            mainHandler.post(() -> {
                conditionGroups.setValue(result);
                loading.setValue(false);
            });
        }).start();
    }

    private BundleGroups buildGroups(List<Bundle> groups, int filterType) {
        GenomappDatabase database = GenomappDatabase.getInstance(context);
        List<Bundle> headers = new ArrayList<>();
        List<List<Bundle>> grouped = new ArrayList<>();
        boolean hasHeaders = false;

        // By section gives one header and one list per kept group, in arrival order; codes 1 and
        // 4, and any other code, put all conditions into one list with no headers.
        if (filterType == FILTER_BY_SECTION) {
            for (Bundle option : buildSectionOptions(database, groups)) {
                Bundle header = new Bundle();
                header.putString("header_title", option.getString("title"));
                headers.add(header);
                grouped.add(database.queryUserTraitsInGroup(option.getString("id")));
            }
            hasHeaders = true;
        } else {
            List<Bundle> all = new ArrayList<>();
            for (Bundle group : groups) {
                all.addAll(database.queryUserTraitsInGroup(group.getString("groupId")));
            }
            if (filterType == FILTER_BY_RELEVANCE) {
                sortByRelevance(all);
            } else {
                sortByName(all);
            }
            grouped.add(all);
        }
        return new BundleGroups(headers, grouped, hasHeaders, false, false);
    }

    /**
     * One section per group, except groups 209-211 and groups without conditions; the recessive
     * groups 202-204 get the "one group" prefix.
     */
    private List<Bundle> buildSectionOptions(GenomappDatabase database, List<Bundle> groups) {
        List<Bundle> options = new ArrayList<>();
        for (Bundle group : groups) {
            String groupId = group.getString("groupId");
            String title = group.getString("groupName");
            // Groups 209, 210 and 211 never get a section; the ids are compared as strings.
            if (groupId.equals("209") || groupId.equals("210") || groupId.equals("211")) {
                continue;
            }
            // A group with no user conditions is dropped, so no header sits over an empty list.
            if (database.queryUserTraitsInGroup(groupId).size() == 0) {
                continue;
            }
            // For "202" the title becomes the one-group text, a space, then the first recessive
            // text; other ids keep the group name passed in.
            switch (groupId) {
                case "202":
                    title = context.getString(R.string.TXT_FILTER_ONE_GROUP) + " " + context.getString(R.string.TXT_GROUP_RECESSIVE_1);
                    break;
                case "203":
                    title = context.getString(R.string.TXT_FILTER_ONE_GROUP) + " " + context.getString(R.string.TXT_GROUP_RECESSIVE_2);
                    break;
                case "204":
                    title = context.getString(R.string.TXT_FILTER_ONE_GROUP) + " " + context.getString(R.string.TXT_GROUP_RECESSIVE_MIX);
                    break;
            }
            Bundle option = new Bundle();
            option.putString("title", title);
            option.putString("id", groupId);
            options.add(option);
        }
        return options;
    }

    private boolean isAlphabeticalOnly(String categoryName) {
        return context.getString(R.string.TXT_TRAITS_NAME).equals(categoryName) || context.getString(R.string.TXT_DRUGS_NAME).equals(categoryName);
    }

    /**
     * Names and ids arrive joined by " & " and are paired by index.
     */
    static List<Bundle> splitGroups(String groupNames, String groupIds) {
        List<Bundle> groups = new ArrayList<>();
        // A null for either string gives no groups, and the load then yields an empty result.
        if (groupNames == null || groupIds == null) {
            return groups;
        }
        String[] names = groupNames.split(" & ");
        String[] ids = groupIds.split(" & ");
        // Pairing stops at the shorter array: names "A & B & C" with ids "1 & 2" give A→1 and B→2,
        // and C is dropped.
        for (int i = 0; i < names.length && i < ids.length; i++) {
            Bundle b = new Bundle();
            b.putString("groupName", names[i]);
            b.putString("groupId", ids[i]);
            groups.add(b);
        }
        return groups;
    }

    static void sortByName(List<Bundle> conditions) {
        // Case is ignored, so "alpha" sorts before "Beta", and "apoe" and "APOE" compare equal.
        Collections.sort(conditions, (lhs, rhs) -> lhs.getString("name").compareToIgnoreCase(rhs.getString("name")));
    }

    static void sortByRelevance(List<Bundle> conditions) {
        Collections.sort(conditions, (lhs, rhs) -> {
            // Comparing rhs to lhs puts higher weights first: weights 5, 3, 5 come out as the two
            // 5s ordered by name, then the 3.
            int byWeight = Integer.compare(rhs.getInt("weight"), lhs.getInt("weight"));
            return byWeight != 0 ? byWeight : lhs.getString("name").compareToIgnoreCase(rhs.getString("name"));
        });
    }

    private static String getFilterTypeName(int filterType) {
        if (filterType == FILTER_BY_AZ) {
            return "Alphabetical";
        } else if (filterType == FILTER_BY_SECTION) {
            return "By Section";
        }
        return "By relevance";
    }
}
