/*
 * Shows marker bundles under a header with a title and two mode icons, as either a three-column
 * grid or a vertical list, plus a see-all label when the total count exceeds nine. Callers
 * register listeners first, then call setBlockValues, which stores the mode and runs
 * populateViews. populateViews rebuilds every child, highlights the icon of the active mode and
 * builds at most nine items. Tapping the list icon calls showListMode, and handleGridModeClick
 * calls showGridMode. Each switches listMode, rebuilds, and reports the new mode through the
 * clicked view's tag. Item taps are forwarded with their position stored in the view's tag.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.adapters.IxleRaAdapter;
import app.adapters.MarkerAdapter;
import app.dialog.IxleRaClickListener;
import app.font.AppFonts;
import app.loading.MarkerListView;

import com.garlelia.genomapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static com.garlelia.genomapp.auxiliary.DimensionUtils.dp;

/**
 * listMode is the only state that survives a rebuild; every view is recreated each time.
 */
public class CustomIxleRaMarkerBlock extends LinearLayout {

    /**
     * All four callbacks are plain OnClickListeners; any extra data travels in the clicked view's
     * tag.
     */
    private OnClickListener seeAllListener;
    private OnClickListener markerGridClickListener;
    private OnClickListener markerListClickListener;
    private OnClickListener changedListModeListener;

    /**
     * Chooses which collection populateViews builds and which header icon is highlighted. It
     * starts false, meaning grid.
     */
    private boolean listMode;
    private final Context context;

    public CustomIxleRaMarkerBlock(Context context, AttributeSet attrs) {
        super(context, attrs);

        listMode = false;
        this.context = context;
    }

    private void buildGridView(List<Bundle> markers) {
        // Fixes the height to the visible rows at 120 per row (three columns, at most nine items).
        // For 7 markers, min(7, 9) = 7, 7 / 3 = 2.33, and ceil gives 3 rows, so 360. For 12
        // markers the cap keeps it at 3 rows, and 0 markers gives height 0. The double cast keeps
        // the division from truncating 2.33 down to 2.
        final var heightDp = ((int) Math.ceil((double) Math.min(markers.size(), 9) / 3)) * 120;
        final var adapter = new IxleRaAdapter(context);

        // Only the first nine reach the adapter. The subList view is copied into a new ArrayList,
        // so the adapter does not share it with the caller's list.
        if(markers.size() > 9)
            adapter.setBundles(new ArrayList<>(markers.subList(0,9)));
        else
            adapter.setBundles(markers);

        final var grid = new GridView(context);
        final var grid_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(context, heightDp));
        grid_lp.setMargins(0,0,0,dp(context, 8));
        grid.setLayoutParams(grid_lp);
        grid.setNumColumns(3);
        grid.setVerticalSpacing(dp(context, 4));
        grid.setHorizontalSpacing(dp(context, 4));
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(adapter);
        grid.setScrollBarSize(0);

        // Routes item taps through onGridItemClick, which calls markerGridClickListener, so that
        // listener must already be set.
        grid.setOnItemClickListener(this::onGridItemClick);

        this.addView(grid);
    }

    private void buildListView(List<Bundle> markers) {
        final var adapter = new MarkerAdapter(context);

        // Applies the same nine-item cap as the grid, but here the list height wraps its content
        // instead of being computed.
        if(markers.size() > 9)
            adapter.setBundles(new ArrayList<>(markers.subList(0,9)));
        else
            adapter.setBundles(markers);

        final var list = new MarkerListView(context);
        final var list_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        list_lp.setMargins(0,0,0, dp(context, 8));
        list.setLayoutParams(list_lp);
        // The transparent divider of height 4 acts purely as spacing between rows.
        list.setDivider(ResourcesCompat.getDrawable(getResources(), android.R.color.transparent, null));
        list.setDividerHeight(dp(context, 4));
        list.setAdapter(adapter);
        list.setScrollBarSize(0);

        list.setOnItemClickListener(this::onListItemClick);

        this.addView(list);
    }

    private void populateViews(long count, List<Bundle> gridMarkers, List<Bundle> listMarkers) {

        // The header is rebuilt too, so the icon tints always reflect the current listMode.
        removeAllViews();

        setOrientation(VERTICAL);

        final var header = new RelativeLayout(context);
        final var header_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        header_lp.setMargins(0, 0, 0, dp(context, 24));
        header.setLayoutParams(header_lp);

        this.addView(header);

        final var title = new TextView(context);
        final var t1_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        t1_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        t1_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        t1_lp.setMargins(0, 0, 0, dp(context, 0));
        title.setLayoutParams(t1_lp);
        title.setTypeface(AppFonts.getCircularBook(context));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize16));
        title.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        title.setText(getResources().getString(R.string.TXT_DETAIL_GRID));

        header.addView(title);

        final var grid_icon = new ImageView(context);
        // The id lets the list icon be placed LEFT_OF this one.
        grid_icon.setId(R.id.icon_id);
        final var t2_lp = new RelativeLayout.LayoutParams(dp(context, 32), dp(context, 32));
        t2_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        t2_lp.setMargins(0, 0, 0, dp(context, 0));
        grid_icon.setLayoutParams(t2_lp);
        grid_icon.setAdjustViewBounds(true);
        grid_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_module, null);
        // The active mode's icon gets the primary tint and the other gets grey. The list icon
        // below uses the opposite choice, so exactly one icon is highlighted.
        int color = listMode ? R.color.primary3_grey20 : R.color.primary1_secondary3;
        d = Objects.requireNonNull(d);
        d.setTint(ContextCompat.getColor(context, color));
        grid_icon.setImageDrawable(d);
        // The grid icon's click handling lives in IxleRaClickListener, which receives this block
        // and the same count and lists used for this build.
        grid_icon.setOnClickListener(new IxleRaClickListener(this, count, gridMarkers, listMarkers));
        grid_icon.setContentDescription(getResources().getString(R.string.TXT_DETAIL_SEE_MODE_GRID));

        header.addView(grid_icon);

        final var list_icon = new ImageView(context);
        final var t3_lp = new RelativeLayout.LayoutParams(dp(context, 32), dp(context, 32));
        t3_lp.addRule(RelativeLayout.LEFT_OF, grid_icon.getId());
        t3_lp.setMargins(0, 0, dp(context, 8), dp(context, 0));
        list_icon.setLayoutParams(t3_lp);
        list_icon.setAdjustViewBounds(true);
        list_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        d = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_list, null);
        color = listMode ? R.color.primary1_secondary3 : R.color.primary3_grey20;
        d = Objects.requireNonNull(d);
        d.setTint(ContextCompat.getColor(context, color));
        list_icon.setImageDrawable(d);
        // The lambda captures this call's arguments, so switching to list mode rebuilds with the
        // same data.
        list_icon.setOnClickListener(v -> showListMode(count, gridMarkers, listMarkers, v));
        list_icon.setContentDescription(getResources().getString(R.string.TXT_DETAIL_SEE_MODE_LIST));

        header.addView(list_icon);

        // Reads listMode here, which is why every caller sets it before invoking populateViews.
        if(listMode)
            buildListView(listMarkers);
        else
            buildGridView(gridMarkers);

        // The label appears only when the total exceeds the nine shown. For count 25 the text is
        // part 1, " 9 ", part 2, " 25". count is passed separately from the lists, so it need not
        // equal their sizes.
        if(count > 9) {
            final var seeAllText = getResources().getString(R.string.TXT_DETAIL_SEE_ALL_1) + " 9 " + getResources().getString(R.string.TXT_DETAIL_SEE_ALL_2) + " " + count;
            final var seeAll = new TextView(context);
            final var t4_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            t4_lp.setMargins(0, 0, 0, dp(context, 0));
            seeAll.setLayoutParams(t4_lp);
            seeAll.setTypeface(AppFonts.getCircularBold(context));
            seeAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize18));
            seeAll.setTextColor(ContextCompat.getColor(context, R.color.primary1_secondary3));
            seeAll.setText(seeAllText);
            // Uses whatever seeAllListener holds at build time. Setting it later reaches this
            // label only after the next rebuild.
            seeAll.setOnClickListener(seeAllListener);

            this.addView(seeAll);
        }

    }

    private void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position travels in the tag so a single listener can tell which item was tapped. The
        // listener is called without a null check, so it must be registered.
        view.setTag(position);
        markerGridClickListener.onClick(view);
    }

    private void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setTag(position);
        markerListClickListener.onClick(view);
    }

    /**
     * Public and static so code outside the class can switch a given block to grid mode, since
     * showGridMode itself is private.
     */
    public static void handleGridModeClick(CustomIxleRaMarkerBlock view, long count, List<Bundle> gridMarkers, List<Bundle> listMarkers, View v) {
        view.showGridMode(count, gridMarkers, listMarkers,v);
    }

    /**
     * listMode is set before rebuilding because populateViews reads it. The tag then carries false
     * for grid to changedListModeListener, which is called without a null check.
     */
    private void showGridMode(long count, List<Bundle> gridMarkers, List<Bundle> listMarkers, View v) {
        listMode = false;
        populateViews(count, gridMarkers, listMarkers);
        v.setTag(false);
        changedListModeListener.onClick(v);
    }

    /**
     * The list-mode counterpart of showGridMode: sets listMode true, rebuilds, and tags the view
     * with true.
     */
    private void showListMode(long count, List<Bundle> gridMarkers, List<Bundle> listMarkers, View v) {
        listMode = true;
        populateViews(count, gridMarkers, listMarkers);
        v.setTag(true);
        changedListModeListener.onClick(v);
    }

    public void setBlockValues(boolean listMode, long count, List<Bundle> gridMarkers, List<Bundle> listMarkers)  {
        // The mode is stored before populating so the very first build already matches it.
        this.listMode = listMode;
        populateViews(count, listMarkers, gridMarkers);
    }

    /**
     * Invoked on every mode switch with the tapped icon view, whose tag is true for list and false
     * for grid.
     */
    public void setOnChangedListModeListener(OnClickListener listener) {
        changedListModeListener = listener;
    }

    public void setOnClickMarkerGridListener(OnClickListener listener) {
        markerGridClickListener = listener;
    }

    public void setOnClickMarkerListListener(OnClickListener listener) {
        markerListClickListener = listener;
    }

    public void setOnSeeAllListener(OnClickListener listener) {
        seeAllListener = listener;
    }
}
