package uikit;

/**
 * Text style of a dropdown option.
 */
public enum OptionStyle {
    NORMAL, LIGHT, BOLD
}
