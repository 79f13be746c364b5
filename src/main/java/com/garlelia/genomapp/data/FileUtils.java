/*
 * Helpers that find, filter and copy genome data files, judging each file only by the suffix of
 * its name. Plain text data means .txt, .csv or .vcf, and archives mean .zip, .gz, .gzip or .tgz.
 * Folders are scanned under the external storage root, while content URIs are judged by the
 * display name read from the content resolver. copyUriToFile reuses that display name, keeps only
 * its last path part, checks that the resolved target stays inside the app's external files
 * directory and only then streams the bytes into it.
 */
package com.garlelia.genomapp.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    //Create the folder "Genomapp/Files" on external memory
    public static void createGenomappFolder(){
        // The folder is placed under the external storage root; mkdirs also creates a missing
        // parent "Genomapp" folder, and its boolean result is not checked.
        File s = Environment.getExternalStorageDirectory();
        File f = new File(s, "Genomapp/Files/");
        if (!f.exists()){
            f.mkdirs();
        }
    }

    //List all the files that Genomapp will import from external memory
    public static List<String> listImportableFiles(String targetDir) {
        // targetDir is relative to the external storage root; the result holds absolute paths, or
        // is empty when the folder is missing or listFiles returns null (not a directory or an I/O
        // error).
        List<String> list = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        File dir = new File(root, targetDir);
        if (!dir.exists()) {
            //zero files
            return new ArrayList<>();
        }
        File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            for (File item : listFiles) {
                // A name starting with a dot counts as hidden, so ".genome.txt" is skipped even
                // though its suffix matches.
                if (!isHiddenFile(item) && isSupportedText(item.getName())) {
                    list.add(item.getAbsolutePath());
                }
            }
        }else{
            //zero files
            return new ArrayList<>();
        }
        return list;
    }

    private static boolean isSupportedText(String fileName) {
        // The match is case-sensitive: "genome.txt" passes but "GENOME.TXT" does not.
        return fileName.endsWith(".txt") || fileName.endsWith(".csv") || fileName.endsWith(".vcf");
    }

    private static boolean isArchiveName(String name) {
        return name.endsWith(".zip") || name.endsWith(".gz")
                || name.endsWith(".gzip") || name.endsWith(".tgz");
    }

    /**
     * Each call runs its own content resolver query to fetch the display name.
     */
    public static boolean isArchive(Context activityContext, Uri uri) {
        String displayName = getDisplayName(activityContext, uri);
        return isArchiveName(displayName);
    }

    public static boolean isImportable(Context activityContext, Uri uri) {
        String displayName = getDisplayName(activityContext, uri);
        return (isArchiveName(displayName) || isSupportedText(displayName));
    }

    private static boolean isHiddenFile(final File file) {
        return file.getName().startsWith(".");
    }


    //Copy a file from an uri to a path in the phone memory
    public static String copyUriToFile(final Context context, final Uri uri) throws IOException {
        File baseDir = context.getExternalFilesDir(null);
        // Wrapping the display name in a File and taking getName drops any directory part, so a
        // name like "a/b.txt" is written as "b.txt".
        String outputFile = baseDir + "/" + new File(getDisplayName(context,uri)).getName();
        // The check runs before any stream is opened, so a rejected name throws IOException
        // without creating a file.
        ensureInsideFolder(new File(String.valueOf(baseDir)), new File(outputFile));
        InputStream is = context.getContentResolver().openInputStream(uri);
        OutputStream os = null;
        try {
            os = new FileOutputStream(new File(outputFile));
            Log.e("GENOMAPP","Copiando ficheros de " + uri.getPath() + " a " + outputFile);
            int read;
            byte[] buffer = new byte[1024];
            // read returns how many bytes it filled, and only that many are written; -1 marks the
            // end of the source.
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        } finally {
            // The closes are nested so the output stream is still closed when closing the input
            // stream throws.
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                if (os != null) {
                    os.close();
                }
            }
        }
        return outputFile;
    }

    private static void ensureInsideFolder(final File folder, final File file) throws IOException {
        // Canonical paths resolve ".." and links, so a name that climbs out of the folder fails
        // the prefix test below.
        String folderPath = folder.getCanonicalPath();
        // The trailing separator keeps a sibling such as ".../files2/x" from passing as inside
        // ".../files".
        if (!folderPath.endsWith(File.separator)) {
            folderPath += File.separator;
        }
        if (!file.getCanonicalPath().startsWith(folderPath)) {
            throw new IOException("Invalid file name: " + file.getName());
        }
    }

    //Get the _display_name property of an content uri
    public static String getDisplayName(Context context, Uri uri) {
        // Only the display name column is requested; the name is read from the first row of the
        // cursor.
        String[] projection = {MediaStore.Files.FileColumns.DISPLAY_NAME};
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        try {
            int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
            cursor.moveToFirst();
            String name = cursor.getString(nameIndex);
            return name;
        } finally {
            cursor.close();
        }
    }

}
