/*
 * Builds detail screens row by row inside a vertical LinearLayout. addRows walks a list of
 * Bundles. For each bundle it adds one section header, then one row for each entry of the bundle's
 * parallel types/fields/values lists, and addRow picks the row builder from the type string. Every
 * builder inflates a layout, applies fonts from FontCache and appends the row to the container, so
 * rows appear in call order. Taps on expandable headers and on link values go back to the caller
 * through RowListener.
 */
package com.garlelia.genomapp.ui.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.FontCache;

import java.util.List;

/**
 * Holds no state: every method is static and writes only to the container passed in.
 */
public class DetailRows {

    /**
     * Callback interface
     */
    public interface RowListener {
        /**
         * Receives the zero-based position of the section's bundle in the list given to addRows.
         */
        void onSectionClick(int index);
        /**
         * Receives the row's url label and its displayed reference text, even when that text is
         * shown grey.
         */
        void onLinkClick(String url, String referenceId);
    }

    /**
     * Helper functions
     */

    public static void addStandardRow(Context context, String field, String value, LinearLayout container) {
        // Inflating with a null parent drops the root layout's own layout_ attributes, so the
        // container's default params apply when the row is added.
        RelativeLayout row = (RelativeLayout) ((LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_standard, null);

        TextView textField = row.findViewById(R.id.field);
        textField.setTypeface(FontCache.getRegular(context));
        textField.setText(field);

        TextView textValue = row.findViewById(R.id.value);
        textValue.setTypeface(FontCache.getRegular(context));
        textValue.setTextColor(context.getResources().getColor(R.color.COLOR_DARKGREY));

        // Expects a value shaped like "AG,A": a first token of at least two characters, then a
        // comma and a non-empty second token. Any other shape throws here or at charAt below.
        String[] split = value.split(",");
        String first = split[0];
        String second = split[1];

        SpannableString spannable = new SpannableString(first);

        // Each of the first two characters is colored by comparing it with the first character of
        // the second token, and only the first token is shown. For "AG,A", A equals A, so index 0
        // is green-blue; G differs from A, so index 1 is new-blue.
        if (first.charAt(0) == second.charAt(0)) {
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                    R.color.COLOR_GREENYBLUE)), 0, 1, 0);
        }
        else {
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                    R.color.COLOR_NEWBLUE)), 0, 1, 0);
        }

        if (first.charAt(1) == second.charAt(0)) {
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                    R.color.COLOR_GREENYBLUE)), 1, 2, 0);
        }
        else {
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                    R.color.COLOR_NEWBLUE)), 1, 2, 0);
        }

        textValue.setText(spannable);

        container.addView(row);
    }

    public static void addTextRow(Context context, String field, String value, LinearLayout container) {
        RelativeLayout row = (RelativeLayout) ((LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_standard, null);

        TextView textField = row.findViewById(R.id.field);
        textField.setTypeface(FontCache.getRegular(context));
        textField.setText(field);

        TextView textValue = row.findViewById(R.id.value);
        textValue.setTypeface(FontCache.getRegular(context));
        textValue.setTextColor(context.getResources().getColor(R.color.COLOR_DARKGREY));
        textValue.setText(value);

        container.addView(row);
    }

    /**
     * Unlike the other rows, the label column shows url and the value column shows referenceId.
     */
    public static void addLinkRow(Context context, String url, String referenceId, LinearLayout container, RowListener listener) {
        RelativeLayout row = (RelativeLayout) ((LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_standard, null);

        TextView textField = row.findViewById(R.id.field);
        textField.setTypeface(FontCache.getRegular(context));
        textField.setText(url);

        TextView textValue = row.findViewById(R.id.value);
        textValue.setTypeface(FontCache.getRegular(context));
        // The value is blue only when it is non-empty and differs from the localized not-provided
        // text. referenceId must be non-null for these equals calls.
        if (!referenceId.equals("") && !referenceId.equals(context.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED))) {
            textValue.setTextColor(context.getResources().getColor(R.color.COLOR_NEWBLUE));
        }
        else {
            textValue.setTextColor(context.getResources().getColor(R.color.COLOR_DARKGREY));
        }
        textValue.setText(referenceId);
        // The listener is attached in both color cases, so a grey placeholder still reports taps.
        // listener must be non-null by the time the value is tapped.
        textValue.setOnClickListener((View v) -> listener.onLinkClick(url, referenceId));

        container.addView(row);
    }

    public static void addLongRow(Context context, String field, String value, LinearLayout container) {
        RelativeLayout row = (RelativeLayout) ((LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_long, null);

        TextView textField = row.findViewById(R.id.field);
        textField.setTypeface(FontCache.getRegular(context));
        textField.setText(field);

        container.addView(row);
    }

    public static void addRow(Context context, String type, String field, String value, LinearLayout container,
                        RowListener listener) {
        // type must be non-null, because switching on a null String throws NullPointerException,
        // and a type not listed here adds no row. "single" and "multiple" share addGenotypeRow,
        // while "genotype" goes through addTextRow, which renders the same plain grey text.
        switch (type) {
            case "trust":
                addTrustRow(context, field, value, container);
                break;
            case "genotype_extended":
                addStandardRow(context, field, value, container);
                break;
            case "single":
                addGenotypeRow(context, field, value, container);
                break;
            case "genotype":
                addTextRow(context, field, value, container);
                break;
            case "link":
                addLinkRow(context, field, value, container, listener);
                break;
            case "multiple":
                addGenotypeRow(context, field, value, container);
                break;
            case "long":
                addLongRow(context, field, value, container);
                break;
        }
    }

    /**
     * index is only forwarded to onSectionClick and plays no part in layout.
     */
    public static void addSectionRow(Context context, int index, String field, boolean expandable,
                               LinearLayout container, RowListener listener) {
        RelativeLayout row = (RelativeLayout) ((LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_section, null);

        TextView textField = row.findViewById(R.id.field);
        textField.setTypeface(FontCache.getBold(context));
        textField.setText(field);

        ImageView arrow = row.findViewById(R.id.arrow);

        if (expandable) {
            arrow.setVisibility(ImageView.VISIBLE);
            // Only expandable headers get a click listener, so taps on the others do nothing.
            row.setOnClickListener((View v) -> listener.onSectionClick(index));
        }
        else {
            arrow.setVisibility(ImageView.GONE);
        }

        container.addView(row);
    }

    public static void addGenotypeRow(Context context, String field, String value, LinearLayout container) {
        RelativeLayout row = (RelativeLayout) ((LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_standard, null);

        TextView textField = row.findViewById(R.id.field);
        textField.setTypeface(FontCache.getRegular(context));
        textField.setText(field);

        TextView textValue = row.findViewById(R.id.value);
        textValue.setTypeface(FontCache.getRegular(context));
        textValue.setTextColor(context.getResources().getColor(R.color.COLOR_DARKGREY));
        textValue.setText(value);

        container.addView(row);
    }

    public static void addTrustRow(Context context, String field, String value, LinearLayout container) {
        RelativeLayout row = (RelativeLayout) ((LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_trust, null);

        TextView textField = row.findViewById(R.id.field);
        textField.setTypeface(FontCache.getRegular(context));
        textField.setText(field);

        ImageView trustValue = row.findViewById(R.id.value);

        // value must be a decimal integer string; anything else throws NumberFormatException
        // before the row is added.
        int intValue = Integer.parseInt(value);

        // CategoryHelper turns the integer into the image resource id shown in the row.
        trustValue.setImageResource(CategoryHelper.getTrustIcon(intValue));
        container.addView(row);
    }

    /**
     * Rows are appended after any views the container already holds; it is not cleared first.
     */
    public static void addRows(Context context, List<Bundle> sections, LinearLayout container, RowListener listener) {
        for (int i = 0; i < sections.size(); i++) {
            Bundle bundle = sections.get(i);
            String section = bundle.getString("section");
            // Bundle.getBoolean returns false when the "linkable" key is absent, so such sections
            // get no arrow and no tap handling.
            boolean expandable = bundle.getBoolean("linkable");
            addSectionRow(context, i, section, expandable, container, listener);

            List<String> types = bundle.getStringArrayList("types");
            List<String> fields = bundle.getStringArrayList("fields");
            List<String> values = bundle.getStringArrayList("values");
            // The loop is bounded by types, so fields and values need at least as many entries,
            // and all three lists must be present in the bundle.
            for (int k = 0; k < types.size(); k++) {
                addRow(context, types.get(k), fields.get(k), values.get(k), container, listener);
            }
        }
    }
}
