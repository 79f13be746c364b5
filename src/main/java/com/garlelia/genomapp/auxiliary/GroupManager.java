/*
 * Builds, caches and reads summaries of result groups per category, storing each category's list
 * as a JSON string in the default SharedPreferences under "group_for_" plus the category name.
 * refreshGroups takes the categories from GroupBundles, folds each category's group rows into up
 * to four summaries by type with buildGroupSummaries, saves them with saveGroups and records the
 * pathogenic count in AppPreferences. getGroups reads that cache through loadGroups and
 * parseGroups and rebuilds every category when the stored list is missing or empty;
 * clearGroupPreferences blanks the keys so the next getGroups rebuilds. getEnabledGroupIds and
 * getGroupIconResId work from group ids, for unlocked products and icons.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.GroupBundles;
import com.garlelia.genomapp.model.ProductManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupManager {

	// Rebuilds and stores the group summaries of every category
	public static void refreshGroups(Context context) {
		List<Bundle> menuItems = GroupBundles.getSideMenuItems(context);
		// Category names come from the side menu bundles' "name" values, the same strings
		// buildGroupSummaries compares with resource names to pick headings.
		for (Bundle b : menuItems) {
			String category = b.getString("name");
			// The rows must hold the keys buildGroupSummaries reads, with traits_number and
			// traits_new_number as numeric strings.
			List<Bundle> groups = GroupBundles.getGroupsWithCounts(context, category);
			List<Bundle> summaries = buildGroupSummaries(context, groups, category);
			saveGroups(context, summaries, category);
			// store the number of pathogenic entries of this category
			int numberOfPathogenic = 0;
			for (Bundle g : summaries) {
				// Only the pathogenic summary has is_pathogenic set, so there is at most one match
				// per category. When a category has no pathogenic groups, the count is stored
				// as 0.
				if (g.getBoolean("is_pathogenic")) {
					numberOfPathogenic = g.getInt("number");
				}
			}
			AppPreferences.setNumPathogenic(context, numberOfPathogenic, category);
		}
	}

	/**
	 * Matches any key containing "group_for_" and writes an empty string instead of removing it;
	 * loadGroups reads "" as no cache, so the next getGroups call rebuilds all categories. Each
	 * key is committed separately and synchronously.
	 */
	public static void clearGroupPreferences(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		Map<String, ?> values = preferences.getAll();

		for(String key : values.keySet()) {
			if (key.contains("group_for_")) {
				preferences.edit().putString(key, "").commit();
			}
		}

	}

	/**
	 * Writes the same seven keys parseGroups reads, as a JSON array of objects in list order; an
	 * empty list gives "[]".
	 */
	private static String serializeGroups(List<Bundle> groups) {
		StringBuilder result = new StringBuilder();
		result.append("[");
		for (int i = 0; i < groups.size(); i++) {
			if (i > 0) {
				result.append(",");
			}

			String visual_text = groups.get(i).getString("visual_text");
			String text = groups.get(i).getString("text");
			int number = groups.get(i).getInt("number");
			int newNumber = groups.get(i).getInt("new_number");
			String groupIds = groups.get(i).getString("groupIds");
			String type = groups.get(i).getString("type");
			boolean is_pathogenic = groups.get(i).getBoolean("is_pathogenic");

			result.append("{\"visual_text\":\"").append(visual_text).append("\", ");
			result.append("\"text\":\"").append(text).append("\", ");
			result.append("\"number\":").append(number).append(", ");
			result.append("\"new_number\":").append(newNumber).append(", ");
			result.append("\"groupIds\":\"").append(groupIds).append("\", ");
			result.append("\"type\":\"").append(type).append("\", ");
			result.append("\"is_pathogenic\":").append(is_pathogenic).append("}");
		}
		result.append("]");
		return result.toString();
	}

	/**
	 * A JSONException is swallowed: objects parsed before the failing one are kept, and text that
	 * is not a JSON array gives an empty list.
	 */
	private static List<Bundle> parseGroups(String serializedGroups) {
		List<Bundle> result = new ArrayList<Bundle>();
		String visual_text;
		String text;
		int number;
		int newNumber;
		String groupIds;
		String type;
		boolean is_pathogenic;
		Bundle data;
		try {
			JSONArray arr = new JSONArray(serializedGroups);
			for (int i = 0; i < arr.length(); i++){
				JSONObject obj = arr.getJSONObject(i);
				visual_text = obj.getString("visual_text");
				text = obj.getString("text");
				number = obj.getInt("number");
				newNumber = obj.getInt("new_number");
				groupIds = obj.getString("groupIds");
				type = obj.getString("type");
				is_pathogenic = obj.getBoolean("is_pathogenic");

				data = new Bundle();
				data.putString("visual_text", visual_text);
				data.putString("text", text);
				data.putInt("number", number);
				data.putInt("new_number", newNumber);
				data.putString("groupIds", groupIds);
				data.putString("type", type);
				data.putBoolean("is_pathogenic", is_pathogenic);

				result.add(data);
			}
		} catch (JSONException e) {
		}
		return result;
	}

	/**
	 * Gives the same result as getEnabledGroupIds.
	 */
	public static String getGroupIds(Context context) {
		return getEnabledGroupIds(context);
	}

	/**
	 * Builds a list of quoted ids, each followed by a comma except "401", from the products the
	 * user has unlocked. For the diseases, findings, blood group and Mendelian products, the ids
	 * inside the inner check are added only when getPathogenicLocked is false for that category
	 * name and the current username; the others are added whenever the product is unlocked.
	 * Example: with only diseases unlocked and not locked the result is "1","2","5","3","4", with
	 * the trailing comma; with nothing unlocked it is the empty string.
	 */
	public static String getEnabledGroupIds(Context context) {
		String result = "";
		String username = AppPreferences.getUsername(context);

		if (ProductManager.isUnlocked(context, "com.garlelia.genomapp.diseases")) {
			if (!AppPreferences.getPathogenicLocked(context, username, context.getResources().getString(R.string.TXT_DISEASES_NAME))) {
				result += "\"1\",";
				result += "\"2\",";
				result += "\"5\",";
			}
			result += "\"3\",";
			result += "\"4\",";
		}
		if (ProductManager.isUnlocked(context, "com.garlelia.genomapp.finding")) {
			if (!AppPreferences.getPathogenicLocked(context, username, context.getResources().getString(R.string.TXT_FINDINGS_NAME))) {
				result += "\"101\",";
				result += "\"102\",";
				result += "\"104\",";
			}
			result += "\"103\",";
		}
		if (ProductManager.isUnlocked(context, "com.garlelia.genomapp.blood")) {
			if (!AppPreferences.getPathogenicLocked(context, username, context.getResources().getString(R.string.TXT_BLOODGROUP_NAME))) {
				result += "\"601\",";
				result += "\"602\",";
				result += "\"604\",";
			}
			result += "\"603\",";
		}
		if (ProductManager.isUnlocked(context, "com.garlelia.genomapp.pharmacological")) {
			result += "\"501\",";
		}
		if (ProductManager.isUnlocked(context, "com.garlelia.genomapp.mendelian_inherited")) {
			if (!AppPreferences.getPathogenicLocked(context, username, context.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
				result += "\"201\",";
				result += "\"202\",";
				result += "\"203\",";
				result += "\"204\",";
				result += "\"205\",";
			}
			result += "\"206\",";
			result += "\"207\",";
			result += "\"208\",";
			result += "\"209\",";
			result += "\"210\",";
			result += "\"211\",";
		}
		if (ProductManager.isUnlocked(context, "com.garlelia.genomapp.traits")) {
			result += "\"401\"";
		}
		return result;
	}

	/**
	 * Rebuilds all categories at most once per call. Afterwards it can still return null, for a
	 * category refreshGroups never saved, or an empty list, for a category whose rows produced no
	 * summaries; that list is stored as "[]", so such a category rebuilds again on every call.
	 */
	public static List<Bundle> getGroups(Context context, String category) {
		List<Bundle> result = loadGroups(context, category);
		if (result == null || result.size() == 0) {
			refreshGroups(context);
			result = loadGroups(context, category);
		}
		return result;
	}

	/**
	 * Ids with the same icon are grouped across the numbering blocks; any id not listed falls to
	 * sample_icon.
	 */
	public static int getGroupIconResId(String groupId) {
		int resId;
		switch (groupId) {
			case "2":
			case "102":
			case "702":
				resId = R.drawable.sign_benigns;
				break;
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
			case "703":
				resId = R.drawable.sign_recesives;
				break;
			case "4":
			case "206":
			case "207":
			case "208":
			case "304":
			case "305":
			case "306":
			case "603":
			case "704":
				resId = R.drawable.sign_poligens;
				break;
			case "5":
			case "104":
			case "604":
			case "705":
				resId = R.drawable.sign_benign_and_recessives;
				break;
			case "1":
			case "101":
			case "201":
			case "203":
			case "204":
			case "205":
			case "301":
			case "302":
			case "303":
			case "601":
			case "701":
				resId = R.drawable.sign_dominants;
				break;
			case "501":
				resId = R.drawable.drug_image;
				break;
			case "401":
				resId = R.drawable.traits_image;
				break;
			default:
				resId = R.drawable.sample_icon;
				break;

		}
		return resId;
	}
	//////////////////////
	// Helper Functions //
	//////////////////////
	private static List<Bundle> loadGroups(Context context, String category) {
		List<Bundle> result;
		String key = "group_for_" + category;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String serializedGroups = prefs.getString(key, "");
		if (!serializedGroups.equals("")) {
			result = parseGroups(serializedGroups);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Sums rows of the same type into one summary: names and ids are joined with " & " and both
	 * counts are added. Example: benign rows "A" (id "2", 3 traits) and "B" (id "5", 1 trait) give
	 * text "A & B", groupIds "2 & 5" and number 4.
	 */
	static List<Bundle> buildGroupSummaries(Context context, List<Bundle> groups, String category) {
		List<Bundle> result = new ArrayList<Bundle>();

		Bundle protective = new Bundle();
		protective.putString("text", "");
		protective.putInt("number", 0);
		protective.putInt("new_number", 0);
		protective.putString("groupIds", "");
		protective.putString("type", "protective");
		protective.putBoolean("is_pathogenic", false);

		Bundle benigns = new Bundle();
		benigns.putString("text", "");
		benigns.putInt("number", 0);
		benigns.putInt("new_number", 0);
		benigns.putString("groupIds", "");
		benigns.putString("type", "benign");
		benigns.putBoolean("is_pathogenic", false);

		Bundle neutral = new Bundle();
		neutral.putString("text", "");
		neutral.putInt("number", 0);
		neutral.putInt("new_number", 0);
		neutral.putString("groupIds", "");
		neutral.putString("type", "neutral");
		neutral.putBoolean("is_pathogenic", false);

		Bundle pathogenic = new Bundle();
		pathogenic.putString("text", "");
		pathogenic.putInt("number", 0);
		pathogenic.putInt("new_number", 0);
		pathogenic.putString("groupIds", "");
		pathogenic.putString("type", "pathogenic");
		pathogenic.putBoolean("is_pathogenic", true);


		String visual_text;
		String text;
		int number;
		int newNumber;
		String groupIds;
		String type;

		Bundle temp;

		for (Bundle group : groups) {
			//  Read data and save in variables
			visual_text = group.getString("group_name");
			// Counts arrive as strings and are parsed here; a non-numeric value throws
			// NumberFormatException out of this method.
			number = Integer.parseInt(group.getString("traits_number"));
			newNumber = Integer.parseInt(group.getString("traits_new_number"));
			groupIds = group.getString("id_group");
			type = group.getString("type");

			switch (type) {
				case "protective":
					temp = protective;
					break;
				case "benign":
					temp = benigns;
					break;
				case "neutral":
					temp = neutral;
					break;
				case "pathogenic":
					temp = pathogenic;
					break;
				default:
					// unknown types are skipped
					continue;
			}

			text = joinIds(temp.getString("text"), visual_text);
			number += temp.getInt("number");
			newNumber += temp.getInt("new_number");
			groupIds = joinIds(temp.getString("groupIds"), groupIds);

			temp.putString("text", text);
			temp.putInt("number", number);
			temp.putInt("new_number", newNumber);
			temp.putString("groupIds", groupIds);
		}

		// The category name, compared with string resources, decides which summaries are kept and
		// their headings; only diseases, findings and traits keep the protective summary, and a
		// category matching no branch yields an empty list. Output order is protective, benign,
		// neutral, pathogenic, and a summary is kept only when at least one row of its type added
		// a name to its text.
		if (
				category.equals(context.getResources().getString(R.string.TXT_DISEASES_NAME)) ||
						category.equals(context.getResources().getString(R.string.TXT_FINDINGS_NAME)) ||
						category.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME))
				) {
			if (!protective.getString("text").equals("")) {
				protective.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_PROTECTIVE_TEXT));
				result.add(protective);
			}
			if (!benigns.getString("text").equals("")) {
				benigns.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_BENINGS_TEXT));
				result.add(benigns);
			}
			if (!neutral.getString("text").equals("")) {
				// The neutral summary gets an empty heading in every category.
				neutral.putString("visual_text", "");
				result.add(neutral);
			}
			if (!pathogenic.getString("text").equals("")) {
				pathogenic.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_PATHO_TEXT));
				result.add(pathogenic);
			}

		} else if (category.equals(context.getResources().getString(R.string.TXT_BLOODGROUP_NAME))) {
			if (!benigns.getString("text").equals("")) {
				benigns.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_BLOODGROUPS_BENINGS_TEXT));
				result.add(benigns);
			}
			if (!neutral.getString("text").equals("")) {
				neutral.putString("visual_text", "");
				result.add(neutral);
			}
			if (!pathogenic.getString("text").equals("")) {
				pathogenic.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_BLOODGROUPS_PATHO_TEXT));
				result.add(pathogenic);
			}

		} else if (category.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME))){
			if (!benigns.getString("text").equals("")) {
				benigns.putString("visual_text", "");
				result.add(benigns);
			}
			if (!neutral.getString("text").equals("")) {
				neutral.putString("visual_text", "");
				result.add(neutral);
			}
			if (!pathogenic.getString("text").equals("")) {
				pathogenic.putString("visual_text", "");
				result.add(pathogenic);
			}

		} else if (category.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
			if (!benigns.getString("text").equals("")) {
				benigns.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_MENDELIAN_BENINGS_TEXT));
				result.add(benigns);
			}
			if (!neutral.getString("text").equals("")) {
				neutral.putString("visual_text", "");
				result.add(neutral);
			}
			if (!pathogenic.getString("text").equals("")) {
				pathogenic.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_MENDELIAN_PATHO_TEXT));
				result.add(pathogenic);
			}

		} else if (category.equals(context.getResources().getString(R.string.TXT_INHERITED_NAME))) {
			if (!benigns.getString("text").equals("")) {
				benigns.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_INHERITED_BENINGS_TEXT));
				result.add(benigns);
			}
			if (!neutral.getString("text").equals("")) {
				neutral.putString("visual_text", "");
				result.add(neutral);
			}
			if (!pathogenic.getString("text").equals("")) {
				pathogenic.putString("visual_text", context.getResources().getString(R.string.TXT_GROUPS_INHERITED_PATHO_TEXT));
				result.add(pathogenic);
			}

		}

		return result;
	}

	/**
	 * Example: joinIds("", "A") is "A", and joinIds("A", "B") is "A & B".
	 */
	private static String joinIds(String set, String add) {
		return (set.equals("")) ? (add) : (set + " & " + add);
	}

	/**
	 * commit writes synchronously, so a loadGroups call right after sees the new list.
	 */
	static void saveGroups(Context context, List<Bundle> groups, String category) {
		String key = "group_for_" + category;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putString(key, serializeGroups(groups)).commit();
	}
}
