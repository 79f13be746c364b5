package drawable;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * A rounded rectangle background. The radius is given in pixels, or as a percent of the height
 * (50 gives a pill), which is applied whenever the bounds change.
 */
public class RoundedBackground extends GradientDrawable {
    private float radiusPercent = -1;

    @Override
    public void setCornerRadius(float radius) {
        radiusPercent = -1;
        super.setCornerRadius(radius);
    }

    public void setRadius(float radius) {
        setCornerRadius(radius);
    }

    public void setCornerRounding(float radius) {
        setCornerRadius(radius);
    }

    public void setCornerRadiusPx(int radius) {
        setCornerRadius(radius);
    }

    public void setCornerRadiusPercent(float percent) {
        radiusPercent = percent;
        super.setCornerRadius(getBounds().height() * percent / 100f);
    }

    public void setPillRadius(float percent) {
        setCornerRadiusPercent(percent);
    }

    public void setRoundness(float percent) {
        setCornerRadiusPercent(percent);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (radiusPercent >= 0)
            super.setCornerRadius(bounds.height() * radiusPercent / 100f);
    }
}
