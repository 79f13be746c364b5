/*
 * Opens genome text as a UTF-8 BufferedReader, either from a file path or, for the demo name, from
 * the app assets. The most recent reader is kept in a field so that close can release it.
 * openSource refuses a file larger than the memory the system reports as available: it reports an
 * error through the callback and returns null.
 */
package com.garlelia.genomapp.data;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ReportBuilder;
import com.garlelia.genomapp.backend.ServiceCallback;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class GenomeFileReader {

    /**
     * Each open call replaces this reader, and close acts only on the latest one.
     */
    BufferedReader reader = null;

    /**
     * Errors from closing are logged and not thrown, and the field keeps pointing at the closed
     * reader.
     */
    public void close() {
        if(reader != null) {
            try {
                reader.close();
            } catch(IOException io) {
                Log.e("GENOMAPP",io.getMessage(),io);
            }
        }
    }

    public BufferedReader openFile(File FILE_PATH) throws FileNotFoundException{
        InputStream inputStream = new BufferedInputStream(new FileInputStream(FILE_PATH));

        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
        reader = new BufferedReader(inputStreamReader);

        return reader;
    }

    public BufferedReader openSource(String genomeLocalFilePath, ServiceCallback serviceCallback, Context appContext) throws IOException {
        InputStream inputStream = null;
        // Only the exact name genome_demo.txt is read from the assets, and that path skips the
        // size check.
        if (genomeLocalFilePath.equals("genome_demo.txt")) {
            inputStream = appContext.getAssets().open(genomeLocalFilePath);
        } else {
            File FILE_PATH = new File(genomeLocalFilePath);
            // When the file is too large, onError is reported, no stream is opened and null is
            // returned.
            if(exceedsAvailableMemory(FILE_PATH.length(), appContext)) {
                serviceCallback.onError(
                        ReportBuilder.buildReport(
                                appContext,
                                appContext.getResources().getString(R.string.TXT_FILEERROR_FILETOOBIG),
                                ""
                        )
                );
                return null;
            } else {
                inputStream = new BufferedInputStream(new FileInputStream(FILE_PATH));
            }
        }
        
        if (inputStream != null) {
        	InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
        	reader = new BufferedReader(inputStreamReader);
        }
        
        return reader;
    }

    /**
     * Compares the file size in bytes with availMem, the system's estimate of free RAM; a size
     * exactly equal to it passes.
     */
    private static boolean exceedsAvailableMemory(long genFileSize, Context appContext) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        return genFileSize > mi.availMem;
    }
}
