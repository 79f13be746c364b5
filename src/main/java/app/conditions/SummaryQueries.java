package app.conditions;

import android.content.Context;
import android.os.Bundle;

import app.analytics.GenomappDatabase;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ReportGroups;

import dependencies.AppDependencies;

import java.util.ArrayList;
import java.util.List;

/**
 * The database side of the list-by screen: the conditions of the user's unlocked groups that
 * match one rsid (view types 1 and 9, from search and from a variant; 8 with a significance), one gene symbol (2) or one age-of-onset tier (3), or that
 * make up a results section: methylation benign (10) and pathogenic (11), ageing benign (12) and
 * pathogenic (13), the subsection view types of the results tab.
 */
class SummaryQueries {

    /** The significance codes whose display texts type 8 is opened with. */
    private static final int[] SIGNIFICANCE_CODES = {20, 2, 32, 3, 37, 4, 36, 5, 6, 15, 39};

    public SummaryQueries(AppDependencies dependencies) {
    }

    List<Bundle> queryConditions(Context context, Bundle viewArgs) {
        GenomappDatabase database = GenomappDatabase.getInstance(context);
        String groups = ReportGroups.getGroupIds(context);
        int viewType = viewArgs.getInt("viewType");
        long rsId = viewArgs.getLong("rsId");

        if (viewType == 1 || viewType == 9) {
            return database.queryTraitsForRsid(rsId, groups, 0);
        } else if (viewType == 8) {
            return database.queryTraitsForRsid(rsId, groups, significanceCode(database, viewArgs.getString("significance", "")));
        } else if (viewType == 2) {
            return database.queryTraitsByGeneSymbol(viewArgs.getString("gene", ""), groups);
        } else if (viewType == 3) {
            String[] ages = agesOfTier(context, viewArgs.getString("ageOfOnsetTier", ""));
            if (ages.length > 0) {
                return database.queryTraitsByAgeOfOnset(ages, groups);
            }
        } else if (viewType == 10) {
            return database.queryMethylationTraits(groups);
        } else if (viewType == 11) {
            return database.queryMethylationTraitsSorted(groups);
        } else if (viewType == 12) {
            return database.queryGeneTraitsByGroup(groups);
        } else if (viewType == 13) {
            return database.queryGeneTraits(groups);
        }
        return new ArrayList<>();
    }

    /**
     * The genotype of the user at the rsid with its risk and reference alleles.
     */
    Bundle queryDetail(Context context, long rsId, Bundle condition) {
        Bundle detail = new Bundle();
        detail.putLong("rs", rsId);
        detail.putString("genotype", condition.getString("genotype"));
        detail.putString("risk", condition.getString("risk"));
        detail.putString("ref", GenomappDatabase.getInstance(context).getRsRef(rsId));
        return detail;
    }

    /**
     * Maps a significance text back to its code; a text matching none gives 0 (no filter).
     */
    private static int significanceCode(GenomappDatabase database, String significance) {
        for (int code : SIGNIFICANCE_CODES) {
            if (significance.equals(database.getSignificanceText(code))) {
                return code;
            }
        }
        return 0;
    }

    static String[] agesOfTier(Context context, String tier) {
        if (tier.equals(context.getString(R.string.TXT_SUMMARY_AOO_VARIABLE))) {
            return new String[]{"All ages", "Variable"};
        } else if (tier.equals(context.getString(R.string.TXT_SUMMARY_AOO_PRENATAL))) {
            return new String[]{"Antenatal"};
        } else if (tier.equals(context.getString(R.string.TXT_SUMMARY_AOO_NEONATAL))) {
            return new String[]{"Neonatal", "Neonatal/infancy", "Infancy"};
        } else if (tier.equals(context.getString(R.string.TXT_SUMMARY_AOO_CHILDHOOD))) {
            return new String[]{"Childhood"};
        } else if (tier.equals(context.getString(R.string.TXT_SUMMARY_AOO_ADOLESCENCE))) {
            return new String[]{"Adolescent", "Adolescence / Young adulthood"};
        } else if (tier.equals(context.getString(R.string.TXT_SUMMARY_AOO_ADULTHOOD))) {
            return new String[]{"Adult", "Adulthood"};
        }
        return new String[0];
    }
}
