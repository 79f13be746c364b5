package app.category;

import java.util.List;

/**
 * One page's slides, rows, columns, size and two toolbar buttons. No check ties the item count to
 * rows and columns.
 */
public class PageConfig {

    final List<OnboardingSlide> items;
    final int rows, columns;
    final int width, height;
    final ToolbarButton leftButton, rightButton;

    public PageConfig(List<OnboardingSlide> items, int rows, int columns, int width, int height,
                      ToolbarButton leftButton, ToolbarButton rightButton) {
        this.items = items;
        this.rows = rows;
        this.columns = columns;
        this.width = width;
        this.height = height;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    public ToolbarButton getLeftButton() {
        return leftButton;
    }

    public int getRows() {
        return rows;
    }

    public List<OnboardingSlide> getItems() {
        return items;
    }

}
