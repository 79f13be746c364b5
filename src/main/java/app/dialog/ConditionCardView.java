/*
 * A card whose child views are all created in code on each bind: a 66dp decorator image at the top
 * left, the condition name below it, the category below the name and pinned to the bottom, and a
 * tinted right arrow at the top right. fillCard removes existing children first, so binding the
 * same card again replaces its contents instead of stacking them. The constructor's context is
 * stored because every child view, dimension and colour is built from it.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import app.font.AppFonts;
import drawable.RoundedBackground;

import java.util.Objects;

/**
 * Card view for a condition entry.
 */
public class ConditionCardView extends RelativeLayout {

    /**
     * Delegates with no attributes, for creating the card from code.
     */
    public ConditionCardView(Context context) {
        this(context, null);
    }

    public ConditionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Fill and stroke use the same colour, so the border blends into the fill; corners are rounded
     * to 8dp.
     */
    private Drawable createRoundedBackground(Context ctx, int colorRes) {
        RoundedBackground background = new RoundedBackground();
        background.setCornerRadiusPx(DimensionUtils.dpToPx(ctx, 8));
        background.setColor(ContextCompat.getColor(ctx, colorRes));
        background.setStroke(1, ContextCompat.getColor(ctx, colorRes));
        return background;
    }

    private final Context context;

    public void bind(Drawable icon, String categoryName, String conditionName) {
        fillCard(icon, categoryName, conditionName);
    }

    private void fillCard(Drawable decorator, String categoryName, String condName) {
        // The spoken description joins the visited-condition text, the name and the category, e.g.
        // name Asthma and category Respiratory give "<visited text> Asthma, Respiratory".
        setContentDescription(getResources().getString(R.string.TXT_VISITED_CONDITION) + " " + condName + ", " + categoryName);
        removeAllViews();
        setBackground(createRoundedBackground(context, R.color.grey20_secondary4));

        ImageView decoratorImageView = new ImageView(context);
        // Ids are set on the image and the name because the RelativeLayout BELOW rules find their
        // anchors by id: the name sits below the image, and the category below the name.
        decoratorImageView.setId(R.id.icon_id);
        RelativeLayout.LayoutParams decoratorLayoutParams = new RelativeLayout.LayoutParams(
                DimensionUtils.dpToPx(context, 66),
                DimensionUtils.dpToPx(context, 66));
        decoratorLayoutParams.addRule(ALIGN_PARENT_LEFT);
        decoratorLayoutParams.addRule(ALIGN_PARENT_TOP);
        decoratorLayoutParams.setMargins(DimensionUtils.dpToPx(context, 15),
                DimensionUtils.dpToPx(context, 15), 0, 0);
        decoratorImageView.setLayoutParams(decoratorLayoutParams);
        decoratorImageView.setAdjustViewBounds(true);
        decoratorImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        decoratorImageView.setImageDrawable(decorator);
        addView(decoratorImageView);

        TextView conditionName = new TextView(context);
        conditionName.setId(R.id.condition_name_id);
        RelativeLayout.LayoutParams conditionNameLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        conditionNameLayoutParams.setMargins(DimensionUtils.dpToPx(context, 15),
                DimensionUtils.dpToPx(context, 26),
                DimensionUtils.dpToPx(context, 8), 0);
        conditionNameLayoutParams.addRule(ALIGN_PARENT_LEFT);
        conditionNameLayoutParams.addRule(RelativeLayout.BELOW, decoratorImageView.getId());
        conditionName.setLayoutParams(conditionNameLayoutParams);
        conditionName.setTypeface(AppFonts.getCircularBook(context));
        conditionName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.fontSize18));
        conditionName.setTextColor(ContextCompat.getColor(context,
                R.color.primary3_primary2));
        conditionName.setText(condName);
        // The name always takes two lines and is cut with an ellipsis at the end when longer; the
        // category is also fixed at two lines but is not ellipsized.
        conditionName.setLines(2);
        conditionName.setEllipsize(TextUtils.TruncateAt.END);
        addView(conditionName);

        TextView category = new TextView(context);
        RelativeLayout.LayoutParams categoryLayoutParameters = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        categoryLayoutParameters.setMargins(DimensionUtils.dpToPx(context, 15),
                DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 5), 0);
        categoryLayoutParameters.addRule(RelativeLayout.BELOW, conditionName.getId());
        // With the BELOW rule, this stretches the category between the name and the bottom edge;
        // the 16dp bottom padding keeps its text off that edge.
        categoryLayoutParameters.addRule(ALIGN_PARENT_BOTTOM);
        category.setLayoutParams(categoryLayoutParameters);
        category.setPadding(0, 0, 0, DimensionUtils.dpToPx(context, 16));
        category.setTypeface(AppFonts.getCircularLight(context));
        category.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.fontSize16));
        category.setTextColor(ContextCompat.getColor(context,
                R.color.primary3_primary2));
        category.setText(categoryName);
        category.setLines(2);
        addView(category);

        ImageView arrowRight = new ImageView(context);
        RelativeLayout.LayoutParams arrowRightParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowRightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        arrowRightParams.setMargins(0,
                DimensionUtils.dpToPx(context, 9),
                DimensionUtils.dpToPx(context, 7), 0);
        arrowRight.setLayoutParams(arrowRightParams);
        arrowRight.setAdjustViewBounds(true);
        arrowRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Drawable image = ResourcesCompat.getDrawable(getResources(),
                R.drawable.ui_arrow_right, null);
        // Tinted with the same colour as both texts; requireNonNull throws NullPointerException if
        // the drawable cannot be loaded.
        Objects.requireNonNull(image).setTint(ContextCompat.getColor(context,
                R.color.primary3_primary2));
        arrowRight.setAdjustViewBounds(true);
        arrowRight.setImageDrawable(image);
        addView(arrowRight);
    }
}
