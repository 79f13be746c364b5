/*
 * Builds lists of Android Bundles that describe the report's categories and, for one chosen
 * category, the classification groups inside it. getCategories returns six fixed category entries,
 * and its "name" value is the text that getGroups and getGroupsWithCounts compare against to
 * choose a branch. The two group methods emit the same id_group, group_name and type values for
 * each category; getGroupsWithCounts also asks GenomappDatabase for a total count and a new count
 * per group and adds them to each bundle. The class has no fields, so every call re-reads the
 * string resources and, in the counting variant, queries the database again.
 */
package app.main;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.garlelia.genomapp.R;

import app.analytics.GenomappDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static builders; callers never need an instance and there is no setup or
 * call order to respect between the three methods.
 */
public class ReportGroupBuilder {
    /**
     * Returns one Bundle per group of the given category, each carrying id_group, group_name,
     * traits_number, traits_new_number and type. The category is matched by exact String.equals
     * against localized resource strings, so it has to come from the same Resources, in practice
     * the "name" value produced by getCategories. A null category throws NullPointerException at
     * the first equals, and a category that matches no branch yields an empty list rather than an
     * error.
     */
    public static List<Bundle> getGroupsWithCounts(Context ctx, String category) {
        // A fresh list on every call, so the caller owns it and may change it without affecting
        // later calls.
        List<Bundle> groupList = new ArrayList<Bundle>();

        // Both the category names used for matching and the group labels put into bundles come
        // from this Resources object, so they follow the device's current locale.
        Resources res = ctx.getResources();


        // The branches are tested top to bottom and only the first match runs; if two of these
        // resource strings ever held the same text, the later branch could not be reached.
        if (category.equals(res.getString(R.string.TXT_DISEASES_NAME))) {
            /* fill array with group types of complex risk module */

            String count_pathogenic = GenomappDatabase.getInstance(ctx).countTraitsInGroup("1");
            // Every group id is sent to the database twice: countTraitsInGroup gives the total and
            // countNewConditionTraits gives the new count. Both return Strings that are stored
            // unchanged, with no parsing, so the bundle holds whatever text the database layer
            // produced. This branch makes ten calls in all, five totals for ids 1 to 5 and five
            // new counts, before it builds any bundle.
            String count_probably_pathogenic = GenomappDatabase.getInstance(ctx).countTraitsInGroup("2");
            String count_likely_benign = GenomappDatabase.getInstance(ctx).countTraitsInGroup("3");
            String count_protective = GenomappDatabase.getInstance(ctx).countTraitsInGroup("4");
            String count_risk_factor = GenomappDatabase.getInstance(ctx).countTraitsInGroup("5");

            // These new counts line up by position with the totals above: the value for id "1"
            // feeds bundle 1, "2" feeds bundle 2, and so on, so reordering one block without the
            // other would attach counts to the wrong groups.
            String count_new_pathogenic = GenomappDatabase.getInstance(ctx).countNewConditionTraits("1");
            String count_new_probably_pathogenic = GenomappDatabase.getInstance(ctx).countNewConditionTraits("2");
            String count_new_likely_benign = GenomappDatabase.getInstance(ctx).countNewConditionTraits("3");
            String count_new_protective = GenomappDatabase.getInstance(ctx).countNewConditionTraits("4");
            String count_new_risk_factor = GenomappDatabase.getInstance(ctx).countNewConditionTraits("5");


            // Every bundle uses the same five keys in every branch; a consumer reading
            // "traits_number" or "traits_new_number" depends on getGroupsWithCounts, because
            // getGroups omits those two keys.
            Bundle bG1 = new Bundle();
            bG1.putString("id_group", "1");
            bG1.putString("group_name", res.getString(R.string.TXT_GROUP_PATHOGENIC));
            bG1.putString("traits_number", count_pathogenic);
            bG1.putString("traits_new_number", count_new_pathogenic);
            // type is a coarse label drawn from "pathogenic", "benign", "protective" and "neutral"
            // across the whole class; in this branch ids 1, 2 and 5 are "pathogenic", 3 is
            // "benign" and 4 is "protective".
            bG1.putString("type", "pathogenic");
            groupList.add(bG1);

            // Bundles are added in ascending id order, so list position follows id order: position
            // 0 is id 1 and position 4 is id 5.
            Bundle bG2 = new Bundle();
            bG2.putString("id_group", "2");
            bG2.putString("group_name", res.getString(R.string.TXT_GROUP_LIKELY_PATHOGENIC));
            bG2.putString("traits_number", count_probably_pathogenic);
            bG2.putString("traits_new_number", count_new_probably_pathogenic);
            bG2.putString("type", "pathogenic");
            groupList.add(bG2);

            Bundle bG3 = new Bundle();
            bG3.putString("id_group", "3");
            bG3.putString("group_name", res.getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
            bG3.putString("traits_number", count_likely_benign);
            bG3.putString("traits_new_number", count_new_likely_benign);
            bG3.putString("type", "benign");
            groupList.add(bG3);

            Bundle bG4 = new Bundle();
            bG4.putString("id_group", "4");
            bG4.putString("group_name", res.getString(R.string.TXT_GROUP_PROTECTIVE));
            bG4.putString("traits_number", count_protective);
            bG4.putString("traits_new_number", count_new_protective);
            bG4.putString("type", "protective");
            groupList.add(bG4);

            // Group 5 is labelled with the risk-factor string yet shares the "pathogenic" type
            // with groups 1 and 2, so any logic keyed only on type cannot tell these three apart.
            Bundle bG5 = new Bundle();
            bG5.putString("id_group", "5");
            bG5.putString("group_name", res.getString(R.string.TXT_GROUP_RISK_FACTOR));
            bG5.putString("traits_number", count_risk_factor);
            bG5.putString("traits_new_number", count_new_risk_factor);
            bG5.putString("type", "pathogenic");
            groupList.add(bG5);
        }
        else if (category.equals(res.getString(R.string.TXT_FINDINGS_NAME))) {
            /* fill array with group types of findings module */

            String count_pathogenic = GenomappDatabase.getInstance(ctx).countTraitsInGroup("101");
            // The findings category uses ids 101 to 104 with a 100 offset from the disease ids and
            // has no protective group, so it makes eight database calls and yields four bundles.
            String count_probably_pathogenic = GenomappDatabase.getInstance(ctx).countTraitsInGroup("102");
            String count_likely_benign = GenomappDatabase.getInstance(ctx).countTraitsInGroup("103");
            String count_risk_factor = GenomappDatabase.getInstance(ctx).countTraitsInGroup("104");

            // As in the disease branch, the new-count calls follow the same id order as the totals
            // above so that each pair lines up with one bundle.
            String count_new_pathogenic = GenomappDatabase.getInstance(ctx).countNewConditionTraits("101");
            String count_new_probably_pathogenic = GenomappDatabase.getInstance(ctx).countNewConditionTraits("102");
            String count_new_likely_benign = GenomappDatabase.getInstance(ctx).countNewConditionTraits("103");
            String count_new_risk_factor = GenomappDatabase.getInstance(ctx).countNewConditionTraits("104");


            // The group names repeat the disease labels, so within a list only id_group tells a
            // findings group apart from the matching disease group.
            Bundle bG1 = new Bundle();
            bG1.putString("id_group", "101");
            bG1.putString("group_name", res.getString(R.string.TXT_GROUP_PATHOGENIC));
            bG1.putString("traits_number", count_pathogenic);
            bG1.putString("traits_new_number", count_new_pathogenic);
            bG1.putString("type", "pathogenic");
            groupList.add(bG1);

            Bundle bG2 = new Bundle();
            bG2.putString("id_group", "102");
            bG2.putString("group_name", res.getString(R.string.TXT_GROUP_LIKELY_PATHOGENIC));
            bG2.putString("traits_number", count_probably_pathogenic);
            bG2.putString("traits_new_number", count_new_probably_pathogenic);
            bG2.putString("type", "pathogenic");
            groupList.add(bG2);

            Bundle bG3 = new Bundle();
            bG3.putString("id_group", "103");
            bG3.putString("group_name", res.getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
            bG3.putString("traits_number", count_likely_benign);
            bG3.putString("traits_new_number", count_new_likely_benign);
            bG3.putString("type", "benign");
            groupList.add(bG3);

            // The variable is named bG5 but holds id "104", the fourth and last bundle of this
            // branch; the id string, not the variable name, decides the group.
            Bundle bG5 = new Bundle();
            bG5.putString("id_group", "104");
            bG5.putString("group_name", res.getString(R.string.TXT_GROUP_RISK_FACTOR));
            bG5.putString("traits_number", count_risk_factor);
            bG5.putString("traits_new_number", count_new_risk_factor);
            bG5.putString("type", "pathogenic");
            groupList.add(bG5);
        }
        else if (category.equals(res.getString(R.string.TXT_BLOODGROUP_NAME))) {
            /* fill array with group types of blood group module */

            String count_pathogenic = GenomappDatabase.getInstance(ctx).countTraitsInGroup("601");
            // The blood group category uses ids 601 to 604, four totals and four new counts,
            // giving four bundles.
            String count_likely_benign = GenomappDatabase.getInstance(ctx).countTraitsInGroup("602");
            String count_likely_benign_1 = GenomappDatabase.getInstance(ctx).countTraitsInGroup("603");
            String count_risk_factor = GenomappDatabase.getInstance(ctx).countTraitsInGroup("604");

            // New counts are requested in the same 601 to 604 order as the totals, keeping each
            // pair aligned with its bundle.
            String count_new_pathogenic = GenomappDatabase.getInstance(ctx).countNewConditionTraits("601");
            String count_new_likely_benign = GenomappDatabase.getInstance(ctx).countNewConditionTraits("602");
            String count_new_likely_benign_1 = GenomappDatabase.getInstance(ctx).countNewConditionTraits("603");
            String count_new_risk_factor = GenomappDatabase.getInstance(ctx).countNewConditionTraits("604");


            Bundle bG1 = new Bundle();
            bG1.putString("id_group", "601");
            bG1.putString("group_name", res.getString(R.string.TXT_GROUP_PATHOGENIC));
            bG1.putString("traits_number", count_pathogenic);
            bG1.putString("traits_new_number", count_new_pathogenic);
            bG1.putString("type", "pathogenic");
            groupList.add(bG1);

            // Ids 602 and 603 both take the benign-or-likely-benign label, so in this list they
            // differ only by id_group and by type, which is "pathogenic" here and "benign" for
            // 603.
            Bundle bG3 = new Bundle();
            bG3.putString("id_group", "602");
            bG3.putString("group_name", res.getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
            bG3.putString("traits_number", count_likely_benign);
            bG3.putString("traits_new_number", count_new_likely_benign);
            bG3.putString("type", "pathogenic");
            groupList.add(bG3);

            // The bG33 bundle sits between bG3 and bG5, keeping the list in ascending id order
            // 601, 602, 603, 604.
            Bundle bG33 = new Bundle();
            bG33.putString("id_group", "603");
            bG33.putString("group_name", res.getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
            bG33.putString("traits_number", count_likely_benign_1);
            bG33.putString("traits_new_number", count_new_likely_benign_1);
            bG33.putString("type", "benign");
            groupList.add(bG33);

            Bundle bG5 = new Bundle();
            bG5.putString("id_group", "604");
            bG5.putString("group_name", res.getString(R.string.TXT_GROUP_RISK_FACTOR));
            bG5.putString("traits_number", count_risk_factor);
            bG5.putString("traits_new_number", count_new_risk_factor);
            bG5.putString("type", "pathogenic");
            groupList.add(bG5);
        }
        else if (category.equals(res.getString(R.string.TXT_TRAITS_NAME))) {
            /* fill array with group types of traits module */

            String count_trait = GenomappDatabase.getInstance(ctx).countTraitsInGroup("401");

            // The traits category holds a single group, id 401, so this branch makes two database
            // calls and returns a one-element list.
            String count_new_trait = GenomappDatabase.getInstance(ctx).countNewConditionTraits("401");


            Bundle bG1 = new Bundle();
            bG1.putString("id_group", "401");
            bG1.putString("group_name", res.getString(R.string.TXT_GROUP_TRAIT));
            bG1.putString("traits_number", count_trait);
            bG1.putString("traits_new_number", count_new_trait);
            // "neutral" is used only by the traits and drugs groups, which have a single
            // classification each.
            bG1.putString("type", "neutral");
            groupList.add(bG1);
        }
        else if (category.equals(res.getString(R.string.TXT_DRUGS_NAME))) {
            /* fill array with group types of drug module */

            String count_trait = GenomappDatabase.getInstance(ctx).countTraitsInGroup("501");

            // The drugs category also holds a single group, id 501, counted the same way as the
            // traits group.
            String count_new_trait = GenomappDatabase.getInstance(ctx).countNewConditionTraits("501");


            Bundle bG1 = new Bundle();
            bG1.putString("id_group", "501");
            bG1.putString("group_name", res.getString(R.string.TXT_GROUP_PHARMACOLOGICAL_RESPONSE));
            bG1.putString("traits_number", count_trait);
            bG1.putString("traits_new_number", count_new_trait);
            bG1.putString("type", "neutral");
            groupList.add(bG1);
        }
        else if (category.equals(res.getString(R.string.TXT_MENDELIAN_NAME))) {
            /* fill array with group types of mendelian risk module */

            String count_dominant = GenomappDatabase.getInstance(ctx).countTraitsInGroup("201");
            // The mendelian category spans ids 201 to 211, eleven groups, so this branch issues 22
            // database calls, eleven totals then eleven new counts, before building eleven
            // bundles.
            String count_recessive = GenomappDatabase.getInstance(ctx).countTraitsInGroup("202");
            String count_auto = GenomappDatabase.getInstance(ctx).countTraitsInGroup("203");
            String count_recessive1 = GenomappDatabase.getInstance(ctx).countTraitsInGroup("204");
            String count_xlinked = GenomappDatabase.getInstance(ctx).countTraitsInGroup("205");
            String count_benign_dominant = GenomappDatabase.getInstance(ctx).countTraitsInGroup("206");
            String count_benign_recessive = GenomappDatabase.getInstance(ctx).countTraitsInGroup("207");
            String count_benign_xlinked = GenomappDatabase.getInstance(ctx).countTraitsInGroup("208");
            String count_likelybenign_dominant = GenomappDatabase.getInstance(ctx).countTraitsInGroup("209");
            String count_likelybenign_recessive = GenomappDatabase.getInstance(ctx).countTraitsInGroup("210");
            String count_likelybenign_xlinked = GenomappDatabase.getInstance(ctx).countTraitsInGroup("211");

            // These eleven calls must stay in the same order as the totals so that each count_new_
            // variable matches the count_ variable used in the same bundle.
            String count_new_dominant = GenomappDatabase.getInstance(ctx).countNewConditionTraits("201");
            String count_new_recessive = GenomappDatabase.getInstance(ctx).countNewConditionTraits("202");
            String count_new_auto = GenomappDatabase.getInstance(ctx).countNewConditionTraits("203");
            String count_new_recessive1 = GenomappDatabase.getInstance(ctx).countNewConditionTraits("204");
            String count_new_xlinked = GenomappDatabase.getInstance(ctx).countNewConditionTraits("205");
            String count_new_benign_dominant = GenomappDatabase.getInstance(ctx).countNewConditionTraits("206");
            String count_new_benign_recessive = GenomappDatabase.getInstance(ctx).countNewConditionTraits("207");
            String count_new_benign_xlinked = GenomappDatabase.getInstance(ctx).countNewConditionTraits("208");
            String count_new_likelybenign_dominant = GenomappDatabase.getInstance(ctx).countNewConditionTraits("209");
            String count_new_likelybenign_recessive = GenomappDatabase.getInstance(ctx).countNewConditionTraits("210");
            String count_new_likelybenign_xlinked = GenomappDatabase.getInstance(ctx).countNewConditionTraits("211");


            // Ids 201 to 205 are typed "pathogenic" and 206 to 211 "benign", so list positions 0
            // to 4 hold the pathogenic groups and positions 5 to 10 the benign ones.
            Bundle bG1 = new Bundle();
            bG1.putString("id_group", "201");
            bG1.putString("group_name", res.getString(R.string.TXT_GROUP_DOMINANT));
            bG1.putString("traits_number", count_dominant);
            bG1.putString("traits_new_number", count_new_dominant);
            bG1.putString("type", "pathogenic");
            groupList.add(bG1);

            Bundle bG2 = new Bundle();
            bG2.putString("id_group", "202");
            bG2.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG2.putString("traits_number", count_recessive);
            bG2.putString("traits_new_number", count_new_recessive);
            bG2.putString("type", "pathogenic");
            groupList.add(bG2);

            // Ids 202, 203 and 204 all carry the recessive label, so a display built from
            // group_name alone shows three identical titles; id_group is the only field that
            // separates them.
            Bundle bG3 = new Bundle();
            bG3.putString("id_group", "203");
            bG3.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG3.putString("traits_number", count_auto);
            bG3.putString("traits_new_number", count_new_auto);
            bG3.putString("type", "pathogenic");
            groupList.add(bG3);

            Bundle bG4 = new Bundle();
            bG4.putString("id_group", "204");
            bG4.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG4.putString("traits_number", count_recessive1);
            bG4.putString("traits_new_number", count_new_recessive1);
            bG4.putString("type", "pathogenic");
            groupList.add(bG4);

            Bundle bG5 = new Bundle();
            bG5.putString("id_group", "205");
            bG5.putString("group_name", res.getString(R.string.TXT_GROUP_XLINKED));
            bG5.putString("traits_number", count_xlinked);
            bG5.putString("traits_new_number", count_new_xlinked);
            bG5.putString("type", "pathogenic");
            groupList.add(bG5);

            // From here on the dominant, recessive and x-linked labels repeat in two runs, 206 to
            // 208 and 209 to 211, each run in the order dominant, recessive, x-linked.
            Bundle bG6 = new Bundle();
            bG6.putString("id_group", "206");
            bG6.putString("group_name", res.getString(R.string.TXT_GROUP_DOMINANT));
            bG6.putString("traits_number", count_benign_dominant);
            bG6.putString("traits_new_number", count_new_benign_dominant);
            bG6.putString("type", "benign");
            groupList.add(bG6);

            Bundle bG7 = new Bundle();
            bG7.putString("id_group", "207");
            bG7.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG7.putString("traits_number", count_benign_recessive);
            bG7.putString("traits_new_number", count_new_benign_recessive);
            bG7.putString("type", "benign");
            groupList.add(bG7);

            Bundle bG8 = new Bundle();
            bG8.putString("id_group", "208");
            bG8.putString("group_name", res.getString(R.string.TXT_GROUP_XLINKED));
            bG8.putString("traits_number", count_benign_xlinked);
            bG8.putString("traits_new_number", count_new_benign_xlinked);
            bG8.putString("type", "benign");
            groupList.add(bG8);

            // Ids 209 to 211 take their counts from the likelybenign variables, separate from the
            // benign ones used for 206 to 208.
            Bundle bG9 = new Bundle();
            bG9.putString("id_group", "209");
            bG9.putString("group_name", res.getString(R.string.TXT_GROUP_DOMINANT));
            bG9.putString("traits_number", count_likelybenign_dominant);
            bG9.putString("traits_new_number", count_new_likelybenign_dominant);
            bG9.putString("type", "benign");
            groupList.add(bG9);

            Bundle bG10 = new Bundle();
            bG10.putString("id_group", "210");
            bG10.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG10.putString("traits_number", count_likelybenign_recessive);
            bG10.putString("traits_new_number", count_new_likelybenign_recessive);
            bG10.putString("type", "benign");
            groupList.add(bG10);

            Bundle bG11 = new Bundle();
            bG11.putString("id_group", "211");
            bG11.putString("group_name", res.getString(R.string.TXT_GROUP_XLINKED));
            bG11.putString("traits_number", count_likelybenign_xlinked);
            bG11.putString("traits_new_number", count_new_likelybenign_xlinked);
            bG11.putString("type", "benign");
            groupList.add(bG11);
        }
        else if (category.equals(res.getString(R.string.TXT_INHERITED_NAME))) {
            /* fill array with group types of inherited module */

            String count_dominant = GenomappDatabase.getInstance(ctx).countTraitsInGroup("301");
            // The inherited category spans ids 301 to 309, nine groups, so this branch makes 18
            // database calls, nine totals and nine new counts, and returns nine bundles.
            String count_recessive = GenomappDatabase.getInstance(ctx).countTraitsInGroup("302");
            String count_xlinked = GenomappDatabase.getInstance(ctx).countTraitsInGroup("303");
            String count_carrier_dominant = GenomappDatabase.getInstance(ctx).countTraitsInGroup("304");
            String count_carrier_recessive = GenomappDatabase.getInstance(ctx).countTraitsInGroup("305");
            String count_carrier_xlinked = GenomappDatabase.getInstance(ctx).countTraitsInGroup("306");
            String count_benign_dominant = GenomappDatabase.getInstance(ctx).countTraitsInGroup("307");
            String count_benign_recessive = GenomappDatabase.getInstance(ctx).countTraitsInGroup("308");
            String count_benign_xlinked = GenomappDatabase.getInstance(ctx).countTraitsInGroup("309");

            // Kept in the same 301 to 309 order as the totals so that each new count lands in the
            // bundle with the same id.
            String count_new_dominant = GenomappDatabase.getInstance(ctx).countNewConditionTraits("301");
            String count_new_recessive = GenomappDatabase.getInstance(ctx).countNewConditionTraits("302");
            String count_new_xlinked = GenomappDatabase.getInstance(ctx).countNewConditionTraits("303");
            String count_new_carrier_dominant = GenomappDatabase.getInstance(ctx).countNewConditionTraits("304");
            String count_new_carrier_recessive = GenomappDatabase.getInstance(ctx).countNewConditionTraits("305");
            String count_new_carrier_xlinked = GenomappDatabase.getInstance(ctx).countNewConditionTraits("306");
            String count_new_benign_dominant = GenomappDatabase.getInstance(ctx).countNewConditionTraits("307");
            String count_new_benign_recessive = GenomappDatabase.getInstance(ctx).countNewConditionTraits("308");
            String count_new_benign_xlinked = GenomappDatabase.getInstance(ctx).countNewConditionTraits("309");


            // Labels cycle dominant, recessive, x-linked three times, once for 301 to 303, once
            // for 304 to 306 and once for 307 to 309; only the first run is typed "pathogenic".
            Bundle bG1 = new Bundle();
            bG1.putString("id_group", "301");
            bG1.putString("group_name", res.getString(R.string.TXT_GROUP_DOMINANT));
            bG1.putString("traits_number", count_dominant);
            bG1.putString("traits_new_number", count_new_dominant);
            bG1.putString("type", "pathogenic");
            groupList.add(bG1);

            Bundle bG2 = new Bundle();
            bG2.putString("id_group", "302");
            bG2.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG2.putString("traits_number", count_recessive);
            bG2.putString("traits_new_number", count_new_recessive);
            bG2.putString("type", "pathogenic");
            groupList.add(bG2);

            Bundle bG3 = new Bundle();
            bG3.putString("id_group", "303");
            bG3.putString("group_name", res.getString(R.string.TXT_GROUP_XLINKED));
            bG3.putString("traits_number", count_xlinked);
            bG3.putString("traits_new_number", count_new_xlinked);
            bG3.putString("type", "pathogenic");
            groupList.add(bG3);

            // Ids 304 to 306 take the carrier counts and are typed "benign", the same type as the
            // 307 to 309 run that follows.
            Bundle bG4 = new Bundle();
            bG4.putString("id_group", "304");
            bG4.putString("group_name", res.getString(R.string.TXT_GROUP_DOMINANT));
            bG4.putString("traits_number", count_carrier_dominant);
            bG4.putString("traits_new_number", count_new_carrier_dominant);
            bG4.putString("type", "benign");
            groupList.add(bG4);

            Bundle bG5 = new Bundle();
            bG5.putString("id_group", "305");
            bG5.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG5.putString("traits_number", count_carrier_recessive);
            bG5.putString("traits_new_number", count_new_carrier_recessive);
            bG5.putString("type", "benign");
            groupList.add(bG5);

            Bundle bG6 = new Bundle();
            bG6.putString("id_group", "306");
            bG6.putString("group_name", res.getString(R.string.TXT_GROUP_XLINKED));
            bG6.putString("traits_number", count_carrier_xlinked);
            bG6.putString("traits_new_number", count_new_carrier_xlinked);
            bG6.putString("type", "benign");
            groupList.add(bG6);

            // The last run, 307 to 309, uses the benign_ counts; because its labels repeat those
            // of 301 to 303 and 304 to 306, id_group is the only distinguishing field.
            Bundle bG7 = new Bundle();
            bG7.putString("id_group", "307");
            bG7.putString("group_name", res.getString(R.string.TXT_GROUP_DOMINANT));
            bG7.putString("traits_number", count_benign_dominant);
            bG7.putString("traits_new_number", count_new_benign_dominant);
            bG7.putString("type", "benign");
            groupList.add(bG7);

            Bundle bG8 = new Bundle();
            bG8.putString("id_group", "308");
            bG8.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG8.putString("traits_number", count_benign_recessive);
            bG8.putString("traits_new_number", count_new_benign_recessive);
            bG8.putString("type", "benign");
            groupList.add(bG8);

            Bundle bG9 = new Bundle();
            bG9.putString("id_group", "309");
            bG9.putString("group_name", res.getString(R.string.TXT_GROUP_XLINKED));
            bG9.putString("traits_number", count_benign_xlinked);
            bG9.putString("traits_new_number", count_new_benign_xlinked);
            bG9.putString("type", "benign");
            groupList.add(bG9);
        }

        // When no branch matched, this returns the empty list created at the top, never null.
        return groupList;
    }

    /**
     * Returns the same group bundles as getGroupsWithCounts, keeping its id_group, group_name and
     * type values and its list order, but without the two count keys and without touching the
     * database. It needs only Resources, so it costs no database queries. The same matching rules
     * hold: a null category throws NullPointerException, and an unmatched one returns an empty
     * list.
     */
    public static List<Bundle> getGroups(Context ctx, String category) {
        // A new list per call, owned by the caller.
        List<Bundle> groupList = new ArrayList<Bundle>();

        // Labels and category names are read in the current locale, the same way as in
        // getGroupsWithCounts, so lists from the two methods match for the same category.
        Resources res = ctx.getResources();


        // Branches are tested in the same order as in getGroupsWithCounts, so a given category
        // picks the same set of ids in both methods.
        if (category.equals(res.getString(R.string.TXT_DISEASES_NAME))) {
            /* fill array with group types of complex risk module */

            Bundle bG1 = new Bundle();
            // The disease groups again use ids "1" to "5" with the same labels and types as the
            // counting variant, so the two lists can be matched by position or by id_group.
            bG1.putString("id_group", "1");
            bG1.putString("group_name", res.getString(R.string.TXT_GROUP_PATHOGENIC));
            bG1.putString("type", "pathogenic");
            groupList.add(bG1);

            Bundle bG2 = new Bundle();
            bG2.putString("id_group", "2");
            bG2.putString("group_name", res.getString(R.string.TXT_GROUP_LIKELY_PATHOGENIC));
            bG2.putString("type", "pathogenic");
            groupList.add(bG2);

            Bundle bG3 = new Bundle();
            bG3.putString("id_group", "3");
            bG3.putString("group_name", res.getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
            bG3.putString("type", "benign");
            groupList.add(bG3);

            Bundle bG4 = new Bundle();
            bG4.putString("id_group", "4");
            bG4.putString("group_name", res.getString(R.string.TXT_GROUP_PROTECTIVE));
            bG4.putString("type", "protective");
            groupList.add(bG4);

            Bundle bG5 = new Bundle();
            bG5.putString("id_group", "5");
            bG5.putString("group_name", res.getString(R.string.TXT_GROUP_RISK_FACTOR));
            bG5.putString("type", "pathogenic");
            groupList.add(bG5);
        }
        else if (category.equals(res.getString(R.string.TXT_FINDINGS_NAME))) {
            /* fill array with group types of findings module */

            Bundle bG1 = new Bundle();
            // The findings groups reuse ids 101 to 104; the variable bG5 again holds the fourth
            // group, id "104".
            bG1.putString("id_group", "101");
            bG1.putString("group_name", res.getString(R.string.TXT_GROUP_PATHOGENIC));
            bG1.putString("type", "pathogenic");
            groupList.add(bG1);

            Bundle bG2 = new Bundle();
            bG2.putString("id_group", "102");
            bG2.putString("group_name", res.getString(R.string.TXT_GROUP_LIKELY_PATHOGENIC));
            bG2.putString("type", "pathogenic");
            groupList.add(bG2);

            Bundle bG3 = new Bundle();
            bG3.putString("id_group", "103");
            bG3.putString("group_name", res.getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
            bG3.putString("type", "benign");
            groupList.add(bG3);

            Bundle bG5 = new Bundle();
            bG5.putString("id_group", "104");
            bG5.putString("group_name", res.getString(R.string.TXT_GROUP_RISK_FACTOR));
            bG5.putString("type", "pathogenic");
            groupList.add(bG5);
        }
        else if (category.equals(res.getString(R.string.TXT_BLOODGROUP_NAME))) {
            /* fill array with group types of blood group module */

            Bundle bG1 = new Bundle();
            // The blood group entries keep ids 601 to 604, and 602 and 603 share one label while
            // their types differ as in the counting variant.
            bG1.putString("id_group", "601");
            bG1.putString("group_name", res.getString(R.string.TXT_GROUP_PATHOGENIC));
            bG1.putString("type", "pathogenic");
            groupList.add(bG1);

            Bundle bG2 = new Bundle();
            bG2.putString("id_group", "602");
            bG2.putString("group_name", res.getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
            bG2.putString("type", "pathogenic");
            groupList.add(bG2);

            Bundle bG3 = new Bundle();
            bG3.putString("id_group", "603");
            bG3.putString("group_name", res.getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
            bG3.putString("type", "benign");
            groupList.add(bG3);

            Bundle bG5 = new Bundle();
            bG5.putString("id_group", "604");
            bG5.putString("group_name", res.getString(R.string.TXT_GROUP_RISK_FACTOR));
            bG5.putString("type", "pathogenic");
            groupList.add(bG5);
        }
        else if (category.equals(res.getString(R.string.TXT_TRAITS_NAME))) {
            /* fill array with group types of traits module */

            Bundle bG1 = new Bundle();
            // The single traits group, id 401, typed "neutral".
            bG1.putString("id_group", "401");
            bG1.putString("group_name", res.getString(R.string.TXT_GROUP_TRAIT));
            bG1.putString("type", "neutral");
            groupList.add(bG1);
        }
        else if (category.equals(res.getString(R.string.TXT_DRUGS_NAME))) {
            /* fill array with group types of drug module */

            Bundle bG1 = new Bundle();
            // The single drugs group, id 501, also typed "neutral".
            bG1.putString("id_group", "501");
            bG1.putString("group_name", res.getString(R.string.TXT_GROUP_PHARMACOLOGICAL_RESPONSE));
            bG1.putString("type", "neutral");
            groupList.add(bG1);
        }
        else if (category.equals(res.getString(R.string.TXT_MENDELIAN_NAME))) {
            /* fill array with group types of mendelian risk module */

            Bundle bG1 = new Bundle();
            // The mendelian list keeps the same eleven ids, labels and types as the counting
            // variant: 201 to 205 "pathogenic", 206 to 211 "benign".
            bG1.putString("id_group", "201");
            bG1.putString("group_name", res.getString(R.string.TXT_GROUP_DOMINANT));
            bG1.putString("type", "pathogenic");
            groupList.add(bG1);

            Bundle bG2 = new Bundle();
            bG2.putString("id_group", "202");
            bG2.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG2.putString("type", "pathogenic");
            groupList.add(bG2);

            Bundle bG3 = new Bundle();
            bG3.putString("id_group", "203");
            bG3.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG3.putString("type", "pathogenic");
            groupList.add(bG3);

            Bundle bG4 = new Bundle();
            bG4.putString("id_group", "204");
            bG4.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG4.putString("type", "pathogenic");
            groupList.add(bG4);

            Bundle bG5 = new Bundle();
            bG5.putString("id_group", "205");
            bG5.putString("group_name", res.getString(R.string.TXT_GROUP_XLINKED));
            bG5.putString("type", "pathogenic");
            groupList.add(bG5);

            // The benign half starts here; positions 5 to 10 of the returned list hold ids 206 to
            // 211.
            Bundle bG6 = new Bundle();
            bG6.putString("id_group", "206");
            bG6.putString("group_name", res.getString(R.string.TXT_GROUP_DOMINANT));
            bG6.putString("type", "benign");
            groupList.add(bG6);

            Bundle bG7 = new Bundle();
            bG7.putString("id_group", "207");
            bG7.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG7.putString("type", "benign");
            groupList.add(bG7);

            Bundle bG8 = new Bundle();
            bG8.putString("id_group", "208");
            bG8.putString("group_name", res.getString(R.string.TXT_GROUP_XLINKED));
            bG8.putString("type", "benign");
            groupList.add(bG8);

            Bundle bG9 = new Bundle();
            bG9.putString("id_group", "209");
            bG9.putString("group_name", res.getString(R.string.TXT_GROUP_DOMINANT));
            bG9.putString("type", "benign");
            groupList.add(bG9);

            Bundle bG10 = new Bundle();
            bG10.putString("id_group", "210");
            bG10.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG10.putString("type", "benign");
            groupList.add(bG10);

            Bundle bG11 = new Bundle();
            bG11.putString("id_group", "211");
            bG11.putString("group_name", res.getString(R.string.TXT_GROUP_XLINKED));
            bG11.putString("type", "benign");
            groupList.add(bG11);

        }
        else if (category.equals(res.getString(R.string.TXT_INHERITED_NAME))) {
            /* fill array with group types of inherited module */

            Bundle bG1 = new Bundle();
            // The inherited list keeps ids 301 to 309, with only the first three typed
            // "pathogenic".
            bG1.putString("id_group", "301");
            bG1.putString("group_name", res.getString(R.string.TXT_GROUP_DOMINANT));
            bG1.putString("type", "pathogenic");
            groupList.add(bG1);

            Bundle bG2 = new Bundle();
            bG2.putString("id_group", "302");
            bG2.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG2.putString("type", "pathogenic");
            groupList.add(bG2);

            Bundle bG3 = new Bundle();
            bG3.putString("id_group", "303");
            bG3.putString("group_name", res.getString(R.string.TXT_GROUP_XLINKED));
            bG3.putString("type", "pathogenic");
            groupList.add(bG3);

            // Ids 304 to 309 are all typed "benign", and their labels repeat the dominant,
            // recessive, x-linked cycle twice.
            Bundle bG4 = new Bundle();
            bG4.putString("id_group", "304");
            bG4.putString("group_name", res.getString(R.string.TXT_GROUP_DOMINANT));
            bG4.putString("type", "benign");
            groupList.add(bG4);

            Bundle bG5 = new Bundle();
            bG5.putString("id_group", "305");
            bG5.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG5.putString("type", "benign");
            groupList.add(bG5);

            Bundle bG6 = new Bundle();
            bG6.putString("id_group", "306");
            bG6.putString("group_name", res.getString(R.string.TXT_GROUP_XLINKED));
            bG6.putString("type", "benign");
            groupList.add(bG6);

            Bundle bG7 = new Bundle();
            bG7.putString("id_group", "307");
            bG7.putString("group_name", res.getString(R.string.TXT_GROUP_DOMINANT));
            bG7.putString("type", "benign");
            groupList.add(bG7);

            Bundle bG8 = new Bundle();
            bG8.putString("id_group", "308");
            bG8.putString("group_name", res.getString(R.string.TXT_GROUP_RECESSIVE));
            bG8.putString("type", "benign");
            groupList.add(bG8);

            Bundle bG9 = new Bundle();
            bG9.putString("id_group", "309");
            bG9.putString("group_name", res.getString(R.string.TXT_GROUP_XLINKED));
            bG9.putString("type", "benign");
            groupList.add(bG9);
        }

        // As in getGroupsWithCounts, an unmatched category returns an empty list here, not null.
        return groupList;
    }

    /**
     * Returns six category bundles in a fixed order: diseases, inherited, drugs, traits, findings,
     * blood groups. Each bundle mixes plain strings, literal int values and R.drawable ids under
     * fixed keys. Its "name" value is the string that getGroups and getGroupsWithCounts compare
     * against, so passing a bundle's "name" back into either method selects that category's
     * groups.
     */
    public static ArrayList<Bundle> getCategories(Context ctx) {
        // The declared return type is ArrayList rather than List, unlike the two group methods;
        // callers receive a fresh list each call.
        ArrayList<Bundle> categoryList = new ArrayList<Bundle>();

        // visual_name and name both come from these Resources, so they change with the locale, and
        // the group methods must be called with the same locale for names to match.
        Resources res = ctx.getResources();

        // Disease
        Bundle bCat1 = new Bundle();
        // sidemenu_key is a fixed, locale-independent string, unlike name and visual_name, so it
        // stays the same whatever the device language.
        bCat1.putString("sidemenu_key", "diseases");
        // thumbnail, thumbnail_off, cat_ico and photo hold fixed int literals, while ico comes
        // from R.drawable; consumers read all of them with getInt under these keys.
        bCat1.putInt("thumbnail", 2131231012);
        bCat1.putInt("thumbnail_off", 2131231013);
        bCat1.putInt("ico", R.drawable.ui_report_complex);
        bCat1.putInt("cat_ico", 2131230999);
        bCat1.putString("visual_name", res.getString(R.string.TXT_HOME_DISEASES_TITLE));
        // This name equals TXT_DISEASES_NAME, so feeding it to getGroups selects the five groups
        // with ids 1 to 5.
        bCat1.putString("name",res.getString(R.string.TXT_DISEASES_NAME));
        bCat1.putInt("photo",2131231005);
        categoryList.add(bCat1);

        // Inherited
        Bundle bCat2 = new Bundle();
        // The second entry's sidemenu_key is "newinherited", and its visual_name comes from the
        // inherited title string.
        bCat2.putString("sidemenu_key", "newinherited");
        bCat2.putInt("thumbnail", 2131231018);
        bCat2.putInt("thumbnail_off", 2131231019);
        bCat2.putInt("ico", R.drawable.ui_report_inherited);
        bCat2.putInt("cat_ico", 2131231002);
        bCat2.putString("visual_name", res.getString(R.string.TXT_HOME_INHERITED_TITLE));
        // The name here is TXT_MENDELIAN_NAME, so passing this entry's name to the group methods
        // selects the mendelian branch with ids 201 to 211, not the branch keyed on
        // TXT_INHERITED_NAME.
        bCat2.putString("name", res.getString(R.string.TXT_MENDELIAN_NAME));
        bCat2.putInt("photo", 2131231008);
        categoryList.add(bCat2);

        // Drugs
        Bundle bCat3 = new Bundle();
        // Drugs entry; its name matches the drugs branch, which yields the single group 501.
        bCat3.putString("sidemenu_key", "drugs");
        bCat3.putInt("thumbnail", 2131231014);
        bCat3.putInt("thumbnail_off", 2131231015);
        bCat3.putInt("ico", R.drawable.ui_report_drugs);
        bCat3.putInt("cat_ico", 2131231000);
        bCat3.putString("visual_name", res.getString(R.string.TXT_HOME_DRUGS_TITLE));
        bCat3.putString("name", res.getString(R.string.TXT_DRUGS_NAME));
        bCat3.putInt("photo", 2131231006);
        categoryList.add(bCat3);

        // Traits
        Bundle bCat4 = new Bundle();
        // Traits entry; its name matches the traits branch, which yields the single group 401.
        bCat4.putString("sidemenu_key", "traits");
        bCat4.putInt("thumbnail", 2131231020);
        bCat4.putInt("thumbnail_off", 2131231021);
        bCat4.putInt("ico", R.drawable.ui_report_traits);
        bCat4.putInt("cat_ico", 2131231003);
        bCat4.putString("visual_name",res.getString(R.string.TXT_HOME_TRAITS_TITLE));
        bCat4.putString("name", res.getString(R.string.TXT_TRAITS_NAME));
        bCat4.putInt("photo", 2131231009);
        categoryList.add(bCat4);

        // Findings
        Bundle bCat5 = new Bundle();
        // Findings entry; its name matches the branch with ids 101 to 104.
        bCat5.putString("sidemenu_key", "findings");
        bCat5.putInt("thumbnail", 2131231016);
        bCat5.putInt("thumbnail_off", 2131231017);
        bCat5.putInt("ico", R.drawable.ui_report_finding);
        bCat5.putInt("cat_ico", 2131231001);
        bCat5.putString("visual_name", res.getString(R.string.TXT_HOME_FINDINGS_TITLE));
        bCat5.putString("name", res.getString(R.string.TXT_FINDINGS_NAME));
        bCat5.putInt("photo", 2131231007);
        categoryList.add(bCat5);

        // Blood Groups
        Bundle bCat6 = new Bundle();
        // Blood group entry; its name matches the branch with ids 601 to 604, and it is last in
        // the list at position 5.
        bCat6.putString("sidemenu_key", "bloodgroup");
        bCat6.putInt("thumbnail", 2131231010);
        bCat6.putInt("thumbnail_off", 2131231011);
        bCat6.putInt("ico", R.drawable.ui_report_blood);
        bCat6.putInt("cat_ico", 2131230998);
        bCat6.putString("visual_name", res.getString(R.string.TXT_HOME_BLOODGROUP_TITLE));
        bCat6.putString("name", res.getString(R.string.TXT_BLOODGROUP_NAME));
        bCat6.putInt("photo", 2131231004);
        categoryList.add(bCat6);

        // The list always holds exactly these six bundles in the order they were added above,
        // whatever the database holds.
        return categoryList;
    }
}
