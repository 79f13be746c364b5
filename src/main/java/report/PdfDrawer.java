package report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.IntPair;

/**
 * Draws text, images and lines on the page currently open, in points with y growing downwards.
 * Shared by PdfReport and PdfReportDrawer. bounds and contentRect are one Rect: the area of the page that may be filled.
 */
public class PdfDrawer {
    static Rect bounds = new Rect();
    static Rect contentRect = bounds;
    static int cursorY;
    static int lastY;
    static int sectionTop;

    private static Canvas canvas;
    private static Typeface defaultTypeface;
    private static int defaultTextSize = 10;
    private static int defaultTextColor = R.color.primary3;
    private static Layout.Alignment defaultAlignment = Layout.Alignment.ALIGN_NORMAL;

    /** Makes the page the drawing target and fills it white. */
    static void setPage(Context context, PdfDocument.Page page) {
        canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(android.R.color.white));
        canvas.drawPaint(paint);
    }

    /** Style used where drawText or measureText get null / -1 for font, size, colour or alignment. */
    static void setTextStyle(Typeface font, int textSize, int textColor, Layout.Alignment align) {
        defaultTypeface = font;
        defaultTextSize = textSize;
        defaultTextColor = textColor;
        defaultAlignment = align;
    }

    /** The height itself if it fits below top, -1 if it does not fit there, -2 if taller than the area. */
    static int checkSpace(int top, int height) {
        if (height > bounds.height()) {
            return -2;
        } else if (top + height > bounds.bottom) {
            return -1;
        }
        return height;
    }

    /** Width of the widest line and height of the text laid out in the given width. */
    static IntPair measureText(String text, Typeface font, int size, int color, Layout.Alignment align, int width, Context context) {
        if (font == null) font = defaultTypeface;
        if (size == -1) size = defaultTextSize;
        if (align == null) align = defaultAlignment;
        StaticLayout layout = new StaticLayout(text, textPaint(font, size, color, context), Math.max(width, 0), align, 1.0f, 0.0f, false);
        int max = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            max = Math.max(max, (int) Math.ceil(layout.getLineWidth(i)));
        }
        return new IntPair(max, layout.getHeight());
    }

    /**
     * Draws the text with its top-left at the rect's left and top. dimensions (0,0) measures it in
     * the rect's width. Returns the width and the checkSpace code as height (-1/-2: not drawn).
     */
    static IntPair drawText(String text, Typeface font, int size, int color, Layout.Alignment align, Rect outBounds, IntPair dimensions, Context context) {
        if (font == null) font = defaultTypeface;
        if (size == -1) size = defaultTextSize;
        if (color == -1) color = defaultTextColor;
        if (align == null) align = defaultAlignment;
        if (dimensions.first == 0 && dimensions.second == 0) {
            dimensions = measureText(text, font, size, color, align, outBounds.width(), context);
        }
        int code = checkSpace(outBounds.top, dimensions.second);
        if (code >= 0) {
            StaticLayout layout = new StaticLayout(text, textPaint(font, size, color, context), dimensions.first, align, 1.0f, 0.0f, false);
            canvas.save();
            canvas.translate(outBounds.left, outBounds.top);
            layout.draw(canvas);
            canvas.restore();
        }
        return new IntPair(dimensions.first, code);
    }

    /**
     * Draws the image scaled to the rect's width, keeping its aspect ratio. Returns the width and
     * the checkSpace code as height (-1/-2: not drawn).
     */
    static IntPair drawImage(int resId, Rect outBounds, Context context) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resId, null);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        int height = (w > 0 && h > 0) ? outBounds.width() * h / w : outBounds.width();
        int code = checkSpace(outBounds.top, height);
        if (code >= 0) {
            drawable.setBounds(outBounds.left, outBounds.top, outBounds.left + outBounds.width(), outBounds.top + height);
            drawable.draw(canvas);
        }
        return new IntPair(outBounds.width(), code);
    }

    /** Draws the image filling the rect. */
    static void drawIcon(int resId, Rect rect, Context context) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resId, null);
        drawable.setBounds(rect);
        drawable.draw(canvas);
    }

    static void drawLine(Point start, Point stop, int color, Context context) {
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(color));
        canvas.drawLine(start.x, start.y, stop.x, stop.y, paint);
    }

    private static TextPaint textPaint(Typeface font, int size, int color, Context context) {
        TextPaint p = new TextPaint();
        if (color != -1) p.setColor(context.getResources().getColor(color));
        p.setTextSize(size);
        p.setTypeface(font);
        return p;
    }
}
