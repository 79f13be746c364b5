/*
 * Sets a TextView's text size and its typeface, which is looked up by name in FontRegistry using
 * the application context.
 */
package app.bindings;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import app.font.FontRegistry;

import com.garlelia.genomapp.auxiliary.GenomappApp;

/**
 * Helpers for TextView typography concerns.
 */
public class TextViewBinder {

    public static void applyFontAndSize(TextView textView, String font, float textSize) {
        Context context = GenomappApp.getInstance().getApplicationContext();
        Typeface typeface = FontRegistry.getTypeface(context, font);
        textView.setTypeface(typeface);
        // textSize is taken as pixels, so callers must pass a size that is already converted.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
