/*
 * Looks up a description and a subtitle for a category name, covering the two categories
 * registered in buildDescriptions. The table is built on the first lookup and cached in a static
 * field. Its names and texts therefore come from the resources of the first caller's context, and
 * the contexts passed to later calls are not used.
 */
package app.category;

import android.content.Context;
import android.content.res.Resources;

import com.garlelia.genomapp.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CategoryDescriptions {

    private static Map<String, CategoryDescription> descriptions;

    /**
     * Keys and values are both resource strings, so a caller must pass the category name exactly
     * as that string resource reads.
     */
    private static Map<String, CategoryDescription> buildDescriptions(Context context) {
        Map<String, CategoryDescription> retVal = new HashMap<>();
        Resources resources = context.getResources();

        retVal.put(resources.getString(R.string.TXT_METHYLATION_NAME),
                new CategoryDescription(resources.getString(R.string.TXT_CATEGORY_DESCR_METHYLATION),
                        resources.getString(R.string.TXT_CATEGORY_SUBTITLE_METHYLATION)));

        retVal.put(resources.getString(R.string.TXT_AGEING_NAME),
                new CategoryDescription(resources.getString(R.string.TXT_CATEGORY_DESCR_AGEING),
                        resources.getString(R.string.TXT_CATEGORY_SUBTITLE_AGEING)));

        return Collections.unmodifiableMap(retVal);
    }

    /**
     * Returns "" when the category has no entry in the table.
     */
    public static String getCategoryDescription(Context context, String category) {
        String retVal = "";
        if (descriptions == null) {
            descriptions = buildDescriptions(context);
        }
        if (descriptions.containsKey(category)) {
            retVal = Objects.requireNonNull(descriptions.get(category)).getDescription();
        }
        return retVal;
    }

    /**
     * Uses the same lazy build and empty-string fallback as getCategoryDescription, but returns
     * the subtitle instead.
     */
    public static String getCategorySubtitle(Context context, String category) {
        String retVal = "";
        if (descriptions == null) {
            descriptions = buildDescriptions(context);
        }
        if (descriptions.containsKey(category)) {
            retVal = Objects.requireNonNull(descriptions.get(category)).getSubtitle();
        }
        return retVal;
    }

}
