/*
 * Builds a side menu ListView from Bundles, each identified by a "sidemenu_key" string that picks
 * the row type: a profile block, a section header, a footer or a clickable option cell. Every row
 * comes from one layout that holds all four parts, and getView shows one part and hides the rest.
 * Option cells read stored settings through AppPreferences (the login mode, extended mode, trio
 * access and notification counts) to pick the icon, text colour, label and a notification dot.
 * setSelectedOption marks one key for highlighting and redraws.
 */
package com.garlelia.genomapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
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
import com.garlelia.genomapp.data.AppPreferences;

import java.util.List;

public class SideMenuAdapter extends BaseAdapter {

    private List<Bundle> items;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Compared with each option cell's key; it stays null until set, so no cell is highlighted
     * before then.
     */
    private String selectedOption;

    public SideMenuAdapter(Context context) {

        super();

        this.context = context;

        inflater = LayoutInflater.from(context);

    }

    /**
     * Stored by reference and replaces any earlier list, and notifyDataSetChanged redraws from it.
     */
    public void setItems(List<Bundle> values) {

        this.items = values;

        FirebaseCrashlytics.getInstance().log("E/LISTVIEW: SideMenuAdapter.addAll");

        this.notifyDataSetChanged();

    }

    /**
     * Returns null only while no list is set; getCount then returns 0, so getView never asks for
     * an item.
     */
    public Bundle getItem(int position) {

        if (this.items != null) {

            return this.items.get(position);

        }

        return null;

    }

    public long getItemId(int position) {

        return position;

    }

    /**
     * On the next redraw, only the cell whose key equals this string gets the pale blue
     * background.
     */
    public void setSelectedOption(String option) {

        this.selectedOption = option;

        FirebaseCrashlytics.getInstance().log("E/LISTVIEW: SideMenuAdapter.setSelectedOption");

        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {

        if (this.items != null) {

            return this.items.size();

        }

        return 0;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SideMenuViewHolder holder;

        // A fresh row gets a holder with all thirteen child views from side_menu_item; recycled
        // rows reuse the holder from the tag.
        if (convertView == null) {

            convertView = this.inflater.inflate(R.layout.side_menu_item, parent, false);

            holder = new SideMenuViewHolder(
                    // Profile elements
                    (RelativeLayout) convertView.findViewById(R.id.table_header),
                    (TextView) convertView.findViewById(R.id.username),
                    (TextView) convertView.findViewById(R.id.profile),
                    // Header elements
                    (RelativeLayout) convertView.findViewById(R.id.section_header),
                    (ImageView) convertView.findViewById(R.id.section_separator),
                    (TextView) convertView.findViewById(R.id.section_title),
                    // Cell elements
                    (RelativeLayout) convertView.findViewById(R.id.cell),
                    (ImageView) convertView.findViewById(R.id.cell_separator),
                    (ImageView) convertView.findViewById(R.id.icon),
                    (TextView) convertView.findViewById(R.id.option),
                    (ImageView) convertView.findViewById(R.id.notif),
                    // Footer Elements
                    (RelativeLayout) convertView.findViewById(R.id.footer),
                    (TextView) convertView.findViewById(R.id.developer)
            );

            convertView.setTag(holder);

        } else {

            holder = (SideMenuViewHolder) convertView.getTag();

        }

        Bundle item = this.getItem(position);
        // A missing key reads as "", which falls to the default branch and is drawn as an option
        // cell.
        String key = item.getString("sidemenu_key", "");
        boolean isSubItem = false;
        boolean isOnline = false;
        boolean isTrioAccessed = false;

        // These seven keys are drawn as second-level entries, with a deeper icon indent.
        if (key.equals("summary") ||
                key.equals("diseases") ||
                key.equals("newinherited") ||
                key.equals("drugs") ||
                key.equals("traits") ||
                key.equals("findings") ||
                key.equals("bloodgroup")) {

            isSubItem = true;

        }

        // Sub-items and "home" are marked online. Outside login modes 3 and 5, this selects the
        // off icon and the off text colour below.
        if (isSubItem || key.equals("home")) {

            isOnline = true;

        }

        RelativeLayout tableHeader = holder.tableHeader;
        TextView usernameText = holder.username;
        TextView profileText = holder.profile;
        RelativeLayout headerLayout = holder.sectionHeader;
        ImageView headerDivider = holder.sectionSeparator;
        TextView headerText = holder.sectionTitle;
        RelativeLayout cellLayout = holder.cell;
        ImageView cellDivider = holder.cellSeparator;
        ImageView cellIcon = holder.icon;
        TextView cellOption = holder.option;
        ImageView cellNotification = holder.notif;
        RelativeLayout footerLayout = holder.footer;
        TextView developerText = holder.developer;

        // Every branch sets the visibility of all four parts, since a recycled row may have shown
        // a different part.
        switch (key) {

            case "author":

                tableHeader.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                cellLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.VISIBLE);

                developerText.setTypeface(FontCache.getMedium(this.context));
                developerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.FONT_NEWSZIZE_USERNAME));
                developerText.setTextColor(this.context.getResources().getColor(android.R.color.white));
                // The footer text comes from the item's "visual_name".
                developerText.setText(item.getString("visual_name"));

                break;

            case "profile":

                tableHeader.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.GONE);
                cellLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);

                usernameText.setTypeface(FontCache.getMedium(this.context));
                usernameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.FONT_NEWSZIZE_USERNAME));
                usernameText.setTextColor(this.context.getResources().getColor(android.R.color.white));
                // The username comes from stored preferences, not from the item.
                usernameText.setText(AppPreferences.getUsername(this.context));

                profileText.setTypeface(FontCache.getMedium(this.context));
                profileText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.FONT_NEWSZIZE_PROFILE));
                profileText.setTextColor(this.context.getResources().getColor(android.R.color.white));

                break;

            case "header_report":
            case "header_analysis":

                tableHeader.setVisibility(View.GONE);
                headerLayout.setVisibility(View.VISIBLE);
                cellLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);

                headerLayout.setBackgroundColor(this.context.getResources().getColor(android.R.color.white));

                // Only the analysis header gets a separator colour; the report header's separator
                // is transparent.
                if (key.equals("header_analysis")) {

                    headerDivider.setBackgroundColor(this.context.getResources().getColor(R.color.COLOR_SIDEMENU_SEPARATOR));

                } else {

                    headerDivider.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));

                }

                headerText.setTypeface(FontCache.getRegular(this.context));
                headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.FONT_NEWSIZE_SIDEMENU));
                headerText.setTextColor(this.context.getResources().getColor(R.color.COLOR_GRAY));
                headerText.setText(item.getString("visual_name"));

                break;

            default:

                tableHeader.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                cellLayout.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.GONE);

                // Other keys are reset to white, because a recycled cell may have been the
                // selected one.
                if (key.equals(this.selectedOption)) {

                    cellLayout.setBackgroundColor(this.context.getResources().getColor(R.color.COLOR_PALEBLUE));

                } else {

                    cellLayout.setBackgroundColor(this.context.getResources().getColor(android.R.color.white));

                }

                // Only the "notification" cell draws a coloured divider.
                if (key.equals("notification")) {

                    cellDivider.setBackgroundColor(this.context.getResources().getColor(R.color.COLOR_SIDEMENU_SEPARATOR));

                } else {

                    cellDivider.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));

                }

                // Margins are set on every bind, since a recycled cell may have had the other
                // indent.
                if (isSubItem) {

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cellIcon.getLayoutParams();
                    layoutParams.setMargins(this.context.getResources().getDimensionPixelSize(R.dimen.LEFT_MENU_INTENT_LEVEL_2), 0, 0, 0);
                    cellIcon.setLayoutParams(layoutParams);

                } else {

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cellIcon.getLayoutParams();
                    layoutParams.setMargins(this.context.getResources().getDimensionPixelSize(R.dimen.LEFT_MENU_INTENT_LEVEL_1), 0, 0, 0);
                    cellIcon.setLayoutParams(layoutParams);

                }

                // In login mode 3 or 5 every cell uses "thumbnail". Otherwise, online keys and
                // "exportpdf" use "thumbnail_off" and the rest use "thumbnail". A missing key
                // reads as -1 and hides the icon. Example: "drugs" outside modes 3 and 5 is
                // online, so it shows its "thumbnail_off" image.
                if ((AppPreferences.getModeLogin(this.context) == 3) || (AppPreferences.getModeLogin(this.context) == 5)) {

                    if (item.getInt("thumbnail", -1) != -1) {

                        cellIcon.setImageResource(item.getInt("thumbnail"));
                        cellIcon.setVisibility(View.VISIBLE);

                    } else {

                        cellIcon.setVisibility(View.GONE);

                    }

                } else {

                    if (!isOnline) {

                        if (key.equals("exportpdf")) {

                            if (item.getInt("thumbnail_off", -1) != -1) {

                                cellIcon.setImageResource(item.getInt("thumbnail_off"));
                                cellIcon.setVisibility(View.VISIBLE);

                            } else {

                                cellIcon.setVisibility(View.GONE);

                            }

                        } else {

                            if (item.getInt("thumbnail", -1) != -1) {

                                cellIcon.setImageResource(item.getInt("thumbnail"));
                                cellIcon.setVisibility(View.VISIBLE);

                            } else {

                                cellIcon.setVisibility(View.GONE);

                            }

                        }

                    } else {

                        if (item.getInt("thumbnail_off", -1) != -1) {

                            cellIcon.setImageResource(item.getInt("thumbnail_off"));
                            cellIcon.setVisibility(View.VISIBLE);

                        } else {

                            cellIcon.setVisibility(View.GONE);

                        }

                    }

                }

                // The logout cell ignores its thumbnails and always shows one of two fixed
                // drawable ids, chosen by extended mode.
                if (key.equals("logout")) {

                    cellIcon.setVisibility(View.VISIBLE);

                    if (AppPreferences.isExtendedMode(this.context)) {

                        cellIcon.setImageResource(2131165545);

                    } else {

                        cellIcon.setImageResource(2131165544);

                    }

                }

                cellOption.setTypeface(FontCache.getMedium(this.context));
                cellOption.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.FONT_NEWSIZE_SIDEMENU));

                // The colour follows the same split as the icon: dark grey in modes 3 and 5;
                // otherwise the off colour for online keys and "exportpdf", and dark grey for the
                // rest.
                if ((AppPreferences.getModeLogin(this.context) == 3) || (AppPreferences.getModeLogin(this.context) == 5)) {

                    cellOption.setTextColor(this.context.getResources().getColor(R.color.COLOR_DARKGREY));

                } else {

                    if (isOnline) {

                        cellOption.setTextColor(this.context.getResources().getColor(R.color.COLOR_SIDEMENU_OFF));

                    } else {

                        if (key.equals("exportpdf")) {

                            cellOption.setTextColor(this.context.getResources().getColor(R.color.COLOR_SIDEMENU_OFF));

                        } else {

                            cellOption.setTextColor(this.context.getResources().getColor(R.color.COLOR_DARKGREY));

                        }

                    }

                }

                // Logout's label comes from string resources rather than the item, and in extended
                // mode it also replaces the colour set above.
                if (key.equals("logout")) {

                    if (AppPreferences.isExtendedMode(this.context)) {

                        cellOption.setTextColor(this.context.getResources().getColor(R.color.colour5));
                        cellOption.setText(this.context.getResources().getString(R.string.TXT_SIDEMENU_LOGOUT_DEMO));

                    } else {

                        cellOption.setText(this.context.getResources().getString(R.string.TXT_SIDEMENU_LOGOUT));

                    }

                } else {

                    cellOption.setText(item.getString("visual_name"));

                }

                // Read on each bind, so the dot follows the stored state at redraw time.
                isTrioAccessed = AppPreferences.isTrioAccessed(this.context);

                // Outside the notification cell, or in extended mode, only "trio" shows the dot,
                // and only while trio is not marked accessed.
                if (!key.equals("notification") || AppPreferences.isExtendedMode(this.context)) {

                    if (key.equals("trio") && !isTrioAccessed) {

                        cellNotification.setVisibility(View.VISIBLE);

                    } else {

                        cellNotification.setVisibility(View.GONE);

                    }

                } else {

                    // The notification cell shows the dot when more notifications were received
                    // than the stored count. Example: 5 received against 3 shows it, while 3
                    // against 3 hides it.
                    if (AppPreferences.getNumNotificationsReceived(this.context) > AppPreferences.getNumNotifications(this.context)) {

                        cellNotification.setVisibility(View.VISIBLE);

                    } else {

                        cellNotification.setVisibility(View.GONE);

                    }

                }

                break;
        }

        return convertView;

    }

    /**
     * Holds the child views of all four row parts, so getView can switch between them without
     * lookups.
     */
    private static class SideMenuViewHolder {

        public final RelativeLayout tableHeader;
        public final TextView username;
        public final TextView profile;
        public final RelativeLayout sectionHeader;
        public final ImageView sectionSeparator;
        public final TextView sectionTitle;
        public final RelativeLayout cell;
        public final ImageView cellSeparator;
        public final ImageView icon;
        public final TextView option;
        public final ImageView notif;
        public final RelativeLayout footer;
        public final TextView developer;

        public SideMenuViewHolder(RelativeLayout tableHeader,
                                  TextView username,
                                  TextView profile,
                                  RelativeLayout sectionHeader,
                                  ImageView sectionSeparator,
                                  TextView sectionTitle,
                                  RelativeLayout cell,
                                  ImageView cellSeparator,
                                  ImageView icon,
                                  TextView option,
                                  ImageView notif,
                                  RelativeLayout footer,
                                  TextView developer

        ) {

            this.tableHeader = tableHeader;
            this.username = username;
            this.profile = profile;
            this.sectionHeader = sectionHeader;
            this.sectionSeparator = sectionSeparator;
            this.sectionTitle = sectionTitle;
            this.cell = cell;
            this.cellSeparator = cellSeparator;
            this.icon = icon;
            this.option = option;
            this.notif = notif;
            this.footer = footer;
            this.developer = developer;

        }

    }

}
