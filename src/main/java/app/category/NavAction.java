/*
 * Navigation actions held in each ToolbarButton's action field.
 */
package app.category;

public enum NavAction {
    CLOSE, PREVIOUS, NEXT, CUSTOM
}
