package uikit;

/**
 * One arc of a spinner: stroke width and size (dimension resources), turn duration in ms, colour,
 * and the start and end angles, which the spinner moves as it turns.
 */
public class ProgressSpinnerItem {
    private final int strokeWidthRes;
    private final int duration;
    private final int color;
    private int startAngle;
    private int endAngle;
    private final int sizeRes;

    public ProgressSpinnerItem(int strokeWidthRes, int duration, int color, int startAngle, int endAngle, int sizeRes) {
        this.strokeWidthRes = strokeWidthRes;
        this.duration = duration;
        this.color = color;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.sizeRes = sizeRes;
    }

    public int getStrokeWidthRes() {
        return strokeWidthRes;
    }

    public int getDuration() {
        return duration;
    }

    public int getColor() {
        return color;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public int getEndAngle() {
        return endAngle;
    }

    public void setEndAngle(int endAngle) {
        this.endAngle = endAngle;
    }

    public int getSizeRes() {
        return sizeRes;
    }
}
