/*
 * Condenses each category's report groups into at most four summaries by type: protective, benign,
 * neutral and pathogenic. These are cached as a JSON array string in the default SharedPreferences
 * under "group_for_" plus the category name. rebuildGroups() drives the write path: it asks
 * ReportGroupBuilder for categories and group counts, runs buildGroupSummaries(), saves through
 * saveGroups() and stores each pathogenic count in AppPreferences. Readers go through
 * loadGroups(), which yields null for a missing or cleared key, or through loadOrRebuildGroups()
 * and countTraits(), which rebuild every category when nothing is cached. The other static helpers
 * map group id strings to SQL id lists, face drawables and risk levels.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.garlelia.genomapp.R;

import app.category.PurchaseManager;

import app.main.AppPreferences;
import app.main.ReportGroupBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportGroups {

    /**
     * METHOD - rebuildGroups
     * DESCRIPTION - Rebuild and save the report groups of every category.
     */

    public static void rebuildGroups(Context context) {

        //Buffers
        List<Bundle> categoryGroupsBuffer = null;
        List<Bundle> groupsBuffer = null;
        String categoryGroupName = null;

        //Get category groups
        categoryGroupsBuffer = ReportGroupBuilder.getCategories(context);

        // An empty category list leaves every cached entry as it was. Each category's name becomes
        // the suffix of its preference key.
        for (int i = 0 ; i <= (categoryGroupsBuffer.size() - 1) ; i++) {

            //Set category name
            categoryGroupName = categoryGroupsBuffer.get(i).getString("name");

            //Get group settings data per category group
            groupsBuffer = ReportGroupBuilder.getGroupsWithCounts(context, categoryGroupName);

            //Build and save list using report groups scheme
            List<Bundle> categoryGroupsList = buildGroupSummaries(context, groupsBuffer, categoryGroupName);
            // Overwrites the cached entry. A category with no summaries is stored as "[]", which
            // loads back as an empty list rather than null.
            saveGroups(context, categoryGroupsList, categoryGroupName);

            //Save pathogenic count in preferences
            int pathogenicNumber = 0;
            // Only the pathogenic bundle from buildGroupSummaries() has is_pathogenic set to true,
            // and it is added at most once, so this loop matches at most one bundle.
            for (Bundle categoryGroupsListBuffer : categoryGroupsList) {
                // A pathogenic summary is added only when its text is non-empty, so a category
                // with no pathogenic groups stores a pathogenic count of 0.
                if (categoryGroupsListBuffer.getBoolean("is_pathogenic")) {
                    pathogenicNumber = categoryGroupsListBuffer.getInt("number");
                }
            }
            AppPreferences.setNumPathogenic(context, pathogenicNumber, categoryGroupName);
        }
    }

    /**
     * METHOD - clearGroupPreferences
     * DESCRIPTION - Clear all group fields.
     */

    public static void clearGroupPreferences(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Map<String,?> keys = sharedPrefs.getAll();

        for (Map.Entry<String,?> entry : keys.entrySet()) {
            // Matches the key text anywhere, not only as a prefix. Entries are set to "" rather
            // than removed. loadGroups() treats "" as no cache, so callers going through
            // loadOrRebuildGroups() or countTraits() rebuild afterwards.
            if (entry.getKey().contains("group_for_")) {
                String groupKey = entry.getKey();
                sharedPrefs.edit().putString(groupKey, "").commit();
            }
        }
    }

    /**
     * METHOD - serializeGroups
     * DESCRIPTION - Converts list to string.
     */

    private static String serializeGroups(List<Bundle> groups) {

        // Writes the JSON array by hand, with JSONObject.quote escaping each string. Key names
        // must match what parseGroups() reads. Example element: {"visual_text":"...", "text":"A &
        // B", "number":7, "new_number":1, "groupIds":"3 & 4", "type":"benign",
        // "is_pathogenic":false}.
        StringBuilder builder = new StringBuilder();

        builder.append("[");

        for (int i = 0; i< groups.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            Bundle report = groups.get(i);

            String visualText = report.getString("visual_text");
            String text = report.getString("text");
            // getInt and getBoolean read absent keys as 0 and false.
            int number = report.getInt("number");
            int newNumber = report.getInt("new_number");
            String groupIds = report.getString("groupIds");
            String type = report.getString("type");
            boolean isPathogenic = report.getBoolean("is_pathogenic");

            builder.append("{");
            builder.append("\"visual_text\":").append(JSONObject.quote(visualText)).append(", ");
            builder.append("\"text\":").append(JSONObject.quote(text)).append(", ");
            builder.append("\"number\":").append(number).append(", ");
            builder.append("\"new_number\":").append(newNumber).append(", ");
            builder.append("\"groupIds\":").append(JSONObject.quote(groupIds)).append(", ");
            builder.append("\"type\":").append(JSONObject.quote(type)).append(", ");
            builder.append("\"is_pathogenic\":").append(isPathogenic);
            builder.append("}");
        }

        builder.append("]");

        return builder.toString();
    }

    /**
     * METHOD - parseGroups
     * DESCRIPTION - Converts list from string.
     */

    private static List<Bundle> parseGroups(String serializedGroups) {

        List<Bundle> groups = new ArrayList<>();

        try {
            // A string that is not a JSON array throws at once and yields an empty list. A later
            // element that lacks any of the seven keys, or has a wrongly typed value, stops
            // parsing and keeps only the elements before it.
            JSONArray jGroups = new JSONArray(serializedGroups);
            for (int i = 0; i < jGroups.length(); i++) {
                JSONObject jReport = jGroups.getJSONObject(i);

                String visualText = jReport.getString("visual_text");
                String text = jReport.getString("text");
                int number = jReport.getInt("number");
                int newNumber = jReport.getInt("new_number");
                String groupIds = jReport.getString("groupIds");
                String type = jReport.getString("type");
                boolean isPathogenic = jReport.getBoolean("is_pathogenic");

                // Holds the same seven fields that buildGroupSummaries() sets, so cached and
                // freshly built summaries can be used in the same way.
                Bundle report = new Bundle();
                report.putString("visual_text", visualText);
                report.putString("text", text);
                report.putInt("number", number);
                report.putInt("new_number", newNumber);
                report.putString("groupIds", groupIds);
                report.putString("type", type);
                report.putBoolean("is_pathogenic", isPathogenic);
                groups.add(report);
            }
        } catch (JSONException ex) {
            //Return the groups parsed so far
        }

        return groups;
    }

    /**
     * METHOD - countTraits
     * DESCRIPTION - Get total count of traits in all groups of the given category.
     */

    public static int countTraits(Context context, String category) {

        //Local declarations
        int allTraitCount = 0;

        //Load groups
        List<Bundle> groupsList = loadGroups(context, category);

        //If saved groups do not exist - force rebuilding and wait to finish it before loading
        if (groupsList == null) {
            // Rebuilds every category, not just this one, then returns what was saved for this
            // category.
            groupsList = loadOrRebuildGroups(context, category);
        }

        //Count all traits from all groups for given category
        for (Bundle groupsListBuffer : groupsList) {
            // Sums the number field of each summary, so benign 7 plus pathogenic 2 gives 9. A
            // cached empty list skips the rebuild above and gives 0.
            allTraitCount += groupsListBuffer.getInt("number");
        }

        return allTraitCount;
    }

    /**
     * METHOD - buildGroupIds
     * DESCRIPTION - Build string with all used id groups.
     */

    public static String buildGroupIds(Context context) {

        //Check what user is logged in
        String currentUser = AppPreferences.getUsername(context);

        //Group ids
        String groupIds = "";

        //Generate report groups
        if (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.diseases")) {
            // Ids 1, 2 and 5 are added only when isPathogenicLocked returns false for the current
            // user and this category name. Ids 3 and 4 are added whenever the product is unlocked.
            // The other lock-checked products follow the same split.
            if (!AppPreferences.isPathogenicLocked(context, currentUser, context.getResources().getString(R.string.TXT_DISEASES_NAME))) {
                groupIds += "\"1\",\"2\",\"5\",";
            }
            // With only this product unlocked and its pathogenic groups locked, the result is
            // "3","4".
            groupIds += "\"3\",\"4\",";
        }
        if (PurchaseManager.isProductUnlocked(context,"com.garlelia.genomapp.finding")) {
            if (!AppPreferences.isPathogenicLocked(context, currentUser, context.getResources().getString(R.string.TXT_FINDINGS_NAME))) {
                groupIds += "\"101\",\"102\",\"104\",";
            }
            groupIds += "\"103\",";
        }
        if (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.blood")) {
            if (!AppPreferences.isPathogenicLocked(context, currentUser, context.getResources().getString(R.string.TXT_BLOODGROUP_NAME))) {
                groupIds += "\"601\",\"602\",\"604\",";
            }
            groupIds += "\"603\",";
        }
        if (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.pharmacological")) {
            // This product adds its single id with no lock check.
            groupIds += "\"501\",";
        }
        if (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.mendelian_inherited")) {
            if (!AppPreferences.isPathogenicLocked(context, currentUser, context.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
                groupIds += "\"201\",\"202\",\"203\",\"204\",\"205\",";
            }
            groupIds += "\"206\",\"207\",\"208\",\"209\",\"210\",\"211\",";
        }
        if (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.traits")) {
            // Appended with no comma. Example: diseases unlocked and not locked, plus
            // pharmacological, gives "1","2","5","3","4","501" once the trailing comma is trimmed.
            groupIds += "\"401\"";
        }

        // The list goes into SQL "IN (...)": no trailing comma; with nothing unlocked it is "".
        return groupIds.endsWith(",") ? groupIds.substring(0, groupIds.length() - 1) : groupIds;

    }

    /**
     * Returns exactly what buildGroupIds() returns.
     */
    public static String getGroupIds(Context context) {

        //Get groups
        String groupIds = buildGroupIds(context);

        //Return all groups as one string
        return groupIds;
    }

    /***********************************
     ****** AUXILIARY METHODS **********
     ***********************************/

    public static List<Bundle> loadOrRebuildGroups(Context context, String category) {

        //Load groups
        List<Bundle> groupsList = loadGroups(context, category);

        //If saved groups do not exist or are empty - force rebuilding and wait to finish it before loading again
        if (groupsList == null || groupsList.size() == 0) {
            // Runs synchronously on the calling thread and rewrites every category's cache. The
            // reload can still be empty if this category produced no summaries.
            ReportGroups.rebuildGroups(context);
            groupsList = ReportGroups.loadGroups(context, category);
        }

        return groupsList;
    }

    /**
     * Maps a group id string to its face or report icon. Ids with no case, such as "5", "104" and
     * "604", fall back to ui_face_normal. Switching on a null string throws NullPointerException,
     * so icon must not be null.
     */
    public static int getFaceDrawable(String icon) {
        switch (icon) {
            case "1":
            case "101":
            case "301":
            case "302":
            case "303":
            case "201":
            case "203":
            case "204":
            case "205":
            case "601":
                return R.drawable.ui_face_bad;
            case "2":
            case "102":
                return R.drawable.ui_face_normalbad;
            case "3":
            case "103":
            case "202":
            case "209":
            case "210":
            case "211":
            case "307":
            case "308":
            case "309":
            case "602":
                return R.drawable.ui_face_ok;
            case "4":
            case "206":
            case "207":
            case "208":
            case "304":
            case "305":
            case "306":
            case "603":
                return R.drawable.ui_face_okok;
            case "401":
                return R.drawable.ui_report_traits;
            case "501":
                return R.drawable.ui_report_drugs;
            default:
                return R.drawable.ui_face_normal;
        }
    }

    public static String getGroupName(Context context, String category, String idGroup) {

        //Local variables
        String groupName = "";

        //Get groups based on type
        List<Bundle> groupsTypeList = ReportGroupBuilder.getGroups(context, category);

        // Scans every group of the category. If several share idGroup the last one wins, and no
        // match leaves the result as "".
        for (Bundle groupsTypeListBuffer : groupsTypeList) {
            String buffName = groupsTypeListBuffer.getString("group_name");
            String buffIdGroup = groupsTypeListBuffer.getString("id_group");
            if (buffIdGroup.equals(idGroup)) {
                groupName = buffName;
            }
        }

        return groupName;
    }

    /**
     * Level 3 covers exactly the ids that getFaceDrawable() draws as ui_face_bad or
     * ui_face_normalbad. Level 2 covers ids 5, 104 and 604. Every other id, including traits 401
     * and drugs 501, gets 1. icon must not be null.
     */
    public static int getRiskLevel(String icon) {
        switch (icon) {
            case "1":
            case "101":
            case "301":
            case "302":
            case "303":
            case "201":
            case "203":
            case "204":
            case "205":
            case "601":
            case "2":
            case "102":
                return 3;
            case "5":
            case "104":
            case "604":
                return 2;
            default:
                return 1;
        }
    }


    /***********************************
     ****** GROUPING SCHEME METHODS ***********
     ***********************************/

    private static List<Bundle> loadGroups(Context context, String category) {
        // Must build the same key as saveGroups() and contain the text that
        // clearGroupPreferences() matches.
        String groupKey = "group_for_" + category;
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String serializedGroups = sharedPrefs.getString(groupKey, "");
        // A missing key and a cleared one both read as "" and return null, which tells callers to
        // rebuild. Any other string is parsed, so unreadable data gives a possibly empty list
        // instead of null.
        if (!serializedGroups.equals("")) {
            return parseGroups(serializedGroups);
        } else {
            return null;
        }
    }

    static List<Bundle> buildGroupSummaries(Context context, List<Bundle> groups, String category) {

        List<Bundle> summaries = new ArrayList<>();
        // Four zeroed accumulators, one per type. Each group is folded into the one named by its
        // type, and groups of any other type are skipped.
        Bundle protectiveSummary = new Bundle();
        protectiveSummary.putString("text", "");
        protectiveSummary.putInt("number", 0);
        protectiveSummary.putInt("new_number", 0);
        protectiveSummary.putString("groupIds", "");
        protectiveSummary.putString("type", "protective");
        protectiveSummary.putBoolean("is_pathogenic", false);

        Bundle beningsSummary = new Bundle();
        beningsSummary.putString("text", "");
        beningsSummary.putInt("number", 0);
        beningsSummary.putInt("new_number", 0);
        beningsSummary.putString("groupIds", "");
        beningsSummary.putString("type", "benign");
        beningsSummary.putBoolean("is_pathogenic", false);

        Bundle normalSummary = new Bundle();
        normalSummary.putString("text", "");
        normalSummary.putInt("number", 0);
        normalSummary.putInt("new_number", 0);
        normalSummary.putString("groupIds", "");
        normalSummary.putString("type", "neutral");
        normalSummary.putBoolean("is_pathogenic", false);

        Bundle pathogenicSummary = new Bundle();
        pathogenicSummary.putString("text", "");
        pathogenicSummary.putInt("number", 0);
        pathogenicSummary.putInt("new_number", 0);
        pathogenicSummary.putString("groupIds", "");
        pathogenicSummary.putString("type", "pathogenic");
        pathogenicSummary.putBoolean("is_pathogenic", true);

        for (Bundle group : groups) {

            String groupName = group.getString("group_name");
            // These counts arrive as strings and must hold decimal integers, since
            // Integer.parseInt throws NumberFormatException otherwise.
            int traitsNumber = Integer.parseInt(group.getString("traits_number"));
            int traitsNewNumber = Integer.parseInt(group.getString("traits_new_number"));
            String groupId = group.getString("id_group");

            String type = group.getString("type");
            // Example: benign groups A (id 3, 2 traits, 1 new) and B (id 4, 5 traits, 0 new) give
            // text "A & B", groupIds "3 & 4", number 7 and new_number 1. A null type throws
            // NullPointerException here.
            switch (type) {
                case "protective":
                    String protectiveText = protectiveSummary.getString("text");
                    protectiveText = joinGroupText(protectiveText, groupName);
                    int protectiveNumber = protectiveSummary.getInt("number");
                    protectiveNumber += traitsNumber;
                    int protectiveNewNumber = protectiveSummary.getInt("new_number");
                    protectiveNewNumber += traitsNewNumber;
                    String protectiveIds = protectiveSummary.getString("groupIds");
                    protectiveIds = joinGroupText(protectiveIds, groupId);
                    protectiveSummary.putString("text", protectiveText);
                    protectiveSummary.putInt("number", protectiveNumber);
                    protectiveSummary.putInt("new_number", protectiveNewNumber);
                    protectiveSummary.putString("groupIds", protectiveIds);
                    break;
                case "benign":
                    String beningsText = beningsSummary.getString("text");
                    beningsText = joinGroupText(beningsText, groupName);
                    int beningsNumber = beningsSummary.getInt("number");
                    beningsNumber += traitsNumber;
                    int beningsNewNumber = beningsSummary.getInt("new_number");
                    beningsNewNumber += traitsNewNumber;
                    String beningsIds = beningsSummary.getString("groupIds");
                    beningsIds = joinGroupText(beningsIds, groupId);
                    beningsSummary.putString("text", beningsText);
                    beningsSummary.putInt("number", beningsNumber);
                    beningsSummary.putInt("new_number", beningsNewNumber);
                    beningsSummary.putString("groupIds", beningsIds);
                    break;
                case "neutral":
                    String normalText = normalSummary.getString("text");
                    normalText = joinGroupText(normalText, groupName);
                    int normalNumber = normalSummary.getInt("number");
                    normalNumber += traitsNumber;
                    int normalNewNumber = normalSummary.getInt("new_number");
                    normalNewNumber += traitsNewNumber;
                    String normalIds = normalSummary.getString("groupIds");
                    normalIds = joinGroupText(normalIds, groupId);
                    normalSummary.putString("text", normalText);
                    normalSummary.putInt("number", normalNumber);
                    normalSummary.putInt("new_number", normalNewNumber);
                    normalSummary.putString("groupIds", normalIds);
                    break;
                case "pathogenic":
                    String pathogenicText = pathogenicSummary.getString("text");
                    pathogenicText = joinGroupText(pathogenicText, groupName);
                    int pathogenicNumber = pathogenicSummary.getInt("number");
                    pathogenicNumber += traitsNumber;
                    int pathogenicNewNumber = pathogenicSummary.getInt("new_number");
                    pathogenicNewNumber += traitsNewNumber;
                    String pathogenicIds = pathogenicSummary.getString("groupIds");
                    pathogenicIds = joinGroupText(pathogenicIds, groupId);
                    pathogenicSummary.putString("text", pathogenicText);
                    pathogenicSummary.putInt("number", pathogenicNumber);
                    pathogenicSummary.putInt("new_number", pathogenicNewNumber);
                    pathogenicSummary.putString("groupIds", pathogenicIds);
                    break;
            }
        }

        // A summary is kept only when its text is non-empty, which means at least one of its
        // groups had a non-empty name; counts alone do not decide this. Output order is fixed:
        // protective, benign, neutral, pathogenic. Only these three categories can return a
        // protective summary.
        if (category.equals((context.getResources().getString(R.string.TXT_DISEASES_NAME))) ||
                category.equals(context.getResources().getString(R.string.TXT_FINDINGS_NAME)) ||
                category.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME))) {
            if (!protectiveSummary.getString("text").equals("")) {
                protectiveSummary.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_PROTECTIVE_TEXT));
                summaries.add(protectiveSummary);
            }
            if (!beningsSummary.getString("text").equals("")) {
                beningsSummary.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_BENINGS_TEXT));
                summaries.add(beningsSummary);
            }
            if (!normalSummary.getString("text").equals("")) {
                // The neutral summary always gets an empty visual_text.
                normalSummary.putString("visual_text", "");
                summaries.add(normalSummary);
            }
            if (!pathogenicSummary.getString("text").equals("")) {
                pathogenicSummary.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_PATHO_TEXT));
                summaries.add(pathogenicSummary);
            }
        } else if (category.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
            if (!beningsSummary.getString("text").equals("")) {
                beningsSummary.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_MENDELIAN_BENINGS_TEXT));
                summaries.add(beningsSummary);
            }
            if (!normalSummary.getString("text").equals("")) {
                normalSummary.putString("visual_text", "");
                summaries.add(normalSummary);
            }
            if (!pathogenicSummary.getString("text").equals("")) {
                pathogenicSummary.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_MENDELIAN_PATHO_TEXT));
                summaries.add(pathogenicSummary);
            }
        } else if (category.equals(context.getResources().getString(R.string.TXT_INHERITED_NAME))) {
            if (!beningsSummary.getString("text").equals("")) {
                beningsSummary.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_INHERITED_BENINGS_TEXT));
                summaries.add(beningsSummary);
            }
            if (!normalSummary.getString("text").equals("")) {
                normalSummary.putString("visual_text", "");
                summaries.add(normalSummary);
            }
            if (!pathogenicSummary.getString("text").equals("")) {
                pathogenicSummary.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_INHERITED_PATHO_TEXT));
                summaries.add(pathogenicSummary);
            }
        } else if (category.equals(context.getResources().getString(R.string.TXT_BLOODGROUP_NAME))) {
            if (!beningsSummary.getString("text").equals("")) {
                beningsSummary.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_BLOODGROUPS_BENINGS_TEXT));
                summaries.add(beningsSummary);
            }
            if (!normalSummary.getString("text").equals("")) {
                normalSummary.putString("visual_text", "");
                summaries.add(normalSummary);
            }
            if (!pathogenicSummary.getString("text").equals("")) {
                pathogenicSummary.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_BLOODGROUPS_PATHO_TEXT));
                summaries.add(pathogenicSummary);
            }
        } else if (category.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME))) {
            if (!beningsSummary.getString("text").equals("")) {
                beningsSummary.putString("visual_text", "");
                summaries.add(beningsSummary);
            }
            if (!normalSummary.getString("text").equals("")) {
                normalSummary.putString("visual_text", "");
                summaries.add(normalSummary);
            }
            if (!pathogenicSummary.getString("text").equals("")) {
                pathogenicSummary.putString("visual_text", "");
                summaries.add(pathogenicSummary);
            }
        }

        return summaries;
    }

    /**
     * Joins with " & " and skips the separator while existing is empty: "" with "A" gives "A",
     * then "A" with "B" gives "A & B". Used for both names and ids.
     */
    private static String joinGroupText(String existing, String addition) {
        String result;
        if (!existing.equals("")) {
            result = existing + " & " + addition;
        } else {
            result = addition;
        }
        return result;
    }

    static void saveGroups(Context context, List<Bundle> groups, String category) {
        String groupKey = "group_for_" + category;
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String serializedGroups = serializeGroups(groups);
        // commit() stores the value before returning, so the loadGroups() call that follows in
        // loadOrRebuildGroups() reads the new array.
        sharedPrefs.edit().putString(groupKey, serializedGroups).commit();
    }
}
