/*
 * Looks up four display texts per category, keyed by each category's name as read from string
 * resources. The first call to any of the four getters builds an unmodifiable map from the
 * resources of the context it was given and stores it in a static field. Every later call reuses
 * that map, whatever context it passes. Each getter returns the matching field of the
 * CategoryTexts entry, or an empty string when the name is not a key.
 */
package com.garlelia.genomapp.model;

import android.content.Context;
import android.content.res.Resources;

import com.garlelia.genomapp.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CategoryTextProvider {

    /**
     * Null until the first getter call and never reset afterwards; holds up to seven entries,
     * fewer if two name strings are equal, since a later put replaces the earlier one.
     */
    private static Map<String, CategoryTexts> sCategoryTexts;

    /**
     * Each value takes, in constructor order, the short description, long description, subtitle
     * and disclaimer resources of its category.
     */
    private static Map<String, CategoryTexts> buildCategoryTexts(Context context) {
        Map<String, CategoryTexts> categoryTexts = new HashMap<>();

        Resources resources = context.getResources();

        categoryTexts.put(
                resources.getString(R.string.TXT_DISEASES_NAME),
                new CategoryTexts(
                        resources.getString(R.string.TXT_CATEGORY_SHORTDESCR_DISEASES),
                        resources.getString(R.string.TXT_CATEGORY_DESCR_DISEASES),
                        resources.getString(R.string.TXT_CATEGORY_SUBTITLE_DISEASES),
                        resources.getString(R.string.TXT_CATEGORY_DISCLAIMER_DISEASES)
                )
        );

        categoryTexts.put(
                resources.getString(R.string.TXT_MENDELIAN_NAME),
                new CategoryTexts(
                        resources.getString(R.string.TXT_CATEGORY_SHORTDESCR_MENDELIAN),
                        resources.getString(R.string.TXT_CATEGORY_DESCR_MENDELIAN),
                        resources.getString(R.string.TXT_CATEGORY_SUBTITLE_MENDELIAN),
                        resources.getString(R.string.TXT_CATEGORY_DISCLAIMER_MENDELIAN)
                )
        );

        categoryTexts.put(
                resources.getString(R.string.TXT_INHERITED_NAME),
                new CategoryTexts(
                        resources.getString(R.string.TXT_CATEGORY_SHORTDESCR_INHERITED),
                        resources.getString(R.string.TXT_CATEGORY_DESCR_INHERITED),
                        resources.getString(R.string.TXT_CATEGORY_SUBTITLE_INHERITED),
                        resources.getString(R.string.TXT_CATEGORY_DISCLAIMER_INHERITED)
                )
        );

        categoryTexts.put(
                resources.getString(R.string.TXT_FINDINGS_NAME),
                new CategoryTexts(
                        resources.getString(R.string.TXT_CATEGORY_SHORTDESCR_FINDINGS),
                        resources.getString(R.string.TXT_CATEGORY_DESCR_FINDINGS),
                        resources.getString(R.string.TXT_CATEGORY_SUBTITLE_FINDINGS),
                        resources.getString(R.string.TXT_CATEGORY_DISCLAIMER_FINDINGS)
                )
        );

        categoryTexts.put(
                resources.getString(R.string.TXT_BLOODGROUP_NAME),
                new CategoryTexts(
                        resources.getString(R.string.TXT_CATEGORY_SHORTDESCR_BLOODGROUP),
                        resources.getString(R.string.TXT_CATEGORY_DESCR_BLOODGROUP),
                        resources.getString(R.string.TXT_CATEGORY_SUBTITLE_BLOODGROUP),
                        resources.getString(R.string.TXT_CATEGORY_DISCLAIMER_BLOODGROUP)
                )
        );

        categoryTexts.put(
                resources.getString(R.string.TXT_DRUGS_NAME),
                new CategoryTexts(
                        resources.getString(R.string.TXT_CATEGORY_SHORTDESCR_DRUGS),
                        resources.getString(R.string.TXT_CATEGORY_DESCR_DRUGS),
                        resources.getString(R.string.TXT_CATEGORY_SUBTITLE_DRUGS),
                        resources.getString(R.string.TXT_CATEGORY_DISCLAIMER_DRUGS)
                )
        );

        categoryTexts.put(
                resources.getString(R.string.TXT_TRAITS_NAME),
                new CategoryTexts(
                        resources.getString(R.string.TXT_CATEGORY_SHORTDESCR_TRAITS),
                        resources.getString(R.string.TXT_CATEGORY_DESCR_TRAITS),
                        resources.getString(R.string.TXT_CATEGORY_SUBTITLE_TRAITS),
                        resources.getString(R.string.TXT_CATEGORY_DISCLAIMER_TRAITS)
                )
        );


        // Wrapped read-only, so any attempt to put into the cached map throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(categoryTexts);
    }


    public static String getDisclaimer(Context context, String category) {
        // The context of this first call fixes the language of every cached text; e.g. if the
        // first call runs under another locale, a later lookup by the English name finds no key
        // and returns an empty string.
        if (sCategoryTexts == null) {
            sCategoryTexts = buildCategoryTexts(context);
        }
        String disclaimer = "";
        // containsKey guards the get, so an unknown or null category gives the empty string
        // instead of a null dereference.
        if (sCategoryTexts.containsKey(category)) {
            disclaimer = sCategoryTexts.get(category).getDisclaimerDescription();
        }
        return disclaimer;
    }

    public static String getLongDescription(Context context, String category) {
        // Same lazy build and guarded lookup as getDisclaimer, returning the long description.
        if (sCategoryTexts == null) {
            sCategoryTexts = buildCategoryTexts(context);
        }
        String longDescription = "";
        if (sCategoryTexts.containsKey(category)) {
            longDescription = sCategoryTexts.get(category).getLongDescription();
        }
        return longDescription;
    }

    public static String getShortDescription(Context context, String category) {
        // Same lazy build and guarded lookup as getDisclaimer, returning the short description.
        if (sCategoryTexts == null) {
            sCategoryTexts = buildCategoryTexts(context);
        }
        String shortDescription = "";
        if (sCategoryTexts.containsKey(category)) {
            shortDescription = sCategoryTexts.get(category).getShortDescription();
        }
        return shortDescription;
    }

    public static String getSubtitle(Context context, String category) {
        // Same lazy build and guarded lookup as getDisclaimer, returning the subtitle.
        if (sCategoryTexts == null) {
            sCategoryTexts = buildCategoryTexts(context);
        }
        String subtitle = "";
        if (sCategoryTexts.containsKey(category)) {
            subtitle = sCategoryTexts.get(category).getSubtitleDescription();
        }
        return subtitle;
    }

}
