/*
 * Immutable model for one settings row: its title, type, chevron and toggle flags, and click
 * listener. The view holder reads it through the getters.
 */
package app.settings;

import android.view.View;

public class SettingsRow {

    public boolean getChevron() {
        return chevron;
    }

    public int getRowType() {
        return rowType;
    }

    public boolean getToggle() {
        return toggle;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getTitle() {
        return title;
    }

    /**
     * All fields are final and are set only by the constructor.
     */
    private final boolean chevron;
    private final int rowType;
    private final boolean toggle;
    private final View.OnClickListener clickListener;
    private final String title;

    /**
     * Shorthand for a row with no toggle.
     */
    public SettingsRow(int rowType, String title, boolean chevron, View.OnClickListener clickListener) {
        this(rowType, title, chevron, false, clickListener);
    }

    public SettingsRow(int rowType, String title, boolean chevron, boolean toggle, View.OnClickListener clickListener) {
        this.rowType = rowType;
        this.title = title;
        this.chevron = chevron;
        this.toggle = toggle;
        this.clickListener = clickListener;
    }
}
