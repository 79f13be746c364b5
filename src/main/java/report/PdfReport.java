/*
 * Renders every page of the PDF report onto the shared document in DocumentHolder, with PdfDrawer
 * doing all measuring and drawing. Each page is opened by beginPage, which stores it in the static
 * page field and passes it to PdfDrawer, and is closed by finishPage. drawCover and drawFindings
 * close their own pages. drawSummaryPage leaves its page open so other classes can draw section
 * and condition content on it. PdfDrawer.bounds is shared mutable state: each page routine resets
 * it and then narrows it to the area left after the header and footer. pageNumber counts content
 * pages and advances only in nextPage, and entries gathers the table-of-contents rows that
 * drawFindings lays out.
 */
package report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Layout;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DateFormatUtils;
import com.garlelia.genomapp.auxiliary.IntPair;

import app.category.CategoryTextsProvider;
import app.font.AppFonts;
import app.main.AppPreferences;
import app.main.BackupFileRegistry;

import java.util.Date;
import java.util.List;

public class PdfReport {
    /**
     * Table-of-contents rows, each a Bundle with "title", "condition" and "page" keys, read in
     * list order by drawFindings.
     */
    static List<Bundle> entries;
    /**
     * Heading last drawn by drawSectionTitle; a call with the same title draws no heading, so
     * consecutive sections share one.
     */
    static String lastTitle = "";
    /**
     * Page specification passed to startPage for every page this class opens.
     */
    static PdfDocument.PageInfo pageInfo;
    /**
     * The page currently open; beginPage replaces it and finishPage closes it.
     */
    static PdfDocument.Page page;
    /**
     * Starts at 1, is printed in the summary header and is copied into each recorded
     * table-of-contents row; only nextPage increments it.
     */
    static int pageNumber = 1;

    /*================================================================================
    Draw Cover Page
    ================================================================================*/
    public static void drawCover(Context context) {
        // Bounds are reset here because earlier page routines leave them narrowed; this inset is
        // 36 on the left and top, and the right and bottom edges are 576 and 756.
        PdfDrawer.bounds.set(36,36,576,756);
        // Default text style for drawText calls below that pass null or -1 instead of a font,
        // size, colour or alignment.
        PdfDrawer.setTextStyle(AppFonts.getCircularBook(context),18, R.color.primary3, Layout.Alignment.ALIGN_NORMAL);

        beginPage(context);

        int left = PdfDrawer.bounds.left;
        int right = PdfDrawer.bounds.right;
        int top = PdfDrawer.bounds.top;
        int bottom = PdfDrawer.bounds.bottom;
        IntPair bm;

        // App icon
        bm = PdfDrawer.drawImage(R.drawable.launch_ico_1024,new Rect(left, top,
                left+(int)(PdfDrawer.bounds.width()*0.2), 0),context);

        // Title
        PdfDrawer.drawText("Genomapp",AppFonts.getCircularBold(context), 38,R.color.primary1,
                Layout.Alignment.ALIGN_NORMAL,new Rect(left+(int)(PdfDrawer.bounds.width()*0.2)+10, top - 10, right,0),
                new IntPair(0,0),context);

        // Date
        PdfDrawer.drawText(context.getResources().getString(R.string.TXT_PDFREPORT_COVER_DATE)+" "+ DateFormatUtils.formatLocalizedDate(context,new Date()),null, -1,
                -1,null, new Rect(left+(int)(PdfDrawer.bounds.width()*0.2)+10, top + bm.second - 20, right,0),
                new IntPair(0,0),context);

        //APK version
        String pkgWorkouts="";
        // If the package lookup fails, pkgWorkouts stays empty, so an empty version line is drawn
        // and the cover is still finished.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            pkgWorkouts = context.getResources().getString(R.string.TXT_PDFREPORT_COVER_VERSION)+" "+packageInfo.versionName+" Android";
        } catch (PackageManager.NameNotFoundException e) {}
        // The date, version and file lines sit 20, 40 and 60 above the icon's lower edge, stacking
        // upward in the column that starts at x 154. With an icon height of 108 they land at y
        // 124, 104 and 84.
        PdfDrawer.drawText(pkgWorkouts,null,-1,-1,null,new Rect(left+(int)(PdfDrawer.bounds.width()*0.2)+10,top +bm.second-40,right,0),
                new IntPair(0,0),context);

        // Filename
        String alias= BackupFileRegistry.getAlias(context,BackupFileRegistry.getCurrentFile(context));
        // Shows the alias of the backup file currently selected in BackupFileRegistry.
        PdfDrawer.drawText(context.getResources().getString(R.string.TXT_PDFREPORT_COVER_LASTFILE)+" "+alias,null,-1,-1,null,
                new Rect(left+(int)(PdfDrawer.bounds.width()*0.2)+10,top +bm.second-60,right,0),new IntPair(0,0),context);

        // Disclaimer
        String description = context.getResources().getString(R.string.TXT_PDFREPORT_COVER_DISCLAIMER)+"\n"+
                context.getResources().getString(R.string.TXT_PDFREPORT_DESCRIPTION_INCLUDES_2);
        // The disclaimer is measured at full width before it is drawn, so its height can anchor it
        // to the bottom: with a height of 100 it starts at 756 - 100 - 20 = 636.
        bm = PdfDrawer.measureText(description, AppFonts.getCircularBook(context), 13, R.color.primary3, Layout.Alignment.ALIGN_NORMAL,PdfDrawer.bounds.width(),context);
        // Passing the measured pair makes the text draw at exactly the size that was used to
        // position it.
        PdfDrawer.drawText(description,AppFonts.getCircularBook(context), 13,R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,new Rect(left,bottom - bm.second - 20,0,0),bm,context);

        // Divider lines
        PdfDrawer.drawLine(new Point(left,bottom - bm.second - 60),new Point(right,bottom - bm.second - 60),R.color.primary3,context);
        // The three dividers sit 60, 100 and 140 above the disclaimer's bottom-anchored position,
        // 40 apart. With a disclaimer height of 100 they are at y 596, 556 and 516.
        PdfDrawer.drawLine(new Point(left,bottom - bm.second - 100),new Point(right,bottom - bm.second - 100),R.color.primary3,context);
        PdfDrawer.drawLine(new Point(left,bottom - bm.second - 140),new Point(right,bottom - bm.second - 140),R.color.primary3,context);

        // The cover is closed without incrementing pageNumber, so the first summary page is
        // numbered 1.
        finishPage();
    }

    /*================================================================================
    Continue to New Page
    ================================================================================*/
    public static void nextPage() {
        // Only closes the page and advances the counter; the next page is opened later by
        // beginPage through drawSummaryPage or startContentPage.
        finishPage();
        pageNumber++;
    }

    /*================================================================================
    Draw Section Title
    ================================================================================*/
    public static void drawSectionTitle(String title, Context context) {
        // Reads the bounds that the preceding drawSummaryPage narrowed, so top is normally 76
        // here.
        int left = PdfDrawer.bounds.left;
        int top = PdfDrawer.bounds.top;

        // Compared with the previous call's title; the initial value is empty, so the first
        // non-empty title is always drawn. A null title throws here.
        if (!title.equals(lastTitle)) {
            IntPair bm = PdfDrawer.measureText(title, AppFonts.getCircularBook(context),
                    11, R.color.primary3, Layout.Alignment.ALIGN_NORMAL, PdfDrawer.bounds.width(), context);
            PdfDrawer.drawText(title, AppFonts.getCircularBook(context), 11, R.color.primary3,
                    Layout.Alignment.ALIGN_NORMAL, new Rect(left, top, 0, 0), bm, context);

            // Moves the cursor below the heading with a 20-unit gap.
            top += (bm.second + 20);

            lastTitle = title;
        }

        // Cursor start position
        top -= 10;
        // The cursor is placed 10 above the computed top whether or not a heading was drawn. With
        // a top of 76 and a heading height of 14 it is 100; with no heading it is 66.
        PdfDrawer.cursorY = top;
        PdfDrawer.sectionTop = top;
    }

    /*================================================================================
    Draw Start Page
    ================================================================================*/
    public static void drawSummaryPage(Context context) {
        // Resets the bounds narrowed by the previous page so the header starts from the full inset
        // area.
        PdfDrawer.bounds.set(36,36,576,756);
        PdfDrawer.setTextStyle(AppFonts.getCircularBook(context),18, R.color.primary3, Layout.Alignment.ALIGN_NORMAL);

        beginPage(context);

        int left = PdfDrawer.bounds.left;
        int top = PdfDrawer.bounds.top;

        /*------- Header --------*/
        PdfDrawer.drawImage(R.drawable.launch_ico_1024,new Rect(left, top,left+20,0),context);
        // Header title after a 20-wide icon and a 10 gap; the first value of the returned pair
        // (its width) moves the header cursor.
        IntPair bm = PdfDrawer.drawText("Genomapp",AppFonts.getCircularBold(context), 18,R.color.primary1,
                Layout.Alignment.ALIGN_NORMAL,new Rect(left+30,top, PdfDrawer.bounds.right,0),
                new IntPair(0,0),context);
        // With a title width of 100, left becomes 36 + 30 + 10 + 100 = 176, where the version text
        // starts.
        left += 30 + 10 + bm.first;

        // APK version
        String pkgWorkouts="";
        // On lookup failure the version stays empty and measures to its own size, so the header
        // still completes.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            pkgWorkouts = "v "+packageInfo.versionName+" Android";
        } catch (PackageManager.NameNotFoundException e) {}
        // Measured against the width remaining to the right edge so that later header items can be
        // placed after it.
        IntPair bm2= PdfDrawer.measureText(pkgWorkouts,AppFonts.getCircularBook(context), 13,R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,PdfDrawer.bounds.right - left,context);
        // The top is chosen so the text's lower edge sits at top + 22: with a height of 15, 36 +
        // 20 - 15 + 2 = 43, which aligns it with the larger title.
        PdfDrawer.drawText(pkgWorkouts,AppFonts.getCircularBook(context), 13,R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,new Rect(left, PdfDrawer.bounds.top + 20 - bm2.second + 2,0,0), bm2, context);
        // Advances past the version with a 10-unit gap; the date and file name follow the same
        // pattern.
        left += 10 + bm2.first;

        //Date
        String date = DateFormatUtils.formatLocalizedDate(context,new Date());
        IntPair bm3= PdfDrawer.measureText(date,AppFonts.getCircularBook(context), 13,R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,PdfDrawer.bounds.right - left,context);
        PdfDrawer.drawText(date,AppFonts.getCircularBook(context), 13,R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,new Rect(left, PdfDrawer.bounds.top + 20 - bm3.second + 2,0,0), bm3, context);
        left += 10 + bm3.first;

        // Filename
        String alias= BackupFileRegistry.getAlias(context,BackupFileRegistry.getCurrentFile(context));
        // The date's height is reused for vertical placement so the file name lines up with the
        // date. The right edge is the bounds edge, and the page number after it is drawn
        // right-aligned in a 30-wide slot beyond that edge.
        PdfDrawer.drawText(alias,AppFonts.getCircularBook(context), 13,R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,new Rect(left, PdfDrawer.bounds.top + 20 - bm3.second + 2, PdfDrawer.bounds.right,0), new IntPair(0,0), context);

        // Page number
        PdfDrawer.drawText(pageNumber+"",AppFonts.getCircularBook(context), 13,R.color.primary3,
                Layout.Alignment.ALIGN_OPPOSITE,new Rect(PdfDrawer.bounds.right, PdfDrawer.bounds.top + 20 - bm3.second + 2, PdfDrawer.bounds.right+30,0), new IntPair(0,0), context);

        /*------- Footer --------*/
        String description = CategoryTextsProvider.getDisclaimerDescription(context, PdfReportDrawer.geneName)+"\n"+
                context.getResources().getString(R.string.TXT_PDFREPORT_DESCRIPTION_INCLUDES_3);

        // The footer is measured first so the divider and the text can be placed upward from the
        // bottom edge. The footer text depends on PdfReportDrawer.geneName, which the caller must
        // set beforehand.
        IntPair bm4 = PdfDrawer.measureText(description,AppFonts.getCircularBook(context), 13,R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,PdfDrawer.bounds.width(),context);

        // The divider sits 10 above the footer text. With a footer height of 60 the text starts at
        // 676 and the line is at 666.
        PdfDrawer.drawLine(new Point(PdfDrawer.bounds.left,PdfDrawer.bounds.bottom - bm4.second - 30),
                new Point(PdfDrawer.bounds.right,PdfDrawer.bounds.bottom - bm4.second - 30),R.color.primary3,context);

        // Drawn with its measured pair so it fits exactly above the bottom bound.
        PdfDrawer.drawText(description,AppFonts.getCircularBook(context), 13,R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,new Rect(PdfDrawer.bounds.left,PdfDrawer.bounds.bottom - bm4.second-20,0,0),bm4,context);

        // Draw demo watermark
        if (AppPreferences.isDemo(context)) {
            // Demo mode only. The watermark is centred on the bounds: with a measured width of
            // 300, x = 36 + (540 - 300) / 2 = 156, and y is centred in the same way.
            IntPair bm5 = PdfDrawer.measureText(context.getResources().getString(R.string.TXT_PDFREPORT_WATERMARK),
                    AppFonts.getCircularBook(context), 50, R.color.grey60alpha, Layout.Alignment.ALIGN_CENTER, PdfDrawer.bounds.width(),context);
            PdfDrawer.drawText(context.getResources().getString(R.string.TXT_PDFREPORT_WATERMARK),
                    AppFonts.getCircularBook(context), 50, R.color.grey60alpha, Layout.Alignment.ALIGN_CENTER,
                    new Rect(PdfDrawer.bounds.left + (int)((PdfDrawer.bounds.width()-bm5.first)/2.0),
                            PdfDrawer.bounds.top + (int)((PdfDrawer.bounds.height()-bm5.second)/2.0),0,0),bm5,context);
        }

        // Narrows the bounds to the content area between the header (top 76) and the footer
        // (bottom 716 minus footer height, e.g. 656). The page is left open for the content drawn
        // after this call.
        PdfDrawer.bounds.set(36,76,576,716-bm4.second);
    }

    /*================================================================================
    Draw Table of Content Pages
    ================================================================================*/
    public static void drawFindings(Context context) {
        // Opens the first table-of-contents page, which sets the bounds below its header and
        // heading.
        startContentPage(context);
        // This local variable shadows the static field, so the grouping here is independent of
        // drawSectionTitle's state.
        String lastTitle = "";
        String title;
        String text;
        Bundle bu;
        IntPair bm;

        int left = PdfDrawer.bounds.left;
        int top = PdfDrawer.bounds.top;

        // For all entries
        for (int i=0; i<entries.size(); i++) {
            // Entries are laid out in the order they were recorded, which follows page order.
            bu = entries.get(i);

            // Title
            title = bu.getString("title");
            // A group title is printed once for each run of consecutive entries with the same
            // title. If the same title appears again after a different one, it is printed again.
            if (!title.equals(lastTitle)) {
                // Drawn across the full width, centred.
                bm = PdfDrawer.drawText(title, AppFonts.getCircularBook(context), 11, R.color.primary1,
                        Layout.Alignment.ALIGN_CENTER, new Rect(left, top, PdfDrawer.bounds.right, 0), new IntPair(0, 0), context);
                // A height of -1 from drawText is handled as "no room". The page is finished, a
                // new content page is opened and the title is redrawn once at the new top; the
                // second result is used as it is.
                if (bm.second == -1) {
                    finishPage();
                    startContentPage(context);
                    left = PdfDrawer.bounds.left;
                    top = PdfDrawer.bounds.top;
                    bm = PdfDrawer.drawText(title, AppFonts.getCircularBook(context), 11, R.color.primary1,
                            Layout.Alignment.ALIGN_CENTER, new Rect(left, top, PdfDrawer.bounds.right, 0), new IntPair(0, 0), context);
                }

                // Moves down by the title height plus a 10-unit gap.
                top += bm.second + 10;
                lastTitle = title;
            }

            // Condition text
            text = bu.getString("condition");
            // Indented 20 from the left. The right edge stops 40 before the bounds edge, leaving
            // the last 30 for the page-number column plus a 10 gap.
            bm = PdfDrawer.drawText(text, AppFonts.getCircularBook(context), 11, R.color.primary3,
                    Layout.Alignment.ALIGN_CENTER, new Rect(left+20, top, PdfDrawer.bounds.right-10-30, 0), new IntPair(0, 0), context);
            // Same overflow handling as for titles: the condition moves to a new page and is
            // redrawn once.
            if (bm.second == -1) {
                finishPage();
                startContentPage(context);
                left = PdfDrawer.bounds.left;
                top = PdfDrawer.bounds.top;
                bm = PdfDrawer.drawText(text, AppFonts.getCircularBook(context), 11, R.color.primary3,
                        Layout.Alignment.ALIGN_CENTER, new Rect(left+20, top, PdfDrawer.bounds.right-10-30, 0), new IntPair(0, 0), context);
            }

            // Page number
            text = String.valueOf(bu.getInt("page"));
            // Right-aligned in the last 30 units, on the same top as the condition text.
            PdfDrawer.drawText(text, AppFonts.getCircularBook(context), 11, R.color.primary3,
                    Layout.Alignment.ALIGN_OPPOSITE, new Rect(PdfDrawer.bounds.right-30, top, PdfDrawer.bounds.right, 0), new IntPair(0, 0), context);

            // Advances by the condition's height, so a multi-line condition pushes the next row
            // down.
            top += bm.second + 10;
        }

        // Closes the last table-of-contents page. When entries is empty, this is the single page
        // holding only the header and heading.
        finishPage();
    }

    /*================================================================================
    Draw Header and TOC Title
    ================================================================================*/
    private static void startContentPage(Context context) {
        // Reset to the full inset area before the header is drawn, because the previous page left
        // the bounds narrowed.
        PdfDrawer.bounds.set(36,36,576,756);
        beginPage(context);
        int begTop;

        /*------- Header --------*/
        int left = PdfDrawer.bounds.left;
        int top = PdfDrawer.bounds.top;

        PdfDrawer.drawImage(R.drawable.launch_ico_1024,new Rect(left, top,left+20,0),context);
        // Same header layout as drawSummaryPage, but without the page number.
        IntPair bm = PdfDrawer.drawText("Genomapp",AppFonts.getCircularBold(context), 18,R.color.primary1,
                Layout.Alignment.ALIGN_NORMAL,new Rect(left+30,top, PdfDrawer.bounds.right,0),
                new IntPair(0,0),context);
        // Header cursor moves past the title width plus a 10 gap.
        left += 30 + 10 + bm.first;

        // APK version
        String pkgWorkouts="";
        // A failed lookup leaves an empty version string.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            pkgWorkouts = "v "+packageInfo.versionName+" Android";
        } catch (PackageManager.NameNotFoundException e) {}
        // Measured against the remaining width so the date can follow it.
        IntPair bm2= PdfDrawer.measureText(pkgWorkouts,AppFonts.getCircularBook(context), 13,R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,PdfDrawer.bounds.right - left,context);
        PdfDrawer.drawText(pkgWorkouts,AppFonts.getCircularBook(context), 13,R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,new Rect(left, PdfDrawer.bounds.top + 20 - bm2.second + 2,0,0), bm2, context);
        left += 10 + bm2.first;

        //Date
        String date = DateFormatUtils.formatLocalizedDate(context,new Date());
        // The date is placed after the version with a 10-unit gap.
        IntPair bm3= PdfDrawer.measureText(date,AppFonts.getCircularBook(context), 13,R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,PdfDrawer.bounds.right - left,context);
        PdfDrawer.drawText(date,AppFonts.getCircularBook(context), 13,R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,new Rect(left, PdfDrawer.bounds.top + 20 - bm3.second + 2,0,0), bm3, context);
        left += 10 + bm3.first;

        // Filename
        String alias= BackupFileRegistry.getAlias(context,BackupFileRegistry.getCurrentFile(context));
        // Uses the date's height so the file name aligns with it vertically.
        PdfDrawer.drawText(alias,AppFonts.getCircularBook(context), 13,R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,new Rect(left, PdfDrawer.bounds.top + 20 - bm3.second + 2, PdfDrawer.bounds.right,0), new IntPair(0,0), context);

        /*------- TOC --------*/
        bm = PdfDrawer.drawText(context.getResources().getString(R.string.TXT_PDFREPORT_TOC),AppFonts.getCircularBook(context), 18,R.color.primary3,
                Layout.Alignment.ALIGN_CENTER,new Rect(PdfDrawer.bounds.left,PdfDrawer.bounds.top + 40, PdfDrawer.bounds.right,0),
                new IntPair(0,0),context);
        // The heading is drawn at y 76. Content starts 20 below its bottom edge: with a heading
        // height of 24, begTop = 120.
        begTop = 96 + bm.second;
        // The bottom edge shrinks by the heading height as well, e.g. 676 - 24 = 652.
        PdfDrawer.bounds.set(36,begTop,576,676-bm.second);
    }

    // Finish current page
    public static void finishPage() {
        // Closes the page stored by the last beginPage, so calls must alternate with beginPage.
        DocumentHolder.document.finishPage(page);
    }

    // Start new page
    public static void beginPage(Context context) {
        // Start a page
        page = DocumentHolder.document.startPage(pageInfo);
        // PdfDrawer draws onto this page until the next beginPage call.
        PdfDrawer.setPage(context,page);
    }
}
