/*
 * A TypefaceSpan that applies a given Typeface object to both drawing and measuring, so the
 * measured text width matches what is painted. The family string is used only by the parent class.
 */
package com.garlelia.genomapp.auxiliary;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class FontSpan extends TypefaceSpan {

    private final Typeface typeface;

    public FontSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        FontSpan.applyTypeface(ds, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        FontSpan.applyTypeface(paint, this.typeface);
    }

    private static void applyTypeface(Paint p, Typeface tf) {
        int oldStyle;
        Typeface old;
        int fake;

        old = p.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Style bits the old typeface has and the new one lacks are faked. An old BOLD_ITALIC (3)
        // over a regular face (0) gives 3 & ~0 = 3, so fake bold and a -0.25 skew are applied. An
        // old BOLD (1) over a bold face gives 0, so nothing is faked.
        fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            p.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            p.setTextSkewX(-0.25f);
        }

        p.setTypeface(tf);
    }
}
