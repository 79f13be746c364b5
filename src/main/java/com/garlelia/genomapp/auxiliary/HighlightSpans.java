package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.List;

public class HighlightSpans {
    /**
     * Colors the whole text with baseColor in the regular font, then each part with
     * highlightedColor in the bold font. Both colors are resource IDs resolved through getColor.
     */
    public static SpannableString buildHighlightedText(Context ctx, String originalText, List<String> parts,
                                                       int baseColor, int highlightedColor) {
        SpannableString ss;

        ss = new SpannableString(originalText);

        ForegroundColorSpan foregroundHighlightSpan;
        ForegroundColorSpan foregroundBaseSpan;
        FontSpan fontRegularSpan;
        FontSpan fontBoldSpan;
        int intFromLoc;
        int intLength;
        int intToLoc;
        String partStr;
        Typeface regular;
        Typeface bold;

        // Fill the base-colored span, note that it starts at 0 index. We will later paint on it.
        foregroundBaseSpan = new ForegroundColorSpan(ctx.getResources().getColor(baseColor));
        // A string's indexOf itself is always 0, so the base spans cover 0 to the full length.
        intFromLoc = originalText.indexOf(originalText);
        intLength = originalText.length();
        intToLoc = intFromLoc + intLength;
        ss.setSpan(foregroundBaseSpan, intFromLoc, intToLoc, 0);
        // Fill the span with font
        regular = FontCache.getRegular(ctx);
        fontRegularSpan = new FontSpan("", regular);
        ss.setSpan(fontRegularSpan, intFromLoc, intToLoc, 0);

        // Change color for the parts that must be highlighted
        for (int i = 0; i < parts.size(); i++) {
            // Paint on the base span, over the already set color and font
            partStr = parts.get(i);
            // Each part must occur in originalText, and only its first occurrence is restyled.
            intFromLoc = originalText.indexOf(partStr);
            intLength = partStr.length();
            intToLoc = intFromLoc + intLength;
            foregroundHighlightSpan = new ForegroundColorSpan(ctx.getResources().getColor(highlightedColor));
            ss.setSpan(foregroundHighlightSpan, intFromLoc, intToLoc, 0);
            // Set font
            bold = FontCache.getBold(ctx);
            fontBoldSpan = new FontSpan("", bold);
            ss.setSpan(fontBoldSpan, intFromLoc, intToLoc, 0);
        }

        return ss;
    }
}
