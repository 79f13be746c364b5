/*
 * Declares two operations: handling an activity result for a PDF file, and publishing an access
 * flag for a context.
 */
package pdf.export;

import android.content.Context;

import androidx.activity.result.ActivityResult;

import java.io.File;

interface ExportResultHandler {
    void handleResult(Context context, ActivityResult result, File pdfFile);
    void publishAccess(Context context);
}
