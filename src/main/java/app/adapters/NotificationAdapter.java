/*
 * Lists SampleInfo entries in a ListView as CustomNotification rows. Each row shows a badge
 * drawable and a title chosen by the entry's genotype string, along with its name, a localized
 * date and a new flag. setNotifications stores the caller's list and the number of new entries
 * together before refreshing. getView reuses rows through a holder in the tag and marks the last
 * newCount rows as new.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DateFormatUtils;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomNotification;

import app.category.SampleInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class NotificationAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * How many entries at the end of the list count as new; it is set only together with the list.
     */
    private int newCount;
    private List<SampleInfo> notifications;

    public NotificationAdapter(Context context) {
        this.notifications = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * survey, html and contact get the first badge, while none and every other value get the
     * second. A null type throws a NullPointerException.
     */
    private Drawable badgeFor(String sampleType) {
        Objects.requireNonNull(sampleType);
        switch (sampleType) {
            case "survey":
            case "html":
            case "contact":
                return ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.ui_badge_decorator_1, null);

            case "none":
            default:
                return ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.ui_badge_decorator_2, null);
        }
    }

    /**
     * Each known type maps to its own string, and none shares the plain notification title with
     * any unknown value. A null type throws a NullPointerException.
     */
    private String titleFor(String sampleType) {
        Objects.requireNonNull(sampleType);
        switch (sampleType) {
            case "survey":
                return context.getResources().getString(R.string.TXT_NOTIFICATION_SURVEY);

            case "html":
                return context.getResources().getString(R.string.TXT_NOTIFICATION_HTML);

            case "none":
                return context.getResources().getString(R.string.TXT_NOTIFICATION);

            case "contact":
                return context.getResources().getString(R.string.TXT_NOTIFICATION_CONTACT);

            default:
                return context.getResources().getString(R.string.TXT_NOTIFICATION);
        }
    }

    public void setNotifications(List<SampleInfo> newNotifications, int newCount) {
        // Both fields are set before notifyDataSetChanged so that the refresh sees a matching list
        // and count.
        this.newCount = newCount;
        this.notifications = newNotifications;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return notifications != null ? notifications.size() : 0;
    }

    @Override
    public SampleInfo getItem(int i) {
        return notifications != null ? notifications.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View rowView, ViewGroup viewGroup) {
        final NotificationViewHolder holder;

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.notif_item, viewGroup, false);
            CustomNotification row = rowView.findViewById(R.id.notification_row);
            holder = new NotificationViewHolder(row);
            rowView.setTag(holder);
        }else {
            holder = (NotificationViewHolder) rowView.getTag();
        }

        SampleInfo sampleInfo = getItem(i);
        String name = sampleInfo.getName();
        Date date = sampleInfo.getDate();
        // The genotype string selects both the badge and the title below, so a null genotype makes
        // this row throw.
        String type = sampleInfo.getGenotype();
        // the last newCount rows are marked as new
        boolean newBadge = i >= notifications.size() - newCount;

        // With 5 entries and newCount 2, rows 3 and 4 get the new flag. A newCount of 0 flags no
        // rows, and a newCount above the size flags every row.
        holder.row.bind(
                this.badgeFor(type),
                this.titleFor(type),
                name,
                DateFormatUtils.formatLocalizedDate(this.context, date),
                newBadge
        );

        return rowView;
    }

    private static class NotificationViewHolder {
        private final CustomNotification row;

        public NotificationViewHolder(CustomNotification row) {
            this.row = row;
        }
    }
}
