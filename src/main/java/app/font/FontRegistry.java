/*
 * Maps short alias strings to typefaces from the font assets, building the whole map on the first
 * lookup. getTypeface fills the static map once through loadTypefaces, then answers every later
 * call from that map without reading assets, and falls back to a default typeface for any alias it
 * does not hold.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Simple class used as a convenience to return a typeface object specified by
 * the alias used to identify it.
 */
public class FontRegistry {

    private static HashMap<String, Typeface> typefacesByName;
    private static Typeface defaultTypeface;

    public static Typeface getTypeface(Context context, String typefaceName){
        if (typefacesByName == null) loadTypefaces(context);

        // Lookup is case-sensitive: "bold" returns the bold face, while "Bold", an unknown alias
        // or a null name all miss and get defaultTypeface, a separate Typeface built from the same
        // file as "regular".
        Typeface typeface = typefacesByName.get(typefaceName);
        if (typeface == null) return defaultTypeface;

        return typeface;
    }

    private static void loadTypefaces(Context context){
        Typeface typefaceCircularBold = Typeface.createFromAsset(context.getAssets(), "uilibrary/fonts/circular-bold.otf");
        Typeface typefaceCircularBook = Typeface.createFromAsset(context.getAssets(), "uilibrary/fonts/circular-book.otf");
        Typeface typefaceCircularLight = Typeface.createFromAsset(context.getAssets(), "uilibrary/fonts/circular-light.otf");
        Typeface typefaceGascogneMedium = Typeface.createFromAsset(context.getAssets(), "uilibrary/fonts/gascogne-medium.otf");
        Typeface typefaceGascogneRegular = Typeface.createFromAsset(context.getAssets(), "uilibrary/fonts/gascogne-regular.otf");

        defaultTypeface = Typeface.createFromAsset(context.getAssets(), "uilibrary/fonts/gascogne-regular.otf");

        typefacesByName = new HashMap<>();
        typefacesByName.put("bold", typefaceCircularBold);
        typefacesByName.put("book", typefaceCircularBook);
        typefacesByName.put("light", typefaceCircularLight);
        typefacesByName.put("medium", typefaceGascogneMedium);
        typefacesByName.put("regular", typefaceGascogneRegular);
    }

}
