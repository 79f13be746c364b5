package app.bindings;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

public class PdfViewBinder {
    /**
     * The path is wrapped in a File as given; nothing here checks that it exists.
     */
    public static void showPdf(PDFView pdfView, String path) {
        pdfView
            .B(new File(path))
            .f(0)
            .g(true)
            .i(PdfViewBinder::onPageSelected)
            .j(PdfViewBinder::onPageCountChanged)
            .h();
    }

    private static void onPageSelected(int page) {
    }

    private static void onPageCountChanged(int page, int pageCount) {
    }
}
