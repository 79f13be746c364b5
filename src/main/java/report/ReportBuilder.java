/*
 * Builds the whole PDF report. buildReport draws the cover first. Then, for each enabled category,
 * it collects the user's rows from GenomappDatabase by group id, filters them and hands each kept
 * condition to PdfReportDrawer. Finally it draws the table of contents. The static categoryFlags
 * list chooses the categories, read by index 0 to 8 in the fixed order buildReport checks them.
 * Per-condition data reaches PdfReportDrawer through its static fields, which drawConditionEntry
 * and recordEntry set before asking it to draw. recordEntry is where table-of-contents rows are
 * added, stamped with the current PdfReport.pageNumber.
 */
package report;

import android.content.Context;
import android.os.Bundle;

import com.garlelia.genomapp.R;

import app.analytics.GenomappDatabase;
import app.category.PurchaseManager;
import app.category.StateEntry;
import app.main.AppPreferences;
import app.main.ConditionSorter;
import app.main.SignificanceFormatter;

import java.util.ArrayList;
import java.util.List;

public class ReportBuilder {
    /**
     * Must hold at least nine values; buildReport reads indices 0 to 8, and get throws
     * IndexOutOfBoundsException on a shorter list.
     */
    static List<Boolean> categoryFlags = new ArrayList<>();

    /*================================================================================
    Group Bundle
    ================================================================================*/
    private static Bundle createGroupBundle(String name, String group) {
        // Pairs a display name with the group id string; the database query and the name lookup in
        // addSection both match on the id.
        Bundle b = new Bundle();
        b.putString("groupName", name);
        b.putString("groupId", group);
        return b;
    }

    public static void buildReport(Context context) {
        // A single list is reused for every category and cleared before each one is filled.
        List<Bundle> groups = new ArrayList<Bundle>();
        String currentUsername=AppPreferences.getUsername(context);
        // The cover is drawn first so it precedes all section pages in the document.
        PdfReport.drawCover(context);

        if (categoryFlags.get(0)) {
            groups.clear();
            // Protective group "4" is never locked: false is passed as the locked flag.
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_PROTECTIVE), "4"));
            addSection(context, "com.garlelia.genomapp.diseases", R.string.TXT_DISEASES_NAME, R.string.TXT_HOME_DISEASES_TITLE,  false,groups);
        }
        if (categoryFlags.get(1)) {
            groups.clear();
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_PATHOGENIC), "1"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_LIKELY_PATHOGENIC), "2"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_RISK_FACTOR), "5"));
            // Locked when isPathogenicLocked returns true for this user and category name;
            // addSection then adds nothing for this category.
            addSection(context, "com.garlelia.genomapp.diseases", R.string.TXT_DISEASES_NAME, R.string.TXT_HOME_DISEASES_TITLE,
                    AppPreferences.isPathogenicLocked(context,currentUsername,context.getResources().getString(R.string.TXT_DISEASES_NAME)),groups);
        }
        if (categoryFlags.get(2)) {
            groups.clear();
            // Ids 206 to 211 reuse three names twice. The rows stay distinct by id even though the
            // displayed group names repeat.
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_DOMINANT), "206"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_RECESSIVE), "207"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_XLINKED), "208"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_DOMINANT), "209"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_RECESSIVE), "210"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_XLINKED), "211"));
            addSection(context, "com.garlelia.genomapp.mendelian_inherited", R.string.TXT_MENDELIAN_NAME, R.string.TXT_HOME_INHERITED_TITLE,   false,groups);
        }
        if (categoryFlags.get(3)) {
            groups.clear();
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_DOMINANT), "201"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_RECESSIVE), "202"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_RECESSIVE), "203"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_RECESSIVE), "204"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_XLINKED), "205"));
            addSection(context, "com.garlelia.genomapp.mendelian_inherited", R.string.TXT_MENDELIAN_NAME, R.string.TXT_HOME_INHERITED_TITLE,
                    AppPreferences.isPathogenicLocked(context,currentUsername,context.getResources().getString(R.string.TXT_MENDELIAN_NAME)),groups);
        }
        if (categoryFlags.get(4)) {
            groups.clear();
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_PHARMACOLOGICAL_RESPONSE), "501"));
            addSection(context, "com.garlelia.genomapp.pharmacological", R.string.TXT_DRUGS_NAME, R.string.TXT_HOME_DRUGS_TITLE, false,groups);
        }
        if (categoryFlags.get(5)) {
            groups.clear();
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_TRAIT), "401"));
            addSection(context, "com.garlelia.genomapp.traits", R.string.TXT_TRAITS_NAME, R.string.TXT_HOME_TRAITS_TITLE, false,groups);
        }
        if (categoryFlags.get(6)) {
            groups.clear();
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN), "103"));
            addSection(context, "com.garlelia.genomapp.finding", R.string.TXT_FINDINGS_NAME, R.string.TXT_HOME_FINDINGS_TITLE,false,groups);
        }
        if (categoryFlags.get(7)) {
            groups.clear();
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_PATHOGENIC), "101"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_LIKELY_PATHOGENIC), "102"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_RISK_FACTOR), "104"));
            addSection(context, "com.garlelia.genomapp.finding", R.string.TXT_FINDINGS_NAME, R.string.TXT_HOME_FINDINGS_TITLE,
                    AppPreferences.isPathogenicLocked(context,currentUsername,context.getResources().getString(R.string.TXT_FINDINGS_NAME)),groups);
        }
        if (categoryFlags.get(8)) {
            groups.clear();
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_PATHOGENIC), "601"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_BENIGN_OR_LIKELY_BENIGN), "602"));
            groups.add(createGroupBundle(context.getResources().getString(R.string.TXT_GROUP_RISK_FACTOR), "604"));
            addSection(context, "com.garlelia.genomapp.blood", R.string.TXT_BLOODGROUP_NAME, R.string.TXT_HOME_BLOODGROUP_TITLE,
                    AppPreferences.isPathogenicLocked(context,currentUsername,context.getResources().getString(R.string.TXT_BLOODGROUP_NAME)),groups);
        }

        // The table of contents is drawn after all content pages, once every recordEntry call has
        // added its row.
        PdfReport.drawFindings(context);
    }

    /*================================================================================
    Add Section
    ================================================================================*/
    private static void addSection(Context context, String product, int titleId,int drawerId, boolean locked,List<Bundle> groups) {
        // Rows from every group in the list are gathered into one list, in group order.
        List<Bundle> ub = new ArrayList<>();
        // Requires the product to be unlocked and the category not locked; otherwise nothing is
        // drawn and no page is opened.
        if (PurchaseManager.isProductUnlocked(context,product)&&!locked) {
            String groupId;
            for (int i=0; i<groups.size(); i++) {
                groupId = groups.get(i).getString("groupId");
                ub.addAll(GenomappDatabase.getInstance(context).queryUserTraitsInGroup(groupId));
            }
            // A section's opening summary page and heading are drawn only when there are rows.
            // geneName is set first because the summary footer reads it.
            if (ub.size()>0) {
                PdfReportDrawer.geneName = context.getResources().getString(titleId);
                PdfReport.drawSummaryPage(context);
                PdfReport.drawSectionTitle(context.getResources().getString(drawerId), context);
            }
            Bundle b;
            String condition,group,groupName;

            for (int i=0; i<ub.size(); i++) {
                b=ub.get(i);
                group=b.getString("group");

                // Get group name by group Id
                groupName="";
                // Linear search by id; the first match wins, and the name stays empty if no group
                // matches.
                for (int j=0; j<groups.size(); j++) {
                    if (groups.get(j).getString("groupId").equals(group)) {
                        groupName = groups.get(j).getString("groupName");
                        break;
                    }
                }

                // Drugs: Only include with risk alleles & without unwanted evidence
                if ((shouldInclude (b,group,groupName,context))) {
                    // Only rows that pass shouldInclude are drawn, so a section can open with no
                    // drawn conditions when every row is filtered out.
                    condition = b.getString("name");
                    drawConditionEntry(condition,context.getResources().getString(titleId),
                            context.getResources().getString(drawerId),groupName,group,context);
                }
            }
            // Closes the section's last page only when the summary page was opened above, keeping
            // beginPage and finishPage paired.
            if (ub.size()>0) {
                PdfReport.nextPage();
            }
        }
    }

    // Draw a single condition
    public static void drawConditionEntry(String condition,String geneName,String title,String subtitle, String groupCode, Context context) {
        // The five values are passed through PdfReportDrawer's static fields because
        // drawHeaderSections takes only the context.
        PdfReportDrawer.geneName=geneName;
        PdfReportDrawer.title=title;
        PdfReportDrawer.condition=condition;
        PdfReportDrawer.subtitle=subtitle;
        PdfReportDrawer.groupCode=groupCode;
        PdfReportDrawer.drawHeaderSections(context);
    }

    //Drugs: Only include with risk alleles & without unwanted evidence
    private static boolean shouldInclude (Bundle b,String group,String groupName,Context context) {
        // The genotype rows for this condition and group are ordered by ConditionSorter.sortByRisk
        // before any checks.
        List<Bundle> genotype= ConditionSorter.sortByRisk(GenomappDatabase.getInstance(context).queryTraitGenotypes(b.getString("name"),group));
        // Drug group "501" only: just the first sorted row is checked, and an empty genotype list
        // throws IndexOutOfBoundsException here.
        if (group.equals("501")) {
            Bundle gu = genotype.get(0);
            long rsid = gu.getLong("rs");
            String geno = gu.getString("genotype");
            String riskAllele = gu.getString("risk");
            String name = b.getString("name");
            int significance = gu.getInt("significance");
            // Builds the evidence text for the drug category from the first row's genotype, rs id,
            // risk allele and significance.
            String evidence = SignificanceFormatter.format(context,context.getResources().getString(R.string.TXT_DRUGS_NAME),groupName,geno, new StateEntry(name, rsid, riskAllele, significance), true);
            // The evidence is lowercased and the row is excluded when it contains the
            // TXT_PDFREPORT_EVIDENCE text.
            if (evidence.toLowerCase().contains(context.getResources().getString(R.string.TXT_PDFREPORT_EVIDENCE))) {
                return false;
            }
        }
        // Every group, including drugs that pass the evidence check, must also carry a risk
        // allele.
        return hasMatchingRisk(genotype);
    }

    // Only include with risk alleles
    private static boolean hasMatchingRisk (List<Bundle> genotype) {
        String allele1,allele2,riskAllele;
        String geno;
        // Returns true on the first row where either of the first two genotype characters equals
        // the risk string. For example, "AG" with risk "G" matches. An empty list returns false,
        // and a genotype shorter than two characters throws StringIndexOutOfBoundsException.
        for (Bundle gu : genotype) {
            geno = gu.getString("genotype");
            riskAllele = gu.getString("risk");
            // Each allele is converted to a String so it can be compared with the risk value,
            // which matches only when the risk is a single character.
            allele1 = geno.charAt(0) + "";
            allele2 = geno.charAt(1) + "";
            if (allele1.equals(riskAllele) || allele2.equals(riskAllele)) {
                return true;
            }
        }
        return false;
    }

    // Record a single entry for TOC
    public static void recordEntry(String condition,String geneName,String title,String subtitle, String groupCode,Context context) {
        Bundle bu;
        PdfReportDrawer.geneName=geneName;
        PdfReportDrawer.title=title;
        PdfReportDrawer.condition=condition;
        PdfReportDrawer.subtitle=subtitle;
        PdfReportDrawer.groupCode=groupCode;
        bu= new Bundle();
        // The table-of-contents title joins the title and subtitle with " - "; drawFindings groups
        // consecutive rows that share this text.
        bu.putString("title", PdfReportDrawer.title+" - "+PdfReportDrawer.subtitle);
        bu.putString("condition",PdfReportDrawer.condition);
        // Records the page number current at this call; nextPage has advanced it once for each
        // section page closed so far.
        bu.putInt("page", PdfReport.pageNumber);
        PdfReport.entries.add(bu);
        // Opens a new summary page, which is left open, before PdfReportDrawer.drawPage draws the
        // condition on it.
        PdfReport.drawSummaryPage(context);
        PdfReportDrawer.drawPage(context);
    }
}
