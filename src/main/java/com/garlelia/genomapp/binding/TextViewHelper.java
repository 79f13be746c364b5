/*
 * Applies a named typeface, looked up through FontCache2, and a text size to a TextView.
 */
package com.garlelia.genomapp.binding;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.garlelia.genomapp.auxiliary.FontCache2;
import com.garlelia.genomapp.auxiliary.GenomappApp;

public class TextViewHelper {
    public static void setFontAndSize(TextView textView, String fontName, float size) {
        Typeface typeface = FontCache2.getTypeface(GenomappApp.getInstance().getApplicationContext(), fontName);
        textView.setTypeface(typeface);
        // Size counts raw pixels, unscaled by density or the user's font scale: 30 stays 30 px on
        // any device.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
