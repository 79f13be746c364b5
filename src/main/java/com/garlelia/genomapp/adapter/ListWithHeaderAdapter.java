/*
 * Flattens grouped Bundles into one scrolling list and can insert a header row before each group.
 * items holds the header bundles, one per group in the same order, and groups holds each group's
 * rows. getCount and getItem both walk groups to map a flat position to a bundle. getView then
 * draws a header or a cell depending on whether that bundle has a "header_title" key. Both
 * getCount and getItem replace null lists with empty ones, so before addAll they see an empty
 * list.
 */
package com.garlelia.genomapp.adapter;

import android.content.Context;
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

public class ListWithHeaderAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Each inner list is one group's rows, in display order.
     */
    private List<List<Bundle>> groups;
    /**
     * Header bundles, indexed by group number when headers are shown.
     */
    private List<Bundle> items;
    /**
     * Drawable used for cells whose bundle has no "group" key.
     */
    private final int defaultIcon;
    /**
     * When false, items is never read and only group rows are counted and shown.
     */
    private boolean showHeaders;

    public ListWithHeaderAdapter(Context context, int defaultIcon) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.defaultIcon = defaultIcon;
    }

    /**
     * With showHeaders true, items must line up with groups by index, because the header for group
     * i is read from items.get(i).
     */
    public void addAll(List<Bundle> items, List<List<Bundle>> groups, boolean showHeaders) {
        this.items = items;
        this.groups = groups;
        this.showHeaders = showHeaders;
        FirebaseCrashlytics.getInstance().log("E/LISTVIEW: ListWithHeaderAdapter.addAll");
        notifyDataSetChanged();
    }

    @Override
    public Bundle getItem(int position) {
        // Lazily creating empty lists lets the layout pass run before addAll.
        if (items == null) {
            items = new ArrayList<>();
        }
        if (groups == null) {
            groups = new ArrayList<>();
        }
        int groupNumber = 0;
        int itemNumber;
        int size = 0;
        // position at which the current group starts
        int groupStart = 0;
        // With headers on, each group takes its size plus one positions. For group sizes [2, 3],
        // position 0 is header 0, positions 1 and 2 are group 0, position 3 is header 1, and
        // positions 4 to 6 are group 1. For position 4, the running size reaches 3 and then 7, so
        // group 1 is selected with groupStart 3.
        for (int i = 0; i < groups.size(); i++) {
            int itemsInCurrentGroup = groups.get(i).size();
            if (showHeaders) {
                size += (itemsInCurrentGroup + 1);
            } else {
                size += itemsInCurrentGroup;
            }
            // The first group whose running end exceeds the position owns it; groupStart still
            // holds that group's first flat index.
            if (position < size) {
                groupNumber = i;
                break;
            }
            groupStart = size;
        }
        // Offset inside the group's block; in the example above, 4 - 3 = 1.
        itemNumber = position - groupStart;
        if (showHeaders) {
            // Offset 0 is the header slot, so group rows sit one place later; offset 1 maps to
            // groups.get(1).get(0).
            if (itemNumber == 0) {
                return items.get(groupNumber);
            } else {
                return groups.get(groupNumber).get(itemNumber - 1);
            }
        } else {
            return groups.get(groupNumber).get(itemNumber);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (groups == null) {
            groups = new ArrayList<>();
        }
        int size = 0;
        // The header count comes from items.size(), while getItem places one header per group, so
        // the count and the mapping match only when items holds exactly one bundle per group.
        if (showHeaders) {
            size = items.size();
        }
        for (int i = 0; i < groups.size(); i++) {
            size += groups.get(i).size();
        }
        return size;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.condition_item, parent, false);
            holder = new ViewHolder(
                    (RelativeLayout) view.findViewById(R.id.header),
                    (TextView) view.findViewById(R.id.header_title),
                    (ImageView) view.findViewById(R.id.header_spinner),
                    (RelativeLayout) view.findViewById(R.id.cell),
                    (ImageView) view.findViewById(R.id.icon),
                    (ImageView) view.findViewById(R.id.icon_new),
                    (TextView) view.findViewById(R.id.name)
            );
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // holders
        RelativeLayout headerHolder = holder.header;
        TextView headerTitleHolder = holder.headerTitle;
        ImageView headerSpinnerHolder = holder.headerSpinner;
        RelativeLayout cellHolder = holder.cell;
        ImageView iconHolder = holder.icon;
        ImageView iconNewHolder = holder.newIcon;
        TextView nameHolder = holder.name;

        // data
        Bundle bundle = getItem(position);
        // header
        if (bundle.containsKey("header_title")) {
            String headerTitleData = bundle.getString("header_title");
            headerHolder.setVisibility(View.VISIBLE);
            cellHolder.setVisibility(View.GONE);
            // text
            headerTitleHolder.setTypeface(FontCache.getRegular(context));
            headerTitleHolder.setText(headerTitleData);
            // controls
            headerSpinnerHolder.setVisibility(View.GONE);
            // cell
        } else {
            headerHolder.setVisibility(View.GONE);
            cellHolder.setVisibility(View.VISIBLE);
            // icon
            iconHolder.setVisibility(View.VISIBLE);
            String group = "";
            // A "group" value chooses its icon through GroupManager; otherwise the constructor's
            // default icon is used.
            if (bundle.containsKey("group")) {
                group = bundle.getString("group");
                iconHolder.setImageResource(GroupManager.getGroupIconResId(group));
            } else {
                iconHolder.setImageResource(defaultIcon);
            }
            // text
            String nameData = bundle.getString("name");
            nameHolder.setTypeface(FontCache.getRegular(context));
            // The name is parsed as HTML, so markup in it is shown as styled text rather than as
            // literal tags.
            nameHolder.setText(Html.fromHtml(nameData));
            // background
            cellHolder.setBackgroundColor(context.getResources().getColor(R.color.COLOR_WHITE));
            // new
            iconNewHolder.setVisibility(View.INVISIBLE);
        }
        return view;
    }


    /**
     * Caches the seven child views covering both the header and the cell layouts of one row.
     */
    private static class ViewHolder {

        public final RelativeLayout header;
        public final TextView headerTitle;
        public final ImageView headerSpinner;
        public final RelativeLayout cell;
        public final ImageView icon;
        public final ImageView newIcon;
        public final TextView name;

        public ViewHolder(RelativeLayout header, TextView headerTitle, ImageView headerSpinner, RelativeLayout cell, ImageView icon, ImageView newIcon, TextView name) {
            this.header = header;
            this.headerTitle = headerTitle;
            this.headerSpinner = headerSpinner;
            this.cell = cell;
            this.icon = icon;
            this.newIcon = newIcon;
            this.name = name;
        }

    }

}
