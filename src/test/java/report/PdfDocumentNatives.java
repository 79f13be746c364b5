package report;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test double for the native half of android.graphics.pdf.PdfDocument, which Robolectric lacks (its
 * document would start out closed). Pages get a canvas, and writeTo writes a small PDF with one
 * page object per finished page, so the tests can see that and how many pages were written.
 */
@Implements(PdfDocument.class)
public class PdfDocumentNatives {
    private static final List<Canvas> CANVASES = new ArrayList<>();
    private int finishedPages;

    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long document, int pageWidth, int pageHeight,
                                          int contentLeft, int contentTop, int contentRight, int contentBottom) {
        // A canvas of the page's size; its native handle becomes the page's canvas.
        Canvas canvas = new Canvas(Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888));
        CANVASES.add(canvas);
        return ReflectionHelpers.callInstanceMethod(canvas, "getNativeCanvasWrapper");
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        finishedPages++;
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        for (int i = 0; i < finishedPages; i++) pdf.append(i + 1).append(" 0 obj << /Type /Page >> endobj\n");
        out.write(pdf.append("%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    @Implementation
    protected void nativeClose(long document) {
        CANVASES.clear();
    }

    /** Pages in a PDF file written through this double. */
    public static int pagesIn(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        return text.split("/Type /Page >>", -1).length - 1;
    }
}
