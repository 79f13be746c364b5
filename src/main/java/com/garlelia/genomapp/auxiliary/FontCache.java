/*
 * Loads Lato typefaces lazily from the app's assets and keeps five of them in static fields for
 * the life of the process. Each getter checks only its own field. When that field is null,
 * loadFonts fills all five, so the first call through any getter also fills the cache for the
 * others.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontCache {
    // Fonts
    private static Typeface bold;
    /**
     * Each field stays null until loadFonts runs, and a null value is what makes its getter load.
     */
    private static Typeface italic;
    private static Typeface medium;
    private static Typeface regular;
    private static Typeface semibold;

    public static Typeface getBold(Context ctx) {
        // Because loadFonts sets every field, this branch runs once in normal use, and later calls
        // return the stored instance.
        if (FontCache.bold==null) {
            FontCache.loadFonts(ctx);
        }

        return FontCache.bold;
    }

    public static Typeface getItalic(Context ctx) {
        if (FontCache.italic==null) {
            FontCache.loadFonts(ctx);
        }

        return FontCache.italic;
    }

    public static Typeface getMedium(Context ctx) {
        if (FontCache.medium==null) {
            FontCache.loadFonts(ctx);
        }

        return FontCache.medium;
    }

    public static Typeface getRegular(Context ctx) {
        if (FontCache.regular==null) {
            FontCache.loadFonts(ctx);
        }

        return FontCache.regular;
    }

    public static Typeface getSemibold(Context ctx) {
        if (FontCache.semibold==null) {
            FontCache.loadFonts(ctx);
        }

        return FontCache.semibold;
    }

    /**
     * Reads the TTF files through the context's AssetManager and does not keep the context, so the
     * static Typefaces do not hold on to an activity.
     */
    private static void loadFonts(Context ctx) {
        AssetManager am;
        Typeface tf;

        am = ctx.getAssets();

        tf = Typeface.createFromAsset(am, "fonts/Lato-Black.ttf");
        tf = Typeface.createFromAsset(am, "fonts/Lato-BlackItalic.ttf");

        FontCache.bold = Typeface.createFromAsset(am, "fonts/Lato-Bold.ttf");
        tf = Typeface.createFromAsset(am, "fonts/Lato-BoldItalic.ttf");
        tf = Typeface.createFromAsset(am, "fonts/Lato-Hairline.ttf");
        tf = Typeface.createFromAsset(am, "fonts/Lato-HairlineItalic.ttf");

        FontCache.italic = Typeface.createFromAsset(am, "fonts/Lato-Italic.ttf");
        tf = Typeface.createFromAsset(am, "fonts/Lato-Light.ttf");
        tf = Typeface.createFromAsset(am, "fonts/Lato-LightItalic.ttf");

        FontCache.regular = Typeface.createFromAsset(am, "fonts/Lato-Regular.ttf");
        tf = Typeface.createFromAsset(am, "fonts/Lato-Heavy.ttf");
        tf = Typeface.createFromAsset(am, "fonts/Lato-HeavyItalic.ttf");

        FontCache.medium = Typeface.createFromAsset(am, "fonts/Lato-Medium.ttf");
        tf = Typeface.createFromAsset(am, "fonts/Lato-MediumItalic.ttf");

        FontCache.semibold = Typeface.createFromAsset(am, "fonts/Lato-Semibold.ttf");
        tf = Typeface.createFromAsset(am, "fonts/Lato-SemiboldItalic.ttf");

        tf = Typeface.createFromAsset(am, "fonts/Lato-Thin.ttf");
        tf = Typeface.createFromAsset(am, "fonts/Lato-ThinItalic.ttf");

    }
}
