/*
 * Turns one variant of one condition into display text by comparing the category with the
 * localized category names and taking the matching branch. Trait, blood-group and other categories
 * first ask the database for stored detail text and build a text only when none is stored. Drug
 * results fall back to a fixed string. Mendelian and inherited results go to inheritanceText,
 * which reads a static table keyed by localized category and group names. The table is cached and
 * shared by all calls, and it is rebuilt when the locale changes.
 */
package app.main;

import android.content.Context;
import android.content.res.Resources;

import app.analytics.GenomappDatabase;
import app.category.GenotypeDescription;
import app.category.StateEntry;

import com.garlelia.genomapp.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The outlook text of one variant for one condition: the stored detail text where there is one,
 * otherwise a text built from the category, the inheritance group, the significance code and how
 * many of the user's alleles are the risk allele. The StateEntry carries the condition title
 * (name), the rsid (timestamp), the risk allele (letters) and the significance code (count).
 * format, formatResult and describe are the same function under the names the callers use.
 */
public class SignificanceFormatter {

    /**
     * The significance code that inheritanceText matches first, to pick the conflict text when the
     * user carries a risk allele.
     */
    private static final int SIGNIFICANCE_CONFLICTING = 39;
    /**
     * This code counts as a related variant in inheritanceText, and it also adds the risk-factor
     * note in describe when the caller asks for it.
     */
    private static final int SIGNIFICANCE_RISK_FACTOR = 37;

    /** Built from the strings of the current locale, rebuilt when it changes: category name -> group name -> texts. */
    private static Map<String, Map<String, GenotypeDescription>> resultTable = null;
    /**
     * Holds the locale the cached table was built for. A null table or a different locale makes
     * the next inheritance lookup rebuild it.
     */
    private static Locale resultTableLocale = null;

    /**
     * Delegates unchanged to describe, as formatResult does, so all three names give the same text
     * for the same arguments.
     */
    public static String format(Context context, String category, String group, String genotype, StateEntry entry, boolean appendRiskFactorNote) {
        return describe(context, category, group, genotype, entry, appendRiskFactorNote);
    }

    public static String formatResult(Context context, String category, String group, String genotype, StateEntry entry, boolean appendRiskFactorNote) {
        return describe(context, category, group, genotype, entry, appendRiskFactorNote);
    }

    /**
     * @param appendRiskFactorNote adds the risk-factor note for significance 37 (the callers pass
     *                             false when they join a Mendelian and an inherited text)
     */
    public static String describe(Context context, String category, String group, String genotype, StateEntry entry, boolean appendRiskFactorNote) {
        Resources res = context.getResources();
        // The branches below read this count as 0, 1 or any other value. For blood-group and other
        // categories, any value other than 0 or 1 selects the two-coincidence text.
        short matches = entry.countMatchingLetters(genotype);
        int significance = entry.getCount();
        long rs = entry.getTimestamp();
        String title = entry.getName();
        GenomappDatabase database = GenomappDatabase.getInstance(context);

        String text;
        // The category must be the resource text of the current locale, because it is compared
        // with getString results. A name that matches no branch falls to the final else.
        if (category.equals(res.getString(R.string.TXT_TRAITS_NAME))) {
            text = database.getTraitDetailText(rs, genotype, title);
            if (isEmpty(text)) {
                // With no stored trait text, zero matches give a fixed message. Any match gives
                // the database's significance text followed by a full stop.
                text = matches == 0 ? res.getString(R.string.TXT_DETAIL_NO_COINCIDENCE) : database.getSignificanceText(significance) + ".";
            }
        } else if (category.equals(res.getString(R.string.TXT_DRUGS_NAME))) {
            text = database.getPharmaDescription(rs, genotype, title);
            if (isEmpty(text)) {
                // Drug results have no built fallback: without stored text they always show the
                // no-genotype string.
                text = res.getString(R.string.TXT_DETAIL_NO_GENOTYPE);
            }
        } else if (category.equals(res.getString(R.string.TXT_MENDELIAN_NAME)) || category.equals(res.getString(R.string.TXT_INHERITED_NAME))) {
            // Stored detail text is not consulted for these two categories. The result can be an
            // empty string when the table has no matching group.
            text = inheritanceText(context, category, group, significance, matches);
        } else if (category.equals(res.getString(R.string.TXT_BLOODGROUP_NAME))) {
            text = database.getTraitDetailText(rs, genotype, title);
            if (isEmpty(text)) {
                // The prefix is chosen by match count. For example, 2 matches give the
                // two-coincidences blood text, a space, the significance text and ".".
                text = countPrefix(res, matches, R.string.TXT_INFORS_BLOOD_NO_COINCIDENCE, R.string.TXT_INFORS_BLOOD_1_COINCIDENCE, R.string.TXT_INFORS_BLOOD_2_COINCIDENCES)
                        + " " + database.getSignificanceText(significance) + ".";
            }
        } else {
            text = database.getTraitDetailText(rs, genotype, title);
            if (isEmpty(text)) {
                // Follows the same pattern as the blood-group branch, but with the general
                // coincidence strings.
                text = countPrefix(res, matches, R.string.TXT_INFORS_NO_COINCIDENCE, R.string.TXT_INFORS_1_COINCIDENCE, R.string.TXT_INFORS_2_COINCIDENCES)
                        + " " + database.getSignificanceText(significance) + ".";
            }
        }

        // The note is appended after a space to whatever text any branch produced, including
        // stored database texts.
        if (appendRiskFactorNote && significance == SIGNIFICANCE_RISK_FACTOR) {
            text += " " + res.getString(R.string.TXT_INFORS_RF);
        }
        return text;
    }

    /**
     * Treats null and "" alike, so both lead to the built fallback.
     */
    private static boolean isEmpty(String text) {
        return text == null || text.equals("");
    }

    /**
     * Maps 0 to none and 1 to one. Every other value, including 3 or a negative count, maps to
     * two.
     */
    private static String countPrefix(Resources res, short matches, int none, int one, int two) {
        if (matches == 0) {
            return res.getString(none);
        }
        return res.getString(matches == 1 ? one : two);
    }

    /**
     * Conflicting (39) and related (2, 3, 32, 37) variants the user carries get their fixed text;
     * otherwise the text for the group's inheritance and the number of risk alleles.
     */
    static String inheritanceText(Context context, String category, String group, int significance, short matches) {
        Resources res = context.getResources();
        boolean mendelian = category.equals(res.getString(R.string.TXT_MENDELIAN_NAME));
        // These fixed texts take precedence over the table only when at least one risk allele
        // matches. With 0 matches, codes 39, 2, 3, 32 and 37 fall through to the table lookup.
        if (matches > 0 && significance == SIGNIFICANCE_CONFLICTING) {
            return res.getString(mendelian ? R.string.TXT_MENDELIAN_CONFLICT_VARIANT : R.string.TXT_INHERITED_CONFLICT_VARIANT);
        }
        if (matches > 0 && (significance == 2 || significance == 32 || significance == 3 || significance == SIGNIFICANCE_RISK_FACTOR)) {
            return res.getString(mendelian ? R.string.TXT_MENDELIAN_VARIANT_RELATED : R.string.TXT_INHERITED_VARIANT_RELATED);
        }
        // The table's keys and texts are localized strings, so a table built for another locale
        // would match no category and is rebuilt here.
        Locale locale = res.getConfiguration().locale;
        if (resultTable == null || !locale.equals(resultTableLocale)) {
            resultTable = buildResultTable(res);
            resultTableLocale = locale;
        }
        Map<String, GenotypeDescription> groups = resultTable.get(category);
        // An unknown category or group gives an empty string, and so does a count above 2.
        if (groups != null && groups.containsKey(group) && matches <= 2) {
            return groups.get(group).getAlleleDescription(matches);
        }
        return "";
    }

    /**
     * Builds the outer map keyed by the Mendelian and inherited category names, each holding the
     * same three group keys with three texts per group. The outer map is wrapped as unmodifiable;
     * the inner maps are not wrapped.
     */
    private static Map<String, Map<String, GenotypeDescription>> buildResultTable(Resources res) {
        Map<String, GenotypeDescription> mendelian = new HashMap<>();
        mendelian.put(res.getString(R.string.TXT_GROUP_DOMINANT), new GenotypeDescription(res.getString(R.string.TXT_RESULT_MENDEL_DOMINANT_0),
                res.getString(R.string.TXT_RESULT_MENDEL_DOMINANT_1), res.getString(R.string.TXT_RESULT_MENDEL_DOMINANT_2)));
        mendelian.put(res.getString(R.string.TXT_GROUP_RECESSIVE), new GenotypeDescription(res.getString(R.string.TXT_RESULT_MENDEL_RECESSIVE_0),
                res.getString(R.string.TXT_RESULT_MENDEL_RECESSIVE_1), res.getString(R.string.TXT_RESULT_MENDEL_RECESSIVE_2)));
        mendelian.put(res.getString(R.string.TXT_GROUP_XLINKED), new GenotypeDescription(res.getString(R.string.TXT_RESULT_MENDEL_XLINKED_0),
                res.getString(R.string.TXT_RESULT_MENDEL_XLINKED_1), res.getString(R.string.TXT_RESULT_MENDEL_XLINKED_2)));

        Map<String, GenotypeDescription> inherited = new HashMap<>();
        inherited.put(res.getString(R.string.TXT_GROUP_DOMINANT), new GenotypeDescription(res.getString(R.string.TXT_RESULT_INHER_DOMINANT_0),
                res.getString(R.string.TXT_RESULT_INHER_DOMINANT_1), res.getString(R.string.TXT_RESULT_INHER_DOMINANT_2)));
        inherited.put(res.getString(R.string.TXT_GROUP_RECESSIVE), new GenotypeDescription(res.getString(R.string.TXT_RESULT_INHER_RECESSIVE_0),
                res.getString(R.string.TXT_RESULT_INHER_RECESSIVE_1), res.getString(R.string.TXT_RESULT_INHER_RECESSIVE_2)));
        inherited.put(res.getString(R.string.TXT_GROUP_XLINKED), new GenotypeDescription(res.getString(R.string.TXT_RESULT_INHER_XLINKED_0),
                res.getString(R.string.TXT_RESULT_INHER_XLINKED_1), res.getString(R.string.TXT_RESULT_INHER_XLINKED_2)));

        Map<String, Map<String, GenotypeDescription>> table = new HashMap<>();
        table.put(res.getString(R.string.TXT_MENDELIAN_NAME), mendelian);
        table.put(res.getString(R.string.TXT_INHERITED_NAME), inherited);
        return Collections.unmodifiableMap(table);
    }
}
