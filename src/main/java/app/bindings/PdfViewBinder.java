/*
 * Loads the PDF at a file path into a PDFView, opening at page 0 with swiping turned on. It
 * registers load and page-change callbacks whose bodies are empty.
 */
package app.bindings;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

public class PdfViewBinder {
    public static void showPdf(PDFView pdfView, String path) {
        pdfView
            .fromFile(new File(path))
            .defaultPage(0)
            .enableSwipe(true)
            .onLoad(PdfViewBinder::onLoadComplete)
            .onPageChange(PdfViewBinder::onPageChanged)
            .load();
    }

    private static void onLoadComplete(int pageCount) {
    }

    private static void onPageChanged(int page, int pageCount) {
    }
}
