/*
 * Builds one centered card from a PageConfig and appends it to a host LinearLayout. render stores
 * the model in the static source field and then calls addCard, which reads everything from that
 * field, so addCard only works after render has set it. The card shows the config's drawable with
 * the first two slide titles as header and content text, and gets an action button only when a
 * left toolbar button with a non-empty label exists. Tapping that button runs the button's
 * handler.
 */
package app.loading;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.auxiliary.DimensionUtils;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomImageAndTextView;

import app.category.OnboardingSlide;
import app.category.PageConfig;
import app.category.ToolbarButton;

import java.util.List;

public class CardRenderer {

    /**
     * Shared by all calls; each render overwrites it before building, so a card always reflects
     * the most recent model.
     */
    static PageConfig source;

    private static void addCard(Context context, LinearLayout host) {
        List<OnboardingSlide> slides = source.getItems();
        ToolbarButton actionButton = source.getLeftButton();

        // Missing slides give empty titles; with one slide, the content title is "" and the header
        // is slide 0's title.
        String headerTitle = (slides.size() > 0) ? slides.get(0).getTitle() : "";
        String contentTitle = (slides.size() > 1) ? slides.get(1).getTitle() : "";
        String buttonTitle = (actionButton != null) ? actionButton.getLabel() : "";

        RelativeLayout centerContainer = new RelativeLayout(context);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 25 margin on the left and right, converted by DimensionUtils.toPixels, insets the
        // container from the host's edges.
        containerParams.setMargins(DimensionUtils.toPixels(context, 25), 0, DimensionUtils.toPixels(context, 25), 0);
        centerContainer.setLayoutParams(containerParams);

        CustomImageAndTextView customView = new CustomImageAndTextView(context);
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        customView.setLayoutParams(cardParams);
        // getRows supplies the drawable resource id passed to getDrawable.
        customView.setContent(ResourcesCompat.getDrawable(context.getResources(), source.getRows(), null), headerTitle, contentTitle);

        if (!buttonTitle.isEmpty()) {
            customView.setButton(buttonTitle, v -> onActionClick(actionButton, v));
        }

        centerContainer.addView(customView);
        host.addView(centerContainer);
    }

    public static void render(Context context, PageConfig model, LinearLayout host) {
        CardRenderer.source = model;
        addCard(context, host);
    }

    /**
     * The clicked view is ignored; only the button's handler is run.
     */
    private static void onActionClick(ToolbarButton button, View view) {
        button.getHandler().perform();
    }
}
