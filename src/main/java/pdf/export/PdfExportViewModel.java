/*
 * AndroidViewModel that forwards both fragment actions to a PdfExportHandler it creates, always
 * passing the application context.
 */
package pdf.export;

import android.app.Application;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.AndroidViewModel;

import java.io.File;

public class PdfExportViewModel extends AndroidViewModel implements PdfExportActions {
    private final Application application;
    private final ExportResultHandler handler;

    public PdfExportViewModel(Application application) {
        super(application);
        this.application = application;
        this.handler = new PdfExportHandler();
    }

    @Override
    public void refreshAccess() {
        // Passing the application context means the background copy keeps no reference to an
        // activity.
        handler.publishAccess(application.getApplicationContext());
    }

    @Override
    public void onFileChosen(ActivityResult result, File pdfFile) {
        handler.handleResult(application.getApplicationContext(), result, pdfFile);
    }
}
