/*
 * Copies a PDF file into a destination the user picked and publishes a stored preference flag as
 * LiveData. handleResult accepts only an OK result that carries an Intent, then moves the copy
 * onto the app executor; the copy streams the file into the content resolver's output stream, logs
 * failures, and returns whether it succeeded.
 */
package pdf.export;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.MutableLiveData;

import app.analytics.CrashLogger;
import app.main.AppPreferences;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

public class PdfExportHandler implements ExportResultHandler {
    /**
     * Holds the last flag set by publishAccess; observers see each new value.
     */
    public final MutableLiveData<Boolean> result = new MutableLiveData<>();

    @Override
    public void publishAccess(Context context) {
        boolean accessConfirmed = AppPreferences.isPdfHelpClosed(context);
        // LiveData.setValue must be called on the main thread.
        result.setValue(accessConfirmed);
    }

    @Override
    public void handleResult(Context context, ActivityResult result, File sourceFile) {
        // A cancelled or failed picker leaves the destination untouched.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        Intent data = result.getData();
        if (data == null) {
            return;
        }

        Uri destinationUri = data.getData();
        // The copy runs on the executor, off the calling thread, so the file I/O does not block
        // the caller.
        GenomappApp.getExecutor().execute(() -> copyFileAsync(context, sourceFile, destinationUri));
    }

    private void copyFileAsync(Context context, File sourceFile, Uri destinationUri) {
        // The boolean success result is not passed on.
        copyFileToUri(context, sourceFile, destinationUri);
    }

    // Copies the file into the document the user picked; the output stream is always flushed and closed.
    private Boolean copyFileToUri(Context context, File pdfFile, Uri dest) {
        BufferedOutputStream bOut = null;
        InputStream inputStream = null;
        // Stays true unless flushing or closing the output fails; a failure during the copy
        // returns false from the catch block instead, after the finally block has run.
        boolean copied = true;

        try {
            // Files.newInputStream exists only from API 26, so older devices open the file with a
            // FileInputStream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                inputStream = Files.newInputStream(pdfFile.toPath());
            } else {
                inputStream = new FileInputStream(pdfFile);
            }

            int size = inputStream.available();

            BufferedInputStream bIn = new BufferedInputStream(inputStream);

            bOut = new BufferedOutputStream(context.getContentResolver().openOutputStream(dest));

            // The buffer is sized to the whole file, so a 2 MB file is read in one 2 MB buffer. An
            // empty file gives size 0, and the minimum of 1 keeps the buffer non-empty, so read
            // returns -1 at once instead of reading 0 bytes forever.
            byte[] buf = new byte[Math.max(size, 1)];
            int len;
            while ((len = bIn.read(buf)) != -1) {
                // Writes only the len bytes actually read, since the last read may fill the buffer
                // only partly.
                bOut.write(buf, 0, len);
            }
            bIn.close();
        } catch (Exception e) {
            // Any failure, such as a missing file or an unopenable Uri, is logged and reported as
            // false.
            CrashLogger.logGenome("copyFileOut:" + e);
            return false;
        } finally {
            if (bOut != null) {
                try {
                    // Flushes the buffered bytes before closing; if this fails, part of the PDF
                    // may be missing, so the copy counts as failed.
                    bOut.flush();
                    bOut.close();
                } catch (Exception e) {
                    CrashLogger.logGenome("copyFileOut:" + e);
                    copied = false;
                }
            }
            if (inputStream != null) {
                try {
                    // Closing the input again after bIn.close() covers the exception path; errors
                    // here are ignored because the output is already finished.
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return copied;
    }
}
