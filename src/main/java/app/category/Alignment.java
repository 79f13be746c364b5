/*
 * Horizontal placement values stored in each ToolbarButton's alignment field.
 */
package app.category;

public enum Alignment {
    NONE, LEFT, CENTER, RIGHT
}
