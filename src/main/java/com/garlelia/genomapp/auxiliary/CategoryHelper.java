/*
 * Maps a category name, compared against the app's string resources, to a display label, a
 * home-screen title, a drawable icon, a numeric id and a package-style string, and maps a numeric
 * id back to the name. getTrustIcon separately maps an integer trust value to one of the trust
 * drawables. Each string-taking method looks up every resource again on each comparison, and
 * category must be non-null because equals is called on it. getCategoryId and getCategoryName are
 * inverses for ids 1 to 6, so a name round-trips only for those six categories.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;

import com.garlelia.genomapp.R;

public class CategoryHelper {
    /**
     * Returns a fixed English label for seven known names; any other name, including the
     * all-categories name, yields the empty string.
     */
    public static String getCategoryLabel(Context context, String category){
        String result = "";

        if (category.equals(context.getResources().getString(R.string.TXT_DISEASES_NAME)))
            result = "Complex Diseases";
        else if (category.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME)))
            result = "Monogenic Diseases";
        else if (category.equals(context.getResources().getString(R.string.TXT_INHERITED_NAME)))
            result = "Inherited condition";
        else if (category.equals(context.getResources().getString(R.string.TXT_FINDINGS_NAME)))
            result = "Findings";
        else if (category.equals(context.getResources().getString(R.string.TXT_BLOODGROUP_NAME)))
            result = "Blood groups";
        else if (category.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME)))
            result = "Drugs";
        else if (category.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME)))
            result = "Traits";

        return result;
    }

    /**
     * Unlike getCategoryLabel, an unmatched name is returned unchanged as its own title, and the
     * Mendelian and inherited names share the inherited title resource.
     */
    public static String getCategoryTitle(Context context, String category){
        if (category.equals(context.getResources().getString(R.string.TXT_DISEASES_NAME)))
            return context.getResources().getString(R.string.TXT_HOME_DISEASES_TITLE);
        else if (category.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME)))
            return context.getResources().getString(R.string.TXT_HOME_INHERITED_TITLE);
        else if (category.equals(context.getResources().getString(R.string.TXT_INHERITED_NAME)))
            return context.getResources().getString(R.string.TXT_HOME_INHERITED_TITLE);
        else if (category.equals(context.getResources().getString(R.string.TXT_FINDINGS_NAME)))
            return context.getResources().getString(R.string.TXT_HOME_FINDINGS_TITLE);
        else if (category.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME)))
            return context.getResources().getString(R.string.TXT_HOME_DRUGS_TITLE);
        else if (category.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME)))
            return context.getResources().getString(R.string.TXT_HOME_TRAITS_TITLE);
        else if (category.equals(context.getResources().getString(R.string.TXT_BLOODGROUP_NAME)))
            return context.getResources().getString(R.string.TXT_HOME_BLOODGROUP_TITLE);

        return category;
    }

    /**
     * The inherited name has no branch here, so it falls through to the complex-disease icon,
     * which is also the default for every unknown name.
     */
    public static int getCategoryIcon(Context context, String category){
        if (category.equals(context.getResources().getString(R.string.TXT_DISEASES_NAME)))
            return R.drawable.ui_report_complex;
        else if (category.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME)))
            return R.drawable.ui_report_inherited;
        else if (category.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME)))
            return R.drawable.ui_report_drugs;
        else if (category.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME)))
            return R.drawable.ui_report_traits;
        else if (category.equals(context.getResources().getString(R.string.TXT_FINDINGS_NAME)))
            return R.drawable.ui_report_finding;
        else if (category.equals(context.getResources().getString(R.string.TXT_BLOODGROUP_NAME)))
            return R.drawable.ui_report_blood;

        return R.drawable.ui_report_complex;
    }

    /**
     * Ids run 1 to 6 and match getCategoryName; any unlisted name, including the inherited one,
     * becomes 1. For example, the inherited name maps to 1, and getCategoryName(1) then returns
     * the diseases name, not the inherited one.
     */
    public static int getCategoryId(Context context, String category){
        int result = 0;

        if (category.equals(context.getResources().getString(R.string.TXT_DISEASES_NAME)))
            result = 1;
        else if (category.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME)))
            result = 2;
        else if (category.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME)))
            result = 3;
        else if (category.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME)))
            result = 4;
        else if (category.equals(context.getResources().getString(R.string.TXT_FINDINGS_NAME)))
            result = 5;
        else if (category.equals(context.getResources().getString(R.string.TXT_BLOODGROUP_NAME)))
            result = 6;
        else
            result = 1;

        return result;
    }

    /**
     * Reverse of getCategoryId; ids outside 1 to 6, such as 0 or 7, return the empty string rather
     * than a default name.
     */
    public static String getCategoryName(Context context, int category){
        String result = "";

        if (category == 1)
            result = context.getResources().getString(R.string.TXT_DISEASES_NAME);
        else if (category == 2)
            result = context.getResources().getString(R.string.TXT_MENDELIAN_NAME);
        else if (category == 3)
            result = context.getResources().getString(R.string.TXT_DRUGS_NAME);
        else if (category == 4)
            result = context.getResources().getString(R.string.TXT_TRAITS_NAME);
        else if (category == 5)
            result = context.getResources().getString(R.string.TXT_FINDINGS_NAME);
        else if (category == 6)
            result = context.getResources().getString(R.string.TXT_BLOODGROUP_NAME);

        return result;
    }

    /**
     * This is the only method that recognises the all-categories name; names matching none of the
     * eight branches give the empty string.
     */
    public static String getCategoryPackage(Context context, String category){
        String result = "";

        if (category.equals(context.getResources().getString(R.string.TXT_ALL_NAME)))
            result = "com.garlelia.genomapp.all";
        else if (category.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME)))
            result = "com.garlelia.genomapp.pharmacological";
        else if (category.equals(context.getResources().getString(R.string.TXT_DISEASES_NAME)))
            result = "com.garlelia.genomapp.diseases";
        else if (category.equals(context.getResources().getString(R.string.TXT_INHERITED_NAME)))
            result = "com.garlelia.genomapp.inherited";
        else if (category.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME)))
            result = "com.garlelia.genomapp.mendelian_inherited";
        else if (category.equals(context.getResources().getString(R.string.TXT_FINDINGS_NAME)))
            result = "com.garlelia.genomapp.finding";
        else if (category.equals(context.getResources().getString(R.string.TXT_BLOODGROUP_NAME)))
            result = "com.garlelia.genomapp.blood";
        else if (category.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME)))
            result = "com.garlelia.genomapp.traits";

        return result;
    }

    /**
     * Values fall into fixed sets: 0, 1 and 15 give ui_trust_0; 2, 4 and 14 give ui_trust_1; 3, 12
     * and 13 give ui_trust_2; 5 and 11 give ui_trust_3; 6 and 10 give ui_trust_4. Anything else,
     * such as 7, 8, 9, a negative value or 16, keeps the ui_trust_unknown default. For example,
     * trust 12 matches the third test and returns ui_trust_2.
     */
    public static int getTrustIcon(int trust) {
        int icon = R.drawable.ui_trust_unknown;

        if ((trust == 0) || (trust == 1) || (trust == 15)){
            icon = R.drawable.ui_trust_0;
        } else if ((trust == 2) || (trust == 4) || (trust == 14)){
            icon = R.drawable.ui_trust_1;
        } else if ((trust == 3) || (trust == 12) || (trust == 13)){
            icon = R.drawable.ui_trust_2;
        } else if ((trust == 5) || (trust == 11)){
            icon = R.drawable.ui_trust_3;
        } else if ((trust == 6) || (trust == 10)){
            icon = R.drawable.ui_trust_4;
        }
        return icon;
    }
}
