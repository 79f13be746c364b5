/*
 * Lays out one condition's part of a PDF report: the title, the condition name, summary text,
 * age-of-onset icons, an inheritance-group description, prevalence, a two-column grid of genotype
 * result boxes and numbered notes. Callers set the static fields first and then call drawPage for
 * the detail page or drawHeaderSections for the list-style section. drawPage passes a local y from
 * one helper to the next through return values. The header path moves the shared PdfDrawer.cursorY
 * and may start pages through PdfReport.nextPage. Grid boxes that do not fit get a note reference
 * instead of their text, and that text is queued in notes for drawNotes to print afterwards.
 */
package report;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Layout;

import app.analytics.GenomappDatabase;
import app.category.SnpCatalog;
import app.category.StateEntry;
import app.font.AppFonts;
import app.main.AppPreferences;
import app.main.ConditionSorter;
import app.main.SignificanceFormatter;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.IntPair;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaAgeOfOnsetBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is static and shared between calls, so the fields below must hold the current
 * condition's values before drawPage or drawHeaderSections runs.
 */
public class PdfReportDrawer {

    /**
     * Joined with subtitle as "title - subtitle" to form the heading, and passed alone to
     * PdfReport.drawSectionTitle after each page change.
     */
    static String title;
    /**
     * Second half of the heading; also passed to SignificanceFormatter.formatResult for every
     * result text.
     */
    static String subtitle;
    /**
     * Key for the database queries and StateEntry objects, and the text drawn by drawCondition and
     * drawConditionEntry.
     */
    static String condition;
    /**
     * Passed to queryTraitGenotypes, and used to choose the description in drawGroupDescription;
     * it must be non-null, because a switch on a null String throws NullPointerException.
     */
    static String groupCode;
    /**
     * Key for getUserText and formatResult. When it equals TXT_MENDELIAN_NAME, each result text
     * also gets the TXT_INHERITED_NAME text appended.
     */
    static String geneName;
    /**
     * Filled by drawGenotypeResult with Bundles ("id", "text") for boxes shown as note references;
     * drawNotes prints and then clears it.
     */
    static List<Bundle> notes;
    /**
     * Next note number. drawGenotypeGrid picks its note ids from it, and drawGenotypeResult adds
     * one for each note it queues.
     */
    static int noteCount;

    /**
     * Last heading printed; drawHeader prints a heading only when it differs from this.
     */
    static String lastTitle = "";

    /**
     * Switches for drawPage's optional sections, by index: 0 summary, 1 age of onset, 2 group
     * description, 3 prevalence, 4 result grid, 5 notes. It must hold at least six entries, or get
     * throws IndexOutOfBoundsException.
     */
    static List<Boolean> sectionEnabled = new ArrayList<Boolean>();



    /**
     * Draws the 13pt heading at (x, y) with no space check and returns y moved past it. For
     * example, a text height of 30 returns y + 50.
     */
    private static int drawTitle(Context context, int x, int y) {

        IntPair s;
        String txt = title + " - " + subtitle;

        s = PdfDrawer.measureText(txt,
                AppFonts.getCircularBook(context),
                13,
                R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,
                PdfDrawer.contentRect.width(),
                context);

        PdfDrawer.drawText(txt,
                AppFonts.getCircularBook(context),
                13,
                R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,
                new Rect(x, y, 0, 0),
                s,
                context);

        // The 20 px gap after the text is part of the returned position, so the next section
        // starts 20 px below the heading.
        y += s.second + 20;

        // After this, lastTitle equals the heading, so a later drawHeader call with the same title
        // and subtitle draws nothing.
        if (!txt.equals(lastTitle)) {
            lastTitle = txt;
        }

        // PdfDrawer.lastY is left 10 px above the returned y, that is, halfway into the gap after
        // the heading.
        PdfDrawer.lastY = y - 10;

        return y;

    }

    /**
     * Prints the 11pt heading at PdfDrawer.cursorY only when it differs from lastTitle, and
     * handles the three results of checkSpace: -1 changes page and draws, -2 changes page without
     * drawing, and any other value draws on the current page.
     */
    private static void drawHeader(Context context, int x) {

        IntPair s;
        String txt = title + " - " + subtitle;
        int r;

        if (!txt.equals(lastTitle)) {

            s = PdfDrawer.measureText(txt,
                    AppFonts.getCircularBook(context),
                    11,
                    R.color.primary3,
                    Layout.Alignment.ALIGN_NORMAL,
                    PdfDrawer.contentRect.width(),
                    context);

            // The measured height is checked at the shared cursor, not at a passed y, because this
            // header path lays out through PdfDrawer.cursorY.
            r = PdfDrawer.checkSpace(PdfDrawer.cursorY, s.second);

            if (r == -1) {
                // no more space, print header on next page and draw text there
                PdfReport.nextPage();

                // The summary page and section title are redrawn on the new page before the
                // heading, so the heading lands at whatever cursorY those calls leave.
                PdfReport.drawSummaryPage(context);
                PdfReport.drawSectionTitle(title, context);


                PdfDrawer.drawText(txt,
                        AppFonts.getCircularBook(context),
                        11,
                        R.color.primary3,
                        Layout.Alignment.ALIGN_NORMAL,
                        new Rect(x, PdfDrawer.cursorY, 0, 0),
                        s,
                        context);

                // Recording the heading here stops it from being repeated for the next entry under
                // the same title and subtitle.
                lastTitle = txt;

                PdfDrawer.cursorY += s.second + 20;




            } else if (r == -2) {
                // start a new page without drawing the header

                PdfReport.nextPage();

                // In this branch the heading is not drawn and lastTitle stays unchanged, so a
                // later call with the same heading still counts it as new.
                PdfReport.drawSummaryPage(context);
                PdfReport.drawSectionTitle(title, context);


            } else {
                // space was provided: print header on current page and draw text

                PdfDrawer.drawText(txt,
                        AppFonts.getCircularBook(context),
                        11,
                        R.color.primary3,
                        Layout.Alignment.ALIGN_NORMAL,
                        new Rect(x, PdfDrawer.cursorY, 0, 0),
                        s,
                        context);

                lastTitle = txt;

                PdfDrawer.cursorY += s.second + 20;


            }
        }
    }

    /**
     * Draws the condition name in 18pt at (x, y) with no space check and returns y plus the text
     * height plus 20.
     */
    private static int drawCondition(Context context, int x, int y) {

        IntPair s;

        String txt = condition;

        s = PdfDrawer.measureText(txt,
                AppFonts.getCircularBook(context),
                18,
                R.color.primary1,
                Layout.Alignment.ALIGN_NORMAL,
                PdfDrawer.contentRect.width(),
                context);

        PdfDrawer.drawText(txt,
                AppFonts.getCircularBook(context),
                18,
                R.color.primary1,
                Layout.Alignment.ALIGN_NORMAL,
                new Rect(x, y, 0, 0),
                s,
                context);

        y += (s.second + 20);

        return y;

    }

    /**
     * Draws the condition name in 14pt bold at PdfDrawer.cursorY. Each time it draws, it also
     * records an index entry in PdfReport.entries with the heading, the condition and the page
     * number. The -2 outcome changes page and records nothing.
     */
    private static void drawConditionEntry(Context context, int x) {

        IntPair s;
        String txt = condition;
        int r;
        Bundle b;

        s = PdfDrawer.measureText(txt,
                AppFonts.getCircularBold(context),
                14,
                R.color.primary1,
                Layout.Alignment.ALIGN_NORMAL,
                PdfDrawer.contentRect.width(),
                context);

        // Space is checked for the text height alone; the 20 px gap added after drawing is not
        // part of the check.
        r = PdfDrawer.checkSpace(PdfDrawer.cursorY, s.second);

        if (r == -1) {
            // no more space, print entry on next page and draw text there

            PdfReport.nextPage();
            PdfReport.drawSummaryPage(context);
            PdfReport.drawSectionTitle(title, context);


            PdfDrawer.drawText(txt,
                    AppFonts.getCircularBold(context),
                    14,
                    R.color.primary1,
                    Layout.Alignment.ALIGN_NORMAL,
                    new Rect(x, PdfDrawer.cursorY, 0, 0),
                    s,
                    context);

            // The entry is built after nextPage, so "page" holds PdfReport.pageNumber as the page
            // change left it, which is the page the name was drawn on.
            b = new Bundle();
            b.putString("title", title + " - " + subtitle);
            b.putString("condition", condition);
            b.putInt("page", PdfReport.pageNumber);
            PdfReport.entries.add(b);

            PdfDrawer.cursorY += s.second + 20;




        } else if (r == -2) {
            // start a new page without drawing the entry

            PdfReport.nextPage();

            // No entry is added in this branch, because the name is not drawn.
            PdfReport.drawSummaryPage(context);
            PdfReport.drawSectionTitle(title, context);


        } else {
            // space was provided: print entry on current page and draw text

            PdfDrawer.drawText(txt,
                    AppFonts.getCircularBold(context),
                    14,
                    R.color.primary1,
                    Layout.Alignment.ALIGN_NORMAL,
                    new Rect(x, PdfDrawer.cursorY, 0, 0),
                    s,
                    context);

            // The same index entry as the page-break branch, recorded for the current page.
            b = new Bundle();
            b.putString("title", title + " - " + subtitle);
            b.putString("condition", condition);
            b.putInt("page", PdfReport.pageNumber);
            PdfReport.entries.add(b);

            PdfDrawer.cursorY += s.second + 20;


        }
    }

    /**
     * Chooses the summary text and draws it in 18pt at (x, y), returning y plus the height plus
     * 20. The user text for (condition, geneName) wins if it is non-empty. Otherwise exactly one
     * genotype gives its formatted result, and zero or several give TXT_DETAIL_SEE_RESULTS. For
     * example, three genotypes and no user text give the see-results string.
     */
    private static int drawSummary(Context context, int x, int y, List<Bundle> g) {

        IntPair s;
        String txt = GenomappDatabase.getInstance(context).getUserText(condition, geneName);

        if (txt.equals("")) {

            // The single-result shortcut applies only when g has exactly one element; an empty
            // list takes the else branch.
            if (g.size() == 1) {
                // single genotype result available: put it into summary

                Bundle b = g.get(0);
                long rs = b.getLong("rs");
                String genotype = b.getString("genotype");
                String effectallele = b.getString("risk");
                int significance = b.getInt("significance");

                // StateEntry combines the condition, rs number, risk allele and significance; the
                // same four inputs feed the result text everywhere in this class.
                StateEntry sentry = new StateEntry(condition, rs, effectallele, significance);

                txt = SignificanceFormatter.formatResult(context, geneName, subtitle, genotype, sentry, false);


            } else {
                txt = context.getResources().getString(R.string.TXT_DETAIL_SEE_RESULTS);
            }

        } else {

            // append the inherited-mode text for Mendelian conditions
            if (geneName.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
                // Only user-written text gets the inherited-mode user text, separated by a blank
                // line; the formatted single result does not.
                String str = GenomappDatabase.getInstance(context).getUserText(condition,context.getResources().getString(R.string.TXT_INHERITED_NAME));
                txt += "\n\n" + str;
            }
        }

        // One catalog hit among the genotypes is enough to append the miscall notice on a new
        // line.
        if (hasMiscallMarkers(context, g)) {
            txt += "\n" + context.getResources().getString(R.string.TXT_DETAIL_MISCALLMARKERS);
        }

        s = PdfDrawer.measureText(txt,
                AppFonts.getCircularBook(context),
                18,
                R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,
                PdfDrawer.contentRect.width(),
                context);

        PdfDrawer.drawText(txt,
                AppFonts.getCircularBook(context),
                18,
                R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,
                new Rect(x, y, 0, 0),
                s,
                context);

        y += (s.second + 20);

        return y;

    }

    /**
     * Builds the same summary text as drawSummary but draws it in 14pt bold, indented 40 px, at
     * PdfDrawer.cursorY, with the three-way page handling of the header path.
     */
    private static void drawSummaryText(Context context, int x, List<Bundle> g) {

        IntPair s;
        String txt = GenomappDatabase.getInstance(context).getUserText(condition, geneName);
        int r;

        if (txt.equals("")) {

            if (g.size() == 1) {
                // single genotype result available: put it into summary

                Bundle b = g.get(0);
                long rs = b.getLong("rs");
                String genotype = b.getString("genotype");
                String effectallele = b.getString("risk");
                int significance = b.getInt("significance");

                StateEntry sentry = new StateEntry(condition, rs, effectallele, significance);

                txt = SignificanceFormatter.formatResult(context, geneName, subtitle, genotype, sentry, false);


            } else {
                txt = context.getResources().getString(R.string.TXT_DETAIL_SEE_RESULTS);
            }

        } else {

            // append the inherited-mode text for Mendelian conditions
            if (geneName.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
                String str = GenomappDatabase.getInstance(context).getUserText(condition,context.getResources().getString(R.string.TXT_INHERITED_NAME));
                txt += "\n\n" + str;
            }
        }

        if (hasMiscallMarkers(context, g)) {
            txt += "\n" + context.getResources().getString(R.string.TXT_DETAIL_MISCALLMARKERS);
        }


        // This is the last fallback: TXT_PDFREPORT_BELOW is used only when the chosen and appended
        // texts together are still empty.
        if (txt.equals("")) {
            txt = context.getResources().getString(R.string.TXT_PDFREPORT_BELOW);
        }

        // The width is reduced by 40 to match the x + 40 indent used when drawing, so the measured
        // height matches the wrapped text.
        s = PdfDrawer.measureText(txt,
                AppFonts.getCircularBold(context),
                14,
                R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,
                PdfDrawer.contentRect.width() - 40,
                context);

        r = PdfDrawer.checkSpace(PdfDrawer.cursorY, s.second);

        if (r == -1) {
            // no more space, print summary on next page and draw text there

            PdfReport.nextPage();
            // Page furniture is redrawn before the indented summary, the same as for the header
            // and condition entry.
            PdfReport.drawSummaryPage(context);
            PdfReport.drawSectionTitle(title, context);


            PdfDrawer.drawText(txt,
                    AppFonts.getCircularBold(context),
                    14,
                    R.color.primary3,
                    Layout.Alignment.ALIGN_NORMAL,
                    new Rect(x + 40, PdfDrawer.cursorY, 0, 0),
                    s,
                    context);

            PdfDrawer.cursorY += s.second + 20;




        } else if (r == -2) {
            // start a new page without drawing the summary

            PdfReport.nextPage();

            // The summary is not drawn in this branch and the cursor is left where the new page
            // setup puts it.
            PdfReport.drawSummaryPage(context);
            PdfReport.drawSectionTitle(title, context);


        } else {
            // space was provided: print summary on current page and draw text

            PdfDrawer.drawText(txt,
                    AppFonts.getCircularBold(context),
                    14,
                    R.color.primary3,
                    Layout.Alignment.ALIGN_NORMAL,
                    new Rect(x + 40, PdfDrawer.cursorY, 0, 0),
                    s,
                    context);

            PdfDrawer.cursorY += s.second + 20;


        }
    }

    /**
     * Draws the prevalence of the first trait row, skipping the values "", "unknown", "undef" and
     * "na", compared ignoring case. An empty trait list draws nothing.
     */
    private static int drawPrevalence(Context context, String conditionquery, int x, int y, List<Bundle> traits) {

        IntPair s;
        String prevalencestr = (traits.size() > 0) ? traits.get(0).getString("prevalence") : "";
        String txt;
        int r;

        if (!prevalencestr.equals("") && !prevalencestr.equalsIgnoreCase("unknown") && !prevalencestr.equalsIgnoreCase("undef") && !prevalencestr.equalsIgnoreCase("na")) {
            txt = context.getResources().getString(R.string.TXT_DETAIL_PREVALENCE) + "\n" + prevalencestr;

            s = PdfDrawer.measureText(txt,
                    AppFonts.getCircularBook(context),
                    18,
                    R.color.primary3,
                    Layout.Alignment.ALIGN_NORMAL,
                    PdfDrawer.contentRect.width(),
                    context);

            // The 20 px trailing gap is part of the requested height, so the text and its gap fit
            // together or move together.
            r = PdfDrawer.checkSpace(y, s.second + 20);

            if (r == -1) {
                // no more space, continue on next page
                PdfReport.pageNumber++;
                // The page number is increased before finishPage and drawSummaryPage are called.
                // Unlike the header path, no section title is drawn on the new page.
                PdfReport.finishPage();
                PdfReport.drawSummaryPage(context);


                // Layout restarts at the top-left of the content area, and lastY is moved along
                // with it.
                x = PdfDrawer.contentRect.left;
                y = PdfDrawer.contentRect.top;
                PdfDrawer.lastY = y;

            }

            // Any checkSpace result other than -1, including -2, draws at the current y.
            PdfDrawer.drawText(txt,
                    AppFonts.getCircularBook(context),
                    18,
                    R.color.primary3,
                    Layout.Alignment.ALIGN_NORMAL,
                    new Rect(x, y, 0, 0),
                    s,
                    context);

            y += s.second + 20;

        }

        return y;
    }

    /**
     * Maps groupCode to one of three title and description pairs (dominant, recessive or X-linked
     * resources). It draws the pair in 18pt and returns the advanced y. For example, "204" selects
     * the recessive pair, and an unlisted code leaves both strings empty so nothing is drawn and y
     * comes back unchanged.
     */
    private static int drawGroupDescription(Context context, String conditionquery, int x, int y) {

        String txt1 = "";
        String txt2 = "";
        switch (groupCode) {
            case "201":
            case "206":
            case "209":
            case "301":
            case "304":
            case "307": {
                txt1 = context.getResources().getString(R.string.TXT_GROUP_DOMINANT_TITLE);
                txt2 = context.getResources().getString(R.string.TXT_GROUP_DOMINANT_DESCR);
                break;
            }
            case "202":
            case "203":
            case "204":
            case "207":
            case "210":
            case "302":
            case "305":
            case "308": {
                txt1 = context.getResources().getString(R.string.TXT_GROUP_RECESSIVE_TITLE);
                txt2 = context.getResources().getString(R.string.TXT_GROUP_RECESSIVE_DESCR);
                break;
            }
            case "205":
            case "208":
            case "211":
            case "303":
            case "306":
            case "309": {
                txt1 = context.getResources().getString(R.string.TXT_GROUP_XLINKED_TITLE);
                txt2 = context.getResources().getString(R.string.TXT_GROUP_XLINKED_DESCR);
                break;
            }
            default:{
                txt1 = "";
                txt2 = "";
                break;
            }
        }

        // Only the description is tested, because every case sets both strings together.
        if (!txt2.equals("")) {

            IntPair s;
            String txt = txt1 + "\n" + txt2;
            int r;

            s = PdfDrawer.measureText(txt,
                    AppFonts.getCircularBook(context),
                    18,
                    R.color.primary3,
                    Layout.Alignment.ALIGN_NORMAL,
                    PdfDrawer.contentRect.width(),
                    context);

            // As in drawPrevalence, the requested height includes the 20 px gap after the text.
            r = PdfDrawer.checkSpace(y, s.second + 20);

            if (r == -1) {
                // no more space, continue on next page
                PdfReport.pageNumber++;
                // The page-break steps match drawPrevalence: bump the page number, finish the
                // page, redraw the summary page, and reset x, y and lastY.
                PdfReport.finishPage();
                PdfReport.drawSummaryPage(context);


                x = PdfDrawer.contentRect.left;
                y = PdfDrawer.contentRect.top;
                PdfDrawer.lastY = y;

            }

            PdfDrawer.drawText(txt,
                    AppFonts.getCircularBook(context),
                    18,
                    R.color.primary3,
                    Layout.Alignment.ALIGN_NORMAL,
                    new Rect(x, y, 0, 0),
                    s,
                    context);

            y += s.second + 20;

        }

        return y;
    }

    /**
     * Draws one icon and label row for each ";"-separated age-of-onset code in the first trait
     * row's "aoo" value, and returns the y after the last row. Only "" and "na" are skipped,
     * compared with exact case, unlike the case-insensitive checks in drawPrevalence. An empty
     * trait list draws nothing.
     */
    private static int drawAgeOfOnset(Context context, int x, int y, List<Bundle> traits) {

        String coscoriok = "";
        if (traits.size() > 0) {
            coscoriok = traits.get(0).getString("aoo");
        } else {
            coscoriok = "";
        }
        String age1 = "";

        if (!coscoriok.equals("") && !coscoriok.equals("na")) {

            // A value such as "a;b" gives two rows, each with its own label and icon looked up
            // from the item.
            String[] age12 = coscoriok.split(";");

            for (String item : age12) {
                age1 = CustomIxleRaAgeOfOnsetBlock.getLabel(item, context);
                int icon = CustomIxleRaAgeOfOnsetBlock.iconResourceFor(item);

                IntPair textS;
                int r;

                // The label wraps in the space to the right of the 60 px icon and its 10 px gap,
                // which runs from x + 70 to the content's right edge.
                textS = PdfDrawer.measureText(age1,
                        AppFonts.getCircularBook(context),
                        18,
                        R.color.primary3,
                        Layout.Alignment.ALIGN_NORMAL,
                        PdfDrawer.contentRect.right - (x + 70),
                        context);

                // A row needs at least 80 px, which is the 60 px icon plus a 20 px gap, even when
                // the label is a single short line.
                int h = Math.max(80, textS.second + 20);
                r = PdfDrawer.checkSpace(y, h);

                if (r == -1) {
                    // no more space, continue on next page
                    PdfReport.pageNumber++;
                    PdfReport.finishPage();
                    PdfReport.drawSummaryPage(context);

                    x = PdfDrawer.contentRect.left;
                    y = PdfDrawer.contentRect.top;
                    PdfDrawer.lastY = y;
                }

                Rect iconrect = new Rect(x, y, x + 60, y + 60);
                PdfDrawer.drawIcon(icon, iconrect, context);

                // The label is measured again because a page break may have reset x, which changes
                // the available width.
                IntPair intPair = PdfDrawer.measureText(age1,
                        AppFonts.getCircularBook(context),
                        18,
                        R.color.primary3,
                        Layout.Alignment.ALIGN_NORMAL,
                        PdfDrawer.contentRect.right - (x + 70),
                        context);

                Rect rect = new Rect(x + 70, y, 0, 0);
                PdfDrawer.drawText(age1,
                        AppFonts.getCircularBook(context),
                        18,
                        R.color.primary3,
                        Layout.Alignment.ALIGN_NORMAL,
                        rect,
                        intPair,
                        context);

                // The row advance is the larger of label height plus 20 and icon bottom plus 20.
                // For example, a 30 px label gives max(y + 50, y + 80), which is y + 80.
                y = y + intPair.second + 20;
                y = Math.max(y, iconrect.bottom + 20);
                x = PdfDrawer.contentRect.left;

            }


        }

        return y;
    }

    /**
     * Lists, one row each, the genotypes where either allele letter equals the risk allele. It
     * moves PdfDrawer.cursorY by the row height plus 5 for each drawn row, and by 40 more after
     * the list.
     */
    private static void drawGenotypeList(Context context, String conditionquery, IntPair s, int x, List<Bundle> g) {

        String genotype;
        String effectallele;
        String a1;
        String a2;
        Bundle b;
        int h;
        int r;


        for (int i = 0; i < g.size(); i++) {
            b = g.get(i);
            genotype = b.getString("genotype");
            effectallele = b.getString("risk");

            // The genotype must have at least two characters, or charAt throws. Each letter is
            // compared as a one-character string with the risk allele. For example, "AG" with risk
            // "G" is listed, while risk "T" skips it.
            a1 = "" + genotype.charAt(0);
            a2 = "" + genotype.charAt(1);

            if (a1.equals(effectallele) || a2.equals(effectallele)) {
                // The height comes from measureGenotypeHeight, because drawGenotypeRow does not
                // move PdfDrawer.cursorY; the caller adds it here.
                h = measureGenotypeHeight(g.get(i), context);

                r = PdfDrawer.checkSpace(PdfDrawer.cursorY, h);

                if (r == -1) {
                    // no more space, print entry on next page and draw entry there

                    PdfReport.nextPage();

                    PdfReport.drawSummaryPage(context);
                    PdfReport.drawSectionTitle(title, context);

                    drawGenotypeRow(g.get(i), context);

                    PdfDrawer.cursorY += h + 5;


                } else if (r == -2) {
                    // start a new page without drawing the entry

                    PdfReport.nextPage();

                    // The row is not drawn in this branch, and the loop goes on to the next
                    // genotype.
                    PdfReport.drawSummaryPage(context);
                    PdfReport.drawSectionTitle(title, context);


                } else {
                    // space was provided: print entry on current page and draw entry

                    drawGenotypeRow(g.get(i), context);

                    PdfDrawer.cursorY += h + 5;


                }

            }

        }

        // This 40 px gap after the list is added even when no row was drawn.
        PdfDrawer.cursorY += 40;

    }

    /**
     * Draws the TXT_DETAIL_GRID_LOWERCASE caption, then the genotypes two per row in side-by-side
     * boxes, and returns y after the grid plus 21. Each column is w1 = (width - 10) / 2 wide, and
     * the right one starts w1 before the content's right edge. For example, a width of 500 gives
     * two 245 px columns with a 10 px gap.
     */
    private static int drawGenotypeGrid(Context context, int x, int y, List<Bundle> g) {

        String txt = context.getResources().getString(R.string.TXT_DETAIL_GRID_LOWERCASE);
        IntPair s;
        int r;
        int i;
        int g1;
        int h;
        int h1;
        int h2;

        s = PdfDrawer.measureText(txt,
                AppFonts.getCircularBook(context),
                18,
                R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,
                PdfDrawer.contentRect.width(),
                context);

        PdfDrawer.drawText(txt,
                AppFonts.getCircularBook(context),
                18,
                R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,
                new Rect(x, y, 0, 0),
                s,
                context);

        y += s.second + 10;

        // two results per row: left column i, right column i + 1
        for (i = 0; i < g.size(); i += 2) {


            // A note number of -1 measures the full result text. Every box is at least 190 px
            // tall, as set by measureResultHeight.
            h1 = measureResultHeight(g.get(i), -1, context);
            h2 = 0;

            g1 = i + 1;

            if (g1 < g.size()) {
                h2 = measureResultHeight(g.get(g1), -1, context);
            } else {
                // one result remaining: leave right column empty
            }

            // Both boxes share the row height of the taller one, so the next row starts below
            // both.
            h = Math.max(h1, h2);

            r = PdfDrawer.checkSpace(y, h);

            if (r == -1) {
                // no more space: draw both boxes at the top of the next page

                PdfReport.pageNumber++;
                PdfReport.finishPage();
                PdfReport.drawSummaryPage(context);

                y = PdfDrawer.contentRect.top;
                PdfDrawer.lastY = y;

                x = PdfDrawer.contentRect.left;
                int w1 = (int)((PdfDrawer.contentRect.width() - 10) / 2.0);
                // drawGenotypeResult reads only the box's left and top, so the fourth Rect
                // argument has no effect on the drawing.
                Rect rect1 = new Rect(x, y, x + w1, h1);
                drawGenotypeResult(g.get(i), rect1, -1, context);

                if (g1 < g.size()) {

                    x = PdfDrawer.contentRect.right - (int)((PdfDrawer.contentRect.width() - 10) / 2.0);
                    int w2 = PdfDrawer.contentRect.right;
                    Rect rect2 = new Rect(x, y, w2, h2);
                    drawGenotypeResult(g.get(g1), rect2, -1, context);
                }

                y += h + 20;

            } else if (r == -2) {
                // recalculate the boxes that do not fit, with a note reference in place of the result text
                int n1 = -1;
                int n2 = -1;
                // Each box is tested on its own; only a box that alone gets -2 is measured again
                // with a note reference in place of its text.
                if (PdfDrawer.checkSpace(y, h1) == -2) {
                    n1 = noteCount;
                    h1 = measureResultHeight(g.get(i), n1, context);
                }
                if (g1 < g.size() && PdfDrawer.checkSpace(y, h2) == -2) {
                    // Note ids are handed out in column order. For example, with noteCount 3 and
                    // both boxes too tall, the left box gets 3 and the right box gets 4. If only
                    // the right box is too tall, it gets 3.
                    n2 = (n1 != -1) ? noteCount + 1 : noteCount;
                    h2 = measureResultHeight(g.get(g1), n2, context);
                }
                h = Math.max(h1, h2);
                // The row height is checked again with the shorter note-reference heights before
                // deciding where to draw.
                r = PdfDrawer.checkSpace(y, h);

                if (r == -1) {
                    // no more space: create new page and print both boxes there

                    PdfReport.pageNumber++;
                    PdfReport.finishPage();
                    PdfReport.drawSummaryPage(context);

                    y = PdfDrawer.contentRect.top;
                    PdfDrawer.lastY = y;


                    x = PdfDrawer.contentRect.left;
                    int w1 = (int)((PdfDrawer.contentRect.width() - 10) / 2.0);
                    Rect rect1 = new Rect(x, y, x + w1, h1);
                    // The notes stay in use on the new page; drawGenotypeResult queues the full
                    // text and raises noteCount once for each box with a note id.
                    drawGenotypeResult(g.get(i), rect1, n1, context);

                    if (g1 < g.size()) {

                        x = PdfDrawer.contentRect.right - (int)((PdfDrawer.contentRect.width() - 10) / 2.0);
                        int w2 = PdfDrawer.contentRect.right;
                        Rect rect2 = new Rect(x, y, w2, h2);
                        drawGenotypeResult(g.get(g1), rect2, n2, context);
                    }

                    y += h + 20;


                } else if (r == -2) {
                    // still no room: skip this row
                    continue;

                } else {
                    // space was provided: print both boxes on current page side by side

                    x = PdfDrawer.contentRect.left;
                    int w1 = (int)((PdfDrawer.contentRect.width() - 10) / 2.0);
                    Rect rect1 = new Rect(x, y, x + w1, h1);
                    drawGenotypeResult(g.get(i), rect1, n1, context);
                    if (g1 < g.size()) {

                        x = PdfDrawer.contentRect.right - (int)((PdfDrawer.contentRect.width() - 10) / 2.0);
                        int w2 = PdfDrawer.contentRect.right;
                        Rect rect2 = new Rect(x, y, w2, h2);
                        drawGenotypeResult(g.get(g1), rect2, n2, context);
                    }

                    y += h + 20;

                }

            } else {
                // space was provided: print both boxes on current page side by side

                x = PdfDrawer.contentRect.left;
                int w1 = (int)((PdfDrawer.contentRect.width() - 10) / 2.0);
                Rect rect1 = new Rect(x, y, x + w1, h1);
                // No box in this branch gets a note, so both show their full text.
                drawGenotypeResult(g.get(i), rect1, -1, context);
                if (g1 < g.size()) {

                    x = PdfDrawer.contentRect.right - (int)((PdfDrawer.contentRect.width() - 10) / 2.0);
                    int w2 = PdfDrawer.contentRect.right;
                    Rect rect2 = new Rect(x, y, w2, h2);
                    drawGenotypeResult(g.get(g1), rect2, -1, context);
                }

                y += h + 20;


            }


        }

        // An extra 21 px is added after the grid, on top of the 20 px gap after its last row.
        y += 21;


        return y;
    }

    /**
     * Prints each queued note as "TXT_PDFREPORT_NOTE id" followed by its text on a new line, in
     * 18pt at the content's left edge, starting a new page on -1. It then clears the list so each
     * note prints once.
     */
    private static void drawNotes(Context context, String conditionquery, int x, int y) {

        Bundle b;
        String txt;
        IntPair u;
        int r;
        Rect rect;

        for (int i = 0; i < notes.size(); i++) {
            b = notes.get(i);
            txt = context.getResources().getString(R.string.TXT_PDFREPORT_NOTE);
            txt = txt + " " + b.getInt("id") + "\n" + b.getString("text");

            u = PdfDrawer.measureText(txt,
                    AppFonts.getCircularBook(context),
                    18,
                    R.color.primary3,
                    Layout.Alignment.ALIGN_NORMAL,
                    PdfDrawer.contentRect.width(), context);

            // Only the text height is checked here, without the 20 px gap that is added after
            // drawing.
            r = PdfDrawer.checkSpace(y, u.second);

            if (r == -1) {
                // no more space, continue on next page
                PdfReport.pageNumber++;
                PdfReport.finishPage();

                PdfReport.drawSummaryPage(context);

                // After a page break the notes go on at the content top; x is not used, since
                // every note starts at contentRect.left.
                y = PdfDrawer.contentRect.top;


            }


            rect = new Rect(PdfDrawer.contentRect.left, y, 0, 0);

            PdfDrawer.drawText(txt,
                    AppFonts.getCircularBook(context),
                    18,
                    R.color.primary1,
                    Layout.Alignment.ALIGN_NORMAL,
                    rect,
                    u,
                    context);


            y += u.second + 20;

        }

        notes.clear();

    }

    /**
     * Draws one full condition page. It loads the genotypes sorted by risk and the trait rows,
     * draws the title and condition name, then each enabled section in turn, and finishes the
     * page. Each helper returns the y the next one starts from.
     */
    public static void drawPage(Context context) {

        IntPair s = new IntPair(0, 0);
        int x = PdfDrawer.contentRect.left;
        int y = PdfDrawer.contentRect.top;


        List<Bundle> genotypes = GenomappDatabase.getInstance(context).queryTraitGenotypes(condition, groupCode);
        // The sort decides the order of the summary's single-result choice and the grid's boxes.
        genotypes = ConditionSorter.sortByRisk(genotypes);
        List<Bundle> traits = GenomappDatabase.getInstance(context).queryTraitInfo(condition);

        y = drawTitle(context, x, y);
        y = drawCondition(context, x, y);


        // Section 0 gets all genotypes; the grid below gets only the ones that carry the risk
        // allele.
        if (sectionEnabled.get(0)) {
            y = drawSummary(context, x, y, genotypes);
        }

        if (sectionEnabled.get(1)) {
            y = drawAgeOfOnset(context, x, y, traits);
        }


        if (sectionEnabled.get(2)) {
            y = drawGroupDescription(context, "", x, y);
        }

        if (sectionEnabled.get(3)) {
            y = drawPrevalence(context, "", x, y, traits);
        }


        if (sectionEnabled.get(4)) {
            List<Bundle> cl = new ArrayList<Bundle>();
            // This is the same allele filter as drawGenotypeList, applied before the grid so that
            // pairs in columns are made from listed genotypes only.
            for (int i = 0; i < genotypes.size(); i++) {
                Bundle b = genotypes.get(i);
                String genotype = b.getString("genotype");
                String effectallele = b.getString("risk");

                String a1 = "" + genotype.charAt(0);
                String a2 = "" + genotype.charAt(1);

                if (a1.equals(effectallele) || a2.equals(effectallele)) {
                    cl.add(b);
                }
            }

            y = drawGenotypeGrid(context, x, y, cl);
        }


        // The notes come after the grid because the grid's drawGenotypeResult calls are what fill
        // the notes list.
        if (sectionEnabled.get(5)) {
            drawNotes(context, "", x, y);
        }


        // The last page is finished here; page breaks inside the helpers finish the earlier pages
        // themselves.
        PdfReport.finishPage();

    }

    /**
     * Writes one condition's section in the list-style part of the report: the heading when it
     * changed, the condition entry (which is also indexed), the indented summary and the
     * risk-allele rows. All of these move PdfDrawer.cursorY, and the page is not finished here.
     */
    public static void drawHeaderSections(Context context) {

        IntPair s = new IntPair(0, 0);
        int x = PdfDrawer.contentRect.left;


        List<Bundle> genotypes = GenomappDatabase.getInstance(context).queryTraitGenotypes(condition, groupCode);
        genotypes = ConditionSorter.sortByRisk(genotypes);



        // The heading comes first so the lastTitle check can skip it for following conditions
        // under the same title and subtitle.
        drawHeader(context, x);

        drawConditionEntry(context, x);

        drawSummaryText(context, x, genotypes);

        drawGenotypeList(context, "", s, x, genotypes);

    }

    /**
     * Returns the height drawGenotypeResult will use for a box. The offsets match its layout: the
     * text starts 35 px down, the gene line follows 20 px below the text, and the minimum is 190.
     * For example, a 60 px text with a 20 px gene line gives 35 + 60 + 30 + 10 = 135, which is
     * raised to 190.
     */
    private static int measureResultHeight(Bundle g, int notenum, Context context) {

        long rsid;
        String genotype;
        String effectallele;
        int significance;
        IntPair s;
        int h;
        int genesheight = 0;


        rsid = g.getLong("rs");
        genotype = g.getString("genotype");
        effectallele = g.getString("risk");
        significance = g.getInt("significance");

        StateEntry stateEntry = new StateEntry(condition, rsid, effectallele, significance);

        // This count of genotype letters matching the entry is used only together with
        // significance code 39 to add the TXT_CONFLICTS_LIST_2 text.
        short sameallele = stateEntry.countMatchingLetters(genotype);


        String txt = SignificanceFormatter.formatResult(context, geneName, subtitle, genotype, stateEntry, false);

        // append the inherited-mode text for Mendelian conditions
        if (geneName.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
            txt += "\n\n" + SignificanceFormatter.formatResult(context, context.getResources().getString(R.string.TXT_INHERITED_NAME), subtitle, genotype, stateEntry, false);
        }

        if (significance == 39 && sameallele > 0) {
            txt += " " + context.getResources().getString(R.string.TXT_CONFLICTS_LIST_2);

        }

        // With a note number, the whole result text is replaced by the short note reference, which
        // is what makes the box shorter.
        if (notenum != -1) {

            txt = context.getResources().getString(R.string.TXT_PDFREPORT_NOTE_1) + " " + notenum + " " + context.getResources().getString(R.string.TXT_PDFREPORT_NOTE_2);
        }


        StringBuilder sb2 = new StringBuilder();
        List<Bundle> involvedgenes;


        involvedgenes = GenomappDatabase.getInstance(context).queryGenesForRs(rsid);
        // Gene names are joined with ", ", and a period is added only when there are two or more.
        // For example, "X, Y." but a lone "X".
        for (int i = 0; i < involvedgenes.size(); i++) {
            sb2.append(involvedgenes.get(i).getString("name"));
            if (i < (involvedgenes.size() - 1)) {
                sb2.append(", ");
            }
        }
        if (involvedgenes.size() > 1) sb2.append(".");






        // This is the text width inside one grid column. For example, a content width of 500 gives
        // (490 / 2) - 40 - 10 = 195.
        int boxwidth = (int) ((PdfDrawer.contentRect.width() - 10) / 2.0) - 40 - 10;

        // boxwidth equals the text width drawn in drawGenotypeResult, which runs from box.left +
        // 50 to box.left + w1, so the measured wrap matches the drawn one.
        s = PdfDrawer.measureText(txt,
                AppFonts.getCircularBook(context),
                13,
                R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,
                boxwidth,
                context);

        if (involvedgenes.size() > 0) {
            // The gene line is measured 35 px narrower, which matches its drawn span from box.left
            // + 85 to box.left + w1.
            IntPair genes = PdfDrawer.measureText(sb2.toString(),
                    AppFonts.getCircularBook(context),
                    11,
                    R.color.primary3,
                    Layout.Alignment.ALIGN_NORMAL,
                    boxwidth - 15 - 20,
                    context);

            genesheight = genes.second + 10;
        }

        // In the sum, 35 is the text offset and genesheight includes the 20 px gap above the gene
        // line once the final 10 is added, as in drawGenotypeResult.
        h = 35 + s.second + genesheight + 10;

        h = Math.max(190, h);

        return h;

    }

    /**
     * Returns the height of one list row from drawGenotypeRow: the result text, the trust text
     * and, when there are genes, the gene line plus 5, with a final 5 added.
     */
    private static int measureGenotypeHeight(Bundle g, Context context) {

        long rsid;
        String genotype;
        String effectallele;
        int significance;
        int trust;
        IntPair s;
        String txt2 = "";
        int h;
        int genesheight = 0;



        rsid = g.getLong("rs");
        genotype = g.getString("genotype");
        effectallele = g.getString("risk");
        significance = g.getInt("significance");

        StateEntry stateEntry = new StateEntry(condition, rsid, effectallele, significance);

        short sameallele = stateEntry.countMatchingLetters(genotype);

        trust = g.getInt("trust");

        // A negative trust gives the TXT_INFORS_TRUST_0 text; any other value is looked up with
        // getRevstatText.
        if (trust < 0) {
            txt2 = context.getResources().getString(R.string.TXT_INFORS_TRUST_0);
        } else {
            txt2 = GenomappDatabase.getInstance(context).getRevstatText(trust);
        }




        String txt = SignificanceFormatter.formatResult(context, geneName, subtitle, genotype, stateEntry, false);

        // append the inherited-mode text for Mendelian conditions
        if (geneName.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
            txt += "\n\n" + SignificanceFormatter.formatResult(context, context.getResources().getString(R.string.TXT_INHERITED_NAME), subtitle, genotype, stateEntry, false);
        }

        if (significance == 39 && sameallele > 0) {
            txt += " " + context.getResources().getString(R.string.TXT_CONFLICTS_LIST_2);

        }


        StringBuilder sb2 = new StringBuilder();
        List<Bundle> involvedgenes;


        involvedgenes = GenomappDatabase.getInstance(context).queryGenesForRs(rsid);
        for (int i = 0; i < involvedgenes.size(); i++) {
            sb2.append(involvedgenes.get(i).getString("name"));
            if (i < (involvedgenes.size() - 1)) {
                sb2.append(", ");
            }
        }
        if (involvedgenes.size() > 1) sb2.append(".");






        int boxwidth;

        IntPair rsidsize = PdfDrawer.measureText("rs" + rsid,
                AppFonts.getCircularBook(context),
                11,
                R.color.primary1,
                Layout.Alignment.ALIGN_NORMAL,
                PdfDrawer.contentRect.width() - 120,
                context);
        // The rs label column is at least 80 px wide, so short ids still reserve the same space.
        if (rsidsize.first < 80) rsidsize.first = 80;


        // The text column width is what is left after the label and 120 px of margins. For
        // example, a width of 500 and a 60 px label raised to 80 give 500 - 200 = 300.
        boxwidth = PdfDrawer.contentRect.width() - (rsidsize.first + 40 + 30 + 50);



            s = PdfDrawer.measureText(txt,
                    AppFonts.getCircularBook(context),
                    11,
                    R.color.primary1,
                    Layout.Alignment.ALIGN_NORMAL,
                    boxwidth,
                    context);


            IntPair s2 = PdfDrawer.measureText(txt2,
                    AppFonts.getCircularBook(context),
                    11,
                    R.color.primary1,
                    Layout.Alignment.ALIGN_NORMAL,
                    boxwidth,
                    context);


            if (involvedgenes.size() > 0) {
                IntPair genes = PdfDrawer.measureText(sb2.toString(),
                        AppFonts.getCircularBook(context),
                        11,
                        R.color.primary3,
                        Layout.Alignment.ALIGN_NORMAL,
                        boxwidth - 15 - 10,
                        context);

                genesheight = genes.second + 5;
            }

            // The main text and trust text are stacked with no gap between them in this sum.
            h = s.second + s2.second + genesheight + 5;





        return h;

    }

    /**
     * Draws one list row at PdfDrawer.cursorY: the rs label from left + 40, the two allele
     * letters, then the result text, the trust text and the gene line stacked to the right. It
     * uses a local cursor and leaves PdfDrawer.cursorY for the caller to advance.
     */
    private static void drawGenotypeRow(Bundle g, Context context) {

        long rsid;
        String genotype;
        String a1;
        String a2;
        String effectallele;
        int trust;
        String opt = "";


        rsid = g.getLong("rs");
        String rsref = GenomappDatabase.getInstance(context).getRsRef(rsid);

        genotype = g.getString("genotype");
        effectallele = g.getString("risk");

        int significance = g.getInt("significance");

        // As in drawGenotypeList, the genotype must have at least two characters.
        a1 = "" + genotype.charAt(0);
        a2 = "" + genotype.charAt(1);

        StateEntry stateEntry = new StateEntry(condition, rsid, effectallele, significance);

        short sameallele = stateEntry.countMatchingLetters(genotype);


        trust = g.getInt("trust");

        if (trust < 0) {
            opt = context.getResources().getString(R.string.TXT_INFORS_TRUST_0);
        } else {
            opt = GenomappDatabase.getInstance(context).getRevstatText(trust);
        }

        String txt2 = opt;

        String txt = SignificanceFormatter.formatResult(context, geneName, subtitle, genotype, stateEntry, false);

        // append the inherited-mode text for Mendelian conditions
        if (geneName.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
            txt += "\n\n" + SignificanceFormatter.formatResult(context, context.getResources().getString(R.string.TXT_INHERITED_NAME), subtitle, genotype, stateEntry, false);
        }

        if (significance == 39 && sameallele > 0) {
            txt += " " + context.getResources().getString(R.string.TXT_CONFLICTS_LIST_2);

        }






        StringBuilder sb2 = new StringBuilder();
        List<Bundle> involvedgenes;


        involvedgenes = GenomappDatabase.getInstance(context).queryGenesForRs(rsid);
        for (int i = 0; i < involvedgenes.size(); i++) {
            sb2.append(involvedgenes.get(i).getString("name"));
            if (i < (involvedgenes.size() - 1)) {
                sb2.append(", ");
            }
        }
        if (involvedgenes.size() > 1) sb2.append(".");


        IntPair s;
        IntPair drawn;
        Rect rect;

        s = PdfDrawer.measureText("rs" + rsid,
                AppFonts.getCircularBook(context),
                11,
                R.color.primary1,
                Layout.Alignment.ALIGN_NORMAL,
                PdfDrawer.contentRect.width() - 100,
                context);
        // With the 80 px minimum, a 60 px label places allele 1 at left + 130, allele 2 at left +
        // 155 and the text column at left + 180.
        if (s.first < 80) s.first = 80;

        rect = new Rect(PdfDrawer.contentRect.left + 40, PdfDrawer.cursorY, PdfDrawer.contentRect.left + 40 + s.first, PdfDrawer.cursorY);
        PdfDrawer.drawText("rs" + rsid,
                AppFonts.getCircularBook(context),
                11,
                R.color.primary1,
                Layout.Alignment.ALIGN_NORMAL,
                rect,
                new IntPair(0, 0),
                context);


        // The local copy moves down through the stacked texts without changing the shared cursor.
        int cursorY = PdfDrawer.cursorY;

        int allele1color;
        int allele2color;

        allele1color = R.color.primary3;
        allele2color = R.color.primary3;
        // A letter equal to the database reference value from getRsRef is drawn in primary1; the
        // other letter stays primary3.
        if (a1.equals(rsref)) {
            allele1color = R.color.primary1;
        }
        if (a2.equals(rsref)) {
            allele2color = R.color.primary1;
        }

        rect = new Rect(PdfDrawer.contentRect.left + 40 + s.first + 10, cursorY, PdfDrawer.contentRect.left + 50 + s.first + 10, cursorY);
        PdfDrawer.drawText(a1,
                AppFonts.getCircularBook(context),
                11,
                allele1color,
                Layout.Alignment.ALIGN_NORMAL,
                rect,
                new IntPair(0, 0),
                context);

        rect = new Rect(PdfDrawer.contentRect.left + 40 + s.first + 15 + 20, cursorY, PdfDrawer.contentRect.left + 40 + s.first + 30 + 20, cursorY);
        PdfDrawer.drawText(a2,
                AppFonts.getCircularBook(context),
                11,
                allele2color,
                Layout.Alignment.ALIGN_NORMAL,
                rect,
                new IntPair(0, 0),
                context);

        rect = new Rect(PdfDrawer.contentRect.left + 40 + s.first + 30 + 30, cursorY, PdfDrawer.contentRect.right, cursorY);
        drawn = PdfDrawer.drawText(txt,
                AppFonts.getCircularBook(context),
                11,
                R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,
                rect,
                new IntPair(0, 0),
                context);

        // The trust text goes 5 px below the drawn height of the result text.
        cursorY += (drawn.second + 5);

        rect = new Rect(PdfDrawer.contentRect.left + 40 + s.first + 30 + 30, cursorY, PdfDrawer.contentRect.right, cursorY);
        drawn = PdfDrawer.drawText(txt2,
                AppFonts.getCircularBook(context),
                11,
                R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,
                rect,
                new IntPair(0, 0),
                context);

        cursorY += (drawn.second + 5);

        // gene names below the texts
        if (involvedgenes.size() > 0) {
            // The 15 px gene icon sits at the start of the text column, and the gene names begin
            // 25 px to its right.
            PdfDrawer.drawIcon(R.drawable.ui_gene,
                    new Rect(PdfDrawer.contentRect.left + 40 + s.first + 30 + 30, cursorY, PdfDrawer.contentRect.left + 40 + s.first + 30 + 30 + 15, cursorY + 15),
                    context);
            rect = new Rect(PdfDrawer.contentRect.left + 40 + s.first + 30 + 40 + 15, cursorY, PdfDrawer.contentRect.right, cursorY);
            PdfDrawer.drawText(sb2.toString(),
                    AppFonts.getCircularBook(context),
                    11,
                    R.color.primary3,
                    Layout.Alignment.ALIGN_NORMAL,
                    rect,
                    new IntPair(0, 0),
                    context);

        }

    }

    /**
     * Draws one grid box at box.left and box.top. On the left are a marker icon, the two allele
     * letters, an optional sign and a trust icon. On the right are the rs label, the result text
     * or a note reference 35 px down, and the gene line. When notenum is not -1, the full text is
     * queued as that note and noteCount goes up by one.
     */
    private static void drawGenotypeResult(Bundle g, Rect box, int notenum, Context context) {

        long rsid;
        String genotype;
        String effectallele;
        int significance;
        int trust;
        IntPair s;


        rsid = g.getLong("rs");
        genotype = g.getString("genotype");
        effectallele = g.getString("risk");


        String rsstr = GenomappDatabase.getInstance(context).getRsRef(rsid);

        significance = g.getInt("significance");

        String a1 = "" + genotype.charAt(0);
        String a2 = "" + genotype.charAt(1);


        boolean common = false;
        int significanceid = significance;
        // Together with the 20 test below, these significance codes decide the sign: "!" appears
        // only when the genotype matches and the code is 4, 5, 7, 8, 36 or 20.
        if (significanceid == 4 || significanceid == 5 || significanceid == 36 || significanceid == 7 || significanceid == 8) {
            common = true;
        }

        boolean pathogenic = false;
        if (significanceid == 20) {
            pathogenic = true;
        }

        trust = g.getInt("trust");

        StateEntry stateEntry = new StateEntry(condition, rsid, effectallele, significance);

        short sameallele = stateEntry.countMatchingLetters(genotype);

        boolean matching = stateEntry.matchesCode(genotype);

        int color;
        String signtext = "!";

        // Since 20 is not in the common set, the outcomes reduce to: a matching code 20 gives "!"
        // in primary1, a matching common code gives "!" in primary3, and anything else gives no
        // sign.
        if (!common || !matching) {
            if (pathogenic && matching) {
                color = R.color.primary1;
            } else {
                signtext = "";
                color = R.color.primary3;
            }
        } else {
            color = R.color.primary3;
        }

        // conflicting interpretations get an asterisk after the sign
        String finalsig = (significance == 39 && sameallele > 0) ? signtext + "*" : signtext;

        // marker icon: blue half where the allele equals rsstr, grey otherwise
        int iconid;
        // The first branch excludes both-equal, so the third branch covers only a1 equal and a2
        // different, and the last covers neither equal.
        if (a1.equals(rsstr) && a2.equals(rsstr)) {
            iconid = R.drawable.ui_marker_detail_blue_blue;
        } else if (!a1.equals(rsstr) && a2.equals(rsstr)) {
            iconid = R.drawable.ui_marker_detail_grey_blue;
        } else if (a1.equals(rsstr)) {
            iconid = R.drawable.ui_marker_detail_blue_grey;
        } else {
            iconid = R.drawable.ui_marker_detail_grey_grey;
        }

        String txt = SignificanceFormatter.formatResult(context, geneName, subtitle, genotype, stateEntry, false);

        // append the inherited-mode text for Mendelian conditions
        if (geneName.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
            txt += "\n\n" + SignificanceFormatter.formatResult(context, context.getResources().getString(R.string.TXT_INHERITED_NAME), subtitle, genotype, stateEntry, false);
        }

        if (significance == 39 && sameallele > 0) {
            txt += " " + context.getResources().getString(R.string.TXT_CONFLICTS_LIST_2);

        }

        // if there are notes, insert marker
        if (notenum != -1) {
            // The note keeps the full text, including the inherited and conflict parts, while the
            // box shows only "TXT_PDFREPORT_NOTE_1 n TXT_PDFREPORT_NOTE_2".
            Bundle b = new Bundle();
            b.putInt("id", notenum);
            b.putString("text", txt);
            PdfReportDrawer.notes.add(b);

            txt = context.getResources().getString(R.string.TXT_PDFREPORT_NOTE_1) + " " + notenum + " " + context.getResources().getString(R.string.TXT_PDFREPORT_NOTE_2);

            // The increment keeps noteCount matching the ids drawGenotypeGrid computed from it for
            // the next box.
            noteCount = noteCount + 1;

        }

        StringBuilder sb2 = new StringBuilder();
        List<Bundle> involvedgenes;
        involvedgenes = GenomappDatabase.getInstance(context).queryGenesForRs(rsid);
        for (int i = 0; i < involvedgenes.size(); i++) {
            sb2.append(involvedgenes.get(i).getString("name"));
            if (i < (involvedgenes.size() - 1)) {
                sb2.append(", ");
            }
        }
        if (involvedgenes.size() > 1) {
            sb2.append(".");
        }



        // upper row
        int finaly;


        finaly = box.top;

        // The marker icon is 40 x 80 at the box's top-left corner.
        PdfDrawer.drawIcon(iconid, new Rect(box.left, finaly, box.left + 40, finaly + 80), context);


        // finaly becomes top + 90, and the alleles and sign are drawn in the band from top + 61 to
        // top + 86, just above it.
        finaly += 90;

        Rect rect;


        // Allele 1 takes the 15 px before box.left + 20, allele 2 the 15 px after it, and the sign
        // the next 15 px.
        rect = new Rect(box.left + 20 - 15, finaly - 25 - 4, box.left + 20, finaly - 4);
        int allele1color;
        int allele2color;

        allele1color = R.color.primary3;
        allele2color = R.color.primary3;
        if (a1.equals(rsstr)) {
            allele1color = R.color.primary1;
        }
        if (a2.equals(rsstr)) {
            allele2color = R.color.primary1;
        }

        PdfDrawer.drawText(a1,
                AppFonts.getCircularBook(context),
                13,
                allele1color,
                Layout.Alignment.ALIGN_NORMAL,
                rect,
                new IntPair(0, 0),
                context);

        rect = new Rect(box.left + 20, finaly - 25 - 4, box.left + 20 + 15, finaly - 4);
        PdfDrawer.drawText(a2,
                AppFonts.getCircularBook(context),
                13,
                allele2color,
                Layout.Alignment.ALIGN_NORMAL,
                rect,
                new IntPair(0, 0),
                context);

        if (!finalsig.equals("")) {

            rect = new Rect(box.left + 20 + 15, finaly - 25 - 4, box.left + 20 + 15 + 15, finaly - 4);
            PdfDrawer.drawText(finalsig,
                    AppFonts.getCircularBook(context),
                    13,
                    color,
                    Layout.Alignment.ALIGN_NORMAL,
                    rect,
                    new IntPair(0, 0),
                    context);
        }

        // The 48 x 30 trust icon goes directly below the 90 px marker area.
        rect = new Rect(box.left, finaly, box.left + 48, finaly + 30);
        PdfDrawer.drawIcon(CategoryHelper.getTrustIcon(trust), rect, context);

        // The right column starts again from the box top, next to the marker icon.
        finaly = box.top;

        // This right edge, box.left + w1, is the same column width that measureResultHeight used.
        rect = new Rect(box.left + 40 + 10, finaly, box.left + (int) ((PdfDrawer.contentRect.width() - 10) / 2.0), finaly);
        PdfDrawer.drawText("rs" + rsid,
                AppFonts.getCircularBook(context),
                13,
                R.color.primary1,
                Layout.Alignment.ALIGN_NORMAL,
                rect,
                new IntPair(0, 0),
                context);

        finaly += 35;

        rect = new Rect(box.left + 40 + 10, finaly, box.left + (int) ((PdfDrawer.contentRect.width() - 10) / 2.0), finaly);
        s = PdfDrawer.drawText(txt,
                AppFonts.getCircularBook(context),
                13,
                R.color.primary3,
                Layout.Alignment.ALIGN_NORMAL,
                rect,
                new IntPair(0, 0),
                context);


        // The 20 px gap before the gene line is matched by the +10 in genesheight and the trailing
        // +10 in measureResultHeight.
        finaly += s.second + 20;


        // gene names below the result text
        if (involvedgenes.size() > 0) {
            PdfDrawer.drawIcon(R.drawable.ui_gene, new Rect(box.left + 40 + 20, finaly, box.left + 40 + 20 + 15, finaly + 15), context);
            rect = new Rect(box.left + 40 + 15 + 30, finaly, box.left + (int) ((PdfDrawer.contentRect.width() - 10) / 2.0), finaly);
            PdfDrawer.drawText(sb2.toString(),
                    AppFonts.getCircularBook(context),
                    11,
                    R.color.primary3,
                    Layout.Alignment.ALIGN_NORMAL,
                    rect,
                    new IntPair(0, 0),
                    context);

        }




    }

    /**
     * Returns true as soon as one genotype's (rs, genotype) pair has an entry in a new SnpCatalog
     * for the last file provider from AppPreferences. An empty list returns false.
     */
    private static boolean hasMiscallMarkers(Context context, List<Bundle> genotypes) {

        boolean haserrormarker = false;
        Bundle b = null;
        long rsid;
        String genotype;
        // The provider is read once and used for every lookup in the loop.
        String provider = AppPreferences.getLastFileProvider(context);

        SnpCatalog roshcat = new SnpCatalog();

        for (int i = 0; i < genotypes.size(); i++) {
            b = genotypes.get(i);
            rsid = b.getLong("rs");
            genotype = b.getString("genotype");

            if (roshcat.hasEntry(rsid, provider, genotype)) {
                haserrormarker = true;
                // Stopping at the first hit is enough, since the callers only need to know whether
                // any marker matched.
                break;
            }


        }

        return haserrormarker;
    }


}
