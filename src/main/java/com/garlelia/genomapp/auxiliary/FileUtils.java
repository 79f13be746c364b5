/*
 * Deletes a file or a whole directory tree depth-first and logs the true/false outcome of each
 * delete through CrashLogger.
 */
package com.garlelia.genomapp.auxiliary;

import app.analytics.CrashLogger;

import java.io.File;
import java.util.Objects;

public class FileUtils {
    public static void deleteRecursively(File location) {
        if (location!=null && location.exists()) {
            if (location.isDirectory()) {
                 // listFiles returns null when the directory cannot be listed. requireNonNull then
                 // throws NullPointerException and stops the whole deletion.
                 File[] files = location.listFiles();
                Objects.requireNonNull(files);
                for ( File file : files) {
                    if (file.isDirectory()) {
                        deleteRecursively(file);
                    } else {
                        final boolean delete = file.delete();
                        CrashLogger.logGenome("Delete Check. File deleted: " + file.getAbsolutePath() + ":" + delete);
                    }
                }
            }

            // This runs after the children are removed because File.delete fails on a non-empty
            // directory. A false result is only logged, never thrown.
            final boolean delete = location.delete();
            CrashLogger.logGenome("Delete Check. File deleted: " + location.getAbsolutePath() + ":" + delete);
        }
    }
}
