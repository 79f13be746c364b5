/*
 * Applies one fixed Typeface to a text span and fakes bold or italic when the paint asks for a
 * style that typeface lacks. The draw pass and the measure pass both go through the same helper,
 * so measured widths match what is drawn.
 */
package com.garlelia.genomapp.auxiliary;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan( String family,  Typeface type) {
        super(family);
        typeface = type;
    }


    private static void applyTypeface( Paint paint,  Typeface tf) {
        int oldStyle;

         Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // These are the style bits the current paint wants but tf does not supply. For example,
        // old BOLD_ITALIC (3) & ~BOLD (~1) = ITALIC (2), so only the skew below is applied.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right to imitate italic.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState( TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState( TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
