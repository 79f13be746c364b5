/*
 * Shows search results in one ListView as three sections (conditions, genes and rs entries), each
 * led by a header row. setResults stores the three lists and the query. getCount, getItem and
 * getView share one position layout: the condition header at 0, then the conditions, the gene
 * header, the genes, the rs header and the rs entries. Headers show the result counts and can show
 * a spinner, which startAnimation and stopAnimation turn on and off. Names in result rows have the
 * query shown in bold.
 */
package com.garlelia.genomapp.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.GroupManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SearchAdapter extends BaseAdapter {

    /**
     * These three lists hold the rows actually shown; a hidden section holds an empty list.
     */
    private List<Bundle> conditionItems;
    private List<Bundle> geneItems;
    private List<Bundle> rsItems;
    private final LayoutInflater inflater;
    private final Context context;

    /**
     * Counts come from the full lists passed to setResults, so a header shows the number found
     * even when its section is hidden.
     */
    private int conditionCount;
    private int geneCount;
    private int rsCount;
    /**
     * Read by every header row in getView; changing it triggers a redraw.
     */
    private boolean animating = false;
    /**
     * Null until setResults runs; getView compares it with "" for each result row.
     */
    private String query;

    public SearchAdapter(Context context) {

        super();

        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * Each show flag picks between the given list and a new empty list for that section. Example:
     * 4 conditions with showConditions false leave conditionItems empty while conditionCount stays
     * 4, so the header reads "(4)" with no rows under it.
     */
    public void setResults(List<Bundle> conditions,
                           List<Bundle> genes,
                           List<Bundle> rs,
                           String query,
                           boolean showConditions,
                           boolean showGenes,
                           boolean showRS) {

        this.query = query;

        if (showConditions) {

            this.conditionItems = conditions;

        } else {

            this.conditionItems = new ArrayList<>();

        }

        if (showGenes) {

            this.geneItems = genes;

        } else {

            this.geneItems = new ArrayList<>();

        }

        if (showRS) {

            this.rsItems = rs;

        } else {

            this.rsItems = new ArrayList<>();

        }

        this.conditionCount = conditions.size();
        this.geneCount = genes.size();
        this.rsCount = rs.size();

        FirebaseCrashlytics.getInstance().log("E/LISTVIEW: SearchAdapter.addAll");

        this.notifyDataSetChanged();

    }


    /**
     * Maps a list position back to its section. Example with 2 conditions, 1 gene and 3 rs
     * entries: positions 1 and 2 give conditions 0 and 1, position 4 gives gene 0, and positions 6
     * to 8 give rs 0 to 2. The header positions 0, 3 and 5 give null.
     */
    public Bundle getItem(int position) {

        // Null lists are replaced with empty ones, so the offset arithmetic below works before
        // setResults has run.
        if (conditionItems == null) {

            conditionItems = new ArrayList<>();

        }

        if (geneItems == null) {

            geneItems = new ArrayList<>();

        }

        if (rsItems == null) {

            rsItems = new ArrayList<>();

        }

        // Each test subtracts the rows that come before the section, its items plus headers. The
        // inner negative check catches the header row that sits just before the section.
        if (position - 1 < conditionItems.size()) {

            if (position - 1 < 0) {
                return null;
            }

            return conditionItems.get(position - 1);

        } else if (position - conditionItems.size() - 2 < geneItems.size()) {

            if (position - conditionItems.size() - 2 < 0) {
                return null;
            }

            return geneItems.get(position - conditionItems.size() - 2);

        } else if (position - conditionItems.size() - geneItems.size() - 3 < rsItems.size()) {

            if (position - conditionItems.size() - geneItems.size() - 3 < 0) {
                return null;
            }

            return rsItems.get(position - conditionItems.size() - geneItems.size() - 3);

        } else {

            // Positions past the last rs row return null.
            return null;

        }
    }

    /**
     * Only sets the flag and redraws; the spinners are started in getView.
     */
    public void startAnimation() {

        animating = true;

        FirebaseCrashlytics.getInstance().log("E/LISTVIEW: SearchAdapter.startAnimation");

        this.notifyDataSetChanged();

    }

    public void stopAnimation() {

        animating = false;

        FirebaseCrashlytics.getInstance().log("E/LISTVIEW: SearchAdapter.stopAnimation");

        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {

        // Uses the same null guards as getItem, so before any results arrive the count is 3, the
        // three headers alone.
        if (conditionItems == null) {

            conditionItems = new ArrayList<>();

        }

        if (geneItems == null) {

            geneItems = new ArrayList<>();

        }

        if (rsItems == null) {

            rsItems = new ArrayList<>();

        }

        // Three header rows are always counted, even for empty or hidden sections. Example: 2, 1
        // and 3 items give 9 rows.
        return conditionItems.size() + geneItems.size() + rsItems.size() + 3;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchViewHolder holder;

        // Every row comes from one layout that holds both a header and a result cell; getView
        // shows one and hides the other.
        if (convertView == null) {

            convertView = this.inflater.inflate(R.layout.condition_item, parent, false);

            holder = new SearchViewHolder(
                    (RelativeLayout) convertView.findViewById(R.id.header),
                    (TextView) convertView.findViewById(R.id.header_title),
                    (RelativeLayout) convertView.findViewById(R.id.cell),
                    (ImageView) convertView.findViewById(R.id.icon),
                    (ImageView) convertView.findViewById(R.id.icon_new),
                    (TextView) convertView.findViewById(R.id.name),
                    (ImageView) convertView.findViewById(R.id.header_spinner)
            );

            convertView.setTag(holder);

        } else {

            holder = (SearchViewHolder) convertView.getTag();

        }

        RelativeLayout headerLayout = holder.headerLayout;
        TextView headerTitle = holder.headerTitle;
        RelativeLayout cellLayout = holder.cellLayout;
        ImageView icon = holder.icon;
        ImageView iconNew = holder.newIcon;
        TextView nameText = holder.nameText;
        ImageView headerSpinner = holder.headerSpinner;

        // The branch order follows getItem's layout. A recycled row may have been the other kind,
        // so each branch sets both visibilities.
        if (position == 0) {

            headerLayout.setVisibility(View.VISIBLE);
            cellLayout.setVisibility(View.GONE);

            headerTitle.setTypeface(FontCache.getRegular(this.context));
            headerTitle.setText(this.context.getString(R.string.TXT_SEARCH_CONDITON) + " (" + this.conditionCount + ")");

            // These casts need the spinner's background to be an AnimationDrawable. Stopping it
            // before hiding keeps a recycled header from animating while out of sight.
            if (animating) {

                headerSpinner.setVisibility(View.VISIBLE);
                ((AnimationDrawable) headerSpinner.getBackground()).start();

            } else {

                ((AnimationDrawable) headerSpinner.getBackground()).stop();
                headerSpinner.setVisibility(View.GONE);

            }

        } else if (position - 1 < this.conditionItems.size()) {

            headerLayout.setVisibility(View.GONE);
            cellLayout.setVisibility(View.VISIBLE);

            // The position is inside the condition range here, so getItem returns a Bundle rather
            // than null.
            Bundle item = this.getItem(position);

            icon.setVisibility(View.VISIBLE);
            String group = item.getString("group");
            // Condition rows take their icon from the item's group through GroupManager, while
            // gene and rs rows use fixed drawables.
            icon.setImageResource(GroupManager.getGroupIconResId(group));

            nameText.setTypeface(FontCache.getRegular(this.context));
            String name = item.getString("name");

            item.getInt("new_condition");

            // Highlighting runs only for a non-empty query. Each case-insensitive match keeps
            // the name's own casing. Example: name "Blood Pressure" with query "blood"
            // gives "<b>Blood</b> Pressure".
            if (!this.query.equals("")) {

                int indx = name.toLowerCase().indexOf(this.query.toLowerCase());

                if (indx != -1) {

                    // Every case-insensitive match is wrapped with its own text.
                    // Pattern.quote keeps regex characters in the query literal.
                    name = name.replaceAll("(?i)" + Pattern.quote(this.query), "<b>$0</b>");

                }

            }

            // Html.fromHtml turns the inserted bold tags into styled text.
            nameText.setText(Html.fromHtml(name));
            cellLayout.setBackgroundColor(this.context.getResources().getColor(R.color.COLOR_WHITE));
            // INVISIBLE hides the icon but keeps its space in the layout, and each result row sets
            // it this way.
            iconNew.setVisibility(View.INVISIBLE);

        } else if (position == this.conditionItems.size() + 1) {

            // The gene header sits right after the last condition, at conditionItems.size() + 1.
            headerLayout.setVisibility(View.VISIBLE);
            cellLayout.setVisibility(View.GONE);

            headerTitle.setTypeface(FontCache.getRegular(this.context));
            headerTitle.setText(this.context.getString(R.string.TXT_SEARCH_GENE) + " (" + this.geneCount + ")");

            if (animating) {

                headerSpinner.setVisibility(View.VISIBLE);
                ((AnimationDrawable) headerSpinner.getBackground()).start();

            } else {

                ((AnimationDrawable) headerSpinner.getBackground()).stop();
                headerSpinner.setVisibility(View.GONE);

            }

        } else if (position - this.conditionItems.size() - 2 < this.geneItems.size()) {

            headerLayout.setVisibility(View.GONE);
            cellLayout.setVisibility(View.VISIBLE);

            Bundle item = this.getItem(position);

            nameText.setTypeface(FontCache.getRegular(this.context));
            String name = item.getString("name");

            // Uses the same case-insensitive bolding as the condition rows.
            if (!this.query.equals("")) {

                int indx = name.toLowerCase().indexOf(this.query.toLowerCase());

                if (indx != -1) {

                    name = name.replaceAll("(?i)" + Pattern.quote(this.query), "<b>$0</b>");

                }

            }

            nameText.setText(Html.fromHtml(name));
            cellLayout.setBackgroundColor(this.context.getResources().getColor(R.color.COLOR_WHITE));
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.symbol_gene_m);
            iconNew.setVisibility(View.INVISIBLE);

        } else if (position == this.conditionItems.size() + this.geneItems.size() + 2) {

            // The rs header sits at conditionItems.size() + geneItems.size() + 2.
            headerLayout.setVisibility(View.VISIBLE);
            cellLayout.setVisibility(View.GONE);

            headerTitle.setTypeface(FontCache.getRegular(this.context));
            headerTitle.setText(this.context.getString(R.string.TXT_SEARCH_RS) + " (" + this.rsCount + ")");

            if (animating) {

                headerSpinner.setVisibility(View.VISIBLE);
                ((AnimationDrawable) headerSpinner.getBackground()).start();

            } else {

                ((AnimationDrawable) headerSpinner.getBackground()).stop();
                headerSpinner.setVisibility(View.GONE);

            }

        } else if (position - this.conditionItems.size() - this.geneItems.size() - 3 < this.rsItems.size()) {

            headerLayout.setVisibility(View.GONE);
            cellLayout.setVisibility(View.VISIBLE);

            Bundle item = this.getItem(position);

            nameText.setTypeface(FontCache.getRegular(this.context));
            String name = item.getString("name");

            // Uses the same bolding as the condition and gene rows.
            if (!this.query.equals("")) {

                int indx = name.toLowerCase().indexOf(this.query.toLowerCase());

                if (indx != -1) {

                    name = name.replaceAll("(?i)" + Pattern.quote(this.query), "<b>$0</b>");

                }

            }

            nameText.setText(Html.fromHtml(name));
            cellLayout.setBackgroundColor(this.context.getResources().getColor(R.color.COLOR_WHITE));
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.symbol_rs_m);
            iconNew.setVisibility(View.INVISIBLE);

        }

        // A position past every section matches no branch and the row is returned as it was;
        // getCount keeps positions within the covered range.
        return convertView;

    }

    /**
     * The position serves as the id, so ids change whenever the results change.
     */
    public long getItemId(int position) {

        return position;

    }

    /**
     * Holds the child views of condition_item so recycled rows skip findViewById.
     */
    private static class SearchViewHolder {

        public final RelativeLayout headerLayout;
        public final TextView headerTitle;
        public final RelativeLayout cellLayout;
        public final ImageView icon;
        public final ImageView newIcon;
        public final TextView nameText;
        public final ImageView headerSpinner;

        public SearchViewHolder(RelativeLayout headerLayout,
                                TextView headerTitle,
                                RelativeLayout cellLayout,
                                ImageView icon,
                                ImageView newIcon,
                                TextView nameText,
                                ImageView headerSpinner) {

            this.headerLayout = headerLayout;
            this.headerTitle = headerTitle;
            this.cellLayout = cellLayout;
            this.icon = icon;
            this.newIcon = newIcon;
            this.nameText = nameText;
            this.headerSpinner = headerSpinner;

        }

    }

}
