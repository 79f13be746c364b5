/*
 * Loads a PDF by file path into the viewer, opening page index 0 with swiping on. The load and
 * page-change callbacks do nothing.
 */
package com.garlelia.genomapp.binding;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

public class PdfViewHelper {
    public static void loadPdf(PDFView pdfView, String filePath) {
        pdfView.fromFile(new File(filePath)).defaultPage(0).enableSwipe(true).onLoad(page -> {
        }).onPageChange((currentPage, countPages) -> {
        }).load();
    }
}
