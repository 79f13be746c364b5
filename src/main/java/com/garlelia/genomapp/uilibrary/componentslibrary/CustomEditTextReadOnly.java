package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.font.AppFonts;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

/**
 * CustomEditTextReadOnly
 * <p>
 * A read-only text field component that displays a label-value pair.
 * <p>
 * Inherits from RelativeLayout and dynamically builds its UI.
 * <p>
 * Recibe contenido vía setContent y renderea la vista de acuerdo a ese contenido.
 */
public class CustomEditTextReadOnly extends RelativeLayout {
    private final Context context;
    private boolean descriptionGenerated;

    /**
     * Constructor
     *
     * @param context the context from which this view is running
     * @param attrs   the attribute set with bindings or XML attributes
     */
    public CustomEditTextReadOnly(final Context context, final AttributeSet attrs) {
        // No child views are created here; the row is empty until setContent is called.
        super(context, attrs);
        this.context = context;
    }

    /**
     * Builds and lays out the label-value UI dynamically.
     *
     * @param label the label (left-aligned)
     * @param value the value (right-aligned)
     */
    private void buildRow(String label, String value) {
        final String accessibility = (String) getContentDescription();
        if (accessibility == null || descriptionGenerated) { // El diseñador puede optar por pasarle la info en el XML en cuyo caso el valor es respetado.
            setContentDescription(context.getResources().getString(R.string.TXT_TEXTFIELD_READONLY) + ", " + label + ", " + value);
            descriptionGenerated = true;
        }
        // Existing children are removed so that each setContent call replaces the row instead of
        // stacking another one.
        removeAllViews();

        final TextView keyTextView = new TextView(context);
        // These ids are needed by the RIGHT_OF rule below, which places the value after the label.
        keyTextView.setId(R.id.key_id);
        final RelativeLayout.LayoutParams keyTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        keyTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        keyTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        keyTextView.setLayoutParams(keyTextViewParams);

        keyTextView.setTypeface(AppFonts.getCircularLight(context));
        keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        keyTextView.setTextColor(ContextCompat.getColor(context, R.color.grey80_grey20));
        keyTextView.setText(label);
        addView(keyTextView);

        final TextView valueTextView = new TextView(context);
        valueTextView.setId(R.id.value_id);
        final RelativeLayout.LayoutParams valueTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        valueTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        valueTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The value sits between the label and the right edge. A long value wraps in the remaining
        // width, up to 10 lines.
        valueTextViewParams.addRule(RelativeLayout.RIGHT_OF, keyTextView.getId());
        valueTextViewParams.setMargins(DimensionUtils.toPx(context, 8), 0, 0, 0);
        valueTextView.setLayoutParams(valueTextViewParams);
        valueTextView.setGravity(Gravity.RIGHT);
        // This 14dp top and bottom padding on the value sets the row's height.
        valueTextView.setPadding(0, DimensionUtils.toPx(context, 14), 0, DimensionUtils.toPx(context, 14));
        valueTextView.setTypeface(AppFonts.getCircularBook(context));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize20));
        valueTextView.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        valueTextView.setText(value);
        valueTextView.setMaxLines(10);
        addView(valueTextView);

        View bottomLine = new View(context);
        // A full-width 1dp separator is drawn along the bottom edge of the row.
        final RelativeLayout.LayoutParams bottomLineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.toPx(context, 1));
        bottomLineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLine.setLayoutParams(bottomLineParams);
        bottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.grey40_grey20));
        addView(bottomLine);
    }

    /**
     * Sets the content and rebuilds the field UI.
     *
     * @param label display title (left)
     * @param value display text (right)
     */
    public void setContent(final String label, final String value) {
        // Every call rebuilds all of the child views.
        buildRow(label, value);
    }
}
