/*
 * Tests ConditionsViewModelImpl directly against the app's SQLite database, with no screen. Each
 * test clears the GenomappDatabase singleton, opens the same file through its own connection,
 * makes sure a user table exists and inserts result rows that name reference conditions in
 * English. loadConditions is then called with group names and ids joined by ' & ' and a filter
 * code. A helper waits for the published groups and clears them, so the answer to the next call
 * can be told apart.
 */
package app.conditions2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.GenomappDatabase;
import app.category.BundleGroups;
import app.main.AppPreferences;

import com.garlelia.genomapp.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The conditions of a category as its view model loads them from the user's results: the three
 * orders, and when the pathogenic consent holds the list back (the screen test takes the consents themselves).
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentRulesTest {
    private AppCompatActivity activity;
    private ConditionsViewModelImpl model;
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        // The singleton is cleared by reflection so that each test opens the database again
        // instead of reusing the previous test's instance.
        Field instance = GenomappDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GenomappDatabase.getInstance(activity).ensureDatabaseOpen();
        // A second, read-write connection to the same file lets the test insert rows that the
        // model will read.
        db = SQLiteDatabase.openDatabase(GenomappDatabase.databasePath + "genomapp.sqlite", null, SQLiteDatabase.OPEN_READWRITE);
        // IF NOT EXISTS keeps an existing user table. Apart from the id, the columns have no
        // declared type.
        db.execSQL("CREATE TABLE IF NOT EXISTS user (_id INTEGER PRIMARY KEY AUTOINCREMENT, trait_category_id, trait_name_id, user_genotipe, rel_rsid,"
                + " rel_riskallele, rel_significance, grupo, text_id, tipo, new_condition, gender, trust, conflicts, weight)");
        AppPreferences.setUsername(activity, "ana");
        model = new ConditionsViewModelImpl(activity.getApplication());
    }

    @After
    public void tearDown() {
        db.close();
    }

    /** One result of the user: a condition of the reference database in a group, with its relevance weight. */
    private void result(String condition, String group, int weight) {
        long id;
        // The condition must exist in trait_name_language. If no row matches, getLong throws.
        try (Cursor c = db.rawQuery("SELECT trait_name_id FROM trait_name_language WHERE trait_name_en = ?", new String[]{condition})) {
            c.moveToFirst();
            id = c.getLong(0);
        }
        // Only the id, group and weight are set, with new_condition fixed at 0 and gender at -1.
        // Every other column stays null.
        db.execSQL("INSERT INTO user (trait_name_id, grupo, new_condition, gender, weight) VALUES (?, ?, 0, -1, ?)", new Object[]{id, group, weight});
    }

    /** What the screen gets next: a warning at once, or the list once the load has finished. */
    private BundleGroups shown() throws InterruptedException {
        for (int i = 0; i < 1500 && (model.getConditionGroups().getValue() == null || Boolean.TRUE.equals(model.getLoadingLiveData().getValue())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        BundleGroups groups = model.getConditionGroups().getValue();
        // Clearing the value makes the next call wait for a new answer instead of returning this
        // one.
        model.getConditionGroups().setValue(null);
        return groups;
    }

    private static List<String> names(List<Bundle> list) {
        List<String> out = new ArrayList<>();
        for (Bundle b : list) out.add(b.getString("name"));
        return out;
    }

    private BundleGroups load(int filter) throws InterruptedException {
        // Three group names with ids 1, 2 and 3, matched by position. Group 3, 'Empty', never gets
        // a result in these tests. The false argument is the pathogenic flag that is true in the
        // consent test.
        model.loadConditions(activity.getString(R.string.TXT_TRAITS_NAME), "First & Second & Empty", "1 & 2 & 3", false, filter);
        return shown();
    }

    @Test
    public void conditionsComeAlphabeticallyBySectionOrByRelevance() throws Exception {
        result("Type 2 diabetes", "1", 1);
        result("Alzheimer disease", "1", 5);
        result("Coronary artery disease", "2", 9);

        // Filter 1 gives a single list with no headers, ordered by name.
        BundleGroups az = load(1);
        assertFalse(az.hasHeaders());
        assertEquals(Arrays.asList("Alzheimer disease", "Coronary artery disease", "Type 2 diabetes"), names(az.getBundleGroups().get(0)));

        // One section per group with results; the empty group gets none.
        BundleGroups sections = load(2);
        assertTrue(sections.hasHeaders());
        assertEquals(Arrays.asList("First", "Second"), Arrays.asList(sections.getBundles().get(0).getString("header_title"),
                sections.getBundles().get(1).getString("header_title")));
        // Group 1 holds Alzheimer disease and Type 2 diabetes, ordered by name, and group 2 holds
        // Coronary artery disease. That makes two groups, not three.
        assertEquals(2, sections.getBundleGroups().size());
        assertEquals(Arrays.asList("Alzheimer disease", "Type 2 diabetes"), names(sections.getBundleGroups().get(0)));

        // Filter 4 orders by weight, highest first: 9, 5, then 1.
        assertEquals(Arrays.asList("Coronary artery disease", "Alzheimer disease", "Type 2 diabetes"), names(load(4).getBundleGroups().get(0)));
    }

    @Test
    public void pathogenicConditionsAskOnlyWhileLockedAndPresent() throws Exception {
        String diseases = activity.getString(R.string.TXT_DISEASES_NAME);
        // No pathogenic condition in the category: nothing to consent to.
        model.loadConditions(diseases, "Group", "1", true, 1);
        assertFalse(shown().isPathogenicLocked());

        // Once a count of 3 is stored for the category, the same call comes back locked.
        AppPreferences.setNumPathogenic(activity, 3, diseases);
        model.loadConditions(diseases, "Group", "1", true, 1);
        assertTrue(shown().isPathogenicLocked());

        // Accepting with filter 1 clears the lock and publishes the list at once.
        model.acceptPathogenicWarning(diseases, 1);
        assertFalse(shown().isPathogenicLocked());
        assertFalse(AppPreferences.isPathogenicLocked(activity, "ana", diseases));
        // The consent is kept per user.
        AppPreferences.setUsername(activity, "bob");
        // Under another username the consent stored for ana does not apply, so the list is locked
        // again.
        model.loadConditions(diseases, "Group", "1", true, 1);
        assertTrue(shown().isPathogenicLocked());
    }
}
