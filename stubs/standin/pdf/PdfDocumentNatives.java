// Stand-in for the native half of android.graphics.pdf.PdfDocument (the platform's PDF writer, which Robolectric does
// not have): a Robolectric shadow, installed for every run through src/test/resources/robolectric.properties. Each
// page gets a canvas on a white bitmap of the page's content area (at twice the page's resolution); finishing a page
// keeps its pixels; writeTo writes a PDF 1.4 file in which each finished page shows them as a Flate-compressed image.
package standin.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.DeflaterOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfDocument.class)
public class PdfDocumentNatives {
    private static final int SCALE = 2;
    private static final Map<Long, PdfDocumentNatives> DOCUMENTS = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong();

    /** A page: its size and content area in points, and while it is open, the bitmap drawn on. */
    private static final class Page {
        int width, height, left, top, contentWidth, contentHeight;
        Bitmap bitmap;
        byte[] pixels;
    }

    private final List<Page> pages = new ArrayList<>();
    private Page current;

    @Implementation
    protected long nativeCreateDocument() {
        long id = IDS.incrementAndGet();
        DOCUMENTS.put(id, this);
        return id;
    }

    /** Returns the native canvas that the document's PdfCanvas wraps: one over the page's own bitmap. */
    @Implementation
    protected static long nativeStartPage(long document, int pageWidth, int pageHeight,
                                          int contentLeft, int contentTop, int contentRight, int contentBottom) {
        Page page = new Page();
        page.width = pageWidth;
        page.height = pageHeight;
        page.left = contentLeft;
        page.top = contentTop;
        page.contentWidth = contentRight - contentLeft;
        page.contentHeight = contentBottom - contentTop;
        // Everything drawn lands on these pixels, so text and shapes reach the written file only
        // as an image. The platform's writer keeps them as PDF text and vector operators that a
        // reader can search and select.
        page.bitmap = Bitmap.createBitmap(page.contentWidth * SCALE, page.contentHeight * SCALE, Bitmap.Config.ARGB_8888);
        page.bitmap.eraseColor(Color.WHITE);
        DOCUMENTS.get(document).current = page;
        long canvas = (Long) canvasNative("nInitRaster", new Class<?>[]{long.class}, page.bitmap.getNativeInstance());
        canvasNative("nScale", new Class<?>[]{long.class, float.class, float.class}, canvas, (float) SCALE, (float) SCALE);
        return canvas;
    }

    private static Object canvasNative(String name, Class<?>[] types, Object... args) {
        try {
            Method method = Canvas.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the page's drawing as compressed RGB rows. */
    @Implementation
    protected void nativeFinishPage(long document) {
        Bitmap bitmap = current.bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] row = new int[w];
        byte[] rgb = new byte[w * 3];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(bytes)) {
            for (int y = 0; y < h; y++) {
                bitmap.getPixels(row, 0, w, 0, y, w, 1);
                for (int x = 0; x < w; x++) {
                    rgb[3 * x] = (byte) (row[x] >> 16);
                    rgb[3 * x + 1] = (byte) (row[x] >> 8);
                    rgb[3 * x + 2] = (byte) row[x];
                }
                out.write(rgb);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        current.pixels = bytes.toByteArray();
        current.bitmap = null;
        pages.add(current);
        current = null;
    }

    /** Catalog (object 1), page tree (2), then for each page its page object, content stream and image. */
    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        // The chunk argument goes unused here: the whole file is built in memory and handed to out
        // in one write, while the platform copies its output through that buffer.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        ascii(pdf, "%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(3 + 3 * i).append(" 0 R ");
        object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>", null);
        object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>", null);
        for (Page page : pages) {
            int n = offsets.size() + 1;
            object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + page.width + " " + page.height
                    + "] /Resources << /XObject << /Im0 " + (n + 2) + " 0 R >> >> /Contents " + (n + 1) + " 0 R >>", null);
            byte[] draw = ("q " + page.contentWidth + " 0 0 " + page.contentHeight + " " + page.left + " "
                    + (page.height - page.top - page.contentHeight) + " cm /Im0 Do Q").getBytes(StandardCharsets.US_ASCII);
            object(pdf, offsets, "<< /Length " + draw.length + " >>", draw);
            object(pdf, offsets, "<< /Type /XObject /Subtype /Image /Width " + page.contentWidth * SCALE + " /Height "
                    + page.contentHeight * SCALE + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length "
                    + page.pixels.length + " >>", page.pixels);
        }
        int xref = pdf.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
        table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        ascii(pdf, table.toString());
        pdf.writeTo(out);
    }

    private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String dictionary, byte[] stream) throws IOException {
        offsets.add(pdf.size());
        ascii(pdf, offsets.size() + " 0 obj\n" + dictionary + "\n");
        if (stream != null) {
            ascii(pdf, "stream\n");
            pdf.write(stream);
            ascii(pdf, "\nendstream\n");
        }
        ascii(pdf, "endobj\n");
    }

    private static void ascii(ByteArrayOutputStream pdf, String text) throws IOException {
        pdf.write(text.getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void nativeClose(long document) {
        DOCUMENTS.remove(document);
        pages.clear();
        current = null;
    }
}
