/*
 * Declares the two actions the viewer fragment calls on its view model.
 */
package pdf.export;

import androidx.activity.result.ActivityResult;

import java.io.File;

interface PdfExportActions {
    void refreshAccess();
    void onFileChosen(ActivityResult result, File pdfFile);
}
