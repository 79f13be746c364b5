/*
 * A value set once in the constructor and read back through three getters. The icon is kept as the
 * raw int it was given.
 */
package uikit;

/**
 * A warning row: icon drawable, name and description.
 */
public class WarningItem {
    private final int icon;
    private final String name;
    private final String description;

    public WarningItem(int icon, String name, String description) {
        this.icon = icon;
        this.name = name;
        this.description = description;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
