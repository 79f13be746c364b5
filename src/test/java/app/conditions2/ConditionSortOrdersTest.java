package app.conditions2;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import app.main.ConditionSorter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The orders of a category's conditions (A-Z, relevance) and of a condition's markers (by risk). */
@RunWith(RobolectricTestRunner.class)
public class ConditionSortOrdersTest {

    private static Bundle condition(String name, int weight) {
        Bundle b = new Bundle();
        b.putString("name", name);
        b.putInt("weight", weight);
        return b;
    }

    private static Bundle marker(String name, String genotype, String risk, int significance) {
        Bundle b = new Bundle();
        b.putString("name", name);
        b.putString("genotype", genotype);
        b.putString("risk", risk);
        b.putInt("significance", significance);
        return b;
    }

    private static List<String> names(List<Bundle> list) {
        List<String> out = new ArrayList<>();
        for (Bundle b : list) out.add(b.getString("name"));
        return out;
    }

    @Test
    public void alphabeticalIgnoresCase() {
        List<Bundle> list = new ArrayList<>(Arrays.asList(condition("beta", 1), condition("Alpha", 9), condition("gamma", 5)));
        ConditionsViewModelImpl.sortByName(list);
        assertEquals(Arrays.asList("Alpha", "beta", "gamma"), names(list));
    }

    @Test
    public void relevanceIsHighestWeightFirstThenName() {
        List<Bundle> list = new ArrayList<>(Arrays.asList(condition("b", 2), condition("c", 7), condition("a", 2)));
        ConditionsViewModelImpl.sortByRelevance(list);
        assertEquals(Arrays.asList("c", "a", "b"), names(list));
    }

    @Test
    public void groupNamesAndIdsArePairedByPosition() {
        List<Bundle> groups = ConditionsViewModelImpl.splitGroups("Dominant & Recessive", "201 & 202");
        assertEquals(2, groups.size());
        assertEquals("Recessive", groups.get(1).getString("groupName"));
        assertEquals("202", groups.get(1).getString("groupId"));
    }

    @Test
    public void markersCarryingTheRiskAlleleComeFirstInSignificanceOrder() {
        List<Bundle> sorted = ConditionSorter.sortByRisk(Arrays.asList(
                marker("no-risk", "GG", "A", 5),
                marker("risk-benign", "AG", "A", 2),
                marker("risk-pathogenic", "AA", "A", 5),
                marker("unknown-code", "AA", "A", 99)));
        // Unlisted significance codes are left out.
        assertEquals(Arrays.asList("risk-pathogenic", "risk-benign", "no-risk"), names(sorted));
    }
}
