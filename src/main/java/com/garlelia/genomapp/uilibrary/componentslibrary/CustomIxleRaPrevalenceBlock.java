/*
 * Builds, in code, a vertical box showing a Condition's prevalence: a title, a fixed explanatory
 * line, a separator and, when a value is given, the value itself.
 * setCustomIxleRaPrevalenceBlockValues hands the value to buildContent, which clears and recreates
 * every child on each call and applies a rounded background from createRoundedBackground. The
 * length of the value picks its font size.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import app.font.AppFonts;

import drawable.RoundedBackground;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

/**Widget that contains the prevalence data of a Condition.
 * Its display is box-shaped, with a gray background and a curved border.
 * Since a Condition's prevalence data can be null, the configuration of the inner items changes accordingly.
 */
public class CustomIxleRaPrevalenceBlock extends LinearLayout {

    /**
     * Constructor context used to create children and resolve colors, fonts and dimensions.
     */
    private final Context context;


    public CustomIxleRaPrevalenceBlock(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * Takes a color resource id rather than a color value; fill and stroke both use that color, so
     * the border matches the fill, and the corner radius is 16 dp converted to pixels.
     */
    private Drawable createRoundedBackground(final Context context, final int primaryColor) {
        final RoundedBackground roundedBackground = new RoundedBackground();
        roundedBackground.setRadius(DimensionUtils.dpToPx(context, 16));
        roundedBackground.setColor(ContextCompat.getColor(context, primaryColor));
        roundedBackground.setStroke(1, ContextCompat.getColor(context, primaryColor));
        return roundedBackground;
    }

    /**Loads the contents of the box, where the data of the Condition's prevalence must be placed.
     * @param ixleRaPrevalenceBlockValues The prevalence text of the Condition; may be null, in which case no value is shown.
     */
    private void buildContent(final String ixleRaPrevalenceBlockValues) {

        // Set on every call so the accessibility text follows the latest value; a null value is omitted.
        if (ixleRaPrevalenceBlockValues == null) {
            setContentDescription(getResources().getString(R.string.TXT_DETAIL_PREVALENCE));
        } else {
            setContentDescription(getResources().getString(R.string.TXT_DETAIL_PREVALENCE) + ": " + ixleRaPrevalenceBlockValues);
        }

        // Clearing children first keeps repeated calls from appending a second set of rows;
        // orientation and background are set here, so the box is styled only once the first call
        // has run.
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);
        setBackground(createRoundedBackground(context, R.color.grey20_primary1));

        final TextView prevalenceTitle = new TextView(context);
        LayoutParams prevalenceTitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title and the explanatory line share the same margins: 16 dp left, 10 dp top and 7
        // dp bottom.
        prevalenceTitleParams.setMargins(DimensionUtils.dpToPx(context, 16), DimensionUtils.dpToPx(context, 10), 0, DimensionUtils.dpToPx(context, 7));
        prevalenceTitle.setLayoutParams(prevalenceTitleParams);
        prevalenceTitle.setTypeface(AppFonts.getCircularLight(context));
        prevalenceTitle.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        prevalenceTitle.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        prevalenceTitle.setText(getResources().getString(R.string.TXT_DETAIL_PREVALENCE));
        addView(prevalenceTitle);

        final TextView prevalenceInfo = new TextView(context);
        LayoutParams prevalenceInfoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        prevalenceInfoParams.setMargins(DimensionUtils.dpToPx(context, 16), DimensionUtils.dpToPx(context, 10), 0, DimensionUtils.dpToPx(context, 7));
        prevalenceInfo.setLayoutParams(prevalenceInfoParams);
        prevalenceInfo.setTypeface(AppFonts.getCircularLight(context));
        prevalenceInfo.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        prevalenceInfo.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        // This is fixed resource text, not the prevalence value, and it is shown even when the
        // value is null.
        prevalenceInfo.setText(getResources().getString(R.string.TXT_DESCRIPTION_PREVALENCE));
        addView(prevalenceInfo);

        final View separator = new View(context);
        // A 1 dp full-width line, inset 16 dp on both sides, with an 8 dp gap below it.
        LayoutParams separatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context, 1));
        separatorParams.setMargins(DimensionUtils.dpToPx(context, 16), 0, DimensionUtils.dpToPx(context, 16), DimensionUtils.dpToPx(context, 8));
        separator.setLayoutParams(separatorParams);
        separator.setBackgroundColor(ContextCompat.getColor(context, R.color.grey60_grey20));
        addView(separator);

        // With a null value the box ends at the separator; an empty string still adds a value row
        // with no text.
        if (ixleRaPrevalenceBlockValues != null) {

            final TextView prevalenceValue = new TextView(context);
            prevalenceValue.setId(R.id.prevalence_value_id);
            LayoutParams prevalenceValueParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            prevalenceValueParams.setMargins(DimensionUtils.dpToPx(context, 16), DimensionUtils.dpToPx(context, 10), 0, DimensionUtils.dpToPx(context, 12));
            prevalenceValue.setLayoutParams(prevalenceValueParams);
            prevalenceValue.setTypeface(AppFonts.getCircularBook(context));
            // Longer values get a smaller font: a 12-character value uses fontSize28, a
            // 25-character value exceeds 20 and uses fontSize20, and exactly 20 characters still
            // gets fontSize28.
            if (ixleRaPrevalenceBlockValues.length()>20) {
                prevalenceValue.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize20));
            }
            else {
                prevalenceValue.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize28));
            }
            prevalenceValue.setTextColor(ContextCompat.getColor(context, R.color.primary1_primary4));
            prevalenceValue.setText(ixleRaPrevalenceBlockValues);
            prevalenceValue.setGravity(Gravity.LEFT);
            addView(prevalenceValue);
        }
    }


    /**
     * Public entry point; every call rebuilds the box from scratch for the given value, which may
     * be null.
     */
    public void setCustomIxleRaPrevalenceBlockValues(final String ixleRaPrevalenceBlockValues) {
        buildContent(ixleRaPrevalenceBlockValues);
    }
}
