/*
 * Lazily loads typefaces from the app's font assets into static fields, with each getter taking a
 * Context only for that first load. Whichever getter first finds its own field null calls
 * loadFonts, which fills all five fields at once, so later calls to any getter reuse the same
 * Typeface objects without reading the assets again.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Simple class used as a convenience to indicate available fonts, and to
 * obtain the typeface object for those fonts.
 */

public class AppFonts {

    /**
     * Null until loadFonts runs; each getter treats null as the not-yet-loaded signal.
     */
    private static Typeface boldTypeface = null;
    private static Typeface bookTypeface = null;
    private static Typeface lightTypeface = null;
    private static Typeface mediumTypeface = null;
    private static Typeface regularTypeface = null;

    public static Typeface getCircularBold(Context context) {
        if (boldTypeface == null) loadFonts(context);
        return boldTypeface;
    }

    public static Typeface getCircularBook(Context context) {
        if (bookTypeface == null) loadFonts(context);
        return bookTypeface;
    }

    public static Typeface getCircularLight(Context context) {
        if (lightTypeface == null) loadFonts(context);
        return lightTypeface;
    }

    public static Typeface getGascogneRegular(Context context) {
        if (regularTypeface == null) loadFonts(context);
        return regularTypeface;
    }

    /**
     * Reads each font file through the given context's AssetManager and overwrites all five
     * fields, including any already set.
     */
    private static void loadFonts(Context context) {
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "uilibrary/fonts/circular-bold.otf");
        bookTypeface = Typeface.createFromAsset(context.getAssets(), "uilibrary/fonts/circular-book.otf");
        lightTypeface = Typeface.createFromAsset(context.getAssets(), "uilibrary/fonts/circular-light.otf");
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "uilibrary/fonts/gascogne-medium.otf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "uilibrary/fonts/gascogne-regular.otf");
    }

}
