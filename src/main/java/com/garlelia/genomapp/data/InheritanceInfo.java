/*
 * Builds the explanation text for a genotype result, choosing a route by comparing the category
 * string with localized resource names. getInfoText counts the genotype's matching alleles for the
 * rsId. Trait, drug and blood-group categories, and any category that matches none of the names,
 * go to database-backed builders that fall back to localized prefixes plus a significance phrase.
 * Mendelian and inherited categories pass through numeric code checks and then a static cached
 * table of three-part descriptions shared by all callers.
 */
package com.garlelia.genomapp.data;

import android.content.Context;
import android.content.res.Resources;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.model.GenotypeDescription;
import com.garlelia.genomapp.model.GenotypeOption;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

// Info to be used in inheritance
public class InheritanceInfo {
    /**
     * Built on the first lookupResultText call and reused until the configured locale changes. Its
     * keys are resource strings resolved for that locale, so lookups must pass the same localized text.
     */
    private static Map<String, Map<String, GenotypeDescription>> resultTable =  null;
    /**
     * Null until the first build. It is compared with the current locale on each lookup, so a
     * language change triggers a rebuild.
     */
    private static Locale resultTableLocale = null;

    /**
     * Both inner maps use the same three localized group names (dominant, recessive and X-linked)
     * as keys, so filter_by_group must equal one of those texts. Each GenotypeDescription gets its
     * strings in _0, _1, _2 order. If two group names resolve to the same text in some locale, the
     * later put replaces the earlier one.
     */
    private static Map<String, Map<String, GenotypeDescription>> populateResultTable (Context ctx) {
        Resources res = ctx.getResources();

        Map<String, Map<String, GenotypeDescription>> resultTable = new HashMap<String, Map<String, GenotypeDescription>>();

        Map<String, GenotypeDescription> mendelianResultMap = new HashMap<String, GenotypeDescription>();
        Map<String, GenotypeDescription> inheritedResultMap = new HashMap<String, GenotypeDescription>();

        String key = res.getString(R.string.TXT_GROUP_DOMINANT);
        String first_desc = res.getString(R.string.TXT_RESULT_MENDEL_DOMINANT_0);
        String second_desc = res.getString(R.string.TXT_RESULT_MENDEL_DOMINANT_1);
        String third_desc = res.getString(R.string.TXT_RESULT_MENDEL_DOMINANT_2);
        GenotypeDescription genotypeDescription = new GenotypeDescription(first_desc, second_desc, third_desc);
        mendelianResultMap.put(key, genotypeDescription);

        key = res.getString(R.string.TXT_GROUP_RECESSIVE);
        first_desc = res.getString(R.string.TXT_RESULT_MENDEL_RECESSIVE_0);
        second_desc = res.getString(R.string.TXT_RESULT_MENDEL_RECESSIVE_1);
        third_desc = res.getString(R.string.TXT_RESULT_MENDEL_RECESSIVE_2);
        genotypeDescription = new GenotypeDescription(first_desc, second_desc, third_desc);
        mendelianResultMap.put(key, genotypeDescription);

        key = res.getString(R.string.TXT_GROUP_XLINKED);
        first_desc = res.getString(R.string.TXT_RESULT_MENDEL_XLINKED_0);
        second_desc = res.getString(R.string.TXT_RESULT_MENDEL_XLINKED_1);
        third_desc = res.getString(R.string.TXT_RESULT_MENDEL_XLINKED_2);
        genotypeDescription = new GenotypeDescription(first_desc, second_desc, third_desc);
        mendelianResultMap.put(key, genotypeDescription);

        key = res.getString(R.string.TXT_GROUP_DOMINANT);
        first_desc = res.getString(R.string.TXT_RESULT_INHER_DOMINANT_0);
        second_desc = res.getString(R.string.TXT_RESULT_INHER_DOMINANT_1);
        third_desc = res.getString(R.string.TXT_RESULT_INHER_DOMINANT_2);
        genotypeDescription = new GenotypeDescription(first_desc, second_desc, third_desc);
        inheritedResultMap.put(key, genotypeDescription);

        key = res.getString(R.string.TXT_GROUP_RECESSIVE);
        first_desc = res.getString(R.string.TXT_RESULT_INHER_RECESSIVE_0);
        second_desc = res.getString(R.string.TXT_RESULT_INHER_RECESSIVE_1);
        third_desc = res.getString(R.string.TXT_RESULT_INHER_RECESSIVE_2);
        genotypeDescription = new GenotypeDescription(first_desc, second_desc, third_desc);
        inheritedResultMap.put(key, genotypeDescription);

        key = res.getString(R.string.TXT_GROUP_XLINKED);
        first_desc = res.getString(R.string.TXT_RESULT_INHER_XLINKED_0);
        second_desc = res.getString(R.string.TXT_RESULT_INHER_XLINKED_1);
        third_desc = res.getString(R.string.TXT_RESULT_INHER_XLINKED_2);
        genotypeDescription = new GenotypeDescription(first_desc, second_desc, third_desc);
        inheritedResultMap.put(key, genotypeDescription);

        String mendelian = res.getString(R.string.TXT_MENDELIAN_NAME);
        resultTable.put(mendelian, mendelianResultMap);
        String inherited = res.getString(R.string.TXT_INHERITED_NAME);
        resultTable.put(inherited, inheritedResultMap);

        // Only the outer map is wrapped as unmodifiable; the inner HashMaps reached through get()
        // are still mutable objects.
        return Collections.unmodifiableMap(resultTable);
    }

    private static String getGenotypeText (Context ctx, String rsId, String genotype, String title, int price_micros, short allele_matches) {
        GenomeDatabase db = GenomeDatabase.getInstance(ctx);
        // Only genotype, rsId and title reach this query; a null or empty result falls back to
        // TXT_DETAIL_NO_GENOTYPE.
        String info_genotype_text = db.getPharmaDetail(genotype, rsId, title);
        if (info_genotype_text != null && !info_genotype_text.equals("")) return info_genotype_text;
        return ctx.getResources().getString(R.string.TXT_DETAIL_NO_GENOTYPE);
    }

    private static String getTraitInfo (Context ctx, String rsId, String genotype, String title, int price_micros, short allele_matches) {
        GenomeDatabase db = GenomeDatabase.getInstance(ctx);
        String info_trait_text = db.getTraitDetailText(genotype, rsId, title);

        // Non-empty database text wins. Otherwise zero matches return the no-coincidence message
        // alone, and any other count returns the significance text for price_micros with a period
        // added, so "S" becomes "S.".
        if (info_trait_text != null && !info_trait_text.equals("")) return info_trait_text;

        if (allele_matches==0) {
            return ctx.getResources().getString(R.string.TXT_DETAIL_NO_COINCIDENCE);
        } else {
            String significance_info_text = db.getSignificanceText(price_micros)+".";
            return significance_info_text;
        }
    }

    private static String buildDefaultInfo (Context ctx, String rsId, String genotype, String title, int price_micros, short allele_matches) {
        Resources res = ctx.getResources();
        GenomeDatabase db = GenomeDatabase.getInstance(ctx);
        String info_trait_text = db.getTraitDetailText(genotype, rsId, title);
        String info_text;
        if (info_trait_text != null && !info_trait_text.equals("")) {
            info_text = info_trait_text;
        } else {
            String significance_info_text = db.getSignificanceText(price_micros)+".";
            // The prefix is chosen by match count: 0, 1, or any other value, which takes the
            // two-coincidences text. For example, 1 match with significance "S" gives
            // TXT_INFORS_1_COINCIDENCE + " S.".
            if (allele_matches==0) {
                info_text = res.getString(R.string.TXT_INFORS_NO_COINCIDENCE)+" "+significance_info_text;
            } else if (allele_matches==1) {
                info_text = res.getString(R.string.TXT_INFORS_1_COINCIDENCE)+" "+significance_info_text;
            } else {
                info_text = res.getString(R.string.TXT_INFORS_2_COINCIDENCES)+" "+significance_info_text;
            }
        }
        return info_text;
    }

    private static String buildBloodGroupInfo (Context ctx, String rsId, String genotype, String title, int price_micros, short allele_matches) {
        Resources res = ctx.getResources();
        GenomeDatabase db = GenomeDatabase.getInstance(ctx);
        // Follows the same flow as buildDefaultInfo, but uses the blood-group prefixes.
        String info_trait_text = db.getTraitDetailText(genotype, rsId, title);
        String info_text;
        if (info_trait_text != null && !info_trait_text.equals("")) {
            info_text = info_trait_text;
        } else {
            String significance_info_text = db.getSignificanceText(price_micros)+".";
            if (allele_matches==0) {
                info_text = res.getString(R.string.TXT_INFORS_BLOOD_NO_COINCIDENCE)+" "+significance_info_text;
            } else if (allele_matches==1) {
                info_text = res.getString(R.string.TXT_INFORS_BLOOD_1_COINCIDENCE)+" "+significance_info_text;
            } else {
                info_text = res.getString(R.string.TXT_INFORS_BLOOD_2_COINCIDENCES)+" "+significance_info_text;
            }
        }
        return info_text;
    }

    private static String lookupResultText (Context ctx, short matches, String category, String filter_by_group) {
        Locale locale = ctx.getResources().getConfiguration().locale;
        // A null table or a changed locale triggers populateResultTable. The static fields are not
        // synchronized, so first calls on several threads may each build a table, and the last
        // assignment is kept.
        if (resultTable == null || !locale.equals(resultTableLocale)) {
            resultTable = populateResultTable(ctx);
            resultTableLocale = locale;
        }
        // Returns "" when the category is not one of the two table keys or the group is absent,
        // such as an empty filter_by_group. The raw match count is passed on to
        // getAlleleDescription.
        if (resultTable.containsKey(category) && resultTable.get(category).containsKey(filter_by_group)) {
            return resultTable.get(category).get(filter_by_group).getAlleleDescription(matches);
        }
        return "";
    }

    private static String getConflictOrRelatedText (Context ctx, String category, String filter_by_group, int price_micros, short allele_matches) {
        Resources res = ctx.getResources();

        // Code 39 is checked before the related-variant codes. Both checks require at least one
        // matching allele, so zero matches always fall through to the table lookup. Any category
        // other than the Mendelian name gets the inherited wording.
        if (allele_matches > 0 && price_micros == 39) {
            if (category.equals(res.getString(R.string.TXT_MENDELIAN_NAME))) {
                return res.getString(R.string.TXT_MENDELIAN_CONFLICT_VARIANT);
            }
            return res.getString(R.string.TXT_INHERITED_CONFLICT_VARIANT);
        }

        // For codes 2, 3, 32 and 37 with at least one match, the related-variant text replaces the
        // table description, and filter_by_group is ignored.
        if (allele_matches > 0 && (price_micros == 2 || price_micros == 32 || price_micros == 3 || price_micros == 37)) {
            if (category.equals(res.getString(R.string.TXT_MENDELIAN_NAME))) {
                return res.getString(R.string.TXT_MENDELIAN_VARIANT_RELATED);
            }
            return res.getString(R.string.TXT_INHERITED_VARIANT_RELATED);
        }

        return lookupResultText(ctx,allele_matches, category, filter_by_group);
    }

    public static String getInfoText (Context ctx, String category, String filter_by_group, String rsId, GenotypeOption table_genotype) {
        Resources res = ctx.getResources();
        // The count is computed once here and passed to every builder.
        short allele_matches = table_genotype.countMatchingAlleles(rsId);

        String info_text;

        // Categories are compared with localized names, so the caller must pass text in the
        // current locale. A null category throws here, and unmatched text ends in
        // buildDefaultInfo.
        if (category.equals(res.getString(R.string.TXT_TRAITS_NAME))) {
            info_text = getTraitInfo(ctx, rsId, table_genotype.getDescription(), table_genotype.getTitle(), table_genotype.getPriceMicros(), allele_matches);
        } else if (category.equals(res.getString(R.string.TXT_DRUGS_NAME))) {
            info_text = getGenotypeText(ctx, rsId, table_genotype.getDescription(), table_genotype.getTitle(), table_genotype.getPriceMicros(), allele_matches);
        } else if (category.equals(res.getString(R.string.TXT_MENDELIAN_NAME)) || category.equals(res.getString(R.string.TXT_INHERITED_NAME))) {
            info_text = getConflictOrRelatedText(ctx, category, filter_by_group, table_genotype.getPriceMicros(), allele_matches);
        } else if (category.equals(res.getString(R.string.TXT_BLOODGROUP_NAME))) {
            info_text = buildBloodGroupInfo(ctx, rsId, table_genotype.getDescription(), table_genotype.getTitle(), table_genotype.getPriceMicros(), allele_matches);
        } else {
            info_text = buildDefaultInfo(ctx, rsId, table_genotype.getDescription(), table_genotype.getTitle(), table_genotype.getPriceMicros(), allele_matches);
        }

        // Code 37 gets an extra note appended
        if (table_genotype.getPriceMicros() == 37) {
            // The note is added after whichever builder ran. For a Mendelian category with code 37
            // and one match, the result is the related-variant text, a space, then TXT_INFORS_RF.
            // If the text was "", the result starts with a space.
            info_text += " " + res.getString(R.string.TXT_INFORS_RF);
        }

        return info_text;
    }
}
