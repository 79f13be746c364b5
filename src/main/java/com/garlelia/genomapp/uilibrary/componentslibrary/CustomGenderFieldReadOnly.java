/*
 * Shows a read-only gender row with a label on the left, a right-aligned block holding a gender
 * icon and the gender text, and a 1dp divider along the bottom. setValues rebuilds every child
 * through buildView. The icon is chosen by comparing the gender text with the localized female and
 * male strings, so callers must pass text in the same language as those resources. autoDescription
 * records the accessibility text this class last produced, which lets later calls refresh it.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import app.font.AppFonts;

/**
 * Class for a read only gender field with label, icon and value.
 */
public class CustomGenderFieldReadOnly extends RelativeLayout {
    private final Context context;
    /**
     * Null until the first buildView call. It is compared by content with the current description
     * to tell a self-generated description from one set elsewhere.
     */
    private String autoDescription;

    public CustomGenderFieldReadOnly(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Matching is exact and case-sensitive against the resource strings. Any other text, including
     * a value in another language, gets the neutral icon. For example, text equal to the
     * TXT_GENDER_MALE string selects the male icon.
     */
    private Drawable getGenderIcon(String gender) {
        // Checked before equals so that a null gender gives the neutral icon instead of throwing.
        if (gender == null) {
            return ResourcesCompat.getDrawable(getResources(), R.drawable.ui_gender_neutral_grey, null);
        } else if (gender.equals(getResources().getString(R.string.TXT_GENDER_FEMALE))) {
            return ResourcesCompat.getDrawable(getResources(), R.drawable.ui_gender_female_grey, null);
        } else if (gender.equals(getResources().getString(R.string.TXT_GENDER_MALE))) {
            return ResourcesCompat.getDrawable(getResources(), R.drawable.ui_gender_male_grey, null);
        } else {
            return ResourcesCompat.getDrawable(getResources(), R.drawable.ui_gender_neutral_grey, null);
        }
    }

    private void buildView(String keyText, String gender) {
        // Example: on the first call the description is null, so it is generated and stored. On a
        // second call with new values, the description still equals autoDescription, so it is
        // regenerated. If another description was set in between, the comparison fails and that
        // description stays.
        if (getContentDescription() == null || getContentDescription().equals(autoDescription)) {
            // Kept current unless a description was supplied elsewhere. A null gender is concatenated as the text "null" in the description.
            autoDescription = context.getResources().getString(R.string.TXT_TEXTFIELD_READONLY) + ", " + keyText + ", " + gender;
            setContentDescription(autoDescription);
        }
        removeAllViews();
        TextView key = new TextView(context);
        // The id is needed so the value block's RIGHT_OF rule can refer to this label.
        key.setId(R.id.key_id);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        key.setLayoutParams(lp);
        key.setTypeface(AppFonts.getCircularLight(context));
        key.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        key.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.grey80_grey20));
        key.setText(keyText);
        addView(key);
        LinearLayout fields = new LinearLayout(context);
        fields.setId(R.id.value_block);
        RelativeLayout.LayoutParams lv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lv.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lv.addRule(RelativeLayout.CENTER_VERTICAL);
        // Together with ALIGN_PARENT_RIGHT, the block spans from the label's right edge to the
        // parent's right edge. The RIGHT gravity then packs the icon and text against the right
        // end of that span.
        lv.addRule(RelativeLayout.RIGHT_OF, key.getId());
        // Leaves an 8dp gap after the label, and the 14dp top and bottom margins set part of the
        // row height.
        lv.setMargins(DimensionUtils.dpToPx(context,8), DimensionUtils.dpToPx(context,14),0,DimensionUtils.dpToPx(context,14));
        fields.setLayoutParams(lv);
        fields.setOrientation(LinearLayout.HORIZONTAL);
        fields.setGravity(Gravity.RIGHT);
        addView(fields);
        ImageView ico = new ImageView(context);
        ico.setId(R.id.value_ico_id);
        ViewGroup.MarginLayoutParams lped = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context,40),DimensionUtils.dpToPx(context,40));
        lped.setMargins(0,0,0, DimensionUtils.dpToPx(context,14));
        ico.setLayoutParams(lped);
        ico.setAdjustViewBounds(true);
        // CENTER_CROP fills the 40dp square and crops any part of the image that falls outside it.
        ico.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ico.setImageDrawable(getGenderIcon(gender));
        fields.addView(ico);
        TextView value = new TextView(context);
        value.setId(R.id.common_value);
        RelativeLayout.LayoutParams lvd = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        value.setLayoutParams(lvd);
        // The 14dp top and bottom padding match the block margins around the text.
        value.setPadding(DimensionUtils.dpToPx(context,8), DimensionUtils.dpToPx(context,14),0,DimensionUtils.dpToPx(context,14));
        value.setTypeface(AppFonts.getCircularBook(context));
        value.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize20));
        value.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.primary3_primary2));
        // A null gender shows no text here, while the icon falls back to the neutral image.
        value.setText(gender);
        // Long values wrap onto up to ten lines instead of being cut off.
        value.setMaxLines(10);
        fields.addView(value);
        View bottomLine = new View(context);
        // A full-width divider 1dp high is drawn along the bottom of the row.
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context,1));
        ll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLine.setLayoutParams(ll);
        bottomLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.grey40_grey20));
        addView(bottomLine);
    }

    /**
     * Sets values for read only field
     *
     * @param keyText Text for the field label
     * @param gender  Gender text, compared with the localized female and male strings
     */
    public void setValues(String keyText, String gender) {
        buildView(keyText, gender);
    }
}
