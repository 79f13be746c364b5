/*
 * Builds a multi-page genotype report as an Android PdfDocument, keeping all drawing state in
 * static fields so the methods share one document, one open page and one content area at a time.
 * The expected order is initDocument, optionally setProgressListener, buildReport, then
 * savePdfPrivate or savePdfExternal, which write and close the document, and finally
 * exportToExternal or deletePrivateFile for the private copy. buildReport draws a cover page, then
 * for each unlocked product renderGroups fetches condition summaries from GenomeDatabase, drops
 * those shouldSkipEntry rejects and lays the rest out with drawSectionContinued, advancing cursorY
 * and breaking pages as needed; the table of contents comes last, built from entries collected on
 * the way. Text and images go through drawText and drawImage, which ask checkSpace whether the
 * item fits inside pageBounds, the rectangle drawPageHeader resets and then shrinks for each new
 * page.
 */
package com.garlelia.genomapp.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DateUtils;
import com.garlelia.genomapp.auxiliary.FileUtils;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.IntPair;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.model.CategoryTextProvider;
import com.garlelia.genomapp.model.GenotypeOption;
import com.garlelia.genomapp.model.ProductManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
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
 * All fields and methods are static, so the class holds one report in progress; two reports built
 * at once, even on separate threads, would write into the same document, page, canvas and cursor.
 */
public class PdfReport {

    /**
     * Callback that receives localized status strings from initDocument, from each stage of
     * buildReport, when drawDetailSection reaches a new heading, and after either save method
     * writes the file.
     */
    public interface ProgressListener {
        void onProgress(String message);
    }

    /**
     * Null means no updates; each notifying call site checks for null first, so setting a listener
     * is optional.
     */
    static ProgressListener progressListener = null;

    /**
     * Created by initDocument and closed by whichever save method runs; drawing before
     * initDocument finds it null.
     */
    static PdfDocument document = null;
    /**
     * Built once in initDocument and reused for every page, so all pages share the 612 by 792
     * point size.
     */
    static PdfDocument.PageInfo pageInfo = null;
    /**
     * Replaced by beginPage for each new page and ended by finishPage; only one page may be open
     * at a time.
     */
    static PdfDocument.Page page = null;
    /**
     * Set by beginPage to the white paint used for the background fill; drawImage reuses it when
     * drawing bitmaps.
     */
    static Paint paint = null;
    /**
     * Canvas of the open page that all drawing helpers write to, so it is only valid between
     * beginPage and finishPage.
     */
    static Canvas canvas = null;

    /**
     * Absolute path of the externally visible report, set by savePdfExternal or exportToExternal
     * and returned by getFilePath.
     */
    static String filePath;
    /**
     * Set only by savePdfPrivate; exportToExternal and deletePrivateFile read it, so calling
     * either before a private save works on a null path.
     */
    static String privateFilePath;

    /**
     * Fallbacks that drawText and measureText use when a caller passes null or -1. drawPageHeader
     * and drawCoverPage reset them to the regular font at size 18 through setDefaultStyle. The
     * colour is a resource id, resolved to a colour value only when text is drawn.
     */
    static Typeface defaultTypeface;
    static int defaultTextSize = 10;
    static int defaultTextColor = R.color.COLOR_DARKGREY;
    static Layout.Alignment defaultAlignment = Layout.Alignment.ALIGN_NORMAL;
    /**
     * Vertical position where drawSectionContinued and drawVariantRow place the next item;
     * drawSubheading resets it on each new page and every item drawn in a continued section moves
     * it down past its own height.
     */
    static int cursorY;

    /**
     * Records the top of the current content region; it is set wherever a page or a section's
     * first item gets placed.
     */
    static int baselineY;
    /**
     * Content rectangle in PDF points. Each page starts with 36 to 576 horizontally and 36 to 756
     * vertically, a 36 point margin on the 612 by 792 page, and the header methods then shrink it
     * to the area left between header and footer. checkSpace measures every fit against it.
     */
    static Rect pageBounds;

    /**
     * Logo decoded once and reused on every page header, the cover and each table of contents
     * page.
     */
    static Bitmap logoBitmap = null;

    /**
     * Describe the condition being drawn. startDetailSection and startContinuedSection set them
     * together and the measure and draw helpers read them instead of taking arguments;
     * renderGroups also sets currentCategory before drawing a page header so the footer disclaimer
     * matches the part.
     */
    static String currentCategory;
    static String currentTitle;
    static String currentCondition;
    static String currentSubtitle;
    static String currentGroupId;

    /**
     * Number given to the next note. initDocument resets it to 1 and drawGenotypeEntry raises it
     * by one per filed note; it is not reset between sections, so note numbers keep rising through
     * the whole report.
     */
    static int noteCounter;

    /**
     * drawPageHeader prints this value and table of contents entries record it; page breaks inside
     * sections raise it by one, while table of contents pages leave it unchanged.
     */
    static int pageNumber = 1; // Current page
    /**
     * Notes filed by drawGenotypeEntry for cells whose text was too tall; drawDetailSection prints
     * them after its grid and then clears the list.
     */
    static List<Bundle> notes;
    /**
     * One bundle per table of contents line with the keys title, condition and page;
     * drawTableOfContents reads them in insertion order.
     */
    static List<Bundle> tocEntries;

    /**
     * Last subheading and heading actually printed, compared against so consecutive sections do
     * not repeat them. initDocument leaves both untouched, so they carry over from one report to
     * the next within the same process.
     */
    static String lastSubheading = "";
    static String lastHeading = "";

    // Cache for low resolution images
    static Bitmap variableIcon = null;
    /**
     * Per-resource bitmap caches filled by drawImage on first use. Each is decoded at the width of
     * its first request and reused as is afterwards; drawImage then scales it into whatever
     * rectangle a later call asks for.
     */
    static Bitmap prenatalIcon = null;
    static Bitmap neonatalIcon = null;
    static Bitmap childhoodIcon = null;
    static Bitmap adolescenceIcon = null;
    static Bitmap adulthoodIcon = null;
    static Bitmap allele1NormalIcon = null;
    static Bitmap allele1MutatedIcon = null;
    static Bitmap allele2NormalIcon = null;
    static Bitmap allele2MutatedIcon = null;

    /**
     * Starts a detailed section for a single condition on a new page and registers it
     * in the table of contents.
     */
    public static void startDetailSection(String condition, String category, String title, String subtitle, String groupId, Context ctx) {
        // Shared state is set first because drawPageHeader reads currentCategory for the
        // disclaimer and drawDetailSection reads all five fields.
        currentCategory = category;
        currentTitle = title;
        currentCondition = condition;
        currentSubtitle = subtitle;
        currentGroupId = groupId;
        // The entry takes pageNumber before the page is started; drawPageHeader prints the same
        // value, so the table of contents and the page agree.
        Bundle toc = new Bundle();
        toc.putString("title", currentTitle + " - " + currentSubtitle);
        toc.putString("condition", currentCondition);
        toc.putInt("page", pageNumber);
        tocEntries.add(toc);
        // drawPageHeader opens the page that drawDetailSection fills; drawDetailSection finishes
        // its last page itself, so no page is left open after this call.
        drawPageHeader(ctx);
        drawDetailSection(ctx);
    }

    /**
     * Null until a save or export has set it.
     */
    public static String getFilePath() {
        return filePath;
    }

    /**
     * List all PDF report files in the app's external files directory, sorted most
     * recently modified first.
     * <p>
     * For the demo user only files containing "genomapplast" are listed; for any other
     * user files containing "genomapp" are listed, excluding the "genomapplast" ones.
     *
     * @param context used to access the app's external files directory.
     * @return list of matching PDF report files, newest first.
     */
    public static List<File> listReports(Context context) {
        List<File> list = new ArrayList<>();
        File dir = context.getExternalFilesDir(null);
        Log.e("GENOMAPP", "LEYENDO FICHEROS DE " + dir.getAbsolutePath());
        // listFiles returns null when the path cannot be listed as a directory; an empty array
        // lets the sort and the loops below run without special cases.
        File[] files = dir.listFiles();
        if (files == null) {
            files = new File[0];
        }

        // The comparator reads f2's time first, reversing the natural order: files modified at 100
        // and 200 compare as 200 against 100, so the newer file sorts first.
        Arrays.sort(files, (f1, f2) -> {
            long ts1 = f2.lastModified();
            long ts2 = f1.lastModified();
            return Long.compare(ts1, ts2);
        });

        // The demo user sees only files whose lowercased name ends in .pdf and contains the longer
        // marker string.
        if (AppPreferences.getUsername(context).equals("DemoUsername")) {
            for (File f : files) {
                if (f.getName().toLowerCase().endsWith(".pdf")
                        && f.getName().toLowerCase().contains("genomapplast")) {
                    list.add(f);
                }
            }
        } else {
            // Other users see lowercased .pdf names containing the shorter marker; since the
            // longer marker also contains the shorter one, those files have to be excluded
            // explicitly.
            for (File f : files) {
                if (f.getName().toLowerCase().endsWith(".pdf") && f.getName().toLowerCase().contains("genomapp")
                        && !f.getName().toLowerCase().contains("genomapplast")) {
                    list.add(f);
                }
            }
        }
        return list;
    }

    /**
     * Estimates the height needed to draw a single genotype entry in the detail grid.
     *
     * @param noteId Number of the note that replaces the text, or -1 for the full text
     */
    private static int measureEntryHeight(Bundle entry, int noteId, Context ctx) {
        // Mirrors drawGenotypeEntry step by step, building the same text and related list, so the
        // height returned here matches the cell that is drawn later.
        String rs = entry.getString("rs");
        String genotype = entry.getString("genotype");
        String risk = entry.getString("risk");
        int significance = entry.getInt("significance");
        // Used here only to count risk alleles in the genotype for the conflict sentence below.
        GenotypeOption option = new GenotypeOption(currentCondition, rs, risk, significance);
        short riskCount = option.countRiskAlleles(genotype);
        int conflicts = entry.getInt("conflicts");
        String infoText = InheritanceInfo.getInfoText(ctx, currentCategory, currentSubtitle, genotype, option);
        // Mendelian conditions show their own text followed by the inherited text, separated by a
        // blank line.
        if (currentCategory.equals(ctx.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
            infoText = infoText + "\n\n"
                    + InheritanceInfo.getInfoText(ctx, ctx.getResources().getString(R.string.TXT_INHERITED_NAME), currentSubtitle, genotype, option);
        }
        // The conflict sentence is added only when conflicts is 1 and the genotype carries at
        // least one risk allele.
        String fullText = conflicts == 1 && riskCount > 0 ? infoText + " " + ctx.getResources().getString(R.string.TXT_CONFLICTS_LIST_2) : infoText;
        // With a note id the long text is replaced by a short pointer to note noteId; this is how
        // drawDetailSection shrinks a cell that is taller than a page.
        String text = noteId != -1
                ? ctx.getResources().getString(R.string.TXT_PDFREPORT_NOTE_1) + " " + noteId + " "
                + ctx.getResources().getString(R.string.TXT_PDFREPORT_NOTE_2) : fullText;
        // Names are joined with ", " and a final period is added only for two or more: one entry
        // gives "A", two give "A, B.".
        StringBuilder related = new StringBuilder();
        List<Bundle> relatedEntries = GenomeDatabase.getInstance(ctx).getRelatedEntries(rs);
        int relatedHeight = 0;
        for (int i = 0; i < relatedEntries.size(); i++) {
            related.append(relatedEntries.get(i).getString("name"));
            if (i < relatedEntries.size() - 1) {
                related.append(", ");
            }
        }
        if (relatedEntries.size() > 1) {
            related.append(".");
        }
        // With a page width of 540: (540 - 10) / 2 = 265, minus 40 minus 10, gives 215.
        int textWidth = (int) ((double) (pageBounds.width() - 10) / 2.0) - 40 - 10;
        // Measured at size 13 in the same width drawGenotypeEntry gives its text, from left + 50
        // to the column's right edge.
        IntPair textDim = measureText(text, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL, textWidth, ctx);
        if (relatedEntries.size() > 0) {
            // The related list is measured 35 points narrower than the text, matching the 85 point
            // indent drawGenotypeEntry gives it; with the 215 width above that leaves 180.
            textWidth -= 15;
            relatedHeight = measureText(related.toString(), FontCache.getRegular(ctx), 11, R.color.COLOR_DARKGREY,
                    Layout.Alignment.ALIGN_NORMAL, textWidth - 20, ctx).second + 10;
        }
        // Text starts 35 below the cell top, the related list adds its height plus 10, and 10 more
        // pad the bottom; the floor of 190 leaves room for the icon column, whose trust icon ends
        // 155 below the top. Example: a 60 point text and no related entries give 105, raised to
        // 190.
        return Math.max(190, 35 + textDim.second + relatedHeight + 10);
    }

    /**
     * Estimates the height needed to draw a single variant row of a continued section.
     */
    private static int measureVariantHeight(Bundle row, Context ctx) {
        // Follows drawVariantRow's layout, rebuilding the same texts and measuring the
        // description, the trust line and the related list stacked in one column.
        String rs = row.getString("rs");
        String genotype = row.getString("genotype");
        String risk = row.getString("risk");
        int significance = row.getInt("significance");
        int conflicts = row.getInt("conflicts");
        GenotypeOption option = new GenotypeOption(currentCondition, rs, risk, significance);
        short riskCount = option.countRiskAlleles(genotype);
        int trust = row.getInt("trust");
        // A negative trust value has no database text, so a fixed resource string is used instead.
        String trustText = trust >= 0 ? GenomeDatabase.getInstance(ctx).getTrustText(trust)
                : ctx.getResources().getString(R.string.TXT_INFORS_TRUST_0);
        String infoText = InheritanceInfo.getInfoText(ctx, currentCategory, currentSubtitle, genotype, option);
        if (currentCategory.equals(ctx.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
            infoText = infoText + "\n\n"
                    + InheritanceInfo.getInfoText(ctx, ctx.getResources().getString(R.string.TXT_INHERITED_NAME), currentSubtitle, genotype, option);
        }
        String text = conflicts == 1 && riskCount > 0 ? infoText + " " + ctx.getResources().getString(R.string.TXT_CONFLICTS_LIST_2) : infoText;
        StringBuilder related = new StringBuilder();
        List<Bundle> relatedEntries = GenomeDatabase.getInstance(ctx).getRelatedEntries(rs);
        int relatedHeight = 0;
        for (int i = 0; i < relatedEntries.size(); i++) {
            related.append(relatedEntries.get(i).getString("name"));
            if (i < relatedEntries.size() - 1) {
                related.append(", ");
            }
        }
        if (relatedEntries.size() > 1) {
            related.append(".");
        }
        // The variant id is measured only to find how wide the first column must be.
        IntPair rsDim = measureText(rs, FontCache.getRegular(ctx), 11, R.color.COLOR_GREENYBLUE, Layout.Alignment.ALIGN_NORMAL,
                pageBounds.width() - 120, ctx);
        // The id column is at least 80 wide so short ids keep the allele columns aligned from row
        // to row.
        if (rsDim.first < 80) {
            rsDim.first = 80;
        }
        // The rest of the row is left for the text. Example: a 540 wide content area and an 80
        // point id column give 540 - (80 + 120) = 340.
        int textWidth = pageBounds.width() - (rsDim.first + 40 + 30 + 50);
        IntPair textDim = measureText(text, FontCache.getRegular(ctx), 11, R.color.COLOR_GREENYBLUE, Layout.Alignment.ALIGN_NORMAL, textWidth, ctx);
        // The trust line uses the secondary font, as drawVariantRow draws it.
        IntPair trustDim = measureText(trustText, FontCache.getSecondary(ctx), 11, R.color.COLOR_GREENYBLUE, Layout.Alignment.ALIGN_NORMAL, textWidth, ctx);
        if (relatedEntries.size() > 0) {
            // The related list is measured 25 points narrower than the text column.
            textWidth -= 15;
            relatedHeight = measureText(related.toString(), FontCache.getSecondary(ctx), 11, R.color.COLOR_DARKGREY,
                    Layout.Alignment.ALIGN_NORMAL, textWidth - 10, ctx).second + 5;
        }
        // Sum of the stacked blocks with 5 points of slack; drawSectionContinued adds another 5
        // between rows.
        return textDim.second + trustDim.second + relatedHeight + 5;
    }

    /**
     * Moves the privately saved report into the app's external files directory,
     * keeping its file name.
     *
     * @return absolute path of the external file.
     */
    public static String exportToExternal(Context ctx) {
        // Takes the file name after the last slash of the private path, so the external copy keeps
        // the name chosen in savePdfPrivate, which must have run before.
        String name = privateFilePath.substring(privateFilePath.lastIndexOf("/") + 1);
        File dir = ctx.getExternalFilesDir(null);
        File file = new File(dir, name);
        filePath = file.getAbsolutePath();
        FirebaseCrashlytics.getInstance().log("E/PDF: If exists, trying to delete file " + filePath);
        // Removes any earlier file with this name so the copy writes a fresh file.
        FileUtils.deleteRecursively(file);
        Log.e("GENOMAPP", "Moving from " + privateFilePath + " to " + filePath);
        FirebaseCrashlytics.getInstance().log("E/PDF: Trying to copy from " + privateFilePath + " to " + filePath);
        // moveFile logs failures instead of throwing, so the path is returned even when nothing
        // was copied and callers cannot tell success from this value.
        moveFile(privateFilePath, filePath);
        return filePath;
    }

    /**
     * Copies the source file to the destination and deletes the source afterwards.
     */
    private static void moveFile(String source, String destination) {
        try {
            // Copies in 1024 byte chunks until read reports the end of the stream with -1.
            InputStream in = new FileInputStream(source);
            OutputStream out = new FileOutputStream(destination);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
            }
            // Both streams are closed before the source is deleted; if any step throws, the
            // exception is only logged and the source file stays where it was, because deletion is
            // the last step.
            in.close();
            out.flush();
            out.close();
            FileUtils.deleteRecursively(new File(source));
        } catch (FileNotFoundException e) {
            Log.e("GENOMAPP", e.getMessage());
        } catch (Exception e) {
            Log.e("GENOMAPP", e.getMessage());
        }
    }

    /**
     * Initialization for the Document instance and the state used while drawing.
     * <p>
     * Here we will initialize the document instance, the page info and the page
     * bounds.
     * <p>
     * WARNING: This is only valid in Android 4.4 (API 19). The compat APIs for
     * earlier versions of Android have not been implemented.
     *
     * @param ctx Current context
     */
    public static void initDocument(Context ctx) {
        // On versions below API 19 nothing is created and every field keeps its previous value.
        if (Build.VERSION.SDK_INT >= 19) {
            document = new PdfDocument();
            // One page description of 612 by 792 points with page number 1, shared by every page
            // of the document.
            pageInfo = new PdfDocument.PageInfo.Builder(612, 792, 1).create();
            pageBounds = new Rect();
            // Counters and lists are reset so a later report in the same process starts with empty
            // notes and contents; pageBounds gets its real size in drawPageHeader or
            // drawCoverPage.
            pageNumber = 1;
            noteCounter = 1;
            notes = new ArrayList<>();
            tocEntries = new ArrayList<>();

            if (progressListener != null) {
                progressListener.onProgress(ctx.getResources().getString(R.string.TXT_PDFREPORT_PROGRESS_1));
            }
        }
    }

    /**
     * A simple way to handle page/canvas creation, to reduce source code duplication.
     * <p>
     * WARNING: This is only valid in Android 4.4 (API 19). The compat APIs for
     * earlier versions of Android have not been implemented.
     */
    private static void beginPage(Context ctx) {
        if (Build.VERSION.SDK_INT >= 19) {
            // PdfDocument starts a new page only after the previous one was finished, so each call
            // here must follow a finishPage.
            page = document.startPage(pageInfo);
            // Fills the page white with a fresh paint, which stays in the static field for
            // drawImage to reuse.
            paint = new Paint();
            paint.setColor(ctx.getResources().getColor(R.color.COLOR_WHITE));
            canvas = page.getCanvas();
            canvas.drawPaint(paint);
        }
    }


    /**
     * Check allele and risk in order to decide whether the text message should be printed or not.
     * If there is an allele equal to risk (both alleles can have the same value) then don't print infotext.
     *
     * @param data Rows to check.
     */
    private static boolean hasNoRiskAllele(List<Bundle> data) {
        // Returns true only when no row has the risk allele in either position; an empty list
        // returns true. Example: genotype "AG" with risk "G" makes it false.
        boolean showInfotext = true;
        for (Bundle row : data) {
            // Get genotype and risk and check if they are equal if so don't print
            // risk or alt texts.
            String genotype = row.getString("genotype");
            String risk = row.getString("risk");
            // The genotype must hold at least two characters, one per allele.
            String allele1 = genotype.charAt(0) + "";
            String allele2 = genotype.charAt(1) + "";
            if (allele1.equals(risk) || allele2.equals(risk)) {
                showInfotext = false;
            }
        }
        return showInfotext;
    }

    /**
     * Saves the current document to the app's external files directory.
     * <p>
     * WARNING: This is only valid in Android 4.4 (API 19). The compat APIs for
     * earlier versions of Android have not been implemented.
     */
    public static void savePdfExternal(String baseFilename, Context ctx)
            throws IOException {
        if (Build.VERSION.SDK_INT >= 19) {
            // Timestamp down to the minute; Locale.US keeps the digits ASCII whatever the device
            // language.
            String date = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date());
            String filename = FileRegistry.getCurrentFile(ctx);
            // Keep at most the first five characters of the current file name.
            filename = filename.replace(" ", "_");
            // Example: a current file named "my genome.txt" becomes "my_genome.txt" and then
            // "my_ge"; names shorter than five characters are kept whole.
            if (filename.length() >= 5) {
                filename = filename.substring(0, 5);
            }
            // The base name is cut to 108 characters, giving names built from the fixed prefix,
            // the current-file part, an underscore, the base, another underscore, the timestamp
            // and ".pdf".
            filename = "genomapp" + filename + "_" + baseFilename.substring(0, Math.min(baseFilename.length(), 108)) + "_" + date + ".pdf";

            // Save the file to the app's external files directory.
            File dir = ctx.getExternalFilesDir(null);
            File file = new File(dir, filename);
            filePath = file.getAbsolutePath();
            Log.e("GENOMAPP", "SALVANDO FICHERO " + filePath);
            try {
                // Clean up if there is an existing PDF file which is not needed anymore.
                FileUtils.deleteRecursively(file);
                // Creates an empty file after removing any earlier one with the same name.
                file.createNewFile();
                OutputStream out = new FileOutputStream(file);
                // Writing is followed by closing the document, so only one save can follow a
                // single build; the other save method would then fail on the closed document.
                document.writeTo(out);
                document.close();
                out.close();
                if (progressListener != null) {
                    progressListener.onProgress(ctx.getResources().getString(R.string.TXT_PDFREPORT_PROGRESS_8));
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Rethrown after printing so the caller decides how to report the failure.
                throw e;
            }
        }
    }

    /**
     * Saves the current document to the "Genomapp" folder of the private app storage.
     */
    public static void savePdfPrivate(String baseFilename, Context ctx)
            throws IOException {
        if (Build.VERSION.SDK_INT >= 19) {
            // Builds the file name exactly like savePdfExternal does.
            String date = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date());
            String filename = FileRegistry.getCurrentFile(ctx);
            // Keep at most the first five characters of the current file name.
            filename = filename.replace(" ", "_");
            if (filename.length() >= 5) {
                filename = filename.substring(0, 5);
            }

            filename = "genomapp" + filename + "_" + baseFilename.substring(0, Math.min(baseFilename.length(), 108)) + "_" + date + ".pdf";

            // SAVE THE FILE INTO PRIVATE STORAGE
            File dir = ctx.getFilesDir();
            // The subfolder lives in the app's private files directory, which getFilesDir returns
            // as an existing directory, so mkdir needs to create only this one level.
            File subdir = new File(dir, "Genomapp/");
            if (!subdir.exists()) {
                subdir.mkdir();
            }
            File privateFile = new File(subdir, filename);
            // Recorded for exportToExternal and deletePrivateFile.
            privateFilePath = privateFile.getAbsolutePath();
            // Breadcrumb in the crash reporting log so a later failure can be traced back to this
            // path.
            FirebaseCrashlytics.getInstance().log("E/PDF: Saving private file " + privateFilePath);
            // Save PDF
            Log.e("GENOMAPP", "SALVANDO FICHERO PRIVADO " + privateFilePath);
            try {
                // Clean up if there is an existing PDF file which is not needed anymore.
                FileUtils.deleteRecursively(privateFile);
                privateFile.createNewFile();
                OutputStream out = new FileOutputStream(privateFile);
                // As in savePdfExternal, the document is closed right after writing.
                document.writeTo(out);
                document.close();
                out.close();
                if (progressListener != null) {
                    progressListener.onProgress(ctx.getResources().getString(R.string.TXT_PDFREPORT_PROGRESS_8));
                }
            } catch (IOException e) {
                String x = e.getLocalizedMessage();
                Log.e("GENOMAPP", x);
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/PDF: PDF report suffered and IOException and failed " + e);
                throw e;
            }
        }
    }

    /**
     * Set the default drawing parameters for any functions that do not specify
     * a font or color. This comes in handy when drawing large amounts of data.
     *
     * @param font      Default font to use
     * @param textSize  Default text size to use
     * @param textColor Default text color to use
     * @param align     Default Layout.Alignment to use
     */
    public static void setDefaultStyle(Typeface font, int textSize, int textColor, Layout.Alignment align) {
        // Only stores the values; they take effect on the next drawText or measureText call that
        // passes null or -1. textColor is a colour resource id, not a colour value.
        defaultTypeface = font;
        defaultTextSize = textSize;
        defaultTextColor = textColor;
        defaultAlignment = align;
    }

    /**
     * Function to assign a progress listener that gets a continuous stream of status updates
     * regarding the PDF generation process.
     *
     * @param listener The function to connect to the progress indicator.
     */
    public static void setProgressListener(ProgressListener listener) {
        // Pass null to stop updates.
        PdfReport.progressListener = listener;
    }

    /**
     * Draws a bitmap image into the current canvas, scaled to the width of the given
     * rect and keeping its aspect ratio. Nothing is drawn if the image does not fit.
     *
     * @param resId     Resource id for the image to draw
     * @param outBounds Rect whose left, top and width place the image
     * @return Width used and height used, or -1 (too big for the frame) / -2 (too big
     * for a page) as height
     */
    private static IntPair drawImage(int resId, Rect outBounds, Context ctx) {
        if (Build.VERSION.SDK_INT >= 19) {
            // Only the rectangle's left, top and width are used; the height follows from the
            // bitmap's aspect ratio, which is why callers may pass 0 as bottom. Cached bitmaps are
            // looked up by resource id, and any resource without a cache field is decoded on every
            // call.
            Bitmap bmp = null;

            // Use the cached logo if available.
            if (resId == R.drawable.ic_logo_original && logoBitmap != null) {
                bmp = logoBitmap;
            }

            // Use cached age of onset icons if available.
            if (resId == R.drawable.ic_age_variable && variableIcon != null) {
                bmp = variableIcon;
            }
            if (resId == R.drawable.ic_age_prenatal && prenatalIcon != null) {
                bmp = prenatalIcon;
            }
            if (resId == R.drawable.ic_age_neonatal && neonatalIcon != null) {
                bmp = neonatalIcon;
            }
            if (resId == R.drawable.ic_age_childhood && childhoodIcon != null) {
                bmp = childhoodIcon;
            }
            if (resId == R.drawable.ic_age_adolescence && adolescenceIcon != null) {
                bmp = adolescenceIcon;
            }
            if (resId == R.drawable.ic_age_adulthood && adulthoodIcon != null) {
                bmp = adulthoodIcon;
            }

            // Use cached allele icons if available.
            if (resId == R.drawable.ic_snp_risk && allele1MutatedIcon != null) {
                bmp = allele1MutatedIcon;
            }
            if (resId == R.drawable.ic_snp_noninformative && allele1NormalIcon != null) {
                bmp = allele1NormalIcon;
            }
            if (resId == R.drawable.ic_snp_alt && allele2MutatedIcon != null) {
                bmp = allele2MutatedIcon;
            }
            if (resId == R.drawable.ic_snp_noninformative_2 && allele2NormalIcon != null) {
                bmp = allele2NormalIcon;
            }

            // Decoded to roughly the requested width; decodeScaledBitmap picks the subsampling.
            if (bmp == null) {
                bmp = decodeScaledBitmap(resId, outBounds.width(), ctx);
            }

            // The first decode of each cached resource is stored; later calls reuse it even when
            // they ask for a different width.
            if (resId == R.drawable.ic_logo_original && logoBitmap == null) {
                logoBitmap = bmp;
            }

            if (resId == R.drawable.ic_age_variable && variableIcon == null) {
                variableIcon = bmp;
            }

            if (resId == R.drawable.ic_age_prenatal && prenatalIcon == null) {
                prenatalIcon = bmp;
            }

            if (resId == R.drawable.ic_age_neonatal && neonatalIcon == null) {
                neonatalIcon = bmp;
            }

            if (resId == R.drawable.ic_age_childhood && childhoodIcon == null) {
                childhoodIcon = bmp;
            }

            if (resId == R.drawable.ic_age_adolescence && adolescenceIcon == null) {
                adolescenceIcon = bmp;
            }

            if (resId == R.drawable.ic_age_adulthood && adulthoodIcon == null) {
                adulthoodIcon = bmp;
            }

            if (resId == R.drawable.ic_snp_risk && allele1MutatedIcon == null) {
                allele1MutatedIcon = bmp;
            }

            if (resId == R.drawable.ic_snp_noninformative && allele1NormalIcon == null) {
                allele1NormalIcon = bmp;
            }

            if (resId == R.drawable.ic_snp_alt && allele2MutatedIcon == null) {
                allele2MutatedIcon = bmp;
            }

            if (resId == R.drawable.ic_snp_noninformative_2 && allele2NormalIcon == null) {
                allele2NormalIcon = bmp;
            }


            // Height of the image once scaled to the width of the rect.
            int height = (outBounds.width() * bmp.getHeight()) / bmp.getWidth(); // Maintain aspect ratio

            // The height is the width scaled by the bitmap's aspect ratio with integer division,
            // so a 200 by 100 bitmap drawn 20 wide becomes 10 high. It is drawn only when that
            // height fits below top inside pageBounds; otherwise nothing is drawn and the reason
            // is logged.
            int code = checkSpace(outBounds.top, height);
            if (code >= 0) {
                Rect drawingRect = new Rect(outBounds.left, outBounds.top, outBounds.left + outBounds.width(), outBounds.top + height);
                canvas.drawBitmap(bmp, null, drawingRect, paint);
            } else if (code == -1) {
                Log.e("GENOMAPP", "ERROR This image is too big for this frame");
            } else {
                Log.e("GENOMAPP", "ERROR This image is too big for a page");
            }

            // The second value is the drawn height or the negative code, so callers must check for
            // -1 or -2 before using it as a height.
            return new IntPair(outBounds.width(), code);
        } else {
            // Below API 19 nothing is drawn and (0, 0) is returned.
            return new IntPair(0, 0);
        }
    }

    /**
     * Draws a string of text into the current canvas. Nothing is drawn if the text does
     * not fit in the current bounds. Text can optionally be centered or right-aligned.
     * Some of the font attributes are optional and will only overwrite the default text
     * properties if they are explicitly listed.
     * <p>
     * WARNING: This is only valid in Android 4.4 (API 19). The compat APIs for
     * earlier versions of Android have not been implemented.
     *
     * @param text       Text to draw
     * @param font       Custom typeface, or null to use the default
     * @param size       Custom text size, or -1 to use the default
     * @param color      Custom text color, or -1 to use the default
     * @param align      Layout alignment, or null to use the default
     * @param outBounds  Rect whose left and top place the text, and whose width is used
     *                   when the text has to be measured
     * @param dimensions Known text size, or (0, 0) to measure it
     * @return Width used and height used, or -1 (too big for the frame) / -2 (too big
     * for a page) as height
     */
    private static IntPair drawText(String text, Typeface font, int size, int color, Layout.Alignment align, Rect outBounds, IntPair dimensions, Context ctx) {
        // Set default font properties
        if (font == null) font = defaultTypeface;
        // -1 and null select the stored defaults; passing explicit values leaves those defaults
        // unchanged.
        if (size == -1) size = defaultTextSize;
        if (color == -1) color = defaultTextColor;
        if (align == null) align = defaultAlignment;

        if (Build.VERSION.SDK_INT >= 19) {
            // The paint takes the resolved colour, size and typeface; the colour matters only for
            // drawing, not for measuring.
            TextPaint p = new TextPaint();
            p.setColor(ctx.getResources().getColor(color));
            p.setTextSize(size);
            p.setTypeface(font);
            // Passing (0, 0) asks for a measurement at the rectangle's width, so such callers must
            // give a rectangle with a real right edge; callers that measured first pass the result
            // and the rectangle's width is then ignored.
            if (dimensions.first == 0 && dimensions.second == 0) {
                dimensions = measureTextSize(text, font, size, align, outBounds.width());
            }
            int code = checkSpace(outBounds.top, dimensions.second);
            if (code >= 0) {
                // The layout is rebuilt at the measured width with the same spacing arguments as
                // measureTextSize, so it wraps into the same lines and reaches the same height
                // that checkSpace approved.
                StaticLayout layout = new StaticLayout(text, p, dimensions.first, align, 1.0f, 0.0f, false);
                // Translating moves the layout's origin to the rectangle's top left; save and
                // restore undo it so later draws are unaffected.
                canvas.save();
                canvas.translate(outBounds.left, outBounds.top);
                layout.draw(canvas);
                canvas.restore();
            } else if (code == -1) {
                Log.e("GENOMAPP", "ERROR This text is too big for this frame");
            } else {
                Log.e("GENOMAPP", "ERROR This text is too big for a page");
            }

            // Width of the widest line, and the height or a negative code as in drawImage.
            return new IntPair(dimensions.first, code);
        } else {
            return new IntPair(0, 0);
        }
    }

    /**
     * Applies the same defaults as drawText and returns measureTextSize's result; the colour does
     * not affect it. Below API 19 it returns (0, 0).
     */
    private static IntPair measureText(String text, Typeface font, int size, int color, Layout.Alignment align, int width, Context ctx) {
        // Set default font properties
        if (font == null) font = defaultTypeface;
        if (size == -1) size = defaultTextSize;
        if (color == -1) color = defaultTextColor;
        if (align == null) align = defaultAlignment;

        if (Build.VERSION.SDK_INT >= 19) {
            TextPaint p = new TextPaint();
            p.setColor(ctx.getResources().getColor(color));
            p.setTextSize(size);
            p.setTypeface(font);
            return measureTextSize(text, font, size, align, width);
        } else {
            return new IntPair(0, 0);
        }
    }

    // Returns the height if it fits, -1 if it doesn't fit below top, -2 if it is taller than the page bounds.
    private static int checkSpace(int top, int height) {
        // The page-height test comes first, so an item taller than the whole area gets -2 wherever
        // it starts. Example with bounds from 76 to 686: height 100 at top 600 would end at 700
        // and gets -1, height 650 gets -2, and height 50 at top 600 returns 50.
        if (height > pageBounds.height()) {
            return -2;
        } else if (top + height > pageBounds.top + pageBounds.height()) {
            return -1;
        } else {
            return height;
        }

    }

    /**
     * Draws the summary of a single condition below the current cursor position.
     */
    public static void startContinuedSection(String condition, String category, String title, String subtitle, String groupId, Context ctx) {
        // Unlike startDetailSection this starts no page and adds no contents entry itself;
        // drawSectionContinued carries on at cursorY on the open page and records the entry when
        // it prints the condition name.
        currentCategory = category;
        currentTitle = title;
        currentCondition = condition;
        currentSubtitle = subtitle;
        currentGroupId = groupId;
        drawSectionContinued(ctx);
    }

    private static void drawLine(Point start, Point stop, int color, Context ctx) {
        canvas.save();
        // A separate paint keeps the line colour from altering the shared paint that drawImage
        // uses.
        Paint paint = new Paint();
        paint.setColor(ctx.getResources().getColor(color));
        canvas.drawLine(start.x, start.y, stop.x, stop.y, paint);
        canvas.restore();
    }

    private static void finishPage() {
        // Must run once for each beginPage before another page starts or the document is written.
        if (Build.VERSION.SDK_INT >= 19) {
            document.finishPage(page);
        }
    }

    public static IntPair measureTextSize(String text, Typeface font, int size, Layout.Alignment align, int width) {
        TextPaint p = new TextPaint();
        p.setTextSize(size);
        p.setTypeface(font);
        StaticLayout layout = new StaticLayout(text, p, width, align, 1.0f, 0.0f, false);
        int max = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineWidth = (int) Math.ceil(layout.getLineWidth(i));
            if (lineWidth > max)
                max = lineWidth;
        }
        return new IntPair(max, layout.getHeight());
    }

    /**
     * Returns true if the entry should be left out of the report.
     */
    private static boolean shouldSkipEntry(Bundle entry, String groupId, String groupName, Context ctx) {
        String name = entry.getString("name");
        // Rows of this condition and group after RiskFilter, the same list drawSectionContinued
        // later draws from.
        List<Bundle> data = RiskFilter.filterByRisk(GenomeDatabase.getInstance(ctx).getUserRowsByGroup(name, groupId));
        // For the drug response group only the first row is checked: the condition is skipped when
        // its lowercased response text contains the evidence phrase from resources.
        if (groupId.equals("501")) {
            // Extract drug response information to check if it can be discarded.
            Bundle bundle = data.get(0);
            String rs = bundle.getString("rs");
            String genotype = bundle.getString("genotype");
            String risk = bundle.getString("risk");
            String drug = entry.getString("name");
            int logComeback = bundle.getInt("significance");
            // Define category title and subcategory title.
            String categoryTitle = ctx.getResources().getString(R.string.TXT_DRUGS_NAME);
            String subcategoryTitle = groupName;
            // The text is built with the drug category title and the group name, as the drug
            // section would show it.
            String drugResponseText = InheritanceInfo.getInfoText(ctx, categoryTitle, subcategoryTitle, genotype, new GenotypeOption(drug, rs, risk, logComeback)).toLowerCase();
            if (drugResponseText.contains(ctx.getResources().getString(R.string.TXT_PDFREPORT_EVIDENCE))) {
                return true;
            }
        }


        // Any other entry is dropped when none of its rows carries the risk allele, since the
        // continued section would then print no variant rows for it.
        if (hasNoRiskAllele(data)) {
            return true;
        }

        return false;
    }

    /**
     * Draws the detailed information for the current condition (such as a specific
     * heritable disease, drug response, etc.), starting new pages as needed: headings,
     * description, age of onset, inheritance pattern, prevalence, the genotype grid and
     * the pending notes.
     *
     * @param ctx Current context
     */
    private static void drawDetailSection(Context ctx) {
        // Lays out with local left and top starting at the content area's top, so drawPageHeader
        // must have opened the page just before; cursorY is not used here.
        int left = pageBounds.left;
        int top = pageBounds.top;

        String heading = currentTitle + " - " + currentSubtitle;
        // Draw category heading

        IntPair dimensions = measureText(heading, FontCache.getRegular(ctx), 13, R.color.COLOR_NEWBLUE, Layout.Alignment.ALIGN_NORMAL,
                pageBounds.width(), ctx);
        drawText(heading, FontCache.getRegular(ctx), 13, R.color.COLOR_NEWBLUE, Layout.Alignment.ALIGN_NORMAL,
                new Rect(left, top, 0, 0), dimensions, ctx);
        // Each block moves top down by its height plus a 20 point gap.
        top += dimensions.second + 20;
        // Report progress when a new heading starts.
        if (!heading.equals(lastHeading)) {
            if (!lastHeading.equals("")) {
                if (progressListener != null) {
                    progressListener.onProgress(ctx.getResources().getString(R.string.TXT_PDFREPORT_PROGRESS_4));
                }
            }
            lastHeading = heading;
            String message = ctx.getResources().getString(R.string.TXT_PDFREPORT_PROGRESS_3) + " " + heading;
            if (progressListener != null) {
                progressListener.onProgress(message);
            }
        }
        baselineY = top - 10;
        // Draw condition heading
        String auxString = currentCondition;
        dimensions = measureText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_GREENYBLUE, Layout.Alignment.ALIGN_NORMAL, pageBounds.width(), ctx);
        drawText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_GREENYBLUE, Layout.Alignment.ALIGN_NORMAL,
                new Rect(left, top, 0, 0), dimensions, ctx);
        top += dimensions.second + 20;

        // Extract variations are contained in this condition that are needed to decide what
        // text should be shown.
        List<Bundle> data = RiskFilter.filterByRisk(GenomeDatabase.getInstance(ctx).getUserRowsByGroup(currentCondition, currentGroupId));

        // Stored user text wins; without it a single filtered row supplies generated text, and
        // with several rows the text stays empty.
        auxString = GenomeDatabase.getInstance(ctx).getUserText(currentCondition, currentCategory);
        if (auxString.equals("")) {
            if (data.size() == 1) {
                Bundle row = data.get(0);
                String rs = row.getString("rs");
                String genotype = row.getString("genotype");
                String risk = row.getString("risk");
                int significance = row.getInt("significance");
                auxString = InheritanceInfo.getInfoText(ctx, currentCategory, currentSubtitle, genotype,
                        new GenotypeOption(currentCondition, rs, risk, significance));
            }
        } else if (currentCategory.equals(ctx.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
            // For Mendelian conditions the inherited user text follows the main text after a blank
            // line.
            auxString += "\n\n" + GenomeDatabase.getInstance(ctx).getUserText(currentCondition, ctx.getResources().getString(R.string.TXT_INHERITED_NAME));
        }

        // Draw main text
        dimensions = measureText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_NEWBLUE, Layout.Alignment.ALIGN_NORMAL, pageBounds.width(), ctx);
        drawText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_NEWBLUE, Layout.Alignment.ALIGN_NORMAL,
                new Rect(left, top, 0, 0), dimensions, ctx);
        top += dimensions.second + 20;

        List<Bundle> traits = GenomeDatabase.getInstance(ctx).getTraitInfo(currentCondition);
        // Only the first trait row is used; no rows means neither age of onset nor prevalence is
        // shown.
        String aoo = (traits.size() > 0) ? traits.get(0).getString("aoo") : "";
        // Render Age Of Onset information.
        if (!aoo.equals("") && !aoo.equals("na")) {
            // Text and icon are kept from the previous value when one is not recognised.
            auxString = "";
            int drawableResource = -1;
            // Values are separated by semicolons and each one draws its own icon and text row, so
            // "Childhood;Adult" gives two rows.
            for (String ageOfOnset : aoo.split(";")) {
                switch (ageOfOnset) {
                    case "Antenatal":
                        auxString = ctx.getResources().getString(R.string.TXT_DETAIL_AOO_PRENATAL);
                        drawableResource = R.drawable.ic_age_prenatal;
                        break;
                    case "Infancy":
                    case "Neonatal/infancy":
                    case "Neonatal":
                        auxString = ctx.getResources().getString(R.string.TXT_DETAIL_AOO_NEONATAL);
                        drawableResource = R.drawable.ic_age_neonatal;
                        break;
                    case "Childhood":
                        auxString = ctx.getResources().getString(R.string.TXT_DETAIL_AOO_CHILDHOOD);
                        drawableResource = R.drawable.ic_age_childhood;
                        break;
                    case "Adolescence / Young adulthood":
                    case "Adolescent":
                        auxString = ctx.getResources().getString(R.string.TXT_DETAIL_AOO_ADOLESCENCE);
                        drawableResource = R.drawable.ic_age_adolescence;
                        break;
                    case "Adulthood":
                    case "Adult":
                        auxString = ctx.getResources().getString(R.string.TXT_DETAIL_AOO_ADULTHOOD);
                        drawableResource = R.drawable.ic_age_adulthood;
                        break;
                    case "Variable":
                    case "All ages":
                        auxString = ctx.getResources().getString(R.string.TXT_DETAIL_AOO_VARIABLE);
                        drawableResource = R.drawable.ic_age_variable;
                        break;
                }
                // Start a new page if space is insufficient.

                dimensions = measureText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                        pageBounds.right - (left + 70), ctx);
                // A row needs at least 80 points, a 60 point icon plus a 20 point gap, or the text
                // height plus 20 if larger; when it does not fit below top a new page is started
                // and the row goes to its top.
                if (checkSpace(top, Math.max(80, 20 + dimensions.second)) == -1) {
                    pageNumber++;
                    finishPage();
                    drawPageHeader(ctx);
                    left = pageBounds.left;
                    top = pageBounds.top;
                    baselineY = top;
                }
                // Icon in a 60 point square at the left, text starting 70 points to the right with
                // the remaining width.
                drawImage(drawableResource, new Rect(left, top, left + 60, top + 60), ctx);
                dimensions = measureText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                        pageBounds.right - (left + 70), ctx);
                drawText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                        new Rect(left + 70, top, 0, 0), dimensions, ctx);


                left = pageBounds.left;
                // Example: a 40 point text moves top down by 80, a 100 point text by 120.
                top = Math.max(top + 60 + 20, top + dimensions.second + 20);
            }
        }


        // Render group (heritance pattern) information.
        String groupId = currentGroupId;
        // Inheritance group ids map to a dominant, recessive or X-linked title with its
        // description; any other id, such as the drug or trait groups, draws nothing here.
        switch (groupId) {
            case "201":
            case "206":
            case "209":
            case "301":
            case "304":
            case "307":
                auxString = ctx.getResources().getString(R.string.TXT_GROUP_DOMINANT_TITLE);
                auxString += "\n" + ctx.getResources().getString(R.string.TXT_GROUP_DOMINANT_DESCR);
                break;
            case "202":
            case "203":
            case "204":
            case "207":
            case "210":
            case "302":
            case "305":
            case "308":
                auxString = ctx.getResources().getString(R.string.TXT_GROUP_RECESSIVE_TITLE);
                auxString += "\n" + ctx.getResources().getString(R.string.TXT_GROUP_RECESSIVE_DESCR);
                break;
            case "205":
            case "208":
            case "211":
            case "303":
            case "306":
            case "309":
                auxString = ctx.getResources().getString(R.string.TXT_GROUP_XLINKED_TITLE);
                auxString += "\n" + ctx.getResources().getString(R.string.TXT_GROUP_XLINKED_DESCR);
                break;
            default:
                auxString = "";
        }
        if (!auxString.equals("")) {
            // Render group category name and description
            dimensions = measureText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_NEWBLUE, Layout.Alignment.ALIGN_NORMAL,
                    pageBounds.width(), ctx);
            // Only -1 moves to a new page; an item taller than a page is passed on to drawText,
            // which then draws nothing.
            int code = checkSpace(top, dimensions.second + 20);
            if (code == -1) {
                pageNumber++;
                finishPage();
                drawPageHeader(ctx);
                left = pageBounds.left;
                top = pageBounds.top;
                baselineY = top;
            }
            drawText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                    new Rect(left, top, 0, 0), dimensions, ctx);

            top += dimensions.second + 20;
        }

        // Render prevalence information.
        String prevalence = (traits.size() > 0) ? traits.get(0).getString("prevalence") : "";
        // Empty values and unknown, undef or na in any letter case are not printed.
        if (!prevalence.equals("") && !prevalence.equalsIgnoreCase("unknown") && !prevalence.equalsIgnoreCase("undef") && !prevalence.equalsIgnoreCase("na")) {
            auxString = ctx.getResources().getString(R.string.TXT_DETAIL_PREVALENCE);
            auxString += "\n" + prevalence;
            dimensions = measureText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_NEWBLUE, Layout.Alignment.ALIGN_NORMAL,
                    pageBounds.width(), ctx);
            int code = checkSpace(top, dimensions.second + 20);
            if (code == -1) {
                pageNumber++;
                finishPage();
                drawPageHeader(ctx);
                left = pageBounds.left;
                top = pageBounds.top;
                baselineY = top;
            }
            drawText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                    new Rect(left, top, 0, 0), dimensions, ctx);

            top += dimensions.second + 20;
        }

        // Render the genotype grid title.
        auxString = ctx.getResources().getString(R.string.TXT_DETAIL_GRID_LOWERCASE);
        // Title of the genotype grid; the rows start 10 points below it.
        dimensions = measureText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL, pageBounds.width(), ctx);
        drawText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                new Rect(left, top, 0, 0), dimensions, ctx);
        top += dimensions.second + 10;

        // Iterate through all variants of this condition, two per row.
        for (int rowIdx = 0; rowIdx < data.size(); rowIdx += 2) {
            // Each row holds up to two cells: the left one starts at the content left, the right
            // one ends at the content right, each (width - 10) / 2 wide, leaving a 10 point gap;
            // with 540 that is 265, 10 and 265. -1 measures with the full text; the notes path
            // below re-measures with note ids.
            int yCurrent = measureEntryHeight(data.get(rowIdx), -1, ctx);
            int yNext = 0;
            if (rowIdx + 1 < data.size()) {
                yNext = measureEntryHeight(data.get(rowIdx + 1), -1, ctx);
            }

            // Row height with full texts; re-measured when notes are used.
            int rowHeight = Math.max(yCurrent, yNext);
            // Check if both entries fit on the same line.
            int code = checkSpace(top, rowHeight);

            // The row fits on a fresh page, so it is drawn there with full texts.
            if (code == -1) {
                pageNumber++;
                finishPage();
                drawPageHeader(ctx);
                // Cells are created with bottom set to their height; drawGenotypeEntry reads only
                // left and top.
                top = baselineY = pageBounds.top;
                int bottom = yCurrent;
                Rect current = new Rect(pageBounds.left, top, pageBounds.left + (int) ((double) (pageBounds.width() - 10) / 2.0), bottom);
                drawGenotypeEntry(data.get(rowIdx), current, -1, ctx);
                if (rowIdx + 1 < data.size()) {
                    bottom = yNext;
                    Rect next = new Rect(pageBounds.right - (int) ((double) (pageBounds.width() - 10) / 2.0), top, pageBounds.right, bottom);
                    drawGenotypeEntry(data.get(rowIdx + 1), next, -1, ctx);
                }
                top += rowHeight + 20;
            } else if (code == -2) {
                // Entries taller than a page move their text into notes.
                int noteCurrent = -1;
                int noteNext = -1;
                // Each cell is rechecked alone; only a cell that by itself is taller than the page
                // becomes a note, and its neighbour keeps its full text.
                code = checkSpace(top, yCurrent);
                if (code == -2) {
                    noteCurrent = noteCounter;
                    yCurrent = measureEntryHeight(data.get(rowIdx), noteCurrent, ctx);
                }
                if (rowIdx + 1 < data.size()) {
                    code = checkSpace(top, yNext);
                    if (code == -2) {
                        // Ids follow the order in which drawGenotypeEntry files notes: with
                        // noteCounter at 3 and both cells too tall, the left cell gets 3 and the
                        // right 4, leaving noteCounter at 5; with only the right cell too tall it
                        // gets 3.
                        noteNext = noteCurrent != -1 ? noteCounter + 1 : noteCounter;
                        yNext = measureEntryHeight(data.get(rowIdx + 1), noteNext, ctx);
                    }
                }
                rowHeight = Math.max(yCurrent, yNext);
                code = checkSpace(top, rowHeight);
                // Even with notes replacing the long texts the row may still need a new page.
                if (code == -1) {
                    pageNumber++;
                    finishPage();
                    drawPageHeader(ctx);
                    top = baselineY = pageBounds.top;

                    int bottom = yCurrent;
                    Rect current = new Rect(pageBounds.left, top, pageBounds.left + (int) ((double) (pageBounds.width() - 10) / 2.0), bottom);
                    // Only the cells that were too tall become notes. Each drawGenotypeEntry call
                    // with a note id files one note and advances noteCounter.
                    drawGenotypeEntry(data.get(rowIdx), current, noteCurrent, ctx);
                    if (rowIdx + 1 < data.size()) {
                        bottom = yNext;
                        Rect next = new Rect(pageBounds.right - (int) ((double) (pageBounds.width() - 10) / 2.0), top, pageBounds.right, bottom);
                        drawGenotypeEntry(data.get(rowIdx + 1), next, noteNext, ctx);
                    }
                    top += rowHeight + 20;
                } else if (code == -2) {
                    // Still too tall: the row is skipped.
                } else {
                    // Draw to this frame since both fit on the same line.
                    int bottom = yCurrent;
                    Rect current = new Rect(pageBounds.left, top, pageBounds.left + (int) ((double) (pageBounds.width() - 10) / 2.0), bottom);
                    drawGenotypeEntry(data.get(rowIdx), current, noteCurrent, ctx);
                    if (rowIdx + 1 < data.size()) {
                        bottom = yNext;
                        Rect next = new Rect(pageBounds.right - (int) ((double) (pageBounds.width() - 10) / 2.0), top, pageBounds.right, bottom);
                        drawGenotypeEntry(data.get(rowIdx + 1), next, noteNext, ctx);
                    }
                    top += rowHeight + 20;
                }
            } else {
                int bottom = yCurrent;
                Rect current = new Rect(pageBounds.left, top, pageBounds.left + (int) ((double) (pageBounds.width() - 10) / 2.0), bottom);
                drawGenotypeEntry(data.get(rowIdx), current, -1, ctx);
                if (rowIdx + 1 < data.size()) {
                    bottom = yNext;
                    Rect next = new Rect(pageBounds.right - (int) ((double) (pageBounds.width() - 10) / 2.0), top, pageBounds.right, bottom);
                    drawGenotypeEntry(data.get(rowIdx + 1), next, -1, ctx);
                }
                top += rowHeight + 20;
            }
        }
        // Extra gap between the grid and the notes block.
        top += 21;
        // Draw all pending notes below the current topic.
        for (int i = 0; i < notes.size(); i++) {
            // Each note is printed as the note label and its number, then on the next line the
            // text that was removed from its cell.
            Bundle note = notes.get(i);
            // Draw notes.
            auxString = ctx.getResources().getString(R.string.TXT_PDFREPORT_NOTE) + " " + note.getInt("id") + "\n" + note.getString("text");
            dimensions = measureText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL, pageBounds.width(), ctx);
            int code = checkSpace(top, dimensions.second);
            // Only -1 starts a new page; a note taller than a page is left to drawText, which
            // skips it.
            if (code == -1) {
                pageNumber++;
                finishPage();
                drawPageHeader(ctx);
                top = pageBounds.top;
            }

            drawText(auxString, FontCache.getRegular(ctx), 18, R.color.COLOR_GREENYBLUE, Layout.Alignment.ALIGN_NORMAL,
                    new Rect(pageBounds.left, top, 0, 0), dimensions, ctx);
            top += dimensions.second + 20;
        }
        // Cleared so the next section's notes start empty; noteCounter keeps counting.
        notes.clear();
        // The section's last page is finished here, so the next section must open its own page.
        finishPage();
    }

    /**
     * Starts a new page and draws its header (logo, version, date, file name, page
     * number) and footer (disclaimer), then limits the page bounds to the space left.
     */
    private static void drawPageHeader(Context ctx) {
        // Starts from the full area inside the 36 point margins so header and footer can be placed
        // before the area is cut down.
        pageBounds.set(36, 36, 576, 756);
        // Resets the defaults that drawText falls back to.
        setDefaultStyle(FontCache.getRegular(ctx), 18, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL);
        beginPage(ctx);

        IntPair tmpDim;
        int accX = pageBounds.left;
        int accY = pageBounds.top;

        // Draw logo.
        drawImage(R.drawable.ic_logo_original, new Rect(accX, accY, accX + 20, 0), ctx);
        // The logo is drawn 20 points wide, its height following the bitmap, and the next item
        // starts after a 10 point gap.
        accX += 20 + 10;
        // Draw Genomapp brand name.
        tmpDim = drawText("Genomapp", FontCache.getBold(ctx), 18, R.color.COLOR_GREENYBLUE, Layout.Alignment.ALIGN_NORMAL,
                new Rect(accX, accY, pageBounds.right, 0), new IntPair(0, 0), ctx);
        // The returned width moves the next item right; the brand text was measured against the
        // width up to the right edge.
        accX += tmpDim.first + 10;

        String auxString = "";
        // Draw app version:
        PackageInfo pInfo;

        // If the package lookup fails the version text stays empty and takes no space beyond its
        // gap.
        try {
            pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            auxString = "v " + pInfo.versionName + " Android";
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        tmpDim = measureText(auxString, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL, pageBounds.right - accX, ctx);
        // Smaller texts are placed so their bottom sits 22 points below the area top, level with
        // the bold title; a 15 point high text starts at 36 + 20 - 15 + 2 = 43.
        drawText(auxString, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                new Rect(accX, pageBounds.top + 20 - tmpDim.second + 2, 0, 0), tmpDim, ctx);
        accX += tmpDim.first + 10;

        // Draw current date:
        auxString = DateUtils.formatLongDate(ctx, new Date());
        tmpDim = measureText(auxString, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL, pageBounds.right - accX, ctx);
        drawText(auxString, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                new Rect(accX, pageBounds.top + 20 - tmpDim.second + 2, 0, 0), tmpDim, ctx);
        accX += tmpDim.first + 10;

        // Draw filename:
        auxString = FileRegistry.getCurrentFile(ctx);
        auxString = FileRegistry.getAlias(ctx, auxString);
        // The file alias reuses the date's height for its vertical position and may wrap up to the
        // right edge.
        drawText(auxString, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                new Rect(accX, pageBounds.top + 20 - tmpDim.second + 2, pageBounds.right, 0), new IntPair(0, 0), ctx);

        // Draw the page number.
        auxString = "" + pageNumber;
        // The page number is placed in the 30 point strip right of the content area, inside the
        // right margin.
        drawText(auxString, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_OPPOSITE,
                new Rect(pageBounds.right, pageBounds.top + 20 - tmpDim.second + 2, pageBounds.right + 30, 0), new IntPair(0, 0), ctx);
        // Draw the disclaimer with a separator line above it.
        auxString = CategoryTextProvider.getDisclaimer(ctx, currentCategory);
        // The disclaimer depends on currentCategory, so callers set the category before drawing a
        // header.
        tmpDim = measureText(auxString, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL, pageBounds.width(), ctx);
        // The separator sits 10 points above the disclaimer, whose bottom is 20 above the content
        // bottom. Example with a 30 point disclaimer: the line at 696 and the text from 706 to
        // 736.
        drawLine(new Point(pageBounds.left, pageBounds.bottom - (tmpDim.second) - 30), new Point(pageBounds.right, pageBounds.bottom - tmpDim.second - 30), R.color.COLOR_DARK_GRAY, ctx);
        drawText(auxString, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                new Rect(pageBounds.left, pageBounds.bottom - tmpDim.second - 20, 0, 0), tmpDim, ctx);

        // Add watermark for the demo report.
        if (AppPreferences.getUsername(ctx).equals("DemoUsername")) {
            IntPair watermarkDim = measureText(ctx.getResources().getString(R.string.TXT_PDFREPORT_WATERMARK), FontCache.getRegular(ctx), 50, R.color.COLOR_TRANSPARENT_GRAY, Layout.Alignment.ALIGN_CENTER, pageBounds.width(), ctx);
            drawText(ctx.getResources().getString(R.string.TXT_PDFREPORT_WATERMARK),
                    FontCache.getRegular(ctx), 50, R.color.COLOR_TRANSPARENT_GRAY, Layout.Alignment.ALIGN_CENTER,
                    new Rect(pageBounds.left + (int) ((pageBounds.width() - watermarkDim.first) / 2.0), pageBounds.top + (int) ((pageBounds.height() - watermarkDim.second) / 2.0), 0, 0), watermarkDim, ctx);
        }
        // Shrink the bounds to the remainder of the page. This will serve as our
        // clipping region in the future every time we add some content.
        pageBounds.set(36, 76, 576, 716 - tmpDim.second);
    }

    private static void drawSectionContinued(Context ctx) {
        // Continues below cursorY on the open page; each item checks its fit first and, on -1,
        // finishes the page, opens a new one and redraws the part's subheading before placing the
        // item at the reset cursor.
        int accX = pageBounds.left;

        // Print header if not already printed.
        String heading = currentTitle + " - " + currentSubtitle;
        // The category heading is printed only when it differs from the last one printed, so
        // consecutive conditions of the same group share one heading.
        if (!heading.equals(lastHeading)) {
            // Draw category heading
            IntPair tmpDim = measureText(heading, FontCache.getRegular(ctx), 11, R.color.COLOR_NEWBLUE, Layout.Alignment.ALIGN_NORMAL,
                    pageBounds.width(), ctx);
            int code = checkSpace(cursorY, tmpDim.second);
            if (code == -1) {
                // startNewPage finishes the page before drawPageHeader starts the next, the order
                // PdfDocument requires.
                startNewPage();
                drawPageHeader(ctx);
                drawSubheading(currentTitle, ctx);
                drawText(heading, FontCache.getRegular(ctx), 11, R.color.COLOR_NEWBLUE, Layout.Alignment.ALIGN_NORMAL,
                        new Rect(accX, cursorY, 0, 0), tmpDim, ctx);
                lastHeading = heading;
                cursorY += tmpDim.second + 20;
            } else if (code == -2) {
                // On -2 a new page is opened but the heading is not drawn and lastHeading is not
                // updated, so the next condition tries again.
                startNewPage();
                drawPageHeader(ctx);
                drawSubheading(currentTitle, ctx);
            } else {
                drawText(heading, FontCache.getRegular(ctx), 11, R.color.COLOR_NEWBLUE, Layout.Alignment.ALIGN_NORMAL,
                        new Rect(accX, cursorY, 0, 0), tmpDim, ctx);
                lastHeading = heading;
                cursorY += tmpDim.second + 20;
            }
        }

        // Print condition heading
        String auxString = currentCondition;
        IntPair tmpDim = measureText(auxString, FontCache.getBold(ctx), 14, R.color.COLOR_GREENYBLUE, Layout.Alignment.ALIGN_NORMAL,
                pageBounds.width(), ctx);
        // Printing the condition name is also what registers it in the table of contents, with the
        // page number in force after any break.
        int code = checkSpace(cursorY, tmpDim.second);
        if (code == -1) {
            startNewPage();
            drawPageHeader(ctx);
            drawSubheading(currentTitle, ctx);
            drawText(auxString, FontCache.getBold(ctx), 14, R.color.COLOR_GREENYBLUE, Layout.Alignment.ALIGN_NORMAL,
                    new Rect(accX, cursorY, 0, 0), tmpDim, ctx);
            Bundle toc = new Bundle();
            toc.putString("title", currentTitle + " - " + currentSubtitle);
            toc.putString("condition", currentCondition);
            toc.putInt("page", pageNumber);
            tocEntries.add(toc);
            cursorY += tmpDim.second + 20;
        } else if (code == -2) {
            // On -2 the name is not drawn and no contents entry is added.
            startNewPage();
            drawPageHeader(ctx);
            drawSubheading(currentTitle, ctx);
        } else {
            drawText(auxString, FontCache.getBold(ctx), 14, R.color.COLOR_GREENYBLUE, Layout.Alignment.ALIGN_NORMAL,
                    new Rect(accX, cursorY, 0, 0), tmpDim, ctx);

            Bundle toc = new Bundle();
            toc.putString("title", currentTitle + " - " + currentSubtitle);
            toc.putString("condition", currentCondition);
            toc.putInt("page", pageNumber);
            tocEntries.add(toc);
            cursorY += tmpDim.second + 20;
        }

        // Extract variations for general text description

        List<Bundle> data = RiskFilter.filterByRisk(GenomeDatabase.getInstance(ctx).getUserRowsByGroup(currentCondition, currentGroupId));

        // Same text choice as in drawDetailSection.
        auxString = GenomeDatabase.getInstance(ctx).getUserText(currentCondition, currentCategory);
        if (auxString.equals("")) {
            if (data.size() == 1) {
                Bundle row = data.get(0);
                String rs = row.getString("rs");
                String genotype = row.getString("genotype");
                String risk = row.getString("risk");
                int significance = row.getInt("significance");
                auxString = InheritanceInfo.getInfoText(ctx, currentCategory, currentSubtitle, genotype,
                        new GenotypeOption(currentCondition, rs, risk, significance));
            }
        } else if (currentCategory.equals(ctx.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
            auxString += "\n\n" + GenomeDatabase.getInstance(ctx).getUserText(currentCondition, ctx.getResources().getString(R.string.TXT_INHERITED_NAME));
        }
        // With no text at all, for example several rows and no stored text, a fixed pointer to the
        // rows below is shown instead.
        if (auxString.equals("")) {
            auxString = ctx.getResources().getString(R.string.TXT_PDFREPORT_BELOW);
        }
        // The text is indented 40 points, so it is measured 40 points narrower.
        IntPair dimensions = measureText(auxString, FontCache.getBold(ctx), 14, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                pageBounds.width() - 40, ctx);
        code = checkSpace(cursorY, dimensions.second);
        if (code == -1) {
            startNewPage();
            drawPageHeader(ctx);
            drawSubheading(currentTitle, ctx);
            drawText(auxString, FontCache.getBold(ctx), 14, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                    new Rect(accX + 40, cursorY, 0, 0), dimensions, ctx);
            cursorY += dimensions.second + 20;
        } else if (code == -2) {
            startNewPage();
            drawPageHeader(ctx);
            drawSubheading(currentTitle, ctx);
        } else {
            drawText(auxString, FontCache.getBold(ctx), 14, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                    new Rect(accX + 40, cursorY, 0, 0), dimensions, ctx);
            cursorY += dimensions.second + 20;
        }
        // Iterate through genotypes and print at risk ones.
        for (int rowIdx = 0; rowIdx < data.size(); rowIdx++) {
            Bundle row = data.get(rowIdx);
            String genotype = row.getString("genotype");
            String risk = row.getString("risk");
            String allele1 = genotype.charAt(0) + "";
            String allele2 = genotype.charAt(1) + "";
            if (allele1.equals(risk) || allele2.equals(risk)) {
                // The row height comes from measureVariantHeight, which mirrors drawVariantRow's
                // layout.
                int height = measureVariantHeight(data.get(rowIdx), ctx);
                code = checkSpace(cursorY, height);
                if (code == -1) {
                    startNewPage();
                    drawPageHeader(ctx);
                    drawSubheading(currentTitle, ctx);
                    drawVariantRow(data.get(rowIdx), ctx);
                    cursorY += height + 5;
                } else if (code == -2) {
                    // Rows taller than a page are not drawn.
                    startNewPage();
                    drawPageHeader(ctx);
                    drawSubheading(currentTitle, ctx);
                } else {
                    drawVariantRow(data.get(rowIdx), ctx);
                    cursorY += height + 5;
                }
            }
        }
        // Gap before the next condition.
        cursorY += 40;
    }

    /**
     * Draws the cover page: a scaled up Genomapp logo, the report date, the app
     * version, the last file used, the disclaimer and three separator lines.
     *
     * @param ctx Current context
     */
    private static void drawCoverPage(Context ctx) {
        IntPair tmpDim;
        IntPair currentCursor;
        // The cover uses the full area inside the margins and is finished at the end, before any
        // section page starts.
        pageBounds.set(36, 36, 576, 756);
        setDefaultStyle(FontCache.getRegular(ctx), 18, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL);
        beginPage(ctx);
        int accX = pageBounds.left;
        int accY = pageBounds.top;
        // Draw Genomapp brand with logo
        currentCursor = drawImage(R.drawable.ic_logo_original, new Rect(accX, accY, accX + (int) (pageBounds.width() * 0.2), 0), ctx);
        // The logo takes a fifth of the content width, 108 points with the standard 540, and the
        // brand text starts 10 points right of it.
        accX += (int) (pageBounds.width() * 0.2) + 10;
        drawText("Genomapp", FontCache.getBold(ctx), 38, R.color.COLOR_GREENYBLUE, Layout.Alignment.ALIGN_NORMAL,
                new Rect(accX, accY - 10, pageBounds.right, 0), new IntPair(0, 0), ctx);
        // currentCursor.second is the logo height that drawImage reported.
        accY += currentCursor.second - 20;

        // Display the report date.
        String auxString = ctx.getResources().getString(R.string.TXT_PDFREPORT_COVER_DATE) + " " + DateUtils.formatLongDate(ctx, new Date());
        // null and -1 select the defaults set just above: regular font, size 18, dark grey, normal
        // alignment.
        drawText(auxString, null, -1, -1, null,
                new Rect(accX, accY, pageBounds.right, 0), new IntPair(0, 0), ctx);
        accY -= 20;


        // Display the app version:
        PackageInfo pInfo;
        try {
            pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            auxString = ctx.getResources().getString(R.string.TXT_PDFREPORT_COVER_VERSION) + " " + pInfo.versionName + " Android";
        } catch (PackageManager.NameNotFoundException e) {
            auxString = "";
        }
        drawText(auxString, null, -1, -1, null,
                new Rect(accX, accY, pageBounds.right, 0), new IntPair(0, 0), ctx);
        accY -= 20;

        // Display last file used.
        auxString = FileRegistry.getCurrentFile(ctx);
        auxString = ctx.getResources().getString(R.string.TXT_PDFREPORT_COVER_LASTFILE) + " " + FileRegistry.getAlias(ctx, auxString);
        drawText(auxString, null, -1, -1, null,
                new Rect(accX, accY, pageBounds.right, 0), new IntPair(0, 0), ctx);

        // Display the disclaimer text at the bottom of the page:
        accY = pageBounds.bottom;
        // The disclaimer's bottom sits 20 points above the content bottom.
        auxString = ctx.getResources().getString(R.string.TXT_PDFREPORT_COVER_DISCLAIMER);
        tmpDim = measureText(auxString, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL, pageBounds.width(), ctx);
        drawText(auxString, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                new Rect(pageBounds.left, accY - tmpDim.second - 20, 0, 0), tmpDim, ctx);
        // Draw three separator lines above the disclaimer, 40 points apart.
        accY -= tmpDim.second + 20;
        // Example with a 30 point disclaimer and bottom 756: the text starts at 706 and the three
        // lines fall at 666, 626 and 586.
        drawLine(new Point(pageBounds.left, accY - 40), new Point(pageBounds.right, accY - 40), R.color.COLOR_DARKGREY, ctx);
        accY -= 40;
        drawLine(new Point(pageBounds.left, accY - 40), new Point(pageBounds.right, accY - 40), R.color.COLOR_DARKGREY, ctx);
        accY -= 40;
        drawLine(new Point(pageBounds.left, accY - 40), new Point(pageBounds.right, accY - 40), R.color.COLOR_DARKGREY, ctx);
        finishPage();
    }

    private static void startNewPage() {
        // Finishes the open page and raises the number; the caller must then open the next page,
        // normally with drawPageHeader.
        finishPage();
        pageNumber++;
    }

    private static void drawSubheading(String heading, Context ctx) {
        // Prints the part subheading at the top of the content area only when it changes, then
        // sets cursorY and baselineY 10 points above where content continues. Example: top 76 and
        // a 15 point subheading give 76 + 15 + 20 - 10 = 101; when skipped the cursor is 66.
        int left = pageBounds.left;
        int top = pageBounds.top;

        // Do not print subheading if it already exists in previous sections.
        if (!heading.equals(lastSubheading)) {
            IntPair dimensions = measureText(heading, FontCache.getRegular(ctx), 11, R.color.COLOR_NEWBLUE, Layout.Alignment.ALIGN_NORMAL, pageBounds.width(), ctx);
            drawText(heading, FontCache.getRegular(ctx), 11, R.color.COLOR_NEWBLUE, Layout.Alignment.ALIGN_NORMAL,
                    new Rect(left, top, 0, 0), dimensions, ctx);
            top += dimensions.second + 20;
            lastSubheading = heading;
        }
        top -= 10;
        baselineY = top;
        cursorY = top;
    }

    /**
     * Draws a single genotype entry of the detail grid inside the given cell.
     *
     * @param noteId Number of the note that replaces the text, or -1 to draw the full text
     */
    private static void drawGenotypeEntry(Bundle entry, Rect bounds, int noteId, Context ctx) {
        // Draws one grid cell at the given left and top; measureEntryHeight mirrors the text part
        // of this layout, so both must change together.
        String rs = entry.getString("rs");
        String genotype = entry.getString("genotype");
        String risk = entry.getString("risk");
        // Allele colours and icons compare each allele with the reference allele, while the marker
        // depends on the risk allele.
        String reference = GenomeDatabase.getInstance(ctx).getReferenceAllele(rs);
        int significance = entry.getInt("significance");
        String allele1 = "" + genotype.charAt(0);
        String allele2 = "" + genotype.charAt(1);
        // Significance values 4, 5 and 36 choose the stronger marker colour and 20 the lighter
        // one; other values draw no "!".
        boolean highSignificance = significance == 4 || significance == 5 || significance == 36;
        boolean mediumSignificance = significance == 20;
        int trust = entry.getInt("trust");
        GenotypeOption option = new GenotypeOption(currentCondition, rs, risk, significance);
        short riskCount = option.countRiskAlleles(genotype);
        int conflicts = entry.getInt("conflicts");
        boolean atRisk = option.hasRiskAllele(genotype);
        String marker;
        int markerColor;
        if (highSignificance && atRisk) {
            marker = "!";
            markerColor = R.color.COLOR_NEWBLUE;
        } else if (mediumSignificance && atRisk) {
            marker = "!";
            markerColor = R.color.COLOR_GREENYBLUE;
        } else {
            marker = "";
            markerColor = R.color.COLOR_DARKGREY;
        }
        // An asterisk marks a conflict for a genotype with a risk allele, giving "!*", or "*"
        // alone when there is no "!".
        String fullMarker = conflicts == 1 && riskCount > 0 ? marker + "*" : marker;
        int allele1Icon = !allele1.equals(reference) ? R.drawable.ic_snp_risk : R.drawable.ic_snp_noninformative;
        int allele2Icon = !allele2.equals(reference) ? R.drawable.ic_snp_alt : R.drawable.ic_snp_noninformative_2;
        String infoText = InheritanceInfo.getInfoText(ctx, currentCategory, currentSubtitle, genotype, option);
        if (currentCategory.equals(ctx.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
            infoText = infoText + "\n\n"
                    + InheritanceInfo.getInfoText(ctx, ctx.getResources().getString(R.string.TXT_INHERITED_NAME), currentSubtitle, genotype, option);
        }
        if (conflicts == 1 && riskCount > 0) {
            infoText = infoText + " " + ctx.getResources().getString(R.string.TXT_CONFLICTS_LIST_2);
        }
        // A note id moves the full text into notes and leaves a pointer; noteCounter rises by one
        // so the caller's next id stays unique.
        if (noteId != -1) {
            // The full text goes to the notes drawn at the end of the section.
            Bundle note = new Bundle();
            note.putInt("id", noteId);
            note.putString("text", infoText);
            notes.add(note);
            infoText = ctx.getResources().getString(R.string.TXT_PDFREPORT_NOTE_1) + " " + noteId + " "
                    + ctx.getResources().getString(R.string.TXT_PDFREPORT_NOTE_2);
            noteCounter++;
        }
        StringBuilder related = new StringBuilder();
        List<Bundle> relatedEntries = GenomeDatabase.getInstance(ctx).getRelatedEntries(rs);
        for (int i = 0; i < relatedEntries.size(); i++) {
            related.append(relatedEntries.get(i).getString("name"));
            if (i < relatedEntries.size() - 1) {
                related.append(", ");
            }
        }
        if (relatedEntries.size() > 1) {
            related.append(".");
        }
        int top = bounds.top;
        int left = bounds.left;
        // Allele letters sit in 15 point slots at left + 5 and left + 20 and the marker at left +
        // 35, all in a 25 point band.
        int alleleBottom = top + 25;
        // Alleles and marker.
        Rect allele1Rect = new Rect(left + 20 - 15, top, left + 20, alleleBottom);
        int allele1Color = !allele1.equals(reference) ? R.color.COLOR_NEWBLUE : R.color.COLOR_GREENYBLUE;
        drawText(allele1, FontCache.getRegular(ctx), 13, allele1Color, Layout.Alignment.ALIGN_NORMAL, allele1Rect,
                new IntPair(0, 0), ctx);
        Rect allele2Rect = new Rect(left + 20, top, left + 20 + 15, alleleBottom);
        int allele2Color = !allele2.equals(reference) ? R.color.COLOR_NEWBLUE : R.color.COLOR_GREENYBLUE;
        drawText(allele2, FontCache.getRegular(ctx), 13, allele2Color, Layout.Alignment.ALIGN_NORMAL, allele2Rect,
                new IntPair(0, 0), ctx);
        if (!fullMarker.equals("")) {
            Rect markerRect = new Rect(left + 20 + 15, top, left + 20 + 30, alleleBottom);
            drawText(fullMarker, FontCache.getRegular(ctx), 13, markerColor, Layout.Alignment.ALIGN_NORMAL, markerRect,
                    new IntPair(0, 0), ctx);
        }
        // Allele icons and trust icon.
        int iconTop = top + 35;
        // Allele icons are 20 points wide starting 35 below the top; the trust icon, 48 wide,
        // starts 125 below the top.
        int iconBottom = iconTop + 80;
        drawImage(allele1Icon, new Rect(left, iconTop, left + 20, iconBottom), ctx);
        drawImage(allele2Icon, new Rect(left + 20, iconTop, left + 40, iconBottom), ctx);
        int trustTop = iconTop + 90;
        Rect trustRect = new Rect(left, trustTop, left + 48, trustTop + 30);
        drawImage(CategoryHelper.getTrustIcon(trust), trustRect, ctx);
        // Variant id, text and related entries.
        int columnRight = left + (int) ((double) (pageBounds.width() - 10) / 2.0);
        // The text column runs from left + 50 to left + 265 with a 540 content width, 215 wide,
        // the same width measureEntryHeight uses.
        Rect rsRect = new Rect(left + 40 + 10, top, columnRight, top);
        drawText(rs, FontCache.getRegular(ctx), 13, R.color.COLOR_GREENYBLUE,
                Layout.Alignment.ALIGN_NORMAL, rsRect, new IntPair(0, 0), ctx);
        int textTop = top + 35;
        Rect textRect = new Rect(left + 40 + 10, textTop, columnRight, textTop);
        // The related list starts 20 points below the text's drawn height.
        int relatedTop = textTop + (drawText(infoText, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY,
                Layout.Alignment.ALIGN_NORMAL, textRect, new IntPair(0, 0), ctx).second + 20);
        // The related list has a 15 point icon at left + 60 and text from left + 85 to the column
        // end, 180 wide with a 540 content width.
        if (relatedEntries.size() > 0) {
            drawImage(2131165472, new Rect(left + 40 + 20, relatedTop, left + 40 + 20 + 15, relatedTop + 15), ctx);
            Rect relatedRect = new Rect(left + 40 + 15 + 30, relatedTop, columnRight, relatedTop);
            drawText(related.toString(), FontCache.getRegular(ctx), 11, R.color.COLOR_DARKGREY,
                    Layout.Alignment.ALIGN_NORMAL, relatedRect, new IntPair(0, 0), ctx);
        }
    }

    /**
     * Draws a single variant row of a continued section at the current cursor position.
     */
    private static void drawVariantRow(Bundle row, Context ctx) {
        // Draws one variant row at cursorY: the id, both alleles, then a text column holding the
        // description, the trust text and the related list stacked; the caller advances cursorY
        // afterwards.
        String rs = row.getString("rs");
        String reference = GenomeDatabase.getInstance(ctx).getReferenceAllele(rs);
        String genotype = row.getString("genotype");
        String risk = row.getString("risk");
        int significance = row.getInt("significance");
        String allele1 = "" + genotype.charAt(0);
        String allele2 = "" + genotype.charAt(1);
        int conflicts = row.getInt("conflicts");
        GenotypeOption option = new GenotypeOption(currentCondition, rs, risk, significance);
        short riskCount = option.countRiskAlleles(genotype);
        int trust = row.getInt("trust");
        String trustText = trust >= 0 ? GenomeDatabase.getInstance(ctx).getTrustText(trust)
                : ctx.getResources().getString(R.string.TXT_INFORS_TRUST_0);
        String infoText = InheritanceInfo.getInfoText(ctx, currentCategory, currentSubtitle, genotype, option);
        if (currentCategory.equals(ctx.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
            infoText = infoText + "\n\n"
                    + InheritanceInfo.getInfoText(ctx, ctx.getResources().getString(R.string.TXT_INHERITED_NAME), currentSubtitle, genotype, option);
        }
        String text = conflicts == 1 && riskCount > 0 ? infoText + " " + ctx.getResources().getString(R.string.TXT_CONFLICTS_LIST_2) : infoText;
        StringBuilder related = new StringBuilder();
        List<Bundle> relatedEntries = GenomeDatabase.getInstance(ctx).getRelatedEntries(rs);
        for (int i = 0; i < relatedEntries.size(); i++) {
            related.append(relatedEntries.get(i).getString("name"));
            if (i < relatedEntries.size() - 1) {
                related.append(", ");
            }
        }
        if (relatedEntries.size() > 1) {
            related.append(".");
        }
        // The id column is at least 80 wide, as in measureVariantHeight.
        IntPair rsDim = measureText(rs, FontCache.getRegular(ctx), 11, R.color.COLOR_GREENYBLUE, Layout.Alignment.ALIGN_NORMAL,
                pageBounds.width() - 100, ctx);
        if (rsDim.first < 80) {
            rsDim.first = 80;
        }
        // Example with left 36 and an 80 point id column: id at 76, first allele at 166, second at
        // 191, text from 216 to 576.
        int left = pageBounds.left;
        int top = cursorY;
        Rect rsRect = new Rect(left + 40, top, left + 40 + rsDim.first, top);
        drawText(rs, FontCache.getRegular(ctx), 11, R.color.COLOR_GREENYBLUE,
                Layout.Alignment.ALIGN_NORMAL, rsRect, new IntPair(0, 0), ctx);
        Rect allele1Rect = new Rect(left + 40 + rsDim.first + 10, top, left + 40 + rsDim.first + 10 + 10, top);
        int allele1Color = !allele1.equals(reference) ? R.color.COLOR_NEWBLUE : R.color.COLOR_GREENYBLUE;
        drawText(allele1, FontCache.getRegular(ctx), 11, allele1Color, Layout.Alignment.ALIGN_NORMAL, allele1Rect,
                new IntPair(0, 0), ctx);
        Rect allele2Rect = new Rect(left + 40 + rsDim.first + 15 + 20, top, left + 40 + rsDim.first + 30 + 20, top);
        int allele2Color = !allele2.equals(reference) ? R.color.COLOR_NEWBLUE : R.color.COLOR_GREENYBLUE;
        drawText(allele2, FontCache.getRegular(ctx), 11, allele2Color, Layout.Alignment.ALIGN_NORMAL, allele2Rect,
                new IntPair(0, 0), ctx);
        int textLeft = left + 40 + rsDim.first + 30 + 30;
        Rect textRect = new Rect(textLeft, top, left + pageBounds.width(), top);
        // Trust text sits 5 points below the description and the related list 5 below the trust
        // text.
        int trustTop = top + (drawText(text, FontCache.getRegular(ctx), 11, R.color.COLOR_DARKGREY,
                Layout.Alignment.ALIGN_NORMAL, textRect, new IntPair(0, 0), ctx).second + 5);
        Rect trustRect = new Rect(textLeft, trustTop, left + pageBounds.width(), trustTop);
        int relatedTop = trustTop + (drawText(trustText, FontCache.getSecondary(ctx), 11, R.color.COLOR_DARKGREY,
                Layout.Alignment.ALIGN_NORMAL, trustRect, new IntPair(0, 0), ctx).second + 5);
        // The related list's icon starts at the text column and its text begins 10 points right of
        // that icon.
        if (relatedEntries.size() > 0) {
            drawImage(2131165472, new Rect(textLeft, relatedTop, textLeft + 15, relatedTop + 15), ctx);
            Rect relatedRect = new Rect(left + 40 + rsDim.first + 30 + 40 + 15, relatedTop, left + pageBounds.width(), relatedTop);
            drawText(related.toString(), FontCache.getRegular(ctx), 11, R.color.COLOR_DARKGREY,
                    Layout.Alignment.ALIGN_NORMAL, relatedRect, new IntPair(0, 0), ctx);
        }
    }

    /**
     * Draws the table of contents from the collected entries, continuing on new pages
     * when an entry does not fit.
     */
    private static void drawTableOfContents(Context ctx) {
        // The table is drawn after all content, so it forms the last pages of the document; its
        // pages leave pageNumber unchanged and show no page number of their own.
        drawTocHeader(ctx);
        int left = pageBounds.left;
        int top = pageBounds.top;
        String lastTitle = "";
        for (int i = 0; i < tocEntries.size(); i++) {
            Bundle entry = tocEntries.get(i);
            String title = entry.getString("title");
            // Consecutive entries with the same title share one title line.
            if (!title.equals(lastTitle)) {
                IntPair titleDim = drawText(title, FontCache.getRegular(ctx), 11, R.color.COLOR_GREENYBLUE,
                        Layout.Alignment.ALIGN_CENTER, new Rect(left, top, pageBounds.right, 0), new IntPair(0, 0), ctx);
                // -1 means the item does not fit below top: the page is finished, a new contents
                // page is opened and the item drawn at its top. An item taller than a page (-2) is
                // not retried.
                if (titleDim.second == -1) {
                    finishPage();
                    drawTocHeader(ctx);
                    left = pageBounds.left;
                    top = pageBounds.top;
                    titleDim = drawText(title, FontCache.getRegular(ctx), 11, R.color.COLOR_GREENYBLUE,
                            Layout.Alignment.ALIGN_CENTER, new Rect(left, top, pageBounds.right, 0), new IntPair(0, 0), ctx);
                }
                top += titleDim.second + 10;
                lastTitle = title;
            }
            String condition = entry.getString("condition");
            // The condition name sits between left + 20 and 40 points short of the right edge; its
            // page number goes into the last 30 points.
            IntPair conditionDim = drawText(condition, FontCache.getRegular(ctx), 11, R.color.COLOR_DARKGREY,
                    Layout.Alignment.ALIGN_CENTER, new Rect(left + 20, top, pageBounds.right - 10 - 30, 0), new IntPair(0, 0), ctx);
            if (conditionDim.second == -1) {
                finishPage();
                drawTocHeader(ctx);
                left = pageBounds.left;
                top = pageBounds.top;
                conditionDim = drawText(condition, FontCache.getRegular(ctx), 11, R.color.COLOR_DARKGREY,
                        Layout.Alignment.ALIGN_CENTER, new Rect(left + 20, top, pageBounds.right - 10 - 30, 0), new IntPair(0, 0), ctx);
            }
            drawText(String.valueOf(entry.getInt("page")), FontCache.getRegular(ctx), 11, R.color.COLOR_DARKGREY,
                    Layout.Alignment.ALIGN_OPPOSITE, new Rect(pageBounds.right - 30, top, pageBounds.right, 0), new IntPair(0, 0), ctx);
            // Moves down by the condition's height plus 10.
            top += conditionDim.second + 10;
        }
        // Finishes the last contents page.
        finishPage();
    }

    /**
     * Starts a table of contents page with its header and title, then limits the page
     * bounds to the space left.
     */
    private static void drawTocHeader(Context ctx) {
        // Draws the same header row as drawPageHeader but with no page number, footer or
        // watermark, plus the centred contents title 40 points below the area top; it does not
        // reset the default style.
        pageBounds.set(36, 36, 576, 756);
        beginPage(ctx);
        int left = pageBounds.left;
        int top = pageBounds.top;
        drawImage(R.drawable.ic_logo_original, new Rect(left, top, left + 20, 0), ctx);
        int accX = left + 30;
        accX += drawText("Genomapp", FontCache.getBold(ctx), 18, R.color.COLOR_GREENYBLUE, Layout.Alignment.ALIGN_NORMAL,
                new Rect(accX, top, pageBounds.right, 0), new IntPair(0, 0), ctx).first + 10;
        String version = "";
        try {
            version = "v " + ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName + " Android";
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        IntPair versionDim = measureText(version, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                pageBounds.right - accX, ctx);
        drawText(version, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                new Rect(accX, pageBounds.top + 20 - versionDim.second + 2, 0, 0), versionDim, ctx);
        accX += versionDim.first + 10;
        String date = DateUtils.formatLongDate(ctx, new Date());
        IntPair dateDim = measureText(date, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                pageBounds.right - accX, ctx);
        drawText(date, FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY, Layout.Alignment.ALIGN_NORMAL,
                new Rect(accX, pageBounds.top + 20 - dateDim.second + 2, 0, 0), dateDim, ctx);
        accX += dateDim.first + 10;
        drawText(FileRegistry.getAlias(ctx, FileRegistry.getCurrentFile(ctx)), FontCache.getRegular(ctx), 13, R.color.COLOR_DARKGREY,
                Layout.Alignment.ALIGN_NORMAL, new Rect(accX, pageBounds.top + 20 - dateDim.second + 2, pageBounds.right, 0),
                new IntPair(0, 0), ctx);
        IntPair titleDim = drawText(ctx.getResources().getString(R.string.TXT_PDFREPORT_TOC),
                FontCache.getRegular(ctx), 18, R.color.COLOR_DARKGREY,
                Layout.Alignment.ALIGN_CENTER, new Rect(pageBounds.left, pageBounds.top + 20 + 20, pageBounds.right, 0),
                new IntPair(0, 0), ctx);
        // Example: a 24 point title gives content from 120 to 652.
        pageBounds.set(36, titleDim.second + 96, 576, 676 - titleDim.second);
    }

    /**
     * Decodes a drawable resource, subsampled by a power of two according to the
     * target width and a maximum height of 720.
     */
    private static Bitmap decodeScaledBitmap(int resId, int maxWidth, Context ctx) {
        // The first pass reads only the size, without decoding pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(ctx.getResources(), resId, bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        Log.e("GENOMAPP", "EL TAMA\u00d1O ORIGINAL DEL BITMAP ES (" + width + "," + height + ")");
        int sampleSize = 1;
        // Halves while either side is at or above its limit, then backs off one step. Example: a
        // 400 by 400 resource and width 20 halve down to 12 with sample size 32; using 16 instead
        // decodes about 25 by 25, which drawImage then scales to 20.
        while (width >= maxWidth || height >= 720) {
            width /= 2;
            height /= 2;
            sampleSize *= 2;
        }
        int inSampleSize = sampleSize != 1 ? sampleSize / 2 : sampleSize;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeResource(ctx.getResources(), resId, options);
    }

    public static void deletePrivateFile() {
        // Removes the private copy saved by savePdfPrivate; privateFilePath must already be set.
        FileUtils.deleteRecursively(new File(privateFilePath));
    }

    private static void addBloodGroupSections(Context ctx, String username) {
        // BLOOD GROUP (Human Blood Groups)
        List<Bundle> groups = new ArrayList<Bundle>();
        // Blood groups are drawn only when the product is unlocked and its pathogenic content is
        // not locked for this user; groups 601, 602 and 604 form one part.
        boolean unlockHuman = ProductManager.isUnlocked(ctx, "com.garlelia.genomapp.blood");
        boolean lockHuman = AppPreferences.getPathogenicLocked(ctx, username, ctx.getResources().getString(R.string.TXT_BLOODGROUP_NAME));
        if (unlockHuman && !lockHuman) {
            Bundle pathogenic = new Bundle();
            pathogenic.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_PATHOGENIC));
            pathogenic.putString("groupId", "601");
            groups.add(pathogenic);
            Bundle benign = new Bundle();
            benign.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
            benign.putString("groupId", "602");
            groups.add(benign);
            Bundle riskFactor = new Bundle();
            riskFactor.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_RISK_FACTOR));
            riskFactor.putString("groupId", "604");
            groups.add(riskFactor);
            renderGroups(ctx, groups, R.string.TXT_BLOODGROUP_NAME, R.string.TXT_HOME_BLOODGROUP_TITLE);
        }
    }

    /**
     * Builds the report: the cover page, one part per unlocked product and the
     * table of contents. The document stays in memory until it is saved.
     *
     * @param ctx Current context
     */
    public static void buildReport(Context ctx) {

        // initDocument must have run; this method leaves the document open and unsaved for
        // savePdfPrivate or savePdfExternal.
        String username = AppPreferences.getUsername(ctx);


        // Render cover page.
        if (progressListener != null) {
            progressListener.onProgress(ctx.getResources().getString(R.string.TXT_PDFREPORT_PROGRESS_2));
        }

        drawCoverPage(ctx);

        // Parts appear in this order, each starting on its own page and only when its product is
        // unlocked and the database returns summaries.
        addDiseaseSections(ctx, username);

        addInheritanceSections(ctx, username);

        addDrugSections(ctx);

        addTraitsSection(ctx);

        addFindingSections(ctx, username);

        addBloodGroupSections(ctx, username);
        /*
         * Build the TOC by iterating through all chapters.
         */
        if (progressListener != null) {
            progressListener.onProgress(ctx.getResources().getString(R.string.TXT_PDFREPORT_PROGRESS_5));
        }

        // Drawn last so every entry already holds its page number.
        drawTableOfContents(ctx);

        // These two updates are sent one right after the other.
        if (progressListener != null) {
            progressListener.onProgress(ctx.getResources().getString(R.string.TXT_PDFREPORT_PROGRESS_6));
        }

        if (progressListener != null) {
            progressListener.onProgress(ctx.getResources().getString(R.string.TXT_PDFREPORT_PROGRESS_7));
        }
    }

    private static void addDiseaseSections(Context ctx, String username) {
        List<Bundle> groups = new ArrayList<>();
        // DISEASES
        boolean unlockDiseases = ProductManager.isUnlocked(ctx, "com.garlelia.genomapp.diseases");

        // The protective group forms its own part whenever the product is unlocked; the
        // pathogenic, likely pathogenic and risk factor groups follow as a second part only when
        // not locked for this user.
        if (unlockDiseases) {
            Bundle protective = new Bundle();
            protective.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_PROTECTIVE));
            protective.putString("groupId", "4");
            groups.add(protective);
            renderGroups(ctx, groups, R.string.TXT_DISEASES_NAME, R.string.TXT_HOME_DISEASES_TITLE);
        }
        boolean lockPathogenicDiseases = AppPreferences.getPathogenicLocked(ctx, username, ctx.getResources().getString(R.string.TXT_DISEASES_NAME));

        if (unlockDiseases && !lockPathogenicDiseases) {
            // The list is reused, so it is emptied before the second part.
            groups.clear();
            Bundle pathogenic = new Bundle();
            pathogenic.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_PATHOGENIC));
            pathogenic.putString("groupId", "1");
            groups.add(pathogenic);
            Bundle likelyPathogenic = new Bundle();
            likelyPathogenic.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_LIKELY_PATHOGENIC));
            likelyPathogenic.putString("groupId", "2");
            groups.add(likelyPathogenic);
            Bundle riskFactor = new Bundle();
            riskFactor.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_RISK_FACTOR));
            riskFactor.putString("groupId", "5");
            groups.add(riskFactor);
            renderGroups(ctx, groups, R.string.TXT_DISEASES_NAME, R.string.TXT_HOME_DISEASES_TITLE);
        }
    }

    private static void addDrugSections(Context ctx) {
        List<Bundle> groups = new ArrayList<>();
        // DRUGS
        if (ProductManager.isUnlocked(ctx, "com.garlelia.genomapp.pharmacological")) {
            // Group 501 also triggers the drug specific skip test in shouldSkipEntry.
            Bundle observations = new Bundle();
            observations.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_PHARMACOLOGICAL_RESPONSE));
            observations.putString("groupId", "501");
            groups.add(observations);
            renderGroups(ctx, groups, R.string.TXT_DRUGS_NAME, R.string.TXT_HOME_DRUGS_TITLE);
        }
    }

    private static void addTraitsSection(Context ctx) {
        // Traits
        List<Bundle> groups = new ArrayList<Bundle>();
        // A single part with group 401.
        if (ProductManager.isUnlocked(ctx, "com.garlelia.genomapp.traits")) {
            Bundle trait = new Bundle();
            trait.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_TRAIT));
            trait.putString("groupId", "401");
            groups.add(trait);
            renderGroups(ctx, groups, R.string.TXT_TRAITS_NAME, R.string.TXT_HOME_TRAITS_TITLE);
        }
    }

    private static void addFindingSections(Context ctx, String username) {
        // FINDINGS
        List<Bundle> groups = new ArrayList<>();
        boolean unlockFindings = ProductManager.isUnlocked(ctx, "com.garlelia.genomapp.finding");
        // Same two-part pattern as diseases: group 103 first, then 101, 102 and 104 only when not
        // locked.
        if (unlockFindings) {
            Bundle benign = new Bundle();
            benign.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN));
            benign.putString("groupId", "103");
            groups.add(benign);
            renderGroups(ctx, groups, R.string.TXT_FINDINGS_NAME, R.string.TXT_HOME_FINDINGS_TITLE);
        }
        boolean lockPathogenicFindings = AppPreferences.getPathogenicLocked(ctx, username, ctx.getResources().getString(R.string.TXT_FINDINGS_NAME));

        if (unlockFindings && !lockPathogenicFindings) {
            groups.clear();
            Bundle pathogenic = new Bundle();
            pathogenic.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_PATHOGENIC));
            pathogenic.putString("groupId", "101");
            groups.add(pathogenic);
            Bundle likelyPathogenic = new Bundle();
            likelyPathogenic.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_LIKELY_PATHOGENIC));
            likelyPathogenic.putString("groupId", "102");
            groups.add(likelyPathogenic);
            Bundle riskFactor = new Bundle();
            riskFactor.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_RISK_FACTOR));
            riskFactor.putString("groupId", "104");
            groups.add(riskFactor);
            renderGroups(ctx, groups, R.string.TXT_FINDINGS_NAME, R.string.TXT_HOME_FINDINGS_TITLE);
        }
    }

    /**
     * Draws one report part: a new page with the part's subheading, followed by every
     * condition of the given groups that is not skipped.
     */

    private static void renderGroups(Context ctx, List<Bundle> groups, int CategoryName, int subTitle) {
        // Summaries of all groups are concatenated in list order, so conditions appear group by
        // group.
        List<Bundle> data = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            String groupId = groups.get(i).getString("groupId");
            data.addAll(GenomeDatabase.getInstance(ctx).getTraitSummaries(groupId));
        }

        // A part with no summaries draws no page; otherwise a header page with the part's
        // subheading is opened, even if every condition is then skipped.
        if (data.size() > 0) {
            currentCategory = ctx.getResources().getString(CategoryName);
            drawPageHeader(ctx);
            drawSubheading(ctx.getResources().getString(subTitle), ctx);
        }

        for (Bundle row : data) {
            String currentGroup = row.getString("group");
            String groupName_ = "";
            // Finds the display name for the row's group; an id not in the list leaves it empty.
            for (int i = 0; i < groups.size(); i++) {
                String groupId = groups.get(i).getString("groupId");
                if (groupId.equals(currentGroup)) {
                    groupName_ = groups.get(i).getString("groupName");
                    break;
                }
            }
            if (!shouldSkipEntry(row, currentGroup, groupName_, ctx)) {
                // Maps the row name to the condition, the part name to the category, the home
                // title to the title and the group name to the subtitle, so headings read "title -
                // group name".
                startContinuedSection(row.getString("name"), ctx.getResources().getString(CategoryName),
                        ctx.getResources().getString(subTitle), groupName_, currentGroup, ctx);
            }
        }

        // Finishes the part's last page and raises the number, so the next part opens on a fresh
        // page.
        if (data.size() > 0) {
            startNewPage();
        }
    }

    private static void addInheritanceSections(Context ctx, String username) {
        // INHERITED
        List<Bundle> groups = new ArrayList<>();
        boolean unlockInherited = ProductManager.isUnlocked(ctx, "com.garlelia.genomapp.mendelian_inherited");
        // Groups 206 to 211 form the first part; 201 to 205 follow only when pathogenic content is
        // not locked. Several ids share a display name, so their conditions come under one heading
        // when they appear in sequence.
        if (unlockInherited) {
            Bundle dominant = new Bundle();
            dominant.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_DOMINANT));
            dominant.putString("groupId", "206");
            groups.add(dominant);
            Bundle recessive = new Bundle();
            recessive.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
            recessive.putString("groupId", "207");
            groups.add(recessive);
            Bundle xlinked = new Bundle();
            xlinked.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_XLINKED));
            xlinked.putString("groupId", "208");
            groups.add(xlinked);
            Bundle dominantCarrier = new Bundle();
            dominantCarrier.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_DOMINANT));
            dominantCarrier.putString("groupId", "209");
            groups.add(dominantCarrier);
            Bundle recessiveCarrier = new Bundle();
            recessiveCarrier.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
            recessiveCarrier.putString("groupId", "210");
            groups.add(recessiveCarrier);
            Bundle xlinkedCarrier = new Bundle();
            xlinkedCarrier.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_XLINKED));
            xlinkedCarrier.putString("groupId", "211");
            groups.add(xlinkedCarrier);
            renderGroups(ctx, groups, R.string.TXT_MENDELIAN_NAME, R.string.TXT_HOME_INHERITED_TITLE);
        }
        boolean lockPathogenicInherited = AppPreferences.getPathogenicLocked(ctx, username, ctx.getResources().getString(R.string.TXT_MENDELIAN_NAME));

        if (unlockInherited && !lockPathogenicInherited) {
            groups.clear();
            Bundle dominant = new Bundle();
            dominant.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_DOMINANT));
            dominant.putString("groupId", "201");
            groups.add(dominant);
            Bundle recessive = new Bundle();
            recessive.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
            recessive.putString("groupId", "202");
            groups.add(recessive);
            Bundle recessive2p = new Bundle();
            recessive2p.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
            recessive2p.putString("groupId", "203");
            groups.add(recessive2p);
            Bundle recessivehet = new Bundle();
            recessivehet.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_RECESSIVE));
            recessivehet.putString("groupId", "204");
            groups.add(recessivehet);
            Bundle xlinked = new Bundle();
            xlinked.putString("groupName", ctx.getResources().getString(R.string.TXT_GROUP_XLINKED));
            xlinked.putString("groupId", "205");
            groups.add(xlinked);
            renderGroups(ctx, groups, R.string.TXT_MENDELIAN_NAME, R.string.TXT_HOME_INHERITED_TITLE);
        }
    }
}
