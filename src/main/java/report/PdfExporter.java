package report;

import android.content.Context;
import android.graphics.pdf.PdfDocument;

import com.garlelia.genomapp.R;

import app.main.AppPreferences;
import app.main.BackupFileRegistry;
import com.garlelia.genomapp.auxiliary.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Exports the report drawn by ReportBuilder / PdfReportDrawer to a PDF file: the complete report
 * (one section per enabled category) or the detail pages of one condition. Files are named
 * "genomapp" + up to five characters of the current file + "_" + base name + "_" + a minute stamp
 * + ".pdf". The exported-files list holds the ones in the app's external files directory; a report
 * bought with a purchase is first saved in private storage and moved there by publishPdf.
 */
public class PdfExporter {

    public interface ProgressListener {
        void onProgress(String message);
    }

    private static ProgressListener progressListener = null;
    private static String filePath;
    private static String privateFilePath;

    /** Exported reports, newest first: "genomapplast" ones for the demo user, the others otherwise. */
    public static List<File> listExportedFiles(Context context) {
        List<File> list = new ArrayList<>();
        File[] files = context.getExternalFilesDir(null).listFiles();
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
        boolean demo = AppPreferences.getUsername(context).equals("DemoUsername");
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (name.endsWith(".pdf") && name.contains("genomapp") && demo == name.contains("genomapplast")) {
                list.add(f);
            }
        }
        return list;
    }

    /** Starts a new document: US Letter pages, page 1, empty contents and notes. */
    public static void init(Context context) {
        DocumentHolder.document = new PdfDocument();
        PdfReport.pageInfo = new PdfDocument.PageInfo.Builder(612, 792, 1).create();
        PdfReport.pageNumber = 1;
        PdfReport.entries = new ArrayList<>();
        PdfReportDrawer.notes = new ArrayList<>();
        PdfReportDrawer.noteCount = 1;
        progress(context, R.string.TXT_PDFREPORT_PROGRESS_1);
    }

    public static void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /** Path of the last file saved to (or published in) the exported-files directory. */
    public static String getFileName() {
        return filePath;
    }

    /** Drops the privately saved report of a purchase that did not go through. */
    public static void reset() {
        if (privateFilePath != null) {
            FileUtils.deleteRecursively(new File(privateFilePath));
        }
    }

    /** Moves the privately saved report to the exported-files directory and returns its path. */
    public static String publishPdf(Context context) throws IOException {
        File file = new File(context.getExternalFilesDir(null), new File(privateFilePath).getName());
        filePath = file.getAbsolutePath();
        FileUtils.deleteRecursively(file);
        try (InputStream in = new FileInputStream(privateFilePath); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        FileUtils.deleteRecursively(new File(privateFilePath));
        return filePath;
    }

    /** Draws the complete report for the nine category flags (order of ReportBuilder.buildReport). */
    public static void prepareSubcategories(Context context, List<Boolean> subcategories) {
        ReportBuilder.categoryFlags = subcategories;
        ReportBuilder.buildReport(context);
    }

    /** Saves the document in the exported-files directory. */
    public static void saveReport(String baseName, Context context) throws IOException {
        File file = new File(context.getExternalFilesDir(null), buildName(baseName, context));
        filePath = file.getAbsolutePath();
        write(file, context);
    }

    /** Saves the document in private storage until the purchase is done (see publishPdf). */
    public static void saveReportForPurchase(String baseName, Context context) throws IOException {
        File dir = new File(context.getFilesDir(), "Genomapp/");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dir, buildName(baseName, context));
        privateFilePath = file.getAbsolutePath();
        write(file, context);
    }

    /**
     * Draws the detail pages of one condition. sections holds the six flags of
     * PdfReportDrawer.drawPage (outlook, age of onset, inheritance, prevalence, markers, notes).
     */
    public static void exportPdf(String condition, String category, String categoryVisualName, String groupName,
                                 String group, List<Boolean> sections, Context context) {
        PdfReportDrawer.sectionEnabled = sections;
        ReportBuilder.recordEntry(condition, category, categoryVisualName, groupName, group, context);
    }

    /** Saves the single-condition document in the exported-files directory. */
    public static void storeFile(String baseName, Context context) throws IOException {
        saveReport(baseName, context);
    }

    private static String buildName(String baseName, Context context) {
        String date = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date());
        String current = BackupFileRegistry.getCurrentFile(context).replace(" ", "_");
        if (current.length() >= 5) {
            current = current.substring(0, 5);
        }
        return "genomapp" + current + "_" + baseName.substring(0, Math.min(baseName.length(), 108)) + "_" + date + ".pdf";
    }

    private static void write(File file, Context context) throws IOException {
        FileUtils.deleteRecursively(file);
        try (OutputStream out = new FileOutputStream(file)) {
            DocumentHolder.document.writeTo(out);
        } finally {
            DocumentHolder.document.close();
        }
        progress(context, R.string.TXT_PDFREPORT_PROGRESS_8);
    }

    private static void progress(Context context, int message) {
        if (progressListener != null) {
            progressListener.onProgress(context.getResources().getString(message));
        }
    }
}
