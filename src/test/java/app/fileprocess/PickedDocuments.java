/*
 * Acts as a content provider for documents a test "picks". add registers the provider under
 * AUTHORITY and builds a content URI whose last segment is the document's name; the content
 * resolver's shadow supplies the bytes for that URI. query answers with that name as the display
 * name. zip, gzip and tar build archive bytes in memory from alternating name and text arguments.
 */
package app.fileprocess;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** The documents a test "picks": a document provider answering with each one's display name and content. */
public class PickedDocuments extends ContentProvider {
    static final String AUTHORITY = "app.fileprocess.test.documents";

    /** Makes a picked document named {@code name} holding {@code content}. */
    public static Uri add(Context context, String name, byte[] content) {
        // Sets up the provider again on each call so that query has a registered authority behind
        // the URI.
        Robolectric.setupContentProvider(PickedDocuments.class, AUTHORITY);
        // Uri.encode keeps a name with slashes or spaces inside one path segment;
        // getLastPathSegment in query decodes it back.
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + Uri.encode(name));
        // The supplier creates a fresh stream on each call, so the same document can be opened
        // more than once.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(content));
        return uri;
    }

    /**
     * The arguments alternate name and text; an odd count throws at namesAndTexts[i + 1].
     */
    static byte[] zip(String... namesAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The zip stream is closed before toByteArray so that its end-of-archive directory is
        // written into the bytes.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes("UTF-8"));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static byte[] gzip(byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream writes the gzip trailer; reading the bytes inside the try would
        // return a truncated stream.
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(content);
        }
        return bytes.toByteArray();
    }

    /** A tar archive (ustar headers) of the given names and texts. */
    static byte[] tar(String... namesAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < namesAndTexts.length; i += 2) {
            byte[] data = namesAndTexts[i + 1].getBytes("UTF-8");
            // A ustar header is 512 bytes at fixed offsets: name at 0, mode 100, uid 108, gid 116,
            // size 124, mtime 136, checksum 148, type 156, magic 257, version 263.
            byte[] header = new byte[512];
            put(header, 0, namesAndTexts[i]);
            put(header, 100, "0000644");
            put(header, 108, "0000000");
            put(header, 116, "0000000");
            // The size is 11 octal digits; the 26-byte test row becomes "00000000032".
            put(header, 124, String.format("%011o", data.length));
            put(header, 136, "00000000000");
            // Type '0' marks a regular file.
            header[156] = '0';
            put(header, 257, "ustar");
            put(header, 263, "00");
            // The standard checksum is the sum of all header bytes while the checksum field itself
            // holds eight spaces.
            for (int k = 148; k < 156; k++) header[k] = ' ';
            int sum = 0;
            for (byte b : header) sum += b & 0xff;
            // Six octal digits are written over the first six of those spaces, and the two spaces
            // after them stay.
            put(header, 148, String.format("%06o", sum));
            header[155] = ' ';
            bytes.write(header);
            bytes.write(data);
            // Pads the content to a multiple of 512: 26 bytes get 486 zero bytes, and exactly 512
            // get none thanks to the outer % 512.
            bytes.write(new byte[(512 - data.length % 512) % 512]);
        }
        // Two zero blocks mark the end of the archive.
        bytes.write(new byte[1024]);
        return bytes.toByteArray();
    }

    /**
     * Copies the bytes without a terminator and relies on the header still being zero after them.
     */
    private static void put(byte[] header, int at, String s) {
        byte[] b = s.getBytes();
        System.arraycopy(b, 0, header, at, b.length);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Ignores projection and selection and returns one row with only the display name.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
        cursor.addRow(new Object[]{uri.getLastPathSegment()});
        return cursor;
    }

    /**
     * The remaining operations are minimal, and no test writes through this provider.
     */
    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return "application/octet-stream"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
