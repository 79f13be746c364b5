/*
 * A rounded row that shows an icon on the left, a checkbox on the right and a title with an
 * optional second line between them. Each setItem call rebuilds every child through
 * buildItemLayout, so the row holds nothing until it is first called. A click on the checkbox is
 * passed on as a click on the row itself, so a single listener on the row handles both. The
 * content description is taken from the title only when none has been set yet.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.font.AppFonts;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import drawable.RoundedBackground;

public class CustomPDFSelector extends RelativeLayout {

    /**
     * Kept from the constructor because every rebuild creates child views and resolves colors and
     * dimensions with it.
     */
    private final Context context;

    public CustomPDFSelector(Context context, AttributeSet attrs) {
        // A default style attribute of 0 means no theme style is applied beyond the XML
        // attributes.
        super(context, attrs, 0);
        this.context = context;
    }

    /**
     * Fill and the 1 px stroke use the same color, so the border does not show against the fill.
     * The radius comes from DimensionUtils.toPx of 16.
     */
    private Drawable createRoundedBackground(Context context, int colorid) {
        RoundedBackground ret = new RoundedBackground();
        ret.setRadius(DimensionUtils.toPx(context, 16));
        ret.setColor(ContextCompat.getColor(context, colorid));
        ret.setStroke(1, ContextCompat.getColor(context, colorid));
        return ret;
    }

    private void buildItemLayout(Drawable icon, String text, String description, boolean selected) {

        // Only the first title fills the description. For example, setItem with "A" and then with
        // "B" leaves it as "A", because it is no longer null.
        if(this.getContentDescription() == null) this.setContentDescription(text);

        // Remove all existing views
        this.removeAllViews();

        // Reset on every rebuild, since removeAllViews clears only the children.
        this.setBackground(createRoundedBackground(this.context, R.color.grey20_secondary4));

        // Create ImageView to show icon
        ImageView iconview = new ImageView(this.context);
        // The id must be set before the text column is laid out, because RIGHT_OF refers to it.
        iconview.setId(R.id.icon_id);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensionUtils.toPx(this.context, 40), DimensionUtils.toPx(this.context, 40));
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        // Left 15, top 12, right 16 and bottom 12, which leaves a 16 gap between the icon and the
        // text column.
        layoutParams.setMargins(DimensionUtils.toPx(this.context, 15), DimensionUtils.toPx(this.context, 12), DimensionUtils.toPx(this.context, 16), DimensionUtils.toPx(this.context, 12));
        iconview.setLayoutParams(layoutParams);
        iconview.setAdjustViewBounds(true);
        iconview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconview.setImageDrawable(icon);
        this.addView(iconview);

        // Create checkbox
        CustomCheckbox cb = new CustomCheckbox(this.context);
        // LEFT_OF for the text column refers to this id, so it has to be set first.
        cb.setId(R.id.checkbox_id);
        layoutParams = new RelativeLayout.LayoutParams(DimensionUtils.toPx(this.context, 44), DimensionUtils.toPx(this.context, 44));
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(DimensionUtils.toPx(this.context, 8), 0, DimensionUtils.toPx(this.context, 16), 0);
        cb.setLayoutParams(layoutParams);
        // The checked state is set only here, so a change needs another setItem call.
        cb.setSelected(selected);
        cb.setOnClickListener(this::onCheckboxClick);
        this.addView(cb);

        // Create layout to hold the text labels
        LinearLayout layout = new LinearLayout(this.context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, iconview.getId());
        // With RIGHT_OF and LEFT_OF together, the text column is held between the icon and the
        // checkbox and cannot run under either one.
        layoutParams.addRule(RelativeLayout.LEFT_OF, cb.getId());
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(0, DimensionUtils.toPx(this.context, 8), 0, DimensionUtils.toPx(this.context, 8));
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        this.addView(layout);

        // Create textview for first line
        TextView tv = new TextView(this.context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,0, DimensionUtils.toPx(this.context, 4));
        tv.setLayoutParams(layoutParams);

        tv.setTypeface(AppFonts.getCircularBook(this.context));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,  this.context.getResources().getDimension(R.dimen.fontSize16));
        tv.setTextColor(ContextCompat.getColor(this.context, R.color.primary3_primary2));
        tv.setText(text);
        layout.addView(tv);

        // Create textview for second line
        tv = new TextView(this.context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,0,0);
        tv.setLayoutParams(layoutParams);

        tv.setTypeface(AppFonts.getCircularLight(this.context));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,  this.context.getResources().getDimension(R.dimen.fontSize14));
        tv.setTextColor(ContextCompat.getColor(this.context, R.color.primary3_primary2));
        tv.setText(description);
        // An empty description makes the second line GONE, so it takes no space and the title sits
        // alone. A null description throws here.
        tv.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);
        layout.addView(tv);
    }

    private void onCheckboxClick(View view) {
        // callOnClick runs only the row's attached listener, if there is one, without the extra
        // actions of performClick.
        this.callOnClick();
    }

    public void setItem(Drawable icon, String text, String description, boolean selected) {
        buildItemLayout(icon, text, description, selected);
    }
}
