/*
 * Feeds a list view with one row per Bundle passed to addAll. Each row shows a name, a count of
 * entries with singular or plural wording, an optional count of new entries, up to two marker
 * icons and a lock icon. The marker icons are chosen by the bundle's "type" together with the
 * current category, and the lock icon appears when that category's package is not unlocked. The
 * category string given to addAll drives both the wording and the icon layout, so addAll must run
 * before any row is drawn. Rows are recycled through a ViewHolder kept in each view's tag.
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

public class CategoryAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Holds the caller's list itself, replaced as a whole by addAll; while null, getCount reports
     * zero rows.
     */
    private List<Bundle> items;
    /**
     * Compared by equals against localized category names read from string resources to pick the
     * wording and icon layout.
     */
    private String category;

    public CategoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores both values, writes a breadcrumb to the Crashlytics log, then asks the attached list
     * view to redraw from the new data.
     */
    public void addAll(List<Bundle> items, String category) {
        this.category = category;
        this.items = items;
        FirebaseCrashlytics.getInstance().log("E/LISTVIEW: CategoryAdapter.addAll");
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
        // The position doubles as the row id.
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
        // Child views are inflated and looked up only for a fresh row; a recycled row already
        // carries its holder in the tag set below.
        if (convertView == null) {
            view = inflater.inflate(R.layout.category_item, parent, false);
            holder = new ViewHolder(
                (TextView) view.findViewById(R.id.name),
                (TextView) view.findViewById(R.id.number),
                (TextView) view.findViewById(R.id.number_new),
                (ImageView) view.findViewById(R.id.left_icon),
                (ImageView) view.findViewById(R.id.right_icon),
                (ImageView) view.findViewById(R.id.lock_icon)
            );
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        String nameText;
        String number;
        // Starts empty so that a row with no new entries clears any text left on a recycled view.
        String newNumber = "";
        Bundle bundle;

        // data
        bundle = items.get(position);
        nameText = bundle.getString("visual_text");
        String name = bundle.getString("text");
        // Exactly 1 takes the singular suffix and any other value, including 0, the plural.
        // Findings, drugs and traits use the response wording instead. For example, 3 in any other
        // category gives "3 " followed by TXT_CATEGORY_NUMBER_PLUS.
        if (bundle.getInt("number") == 1) {
            if (category.equals(context.getResources().getString(R.string.TXT_FINDINGS_NAME)) ||
                category.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME)) ||
                category.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME))) {
                number = bundle.getInt("number") + " " + context.getResources().getString(R.string.TXT_CATEGORY_NUMBERRESPONSE_1);
            } else {
                number = bundle.getInt("number") + " " + context.getResources().getString(R.string.TXT_CATEGORY_NUMBER_1);
            }
        } else {
            if (category.equals(context.getResources().getString(R.string.TXT_FINDINGS_NAME)) ||
                category.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME)) ||
                category.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME))) {
                number = bundle.getInt("number") + " " + context.getResources().getString(R.string.TXT_CATEGORY_NUMBERRESPONSE_PLUS);
            } else {
                number = bundle.getInt("number") + " " + context.getResources().getString(R.string.TXT_CATEGORY_NUMBER_PLUS);
            }
        }
        // A new_number of 0 or below leaves the text empty. A value of 1 uses the singular string,
        // and 2 gives "2 " followed by the plural string.
        if (bundle.getInt("new_number") == 1) {
            newNumber = bundle.getInt("new_number") + " " + context.getResources().getString(R.string.TXT_NEW_CONDITION_NUMBER_1);
        } else if (bundle.getInt("new_number") > 1){
            newNumber = bundle.getInt("new_number") + " " + context.getResources().getString(R.string.TXT_NEW_CONDITION_NUMBER_PLUS);
        }

        // fonts
        holder.nameView.setTypeface(FontCache.getMedium(context));
        holder.numberView.setTypeface(FontCache.getRegular(context));
        holder.newNumberView.setTypeface(FontCache.getRegular(context));

        // apply changes
        if (nameText.equals("")) {
            holder.nameView.setText(name);
        } else {
            holder.nameView.setText(nameText);
        }

        holder.numberView.setText(number);
        holder.newNumberView.setText(newNumber);

        // Each case sets the visibility of both icons, because a recycled row may still show icons
        // from an earlier position. A type outside these four cases leaves whatever state the
        // recycled row had.
        switch (bundle.getString("type")) {
            case "protective":
                holder.leftIcon.setVisibility(View.INVISIBLE);
                holder.rightIcon.setVisibility(View.VISIBLE);
                holder.rightIcon.setImageResource(2131165487);
                break;
            case "pathogenic":
                // In the mendelian, inherited and blood-group categories, pathogenic rows show
                // both icons. Drugs rows hide both icons, and every other category shows only the
                // right slot, using the image that the left slot gets here.
                if (category.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME)) ||
                    category.equals(context.getResources().getString(R.string.TXT_INHERITED_NAME)) ||
                    category.equals(context.getResources().getString(R.string.TXT_BLOODGROUP_NAME))) {
                    holder.leftIcon.setVisibility(View.VISIBLE);
                    holder.leftIcon.setImageResource(2131165486);
                    holder.rightIcon.setVisibility(View.VISIBLE);
                    holder.rightIcon.setImageResource(2131165487);
                } else if (category.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME))) {
                    holder.leftIcon.setVisibility(View.GONE);
                    holder.rightIcon.setVisibility(View.GONE);
                } else {
                    holder.leftIcon.setVisibility(View.INVISIBLE);
                    holder.rightIcon.setVisibility(View.VISIBLE);
                    holder.rightIcon.setImageResource(2131165486);
                }
                break;
            case "benign":
                // Benign swaps the pathogenic layouts: the three listed categories show only the
                // right icon, while the remaining categories other than drugs show both.
                if (category.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME)) ||
                    category.equals(context.getResources().getString(R.string.TXT_INHERITED_NAME)) ||
                    category.equals(context.getResources().getString(R.string.TXT_BLOODGROUP_NAME))) {

                    holder.leftIcon.setVisibility(View.INVISIBLE);
                    holder.rightIcon.setVisibility(View.VISIBLE);
                    holder.rightIcon.setImageResource(2131165487);

                } else if (category.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME))) {
                    holder.leftIcon.setVisibility(View.GONE);
                    holder.rightIcon.setVisibility(View.GONE);
                } else {

                    holder.leftIcon.setVisibility(View.VISIBLE);
                    holder.leftIcon.setImageResource(2131165486);
                    holder.rightIcon.setVisibility(View.VISIBLE);
                    holder.rightIcon.setImageResource(2131165487);

                }
                break;
            case "neutral":
                // GONE collapses the icon space, unlike INVISIBLE in the other cases, which keeps
                // the layout width.
                holder.leftIcon.setVisibility(View.GONE);
                holder.rightIcon.setVisibility(View.GONE);
                break;
        }

        // The lock state depends only on the adapter's category, so every row in one list shows
        // the same lock visibility.
        String categoryPackage = CategoryHelper.getCategoryPackage(context, category);
        if (!ProductManager.isUnlocked(context, categoryPackage)) {
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lockIcon.setVisibility(View.INVISIBLE);
        }
        return view;
    }


    /**
     * Caches the six child views found at inflation, so recycled rows skip repeated findViewById
     * calls.
     */
    private static class ViewHolder {

        private final TextView nameView;
        private final TextView numberView;
        private final TextView newNumberView;
        private final ImageView leftIcon;
        private final ImageView rightIcon;
        private final ImageView lockIcon;


        public ViewHolder (TextView nameView, TextView numberView, TextView newNumberView, ImageView leftIcon, ImageView rightIcon, ImageView lockIcon) {
            this.nameView = nameView;
            this.numberView = numberView;
            this.newNumberView = newNumberView;
            this.leftIcon = leftIcon;
            this.rightIcon = rightIcon;
            this.lockIcon = lockIcon;
        }

    }
}
