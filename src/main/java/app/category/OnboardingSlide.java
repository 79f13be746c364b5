package app.category;

import java.util.List;

/**
 * One text block of an onboarding page, in the shape of com.garlelia.genomapp.model.TableColumn:
 * title, its lines, wrap flag, colour, image and alignment.
 */
public class OnboardingSlide {
    final String title;
    final List<String> lines;
    final boolean wrap;
    final int color;
    final int image;
    final Alignment alignment;

    public OnboardingSlide(String title, List<String> lines, boolean wrap, int color, int image, Alignment alignment) {
        this.title = title;
        this.lines = lines;
        this.wrap = wrap;
        this.color = color;
        this.image = image;
        this.alignment = alignment;
    }

    public String getTitle() {
        return title;
    }
}
