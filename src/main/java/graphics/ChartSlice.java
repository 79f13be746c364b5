package graphics;

/**
 * One slice of a chart: its label, value and colour, plus where the chart view placed it (start
 * and end, as angles or as pixels; the charts fill them in when they lay the slices out).
 */
public class ChartSlice {
    private final String label;
    private final float value;
    private final int color;
    private int start;
    private int end;

    public ChartSlice(String label, float value, int color) {
        this.label = label;
        this.value = value;
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public int getStartAngle() {
        return start;
    }

    public void setStartAngle(int startAngle) {
        this.start = startAngle;
    }

    public int getEndAngle() {
        return end;
    }

    public void setEndAngle(int endAngle) {
        this.end = endAngle;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
