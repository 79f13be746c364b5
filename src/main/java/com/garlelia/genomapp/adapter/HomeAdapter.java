/*
 * Builds the home list, where each Bundle becomes a row with an icon, a display name, a lock-state
 * image and a condition count with singular or plural wording. The bundle's "name" value, not
 * "visual_name", identifies the category for both the unlock lookup and the choice of wording.
 * addAll replaces the list and triggers a redraw. Rows reuse inflated views through a holder kept
 * in each view's tag.
 */
package com.garlelia.genomapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.model.ProductManager;

import java.util.List;

public class HomeAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Null until addAll runs, which getCount reports as zero rows.
     */
    private List<Bundle> items;

    public HomeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the list reference, logs a Crashlytics breadcrumb and notifies the list view to
     * redraw.
     */
    public void addAll(List<Bundle> items) {
        this.items = items;
        FirebaseCrashlytics.getInstance().log("E/LISTVIEW: HomeAdapter.addAll");
        notifyDataSetChanged();
    }

    @Override
    public Bundle getItem(int position) {
        if (items != null) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Child views are looked up once per inflated row and cached in the tag for reuse.
        if (convertView == null) {
            view = inflater.inflate(R.layout.home_item, parent, false);
            holder = new ViewHolder(
                (ImageView) view.findViewById(R.id.image),
                (TextView) view.findViewById(R.id.name),
                (ImageView) view.findViewById(R.id.isLocked),
                (TextView) view.findViewById(R.id.conditions)
            );
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        int icon;
        String name;
        Bundle bundle;

        // data
        bundle = items.get(position);
        icon = bundle.getInt("ico");
        String visual_name = bundle.getString("visual_name");
        name = bundle.getString("name");

        // icon
        if (icon != -1) {
            holder.icon.setImageResource(icon);
        } else {
            holder.icon.setImageDrawable(null);
        }
        // text
        holder.name.setTypeface(FontCache.getSemibold(context));
        holder.name.setText(visual_name);
        // The unlock check runs per row against that row's own category package, choosing between
        // two numeric drawable ids.
        String categoryPackage = CategoryHelper.getCategoryPackage(context, name);
        if (ProductManager.isUnlocked(context, categoryPackage)) {
            holder.lockIcon.setImageDrawable(context.getResources().getDrawable(2131165301));
        } else {
            holder.lockIcon.setImageDrawable(context.getResources().getDrawable(2131165474));
        }
        // condition
        String conditions;
        // A missing key reads as 0, which takes the plural wording; for example, 0 gives "0 "
        // followed by the PLUS string.
        int conditionsNumber = bundle.getInt("number_of_conditions", 0);
        if (conditionsNumber == 1) {
            // Findings, drugs and traits use the response wording; every other category uses the
            // plain category wording.
            if (name.equals(context.getResources().getString(R.string.TXT_FINDINGS_NAME)) ||
                name.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME)) ||
                name.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME))) {
                conditions = conditionsNumber + " " + context.getResources().getString(R.string.TXT_CATEGORY_NUMBERRESPONSE_1);
            } else {
                conditions = conditionsNumber + " " + context.getResources().getString(R.string.TXT_CATEGORY_NUMBER_1);
            }
        } else {
            if (name.equals(context.getResources().getString(R.string.TXT_FINDINGS_NAME)) ||
                name.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME)) ||
                name.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME))) {
                conditions = conditionsNumber + " " + context.getResources().getString(R.string.TXT_CATEGORY_NUMBERRESPONSE_PLUS);
            } else {
                conditions = conditionsNumber + " " + context.getResources().getString(R.string.TXT_CATEGORY_NUMBER_PLUS);
            }
        }
        holder.conditions.setTypeface(FontCache.getRegular(context));
        holder.conditions.setText(conditions);

        return view;
    }

    /**
     * Caches the four child views found at inflation.
     */
    private static class ViewHolder {

        private final ImageView icon;
        private final TextView name;
        private final ImageView lockIcon;
        private final TextView conditions;

        public ViewHolder (ImageView icon, TextView name, ImageView lockIcon, TextView conditions) {
            this.icon = icon;
            this.name = name;
            this.lockIcon = lockIcon;
            this.conditions = conditions;
        }

    }

}
