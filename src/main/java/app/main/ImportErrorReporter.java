/*
 * Builds localized error texts for a failed genome import. Each text is wrapped by
 * DiagnosticReport.buildDebugReport and handed to the ActionCallback's onText. One instance is
 * made per import with the display name and path. Each report method matches one kind of failure:
 * the file could not be opened, no usable line was found, or an exception was thrown.
 */
package app.main;

import android.content.Context;

import app.analytics.ActionCallback;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DiagnosticReport;

public class ImportErrorReporter {

    private final Context context;
    private final String displayName;
    private final String filePath;
    final ActionCallback listener;

    public ImportErrorReporter(String name, String path, Context activity, ActionCallback listener) {
        filePath = path;
        displayName = name;
        context = activity;
        this.listener = listener;
    }

    void reportOpenError() {
        String errorMessage = context.getResources().getString(R.string.TXT_FILEERROR_OPEN) + " " + filePath + "\n";
        String extra = "";
        String debugReport = DiagnosticReport.buildDebugReport(context, errorMessage, extra);
        listener.onText(debugReport);
    }

    /**
     * line is the last line read and goes into the report as its extra text. A result of 3, the
     * importer's abort code, adds the path and a longer explanation.
     */
    void reportNoData(String line, int result) {
        String errorMessage = context.getResources().getString(R.string.TXT_FILEERROR_TITLE2) + " " + displayName + "\n";
        if (result == 3) {
            errorMessage = errorMessage + context.getResources().getString(R.string.TXT_FILEERROR_TITLE1) + ":" + filePath + "\n"
                    + context.getResources().getString(R.string.TXT_FILEERROR_2) + context.getResources().getString(R.string.TXT_FILEERROR_2_1) + context.getResources().getString(R.string.TXT_FILEERROR_2_4) + "\n";
        }
        errorMessage = errorMessage + context.getResources().getString(R.string.TXT_FILEERROR_NOPROCESSED) + "\n";
        String debugReport = DiagnosticReport.buildDebugReport(context, errorMessage, line);
        listener.onText(debugReport);
    }

    void reportException(String line, Throwable e) {
        String errorMessage = context.getResources().getString(R.string.TXT_FILEERROR_TITLE1) + ":" + filePath + "\n"
                + context.getResources().getString(R.string.TXT_FILEERROR_TITLE2) + " " + displayName + "\n"
                + context.getResources().getString(R.string.TXT_FILEERROR_3) + e;
        String extra;
        // If building the report fails, even with OutOfMemoryError, the plain message plus that
        // error is sent instead, so the listener still gets text.
        try {
            extra = DiagnosticReport.buildDebugReport(context, errorMessage, line);
        } catch (OutOfMemoryError | Exception er) {
            extra = errorMessage + er;
        }
        listener.onText(extra);
    }
}
