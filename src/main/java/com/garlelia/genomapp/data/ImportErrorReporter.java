/*
 * Builds localized error messages for a failed genotype import and sends them through the
 * callback's onError. Each message joins string resources with the file path and format name, then
 * goes through ReportBuilder.buildReport together with the last line read, or an empty string for
 * open failures.
 */
package com.garlelia.genomapp.data;

import android.content.Context;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ReportBuilder;
import com.garlelia.genomapp.backend.ServiceCallback;

public class ImportErrorReporter {

    private final String filePath;
    private final String format;
    private final Context context;

    final ServiceCallback callback;

    public ImportErrorReporter(final String format, final String filePath, final Context context, final ServiceCallback callback) {
        this.filePath = filePath;
        this.format = format;
        this.context = context;
        this.callback = callback;
    }

    void showOpenError() {
        String errorMessage = context.getResources().getString(R.string.TXT_FILEERROR_OPEN) + " " + filePath + "\n";
        errorMessage = ReportBuilder.buildReport(context, errorMessage, "");
        callback.onError(errorMessage);
    }

    /**
     * A subStatus of 3 adds the file path and extra hint strings; any other value gives only the
     * format title and the not-processed text.
     */
    void showProcessingError(final String lastLine, final int subStatus) {
        String errorMessage = context.getResources().getString(R.string.TXT_FILEERROR_TITLE2) + " " + format + "\n";
        if (subStatus == 3) {
            // subStatus == 3 means the import was stopped without inserting any SNP
            errorMessage += context.getResources().getString(R.string.TXT_FILEERROR_TITLE1) + ":" + filePath + "\n" + context.getResources().getString(R.string.TXT_FILEERROR_2) + context.getResources().getString(R.string.TXT_FILEERROR_2_1) + context.getResources().getString(R.string.TXT_FILEERROR_2_4) + "\n";
        }
        errorMessage += context.getResources().getString(R.string.TXT_FILEERROR_NOPROCESSED) + "\n";
        errorMessage = ReportBuilder.buildReport(context, errorMessage, lastLine);
        callback.onError(errorMessage);
    }

    /**
     * The exception is appended through its string form; if building the report fails, that
     * failure is appended and the unbuilt message is still delivered.
     */
    void showExceptionError(final String lastLine, final Throwable e) {
        String errorMessage = context.getResources().getString(R.string.TXT_FILEERROR_TITLE1) + ":" + filePath + "\n" + context.getResources().getString(R.string.TXT_FILEERROR_TITLE2) + " " + format + "\n" + context.getResources().getString(R.string.TXT_FILEERROR_3) + e;
        try {
            errorMessage = ReportBuilder.buildReport(context, errorMessage, lastLine);
        } catch (OutOfMemoryError | Exception e1) {
            errorMessage += e1;
        }
        callback.onError(errorMessage);
    }
}
