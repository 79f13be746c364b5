/*
 * Builds lists of Android Bundle objects that describe the groups under each category and the
 * entries of a side menu. The category is picked by comparing the caller's string to localized
 * resource strings, and each match yields a fixed, ordered set of group ids, display names and
 * type tags. getGroupsWithCounts adds two count strings per group, queried from GenomeDatabase
 * before any bundle is built. getGroups returns the same ids, names and tags without any database
 * access. Each side-menu entry's "name" is one of those category strings, so it can be passed back
 * as the category argument to either group method.
 */
package com.garlelia.genomapp.data;

import android.content.Context;
import android.os.Bundle;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.backend.GenomeDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factory methods and no state, so each call builds new bundles and lists that
 * the caller owns.
 */
public class GroupBundles {
	/**
	 * Returns one bundle per group of the given category, in ascending id order, with keys
	 * id_group, group_name, traits_number, traits_new_number and type; an unmatched category gives
	 * an empty list and a null category throws NullPointerException at the first equals call.
	 */
	public static List<Bundle> getGroupsWithCounts(Context context, String category) {
		List<Bundle> groups = new ArrayList<Bundle>();

		// Categories are matched with exact, case-sensitive String.equals against resource
		// strings, so the caller must pass the same resource text, for example a side-menu
		// bundle's "name", not the sidemenu_key value such as "diseases".
		if (category.equals(context.getResources().getString(R.string.TXT_DISEASES_NAME))) {
			// All counts for the category are fetched before any bundle is made; each call gets
			// the instance again and passes the group id as a string, and the returned string is
			// stored unchanged, with no parsing, under traits_number.
			String group1 = GenomeDatabase.getInstance(context).countUserConditions("1");
			String group2 = GenomeDatabase.getInstance(context).countUserConditions("2");
			String group3 = GenomeDatabase.getInstance(context).countUserConditions("3");
			String group4 = GenomeDatabase.getInstance(context).countUserConditions("4");
			String group5 = GenomeDatabase.getInstance(context).countUserConditions("5");

			// The second count per group goes to traits_new_number, so this category makes ten
			// database calls in total, two for each of its five ids, 1 to 5.
			String group1n = GenomeDatabase.getInstance(context).countNewConditions("1");
			String group2n = GenomeDatabase.getInstance(context).countNewConditions("2");
			String group3n = GenomeDatabase.getInstance(context).countNewConditions("3");
			String group4n = GenomeDatabase.getInstance(context).countNewConditions("4");
			String group5n = GenomeDatabase.getInstance(context).countNewConditions("5");

			// Each group bundle uses the same five keys; id_group holds the same id string that
			// was passed to both count queries, which keeps a bundle's counts tied to its id.
			Bundle dis1 = new Bundle();
			dis1.putString("id_group", "1");
			dis1.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_PATHOGENIC));
			dis1.putString("traits_number", group1);
			dis1.putString("traits_new_number", group1n);
			// The type tag is one of the literal strings pathogenic, benign, protective or neutral
			// across this class; it is set independently of group_name, so two groups can share a
			// name and differ in type.
			dis1.putString("type", "pathogenic");
			groups.add(dis1);

			Bundle dis2 = new Bundle();
			dis2.putString("id_group", "2");
			dis2.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_LIKELY_PATHOGENIC));
			dis2.putString("traits_number", group2);
			dis2.putString("traits_new_number", group2n);
			dis2.putString("type", "pathogenic");
			groups.add(dis2);

			Bundle dis3 = new Bundle();
			dis3.putString("id_group", "3");
			dis3.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
			dis3.putString("traits_number", group3);
			dis3.putString("traits_new_number", group3n);
			dis3.putString("type", "benign");
			groups.add(dis3);

			Bundle dis4 = new Bundle();
			dis4.putString("id_group", "4");
			dis4.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_PROTECTIVE));
			dis4.putString("traits_number", group4);
			dis4.putString("traits_new_number", group4n);
			dis4.putString("type", "protective");
			groups.add(dis4);

			// The fifth group takes its name from TXT_GROUP_RISK_FACTOR, yet its type is
			// pathogenic, the same tag as groups 1 and 2.
			Bundle dis5 = new Bundle();
			dis5.putString("id_group", "5");
			dis5.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RISK_FACTOR));
			dis5.putString("traits_number", group5);
			dis5.putString("traits_new_number", group5n);
			dis5.putString("type", "pathogenic");
			groups.add(dis5);

		} else if (category.equals(context.getResources().getString(R.string.TXT_FINDINGS_NAME))) {
			String group1 = GenomeDatabase.getInstance(context).countUserConditions("101");
			String group2 = GenomeDatabase.getInstance(context).countUserConditions("102");
			String group3 = GenomeDatabase.getInstance(context).countUserConditions("103");
			String group4 = GenomeDatabase.getInstance(context).countUserConditions("104");

			String group1n = GenomeDatabase.getInstance(context).countNewConditions("101");
			String group2n = GenomeDatabase.getInstance(context).countNewConditions("102");
			String group3n = GenomeDatabase.getInstance(context).countNewConditions("103");
			String group4n = GenomeDatabase.getInstance(context).countNewConditions("104");

			// Names and tags follow the first branch in order, but ids begin at 101, so for
			// example the pathogenic group is 101 here and 1 under the diseases category.
			Bundle dis1 = new Bundle();
			dis1.putString("id_group", "101");
			dis1.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_PATHOGENIC));
			dis1.putString("traits_number", group1);
			dis1.putString("traits_new_number", group1n);
			dis1.putString("type", "pathogenic");
			groups.add(dis1);

			Bundle dis2 = new Bundle();
			dis2.putString("id_group", "102");
			dis2.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_LIKELY_PATHOGENIC));
			dis2.putString("traits_number", group2);
			dis2.putString("traits_new_number", group2n);
			dis2.putString("type", "pathogenic");
			groups.add(dis2);

			Bundle dis3 = new Bundle();
			dis3.putString("id_group", "103");
			dis3.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
			dis3.putString("traits_number", group3);
			dis3.putString("traits_new_number", group3n);
			dis3.putString("type", "benign");
			groups.add(dis3);

			Bundle dis4 = new Bundle();
			dis4.putString("id_group", "104");
			dis4.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RISK_FACTOR));
			dis4.putString("traits_number", group4);
			dis4.putString("traits_new_number", group4n);
			dis4.putString("type", "pathogenic");
			groups.add(dis4);

		} else if (category.equals(context.getResources().getString(R.string.TXT_BLOODGROUP_NAME))) {
			String group1 = GenomeDatabase.getInstance(context).countUserConditions("601");
			String group2 = GenomeDatabase.getInstance(context).countUserConditions("602");
			String group3 = GenomeDatabase.getInstance(context).countUserConditions("603");
			String group4 = GenomeDatabase.getInstance(context).countUserConditions("604");

			String group1n = GenomeDatabase.getInstance(context).countNewConditions("601");
			String group2n = GenomeDatabase.getInstance(context).countNewConditions("602");
			String group3n = GenomeDatabase.getInstance(context).countNewConditions("603");
			String group4n = GenomeDatabase.getInstance(context).countNewConditions("604");

			// Group names and types here are taken as written; 602 and 603 share a name but carry
			// different type tags, pathogenic and benign.
			Bundle dis1 = new Bundle();
			dis1.putString("id_group", "601");
			dis1.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_PATHOGENIC));
			dis1.putString("traits_number", group1);
			dis1.putString("traits_new_number", group1n);
			dis1.putString("type", "pathogenic");
			groups.add(dis1);

			Bundle dis2 = new Bundle();
			dis2.putString("id_group", "602");
			dis2.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
			dis2.putString("traits_number", group2);
			dis2.putString("traits_new_number", group2n);
			dis2.putString("type", "pathogenic");
			groups.add(dis2);

			Bundle dis3 = new Bundle();
			dis3.putString("id_group", "603");
			dis3.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
			dis3.putString("traits_number", group3);
			dis3.putString("traits_new_number", group3n);
			dis3.putString("type", "benign");
			groups.add(dis3);

			Bundle dis4 = new Bundle();
			dis4.putString("id_group", "604");
			dis4.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RISK_FACTOR));
			dis4.putString("traits_number", group4);
			dis4.putString("traits_new_number", group4n);
			dis4.putString("type", "pathogenic");
			groups.add(dis4);

		} else if (category.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME))) {
			String group1 = GenomeDatabase.getInstance(context).countUserConditions("401");
			String group1n = GenomeDatabase.getInstance(context).countNewConditions("401");

			// Tagged neutral, a tag used only by this group and group 501.
			Bundle dis1 = new Bundle();
			dis1.putString("id_group", "401");
			dis1.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_TRAIT));
			dis1.putString("traits_number", group1);
			dis1.putString("traits_new_number", group1n);
			dis1.putString("type", "neutral");
			groups.add(dis1);

		} else if (category.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME))) {
			String group1 = GenomeDatabase.getInstance(context).countUserConditions("501");
			String group1n = GenomeDatabase.getInstance(context).countNewConditions("501");

			Bundle dis1 = new Bundle();
			dis1.putString("id_group", "501");
			dis1.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_PHARMACOLOGICAL_RESPONSE));
			dis1.putString("traits_number", group1);
			dis1.putString("traits_new_number", group1n);
			dis1.putString("type", "neutral");
			groups.add(dis1);

		} else if (category.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
			String group1 = GenomeDatabase.getInstance(context).countUserConditions("201");
			String group2 = GenomeDatabase.getInstance(context).countUserConditions("202");
			String group3 = GenomeDatabase.getInstance(context).countUserConditions("203");
			String group4 = GenomeDatabase.getInstance(context).countUserConditions("204");
			String group5 = GenomeDatabase.getInstance(context).countUserConditions("205");
			String group6 = GenomeDatabase.getInstance(context).countUserConditions("206");
			String group7 = GenomeDatabase.getInstance(context).countUserConditions("207");
			String group8 = GenomeDatabase.getInstance(context).countUserConditions("208");
			String group9 = GenomeDatabase.getInstance(context).countUserConditions("209");
			String group10 = GenomeDatabase.getInstance(context).countUserConditions("210");
			String group11 = GenomeDatabase.getInstance(context).countUserConditions("211");

			String group1n = GenomeDatabase.getInstance(context).countNewConditions("201");
			String group2n = GenomeDatabase.getInstance(context).countNewConditions("202");
			String group3n = GenomeDatabase.getInstance(context).countNewConditions("203");
			String group4n = GenomeDatabase.getInstance(context).countNewConditions("204");
			String group5n = GenomeDatabase.getInstance(context).countNewConditions("205");
			String group6n = GenomeDatabase.getInstance(context).countNewConditions("206");
			String group7n = GenomeDatabase.getInstance(context).countNewConditions("207");
			String group8n = GenomeDatabase.getInstance(context).countNewConditions("208");
			String group9n = GenomeDatabase.getInstance(context).countNewConditions("209");
			String group10n = GenomeDatabase.getInstance(context).countNewConditions("210");
			String group11n = GenomeDatabase.getInstance(context).countNewConditions("211");

			// Ids 201 to 205 are tagged pathogenic and 206 to 211 benign; the name resources
			// repeat, so for example 202, 203 and 204 all show the same TXT_GROUP_RECESSIVE text
			// and only id_group tells them apart.
			Bundle dis1 = new Bundle();
			dis1.putString("id_group", "201");
			dis1.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_DOMINANT));
			dis1.putString("traits_number", group1);
			dis1.putString("traits_new_number", group1n);
			dis1.putString("type", "pathogenic");
			groups.add(dis1);

			Bundle dis2 = new Bundle();
			dis2.putString("id_group", "202");
			dis2.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis2.putString("traits_number", group2);
			dis2.putString("traits_new_number", group2n);
			dis2.putString("type", "pathogenic");
			groups.add(dis2);

			Bundle dis3 = new Bundle();
			dis3.putString("id_group", "203");
			dis3.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis3.putString("traits_number", group3);
			dis3.putString("traits_new_number", group3n);
			dis3.putString("type", "pathogenic");
			groups.add(dis3);

			Bundle dis4 = new Bundle();
			dis4.putString("id_group", "204");
			dis4.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis4.putString("traits_number", group4);
			dis4.putString("traits_new_number", group4n);
			dis4.putString("type", "pathogenic");
			groups.add(dis4);

			Bundle dis5 = new Bundle();
			dis5.putString("id_group", "205");
			dis5.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_XLINKED));
			dis5.putString("traits_number", group5);
			dis5.putString("traits_new_number", group5n);
			dis5.putString("type", "pathogenic");
			groups.add(dis5);

			// From here on the benign groups cycle through dominant, recessive and X-linked names:
			// 206, 209 dominant; 207, 210 recessive; 208, 211 X-linked.
			Bundle dis6 = new Bundle();
			dis6.putString("id_group", "206");
			dis6.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_DOMINANT));
			dis6.putString("traits_number", group6);
			dis6.putString("traits_new_number", group6n);
			dis6.putString("type", "benign");
			groups.add(dis6);

			Bundle dis7 = new Bundle();
			dis7.putString("id_group", "207");
			dis7.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis7.putString("traits_number", group7);
			dis7.putString("traits_new_number", group7n);
			dis7.putString("type", "benign");
			groups.add(dis7);

			Bundle dis8 = new Bundle();
			dis8.putString("id_group", "208");
			dis8.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_XLINKED));
			dis8.putString("traits_number", group8);
			dis8.putString("traits_new_number", group8n);
			dis8.putString("type", "benign");
			groups.add(dis8);

			Bundle dis9 = new Bundle();
			dis9.putString("id_group", "209");
			dis9.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_DOMINANT));
			dis9.putString("traits_number", group9);
			dis9.putString("traits_new_number", group9n);
			dis9.putString("type", "benign");
			groups.add(dis9);

			Bundle dis10 = new Bundle();
			dis10.putString("id_group", "210");
			dis10.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis10.putString("traits_number", group10);
			dis10.putString("traits_new_number", group10n);
			dis10.putString("type", "benign");
			groups.add(dis10);

			Bundle dis11 = new Bundle();
			dis11.putString("id_group", "211");
			dis11.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_XLINKED));
			dis11.putString("traits_number", group11);
			dis11.putString("traits_new_number", group11n);
			dis11.putString("type", "benign");
			groups.add(dis11);

		} else if (category.equals(context.getResources().getString(R.string.TXT_INHERITED_NAME))) {
			String group1 = GenomeDatabase.getInstance(context).countUserConditions("301");
			String group2 = GenomeDatabase.getInstance(context).countUserConditions("302");
			String group3 = GenomeDatabase.getInstance(context).countUserConditions("303");
			String group4 = GenomeDatabase.getInstance(context).countUserConditions("304");
			String group5 = GenomeDatabase.getInstance(context).countUserConditions("305");
			String group6 = GenomeDatabase.getInstance(context).countUserConditions("306");
			String group7 = GenomeDatabase.getInstance(context).countUserConditions("307");
			String group8 = GenomeDatabase.getInstance(context).countUserConditions("308");
			String group9 = GenomeDatabase.getInstance(context).countUserConditions("309");

			String group1n = GenomeDatabase.getInstance(context).countNewConditions("301");
			String group2n = GenomeDatabase.getInstance(context).countNewConditions("302");
			String group3n = GenomeDatabase.getInstance(context).countNewConditions("303");
			String group4n = GenomeDatabase.getInstance(context).countNewConditions("304");
			String group5n = GenomeDatabase.getInstance(context).countNewConditions("305");
			String group6n = GenomeDatabase.getInstance(context).countNewConditions("306");
			String group7n = GenomeDatabase.getInstance(context).countNewConditions("307");
			String group8n = GenomeDatabase.getInstance(context).countNewConditions("308");
			String group9n = GenomeDatabase.getInstance(context).countNewConditions("309");

			// Ids 301 to 303 are pathogenic as dominant, recessive, X-linked, and 304 to 309
			// repeat that cycle twice with the benign tag.
			Bundle dis1 = new Bundle();
			dis1.putString("id_group", "301");
			dis1.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_DOMINANT));
			dis1.putString("traits_number", group1);
			dis1.putString("traits_new_number", group1n);
			dis1.putString("type", "pathogenic");
			groups.add(dis1);

			Bundle dis2 = new Bundle();
			dis2.putString("id_group", "302");
			dis2.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis2.putString("traits_number", group2);
			dis2.putString("traits_new_number", group2n);
			dis2.putString("type", "pathogenic");
			groups.add(dis2);

			Bundle dis3 = new Bundle();
			dis3.putString("id_group", "303");
			dis3.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_XLINKED));
			dis3.putString("traits_number", group3);
			dis3.putString("traits_new_number", group3n);
			dis3.putString("type", "pathogenic");
			groups.add(dis3);

			Bundle dis4 = new Bundle();
			dis4.putString("id_group", "304");
			dis4.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_DOMINANT));
			dis4.putString("traits_number", group4);
			dis4.putString("traits_new_number", group4n);
			dis4.putString("type", "benign");
			groups.add(dis4);

			Bundle dis5 = new Bundle();
			dis5.putString("id_group", "305");
			dis5.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis5.putString("traits_number", group5);
			dis5.putString("traits_new_number", group5n);
			dis5.putString("type", "benign");
			groups.add(dis5);

			Bundle dis6 = new Bundle();
			dis6.putString("id_group", "306");
			dis6.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_XLINKED));
			dis6.putString("traits_number", group6);
			dis6.putString("traits_new_number", group6n);
			dis6.putString("type", "benign");
			groups.add(dis6);

			Bundle dis7 = new Bundle();
			dis7.putString("id_group", "307");
			dis7.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_DOMINANT));
			dis7.putString("traits_number", group7);
			dis7.putString("traits_new_number", group7n);
			dis7.putString("type", "benign");
			groups.add(dis7);

			Bundle dis8 = new Bundle();
			dis8.putString("id_group", "308");
			dis8.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis8.putString("traits_number", group8);
			dis8.putString("traits_new_number", group8n);
			dis8.putString("type", "benign");
			groups.add(dis8);

			Bundle dis9 = new Bundle();
			dis9.putString("id_group", "309");
			dis9.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_XLINKED));
			dis9.putString("traits_number", group9);
			dis9.putString("traits_new_number", group9n);
			dis9.putString("type", "benign");
			groups.add(dis9);

		}
		// Reached on every path; for a category that matched no branch the list is still empty
		// because nothing was added.
		return groups;
	}

	/**
	 * Returns the same groups as getGroupsWithCounts for the given category, in the same order,
	 * with the same id_group, group_name and type values, but with only those three keys and
	 * without touching the database; Bundle.getString on traits_number or traits_new_number of
	 * these bundles yields null.
	 */
	public static List<Bundle> getGroups(Context context, String category) {
		List<Bundle> groups = new ArrayList<Bundle>();

		// Matching works as in the counted method: exact equals on the resource text, empty list
		// when nothing matches, NullPointerException for a null category.
		if (category.equals(context.getResources().getString(R.string.TXT_DISEASES_NAME))) {

			// Ids 1 to 5 with tags pathogenic, pathogenic, benign, protective, pathogenic,
			// matching the counted version group by group.
			Bundle dis1 = new Bundle();
			dis1.putString("id_group", "1");
			dis1.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_PATHOGENIC));
			dis1.putString("type", "pathogenic");
			groups.add(dis1);

			Bundle dis2 = new Bundle();
			dis2.putString("id_group", "2");
			dis2.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_LIKELY_PATHOGENIC));
			dis2.putString("type", "pathogenic");
			groups.add(dis2);

			Bundle dis3 = new Bundle();
			dis3.putString("id_group", "3");
			dis3.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
			dis3.putString("type", "benign");
			groups.add(dis3);

			Bundle dis4 = new Bundle();
			dis4.putString("id_group", "4");
			dis4.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_PROTECTIVE));
			dis4.putString("type", "protective");
			groups.add(dis4);

			Bundle dis5 = new Bundle();
			dis5.putString("id_group", "5");
			dis5.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RISK_FACTOR));
			dis5.putString("type", "pathogenic");
			groups.add(dis5);

		} else if (category.equals(context.getResources().getString(R.string.TXT_FINDINGS_NAME))) {

			// Ids 101 to 104; if a group is added or changed here, the counted method needs the
			// same change to keep the two lists aligned.
			Bundle dis1 = new Bundle();
			dis1.putString("id_group", "101");
			dis1.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_PATHOGENIC));
			dis1.putString("type", "pathogenic");
			groups.add(dis1);

			Bundle dis2 = new Bundle();
			dis2.putString("id_group", "102");
			dis2.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_LIKELY_PATHOGENIC));
			dis2.putString("type", "pathogenic");
			groups.add(dis2);

			Bundle dis3 = new Bundle();
			dis3.putString("id_group", "103");
			dis3.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
			dis3.putString("type", "benign");
			groups.add(dis3);

			Bundle dis4 = new Bundle();
			dis4.putString("id_group", "104");
			dis4.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RISK_FACTOR));
			dis4.putString("type", "pathogenic");
			groups.add(dis4);

		} else if (category.equals(context.getResources().getString(R.string.TXT_BLOODGROUP_NAME))) {

			// Ids 601 to 604, with the same names and tags as the counted blood-group branch,
			// including the shared name of 602 and 603.
			Bundle dis1 = new Bundle();
			dis1.putString("id_group", "601");
			dis1.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_PATHOGENIC));
			dis1.putString("type", "pathogenic");
			groups.add(dis1);

			Bundle dis2 = new Bundle();
			dis2.putString("id_group", "602");
			dis2.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
			dis2.putString("type", "pathogenic");
			groups.add(dis2);

			Bundle dis3 = new Bundle();
			dis3.putString("id_group", "603");
			dis3.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
			dis3.putString("type", "benign");
			groups.add(dis3);

			Bundle dis4 = new Bundle();
			dis4.putString("id_group", "604");
			dis4.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RISK_FACTOR));
			dis4.putString("type", "pathogenic");
			groups.add(dis4);

		} else if (category.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME))) {

			// One neutral group, id 401.
			Bundle dis1 = new Bundle();
			dis1.putString("id_group", "401");
			dis1.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_TRAIT));
			dis1.putString("type", "neutral");
			groups.add(dis1);

		} else if (category.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME))) {

			// One neutral group, id 501.
			Bundle dis1 = new Bundle();
			dis1.putString("id_group", "501");
			dis1.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_PHARMACOLOGICAL_RESPONSE));
			dis1.putString("type", "neutral");
			groups.add(dis1);

		} else if (category.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {

			// Ids 201 to 211 with the same repeated name resources and the same split at 206
			// between pathogenic and benign tags as the counted version.
			Bundle dis1 = new Bundle();
			dis1.putString("id_group", "201");
			dis1.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_DOMINANT));
			dis1.putString("type", "pathogenic");
			groups.add(dis1);

			Bundle dis2 = new Bundle();
			dis2.putString("id_group", "202");
			dis2.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis2.putString("type", "pathogenic");
			groups.add(dis2);

			Bundle dis3 = new Bundle();
			dis3.putString("id_group", "203");
			dis3.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis3.putString("type", "pathogenic");
			groups.add(dis3);

			Bundle dis4 = new Bundle();
			dis4.putString("id_group", "204");
			dis4.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis4.putString("type", "pathogenic");
			groups.add(dis4);

			Bundle dis5 = new Bundle();
			dis5.putString("id_group", "205");
			dis5.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_XLINKED));
			dis5.putString("type", "pathogenic");
			groups.add(dis5);

			Bundle dis6 = new Bundle();
			dis6.putString("id_group", "206");
			dis6.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_DOMINANT));
			dis6.putString("type", "benign");
			groups.add(dis6);

			Bundle dis7 = new Bundle();
			dis7.putString("id_group", "207");
			dis7.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis7.putString("type", "benign");
			groups.add(dis7);

			Bundle dis8 = new Bundle();
			dis8.putString("id_group", "208");
			dis8.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_XLINKED));
			dis8.putString("type", "benign");
			groups.add(dis8);

			Bundle dis9 = new Bundle();
			dis9.putString("id_group", "209");
			dis9.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_DOMINANT));
			dis9.putString("type", "benign");
			groups.add(dis9);

			Bundle dis10 = new Bundle();
			dis10.putString("id_group", "210");
			dis10.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis10.putString("type", "benign");
			groups.add(dis10);

			Bundle dis11 = new Bundle();
			dis11.putString("id_group", "211");
			dis11.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_XLINKED));
			dis11.putString("type", "benign");
			groups.add(dis11);

		} else if (category.equals(context.getResources().getString(R.string.TXT_INHERITED_NAME))) {

			// Ids 301 to 309, dominant, recessive and X-linked in that order three times, the
			// first three pathogenic and the rest benign.
			Bundle dis1 = new Bundle();
			dis1.putString("id_group", "301");
			dis1.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_DOMINANT));
			dis1.putString("type", "pathogenic");
			groups.add(dis1);

			Bundle dis2 = new Bundle();
			dis2.putString("id_group", "302");
			dis2.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis2.putString("type", "pathogenic");
			groups.add(dis2);

			Bundle dis3 = new Bundle();
			dis3.putString("id_group", "303");
			dis3.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_XLINKED));
			dis3.putString("type", "pathogenic");
			groups.add(dis3);

			Bundle dis4 = new Bundle();
			dis4.putString("id_group", "304");
			dis4.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_DOMINANT));
			dis4.putString("type", "benign");
			groups.add(dis4);

			Bundle dis5 = new Bundle();
			dis5.putString("id_group", "305");
			dis5.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis5.putString("type", "benign");
			groups.add(dis5);

			Bundle dis6 = new Bundle();
			dis6.putString("id_group", "306");
			dis6.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_XLINKED));
			dis6.putString("type", "benign");
			groups.add(dis6);

			Bundle dis7 = new Bundle();
			dis7.putString("id_group", "307");
			dis7.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_DOMINANT));
			dis7.putString("type", "benign");
			groups.add(dis7);

			Bundle dis8 = new Bundle();
			dis8.putString("id_group", "308");
			dis8.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
			dis8.putString("type", "benign");
			groups.add(dis8);

			Bundle dis9 = new Bundle();
			dis9.putString("id_group", "309");
			dis9.putString("group_name", context.getResources().getString(R.string.TXT_GROUP_XLINKED));
			dis9.putString("type", "benign");
			groups.add(dis9);

		}
		// Empty when the category matched no branch, otherwise one bundle per group id of that
		// category.
		return groups;
	}

	// Image values are drawable resource ids
	public static ArrayList<Bundle> getSideMenuItems(Context context) {
		// Returns six entries in the order they are added, which is the order a consumer iterating
		// the list will see them.
		ArrayList<Bundle> side_menu_items = new ArrayList<Bundle>();

		// Each entry has string keys sidemenu_key, visual_name and name and int keys thumbnail,
		// thumbnail_off, ico, cat_ico and photo; the key set is the same for all six.
		Bundle i1 = new Bundle();
		i1.putString("sidemenu_key", "diseases");
		// These ids are stored with putInt, so readers must use getInt; getInt returns 0 for a
		// missing key.
		i1.putInt("thumbnail", 2131165530);
		i1.putInt("thumbnail_off", 2131165531);
		i1.putInt("ico", 2131165463);
		i1.putInt("cat_ico", 2131165416);
		// visual_name comes from the title resources and differs from name, which is the category
		// text the group methods compare against.
		i1.putString("visual_name", context.getResources().getString(R.string.TXT_HOME_DISEASES_TITLE));
		// This value equals the diseases category string, so passing it to getGroups or
		// getGroupsWithCounts returns groups 1 to 5.
		i1.putString("name", context.getResources().getString(R.string.TXT_DISEASES_NAME));
		i1.putInt("photo", 2131165423);
		side_menu_items.add(i1);

		// The entry keyed newinherited carries TXT_MENDELIAN_NAME as its name, so it leads to the
		// groups 201 to 211, not to the 301 to 309 branch.
		Bundle i2 = new Bundle();
		i2.putString("sidemenu_key", "newinherited");
		i2.putInt("thumbnail", 2131165542);
		i2.putInt("thumbnail_off", 2131165543);
		i2.putInt("ico", 2131165467);
		i2.putInt("cat_ico", 2131165419);
		i2.putString("visual_name", context.getResources().getString(R.string.TXT_HOME_INHERITED_TITLE));
		i2.putString("name", context.getResources().getString(R.string.TXT_MENDELIAN_NAME));
		i2.putInt("photo", 2131165426);
		side_menu_items.add(i2);

		Bundle i3 = new Bundle();
		i3.putString("sidemenu_key", "drugs");
		i3.putInt("thumbnail", 2131165532);
		i3.putInt("thumbnail_off", 2131165533);
		i3.putInt("ico", 2131165464);
		i3.putInt("cat_ico", 2131165417);
		i3.putString("visual_name", context.getResources().getString(R.string.TXT_HOME_DRUGS_TITLE));
		i3.putString("name", context.getResources().getString(R.string.TXT_DRUGS_NAME));
		i3.putInt("photo", 2131165424);
		side_menu_items.add(i3);

		// Although named i7, this entry is added fourth, after drugs and before findings, because
		// list order follows the add calls and not the variable names.
		Bundle i7 = new Bundle();
		i7.putString("sidemenu_key", "traits");
		i7.putInt("thumbnail", 2131165555);
		i7.putInt("thumbnail_off", 2131165556);
		i7.putInt("ico", 2131165469);
		i7.putInt("cat_ico", 2131165421);
		i7.putString("visual_name", context.getResources().getString(R.string.TXT_HOME_TRAITS_TITLE));
		i7.putString("name", context.getResources().getString(R.string.TXT_TRAITS_NAME));
		i7.putInt("photo", 2131165428);
		side_menu_items.add(i7);

		// Added fifth; its name selects the four groups 101 to 104.
		Bundle i4 = new Bundle();
		i4.putString("sidemenu_key", "findings");
		i4.putInt("thumbnail", 2131165535);
		i4.putInt("thumbnail_off", 2131165536);
		i4.putInt("ico", 2131165465);
		i4.putInt("cat_ico", 2131165418);
		i4.putString("visual_name", context.getResources().getString(R.string.TXT_HOME_FINDINGS_TITLE));
		i4.putString("name", context.getResources().getString(R.string.TXT_FINDINGS_NAME));
		i4.putInt("photo", 2131165425);
		side_menu_items.add(i4);

		// Added last; its name selects the groups 601 to 604.
		Bundle i5 = new Bundle();
		i5.putString("sidemenu_key", "bloodgroup");
		i5.putInt("thumbnail", 2131165528);
		i5.putInt("thumbnail_off", 2131165529);
		i5.putInt("ico", 2131165462);
		i5.putInt("cat_ico", 2131165415);
		i5.putString("visual_name", context.getResources().getString(R.string.TXT_HOME_BLOODGROUP_TITLE));
		i5.putString("name", context.getResources().getString(R.string.TXT_BLOODGROUP_NAME));
		i5.putInt("photo", 2131165422);
		side_menu_items.add(i5);

		// Returned as ArrayList rather than List, unlike the two group methods.
		return side_menu_items;
	}
}
