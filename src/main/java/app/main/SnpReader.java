/*
 * Opens genome files as UTF-8 buffered readers, keeping the last one in a field so close can
 * release it. openInput reads "genome_demo.txt" from the app assets and treats any other name as a
 * file path. It refuses files larger than the available memory that ActivityManager reports.
 * openFile opens a File without that check. Opening again replaces the field without closing the
 * earlier reader.
 */
package app.main;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.analytics.ActionCallback;
import app.analytics.CrashLogger;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DiagnosticReport;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class SnpReader {

    BufferedReader reader = null;

    /**
     * Compares the file's byte length with availMem. For example, an 800 MB file with 600 MB
     * available counts as low memory.
     */
    private static boolean isLowMemory(long size, Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        return size > mi.availMem;
    }

    /**
     * A failure to close is only logged, so callers never see it.
     */
    public void close() {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                CrashLogger.logGenome(e.getMessage());
            }
        }
    }

    public BufferedReader openFile(File f) throws IOException {
        BufferedInputStream inputStream;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            inputStream = new BufferedInputStream(java.nio.file.Files.newInputStream(f.toPath()));
        } else {
            inputStream = new BufferedInputStream(new FileInputStream(f));
        }
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
        return reader = new BufferedReader(inputStreamReader);
    }

    public BufferedReader openInput(String filename, ActionCallback actionCallback, Context context) throws IOException {
        InputStream inputStream = null;
        // Only this exact name is read from assets. A path that merely ends in it is opened as a
        // file.
        if (filename.equals("genome_demo.txt")) {
            inputStream = context.getAssets().open(filename);
        } else {
            File f = new File(filename);
            // A missing file has length 0, so it passes the memory check. Opening it then throws
            // an IOException.
            long size = f.length();
            boolean lowmem = isLowMemory(size, context);
            // When memory is low, the error goes to the callback and no stream is opened; null
            // is returned.
            if (lowmem) {
                String errorMessage = context.getResources().getString(R.string.TXT_FILEERROR_FILETOOBIG);
                String extra = "";
                actionCallback.onText(DiagnosticReport.buildDebugReport(context, errorMessage, extra));
                return null;
            } else {
                // API 26 and later open the file through java.nio, and older versions use
                // FileInputStream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    inputStream = new BufferedInputStream(java.nio.file.Files.newInputStream(f.toPath()));
                } else {
                    inputStream = new BufferedInputStream(new FileInputStream(f));
                }
            }
        }
        if (inputStream != null) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            reader = new BufferedReader(inputStreamReader);
        }
        return reader;
    }
}
