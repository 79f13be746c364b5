/*
 * Locates and imports user genome data files for the app's internal files directory.
 * getDisplayName asks the ContentResolver for a URI's display name. copyUriToFiles uses that name
 * to copy the URI's content into the files directory, and isDataFile and isArchiveUri classify
 * URIs by the name's suffix. listDataFiles returns the text-type files found in one subfolder of
 * that directory. Every type test is a case-sensitive suffix check, so "a.TXT" counts as neither
 * text nor archive.
 */
package app.main;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;

import app.analytics.CrashLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Returns absolute paths. A missing folder or an unreadable listing gives an empty list. Names
     * that start with a dot, or that don't end in .txt, .csv or .vcf, are skipped.
     */
    public static List<String> listDataFiles(Context context, String folder) {
        List<String> fileNames = new ArrayList<>();
        File directory = context.getFilesDir();
        File subdirectory = new File(directory, folder);
        if (!subdirectory.exists()) {
            return new ArrayList<>();
        }
        File[] files = subdirectory.listFiles();
        // listFiles yields null when the path is not a directory or an I/O error occurs.
        if (files == null) {
            return new ArrayList<>();
        }
        for (File file : files) {
            if (!isHiddenFile(file) && isTextFile(file.getName())) {
                fileNames.add(file.getAbsolutePath());
            }
        }
        return fileNames;
    }

    /*
     * Copia el fichero de la uri a la carpeta de ficheros de la app
     * Devuelve la ruta del fichero copiado
     */
    public static String copyUriToFiles(Context context, Uri uri) throws IOException {
        InputStream initialStream = null;
        OutputStream out = null;
        String filename;
        try {
            String displayName = FileUtils.getDisplayName(context, uri);
            //Se descarta cualquier ruta incluida en el nombre para no escribir fuera de la carpeta
            if (displayName != null) {
                displayName = new File(displayName).getName();
            }
            // A file that already has this name is overwritten, because both kinds of output
            // stream truncate by default.
            filename = context.getFilesDir() + "/" + displayName;
            CrashLogger.logGenome("Copiando ficheros de " + uri.getPath() + " a " + filename);
            initialStream = context.getContentResolver().openInputStream(uri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                out = java.nio.file.Files.newOutputStream(Paths.get(filename));
            } else {
                out = new FileOutputStream(filename);
            }
            byte[] buffer = new byte[1024];
            int bytesread;
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while ((bytesread = initialStream.read(buffer)) != -1) {
                out.write(buffer, 0, bytesread);
            }
            initialStream.close();

            if (out != null) {
                out.close();
            }
            return filename;
        } catch (IOException e) {
            // Any I/O failure, including one from getDisplayName, reaches the caller as a new
            // IOException with no message. The finally block closes whichever streams were opened.
            throw new IOException();
        } finally {
            if (initialStream != null) {
                try {
                    initialStream.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /* Devuelve el nombre del fichero dado un URI */
    public static String getDisplayName(Context context, Uri uri) throws IOException {
        String[] projection = {OpenableColumns.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            throw new IOException("getContentResolver().query is null");
        }
        try {
            int column_index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            // A cursor without the display-name column, or without any rows, becomes an
            // IOException. isDataFile and isArchiveUri turn that exception into false.
            if (column_index < 0 || !cursor.moveToFirst()) {
                throw new IOException("display name not available");
            }
            String filename = cursor.getString(column_index);
            return filename;
        } finally {
            // The cursor is closed on success and on both thrown errors.
            cursor.close();
        }
    }

    private static boolean isHiddenFile(File f) {
        String filename = f.getName();
        return filename.startsWith(".");
    }

    /**
     * Returns true for names ending in a text or archive suffix. Any failure to look up the name
     * counts as false.
     */
    public static boolean isDataFile(Context context, Uri uri) {
        try {
            String name = getDisplayName(context, uri);
            return isTextFile(name) || isArchiveName(name);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isTextFile(String name) {
        return name.endsWith(".txt") || name.endsWith(".csv") || name.endsWith(".vcf");
    }

    public static boolean isArchiveUri(Context context, Uri uri) {
        try {
            String name = getDisplayName(context, uri);
            return isArchiveName(name);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isArchiveName(String name) {
        return name.endsWith(".zip") || name.endsWith(".gz") || name.endsWith(".gzip") || name.endsWith(".tgz");
    }
}
