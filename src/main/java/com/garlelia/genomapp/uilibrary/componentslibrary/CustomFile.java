package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import app.font.AppFonts;
import drawable.RoundedBackground;

import java.util.Objects;

/**
 * Class for "file" custom UI component: an icon, a title, an optional subtitle and either a date or edit/delete buttons.
 */
public class CustomFile extends RelativeLayout {
    private final Context context;
    private FileListener listener=null;

    /**
     * Interface for listening to edit/delete operations on a file.
     */
    public interface FileListener {
        /**
         * Called when the edit button is clicked.
         *
         * @param description The description text of the file to edit.
         */
        void onEdit(String description);

        /**
         * Called when the delete button is clicked.
         *
         * @param description The description text of the file to delete.
         */
        void onDelete(String description);
    }

    /**
     * Constructor for CustomFile.
     *
     * @param context The application context.
     */
    public CustomFile(Context context) { this(context, null); }

    /**
     * Constructor for CustomFile with attributes.
     *
     * @param context The application context.
     * @param attrs   The attribute set.
     */
    public CustomFile(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Builds color state list for different file states.
     *
     * @param context The application context.
     * @return The color state list.
     */
    private ColorStateList buildColorStates(Context context) {
        // ColorStateList uses the first spec that matches, so the selected entry must stay before
        // the empty spec, which matches every state and acts as the fallback.
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{
                        androidx.core.content.ContextCompat.getColor(context, R.color.primary1),
                        androidx.core.content.ContextCompat.getColor(context, R.color.grey20_secondary4),
                }
        );
    }

    /**
     * Creates a rounded background with specified color.
     *
     * @param context  The application context.
     * @param colorRes The color resource.
     * @return The drawable background.
     */
    private Drawable createFileBackground(Context context, int colorRes) {
        RoundedBackground rb = new RoundedBackground();
        rb.setCornerRadius(DimensionUtils.dpToPx(context, 16));
        rb.setColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
        // The stroke uses the same color as the fill, so it adds no visible border of its own.
        rb.setStroke(1, androidx.core.content.ContextCompat.getColor(context, colorRes));
        return rb;
    }

    /**
     * Creates a rounded background with specified color and stroke.
     *
     * @param context The application context.
     * @param colors  The color state list.
     * @return The drawable background.
     */
    private Drawable createStrokedBackground(Context context, ColorStateList colors) {
        RoundedBackground rb = new RoundedBackground();
        rb.setCornerRadius(DimensionUtils.dpToPx(context, 16));
        rb.setColor(colors);
        rb.setStroke(1, colors);
        return rb;
    }

    /**
     * Builds color state list for text depending on selection state.
     *
     * @param context The application context.
     * @return The color state list.
     */
    private ColorStateList buildTextColors(Context context) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{
                        androidx.core.content.ContextCompat.getColor(context, R.color.primary4),
                        androidx.core.content.ContextCompat.getColor(context, R.color.primary3_primary2),
                }
        );
    }

    /**
     * Builds the file item with specified data and edit/delete capabilities.
     *
     * @param ico      The icon for the file.
     * @param fileName The name of the file.
     * @param fileDesc The description of the file.
     * @param fileDate The date of the file.
     * @param type     The display mode ("text", "selection" or other).
     * @param edit     Whether the file can be edited.
     */
    private void buildFileItem(Drawable ico, String fileName, String fileDesc, String fileDate, String type, boolean edit) {
        // The description is generated only when none exists yet. A description set earlier, by
        // the caller or by a previous build, is kept, and later rebuilds with a new name or date
        // do not refresh it.
        if (getContentDescription() == null) {
            updateContentDescription(context, fileName, fileDate, type);
        }
        // Each call rebuilds from scratch, so calling a setter again replaces the children instead
        // of appending a second set.
        removeAllViews();

        // A null type throws NullPointerException here. In "selection" mode the background follows
        // the selected state; every other mode gets a fixed grey fill.
        if (type.equals("selection")) {
            setBackground(createStrokedBackground(context, buildColorStates(context)));
        } else {
            setBackground(createFileBackground(context, R.color.grey20_secondary4));
        }

        //ICON
        ImageView icon = new ImageView(context);
        // The icon and toolbar ids are needed by the RIGHT_OF and LEFT_OF rules on the text block
        // below.
        icon.setId(R.id.file_icon_id);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context,40),DimensionUtils.dpToPx(context,40));
        lp.setMargins(DimensionUtils.dpToPx(context,12),DimensionUtils.dpToPx(context,16),DimensionUtils.dpToPx(context,10),
                DimensionUtils.dpToPx(context,16));
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        icon.setLayoutParams(lp);
        icon.setImageDrawable(ico);
        icon.setAdjustViewBounds(true);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(icon);

        //TOOLBAR
        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setId(R.id.file_toolbar_id);
        RelativeLayout.LayoutParams toolbarlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbarlp.setMargins(0,0, DimensionUtils.dpToPx(context,17),0);
        toolbarlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        toolbarlp.addRule(RelativeLayout.CENTER_VERTICAL);
        toolbar.setLayoutParams(toolbarlp);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        addView(toolbar);

        //MAIN TEXT
        LinearLayout texto = new LinearLayout(context);
        RelativeLayout.LayoutParams lt2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lt2.addRule(RelativeLayout.CENTER_VERTICAL);
        lt2.addRule(RIGHT_OF,icon.getId());
        // The text block is held between the icon and the toolbar, so a wider toolbar (date or
        // buttons) leaves less room for the title.
        lt2.addRule(LEFT_OF,toolbar.getId());
        texto.setLayoutParams(lt2);
        texto.setOrientation(LinearLayout.VERTICAL);
        addView(texto);

        //TITLE
        TextView title = new TextView(context);
        ViewGroup.MarginLayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.setMargins(0,0,0,DimensionUtils.dpToPx(context,4));
        title.setLayoutParams(lp3);

        title.setTypeface(AppFonts.getCircularBook(context));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
        // In "selection" mode the colors, and the marquee, follow the selected state, which the
        // parent passes down to its children. Other modes force selected on the text so the
        // marquee always runs.
        if (type.equals("selection")) {
            title.setTextColor(buildTextColors(context));
        } else {
            title.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.primary3_primary2));
            title.setSelected(true);
        }
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setFocusable(true);
        title.setFocusableInTouchMode(true);
        // -1 repeats the marquee without limit.
        title.setMarqueeRepeatLimit(-1);
        title.setHorizontallyScrolling(true);
        title.setText(fileName);
        texto.addView(title);

        //SUBTITLE
        if(!fileDesc.equals("")) {
            TextView desc = new TextView(context);
            desc.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            desc.setTypeface(AppFonts.getCircularLight(context));
            desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize12));
            if (type.equals("selection")) {
                desc.setTextColor(buildTextColors(context));
            } else {
                desc.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.primary3_primary2));
                desc.setSelected(true);
            }
            desc.setSingleLine();
            desc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            desc.setFocusable(true);
            desc.setFocusableInTouchMode(true);
            desc.setMarqueeRepeatLimit(-1);
            desc.setHorizontallyScrolling(true);
            desc.setText(fileDesc);
            texto.addView(desc);
        }

        // "text" mode shows the date in the toolbar. "selection" mode shows nothing there.
        if (type.equals("text")) {
            TextView date = new TextView(context);
            RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp4.addRule(RelativeLayout.CENTER_VERTICAL);
            lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            date.setLayoutParams(lp4);
            date.setTypeface(AppFonts.getCircularLight(context));
            date.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
            date.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.primary3_grey40));
            date.setSingleLine();
            date.setText(fileDate);
            toolbar.addView(date);
        } else if (!type.equals("selection") && edit) {
            //EDIT
            ImageView edit1 = new ImageView(context);
            RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context,44),DimensionUtils.dpToPx(context,44));
            lp5.setMargins(0,0,DimensionUtils.dpToPx(context,10),0);
            lp5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp5.addRule(RelativeLayout.CENTER_VERTICAL);
            edit1.setLayoutParams(lp5);
            Drawable edit1Ico=ResourcesCompat.getDrawable(getResources(), R.drawable.ui_edit, null);
            // Throws NullPointerException here if the drawable cannot be loaded, before it is
            // tinted.
            Objects.requireNonNull(edit1Ico);
            edit1Ico.setTint(androidx.core.content.ContextCompat.getColor(context, R.color.primary3_primary2));
            edit1.setAdjustViewBounds(true);
            edit1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            edit1.setImageDrawable(edit1Ico);
            // The listener receives the description, not the file name, so callers must identify
            // the file by its description.
            edit1.setOnClickListener(v -> onEditClicked(fileDesc, v));
            edit1.setContentDescription(context.getResources().getString(R.string.TXT_FILE_EDITBT));
            toolbar.addView(edit1);

            //DEL
            ImageView del1 = new ImageView(context);
            RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context,44),DimensionUtils.dpToPx(context,44));
            lp6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp6.addRule(RelativeLayout.CENTER_VERTICAL);
            del1.setLayoutParams(lp6);
            Drawable del1Ico=ResourcesCompat.getDrawable(getResources(),R.drawable.ui_delete, null);
            Objects.requireNonNull(del1Ico);
            del1Ico.setTint(androidx.core.content.ContextCompat.getColor(context, R.color.primary3_primary2));
            del1.setAdjustViewBounds(true);
            del1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            del1.setImageDrawable(del1Ico);
            del1.setOnClickListener(v -> onDeleteClicked(fileDesc, v));
            del1.setContentDescription(context.getResources().getString(R.string.TXT_FILE_DELETEBT));
            toolbar.addView(del1);
        }
    }

    /**
     * Handles edit button click.
     *
     * @param fileDesc The description text of the file.
     * @param v        The view that was clicked.
     */
    private void onEditClicked(String fileDesc, View v) {
        // Clicks made while no listener is set are ignored. The field is read at click time, so
        // the listener may be set before or after the item is built.
        if (listener != null) { listener.onEdit(fileDesc); }
    }

    /**
     * Handles delete button click.
     *
     * @param fileDesc The description text of the file.
     * @param v        The view that was clicked.
     */
    private void onDeleteClicked(String fileDesc, View v) {
        // The field is read at click time, so a listener set after building still receives the
        // delete.
        if (listener != null) { listener.onDelete(fileDesc); }
    }

    /**
     * Updates the content description for accessibility.
     *
     * @param context  The application context.
     * @param fileName The name of the file.
     * @param fileDate The date of the file.
     * @param type     The display mode.
     */
    private void updateContentDescription(Context context, String fileName, String fileDate, String type) {
        // The description depends on the mode: "text" adds the date, and "selection" adds the
        // selected wording only if the view is already selected when it is built. Later selection
        // changes do not update it.
        if (type.equals("text")) {
            setContentDescription(context.getResources().getString(R.string.TXT_FILE_TITLE)+" "+fileName+" "+context.getResources().getString(R.string.TXT_FILE_DATE)+" "+fileDate);
        } else if (type.equals("selection")) {
            if(isSelected()) {
                setContentDescription(context.getResources().getString(R.string.TXT_FILE_TITLE) + " " + fileName + " " + context.getResources().getString(R.string.TXT_CONTENTDESCRIPTION_ISSELECTED));
            } else {
                setContentDescription(context.getResources().getString(R.string.TXT_FILE_TITLE) + " " + fileName);
            }
        } else {
            setContentDescription(context.getResources().getString(R.string.TXT_FILE_TITLE) + " " + fileName);
        }
    }

    /**
     * Sets file data for display.
     *
     * @param iconDrawable The icon drawable.
     * @param primaryText  The primary text.
     * @param secondaryText The secondary text.
     * @param dateText     The date text.
     * @param interactionMode The interaction mode.
     */
    public void setFileData(Drawable iconDrawable, String primaryText, String secondaryText, String dateText, String interactionMode) {
        // Never shows edit or delete buttons.
        buildFileItem(iconDrawable, primaryText, secondaryText, dateText, interactionMode, false);
    }

    /**
     * Sets editable file data for display.
     *
     * @param iconDrawable The icon drawable.
     * @param primaryText  The primary text.
     * @param secondaryText The secondary text.
     * @param dateText     The date text.
     * @param interactionMode The interaction mode.
     * @param isEditable   Whether the file is editable.
     */
    public void setFileDataEditable(Drawable iconDrawable, String primaryText, String secondaryText, String dateText, String interactionMode, boolean isEditable) {
        buildFileItem(iconDrawable, primaryText, secondaryText, dateText, interactionMode, isEditable);
    }

    /**
     * Sets the listener for file operations.
     *
     * @param listener The file listener.
     */
    public void setOnFileListener(FileListener listener) {
        // Passing null stops callbacks. Buttons already built keep working and simply do nothing.
        this.listener = listener;
    }
}
