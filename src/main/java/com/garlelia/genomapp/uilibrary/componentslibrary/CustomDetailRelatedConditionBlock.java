/*
 * Renders a rounded row with a 40 dp icon on the left, a tinted arrow on the right and text
 * between them. setCondition forwards to addConditionRow, which rebuilds the children on each
 * call. The text becomes the content description only when none is set yet, so a later call with
 * new text keeps the first description.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import static com.garlelia.genomapp.auxiliary.DimensionUtils.dpToPx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.font.AppFonts;

import com.garlelia.genomapp.R;

import java.util.Objects;

import drawable.RoundedBackground;

public class CustomDetailRelatedConditionBlock extends RelativeLayout {

    private final Context context;

    public CustomDetailRelatedConditionBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    private Drawable createBorderDrawable(Context context, int color) {
        RoundedBackground r = new RoundedBackground();
        r.setRadius(dpToPx(context, 16));
        r.setColor(ContextCompat.getColor(context, color));
        r.setStroke(1,ContextCompat.getColor(context, color));
        return r;
    }

    private void addConditionRow(Drawable icon,String value){
        // Any non-null description blocks this step, including one set by an earlier call, so the
        // description is never refreshed here.
        if(getContentDescription()==null) {
            setContentDescription(value);
        }
        this.removeAllViews();
        setBackground(createBorderDrawable(context, R.color.grey20_primary1));
        // The icon and the arrow get fixed resource ids because the text's RIGHT_OF and LEFT_OF
        // rules refer to them; the ids only need to be unique within this layout.
        int leftIconId = R.id.icon_id;
        ImageView ivIcon = new ImageView(context);
        ivIcon.setId(leftIconId);
        // The icon is 40 by 40 dp with CENTER_CROP, so a non-square icon is cropped to fill the
        // square.
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(dpToPx(context,40), dpToPx(context, 40));
        l.setMargins(dpToPx(context,10), dpToPx(context, 12), dpToPx(context, 9), dpToPx(context, 12));

        ivIcon.setLayoutParams(l);
        ivIcon.setAdjustViewBounds(true);
        ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivIcon.setImageDrawable(icon);
        addView(ivIcon);

        int arrowId = R.id.arrow_id;
        ImageView ivArrow = new ImageView(context);
        ivArrow.setId(arrowId);
        RelativeLayout.LayoutParams lArrow = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lArrow.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lArrow.addRule(RelativeLayout.CENTER_VERTICAL);
        lArrow.setMargins(0, 0, dpToPx(context,14), 0);
        ivArrow.setLayoutParams(lArrow);
        ivArrow.setAdjustViewBounds(true);
        ivArrow.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Drawable originalDrawable = ResourcesCompat.getDrawable(getResources(),R.drawable.ui_short_arrow_right, null);
        // requireNonNull turns a missing arrow drawable into an immediate exception rather than an
        // empty arrow.
        Drawable arrowDrawable = Objects.requireNonNull(originalDrawable);
        // The tint replaces the drawable's own color with grey.
        arrowDrawable.setTint(ContextCompat.getColor(context, R.color.grey60_grey20));
        ivArrow.setAdjustViewBounds(true);
        ivArrow.setImageDrawable(arrowDrawable);
        addView(ivArrow);

        TextView tvInfo = new TextView(context);
        RelativeLayout.LayoutParams lInfo = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The text sits between the icon and the arrow and is centered vertically, so long text
        // wraps within that gap instead of running under the arrow.
        lInfo.addRule(RelativeLayout.RIGHT_OF, leftIconId);
        lInfo.addRule(RelativeLayout.LEFT_OF, arrowId);
        lInfo.addRule(RelativeLayout.CENTER_VERTICAL);
        tvInfo.setLayoutParams(lInfo);
        tvInfo.setTypeface(AppFonts.getCircularBook(context));
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        tvInfo.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        tvInfo.setText(value);
        addView(tvInfo);
    }

    public void setCondition(Drawable icon,String value) {
        addConditionRow(icon,value);
    }
}
