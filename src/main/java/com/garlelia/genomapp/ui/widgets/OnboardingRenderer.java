/*
 * Renders a ListItem's columns as horizontal rows in a container. Each TableColumn becomes an
 * optional icon plus a styled text view, arranged by its Alignment. render stores the item in the
 * static model field and then addItems reads its columns, so the field holds whichever item was
 * rendered last. Every row has a weight sum of 10, split 2 for the icon and 8 for the text. Text
 * gets the regular typeface over its whole length, with the column's listed substrings set in
 * bold.
 */
package com.garlelia.genomapp.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache2;
import com.garlelia.genomapp.auxiliary.FontSpan;
import com.garlelia.genomapp.model.Alignment;
import com.garlelia.genomapp.model.ListItem;
import com.garlelia.genomapp.model.TableColumn;

import java.util.List;

public class OnboardingRenderer {

    /**
     * Shared across all calls and set by render just before addItems reads it.
     */
    static ListItem model;

    /**
     * The larger margin goes on the outer side: the start for LEFT and the end for RIGHT. Any
     * other alignment leaves both margins at zero.
     */
    private static ImageView createIconView(Context context, int resId, Alignment alignment) {

        int startMargin = 0;
        int endMargin   = 0;

        if (alignment == Alignment.LEFT) {
            startMargin = (int) context.getResources().getDimension(R.dimen.ONBOARD_SHORT_MARGIN);
            endMargin = (int) context.getResources().getDimension(R.dimen.ONBOARD_VERYSHORT_MARGIN);
        }
        else if (alignment == Alignment.RIGHT) {
            startMargin = (int) context.getResources().getDimension(R.dimen.ONBOARD_VERYSHORT_MARGIN);
            endMargin = (int) context.getResources().getDimension(R.dimen.ONBOARD_SHORT_MARGIN);
        }

        ImageView imageView = new ImageView(context);

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        imageParams.setMargins(startMargin, 0, endMargin, 0);
        // Takes 2 of the row's weight sum of 10; the text view takes the other 8.
        imageParams.weight = 2;
        imageView.setLayoutParams(imageParams);

        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(resId);

        return imageView;
    }

    private static void addItemRow(Context context, TableColumn column, LinearLayout container) {

        Alignment alignment = column.getAlignment();

        // The value from getPadding is used as a drawable resource id.
        int resId = column.getPadding();

        ImageView imageView = null;

        // With -1 the icon stays null and the row renders the text without it. Otherwise LEFT,
        // RIGHT and CENTER all use the icon view.
        if (resId != -1) {
            imageView = createIconView(context, resId, alignment);
        }
        TextView itemView = createTextView(context, column, alignment);

        LinearLayout rowLayout = new LinearLayout(context);

        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setWeightSum(10);

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowLayout.setLayoutParams(rowParams);

        if (alignment == Alignment.LEFT) {
            if (imageView != null) {
                rowLayout.addView(imageView);
            }
            rowLayout.addView(itemView);
        }
        else if (alignment == Alignment.CENTER && imageView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);

            rowLayout.addView(imageView);
        }
        else if (alignment == Alignment.RIGHT) {
            rowLayout.addView(itemView);
            if (imageView != null) {
                rowLayout.addView(imageView);
            }
        }
        else {
            // Reached for NONE and for CENTER with no icon.
            rowLayout.addView(itemView);
        }

        container.addView(rowLayout);
    }

    private static void addItems(Context context, LinearLayout container) {
        List<TableColumn> items = model.getColumns();
        for (TableColumn column: items) {
            addItemRow(context, column, container);
        }
    }

    public static void render(Context context, ListItem item, LinearLayout container) {
        model = item;
        addItems(context, container);
    }

    /**
     * Sets the regular face over the whole string, then adds bold spans on top for the listed
     * values.
     */
    private static Spannable buildSpannable(Context context, String str, List<String> boldValues) {

        SpannableString buffer = new SpannableString(str);
        // A string always finds itself at index 0, so the regular span runs from 0 to the string's
        // length.
        int start = str.indexOf(str);
        int end = start + str.length();

        Typeface face = FontCache2.getTypeface(context, "regular");
        buffer.setSpan(new FontSpan("", face), start, end, 0);

        for (int i = 0; i < boldValues.size(); i++) {
            String boldValue = boldValues.get(i);

            // Only the first occurrence of each bold value gets the bold span. For "Tap Next" with
            // ["Next"], start is 4 and end is 8.
            start = str.indexOf(boldValue);
            end = start + boldValue.length();

            Typeface boldFace = FontCache2.getTypeface(context, "bold");
            buffer.setSpan(new FontSpan("", boldFace), start, end, 0);
        }

        return buffer;
    }

    private static TextView createTextView(Context context, TableColumn column, Alignment alignment) {
        int startMargin = 0;
        int endMargin   = 0;

        if (alignment == Alignment.LEFT) {
            startMargin = (int) context.getResources().getDimension(R.dimen.ONBOARD_VERYSHORT_MARGIN);
            endMargin = (int) context.getResources().getDimension(R.dimen.ONBOARD_SHORT_MARGIN);
        }
        else if (alignment == Alignment.NONE) {
            startMargin = (int) context.getResources().getDimension(R.dimen.ONBOARD_SHORT_MARGIN);
            endMargin = (int) context.getResources().getDimension(R.dimen.ONBOARD_SHORT_MARGIN);
        }
        else if (alignment == Alignment.RIGHT) {
            startMargin = (int) context.getResources().getDimension(R.dimen.ONBOARD_SHORT_MARGIN);
            endMargin = (int) context.getResources().getDimension(R.dimen.ONBOARD_VERYSHORT_MARGIN);
        }

        String title = column.getTitle();
        List<String> lines = column.getLines();
        boolean wrap = column.isWrap();
        // The value from getWidth is used as a color resource id and passed to getColor below.
        int resId = column.getWidth();

        TextView item = new TextView(context);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Every alignment gets the very-short bottom margin. CENTER gets zero side margins because
        // no branch above matches it.
        itemParams.setMargins(startMargin, 0, endMargin, (int) context.getResources().getDimension(R.dimen.ONBOARD_VERYSHORT_MARGIN));
        itemParams.weight = 8;
        item.setLayoutParams(itemParams);

        item.setTextColor(context.getResources().getColor(resId));

        // Wrapped columns use the size34 dimension and all others use size24, both applied as raw
        // pixels.
        if (wrap) {
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size34));
        }
        else {
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size24));
        }

        item.setText(buildSpannable(context, title, lines));

        return item;
    }
}
