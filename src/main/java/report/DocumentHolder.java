package report;

import android.graphics.pdf.PdfDocument;

/**
 * Holds the document the report pages are drawn into. PdfExporter.init creates it; the pages of
 * PdfReport are started and finished on it.
 */
public class DocumentHolder {
    static PdfDocument document;
}
