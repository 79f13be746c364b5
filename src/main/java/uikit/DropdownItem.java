package uikit;

/**
 * A dropdown option: its id, the text shown and the text style (NORMAL unless given).
 */
public class DropdownItem {
    private final String id;
    private final String text;
    private final OptionStyle style;

    public DropdownItem(String id, String text) {
        this(id, text, OptionStyle.NORMAL);
    }

    public DropdownItem(String id, String text, OptionStyle style) {
        this.id = id;
        this.text = text;
        this.style = style;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return text;
    }

    public OptionStyle getStyle() {
        return style;
    }
}
