/*
 * Renders a rounded card that lists age-of-onset categories, one row per input string, each with a
 * localized label and an icon. Each string is mapped to an icon by iconResourceFor and to a label
 * by getLabel. setCustomIxleRaAgeOfOnsetBlockValues is the public entry point: it replaces a null
 * list with an empty one and calls populateViews. populateViews discards all existing children and
 * rebuilds the title, the list container and the rows, so only the latest call's rows remain. The
 * accessibility description is built from the same labels, but only while none is set yet.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import drawable.RoundedBackground;
import app.font.AppFonts;

import com.garlelia.genomapp.R;

import java.util.ArrayList;
import java.util.List;

import static com.garlelia.genomapp.auxiliary.DimensionUtils.dp;

/**
 * Holds no list state of its own; all content lives in child views that each populateViews call
 * recreates.
 */
public class CustomIxleRaAgeOfOnsetBlock extends RelativeLayout {

    private final Context context;

    public CustomIxleRaAgeOfOnsetBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Starts from the title string and appends ", " plus each entry's label, so ["Childhood",
     * "Adult"] gives the title, then the childhood label, then the adult label, all
     * comma-separated. An entry that getLabel does not recognize still adds its separator followed
     * by an empty label. An empty list yields the title alone.
     */
    private String buildDescription(List<String> ageOfOnset) {
        final var sb = new StringBuilder(getResources().getString(R.string.TXT_DETAIL_AOO));

        for(var it : ageOfOnset) {
            sb.append(", ");
            sb.append(getLabel(it, context));
        }

        return sb.toString();
    }

    /**
     * Matches exact, case-sensitive strings. The three infancy spellings share the neonatal icon,
     * and both adolescence spellings share one icon. Every unmatched value, including "Variable"
     * and "All ages", falls through to the variable icon. A null argument throws
     * NullPointerException, as any switch on a null String does.
     */
    public static int iconResourceFor(String it) {
        switch(it) {
            case "Infancy":
            case "Neonatal/infancy":
            case "Neonatal":            return R.drawable.ui_aoo_neonatal;
            case "Childhood":           return R.drawable.ui_aoo_childhood;
            case "Adolescent":
            case "Adolescence / Young adulthood": return R.drawable.ui_aoo_adolescent;
            case "Adult":               return R.drawable.ui_aoo_adult;
            case "Antenatal":           return R.drawable.ui_aoo_antenatal;
            default:                    return R.drawable.ui_aoo_variable;
        }
    }

    /**
     * Uses the same groupings as iconResourceFor, but an unmatched value returns an empty string
     * instead of a fallback. So "Unknown" gets the variable icon with a blank label. It is static
     * and takes the Context as a parameter, so the mapping works without an instance.
     */
    public static String getLabel(String it, Context context) {
        switch(it) {
            case "Infancy":
            case "Neonatal/infancy":
            case "Neonatal":
                return context.getResources().getString(R.string.TXT_DETAIL_AOO_NEONATAL);
            case "Childhood":
                return context.getResources().getString(R.string.TXT_DETAIL_AOO_CHILDHOOD);
            case "Adolescent":
            case "Adolescence / Young adulthood":
                return context.getResources().getString(R.string.TXT_DETAIL_AOO_ADOLESCENCE);
            case "Adult":
                return context.getResources().getString(R.string.TXT_DETAIL_AOO_ADULTHOOD);
            case "Antenatal":
                return context.getResources().getString(R.string.TXT_DETAIL_AOO_PRENATAL);
            case "Variable":
            case "All ages":
                return context.getResources().getString(R.string.TXT_DETAIL_AOO_VARIABLE);
            default:
                return "";
        }
    }

    /**
     * Fill and the 1-wide stroke use the same colour, so the border blends into the fill. The
     * corner radius is dp(ctx, 16).
     */
    private Drawable createRoundedBorder(Context ctx, int colorRes) {

        final var background = new RoundedBackground();
        background.setRadius(dp(ctx, 16));
        background.setColor(ContextCompat.getColor(ctx, colorRes));
        background.setStroke(1, ContextCompat.getColor(ctx, colorRes));

        return background;
    }

    private void populateViews(List<String> ageOfOnset) {
        // The description is set only when none exists. One set in XML or by an earlier call is
        // kept, and later data does not update it.
        if(getContentDescription() == null)
            setContentDescription(buildDescription(ageOfOnset));

        // Clears the rows from any earlier call before rebuilding, so repeated calls do not stack
        // content.
        removeAllViews();

        setBackground(createRoundedBorder(context, R.color.grey20_primary1));

        final var title = new TextView(context);

        // The id lets the list container anchor under the title through its BELOW rule.
        title.setId(R.id.aoo_title_id);
        final var p1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p1.addRule(ALIGN_PARENT_TOP);
        p1.addRule(ALIGN_PARENT_LEFT);
        p1.setMargins(dp(context, 17), dp(context, 9), 0, dp(context, 7));
        title.setLayoutParams(p1);
        title.setTypeface(AppFonts.getCircularLight(context));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        title.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        title.setText(getResources().getString(R.string.TXT_DETAIL_AOO));

        addView(title);

        final var aooList = new LinearLayout(context);
        final var lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(BELOW, title.getId());
        lp.setMargins(dp(context, 17), 0, dp(context, 17), dp(context, 7));
        aooList.setLayoutParams(lp);
        aooList.setOrientation(LinearLayout.VERTICAL);

        addView(aooList);

        // Rows follow input order, and duplicate entries produce duplicate rows.
        for(var it : ageOfOnset) {
            final var item = new RelativeLayout(context);
            final var layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0, 0, dp(context, 15));
            item.setLayoutParams(layoutParams);
            aooList.addView(item);

            final var icon = new ImageView(context);
            // Every row's icon reuses this same id. That works because each icon sits in its own
            // RelativeLayout, so the label's LEFT_OF rule resolves only within its own row.
            icon.setId(R.id.icon_id);
            final var p2 = new LayoutParams(dp(context, 48), dp(context, 48));
            p2.addRule(ALIGN_PARENT_RIGHT);
            p2.addRule(CENTER_VERTICAL);
            p2.setMargins(0, 0, 0, dp(context, 0));
            icon.setLayoutParams(p2);
            icon.setAdjustViewBounds(true);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), iconResourceFor(it), null));

            item.addView(icon);

            final var age = new TextView(context);
            final var p3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            p3.addRule(ALIGN_PARENT_LEFT);
            // Because the label is anchored to both the left edge and the icon, it is confined to
            // the space before the icon, minus an 8 margin. Long text wraps instead of running
            // under the icon.
            p3.addRule(LEFT_OF, icon.getId());
            p3.addRule(CENTER_VERTICAL);
            p3.setMargins(0, 0, dp(context, 8), dp(context, 10));
            age.setLayoutParams(p3);
            age.setTypeface(AppFonts.getCircularBook(context));
            age.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
            age.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
            age.setText(getLabel(it, context));

            item.addView(age);

        }

    }

    public void setCustomIxleRaAgeOfOnsetBlockValues(List<String> ageOfOnset) {
        // A null list becomes an empty one, which gives a card with only the title and an empty
        // list container.
        populateViews(ageOfOnset != null ? ageOfOnset : new ArrayList<>());
    }
}
