/*
 * Lazily loads Lato typefaces from the app's assets on the first getTypeface call and hands them
 * out by name from static state shared by every caller. Names that are not in the map get a
 * Regular typeface as the fallback.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache2 {
	private static Typeface defaultTypeface;
	/**
	 * Null until the first load finishes; its null check is what triggers loadTypefaces.
	 */
	private static HashMap<String, Typeface> typefaceByName;

	/**
	 * The context is used only on the first call, to reach the assets. Unknown or null names
	 * return defaultTypeface rather than null.
	 */
	public static Typeface getTypeface(Context context, String typefaceName){
		if(typefaceByName == null){
			loadTypefaces(context);
		}

		Typeface typeface = typefaceByName.get(typefaceName);
		if(typeface == null){
			typeface = defaultTypeface;
		}

		return typeface;
	}

	/**
	 * Every typeface is created before the map is assigned, so if createFromAsset throws for one
	 * asset, typefaceByName stays null and the next getTypeface call repeats the whole load.
	 */
	private static void loadTypefaces(Context context){
		Typeface black = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Black.ttf");
		Typeface blackItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-BlackItalic.ttf");
		Typeface bold = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bold.ttf");
		Typeface boldItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-BoldItalic.ttf");
		Typeface hairline = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Hairline.ttf");
		Typeface hairlineItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-HairlineItalic.ttf");
		Typeface italic = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Italic.ttf");
		Typeface light = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Light.ttf");
		Typeface lightItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-LightItalic.ttf");
		Typeface regular = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");
		Typeface heavy = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Heavy.ttf");
		Typeface heavyItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-HeavyItalic.ttf");
		Typeface medium = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Medium.ttf");
		Typeface mediumItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-MediumItalic.ttf");
		Typeface semibold = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Semibold.ttf");
		Typeface semiboldItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-SemiboldItalic.ttf");
		Typeface thin = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Thin.ttf");
		Typeface thinItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-ThinItalic.ttf");

		// The fallback is a separate instance created from the same Regular file as the "regular"
		// entry, not the object stored under that key.
		defaultTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");

		// Keys are case-sensitive camelCase names, so a lookup such as "BoldItalic" misses and
		// falls back to the default.
		typefaceByName = new HashMap<String, Typeface>();
		typefaceByName.put("black", black);
		typefaceByName.put("blackItalic", blackItalic);
		typefaceByName.put("bold", bold);
		typefaceByName.put("boldItalic", boldItalic);
		typefaceByName.put("hairline", hairline);
		typefaceByName.put("hairlineItalic", hairlineItalic);
		typefaceByName.put("italic", italic);
		typefaceByName.put("light", light);
		typefaceByName.put("lightItalic", lightItalic);
		typefaceByName.put("regular", regular);
		typefaceByName.put("heavy", heavy);
		typefaceByName.put("heavyItalic", heavyItalic);
		typefaceByName.put("medium", medium);
		typefaceByName.put("mediumItalic", mediumItalic);
		typefaceByName.put("semibold", semibold);
		typefaceByName.put("semiboldItalic", semiboldItalic);
		typefaceByName.put("thin", thin);
		typefaceByName.put("thinItalic", thinItalic);
	}
}
