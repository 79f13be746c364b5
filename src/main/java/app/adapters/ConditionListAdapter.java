/*
 * Backs a ListView of conditions that can be split into groups, each optionally preceded by a
 * header row. setData stores a list of header Bundles and a parallel list of groups. getCount and
 * getItem flatten them into one sequence of positions. getView inflates or recycles a single row
 * layout and shows either its header part or its condition part, depending on whether the Bundle
 * carries a header_title key. With headers shown, the header list needs one entry per group,
 * because getCount adds items.size() while getItem assumes one header per group.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.font.AppFonts;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ReportGroups;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomConditionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adapter for a list of conditions, optionally grouped under header rows.
 */
public class ConditionListAdapter extends BaseAdapter {

    /**
     * Caches the child views of a row so that a recycled row does not look them up again.
     */
    private static class ConditionRowHolder {
        public final View separator;
        public final RelativeLayout header;
        public final TextView headerTitle;
        public final TextView headerButton;
        public final RelativeLayout cell;
        public final CustomConditionButton conditionRow;

        public ConditionRowHolder(View separator, RelativeLayout header, TextView headerTitle, TextView headerButton, RelativeLayout cell, CustomConditionButton conditionRow) {
            this.separator = separator;
            this.header = header;
            this.headerTitle = headerTitle;
            this.headerButton = headerButton;
            this.cell = cell;
            this.conditionRow = conditionRow;
        }
    }

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Header Bundles, indexed like groups; they are read only when showHeaders is true.
     */
    private List<Bundle> items;
    /**
     * Condition Bundles for each group, in display order.
     */
    private List<List<Bundle>> groups;
    private boolean showHeaders;

    /**
     * Constructor
     *
     * @param context ActivityContext
     */
    public ConditionListAdapter(final Context context, int pageArg) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The lists are kept as given, not copied, so later edits to them show up after the next
     * notifyDataSetChanged.
     */
    public void setData(List<Bundle> itemList, List<List<Bundle>> groupList, boolean showHeaders) {
        this.items = itemList;
        this.groups = groupList;
        this.showHeaders = showHeaders;
        notifyDataSetChanged();
    }

    @Override
    public Bundle getItem(int position) {
        // Null lists are replaced by empty ones so that calls made before setData do not throw.
        if(items == null) {
            items = new ArrayList<>();
        }
        if(groups == null) {
            groups = new ArrayList<>();
        }

        int currentGroup = 0;
        int currentPosition = 0;

        // Walks the groups, counting each group's size plus one for its header, until the running
        // end passes position. With group sizes 2 and 3 and headers shown, group 0 covers
        // positions 0 to 2 and group 1 covers 3 to 6; for position 4 the loop stops at group 1
        // with currentPosition 3.
        for (int i = 0; i < groups.size(); i++) {
            int currentCount = groups.get(i).size();
            if (showHeaders) {
                currentCount++;
            }
            if (position < currentPosition + currentCount) {
                currentGroup = i;
                break;
            }
            currentPosition += currentCount;
        }

        // Position becomes relative to the group, and 0 is the group's header when headers are
        // shown. Position 4 from the example becomes 1 and returns the first condition of group 1.
        position -= currentPosition;
        if (showHeaders) {
            if (position == 0) {
                return items.get(currentGroup);
            }else {
                return groups.get(currentGroup).get(position - 1);
            }
        }else {
            return groups.get(currentGroup).get(position);
        }
    }

    @Override
    public int getCount() {
        if(items == null) {
            items = new ArrayList<>();
        }
        if(groups == null) {
            groups = new ArrayList<>();
        }

        // With headers shown, two header Bundles and group sizes 2 and 3, the count is 2 + 2 + 3 =
        // 7.
        int count = showHeaders ? items.size() : 0;

        for (List<Bundle> list : groups) {
            count += list.size();
        }

        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        final ConditionRowHolder holder;
        // A null v means there is no row to recycle, so one is inflated and its holder stored in
        // the tag; otherwise the holder is read back from the tag.
        if (v == null) {
            v = inflater.inflate(R.layout.uicondition_item, parent, false);
            View separator = v.findViewById(R.id.separator);
            RelativeLayout header = v.findViewById(R.id.header);
            TextView headerTitle = v.findViewById(R.id.header_title);
            TextView headerButton = v.findViewById(R.id.header_button);
            RelativeLayout cell = v.findViewById(R.id.cell);
            CustomConditionButton conditionButton = v.findViewById(R.id.conditionrow);
            holder = new ConditionRowHolder(separator, header, headerTitle, headerButton, cell, conditionButton);
            v.setTag(holder);
        }else {
            holder = (ConditionRowHolder) v.getTag();
        }
        View separator = holder.separator;
        View header = holder.header;
        TextView headerTitle = holder.headerTitle;
        View headerButton = holder.headerButton;
        // The separator and header button are hidden and the condition button shown on every call,
        // which resets whatever a recycled row last displayed.
        separator.setVisibility(View.GONE);
        headerButton.setVisibility(View.GONE);
        View cell = holder.cell;
        CustomConditionButton conditionButton = holder.conditionRow;
        conditionButton.setVisibility(View.VISIBLE);

        final Bundle bundle = getItem(position);
        // A Bundle with header_title is drawn as a header and hides the cell; any other Bundle is
        // drawn as a condition and hides the header.
        if (bundle.containsKey("header_title")) {
            String name = bundle.getString("header_title");
            header.setVisibility(View.VISIBLE);
            cell.setVisibility(View.GONE);
            headerTitle.setTypeface(AppFonts.getCircularBook(context));
            headerTitle.setText(name);
        }else {
            header.setVisibility(View.GONE);
            cell.setVisibility(View.VISIBLE);
            String group = bundle.getString("group");
            // requireNonNull throws a NullPointerException if a condition Bundle has no group key;
            // the group value picks the face icon.
            int drawable = ReportGroups.getFaceDrawable(Objects.requireNonNull(group));
            Drawable image = ResourcesCompat.getDrawable(context.getResources(), drawable, null);
            String title = bundle.getString("name");
            conditionButton.setIconAndText(image, title);
        }

        return v;
    }
}
