/*
 * Builds a fixed share card in code: a vertical column holding a title, a message and a
 * button-like link, all from string resources, over a drawable background. Everything is built
 * once in the constructor, so no setup call is needed before display. Taps on the link and on the
 * card go to one listener field, which stays null, so taps do nothing, until setOnCardLinkListener
 * supplies a listener.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.font.AppFonts;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import drawable.RoundedBackground;

public class CustomShareCard extends RelativeLayout {
    /**
     * Shared target of every click handler below; while it is null, taps are ignored.
     */
    private View.OnClickListener clickListener = null;
    private Context context;

    public CustomShareCard(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        this.context = context;
        buildContent();
    }

    private Drawable createBackground(Context context, int color_res){
        RoundedBackground roundedBackground = new RoundedBackground();
        roundedBackground.setCornerRadius(DimensionUtils.dpToPx(context, 16));
        roundedBackground.setColor(ContextCompat.getColor(context, color_res));
        roundedBackground.setStroke(1, ContextCompat.getColor(context, color_res));
        return roundedBackground;
    }

    private void buildContent(){
        if (getContentDescription() == null){
            // Only when no description came from XML; the title and message strings are joined
            // with ", " so screen readers hear both.
            setContentDescription(context.getResources().getString(R.string.TXT_HOMECARD_SHARE_TITLE) + ", " + context.getResources().getString(R.string.TXT_HOMECARD_SHARE_MESSAGE));
        }
        // Clears any children inflated from XML before the card's own views are added.
        removeAllViews();

        setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ui_decorator_background_5, null));

        //Info
        LinearLayout info = new LinearLayout(context);
        info.setId(R.id.info_id);
        info.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);
        RelativeLayout.LayoutParams layoutParamsTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsTitle.setMargins(0, 0, 0, DimensionUtils.dpToPx(context, 8));
        title.setLayoutParams(layoutParamsTitle);
        title.setTypeface(AppFonts.getCircularBook(context));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize20));
        title.setTextColor(ContextCompat.getColor(context, R.color.primary2));
        title.setText(context.getResources().getString(R.string.TXT_HOMECARD_SHARE_TITLE));
        info.addView(title);

        TextView subtitle = new TextView(context);
        RelativeLayout.LayoutParams layoutParamsTitleSubtitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsTitleSubtitle.setMargins(0, 0, 0, DimensionUtils.dpToPx(context, 4));
        subtitle.setLayoutParams(layoutParamsTitleSubtitle);
        subtitle.setTypeface(AppFonts.getCircularLight(context));
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        subtitle.setTextColor(ContextCompat.getColor(context, R.color.primary2));
        subtitle.setText(context.getResources().getString(R.string.TXT_HOMECARD_SHARE_MESSAGE));
        info.addView(subtitle);

        TextView link = new TextView(context);
        RelativeLayout.LayoutParams layoutParamsTitleLink = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsTitleLink.setMargins(DimensionUtils.dpToPx(context, 8), DimensionUtils.dpToPx(context, 8), DimensionUtils.dpToPx(context, 8), DimensionUtils.dpToPx(context, 8));
        link.setLayoutParams(layoutParamsTitleLink);
        link.setPadding(DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 7), DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 7));
        link.setTypeface(AppFonts.getCircularBook(context));
        link.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        link.setTextColor(ContextCompat.getColor(context, R.color.primary3));
        link.setText(context.getResources().getString(R.string.TXT_HOMECARD_SHARE_LINK));
        // Centers the label inside the full-width link box.
        link.setGravity(Gravity.CENTER_HORIZONTAL);
        // Fill and stroke share primary2, giving a solid rounded button behind the primary3 text.
        link.setBackground(createBackground(context, R.color.primary2));

        // The link keeps its own handler, so a tap on it reaches the listener with the link
        // TextView as the view, not the card.
        link.setOnClickListener(this::onLinkClicked);

        info.addView(link);

        // Full width, inset 24 dp on both sides and pinned to the card's top.
        LayoutParams layoutParamsInfo = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsInfo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParamsInfo.setMargins(DimensionUtils.dpToPx(context, 24), DimensionUtils.dpToPx(context, 11), DimensionUtils.dpToPx(context, 24), DimensionUtils.dpToPx(context, 10));
        info.setLayoutParams(layoutParamsInfo);
        addView(info);

        // Taps anywhere else on the card forward to the same listener, passing the card itself.
        setOnClickListener(this::onCardClicked);
    }

    private void onLinkClicked(View v){
        if (this.clickListener != null){
            clickListener.onClick(v);
        }
    }

    private void onCardClicked(View v){
        if (this.clickListener != null){
            clickListener.onClick(v);
        }
    }

    private void onCardLinkClicked(View v){
        if (this.clickListener != null){
            clickListener.onClick(v);
        }
    }

    /**
     * Stores the listener that both link and card taps forward to, and swaps the card's handler
     * for onCardLinkClicked, which forwards the same way; the link's onLinkClicked also reads the
     * new field. Passing null turns both off.
     */
    public void setOnCardLinkListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
        this.setOnClickListener(this::onCardLinkClicked);
    }
}
