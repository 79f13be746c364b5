/*
 * Builds a SpannableString that styles all of parent with one color, the fontSize16 dimension and
 * the light Circular typeface, then restyles each listed child substring with another color and
 * the bold Circular typeface. The two color arguments are color resource ids, resolved through
 * ContextCompat.getColor.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.garlelia.genomapp.R;

import app.font.AppFonts;

import java.util.List;

public class HighlightUtils {
    public static SpannableString highlightText(Context context,String parent, List<String> children,int gsHexParentColor,int gsHexChildrenColor) {

        SpannableString spannableString = new SpannableString(parent);
        // A string's index of itself is 0, so the parent spans always cover the whole text.
        int parentIndex = parent.indexOf(parent);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, gsHexParentColor)), parentIndex, parentIndex + parent.length(), 0);

        Typeface circular = AppFonts.getCircularLight(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.fontSize16);
        AbsoluteSizeSpan sizeSpan15 = new AbsoluteSizeSpan(size);

        spannableString.setSpan(sizeSpan15, parentIndex, parentIndex + parent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", circular), parentIndex, parentIndex + parent.length(), 0);

        for (int i = 0; i < children.size(); i++) {
            String childToHighlight = children.get(i);
            // Only the first occurrence of each child is styled. A child absent from parent gives
            // -1, and setSpan then throws for the negative start.
            int index = parent.indexOf(childToHighlight);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,gsHexChildrenColor)), index, index + childToHighlight.length(), 0);

            Typeface circularBold=AppFonts.getCircularBold(context);
            int sizeHighlight = context.getResources().getDimensionPixelSize(R.dimen.fontSize16);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(sizeHighlight);

            // The child gets the same size as the parent, so only color and typeface set it apart.
            spannableString.setSpan(sizeSpan,index,index+childToHighlight.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new CustomTypefaceSpan("", circularBold), index, index + childToHighlight.length(), 0);
        }
        return spannableString;

    }
}
