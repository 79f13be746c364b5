package app.category;

/**
 * The description and subtitle texts of one results section (methylation, ageing).
 */
class CategoryDescription {
    private final String description;
    private final String subtitle;

    CategoryDescription(String description, String subtitle) {
        this.description = description;
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
