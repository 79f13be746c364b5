/*
 * Maps a category's localized display name to its four descriptive texts and returns each text
 * through a static lookup. The first call to any getter builds the map from the string resources
 * of the Context it receives and keeps it in a static cache. Every later call reuses that map,
 * whatever Context it passes. Each getter returns the requested field for a known name and an
 * empty string for any other name, so callers must pass the name exactly as the same resources
 * produce it.
 */
package app.category;

import android.content.Context;
import android.content.res.Resources;

import com.garlelia.genomapp.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CategoryTextsProvider {

    /**
     * Null until the first getter call, then the read-only map from buildCategoryTexts for as long
     * as the class stays loaded. The map is never rebuilt, so resource or locale changes after the
     * first call are not reflected.
     */
    private static Map<String, CategoryTexts> cache = null;

    /**
     * Reads six blocks, each with four text resources and one name resource, and files one
     * CategoryTexts per block under that name. The keys are resolved strings, not resource ids. If
     * two categories resolve to the same name text, they collapse into one entry and the later
     * block wins.
     */
    private static Map<String, CategoryTexts> buildCategoryTexts (Context context) {
        Map<String, CategoryTexts> categoryTextsMap = new HashMap<>();

        // Every block below reuses these locals and overwrites all five before building its entry,
        // so nothing carries over from the previous category.
        String name;
        String shorDescr;
        String longDescr;
        String subtitleDescr;
        String disclDescr;

        CategoryTexts categoryTexts;
        // Every value and key comes from this one Resources object, so all of them reflect the
        // configuration of the Context passed on first use.
        Resources resources = context.getResources();

        /*************************************************************************************
            Disease Cards Category Texts
        *************************************************************************************/
        shorDescr = resources.getString(R.string.TXT_CATEGORY_SHORTDESCR_DISEASES);
        longDescr = resources.getString(R.string.TXT_CATEGORY_DESCR_DISEASES);
        subtitleDescr = resources.getString(R.string.TXT_CATEGORY_SUBTITLE_DISEASES);
        disclDescr = resources.getString(R.string.TXT_CATEGORY_DISCLAIMER_DISEASES);
        // This resolved name, not a resource id, becomes the map key that callers later look up.
        name = resources.getString(R.string.TXT_DISEASES_NAME);
        categoryTexts = new CategoryTexts(shorDescr, longDescr, subtitleDescr, disclDescr);
        categoryTextsMap.put(name, categoryTexts);

        /*************************************************************************************
            Mendelian Cards Category Texts
        *************************************************************************************/
        shorDescr = resources.getString(R.string.TXT_CATEGORY_SHORTDESCR_MENDELIAN);
        longDescr = resources.getString(R.string.TXT_CATEGORY_DESCR_MENDELIAN);
        subtitleDescr = resources.getString(R.string.TXT_CATEGORY_SUBTITLE_MENDELIAN);
        disclDescr = resources.getString(R.string.TXT_CATEGORY_DISCLAIMER_MENDELIAN);
        name = resources.getString(R.string.TXT_MENDELIAN_NAME);
        categoryTexts = new CategoryTexts(shorDescr, longDescr, subtitleDescr, disclDescr);
        categoryTextsMap.put(name, categoryTexts);

        /*************************************************************************************
            Findings Category Texts
        *************************************************************************************/
        shorDescr = resources.getString(R.string.TXT_CATEGORY_SHORTDESCR_FINDINGS);
        longDescr = resources.getString(R.string.TXT_CATEGORY_DESCR_FINDINGS);
        subtitleDescr = resources.getString(R.string.TXT_CATEGORY_SUBTITLE_FINDINGS);
        disclDescr = resources.getString(R.string.TXT_CATEGORY_DISCLAIMER_FINDINGS);
        name = resources.getString(R.string.TXT_FINDINGS_NAME);

        categoryTexts = new CategoryTexts(shorDescr, longDescr, subtitleDescr, disclDescr);
        categoryTextsMap.put(name, categoryTexts);

        /*************************************************************************************
            Bloodgroup Category Texts
        *************************************************************************************/
        shorDescr = resources.getString(R.string.TXT_CATEGORY_SHORTDESCR_BLOODGROUP);
        longDescr = resources.getString(R.string.TXT_CATEGORY_DESCR_BLOODGROUP);
        subtitleDescr = resources.getString(R.string.TXT_CATEGORY_SUBTITLE_BLOODGROUP);
        disclDescr = resources.getString(R.string.TXT_CATEGORY_DISCLAIMER_BLOODGROUP);
        name = resources.getString(R.string.TXT_BLOODGROUP_NAME);
        categoryTexts = new CategoryTexts(shorDescr, longDescr, subtitleDescr, disclDescr);
        categoryTextsMap.put(name, categoryTexts);

        /*************************************************************************************
            Drugs Cards Category Texts
        *************************************************************************************/
        shorDescr = resources.getString(R.string.TXT_CATEGORY_SHORTDESCR_DRUGS);
        longDescr = resources.getString(R.string.TXT_CATEGORY_DESCR_DRUGS);
        subtitleDescr = resources.getString(R.string.TXT_CATEGORY_SUBTITLE_DRUGS);
        disclDescr = resources.getString(R.string.TXT_CATEGORY_DISCLAIMER_DRUGS);
        name = resources.getString(R.string.TXT_DRUGS_NAME);

        categoryTexts = new CategoryTexts(shorDescr, longDescr, subtitleDescr, disclDescr);
        categoryTextsMap.put(name, categoryTexts);

        /*************************************************************************************
            Traits Cards Category Texts
        *************************************************************************************/
        shorDescr = resources.getString(R.string.TXT_CATEGORY_SHORTDESCR_TRAITS);
        longDescr = resources.getString(R.string.TXT_CATEGORY_DESCR_TRAITS);
        subtitleDescr = resources.getString(R.string.TXT_CATEGORY_SUBTITLE_TRAITS);
        disclDescr = resources.getString(R.string.TXT_CATEGORY_DISCLAIMER_TRAITS);
        name = resources.getString(R.string.TXT_TRAITS_NAME);
        categoryTexts = new CategoryTexts(shorDescr, longDescr, subtitleDescr, disclDescr);
        categoryTextsMap.put(name, categoryTexts);

        // Returned read-only, so the shared cache cannot be altered after it is built.
        return Collections.unmodifiableMap(categoryTextsMap);
    }

    /**
     * Example: with the name resolved from TXT_DISEASES_NAME, this returns the
     * TXT_CATEGORY_SHORTDESCR_DISEASES text. With a name that is not one of the six keys, it
     * returns "".
     */
    public static String getShortDescription(Context context, String categoryName) {
        String result;
        CategoryTexts categoryTexts;
        // The map is built lazily, so only the Context of this first call is used.
        if (cache ==  null) {
            cache = buildCategoryTexts(context);
        }
        // containsKey chooses between a hit and the empty-string fallback. A null name also gets
        // "", because no key is null.
        if (cache.containsKey(categoryName)) {
            categoryTexts = cache.get(categoryName);
            // Every entry is created with new, so a value is never null here; this check only
            // restates that invariant.
            Objects.requireNonNull(categoryTexts);
            result = categoryTexts.getShortDescription();
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Same lookup as getShortDescription, but returns the long description, or "" for an unknown
     * name.
     */
    public static String getLongDescription(Context context, String categoryName) {
        String result;
        CategoryTexts categoryTexts;
        if (cache ==  null)
            cache = buildCategoryTexts(context);
        if (cache.containsKey(categoryName)) {
            categoryTexts = cache.get(categoryName);
            Objects.requireNonNull(categoryTexts);
            result = categoryTexts.getLongDescription();
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Same lookup pattern, but returns the subtitle text, or "" when the name is not one of the
     * six keys.
     */
    public static String getSubtitleDescription(Context context, String categoryName) {
        String result;
        CategoryTexts categoryTexts;
        if (cache ==  null)
            cache = buildCategoryTexts(context);
        if (cache.containsKey(categoryName)) {
            categoryTexts = cache.get(categoryName);
            Objects.requireNonNull(categoryTexts);
            result = categoryTexts.getSubtitleDescription();
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Same lookup pattern, but returns the disclaimer text, or "" for an unknown name. All four
     * getters share the cache, so whichever runs first builds it for the rest.
     */
    public static String getDisclaimerDescription(Context context, String categoryName) {
        String result;
        CategoryTexts categoryTexts;
        if (cache ==  null)
            cache = buildCategoryTexts(context);
        if (cache.containsKey(categoryName)) {
            categoryTexts = cache.get(categoryName);
            Objects.requireNonNull(categoryTexts);
            result = categoryTexts.getDisclaimerDescription();
        } else {
            result = "";
        }
        return result;
    }

}
