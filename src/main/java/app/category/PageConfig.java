/*
 * Immutable settings for one onboarding page, kept in order by PageList. The slide list is held by
 * reference, so later changes to the caller's list show through getItems.
 */
package app.category;

import java.util.List;

/**
 * One page's slides, its icon, its text, title and bullet colours and two toolbar buttons.
 */
public class PageConfig {

    final List<OnboardingSlide> items;
    /**
     * Icon and colour values are plain ints stored as given, with no range checks.
     */
    final int icon, textColour;
    final int titleColour, bulletColour;
    final ToolbarButton leftButton, rightButton;

    public PageConfig(List<OnboardingSlide> items, int icon, int textColour, int titleColour, int bulletColour,
                      ToolbarButton leftButton, ToolbarButton rightButton) {
        this.items = items;
        this.icon = icon;
        this.textColour = textColour;
        this.titleColour = titleColour;
        this.bulletColour = bulletColour;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    public ToolbarButton getLeftButton() {
        return leftButton;
    }

    public int getRows() {
        return icon;
    }

    public List<OnboardingSlide> getItems() {
        return items;
    }

}
