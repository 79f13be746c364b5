/*
 * Draws one notification row: an icon at the left, a title and a date along the top, an unread dot
 * under the date, and up to three lines of message text. bind forwards to populate, which clears
 * earlier children and rebuilds them. The read flag chooses the background, the date and message
 * colours, and whether the dot is shown. Placement uses RelativeLayout rules tied to the ids of
 * the icon, date, title and dot, so each of those views needs its id set before a sibling's rule
 * reads it.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.font.AppFonts;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import drawable.RoundedBackground;

import java.util.Objects;

public class CustomNotification extends RelativeLayout {
    private final Context context;

    public CustomNotification(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * date is displayed exactly as given, and read selects the read or unread styling.
     */
    public void bind(Drawable iconDrawable, String title, String message, String date, boolean read) {
        populate(iconDrawable, title, message, date, read);
    }

    private Drawable createRoundedBackground(Context context, int colorReference) {
        RoundedBackground roundedBackground = new RoundedBackground();
        // A zero radius gives square corners; the fill and the stroke share one colour.
        roundedBackground.setCornerRadius(0f);
        roundedBackground.setColor(ContextCompat.getColor(context, colorReference));
        roundedBackground.setStroke(1, ContextCompat.getColor(context, colorReference));
        return roundedBackground;
    }

    private void populate(Drawable iconDrawable, String title, String message, String date, boolean read) {

        if (getContentDescription() == null) {
            // Joins the notification string, the title and the message with commas. It is set only
            // while none exists, so a later bind keeps the first description.
            setContentDescription(context.getResources().getString(R.string.TXT_NOTIFICATION) + ", " + title + ", " + message);
        }


        this.removeAllViews();

        // Read rows use primary4_primary3 and unread rows use grey20_secondary4.
        if (read) {
            setBackground(createRoundedBackground(context, R.color.primary4_primary3));
        } else {
            setBackground(createRoundedBackground(context, R.color.grey20_secondary4));
        }


        // icon
        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.notification_icon_id);

        // The 56 by 56 icon is centred vertically at the left, with 26 before it and 19 after it;
        // CENTER_INSIDE shrinks a larger drawable to fit without cropping.
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(DimensionUtils.dp(context, 56), DimensionUtils.dp(context, 56));
        params3.setMargins(DimensionUtils.dp(context, 26), 0, DimensionUtils.dp(context, 19), 0);
        params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(params3);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        imageView.setImageDrawable(iconDrawable);

        this.addView(imageView);


        TextView dateHour = new TextView(context);
        // The title's LEFT_OF rule and the dot's BELOW rule point at this id.
        dateHour.setId(R.id.notification_date_id);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.setMargins(DimensionUtils.dp(context, 8), DimensionUtils.dp(context, 26), DimensionUtils.dp(context, 24), 0);
        dateHour.setLayoutParams(params2);
        Typeface typeface2 = AppFonts.getCircularLight(context);
        dateHour.setTypeface(typeface2);
        dateHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        if (read) {
            dateHour.setTextColor(ContextCompat.getColor(context, R.color.grey60_grey40));
        } else {
            dateHour.setTextColor(ContextCompat.getColor(context, R.color.grey80_grey20));

        }
        // A single line keeps the date within its right-hand slot.
        dateHour.setMaxLines(1);
        dateHour.setText(date);

        this.addView(dateHour);


        TextView notificationTitle = new TextView(context);
        notificationTitle.setId(R.id.notification_title_id);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params4.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        // Placing the title between the icon and the date means a long title is cut at one line
        // rather than running under the date.
        params4.addRule(RelativeLayout.LEFT_OF, dateHour.getId());
        notificationTitle.setLayoutParams(params4);
        // Top padding of 26 matches the date's 26 top margin, so the title and the date start at
        // the same height.
        notificationTitle.setPadding(0, DimensionUtils.dp(context, 26), 0, DimensionUtils.dp(context, 3));

        Typeface typeface1 = AppFonts.getCircularBold(context);
        notificationTitle.setTypeface(typeface1);
        notificationTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
        notificationTitle.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        notificationTitle.setMaxLines(1);
        notificationTitle.setText(title);

        this.addView(notificationTitle);


        ImageView dot = new ImageView(context);
        dot.setId(R.id.notification_dot_id);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(DimensionUtils.dp(context, 8), DimensionUtils.dp(context, 9), DimensionUtils.dp(context, 24), 0);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params1.addRule(RelativeLayout.BELOW, dateHour.getId());
        dot.setLayoutParams(params1);
        dot.setAdjustViewBounds(true);
        dot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_blue_dot, null);
        // Throws NullPointerException if the dot resource cannot be loaded, rather than going on
        // with a missing image.
        Objects.requireNonNull(drawable);
        drawable.setTint(ContextCompat.getColor(context, R.color.primary1_secondary3));
        dot.setImageDrawable(drawable);

        // INVISIBLE, unlike GONE, keeps the dot's space, so the message, which is bounded LEFT_OF
        // the dot, has the same width whether the notification is read or not.
        if (read) {
            dot.setVisibility(INVISIBLE);
        } else {
            dot.setVisibility(VISIBLE);
        }

        this.addView(dot);


        TextView messageText = new TextView(context);

        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params5.addRule(RelativeLayout.BELOW, notificationTitle.getId());
        params5.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        // The message fills the space below the title, right of the icon and left of the dot, so
        // it depends on all three ids.
        params5.addRule(RelativeLayout.LEFT_OF, dot.getId());
        params5.setMargins(0, 0, 0, 0);
        messageText.setLayoutParams(params5);
        Typeface typeface3 = AppFonts.getCircularLight(context);
        messageText.setTypeface(typeface3);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        if (read) {
            messageText.setTextColor(ContextCompat.getColor(context, R.color.grey80_primary2));
        } else {
            messageText.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        }
        // Messages longer than three lines are cut at the third line.
        messageText.setMaxLines(3);
        messageText.setText(message);

        this.addView(messageText);

    }
}
