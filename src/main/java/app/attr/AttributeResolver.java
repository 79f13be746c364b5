/*
 * Static helpers that read styled attributes into colors, drawables, pixel sizes and text
 * appearances, and test font-scale thresholds. The color and drawable readers try a resource id
 * through AppCompatResources first and fall back to the array's own value. The dimension readers
 * turn theme attribute references or style values into pixels. Only arrays these helpers obtain
 * themselves are recycled here; the caller keeps ownership of any TypedArray it passes in.
 */
package app.attr;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;
import app.res.ResourceIds;

public class AttributeResolver {
    /**
     * Prefers a list loaded by resource id through AppCompatResources. A missing attribute, a zero
     * id or a null lookup falls back to typedArray.getColorStateList, which can itself return
     * null.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, int attrIndex) {
        if (typedArray.hasValue(attrIndex)) {
            int resourceId = typedArray.getResourceId(attrIndex, 0);
            if (resourceId != 0) {
                ColorStateList csl = AppCompatResources.getColorStateList(context, resourceId);
                if (csl != null) {
                    return csl;
                }
            }
        }
        return typedArray.getColorStateList(attrIndex);
    }

    /**
     * A nonzero int from the second call goes to AppCompatResources.getColorStateList, and a
     * non-null result is returned. Otherwise the result of the final call is returned.
     */
    public static ColorStateList resolveColorStateList(Context context, TintTypedArray typedArray, int attrIndex) {
        if (typedArray.s(attrIndex)) {
            int resourceId = typedArray.n(attrIndex, 0);
            if (resourceId != 0) {
                ColorStateList csl = AppCompatResources.getColorStateList(context, resourceId);
                if (csl != null) {
                    return csl;
                }
            }
        }
        return typedArray.c(attrIndex);
    }

    private static int complexUnit(TypedValue typedValue) {
        return typedValue.getComplexUnit();
    }

    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray, int attrIndex, int fallback) {
        TypedValue value = new TypedValue();
        // An attribute reference is resolved against the current theme.
        if (typedArray.getValue(attrIndex, value) && value.type == 2) {
            // value.data holds the referenced attribute id, read back at index 0 and recycled
            // before returning; for example, a reference to 16dp at density 2.0 gives 32.
            TypedArray resolvedArray = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int dimensionPixelSize = resolvedArray.getDimensionPixelSize(0, fallback);
            resolvedArray.recycle();
            return dimensionPixelSize;
        }
        return typedArray.getDimensionPixelSize(attrIndex, fallback);
    }

    /**
     * Uses the same lookup order as resolveColorStateList, ending in the array's own drawable,
     * which may be null.
     */
    public static Drawable resolveDrawable(Context context, TypedArray typedArray, int attrIndex) {
        if (typedArray.hasValue(attrIndex)) {
            int resourceId = typedArray.getResourceId(attrIndex, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(attrIndex);
    }

    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    /**
     * Returns the index itself, not the stored value: with index 3 present it gives 3, and with
     * index 3 absent it gives defaultValue.
     */
    static int getValueOrDefault(TypedArray typedArray, int index, int defaultValue) {
        if (!typedArray.hasValue(index)) {
            index = defaultValue;
        }
        return index;
    }

    public static TextAppearance resolveTextAppearance(Context context, TypedArray typedArray, int attrIndex) {
        // attrIndex is reused to hold the resource id; no value or a zero id yields null, which
        // callers must handle.
        if (typedArray.hasValue(attrIndex) && (attrIndex = typedArray.getResourceId(attrIndex, 0)) != 0) {
            return new TextAppearance(context, attrIndex);
        }
        return null;
    }

    public static int resolveStyledDimension(Context context, int styleResId, int defaultDp) {
        // A zero style id returns defaultDp exactly as passed, with no density conversion.
        if (styleResId == 0) {
            return defaultDp;
        }
        TypedArray a = context.obtainStyledAttributes(styleResId, ResourceIds.STYLED_DIMENSION_ATTRS);
        TypedValue tv = new TypedValue();
        boolean hasValue = a.getValue(ResourceIds.STYLED_DIMENSION_INDEX, tv);
        // getValue has already copied the data into tv, so recycling here leaves tv readable.
        a.recycle();
        if (!hasValue) {
            return defaultDp;
        }
        // Sp values are scaled by density only, without the user's font scale.
        if (complexUnit(tv) == 2) {
            float density = context.getResources().getDisplayMetrics().density;
            // For example, 14sp at density 2.0 gives round(28.0) = 28 px, even with a font scale
            // of 1.5.
            return Math.round(TypedValue.complexToFloat(tv.data) * density);
        }
        // Other units use the standard conversion; for example, 8dp at density 2.0 gives 16 px.
        return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
    }

    /**
     * The boundaries are inclusive: a fontScale of exactly 1.3 counts as large, and 2.0 counts as
     * both large and extra large.
     */
    public static boolean isLargeFont(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFont(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
