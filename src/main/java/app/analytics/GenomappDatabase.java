package app.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.FileUtils;
import com.garlelia.genomapp.auxiliary.GzipArchive;
import com.garlelia.genomapp.auxiliary.ReportGroups;

import app.category.SnpRecord;
import app.dialog.CustomPopupFragment;
import app.main.AppPreferences;
import app.main.BackupFileRegistry;
import app.main.RecentConditions;
import app.main.SnpReader;
import app.main.StandardParser;
import app.model.NotificationData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Singleton SQLiteOpenHelper whose own open path is largely bypassed: openDatabase opens the file
 * with SQLiteDatabase.openDatabase and compares the version kept in AppPreferences with 31,
 * calling onUpgrade itself, while onCreate stays empty because the schema arrives by copying the
 * asset. Callers reach it only through getInstance, since the constructor is private and depends
 * on databasePath being set first.
 */
public class GenomappDatabase extends SQLiteOpenHelper {


    /**
     * Monitor for the second, synchronized null check in getInstance; the outer unsynchronized
     * check lets later calls skip the lock once instance is published.
     */
    private static final Object lock = new Object();

    /**
     * Directory prefix of the database files, ending in '/', filled by getInstance before the
     * constructor runs. The super call, databaseFileExists, openDatabase and both asset copies
     * prepend it, so while it is still empty those paths are bare file names.
     */
    public static String databasePath = "";
    /**
     * Application context handed in by getInstance; resources, assets, preferences and the files
     * directory are all read through it.
     */
    private final Context context;
    /**
     * Open handle to genomapp.sqlite, or null until isDatabaseUnavailable or ensureDatabaseOpen
     * calls openDatabase. Most public queries check it through isDatabaseUnavailable first; the
     * internal steps of rebuildUserTable use it directly and rely on it being open.
     */
    private SQLiteDatabase database = null;
    /**
     * Localized user texts filled by initUserTexts; getUserText maps a stored text_id n in 1..26
     * to entry n-1.
     */
    private ArrayList<String> userTexts;
    /**
     * volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile GenomappDatabase instance;

    /**
     * True only between a successful beginTransactionSafely and the next endTransactionSafely;
     * commitTransaction and endTransactionSafely leave the database alone while it is false, so a
     * failed begin never leads to an unmatched setTransactionSuccessful or endTransaction.
     */
    private boolean transactionActive = false;
    /**
     * Context from the first getInstance call, cast to AppCompatActivity; ensureDatabaseOpen uses
     * it to show the corrupt-database dialog, and later callers do not replace it.
     */
    private AppCompatActivity activity;


    private GenomappDatabase(Context context) {
        // Version 31 here is the same number openDatabase compares with the stored version and the
        // constructor records on a fresh copy; changing one without the others makes openDatabase
        // run or skip onUpgrade unexpectedly.
        super(context, databasePath + "genomapp.sqlite", null, 31);
        this.context = context;
        // Texts are loaded before any database work, so getUserText has them even if the copy
        // below fails.
        this.initUserTexts();
        try {
            // Only when genomapp.sqlite is absent: the stored version is set to 31 first and the
            // asset is copied, so the following openDatabase treats the fresh copy as current and
            // does not run onUpgrade on it. The log entries around the copy are kept in
            // preferences and later shown by buildDatabaseReport.
            if (!this.databaseFileExists()) {
                AppPreferences.setDatabaseVersion(context, 31);
                AppPreferences.clearDatabaseLogs(context);
                AppPreferences.appendDatabaseLog(context,"- Just before copying database");
                this.copyDatabase();
                AppPreferences.appendDatabaseLog(context,"- Just after copying database");
            }
        } catch (SQLException exc) {
            CrashLogger.logGenome("Genomapp: Can not open database");
        } catch (IOException exc) {
            // A failed copy is only logged; construction still completes, and the stored version
            // has already been set to 31 at this point.
            CrashLogger.logGenome("Genomapp: Can not copy initial database");
        }
    }

    /**
     * Classifies one Blood group trait from the cursor of its user rows: cursorToBundles turns the
     * rows into bundles and closes the cursor, summarizeGenotypes counts risk alleles per
     * significance bucket, and the first matching rule picks the group code and text id. Example:
     * a single row with significance 2 and genotype AG against risk allele G gives benign_1_allele
     * 1 and so group 602 with text id 17; rows that all carry zero risk alleles give 603 with 18.
     * If no rule matches, the trait keeps group 0 and text -1, and deleteZeroGroupRows removes it
     * later.
     */
    private void classifyBloodGroup (final Cursor cursorClasificationBloodgroup) {
        // Returns without writing when the database cannot be opened, leaving the trait at the
        // group 0 it was inserted with.
        if (this.isDatabaseUnavailable())
        {
	        return;
        }

        List<Bundle> classificationVals = this.cursorToBundles(cursorClasificationBloodgroup);

        final Bundle BloodGroupWeights = this.summarizeGenotypes (classificationVals);


        int int_bg_class = -1;
        String BgClass = "0";

        // Trait id of the last summarized row; every row of the cursor belongs to the same trait,
        // so any row gives the same value.
        final int trait_name_id_val = BloodGroupWeights.getInt ("nameId");

        // total is stored as a long by summarizeGenotypes and must be read with getLong; a Bundle
        // getInt on that key returns the default 0.
        final int longTotal = (int) BloodGroupWeights.getLong ("total");
        final int long_bg_pathog_2 = BloodGroupWeights.getInt ("pathog_2_alleles");
        final int long_bg_pathog_1 = BloodGroupWeights.getInt ("pathog_1_allele");
        final int long_bg_pathog_likely_pathog_2 = BloodGroupWeights.getInt ("pathog_likely_pathog_2_alleles");
        final int long_bg_pathog_likely_pathog_1 = BloodGroupWeights.getInt ("pathog_likely_pathog_1_allele");
        final int long_bg_likely_pathog_2 = BloodGroupWeights.getInt ("likely_pathog_2_alleles");
        final int long_bg_likely_pathog_1 = BloodGroupWeights.getInt ("likely_pathog_1_allele");
        final int long_bg_low_penetrance_2 = BloodGroupWeights.getInt ("low_penetrance_2_alleles");
        final int long_bg_low_penetrance_1 = BloodGroupWeights.getInt ("low_penetrance_1_allele");
        final int long_bg_risk_factor_2 = BloodGroupWeights.getInt ("risk_factor_2_alleles");
        final int long_bg_risk_factor_1 = BloodGroupWeights.getInt ("risk_factor_1_allele");
        final int long_bg_likely_benign_1 = BloodGroupWeights.getInt ("likely_benign_1_allele");
        final int long_bg_likely_benign_2 = BloodGroupWeights.getInt ("likely_benign_2_alleles");
        final int long_bg_benign_likely_benign_1 = BloodGroupWeights.getInt ("benign_likely_benign_1_allele");
        final int long_bg_benign_likely_benign_2 = BloodGroupWeights.getInt ("benign_likely_benign_2_alleles");
        final int long_bg_benign_1 = BloodGroupWeights.getInt ("benign_1_allele");
        final int long_bg_benign_2 = BloodGroupWeights.getInt ("benign_2_alleles");
        final int long_bg_ref = BloodGroupWeights.getInt ("ref_alleles");

        // Sum over rows of risk-allele count times computeWeightFactor, written to every row of
        // the trait as its weight.
        final int int_weight_bloodgroup = BloodGroupWeights.getInt ("weight");


        // Rules are tried in this order and the first hit wins, so a single pathogenic-like or
        // low-penetrance allele outweighs any number of risk-factor or benign rows. Example: one
        // row with significance 4 and one risk allele plus three benign rows still yields 601.
        if ((long_bg_pathog_2 + long_bg_pathog_1 + long_bg_pathog_likely_pathog_2 + long_bg_pathog_likely_pathog_1 + long_bg_likely_pathog_2 + long_bg_likely_pathog_1 + long_bg_low_penetrance_2 + long_bg_low_penetrance_1) >= 1)
        {
            int_bg_class = 16;
            BgClass = "601";
        }
        else if ((long_bg_risk_factor_2 + long_bg_risk_factor_1) >= 1)
        {
            int_bg_class = 22;
            BgClass = "604";
        }
        else if ((long_bg_benign_2 + long_bg_benign_1 + long_bg_benign_likely_benign_2 + long_bg_benign_likely_benign_1 + long_bg_likely_benign_2 + long_bg_likely_benign_1) >= 1)
        {
            int_bg_class = 17;
            BgClass = "602";
        }
        else if ((longTotal == long_bg_ref))
        {
            int_bg_class = 18;
            BgClass = "603";
        }

        // Writes the result to every user row of this trait in the Blood group category, so all
        // its variants share one group, text id and weight.
        updateUserGroup(BgClass, int_bg_class, int_weight_bloodgroup, "Blood group", trait_name_id_val);

    }

    // Sex-specific conditions: 1 for female-only traits, 0 for male-only traits
    private void applyGenderRestrictions () {
        // Rows whose English trait name matches neither list below keep the gender -1 they were
        // inserted with.
        if (this.isDatabaseUnavailable())
        {
	        return;
        }
        // The female update runs first and the male update that follows can overwrite it, so a
        // name matching both lists ends with gender 0. '%MALE%' alone would also match FEMALE,
        // hence the extra NOT LIKE in the second statement; without it every female-tagged trait
        // would be reset to 0.
        this.database.execSQL ("UPDATE user SET gender=1 WHERE trait_name_id IN (SELECT tnl.trait_name_id FROM trait_name_language AS tnl WHERE tnl.trait_name_en='Menarche' OR tnl.trait_name_en='Menopause' OR tnl.trait_name_en LIKE '%UTERUS%' OR tnl.trait_name_en LIKE '%UTERI%' OR tnl.trait_name_en LIKE '%VAGIN%' OR tnl.trait_name_en LIKE '%OVARI%' OR tnl.trait_name_en LIKE '%OVARY%' OR tnl.trait_name_en LIKE '%FEMALE%' COLLATE NOCASE)");
        this.database.execSQL ("UPDATE user SET gender=0 WHERE trait_name_id IN (SELECT tnl.trait_name_id FROM trait_name_language AS tnl WHERE tnl.trait_name_en LIKE '%TESTIC%' OR tnl.trait_name_en LIKE '%PROSTAT%' OR tnl.trait_name_en LIKE '%SPERM%' OR (tnl.trait_name_en LIKE '%MALE%' AND tnl.trait_name_en NOT LIKE '%FEMALE%') COLLATE NOCASE)");
    }

    /**
     * Selects the six columns cursorToBundles reads by position (trait id, genotype, risk allele,
     * significance, trust, rsid); the two must keep the same order.
     */
    private Cursor queryUserRows (final int traitNameID, final int traitCategoryID) {
        return this.database.rawQuery ("SELECT trait_name_id, user_genotipe, rel_riskallele, rel_significance, trust, rel_rsid FROM user WHERE trait_name_id=" + traitNameID + " AND trait_category_id=" + traitCategoryID, null);
    }


    /**
     * Callback that receives the genotype cursor of one trait; implementations take over the
     * cursor, and the classify methods close it through cursorToBundles.
     */
    interface CursorHandler {
        void handle (Cursor cursor);
    }

    /**
     * Resolves the category id by its English or Spanish name, lists each distinct trait_name_id
     * the user table has in that category, and hands one genotype cursor per trait to the handler,
     * in ascending id order. An unknown category yields id -1, which no user row carries, so the
     * handler is never called.
     */
    private void forEachTraitInCategory (String categoryName, CursorHandler handler) {
        int idTraitCategory = this.findTraitCategoryId (categoryName);
        Cursor traitNamesCursor = this.queryTraitNamesInCategory (idTraitCategory);
        if (traitNamesCursor.getCount () > 0) {
            traitNamesCursor.moveToFirst ();
            do {
                int idTraitName = traitNamesCursor.getInt (0);
                Cursor genotypesCursor;
                // Mendelian and Inherited condition need the trait name and mode-of-inheritance
                // columns that only the joined query supplies; cursorToBundles detects them by
                // column count and summarizeMendelianGenotypes reads them.
                if (categoryName.equals ("Mendelian") || categoryName.equals ("Inherited condition"))
                {
                    genotypesCursor = this.queryUserWithTraitRows (idTraitName, idTraitCategory);
                }
                else
                {
                    genotypesCursor = this.queryUserRows (idTraitName, idTraitCategory);
                }
                handler.handle (genotypesCursor);
            } while (traitNamesCursor.moveToNext ());
        }
        // Closes only the outer cursor; each per-trait cursor is closed by its handler.
        traitNamesCursor.close ();
    }

    /**
     * Classifies one Disease trait into group 1, 2, 3, 4, 5 or 0. Two-allele pathogenic rows, or
     * at least two one-allele ones, give group 1 unless a protective row exists; otherwise, with
     * no pathogenic-like, likely-pathogenic or low-penetrance rows, risk factors give 5,
     * protective rows give 4 and the rest fall to 3 or 0; any remaining pathogenic-like evidence
     * gives 2. Example: one row with significance 5 and genotype AG against risk G has
     * pathog_1_allele 1, fails the first rule, fails the second because the pathogenic sum is 1,
     * and lands in group 2 with text id 2.
     */
    private void classifyDisease (final Cursor cursorClasificationDesease) {
        if (this.isDatabaseUnavailable())
        {
	        return;
        }

        final List<Bundle> classificationVals = this.cursorToBundles(cursorClasificationDesease);

        final Bundle diseaseWeights = this.summarizeGenotypes (classificationVals);


        String diseaseClass = "0";
        int int_disease_class = -1;

        final int trait_name_id_val = diseaseWeights.getInt ("nameId");
        final int longTotal = (int) diseaseWeights.getLong ("total");
        final int long_disease_pathog_2 = diseaseWeights.getInt ("pathog_2_alleles");
        final int long_disease_pathog_1 = diseaseWeights.getInt ("pathog_1_allele");
        final int long_disease_pathog_likely_pathog_2 = diseaseWeights.getInt ("pathog_likely_pathog_2_alleles");
        final int long_disease_pathog_likely_pathog_1 = diseaseWeights.getInt ("pathog_likely_pathog_1_allele");
        final int long_disease_likely_pathog_2 = diseaseWeights.getInt ("likely_pathog_2_alleles");
        final int long_disease_likely_pathog_1 = diseaseWeights.getInt ("likely_pathog_1_allele");
        final int long_disease_low_penetrance_2 = diseaseWeights.getInt ("low_penetrance_2_alleles");
        final int long_disease_low_penetrance_1 = diseaseWeights.getInt ("low_penetrance_1_allele");
        final int long_disease_risk_factor_2 = diseaseWeights.getInt ("risk_factor_2_alleles");
        final int long_disease_risk_factor_1 = diseaseWeights.getInt ("risk_factor_1_allele");
        final int long_disease_likely_benign_1 = diseaseWeights.getInt ("likely_benign_1_allele");
        final int long_disease_likely_benign_2 = diseaseWeights.getInt ("likely_benign_2_alleles");
        final int long_disease_benign_likely_benign_1 = diseaseWeights.getInt ("benign_likely_benign_1_allele");
        final int long_disease_benign_likely_benign_2 = diseaseWeights.getInt ("benign_likely_benign_2_alleles");
        final int long_disease_benign_1 = diseaseWeights.getInt ("benign_1_allele");
        final int long_disease_benign_2 = diseaseWeights.getInt ("benign_2_alleles");
        final int long_disease_protective = diseaseWeights.getInt ("protective");
        final int long_disease_conflicts = diseaseWeights.getInt ("conflicts");

        final int int_weight_disease = diseaseWeights.getInt ("weight");

        // A protective row blocks group 1 even with homozygous pathogenic evidence; that case also
        // fails the next test and ends in the final branch with text id 3.
        if (((long_disease_pathog_2 + long_disease_pathog_likely_pathog_2 >= 1) || (long_disease_pathog_1 + long_disease_pathog_likely_pathog_1 >= 2)) && (long_disease_protective == 0))
        {
            int_disease_class = 1;
            diseaseClass = "1";
        }
        else if (((long_disease_pathog_2 + long_disease_pathog_1 + long_disease_pathog_likely_pathog_2 + long_disease_pathog_likely_pathog_1 + long_disease_likely_pathog_2 + long_disease_likely_pathog_1 + long_disease_low_penetrance_2 + long_disease_low_penetrance_1) < 1) && ((long_disease_likely_pathog_2 + long_disease_likely_pathog_1) < 1))
        {
            // Risk-factor evidence with no pathogenic-like rows gives group 5 with text id 19, or
            // 20 when a protective row is also present; the text id 5 set first is overwritten in
            // both cases.
            if((long_disease_risk_factor_2 + long_disease_risk_factor_1 >= 1))
            {
                int_disease_class = 5;
                diseaseClass = "5";
                if (long_disease_protective == 0)
                    int_disease_class = 19;
                else
                    int_disease_class = 20;
            }
            else if((long_disease_protective >= 1))
            {
                // Protective evidence alone, without risk factors, gives group 4.
                int_disease_class = 4;
                diseaseClass = "4";
            }
            else
            {
                // Default for this branch is group 3 with text id 5; it holds whenever benign rows
                // exist, and also when conflicts exist but do not cover every row.
                int_disease_class = 5;
                diseaseClass = "3";
                // With no benign rows the result depends on conflicts: every row a conflict gives
                // text id 15, no conflicts at all gives group 0, which deleteZeroGroupRows later
                // removes.
                if(((long_disease_benign_2 + long_disease_benign_1 + long_disease_benign_likely_benign_2 + long_disease_benign_likely_benign_1 + long_disease_likely_benign_2 + long_disease_likely_benign_1) < 1)){
                    if (long_disease_conflicts >= 1 && (longTotal == long_disease_conflicts))
                    {
                        int_disease_class = 15;
                        diseaseClass = "3";
                    }
                    else if (long_disease_conflicts  < 1)
                    {
                        int_disease_class = -1;
                        diseaseClass = "0";
                    }
                }
            }
        }
        else
        {
            // Any pathogenic-like, likely-pathogenic or low-penetrance row that did not satisfy
            // the first rule ends here with group 2; a protective row changes only the text id, to
            // 3.
            int_disease_class = 2;
            diseaseClass = "2";
            if (long_disease_protective != 0)
                int_disease_class = 3;
        }
        updateUserGroup(diseaseClass, int_disease_class, int_weight_disease, "Disease", trait_name_id_val);

    }

    /**
     * Writes group, text id and weight to every user row matching the trait id and the category
     * looked up by its English name. Group and category are spliced inside double quotes, which
     * SQLite reads as string literals here because no column carries those names; every caller in
     * this file passes a fixed category name.
     */
    private void updateUserGroup (final String diseaseClass, final int int_disease_class, final int int_weight_disease, final String traitCategory, final int traitNameId)
    {
        this.database.execSQL ("UPDATE user SET grupo=\"" + diseaseClass + "\", text_id=" + int_disease_class + ", weight=" + int_weight_disease + " WHERE trait_category_id=(SELECT trait_category_id FROM trait_category_language WHERE trait_category_en=\"" + traitCategory + "\") AND trait_name_id=" + traitNameId);
    }

    /**
     * Every row is inserted with new_condition '1'. When a user_prev snapshot exists and the app
     * is not in demo mode, rows whose trait, category and group equal a snapshot entry are reset
     * to '0', so only traits that are new or whose group changed keep '1', and the snapshot is
     * then dropped. In demo mode or without a snapshot all flags are cleared; errors are swallowed
     * and leave the flags as they were.
     */
    private void resetNewConditionFlags () {
        try {
            if (this.tableExists("user_prev") && !AppPreferences.isDemo (this.context)) {
                // Matching uses the English trait and category names that savePreviousUserTable
                // stored, so the comparison does not depend on the reference ids being the same as
                // before.
                this.database.execSQL ("UPDATE user SET new_condition='0' WHERE EXISTS (SELECT 1 FROM user_prev AS up, trait_name_language AS tnl, trait_category_language AS tcl WHERE user.trait_category_id=tcl.trait_category_id AND user.trait_name_id=tnl.trait_name_id AND up.trait_name=tnl.trait_name_en AND up.trait_category=tcl.trait_category_en AND user.grupo=up.grupo)");
                this.database.execSQL ("DROP TABLE IF EXISTS user_prev");
            } else {
                this.database.execSQL ("UPDATE user SET new_condition='0'");
            }
        } catch (final Exception ignored) {
        }
    }


    /**
     * Pharmacological traits are not graded: the group is fixed at 501 with text id -1 and only
     * the weight is computed, through computeBloodGroupWeight, which returns just the trait id and
     * weight.
     */
    private void classifyPharmacological (final Cursor cursorClasificationBloodgroup) {
        if (this.isDatabaseUnavailable())
        {
	        return;
        }

        List<Bundle> classificationVals = this.cursorToBundles (cursorClasificationBloodgroup);

        final Bundle bloodGroupWeights = this.computeBloodGroupWeight (classificationVals);


        final int trait_name_id_val = bloodGroupWeights.getInt ("nameId");


        final int int_weight_bloodgroup = bloodGroupWeights.getInt ("weight");


        updateUserGroup("501", -1, int_weight_bloodgroup, "Pharmacological response", trait_name_id_val);
    }
    /**
     * Classifies one Finding trait into group 101, 102, 103, 104 or 0. Homozygous pathogenic
     * evidence, or at least two one-allele pathogenic rows, gives 101; below that, any
     * pathogenic-like, low-penetrance or likely-pathogenic row gives 102, risk factors give 104,
     * and the rest give 103 or, when nothing is benign and nothing conflicts, 0. Example: one row
     * with significance 4 and genotype GT against risk G has likely_pathog_1_allele 1, passes the
     * outer test and matches the first inner rule, giving 102 with text id 7.
     */
    private void classifyFinding (final Cursor cursorClasificationFinding) {
        if (this.isDatabaseUnavailable())
        {
	        return;
        }

        List<Bundle> classificationVals = this.cursorToBundles (cursorClasificationFinding);

        final Bundle findingWeights = this.summarizeGenotypes (classificationVals);


        String findingClass = "0";
        int int_finding_class = -1;

        final int trait_name_id_val = findingWeights.getInt ("nameId");

        final int longTotal = (int) findingWeights.getLong ("total");
        final int long_bg_pathog_2 = findingWeights.getInt ("pathog_2_alleles");
        final int long_bg_pathog_1 = findingWeights.getInt ("pathog_1_allele");
        final int long_bg_pathog_likely_pathog_2 = findingWeights.getInt ("pathog_likely_pathog_2_alleles");
        final int long_bg_pathog_likely_pathog_1 = findingWeights.getInt ("pathog_likely_pathog_1_allele");
        final int long_bg_likely_pathog_2 = findingWeights.getInt ("likely_pathog_2_alleles");
        final int long_bg_likely_pathog_1 = findingWeights.getInt ("likely_pathog_1_allele");
        final int long_bg_low_penetrance_2 = findingWeights.getInt ("low_penetrance_2_alleles");
        final int long_bg_low_penetrance_1 = findingWeights.getInt ("low_penetrance_1_allele");
        final int long_bg_risk_factor_2 = findingWeights.getInt ("risk_factor_2_alleles");
        final int long_bg_risk_factor_1 = findingWeights.getInt ("risk_factor_1_allele");
        final int long_bg_likely_benign_1 = findingWeights.getInt ("likely_benign_1_allele");
        final int long_bg_likely_benign_2 = findingWeights.getInt ("likely_benign_2_alleles");
        final int long_bg_benign_likely_benign_1 = findingWeights.getInt ("benign_likely_benign_1_allele");
        final int long_bg_benign_likely_benign_2 = findingWeights.getInt ("benign_likely_benign_2_alleles");
        final int long_bg_benign_1 = findingWeights.getInt ("benign_1_allele");
        final int long_bg_benign_2 = findingWeights.getInt ("benign_2_alleles");
        final int long_bg_protective = findingWeights.getInt ("protective");
        final int long_bg_conflicts = findingWeights.getInt ("conflicts");

        final int int_weight_finding = findingWeights.getInt ("weight");

        // The outer test is the negation of the 101 rule: fewer than one two-allele and fewer than
        // two one-allele pathogenic rows. Example: a single homozygous significance-5 row fails it
        // and goes to 101 with text id 6.
        if ((long_bg_pathog_2 + long_bg_pathog_likely_pathog_2 < 1) && (long_bg_pathog_1 + long_bg_pathog_likely_pathog_1 < 2))
        {
            if((long_bg_pathog_1 + long_bg_pathog_likely_pathog_1 == 1) ||(long_bg_pathog_2 + long_bg_pathog_1 + long_bg_pathog_likely_pathog_2 + long_bg_pathog_likely_pathog_1 + long_bg_low_penetrance_2 + long_bg_low_penetrance_1 >= 1) || (long_bg_likely_pathog_2 + long_bg_likely_pathog_1 + long_bg_pathog_likely_pathog_2 + long_bg_pathog_likely_pathog_1 >= 1))
            {
                int_finding_class = 7;
                findingClass = "102";
            }
            else if((long_bg_risk_factor_2 + long_bg_risk_factor_1 >= 1))
            {
                int_finding_class = 7;
                findingClass = "104";
                // Text id 21 without protective rows, 20 with them; the 7 set just above is
                // overwritten in both cases.
                if (long_bg_protective == 0)
                    int_finding_class = 21;
                else
                    int_finding_class = 20;
            }
            else if((long_bg_benign_2 + long_bg_benign_1 + long_bg_benign_likely_benign_2 + long_bg_benign_likely_benign_1 + long_bg_likely_benign_2 + long_bg_likely_benign_1) < 1)
            {
                // No benign rows: text id 8 by default, 15 when every row is a conflicts row, and
                // group 0 when there are no conflicts at all, which deleteZeroGroupRows removes.
                int_finding_class = 8;
                findingClass = "103";
                if (long_bg_conflicts >= 1 && (longTotal == long_bg_conflicts))
                {
                    int_finding_class = 15;
                    findingClass = "103";
                }
                else if (long_bg_conflicts < 1)
                    {
                        int_finding_class = -1;
                        findingClass = "0";
                    }
            } else {
                // Benign evidence present keeps group 103 with text id 8 regardless of conflicts.
                int_finding_class = 8;
                findingClass = "103";
            }
        }
        else
        {
            int_finding_class = 6;
            findingClass = "101";
        }
        updateUserGroup(findingClass, int_finding_class, int_weight_finding, "Finding", trait_name_id_val);
    }


    /**
     * Classifies one Inherited condition trait, whose rows rebuildUserTable copied from Mendelian
     * traits, using the Mendelian summary: a mode of inheritance is detected from the trait name
     * or moi text, then the mix of one- and two-allele pathogenic rows picks the group and text
     * id. Example: an autosomal recessive trait with one heterozygous pathogenic row has num1 1
     * and num2 0 and gets 302 with text id 13; with one homozygous and one heterozygous row it
     * gets 302 with 11. An undetected mode gives group 0, removed later.
     */
    private void classifyInheritedCondition(final Cursor cursorClasificationDesease) {
        if (this.isDatabaseUnavailable())
        {
	        return;
        }

        List<Bundle> classificationVals = this.cursorToBundles(
                cursorClasificationDesease);

        final Bundle mendelianWeights = this.summarizeMendelianGenotypes(classificationVals);

        final String moiName = mendelianWeights.getString("name");
        final String moiText = mendelianWeights.getString("moi");
        // Mode of inheritance: 1 autosomal dominant, 2 autosomal recessive, 3 X-linked, 0 unknown
        int moiClassId = 0;

        final int traitNameId = mendelianWeights.getInt("nameId");

        final int num2GenotypesPathogenic = mendelianWeights.getInt("num2GenotypesPathogenic");
        final int num1GenotypesPathogenic = mendelianWeights.getInt("num1GenotypesPathogenic");
        final int num2GenotypesConflicts = mendelianWeights.getInt("num2GenotypesConflicts");
        final int num1GenotypesConflicts = mendelianWeights.getInt("num1GenotypesConflicts");

        final int traitWeight = mendelianWeights.getInt("weight");

        // X-linked is tested first and by substring on both texts, so any mention of it wins over
        // autosomal wording; the autosomal tests need the moi text to equal the full phrase,
        // ignoring case, unless the name already contains it. moi must be non-null when the name
        // lacks x-linked, since requireNonNull throws otherwise.
        if (moiName.toLowerCase().contains("x-linked") || Objects.requireNonNull(moiText).toLowerCase().contains("x-linked"))
        {
            moiClassId = 3;
        }
        else if (moiName.toLowerCase().contains("autosomal dominant") || moiText.equalsIgnoreCase("autosomal dominant inheritance"))
        {
            moiClassId = 1;
        }
        else if (moiName.toLowerCase().contains("autosomal recessive") || moiText.equalsIgnoreCase("autosomal recessive inheritance"))
        {
            moiClassId = 2;
        }

        // The initial 303 and -1 are replaced in every branch below.
        String inheritedConditionClassification = "303";
        int internalConditionCategoryId = -1;

        if (moiClassId == 1)
        {
            // Same split in each mode: homozygous only gives text id 12, heterozygous only 13,
            // both 11, conflicts without pathogenic rows 11 with the mode's conflict group, and
            // neither gives 14 with the mode's no-finding group.
            if ((num2GenotypesPathogenic >= 1) && (num1GenotypesPathogenic == 0))
            {
                inheritedConditionClassification = "301";
                internalConditionCategoryId = 12;
            }
            else if ((num1GenotypesPathogenic >= 1) && (num2GenotypesPathogenic == 0))
            {
                inheritedConditionClassification = "301";
                internalConditionCategoryId = 13;
            }
            else if ((num1GenotypesPathogenic >= 1) && (num2GenotypesPathogenic >= 1))
            {
                inheritedConditionClassification = "301";
                internalConditionCategoryId = 11;
            }
            else if (((num2GenotypesConflicts + num1GenotypesConflicts) >= 1))
            {
                // Only conflicts rows that carry a risk allele count here;
                // summarizeMendelianGenotypes keeps zero-allele ones in a separate counter that
                // this method does not read.
                inheritedConditionClassification = "307";
                internalConditionCategoryId = 11;
            }
            else
            {
                // The no-finding groups 304, 305 and 306 of the three modes are the ones
                // deleteLowPrevalenceRows filters by prevalence text.
                inheritedConditionClassification = "304";
                internalConditionCategoryId = 14;
            }
        }
        else if (moiClassId == 2)
        {
            if ((num2GenotypesPathogenic >= 1) && (num1GenotypesPathogenic == 0))
            {
                inheritedConditionClassification = "302";
                internalConditionCategoryId = 12;
            }
            else if ((num1GenotypesPathogenic >= 1) && (num2GenotypesPathogenic == 0))
            {
                inheritedConditionClassification = "302";
                internalConditionCategoryId = 13;
            }
            else if ((num1GenotypesPathogenic >= 1) && (num2GenotypesPathogenic >= 1))
            {
                inheritedConditionClassification = "302";
                internalConditionCategoryId = 11;
            }
            else if (((num2GenotypesConflicts + num1GenotypesConflicts) >= 1))
            {
                inheritedConditionClassification = "308";
                internalConditionCategoryId = 11;
            }
            else
            {
                inheritedConditionClassification = "305";
                internalConditionCategoryId = 14;
            }
        }
        else if (moiClassId == 3)
        {
            // The X-linked groups 303, 306 and 309 are later removed by
            // deleteXLinkedRowsOffChromosomeX for variants not on chromosome X.
            if ((num2GenotypesPathogenic >= 1) && (num1GenotypesPathogenic == 0))
            {
                inheritedConditionClassification = "303";
                internalConditionCategoryId = 12;
            }
            else if ((num1GenotypesPathogenic >= 1) && (num2GenotypesPathogenic == 0))
            {
                inheritedConditionClassification = "303";
                internalConditionCategoryId = 13;
            }
            else if ((num1GenotypesPathogenic >= 1) && (num2GenotypesPathogenic >= 1))
            {
                inheritedConditionClassification = "303";
                internalConditionCategoryId = 11;
            }
            else if (((num2GenotypesConflicts + num1GenotypesConflicts) >= 1))
            {
                inheritedConditionClassification = "309";
                internalConditionCategoryId = 11;
            }
            else
            {
                inheritedConditionClassification = "306";
                internalConditionCategoryId = 14;
            }

        }
        else
        {
            // Unknown mode: group 0, so deleteZeroGroupRows drops the trait.
            inheritedConditionClassification = "0";
            internalConditionCategoryId = -1;
        }
        updateUserGroup(inheritedConditionClassification, internalConditionCategoryId, traitWeight, "Inherited condition", traitNameId);
    }

    /**
     * Adds the English trait name (column 6) and the trait's moi text (column 7) to the six
     * columns of queryUserRows. The join with trait means user rows whose trait_name_id has no
     * trait entry are not returned and so are not classified.
     */
    private Cursor queryUserWithTraitRows (final int traitNameID, final int traitCategoryID) {
        return this.database.rawQuery ("SELECT u.trait_name_id, u.user_genotipe, u.rel_riskallele, u.rel_significance, u.trust, u.rel_rsid, tnl.trait_name_en, t.moi FROM user AS u, trait_name_language AS tnl, trait AS t WHERE u.trait_name_id="+traitNameID+" AND tnl.trait_name_id="+traitNameID+" AND u.trait_category_id="+traitCategoryID+" AND tnl.trait_name_id=t.trait_name_id", null);
    }

    /**
     * Classifies one Mendelian trait by mode of inheritance. Dominant and X-linked traits need any
     * one- or two-allele pathogenic row for their positive group (201 with text 25, 205 with 26);
     * recessive traits split into heterozygous only (202, text 9), homozygous only (203, 23) or
     * both (204, 24). Without such rows the trait gets a no-finding group with text 10, or the
     * mode's conflict group with text 15 when every row is a conflicts row carrying a risk allele.
     * Example: a dominant trait with one significance-5 row GG against risk G has num2 1 and gets
     * 201.
     */
    private void classifyMendelian(final Cursor cursorClasificationDesease) {
        if (this.isDatabaseUnavailable())
        {
	        return;
        }

        List<Bundle> classificationVals = this.cursorToBundles(
                cursorClasificationDesease);

        final Bundle mendelianWeights = this.summarizeMendelianGenotypes(classificationVals);

        final String moiName = mendelianWeights.getString("name");
        final String moiText = mendelianWeights.getString("moi");
        // Mode of inheritance: 1 autosomal dominant, 2 autosomal recessive, 3 X-linked, 0 unknown
        int moiClassId = 0;

        final int traitNameId = mendelianWeights.getInt("nameId");
        final long longTotal = mendelianWeights.getLong("total");
        final int num2GenotypesPathogenic = mendelianWeights.getInt("num2GenotypesPathogenic");
        final int num1GenotypesPathogenic = mendelianWeights.getInt("num1GenotypesPathogenic");
        final int num0GenotypesPathogenic = mendelianWeights.getInt("num0GenotypesPathogenic");
        final int num2GenotypesConflicts = mendelianWeights.getInt("num2GenotypesConflicts");
        final int num1GenotypesConflicts = mendelianWeights.getInt("num1GenotypesConflicts");
        final int traitWeight = mendelianWeights.getInt("weight");

        if (moiName.toLowerCase().contains("x-linked") || Objects.requireNonNull(moiText).toLowerCase().contains("x-linked"))
        {
            moiClassId = 3;
        }
        else if (moiName.toLowerCase().contains("autosomal dominant") || moiText.equalsIgnoreCase("autosomal dominant inheritance"))
        {
            moiClassId = 1;
        }
        else if (moiName.toLowerCase().contains("autosomal recessive") || moiText.equalsIgnoreCase("autosomal recessive inheritance"))
        {
            moiClassId = 2;
        }

        String diseaseClass = "207";
        int int_disease_class = -1;

        // True only when every row is a conflicts row with at least one risk allele. Example:
        // total 3 with two such rows gives false, so the trait falls into the no-finding group
        // rather than the conflict group.
        final boolean conflictsClassification = (num2GenotypesConflicts + num1GenotypesConflicts >= 1) && ((num2GenotypesConflicts + num1GenotypesConflicts) == longTotal);

        if (moiClassId == 1)
        {
            if ((num2GenotypesPathogenic + num1GenotypesPathogenic >= 1))
            {
                int_disease_class = 25;
                diseaseClass = "201";
            }
            else if (num0GenotypesPathogenic >= 1 || !conflictsClassification)
            {
                // Any trait not made up entirely of conflicts rows with a risk allele lands in
                // this no-finding branch.
                int_disease_class = 10;
                diseaseClass = "206";
            }
            else
            {
                int_disease_class = 15;
                diseaseClass = "209";
            }
        }
        else if (moiClassId == 2)
        {
            if ((num1GenotypesPathogenic >= 1) && (num2GenotypesPathogenic == 0))
            {
                int_disease_class = 9;
                diseaseClass = "202";
            }
            else if ((num2GenotypesPathogenic >= 1) && (num1GenotypesPathogenic == 0))
            {
                int_disease_class = 23;
                diseaseClass = "203";
            }
            else if ((num2GenotypesPathogenic + num1GenotypesPathogenic >= 1))
            {
                int_disease_class = 24;
                diseaseClass = "204";
            }
            else if (num0GenotypesPathogenic >= 1 || !conflictsClassification)
            {
                // The recessive no-finding case sets only the text id; the group keeps its initial
                // value 207, one of the three codes deleteLowPrevalenceRows treats together with
                // 206 and 208.
                int_disease_class = 10;
            }
            else
            {
                int_disease_class = 15;
                diseaseClass = "210";
            }
        }
        else if (moiClassId == 3)
        {
            if ((num2GenotypesPathogenic + num1GenotypesPathogenic >= 1))
            {
                int_disease_class = 26;
                diseaseClass = "205";
            }
            else if (num0GenotypesPathogenic >= 1 || !conflictsClassification)
            {
                int_disease_class = 10;
                diseaseClass = "208";
            }
            else
            {
                int_disease_class = 15;
                diseaseClass = "211";
            }

        }
        else
        {
            // Unknown mode: group 0, removed by deleteZeroGroupRows.
            int_disease_class = -1;
            diseaseClass = "0";
        }

        this.updateUserGroup(diseaseClass, int_disease_class, traitWeight, "Mendelian", traitNameId);

    }

    /**
     * Copies every cursor row into a Bundle keyed name_id, genotype, risk, significance, rs and
     * trust, then closes the cursor, so the caller must not use it afterwards. An empty cursor
     * gives an empty list. Trust comes from column 4 and rsid from column 5, the select order of
     * both user queries.
     */
    private List<Bundle> cursorToBundles (final Cursor cursor) {
        List<Bundle> values = new ArrayList<>();
        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final int trait_name_id = cursor.getInt (0);
                final String user_genotype = cursor.getString (1);
                final String db_risk_allele = cursor.getString (2);
                final int rel_significance = cursor.getInt (3);
                final int trust = cursor.getInt (4);
                final long rel_rs_id = cursor.getLong (5);

                final Bundle geno = new Bundle ();
                geno.putInt ("name_id", trait_name_id);
                geno.putString ("genotype", user_genotype);
                geno.putString ("risk", db_risk_allele);
                geno.putInt ("significance", rel_significance);
                geno.putLong ("rs", rel_rs_id);
                // The plain query has six columns and the joined one eight, so this test picks out
                // the joined form; name and moi exist only in bundles built from it.
                if (cursor.getColumnCount () >= 7) {
                    final String rel_name = cursor.getString (6);
                    final String rel_moi = cursor.getString (7);
                    geno.putString ("name", rel_name);
                    geno.putString ("moi", rel_moi);
                }
                geno.putInt ("trust", trust);
                values.add (geno);
            } while (cursor.moveToNext ());
        }
        cursor.close ();

        return values;
    }

    /**
     * Trait rows get the fixed group 401 with text id -1; as in the pharmacological case only the
     * weight is computed.
     */
    private void classifyTrait (final Cursor cursorClasificationBloodgroup) {
        if (this.isDatabaseUnavailable())
        {
	        return;
        }

        List<Bundle> classificationVals = this.cursorToBundles (cursorClasificationBloodgroup);

        final Bundle BloodGroupWeights = this.computeBloodGroupWeight (classificationVals);



        final int trait_name_id_val = BloodGroupWeights.getInt ("nameId");


        final int int_weight_bloodgroup = BloodGroupWeights.getInt ("weight");


        updateUserGroup("401", -1, int_weight_bloodgroup, "Trait", trait_name_id_val);

    }

    /**
     * Looks up a category id by English or Spanish name with bound arguments and returns the first
     * match, or -1 when there is none or the database cannot be opened.
     */
    private int findTraitCategoryId (final String traitCategory) {
        if (this.isDatabaseUnavailable())
        {
	        return -1;
        }

        int idtraitCategory = -1;
        Cursor cursorFase = this.database.rawQuery ("SELECT trait_category_id FROM trait_category_language WHERE trait_category_en=? OR trait_category_es=?", new String[]{traitCategory, traitCategory});
        if (cursorFase.getCount () > 0) {
            cursorFase.moveToFirst ();
            idtraitCategory = cursorFase.getInt (0);
        }
        cursorFase.close ();

        return idtraitCategory;
    }

    /**
     * Maps an English trait name to its id, or -1. Callers splice the result into their queries,
     * where -1 matches no row, so an unknown name yields empty results rather than an error.
     */
    private int findTraitNameId (final String traitName) {
        if (this.isDatabaseUnavailable())
        {
	        return -1;
        }
        int idTrait = -1;
        Cursor cursorFase = this.database.rawQuery ("SELECT trait_name_id FROM trait_name_language WHERE trait_name_en=?", new String[]{traitName});
        if (cursorFase.getCount () > 0) {
            cursorFase.moveToFirst ();
            idTrait = cursorFase.getInt (0);
        }
        cursorFase.close ();
        return idTrait;
    }

    /**
     * Returns the shared instance, creating it on first use under double-checked locking. The
     * context passed first must be an AppCompatActivity, since it is cast and kept for dialogs;
     * later calls ignore their context.
     */
    public static GenomappDatabase getInstance (Context context) {


        if (instance == null) {

            synchronized (lock)
            {

                if (instance == null)
                {

                    // A helper for aux.sqlite is opened only to learn where the platform stores
                    // this app's databases; its path minus the file name becomes databasePath.
                    // Example: a path ending in /databases/aux.sqlite leaves a prefix ending in
                    // /databases/.
                    AuxDatabaseHelper auxiliaryDatabase = new AuxDatabaseHelper (context.getApplicationContext (), "aux.sqlite");

                    SQLiteDatabase db = auxiliaryDatabase.getReadableDatabase ();

                    String databasePath = db.getPath ();

                    // Must be set before the constructor below, whose super call and existence
                    // check build their paths from it.
                    GenomappDatabase.databasePath = databasePath.substring (0, databasePath.lastIndexOf ('/') + 1);

                    db.close ();

                    CrashLogger.logGenome ("DB_PATH=" + GenomappDatabase.databasePath);

                    instance = new GenomappDatabase (context.getApplicationContext ());
                    instance.activity = (AppCompatActivity) context;
                }
            }
        }

        return instance;
    }

    /**
     * Counts sqlite_master entries of type table with the given name; exceptions, including one
     * from a null handle, reach the caller, and describeTableState turns them into a message.
     */
    private boolean tableExists (final String tableName) {
        try {
            final Cursor cursor = this.database.rawQuery ("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
            final int tableCount = cursor.getCount ();
            cursor.close ();
            return tableCount > 0;
        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Distinct trait ids present in the user table for one category, in ascending order.
     */
    private Cursor queryTraitNamesInCategory (final int traitCategoryID) {
        return this.database.rawQuery ("SELECT trait_name_id FROM user WHERE trait_category_id=" + traitCategoryID + " GROUP BY trait_name_id ORDER BY trait_name_id", null);
    }

    /**
     * Builds a one-line status for the preference logs: absent, present with its row count, or, if
     * any exception is thrown, closed or corrupt.
     */
    private String describeTableState (final String tableName) {
        try {
            if (!this.tableExists(tableName)) {
                return "\u00b7 At this moment table " + tableName + " doesn't exist";
            } else {
                return "\u00b7 At this moment table " + tableName + " exists and it has " + this.countTableRows(tableName) + " rows";
            }
        } catch (final Exception e) {
            return ". At this moment database is closed or corrupt";
        }
    }

    /**
     * Clears per-user state before the reference schema is rebuilt: the user table is dropped,
     * ignoring failures, and the login mode is set to 4 in demo mode or 2 otherwise, unless it is
     * already 1.
     */
    private void resetUserDatabase () {
        CrashLogger.log ("Delete table user - clearing app for new database");
        try {
            this.dropUserTable ();
        } catch (final Exception e) {
        }
        if (AppPreferences.getModeLogin(this.context) != 1) {
            if (AppPreferences.isDemo (this.context)) {
                AppPreferences.setModeLogin(this.context, 4);
            } else {
                AppPreferences.setModeLogin(this.context, 2);
            }
        }
    }

    /**
     * Opens the database on first need and reports true only when the handle is still null
     * afterwards. A handle that exists but was closed is not reopened here; ensureDatabaseOpen
     * checks isOpen itself.
     */
    private boolean isDatabaseUnavailable () {
        if (this.database == null) {
            this.ensureDatabaseOpen ();
            if (this.database == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Newest first: comparing f2 to f1 reverses the natural order. Example: f1 modified at 100 and
     * f2 at 200 gives a positive result, so f2 is placed before f1.
     */
    private static int compareByModifiedDesc (final Object f1, final Object f2) {
        return Long.compare(((File)f2).lastModified(), ((File)f1).lastModified());
    }

    /**
     * Replaces every reference table with the bundled asset's data: the asset is copied to
     * genomapp_new.sqlite, all tables, indexes and triggers are erased, the reference schema and
     * indexes are recreated, the copy is attached, each table is filled from it, and the copy file
     * is deleted. User tables such as user and snps are erased as well and not recreated here.
     */
    private void rebuildSchemaFromVersion30 () {
        CrashLogger.log ("Delete table user - migrate from 30");
        try {
            // Copies the bundled asset under a second name to serve as the source for ATTACH. A
            // failed copy stops the rebuild before any table is removed.
            this.copyNewDatabase ();
        } catch (final IOException e) {
            CrashLogger.log ("Error copying new database " + e.getMessage ());
            throw new SQLException ("Error copying new database", e);
        }
        // With writable_schema on, deleting the sqlite_master rows removes every table, index and
        // trigger at once; it is switched off again before VACUUM, which rewrites the file so the
        // space of the erased objects is released.
        this.database.execSQL ("PRAGMA writable_schema = 1");
        this.database.execSQL ("DELETE FROM sqlite_master WHERE type in ('table', 'index', 'trigger')");
        this.database.execSQL ("PRAGMA writable_schema = 0");
        this.database.execSQL ("VACUUM");
        // These definitions must keep the column count and order of the asset's tables, because
        // each table is later filled with INSERT ... SELECT *, which copies by position.
        this.database.execSQL ("CREATE TABLE `genes_info` ( `gene_id` integer NOT NULL , `symbol` varchar(25) NOT NULL , `synonyms` tinytext , `type` varchar(50) DEFAULT NULL , `chrom` varchar(3) DEFAULT NULL , `map_location` varchar(40) DEFAULT NULL , `description` text , `dbxrefs_extra` tinytext , PRIMARY KEY (`gene_id`) )");
        this.database.execSQL ("CREATE TABLE `genes_refseq` ( `gene_id` integer NOT NULL , `refseq_id` varchar(20) NOT NULL , `status` varchar(20) DEFAULT NULL , PRIMARY KEY (`gene_id`,`refseq_id`) )");
        this.database.execSQL ("CREATE TABLE `info_clinvar` ( `rcv` varchar(20) NOT NULL , `pubmeds` text , `ethnic` text , `geolocalization` text , `method_type` text , PRIMARY KEY (`rcv`) )");
        this.database.execSQL ("CREATE TABLE `pharma_detail_text` ( `pharma_id` integer NOT NULL , `genotype` varchar(2) NOT NULL , `description_id` integer NOT NULL , PRIMARY KEY (`pharma_id`,`genotype`) )");
        this.database.execSQL ("CREATE TABLE `pharma_detail_text_language` ( `description_id` integer NOT NULL PRIMARY KEY AUTOINCREMENT , `description_en` text , `description_es` text )");
        this.database.execSQL ("CREATE TABLE `pharma_relationships` ( `pharma_id` integer NOT NULL , `rs_id` integer NOT NULL , `trust` integer DEFAULT NULL , `phenotype_category` varchar(50) DEFAULT NULL , `pharma_name_id` integer NOT NULL , `phenotype_condition_name` text , `specialty_population` varchar(15) DEFAULT NULL , PRIMARY KEY (`pharma_id`) )");
        this.database.execSQL ("CREATE TABLE `relationships` ( `rel_trait_id` integer DEFAULT NULL , `rel_rs_id` integer DEFAULT NULL , `geno_significance` integer DEFAULT NULL , `geno_trust` integer DEFAULT NULL , `cln_var_id` integer DEFAULT NULL , `cln_allele_id` integer DEFAULT NULL , `type` text , `rcv` varchar(20) DEFAULT NULL , `risk_allele` varchar(16) DEFAULT NULL , `cln_var_group_id` integer DEFAULT NULL , UNIQUE (`rel_rs_id`,`risk_allele`,`rel_trait_id`,`cln_var_group_id`) )");
        this.database.execSQL ("CREATE TABLE `revstat_description` ( `revstat_id` integer DEFAULT NULL , `revstat_en` varchar(128) DEFAULT NULL , `revstat_es` varchar(128) DEFAULT NULL )");
        this.database.execSQL ("CREATE TABLE `rs` ( `rs_id` integer NOT NULL , `chr` varchar(2) DEFAULT NULL , `final_pos` integer DEFAULT NULL , `ref` varchar(32) DEFAULT NULL , `alt` varchar(32) DEFAULT NULL , `type` varchar(32) DEFAULT NULL , `caf` varchar(64) DEFAULT NULL , PRIMARY KEY (`rs_id`) )");
        this.database.execSQL ("CREATE TABLE `rs2gene` ( `rs_id` integer NOT NULL , `gene_id` integer NOT NULL , PRIMARY KEY (`rs_id`,`gene_id`) )");
        this.database.execSQL ("CREATE TABLE `significance_description` ( `significance_id` integer DEFAULT NULL , `significance_en` varchar(64) DEFAULT NULL , `significance_es` varchar(64) DEFAULT NULL )");
        this.database.execSQL ("CREATE TABLE `trait` ( `trait_id` integer NOT NULL PRIMARY KEY AUTOINCREMENT , `trait_name_id` integer DEFAULT NULL , `trait_category_id` integer DEFAULT NULL , `conceptId` varchar(30) DEFAULT NULL , `sourceDBs` text , `sourceIdDBs` text , `description_id` integer DEFAULT NULL , `moi` text , `age_of_onset` text , `prevalence` text , UNIQUE (`trait_name_id`) )");
        this.database.execSQL ("CREATE TABLE `trait_category_language` ( `trait_category_id` integer NOT NULL PRIMARY KEY AUTOINCREMENT , `trait_category_en` varchar(30) DEFAULT NULL , `trait_category_es` varchar(30) DEFAULT NULL )");
        this.database.execSQL ("CREATE TABLE `trait_description_language` ( `description_id` integer NOT NULL PRIMARY KEY AUTOINCREMENT , `description_en` text , `description_es` text , `source` integer DEFAULT NULL )");
        this.database.execSQL ("CREATE TABLE `trait_detail_text` ( `trait_name_id` integer DEFAULT NULL , `rs_id` integer DEFAULT NULL , `ref` text , `description_id` integer DEFAULT NULL )");
        this.database.execSQL ("CREATE TABLE `trait_detail_text_language` ( `description_id` integer NOT NULL PRIMARY KEY AUTOINCREMENT , `description_en` text , `description_es` text )");
        this.database.execSQL ("CREATE TABLE `trait_name_language` ( `trait_name_id` integer NOT NULL PRIMARY KEY AUTOINCREMENT , `trait_name_en` varchar(200) DEFAULT NULL , `trait_name_es` varchar(200) DEFAULT NULL , `trait_name_en_normalized` varchar(200) DEFAULT NULL , `trait_name_es_normalized` varchar(200) DEFAULT NULL )");
        this.database.execSQL ("CREATE INDEX `idx_genes_info_gi_gene_id` ON `genes_info` (`gene_id`)");
        this.database.execSQL ("CREATE INDEX `idx_genes_refseq_grs_gene_id` ON `genes_refseq` (`gene_id`)");
        this.database.execSQL ("CREATE INDEX `idx_info_clinvar_ic_rcv` ON `info_clinvar` (`rcv`)");
        this.database.execSQL ("CREATE INDEX `idx_pharma_detail_text_language_pdtl_description_id` ON `pharma_detail_text_language` (`description_id`)");
        this.database.execSQL ("CREATE INDEX `idx_pharma_detail_text_tdt_pharma_id` ON `pharma_detail_text` (`pharma_id`)");
        this.database.execSQL ("CREATE INDEX `idx_pharma_relationships_pr_pharma_id` ON `pharma_relationships` (`pharma_id`)");
        this.database.execSQL ("CREATE INDEX `idx_pharma_relationships_pr_pharma_name_id` ON `pharma_relationships` (`pharma_name_id`)");
        this.database.execSQL ("CREATE INDEX `idx_relationships_rel_cln_allele_id` ON `relationships` (`cln_allele_id`)");
        this.database.execSQL ("CREATE INDEX `idx_relationships_rel_cln_var_id` ON `relationships` (`cln_var_id`)");
        this.database.execSQL ("CREATE INDEX `idx_revstat_description_rd_revstat_id` ON `revstat_description` (`revstat_id`)");
        this.database.execSQL ("CREATE INDEX `idx_rs2gene_r2g_gene_id` ON `rs2gene` (`gene_id`)");
        this.database.execSQL ("CREATE INDEX `idx_rs2gene_r2g_rs_id` ON `rs2gene` (`rs_id`)");
        this.database.execSQL ("CREATE INDEX `idx_rs_rs_rs_id` ON `rs` (`rs_id`)");
        this.database.execSQL ("CREATE INDEX `idx_significance_description_sd_significance_id` ON `significance_description` (`significance_id`)");
        this.database.execSQL ("CREATE INDEX `idx_trait_category_language_tcl_trait_category_id` ON `trait_category_language` (`trait_category_id`)");
        this.database.execSQL ("CREATE INDEX `idx_trait_description_language_tdl_description_id` ON `trait_description_language` (`description_id`)");
        this.database.execSQL ("CREATE INDEX `idx_trait_detail_text_language_tdtl_description_id` ON `trait_detail_text_language` (`description_id`)");
        this.database.execSQL ("CREATE INDEX `idx_trait_detail_text_tdt_trait_name_id` ON `trait_detail_text` (`trait_name_id`)");
        this.database.execSQL ("CREATE INDEX `idx_trait_name_language_tnl_trait_name_id` ON `trait_name_language` (`trait_name_id`)");
        this.database.execSQL ("CREATE INDEX `idx_trait_t_trait_id` ON `trait` (`trait_id`)");
        // The copy written by copyNewDatabase; its path is spliced inside single quotes in the
        // ATTACH statement and reached through the alias newDB.
        String targetNewGenomappDb = GenomappDatabase.databasePath + "genomapp_new.sqlite";
        CrashLogger.logTagged("GENOMAPP", ">>>>Atacheando tabla " + targetNewGenomappDb);
        this.database.execSQL ("ATTACH DATABASE '" + targetNewGenomappDb + "' as newDB");
        // One statement per recreated table, each copying every row of the attached copy into the
        // main database.
        this.database.execSQL ("INSERT INTO main.trait SELECT * FROM newDB.trait");
        this.database.execSQL ("INSERT INTO main.relationships SELECT * FROM newDB.relationships");
        this.database.execSQL ("INSERT INTO main.info_clinvar SELECT * FROM newDB.info_clinvar");
        this.database.execSQL ("INSERT INTO main.rs SELECT * FROM newDB.rs");
        this.database.execSQL ("INSERT INTO main.rs2gene SELECT * FROM newDB.rs2gene");
        this.database.execSQL ("INSERT INTO main.genes_info SELECT * FROM newDB.genes_info");
        this.database.execSQL ("INSERT INTO main.genes_refseq SELECT * FROM newDB.genes_refseq");
        this.database.execSQL ("INSERT INTO main.revstat_description SELECT * FROM newDB.revstat_description");
        this.database.execSQL ("INSERT INTO main.significance_description SELECT * FROM newDB.significance_description");
        this.database.execSQL ("INSERT INTO main.trait_category_language SELECT * FROM newDB.trait_category_language");
        this.database.execSQL ("INSERT INTO main.trait_description_language SELECT * FROM newDB.trait_description_language");
        this.database.execSQL ("INSERT INTO main.trait_detail_text SELECT * FROM newDB.trait_detail_text");
        this.database.execSQL ("INSERT INTO main.trait_detail_text_language SELECT * FROM newDB.trait_detail_text_language");
        this.database.execSQL ("INSERT INTO main.trait_name_language SELECT * FROM newDB.trait_name_language");
        this.database.execSQL ("INSERT INTO main.pharma_detail_text SELECT * FROM newDB.pharma_detail_text");
        this.database.execSQL ("INSERT INTO main.pharma_detail_text_language SELECT * FROM newDB.pharma_detail_text_language");
        this.database.execSQL ("INSERT INTO main.pharma_relationships SELECT * FROM newDB.pharma_relationships");

        // Removes the temporary copy once all rows are in the main file.
        this.deleteNewDbFile ();
    }

    /**
     * Reads column 0 of the first row as an int, returning 0 for an empty cursor, and closes the
     * cursor; compareFeatures uses it for each COUNT(*).
     */
    private int firstIntOrZero (final Cursor cursor) {
        int result = 0;
        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            result = cursor.getInt (0);
        }
        cursor.close ();
        return result;
    }

    /**
     * Returns COUNT(*) of the named table, or 0 when the database cannot be opened; the name is
     * spliced into the statement, so it must be a table name from this code.
     */
    private int countTableRows (final String tableName) {
        if (this.isDatabaseUnavailable())
        {
	        return 0;
        }
        int rowCount = 0;
        final Cursor tableCursor = this.database.rawQuery ("SELECT COUNT(*) FROM " + tableName, null);
        if (tableCursor.getCount () > 0) {
            tableCursor.moveToFirst ();
            rowCount = tableCursor.getInt (0);
        }
        tableCursor.close ();
        return rowCount;
    }


    /**
     * Removes user rows in the no-finding groups of Mendelian (206, 207, 208) and Inherited
     * condition (304, 305, 306) traits whose prevalence text contains '1 000 000'; positive and
     * conflict groups are left untouched.
     */
    private void deleteLowPrevalenceRows () {
        if (this.isDatabaseUnavailable())
        {
	        return;
        }
        String deleteLowPrevalenceSentence = "DELETE FROM user WHERE grupo IN ('206','207','208') AND trait_name_id IN (SELECT tnl.trait_name_id FROM trait_name_language AS tnl, trait AS t WHERE t.trait_name_id=tnl.trait_name_id AND t.prevalence LIKE '%1 000 000%')";
        this.database.execSQL (deleteLowPrevalenceSentence);

        deleteLowPrevalenceSentence = "DELETE FROM user WHERE grupo IN ('304','305','306') AND trait_name_id IN (SELECT tnl.trait_name_id FROM trait_name_language AS tnl, trait AS t WHERE t.trait_name_id=tnl.trait_name_id AND t.prevalence LIKE '%1 000 000%')";
        this.database.execSQL (deleteLowPrevalenceSentence);

    }


    /**
     * Records the current results as English category, trait name and group so
     * resetNewConditionFlags can tell which rows are new. user_prev is dropped first; nothing is
     * recorded in demo mode or without a user table. When trait_name_language_prev and
     * trait_category_language_prev exist, ids are resolved through them and they are dropped after
     * use, otherwise the current language tables are used. Duplicate triples are ignored by the
     * UNIQUE ... ON CONFLICT IGNORE clause, and any error is swallowed.
     */
    private void savePreviousUserTable () {
        try {
            this.database.execSQL ("DROP TABLE IF EXISTS user_prev");
            if (this.tableExists("user") && !AppPreferences.isDemo (this.context)) {
                this.database.execSQL(
                        "CREATE TABLE user_prev (trait_category TEXT, trait_name TEXT, grupo varchar(3), UNIQUE (trait_category, trait_name, grupo) ON CONFLICT IGNORE)");
                if (this.tableExists("trait_category_language_prev") && this.tableExists("trait_name_language_prev")) {
                    this.database.execSQL(
                            "INSERT OR IGNORE INTO user_prev (trait_category, trait_name, grupo) SELECT tclp.trait_category_en, tnlp.trait_name_en, user.grupo FROM user, trait_name_language_prev AS tnlp, trait_category_language_prev AS tclp WHERE user.trait_name_id=tnlp.trait_name_id AND user.trait_category_id=tclp.trait_category_id");
                    this.database.execSQL("DROP TABLE IF EXISTS trait_name_language_prev");
                    this.database.execSQL("DROP TABLE IF EXISTS trait_category_language_prev");
                } else {
                    this.database.execSQL(
                            "INSERT OR IGNORE INTO user_prev (trait_category, trait_name, grupo) SELECT tclp.trait_category_en, tnlp.trait_name_en, user.grupo FROM user, trait_name_language AS tnlp, trait_category_language AS tclp WHERE user.trait_name_id=tnlp.trait_name_id AND user.trait_category_id=tclp.trait_category_id");
                }
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Drops user rows that cannot be scored: those with an empty risk allele, and those where
     * either genotype character appears in neither the reference nor the alternate allele text of
     * the variant. The doubled % in each pattern matches like a single one. Example: ref A, alt G
     * and genotype AT remove the row because T is in neither; AG is kept.
     */
    private void deleteMismatchedGenotypes () {
        String deleteSentence = "DELETE FROM user WHERE rel_riskallele = ''";
        this.database.execSQL (deleteSentence);

        deleteSentence = "DELETE FROM user WHERE user.rowid IN (SELECT user.rowid FROM user, rs WHERE user.rel_rsid=rs.rs_id AND (((rs.ref NOT LIKE '%%' || substr(user.user_genotipe, 1,1) || '%%') AND (rs.alt NOT LIKE '%%' || substr(user.user_genotipe, 1,1) || '%%')) OR ((rs.ref NOT LIKE '%%' || substr(user.user_genotipe, 2,1) || '%%') AND (rs.alt NOT LIKE '%%' || substr(user.user_genotipe, 2,1) || '%%'))))";
        this.database.execSQL (deleteSentence);
    }

    /**
     * Group '0' is both the value rows are inserted with and the outcome of the unclassified
     * branches, so this removes every trait that no rule placed.
     */
    private void deleteZeroGroupRows () {
        String deleteSentence = "DELETE FROM user WHERE grupo == '0'";
        this.database.execSQL (deleteSentence);
    }

    // X-linked groups only apply to variants located on chromosome X
    private void deleteXLinkedRowsOffChromosomeX () {
        if (this.isDatabaseUnavailable())
        {
	        return;
        }
        // Groups 205, 208 and 211 come from the X-linked branch of classifyMendelian and 303, 306
        // and 309 from that of classifyInheritedCondition; rows in them whose variant's chr is not
        // 'X' are removed.
        this.database.execSQL ("DELETE FROM user WHERE user.rowid IN (SELECT user.rowid FROM user, rs WHERE grupo IN (205, 208, 211, 303, 306, 309) AND user.rel_rsid=rs.rs_id AND rs.chr!='X')");
    }


    /**
     * The constructor uses this to decide whether the asset must be copied.
     */
    private boolean databaseFileExists () {
        final File databaseFile = new File (GenomappDatabase.databasePath + "genomapp.sqlite");
        return databaseFile.exists ();
    }

    /**
     * Keeps only the comma-separated entries that appear exactly in allowedGroups, in their
     * original order, and joins them back with commas. The allowed values include their double
     * quotes, so the input must use the same quoting and no spaces. Example: the quoted entries 1,
     * 3 and 101 filtered by the first allowed list leave the quoted 1 and 101.
     */
    private String filterAllowedGroups (final String selectedGroups, final List<String> allowedGroups) {
        final String[] groupValues = selectedGroups.split (",");
        List<String> filteredGroups = new ArrayList<>();
        for (String groupValue : groupValues) {
            if (allowedGroups.contains(groupValue)) {
                filteredGroups.add(groupValue);
            }
        }
        return TextUtils.join(",", filteredGroups);
    }

    /**
     * Loads a genotype text file into a fresh snps table and returns the provider named on its
     * first line; the second line is read as the kit and only logged. Each remaining line goes to
     * StandardParser, and only records it enables and marks valid are inserted, all inside one
     * transaction. The result is empty when the database cannot be opened and otherwise whatever
     * provider line was read before any failure.
     */
    private String restoreSnpsTable (final String fileName) {
        if (this.isDatabaseUnavailable())
        {
	        return "";
        }

        CrashLogger.logGenome("INIT RESTORE SNPS TABLE");
        String importedBackupProvider = "";
        final File file = new File(this.context.getFilesDir(), fileName);
        SnpReader snpReader = null;

        try {
            snpReader = new SnpReader();
            final BufferedReader input = snpReader.openFile(file);
            importedBackupProvider = input.readLine ();
            final String backupKit = input.readLine();
            // The table is recreated before the transaction starts, so a failure during the import
            // rolls back the inserted rows but leaves an empty snps table behind.
            this.recreateSnpsTable ();
            this.beginTransactionSafely ();
            CrashLogger.logGenome ("File to restore " + file.getAbsolutePath () + " with Provider " + importedBackupProvider + " and Path " + backupKit);
            final StandardParser parser = new StandardParser ();
            String line;
            while ((line = input.readLine ()) != null) {
                parser.setLanguage (line);
                if (parser.isEnabled ()) {
                    final SnpRecord record = parser.getProfile ();
                    if (record.isValid ()) {
                        // insertSnpLine skips records without an rs number, and because insert
                        // reports a constraint failure by return value, a repeated rsid is dropped
                        // without aborting the import.
                        this.insertSnpLine (record);
                    }
                }
            }
            AppPreferences.setLastFileProvider (this.context, importedBackupProvider);
            // Marks the transaction successful; the commit itself happens in endTransactionSafely,
            // after the rsid index is built.
            this.commitTransaction();
            // The index is built once after all rows are in, so the inserts do not have to
            // maintain it.
            this.database.execSQL("CREATE INDEX rsid ON snps(rsid)");
            this.endTransactionSafely ();

        } catch (final Exception e) {
            // A failure before commitTransaction ends the transaction unmarked, so the inserted
            // rows are rolled back; the provider line already read is still returned.
            this.endTransactionSafely ();
            e.printStackTrace ();
            CrashLogger.logGenome(Objects.requireNonNull(e.getLocalizedMessage()));
        } finally {
            snpReader.close();
        }
        CrashLogger.logGenome("END RESTORE SNPS TABLE");
        return importedBackupProvider;
    }


    /**
     * Lists traits in the positive result groups of Disease, Mendelian and Finding whose variants
     * map to a fixed set of gene ids, one entry per trait and category. The caller's group list is
     * first reduced to the allowed codes, the category column follows the app language, and rows
     * are limited by the current gender. Each bundle holds name, group and category.
     */
    public List<Bundle> queryGeneTraits (final String groups) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }

        // The allowed codes keep their double quotes because they are compared with the quoted
        // entries of the caller's list and spliced into the IN clause as they are.
        String validGroupList = this.filterAllowedGroups(groups, Arrays.asList("\"1\"", "\"2\"", "\"5\"", "\"101\"", "\"102\"", "\"104\"", "\"201\"", "\"202\"", "\"203\"", "\"204\"", "\"205\""));

        String trait_category;
        if (this.context.getResources().getString (R.string.TXT_LANGUAGE).equals ("en"))
            trait_category = "trait_category_en";
        else
            trait_category = "trait_category_es";

        long currentGender = BackupFileRegistry.getCurrentGender (this.context);
        // grupo is not aggregated, but updateUserGroup gives every row of a trait and category the
        // same group, so grouping by trait name and category loses nothing.
        String sql = "SELECT trait_name_en, grupo, " + trait_category + ", new_condition FROM user, trait_name_language AS tnl, trait_category_language AS tcl, genes_info AS gi, rs2gene AS r2g WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo IN (" + validGroupList + ") AND user.rel_rsid=r2g.rs_id AND gi.gene_id=r2g.gene_id AND gi.gene_id IN ('10131','1022','10220','10229','1026','10269','10273','1029','1030','1050','1051','10555','10683','1071','10891','111','11200','1161','1191','1268','1385','1386','1387','142','1432','1454','1489','1490','1499','1627','1649','185','1869','1915','1938','1950','1956','1958','2','2006','2010','2033','2057','2059','2064','2067','2068','207','2071','2072','2073','2074','2099','2185','2202','2237','2260','2305','2308','2309','2321','23353','23410','23411','2353','2475','25','253260','2547','25942','26291','26580','2688','2690','2691','2692','26959','2729','2730','27429','2876','2879','2885','2896','2908','2931','2932','2936','2937','2941','2950','2966','3014','3064','3065','3066','3070','3084','3090','3091','3146','3148','3217','3221','3265','328','3297','3303','3304','3312','3313','3320','3329','345','3456','3479','348','3480','3481','3485','3486','351','355','3551','3558','3561','3569','3574','3575','3630','3643','3667','367','3717','3725','3727','3738','392','3952','3953','4000','4001','4036','406','4084','4137','4149','4193','4217','4282','4292','4303','4482','4493','4512','4521','4601','4609','4683','472','4779','4780','4790','4791','4792','4803','4804','493856','5052','5054','5069','5105','5110','5111','51547','51548','5155','5156','5159','5170','5290','5291','5295','5300','5328','5336','5367','5371','539','5422','5423','5424','5428','5444','5449','545','5465','5468','5469','54840','5499','5578','5580','5591','5595','5599','5601','5626','5663','56648','5728','5743','5747','5770','578','5781','581','5830','5831','5888','5893','5925','596','5970','5979','6117','627','6285','6391','641','6464','648','6561','6623','6647','6648','6667','672','675','6750','6753','6774','6776','6777','6794','6872','6908','6929','701','7012','7013','7014','7015','7020','7027','7040','712','7124','7150','7153','7155','7157','7158','7161','7174','7295','7314','7329','7341','7345','7350','7351','7352','7415','7422','7442','7486','7507','7520','7534','773','8074','83932','847','8480','8493','8626','8660','8694','8820','8835','8841','8878','890','8940','9104','9131','9184','9241','9365','9401','9521','9575','9611','9612','983','998') AND tcl.trait_category_en IN ('Disease','Mendelian','Finding') ";
        // Gender filter used throughout: with a current gender of 0 or 1, rows marked -1 or equal
        // to it are kept; any other value applies no filter.
        if (currentGender == 0)
            sql += "AND ((gender = -1) OR (gender = 0)) ";
        else if (currentGender == 1)
            sql += "AND ((gender = -1) OR (gender = 1)) ";
        // Each term grupo='x' is 1 for that group and 0 otherwise, so sorting every term
        // descending lists the groups in the order written. Example: a trait in group 101 comes
        // before one in group 2 because the 101 term precedes the 2 term. Ties within a group have
        // no defined order.
        sql += "GROUP BY trait_name_en, user.trait_category_id ORDER BY grupo='1' DESC, grupo='101' DESC, grupo='201' DESC, grupo='203' DESC, grupo='205' DESC, grupo='2' DESC,  grupo='102' DESC, grupo='204' DESC,  grupo='202' DESC, grupo='5' DESC, grupo='104' DESC";

        final Cursor cursor = this.database.rawQuery (sql, null);
        final List<Bundle> traits = new ArrayList<> ();
        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final String name = cursor.getString (0);
                final String group = cursor.getString (1);
                final String category = cursor.getString (2);
                final int newCondition = cursor.getInt (3);

                final Bundle trait = new Bundle ();
                trait.putString ("name", name);
                trait.putString ("group", group);
                trait.putString ("category", category);
                traits.add (trait);
            } while (cursor.moveToNext ());
        }
        cursor.close ();

        return traits;
    }

    /**
     * Rebuilds a user-shaped table from a backup written by backupUserTable: after the provider
     * and kit lines, each line is split into fields and inserted as one row inside a transaction,
     * and indexes are created at the end. The provider is saved as the last file provider. Errors
     * roll back the inserted rows and are logged.
     */
    public void restoreUserTable (final String tableName, final String fileName) {
        if (this.isDatabaseUnavailable())
        {
	        return;
        }

        CrashLogger.logGenome("INIT RESTORE USER TABLE");
        final File file = new File(this.context.getFilesDir(), fileName);
        SnpReader snpReader = null;
        try {
            snpReader = new SnpReader();
            final BufferedReader input = snpReader.openFile(file);
            // Dropped and recreated outside the transaction, so after a failure the table exists
            // but holds no rows.
            this.database.execSQL ("DROP TABLE IF EXISTS " + tableName);
            this.database.execSQL ("CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, trait_category_id INTEGER, trait_name_id INTEGER, user_genotipe TEXT, rel_rsid INTEGER, rel_riskallele varchar(10), rel_significance INTEGER, grupo varchar(3), text_id INTEGER, tipo varchar(3), new_condition varchar(1), gender INTEGER, trust INTEGER, conflicts INTEGER, weight INTEGER)");
            this.beginTransactionSafely ();


            String importedBackupProvider;
            importedBackupProvider = input.readLine ();
            final String backupKit = input.readLine ();
            CrashLogger.logGenome ("File to restore " + file.getAbsolutePath () + " with Provider " + importedBackupProvider + " and Path " + backupKit);
            AppPreferences.setLastFileProvider (this.context, importedBackupProvider);
            String[] values;
            String line;
            while ((line = input.readLine ()) != null) {
                // Splits on a single comma or on any run of whitespace, so the tab-separated
                // backup format is read as well as comma-separated lines. Example: a tab-separated
                // line with 15 fields gives 15 values, and its last field becomes the weight.
                values = line.split (",|\\s+");
                final int lenValues = values.length;
                String user_id = "";
                String trait_category_id = "";
                String trait_name_id = "";
                String trait_genotype = "";
                String trait_rs = "";
                String rel_risk_allele = "";
                String rel_significance = "";
                String group = "";
                String text_id = "";
                String title = "";
                String new_condition = "";
                String gender = "";
                String trust = "";
                String conflicts = "";
                String weight = "";

                // With 14 or more fields the first is the old _id and is discarded, so rows get
                // fresh ids; a line with fewer than 14 fields still inserts a row, made of empty
                // strings apart from the weight.
                if (lenValues >= 14) {
                    user_id = values[0];
                    trait_category_id = values[1];
                    trait_name_id = values[2];
                    trait_genotype = values[3];
                    trait_rs = values[4];
                    // replace removes every occurrence of rs in the field, so rs123 is stored as
                    // 123.
                    if (trait_rs.startsWith("rs")) {
                        trait_rs = trait_rs.replace("rs","");
                    }
                    rel_risk_allele = values[5];
                    rel_significance = values[6];
                    group = values[7];
                    text_id = values[8];
                    title = values[9];
                    new_condition = values[10];
                    gender = values[11];
                    trust = values[12];
                    conflicts = values[13];

                }

                // The weight field exists only in 15-field lines; any other count, including more
                // fields, gets weight 0.
                if (lenValues == 15) {
                    weight = values[14];
                } else {
                    weight = "0";
                }

                this.insertUserRow(tableName, trait_category_id, trait_name_id, trait_genotype, trait_rs, rel_risk_allele, rel_significance, group, text_id, title, new_condition, gender, trust, conflicts, weight);
            }
            // Marks success before the index statements; endTransactionSafely then commits rows
            // and indexes together.
            this.commitTransaction();
            this.database.execSQL ("CREATE INDEX trait_category_id ON " + tableName + " (trait_category_id)");
            this.database.execSQL ("CREATE INDEX trait_name_id ON " + tableName + " (trait_name_id)");
            this.endTransactionSafely ();

        } catch (final Exception e) {
            this.endTransactionSafely ();
            e.printStackTrace ();
            final String errorMsg = e.getLocalizedMessage ();
            Objects.requireNonNull(errorMsg);
            CrashLogger.logGenome(errorMsg);
        } finally {
            snpReader.close();
        }
        CrashLogger.logGenome("END RESTORE USER TABLE");
    }

    /**
     * Returns the reference allele text of a variant, or an empty string when the rsid is unknown
     * or the database cannot be opened.
     */
    public String getRsRef (final long rsid) {
        if (this.isDatabaseUnavailable())
        {
	        return "";
        }

        String refAllele = "";
        Cursor cursorFase = this.database.rawQuery ("SELECT ref FROM rs WHERE rs_id=" + rsid, null);
        if (cursorFase.getCount () > 0) {
            cursorFase.moveToFirst ();
            refAllele = cursorFase.getString (0);
        }
        cursorFase.close ();
        return refAllele;
    }

    /**
     * Finds traits in the given groups whose normalized English name contains the search text,
     * bound as %text%. groups is spliced as it is, so it must already be a quoted, comma-separated
     * list. An SQLException is swallowed and the list built up to that point is returned.
     */
    public List<Bundle> searchTraitsByName (final String traitName, final String groups) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }
        String trait_category;
        if (this.context.getResources ().getString (R.string.TXT_LANGUAGE).equals ("en"))
            trait_category = "trait_category_en";
        else
            trait_category = "trait_category_es";
        long currentGender = BackupFileRegistry.getCurrentGender(this.context);
        String sql = "SELECT trait_name_en, grupo, " + trait_category + ", new_condition FROM user, trait_name_language AS tnl, trait_category_language AS tcl WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo IN (" + groups + ") AND trait_name_en_normalized LIKE ? ";
        if (currentGender == 0)
            sql += "AND ((gender = -1) OR (gender = 0)) ";
        else if (currentGender == 1)
            sql += "AND ((gender = -1) OR (gender = 1)) ";
        sql += "GROUP BY trait_name_en, user.trait_category_id ORDER BY trait_name_en";

        final List<Bundle> traits = new ArrayList<>();
        try {
            final Cursor cursor = this.database.rawQuery(sql, new String[]{"%" + traitName + "%"});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    final String name = cursor.getString(0);
                    final String group = cursor.getString(1);
                    final String category = cursor.getString(2);
                    final int newCondition = cursor.getInt(3);
                    final Bundle trait = new Bundle();
                    trait.putString("name", name);
                    trait.putString("group", group);
                    trait.putString("category", category);
                    traits.add(trait);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (final SQLException ignored) {
        }
        return traits;
    }

    /**
     * Like searchTraitsByName but matches genes by exact symbol through rs2gene and genes_info; an
     * SQL error is not caught here.
     */
    public List<Bundle> queryTraitsByGeneSymbol (final String geneSymbol, final String groups) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }
        String trait_category;
        if (this.context.getResources ().getString (R.string.TXT_LANGUAGE).equals ("en"))
            trait_category = "trait_category_en";
        else
            trait_category = "trait_category_es";
        long currentGender = BackupFileRegistry.getCurrentGender (this.context);
        String sql = "SELECT trait_name_en, grupo, " + trait_category + ", new_condition FROM user, trait_name_language AS tnl, trait_category_language AS tcl, genes_info AS gi, rs2gene AS r2g WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo IN (" + groups + ") AND user.rel_rsid=r2g.rs_id AND gi.gene_id=r2g.gene_id AND gi.symbol = ? ";
        if (currentGender == 0)
            sql += "AND ((gender = -1) OR (gender = 0)) ";
        else if (currentGender == 1)
            sql += "AND ((gender = -1) OR (gender = 1)) ";
        sql += " GROUP BY trait_name_en, user.trait_category_id ORDER BY trait_name_en";

        final Cursor cursor = this.database.rawQuery (sql, new String[]{geneSymbol});
        final List<Bundle> traits = new ArrayList<> ();
        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final String name = cursor.getString (0);
                final String group = cursor.getString (1);
                final String category = cursor.getString (2);
                final int newCondition = cursor.getInt (3);

                final Bundle trait = new Bundle ();
                trait.putString ("name", name);
                trait.putString ("group", group);
                trait.putString ("category", category);
                traits.add (trait);
            } while (cursor.moveToNext ());
        }
        cursor.close ();
        return traits;
    }

    /**
     * Traits whose age_of_onset contains any of the given terms, one bound LIKE per term joined by
     * OR. An empty groups string means every group except '0'. Example: terms Infancy and Adult
     * produce (t.age_of_onset LIKE ? OR t.age_of_onset LIKE ?) with arguments %Infancy% and
     * %Adult%. aoo must hold at least one term, otherwise the parentheses stay empty.
     */
    public List<Bundle> queryTraitsByAgeOfOnset (final String[] aoo, final String groups) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }
        String trait_category;
        if (this.context.getResources ().getString (R.string.TXT_LANGUAGE).equals ("en"))
            trait_category = "trait_category_en";
        else
            trait_category = "trait_category_es";
        String sql, aooList;
        long currentGender;
        if (groups.equals (""))
            sql = "SELECT trait_name_en, grupo, " + trait_category + ", new_condition FROM user, trait_name_language AS tnl, trait_category_language AS tcl, trait AS t WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo!='0' AND user.trait_name_id=t.trait_name_id AND user.trait_category_id=t.trait_category_id AND (";
        else
            sql = "SELECT trait_name_en, grupo, " + trait_category + ", new_condition FROM user, trait_name_language AS tnl, trait_category_language AS tcl, trait AS t WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo IN (" + groups + ") AND user.trait_name_id=t.trait_name_id AND user.trait_category_id=t.trait_category_id AND (";

        StringBuilder aooBuilder = new StringBuilder();
        final String[] aooArgs = new String[aoo.length];
        for(int i = 0; i < aoo.length; i++) {
            String a = aoo[i];
            aooBuilder.append("t.age_of_onset LIKE ?");
            aooArgs[i] = "%" + a + "%";
            if (i < aoo.length - 1) aooBuilder.append(" OR ");
        }
        aooList = aooBuilder.toString();

        sql += aooList + ") ";

        currentGender = BackupFileRegistry.getCurrentGender (this.context);
        if (currentGender == 0)
            sql += "AND ((gender = -1) OR (gender = 0)) ";
        else if (currentGender == 1)
            sql += "AND ((gender = -1) OR (gender = 1)) ";
        sql += "GROUP BY trait_name_en, user.trait_category_id ORDER BY trait_name_en";

        final Cursor cursor = this.database.rawQuery (sql, aooArgs);

        final List<Bundle> traits = new ArrayList<> ();
        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final String name = cursor.getString (0);
                final String group = cursor.getString (1);
                final String category = cursor.getString (2);
                final int newCondition = cursor.getInt (3);

                final Bundle trait = new Bundle ();
                trait.putString ("name", name);
                trait.putString ("group", group);
                trait.putString ("category", category);
                traits.add (trait);
            } while (cursor.moveToNext ());
        }
        cursor.close ();

        return traits;
    }

    /**
     * Traits linked to one rsid in the given groups, with the user's genotype, risk allele and
     * significance; a significance of 0 means no significance filter. With grouping by trait and
     * category, a trait with several rows for this rsid returns one of them.
     */
    public List<Bundle> queryTraitsForRsid(long rs, String groups, int significance) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }

        String trait_category;
        if (this.context.getResources().getString(R.string.TXT_LANGUAGE).equals("en"))
            trait_category = "trait_category_en";
        else
            trait_category = "trait_category_es";

        String sigCondition = "";
        if (significance != 0) {
            sigCondition = "AND rel_significance=" + significance;
        }
        final long currentGender = BackupFileRegistry.getCurrentGender(this.context);
        String sql = "SELECT trait_name_en, grupo, " + trait_category + ", new_condition, user_genotipe, rel_riskallele, rel_significance FROM user, trait_name_language AS tnl, trait_category_language AS tcl WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo IN (" + groups + ") " + sigCondition + " AND user.rel_rsid=" + rs + " ";
        if (currentGender == 0)
            sql += "AND ((gender = -1) OR (gender = 0)) ";
        else if (currentGender == 1)
            sql += "AND ((gender = -1) OR (gender = 1)) ";
        sql += "GROUP BY trait_name_en, user.trait_category_id ORDER BY trait_name_en";

        final Cursor cursor = this.database.rawQuery(sql, null);
        final List<Bundle> traits = new ArrayList<>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                final String name = cursor.getString(0);
                final String group = cursor.getString(1);
                final String category = cursor.getString(2);
                final int newCondition = cursor.getInt(3);
                final String genotype = cursor.getString(4);
                final String riskAllele = cursor.getString(5);
                final int userSignificance = cursor.getInt(6);
                final Bundle trait = new Bundle();
                trait.putString("name", name);
                trait.putString("group", group);
                trait.putString("category", category);
                trait.putString("genotype", genotype);
                trait.putString("risk", riskAllele);
                trait.putInt("significance", userSignificance);
                traits.add(trait);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return traits;
    }

    /**
     * Genes whose symbol contains the text and that are linked through rs2gene to at least one
     * user row in the given groups, one entry per symbol; errors are swallowed.
     */
    public List<Bundle> searchGenesBySymbolInGroups (final String geneSymbol, final String groups) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }
        final List<Bundle> genes = new ArrayList<>();
        try {
            final String sql = "SELECT gi.gene_id, gi.symbol FROM genes_info AS gi, user AS u, rs2gene AS r2g WHERE u.grupo IN (" + groups + ") AND u.rel_rsid=r2g.rs_id AND r2g.gene_id=gi.gene_id AND gi.symbol LIKE ? GROUP BY gi.symbol";

            final Cursor cursor = this.database.rawQuery (sql, new String[]{"%" + geneSymbol + "%"});
            if (cursor.getCount () > 0) {
                cursor.moveToFirst ();
                do {
                    final int id = cursor.getInt (0);
                    final String name = cursor.getString (1);
                    final Bundle gene = new Bundle ();
                    gene.putInt ("id", id);
                    gene.putString ("name", name);
                    genes.add (gene);
                } while (cursor.moveToNext ());
            }
            cursor.close ();
        } catch (final SQLException ignored) {
        }
        return genes;

    }

    /**
     * Compares the two genotype tables compareFeatures leaves behind: rsids present in both and in
     * rs whose genotypes differ even after swapping the alleles of one. Example: AG against GA is
     * not reported, AG against AA is. Both tables are dropped afterwards, so this works once per
     * compareFeatures call.
     */
    public ArrayList<NotificationData> queryConflictingSnps () {

        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }

        final ArrayList<NotificationData> conflictingGenotypes = new ArrayList<> ();
        final Cursor cursorFase = this.database.rawQuery ("SELECT snps1.rsid, snps1.genotype, snps2.genotype, rs.ref FROM snps1, snps2, rs WHERE snps1.rsid=snps2.rsid AND (substr(snps1.genotype, 1,1) != substr(snps2.genotype, 1,1) OR substr(snps1.genotype, 2,1) != substr(snps2.genotype, 2,1)) AND (substr(snps1.genotype, 1,1) != substr(snps2.genotype, 2,1) OR substr(snps1.genotype, 2,1) != substr(snps2.genotype, 1,1)) AND rs.rs_id=snps1.rsid", null);
        if (cursorFase.getCount () > 0) {
            cursorFase.moveToFirst ();
            do {
                final long snpid = cursorFase.getLong (0);
                final String genotype1 = cursorFase.getString (1);
                final String genotype2 = cursorFase.getString (2);
                final String ref = cursorFase.getString (3);

                conflictingGenotypes.add (new NotificationData (snpid, genotype1, genotype2, ref));
            } while (cursorFase.moveToNext ());
        }
        cursorFase.close ();
        this.database.execSQL("DROP TABLE IF EXISTS snps1");
        this.database.execSQL("DROP TABLE IF EXISTS snps2");

        return conflictingGenotypes;
    }

    /**
     * Searches the reference trait table rather than the user's results, so every matching trait
     * is returned whatever the genotype; group and new_condition are the constant '0'.
     */
    public List<Bundle> searchTraitsByText (final String text) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }
        String trait_category;
        if (this.context.getResources ().getString (R.string.TXT_LANGUAGE).equals ("en"))
            trait_category = "trait_category_en";
        else
            trait_category = "trait_category_es";
        final String sql = "SELECT trait_name_en, '0', " + trait_category + ", '0' FROM trait AS t, trait_name_language AS tnl, trait_category_language AS tcl WHERE t.trait_name_id=tnl.trait_name_id AND t.trait_category_id=tcl.trait_category_id AND trait_name_en_normalized LIKE ?  GROUP BY trait_name_en, t.trait_category_id ORDER BY trait_name_en";

        final List<Bundle> traits = new ArrayList<> ();
        try {
            final Cursor cursor = this.database.rawQuery (sql, new String[]{"%" + text + "%"});
            if (cursor.getCount () > 0) {
                cursor.moveToFirst ();
                do {
                    final String name = cursor.getString (0);
                    final String group = cursor.getString (1);
                    final String category = cursor.getString (2);
                    final int newCondition = cursor.getInt (3);
                    final Bundle trait = new Bundle ();
                    trait.putString ("name", name);
                    trait.putString ("group", group);
                    trait.putString ("category", category);
                    traits.add (trait);
                } while (cursor.moveToNext ());
            }
            cursor.close ();
        } catch (final SQLException ignored) {
        }

        return traits;
    }

    /**
     * Condenses one trait's genotype bundles into counts per significance bucket and risk-allele
     * count, plus the total, reference-only rows and weight. Each row falls into at most one
     * bucket; significances 20 and 39 count only with at least one risk allele, and ids outside
     * the listed ones add only to the weight. nameId comes from the last row, and an empty list
     * gives total 0 and nameId -1.
     */
    public Bundle summarizeGenotypes (final List<Bundle> geno_list) {
        int nameId = -1;
        final long total = geno_list.size ();
        int pathog_2_alleles = 0;
        int pathog_1_allele = 0;
        int pathog_likely_pathog_2_alleles = 0;
        int pathog_likely_pathog_1_allele = 0;
        int likely_pathog_2_alleles = 0;
        int likely_pathog_1_allele = 0;
        int low_penetrance_2_alleles = 0;
        int low_penetrance_1_allele = 0;
        int risk_factor_2_alleles = 0;
        int risk_factor_1_allele = 0;
        int benign_2_alleles = 0;
        int benign_1_allele = 0;
        int benign_likely_benign_2_alleles = 0;
        int benign_likely_benign_1_allele = 0;
        int likely_benign_2_alleles = 0;
        int likely_benign_1_allele = 0;
        int protective = 0;
        int conflicts = 0;
        int ref_alleles = 0;
        int trait_weight = 0;

        for (int i = 0; i < geno_list.size (); i++)
        {
            final Bundle geno = geno_list.get (i);
            nameId = geno.getInt ("name_id");
            final String genotype = geno.getString ("genotype");
            final String riskAllele = geno.getString ("risk");
            final int clinicalSignificanceId = geno.getInt("significance");
            final int rel_trust = geno.getInt ("trust");
            // Risk alleles are counted by comparing the first character of the risk allele with
            // each of the first two genotype characters. Example: genotype AG with risk G gives 1,
            // GG gives 2, AA gives 0. A genotype shorter than two characters or an empty risk
            // allele throws StringIndexOutOfBoundsException.
            final long intrarisk_alleles = (riskAllele.charAt (0) == genotype.charAt (0) ? 1 : 0) + (riskAllele.charAt (0) == genotype.charAt (1) ? 1 : 0);
            if ((clinicalSignificanceId == 5) && (intrarisk_alleles == 2)) {
                pathog_2_alleles = pathog_2_alleles + 1;
            } else if ((clinicalSignificanceId == 5) && (intrarisk_alleles == 1)) {
                pathog_1_allele = pathog_1_allele + 1;
            } else if (((clinicalSignificanceId == 36) && (intrarisk_alleles == 2))) {
                pathog_likely_pathog_2_alleles = pathog_likely_pathog_2_alleles + 1;
            } else if (((clinicalSignificanceId == 36) && (intrarisk_alleles == 1))) {
                pathog_likely_pathog_1_allele = pathog_likely_pathog_1_allele + 1;
            } else if ((clinicalSignificanceId == 4) && (intrarisk_alleles == 2)) {
                likely_pathog_2_alleles = likely_pathog_2_alleles + 1;
            } else if ((clinicalSignificanceId == 4) && (intrarisk_alleles == 1)) {
                likely_pathog_1_allele = likely_pathog_1_allele + 1;
            } else if (((clinicalSignificanceId == 8) || (clinicalSignificanceId == 7)) && (intrarisk_alleles == 2)) {
                low_penetrance_2_alleles = low_penetrance_2_alleles + 1;
            } else if (((clinicalSignificanceId == 8) || (clinicalSignificanceId == 7)) && (intrarisk_alleles == 1)) {
                low_penetrance_1_allele = low_penetrance_1_allele + 1;
            } else if (((clinicalSignificanceId == 37) || (clinicalSignificanceId == 50) || (clinicalSignificanceId == 51)) && (intrarisk_alleles == 2)) {
                risk_factor_2_alleles = risk_factor_2_alleles + 1;
            } else if (((clinicalSignificanceId == 37) || (clinicalSignificanceId == 50) || (clinicalSignificanceId == 51)) && (intrarisk_alleles == 1)) {
                risk_factor_1_allele = risk_factor_1_allele + 1;
            } else if ((clinicalSignificanceId == 3) && (intrarisk_alleles == 2)) {
                likely_benign_2_alleles = likely_benign_2_alleles + 1;
            } else if ((clinicalSignificanceId == 3) && (intrarisk_alleles == 1)) {
                likely_benign_1_allele = likely_benign_1_allele + 1;
            } else if ((clinicalSignificanceId == 32 && (intrarisk_alleles == 2))) {
                benign_likely_benign_2_alleles = benign_likely_benign_2_alleles + 1;
            } else if ((clinicalSignificanceId == 32) && (intrarisk_alleles == 1)) {
                benign_likely_benign_1_allele = benign_likely_benign_1_allele + 1;
            } else if ((clinicalSignificanceId == 2) && (intrarisk_alleles == 2)) {
                benign_2_alleles = benign_2_alleles + 1;
            } else if ((clinicalSignificanceId == 2) && (intrarisk_alleles == 1)) {
                benign_1_allele = benign_1_allele + 1;
            } else if ((clinicalSignificanceId == 20) && (intrarisk_alleles > 0)) {
                protective = protective + 1;
            } else if ((clinicalSignificanceId == 39) && (intrarisk_alleles > 0)) {
                conflicts = conflicts + 1;
            }
            // Counted independently of the buckets, so a zero-allele row of any significance adds
            // to ref_alleles.
            if (intrarisk_alleles == 0) {
                ref_alleles = ref_alleles + 1;
            }
            // Each row adds its risk-allele count times computeWeightFactor. Example: one risk
            // allele with significance 5 and trust 5 adds 1 x 4 x 3 = 12; zero-allele rows add
            // nothing.
            trait_weight = trait_weight + (int) intrarisk_alleles * this.computeWeightFactor (clinicalSignificanceId, rel_trust);
        }
        final Bundle mendelianWeights = new Bundle();
        mendelianWeights.putInt("nameId", nameId);
        mendelianWeights.putLong("total", total);
        mendelianWeights.putInt("pathog_2_alleles", pathog_2_alleles);
        mendelianWeights.putInt("pathog_1_allele", pathog_1_allele);
        mendelianWeights.putInt("pathog_likely_pathog_2_alleles", pathog_likely_pathog_2_alleles);
        mendelianWeights.putInt("pathog_likely_pathog_1_allele", pathog_likely_pathog_1_allele);
        mendelianWeights.putInt("likely_pathog_2_alleles", likely_pathog_2_alleles);
        mendelianWeights.putInt("likely_pathog_1_allele", likely_pathog_1_allele);
        mendelianWeights.putInt("low_penetrance_2_alleles", low_penetrance_2_alleles);
        mendelianWeights.putInt("low_penetrance_1_allele", low_penetrance_1_allele);
        mendelianWeights.putInt("risk_factor_2_alleles", risk_factor_2_alleles);
        mendelianWeights.putInt("risk_factor_1_allele", risk_factor_1_allele);
        mendelianWeights.putInt("benign_2_alleles", benign_2_alleles);
        mendelianWeights.putInt("benign_1_allele", benign_1_allele);
        mendelianWeights.putInt("benign_likely_benign_2_alleles", benign_likely_benign_2_alleles);
        mendelianWeights.putInt("benign_likely_benign_1_allele", benign_likely_benign_1_allele);
        mendelianWeights.putInt("likely_benign_2_alleles", likely_benign_2_alleles);
        mendelianWeights.putInt("likely_benign_1_allele", likely_benign_1_allele);
        mendelianWeights.putInt("protective", protective);
        mendelianWeights.putInt("conflicts", conflicts);
        mendelianWeights.putInt("ref_alleles", ref_alleles);
        mendelianWeights.putInt("weight", trait_weight);
        return mendelianWeights;
    }

    /**
     * Returns the English description of a trait whatever the app language, or an empty string
     * when there is none.
     */
    public String getTraitDescription (final String traitName) {
        if (this.isDatabaseUnavailable())
        {
	        return "";
        }
        String description = "";

        final int traitId = this.findTraitNameId (traitName);
        final Cursor cursorFase = this.database.rawQuery ("SELECT description_en FROM trait, trait_description_language AS tdl WHERE trait.description_id=tdl.description_id AND trait_name_id=" + traitId, null);
        if (cursorFase.getCount () > 0) {
            cursorFase.moveToFirst ();
            description = cursorFase.getString (0);
        }
        cursorFase.close ();
        return description;
    }

    /**
     * Genes whose symbol contains the text, one per symbol, without reference to the user's data;
     * errors are swallowed.
     */
    public List<Bundle> searchGenesBySymbol (final String ENsymbol) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }
        final List<Bundle> genes = new ArrayList<> ();

        try {
            final String sql = "SELECT gi.gene_id, gi.symbol FROM genes_info AS gi WHERE gi.symbol LIKE ? GROUP BY gi.symbol";

            final Cursor cursor = this.database.rawQuery (sql, new String[]{"%" + ENsymbol + "%"});
            if (cursor.getCount () > 0) {
                cursor.moveToFirst ();
                do {
                    final int id = cursor.getInt (0);
                    final String name = cursor.getString (1);

                    final Bundle gene = new Bundle ();
                    gene.putInt ("id", id);
                    gene.putString ("name", name);
                    genes.add (gene);
                } while (cursor.moveToNext ());
            }
            cursor.close ();
        } catch (final SQLException ignored) {
        }
        return genes;
    }

    /**
     * Reads one genes_info row into a Bundle; an unknown id gives an empty Bundle, so callers must
     * expect missing keys.
     */
    public Bundle getGeneInfo (final int id) {
        if (this.isDatabaseUnavailable())
        {
	        return new Bundle ();
        }
        final String sql = "SELECT gene_id, symbol, synonyms, type, chrom, map_location, description FROM genes_info WHERE gene_id=" + id;

        final Cursor cursor = this.database.rawQuery (sql, null);
        final Bundle gene = new Bundle ();

        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            final int id_gene = cursor.getInt (0);
            final String name = cursor.getString (1);
            final String synonyms = cursor.getString (2);
            final String type = cursor.getString (3);
            final String chromo = cursor.getString (4);
            final String position = cursor.getString (5);
            final String description = cursor.getString (6);

            gene.putInt ("id", id_gene);
            gene.putString ("name", name);
            gene.putString ("synonyms", synonyms);
            gene.putString ("type", type);
            gene.putString ("chromo", chromo);
            gene.putString ("position", position);
            gene.putString ("description", description);
        }
        cursor.close ();
        return gene;
    }

    /**
     * Rsids in the given groups whose number contains the search text after every rs is removed
     * from it. LIKE works on the text form of the integer, so 123 also matches 41234.
     */
    public List<Bundle> searchRsidsInGroups (final String rsid, final String groups) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }
        final List<Bundle> rsids = new ArrayList<>();
        try {
            final String strippedRsid = rsid.replace("rs", "");
            final String sql = "SELECT rel_rsid FROM user WHERE grupo IN (" + groups + ") AND rel_rsid LIKE ? GROUP BY rel_rsid";
            final Cursor cursor = this.database.rawQuery (sql, new String[]{"%" + strippedRsid + "%"});
            if (cursor.getCount () > 0) {
                cursor.moveToFirst();
                do {
                    final long id = cursor.getLong (0);
                    final Bundle newRsid = new Bundle ();
                    newRsid.putLong ("name", id);
                    rsids.add (newRsid);
                } while (cursor.moveToNext ());
            }
            cursor.close();
        } catch (final SQLException ignored) {
        }
        return rsids;
    }

    /**
     * Writes one parsed record into snps; records with rs number -1 are skipped, and a rejected
     * row such as a repeated rsid is dropped because insert reports it by return value.
     */
    public void insertSnpLine (SnpRecord r) {
        try {
            final ContentValues data = new ContentValues();
            final long rsid = r.getRsNumber ();
            if (rsid != -1) {
                data.put ("rsid", rsid);
                data.put ("chromosome", r.getChromosome ());
                data.put ("position", r.getPosition());
                data.put ("genotype", r.getGenotype ());
                this.database.insert ("snps", null, data);
            }
        } catch (final SQLiteException ignored) {
        }
    }

    /**
     * Mendelian counterpart of summarizeGenotypes with three coarse classes: significances 5, 36,
     * 4, 7 and 8 count as pathogenic, 3, 32 and 2 as benign and 39 as conflicts, each split by 2,
     * 1 or 0 risk alleles. Unlike summarizeGenotypes, zero-allele rows are counted in their class.
     * name and moi come from the last row, so they are set only for bundles built from the joined
     * query.
     */
    public Bundle summarizeMendelianGenotypes (final List<Bundle> mendelianValues) {
        String name = "";
        String moi = "";
        int nameId = -1;
        long total = mendelianValues.size ();

        int num2GenotypesBenign = 0;
        int num1GenotypesBenign = 0;
        int num0GenotypesBenign = 0;
        int num2GenotypesPathogenic = 0;
        int num1GenotypesPathogenic = 0;
        int num0GenotypesPathogenic = 0;
        int num2GenotypesConflicts = 0;
        int num1GenotypesConflicts = 0;
        int num0GenotypesConflicts = 0;
        int trait_weight = 0;

        for (int i = 0; i < mendelianValues.size (); i++)
        {
            final Bundle geno = mendelianValues.get (i);
            name = geno.getString ("name");
            moi = geno.getString ("moi");
            nameId = geno.getInt ("name_id");
            final String genotype = geno.getString ("genotype");
            final String riskAllele = geno.getString ("risk");
            final int clinicalSignificanceId = geno.getInt("significance");
            final int rel_trust = geno.getInt ("trust");
            // Same risk-allele count as summarizeGenotypes: 0, 1 or 2 matches of the risk allele's
            // first character. Example: risk C with genotype CT gives 1.
            final long intrarisk_alleles = ((riskAllele.charAt (0) == genotype.charAt (0)) ? 1 : 0) + ((riskAllele.charAt (0) == genotype.charAt (1)) ? 1 : 0);
            boolean pathogenicClinicalSignificance = (clinicalSignificanceId == 5) || (clinicalSignificanceId == 36) || (clinicalSignificanceId == 4) || (clinicalSignificanceId == 7) || (clinicalSignificanceId == 8);
            boolean benignClinicalSignificance = (clinicalSignificanceId == 3) || (clinicalSignificanceId == 32) || (clinicalSignificanceId == 2);
            if (pathogenicClinicalSignificance && intrarisk_alleles == 2)
            {
                num2GenotypesPathogenic = num2GenotypesPathogenic + 1;
            }
            else if (pathogenicClinicalSignificance && intrarisk_alleles == 1)
            {
                num1GenotypesPathogenic = num1GenotypesPathogenic + 1;
            }
            else if (pathogenicClinicalSignificance)
            {
                num0GenotypesPathogenic = num0GenotypesPathogenic + 1;
            }
            else if (benignClinicalSignificance && intrarisk_alleles == 2)
            {
                num2GenotypesBenign = num2GenotypesBenign + 1;
            }
            else if (benignClinicalSignificance && intrarisk_alleles == 1)
            {
                num1GenotypesBenign = num1GenotypesBenign + 1;
            }
            else if (benignClinicalSignificance)
            {
                num0GenotypesBenign = num0GenotypesBenign + 1;
            }
            else if ((clinicalSignificanceId == 39) && (intrarisk_alleles == 2))
            {
                num2GenotypesConflicts = num2GenotypesConflicts + 1;
            }
            else if ((clinicalSignificanceId == 39) && (intrarisk_alleles == 1))
            {
                num1GenotypesConflicts = num1GenotypesConflicts + 1;
            }
            else if (clinicalSignificanceId == 39)
            {
                num0GenotypesConflicts = num0GenotypesConflicts + 1;
            }
            // Weight uses the same formula, so other significances still add to it though they
            // fall into no class.
            trait_weight = trait_weight + (int) intrarisk_alleles * this.computeWeightFactor (clinicalSignificanceId, rel_trust);
        }
        final Bundle mendelianWeights = new Bundle();
        mendelianWeights.putString("name", name);
        mendelianWeights.putString("moi", moi);
        mendelianWeights.putInt("nameId", nameId);
        mendelianWeights.putLong("total", total);
        mendelianWeights.putInt("num2GenotypesBenign", num2GenotypesBenign);
        mendelianWeights.putInt("num1GenotypesBenign", num1GenotypesBenign);
        mendelianWeights.putInt("num0GenotypesBenign", num0GenotypesBenign);
        mendelianWeights.putInt("num2GenotypesPathogenic", num2GenotypesPathogenic);
        mendelianWeights.putInt("num1GenotypesPathogenic", num1GenotypesPathogenic);
        mendelianWeights.putInt("num0GenotypesPathogenic", num0GenotypesPathogenic);
        mendelianWeights.putInt("num2GenotypesConflicts", num2GenotypesConflicts);
        mendelianWeights.putInt("num1GenotypesConflicts", num1GenotypesConflicts);
        mendelianWeights.putInt("num0GenotypesConflicts", num0GenotypesConflicts);
        mendelianWeights.putInt("weight", trait_weight);
        return mendelianWeights;
    }

    /**
     * Reference data for one variant of a trait, one bundle per matching relationship, so a
     * variant with several risk alleles appears several times; position is read as a string and
     * geno_trust is returned under the key revstat.
     */
    public List<Bundle> queryVariantsForTrait (final long id, final String traitName) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }

        final int traitId = this.findTraitNameId(traitName);

        final Cursor cursor = this.database.rawQuery ("SELECT rs.rs_id, rs.chr, rs.final_pos, rs.ref, rs.alt, rs.caf, r.risk_allele, r.geno_significance, r.geno_trust FROM rs, relationships AS r, trait AS t WHERE r.rel_rs_id=rs.rs_id AND r.rel_trait_id=t.trait_id AND t.trait_name_id=" + traitId + " AND rs.rs_id=" + id, null);

        final List<Bundle> variants = new ArrayList<> ();
        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final Bundle variant = new Bundle ();
                variant.putLong ("rs", cursor.getLong (0));
                variant.putString("chromosome", cursor.getString(1));
                variant.putString("posic", cursor.getString(2));
                variant.putString("ref", cursor.getString(3));
                variant.putString("alt", cursor.getString(4));
                variant.putString("caf", cursor.getString(5));
                variant.putString("risk", cursor.getString(6));
                variant.putInt("significance", cursor.getInt(7));
                variant.putInt("revstat", cursor.getInt(8));
                variants.add(variant);
            } while (cursor.moveToNext ());
        }
        cursor.close ();
        return variants;
    }


    /**
     * Computes only the trait id and weight, with the same risk-allele count and
     * computeWeightFactor as summarizeGenotypes; classifyTrait and classifyPharmacological read
     * nothing else.
     */
    public Bundle computeBloodGroupWeight (final List<Bundle> geno_list) {
        int nameId = -1;
        int trait_weight = 0;

        for (int i = 0; i < geno_list.size (); i++) {
            final Bundle geno = geno_list.get (i);
            nameId = geno.getInt ("name_id");
            final String genotype = geno.getString ("genotype");
            final String riskAllele = geno.getString ("risk");
            final int clinicalSignificanceId = geno.getInt("significance");
            final int rel_trust = geno.getInt ("trust");
            final long intrarisk_alleles = (riskAllele.charAt (0) == genotype.charAt (0) ? 1 : 0) + (riskAllele.charAt (0) == genotype.charAt (1) ? 1 : 0);

            trait_weight = trait_weight + (int) intrarisk_alleles * computeWeightFactor (clinicalSignificanceId, rel_trust);
        }

        final Bundle bloodGroupWeight = new Bundle();
        bloodGroupWeight.putInt("nameId", nameId);
        bloodGroupWeight.putInt("weight", trait_weight);
        return bloodGroupWeight;
    }

    /**
     * User rows of a trait in one group, highest trust first, except group 501, the code
     * classifyPharmacological writes, which lists the lowest trust first. groups is spliced
     * unquoted, so it must be a single group code.
     */
    public List<Bundle> queryTraitGenotypes (final String traitName, final String groups) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }
        String order = "DESC";
        if (groups.equals ("501"))
            order = "ASC";

        final int traitId = this.findTraitNameId(traitName);

        final Cursor cursor = this.database.rawQuery("SELECT trait_name_id, user_genotipe, rel_rsid, rel_riskallele, rel_significance, grupo, trust FROM user WHERE trait_name_id="+traitId+" AND grupo=" + groups + " ORDER BY trust "+order, null);

        final List<Bundle> variants = new ArrayList<> ();
        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final Bundle variant = new Bundle ();
                variant.putInt ("name_id", cursor.getInt (0));
                variant.putString("genotype", cursor.getString(1));
                variant.putLong("rs", cursor.getLong(2));
                variant.putString("risk", cursor.getString(3));
                variant.putInt("significance", cursor.getInt(4));
                variant.putInt("group", cursor.getInt(5));
                variant.putInt("trust", cursor.getInt(6));
                variants.add(variant);
            } while (cursor.moveToNext ());
        }
        cursor.close ();
        return variants;
    }

    /**
     * Same as queryTraitGenotypes restricted to one rsid.
     */
    public List<Bundle> queryTraitGenotypesForRs (final String traitName, final String groups, final long rs) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }
        String order = "DESC";
        if (groups.equals ("501"))
            order = "ASC";

        final int traitId = this.findTraitNameId(traitName);

        final Cursor cursor = this.database.rawQuery("SELECT trait_name_id, user_genotipe, rel_rsid, rel_riskallele, rel_significance, grupo, trust FROM user WHERE trait_name_id="+traitId+" AND grupo=" + groups + " AND rel_rsid=" + rs + " ORDER BY trust " + order, null);

        final List<Bundle> variants = new ArrayList<> ();
        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final Bundle variant = new Bundle ();
                variant.putInt ("name_id", cursor.getInt (0));
                variant.putString("genotype", cursor.getString(1));
                variant.putLong("rs", cursor.getLong(2));
                variant.putString("risk", cursor.getString(3));
                variant.putInt("significance", cursor.getInt(4));
                variant.putInt("group", cursor.getInt(5));
                variant.putInt("trust", cursor.getInt(6));
                variants.add(variant);
            } while (cursor.moveToNext ());
        }
        cursor.close ();
        return variants;
    }

    /**
     * Builds the pharmacological text for a genotype, with the automatic-translation note appended
     * when the language is not English. Heterozygous genotypes use only the text stored for the
     * pair in either order; homozygous ones join the pair text and the single-allele text with a
     * space. Example: CT looks up CT or TC; CC looks up CC and then C. If nothing is found the
     * no-genotype message is returned.
     */
    public String getPharmaDescription (final long RS, final String genotype, final String traitName) {
        if (this.isDatabaseUnavailable())
        {
	        return "";
        }
        final int traitId = this.findTraitNameId(traitName);
        String description;
        String autoTranslation = "";
        String description_table_language;
        if (this.context.getResources ().getString (R.string.TXT_LANGUAGE).equals ("en"))
            description_table_language = "description_en";
        else {
            autoTranslation = this.context.getResources ().getString (R.string.TXT_AUTOMATIC_TRANSLATION);
            description_table_language = "description_es";
        }
        description = "";
        final char riskAllele = genotype.charAt(0);
        final char secondAllele = genotype.charAt(1);
        // Pair texts may be stored in either allele order, so both orders are bound; riskAllele
        // here is simply the first genotype character.
        final String reversedGenotype = "" + secondAllele + riskAllele;
        Cursor cursorFase;
        String descriptionAllele;
        // Heterozygous genotypes only use the genotype text; homozygous ones add the single-allele text
        if (riskAllele != secondAllele) {
            cursorFase = this.database.rawQuery("SELECT " + description_table_language + " FROM pharma_detail_text AS pdt, pharma_detail_text_language AS pdtl, pharma_relationships AS pr WHERE pdt.description_id=pdtl.description_id AND pr.pharma_name_id=" + traitId + " AND pr.pharma_id=pdt.pharma_id AND pr.rs_id=" + RS + " AND (pdt.genotype=? OR pdt.genotype=?)", new String[]{genotype, reversedGenotype});
            if (cursorFase.getCount() > 0) {
                cursorFase.moveToFirst();
                description = cursorFase.getString(0);
            }
            cursorFase.close();
            if (description.equals("")) {
                return this.context.getResources().getString(R.string.TXT_DETAIL_NO_GENOTYPE);
            } else {
                return description + autoTranslation;
            }
        } else {
            cursorFase = this.database.rawQuery("SELECT " + description_table_language + " FROM pharma_detail_text AS pdt, pharma_detail_text_language AS pdtl, pharma_relationships AS pr WHERE pdt.description_id=pdtl.description_id AND pr.pharma_name_id=" + traitId + " AND pr.pharma_id=pdt.pharma_id AND pr.rs_id=" + RS + " AND (pdt.genotype=? OR pdt.genotype=?)", new String[]{genotype, reversedGenotype});
            if (cursorFase.getCount() > 0) {
                cursorFase.moveToFirst();
                description = cursorFase.getString(0);
            }
            cursorFase.close();
            final Cursor cursorFaseAllele = this.database.rawQuery("SELECT " + description_table_language + " FROM pharma_detail_text AS pdt, pharma_detail_text_language AS pdtl, pharma_relationships AS pr WHERE pdt.description_id=pdtl.description_id AND pr.pharma_name_id=" + traitId + " AND pr.pharma_id=pdt.pharma_id AND pr.rs_id=" + RS + " AND pdt.genotype=?", new String[]{String.valueOf(riskAllele)});
            if (cursorFaseAllele.getCount() > 0) {
                cursorFaseAllele.moveToFirst();
                descriptionAllele = cursorFaseAllele.getString(0);
            } else {
                descriptionAllele = "";
            }
            cursorFaseAllele.close();
            // When only one of the two texts exists, the result keeps the separating space at its
            // start or end.
            if (description.equals("") && descriptionAllele.equals(""))
                return this.context.getResources().getString(R.string.TXT_DETAIL_NO_GENOTYPE);
            else
                return description + " " + descriptionAllele + autoTranslation;
        }
    }

    /**
     * Marks the open transaction successful; the commit itself happens at endTransactionSafely.
     * Without an active transaction it does nothing, and if marking fails the error is ignored and
     * ending the transaction rolls it back.
     */
    public void commitTransaction(){
        if (this.transactionActive) {
            try {
                this.database.setTransactionSuccessful ();
            } catch (SQLiteException ignored) {
            }
        }
    }

    /**
     * Detail text for a trait and variant whose ref column equals the genotype in either allele
     * order, in the app language; an empty string when none exists.
     */
    public String getTraitDetailText (final long RS, final String genotype, final String traitName) {
        if (this.isDatabaseUnavailable())
        {
	        return "";
        }
        final int traitId = this.findTraitNameId(traitName);

        String description = "";
        String description_table_language;
        if (this.context.getResources ().getString (R.string.TXT_LANGUAGE).equals ("en")) description_table_language = "description_en";
        else description_table_language = "description_es";
        final String reversedAlleles = "" + genotype.charAt(1) + genotype.charAt(0);
        final Cursor cursorFase = this.database.rawQuery ("SELECT "+description_table_language+" FROM trait_detail_text AS tdt, trait_detail_text_language AS tdtl WHERE tdt.description_id=tdtl.description_id AND trait_name_id="+ traitId +" AND rs_id=" + RS + " AND (ref=? OR ref=?)", new String[]{genotype, reversedAlleles});
        if (cursorFase.getCount () > 0) {
            cursorFase.moveToFirst ();
            description = cursorFase.getString (0);
        }
        cursorFase.close ();
        return description;
    }

    /**
     * Shows an informational popup about the merge with a single OK button whose actions do
     * nothing. baseContext must be an AppCompatActivity; a window or state that no longer allows
     * showing the popup is ignored.
     */
    public void showMergeDialog (Context baseContext) {
        try {
            final CustomPopupFragment alertDialog = new CustomPopupFragment ();
            alertDialog.setContent (
                    true,
                    DecoratorDrawables.pickRandomDecorator(),
                    false,
                    baseContext.getResources ().getString (R.string.TXT_APP_NAME),
                    baseContext.getResources ().getString (R.string.TXT_AUTOPROCESS_MERGE),
                    baseContext.getResources ().getString (R.string.TXT_OK_BT), "", false,
                    new CustomPopupFragment.PopupListener () {
                        @Override
                        public void onFirstAction () {
                        }

                        @Override
                        public void onSecondAction () {
                        }
                    });
            alertDialog.show(((AppCompatActivity) baseContext).getSupportFragmentManager(), "");

        } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
        }
    }

    /**
     * Pharmacological evidence for a trait and variant: only the first matching row is used, so at
     * most one bundle is returned. The keys mirror those of queryClinvarInfo, with empty strings
     * where this data has no value and pharma_id under accession.
     */
    public List<Bundle> queryPharmaRelationships (final String traitName, final long rs) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }

        final int traitId = this.findTraitNameId (traitName);

        final Cursor cursor = this.database.rawQuery ("SELECT pr.pharma_id, pr.phenotype_category, pr.specialty_population FROM pharma_relationships AS pr WHERE pr.pharma_name_id=" + traitId + " AND pr.rs_id=" + rs, null);

        final List<Bundle> analysis = new ArrayList<> ();

        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();

            final Bundle currentAnalysis = new Bundle ();
            currentAnalysis.putLong ("rs", rs);
            currentAnalysis.putString ("pubmeds", "");
            currentAnalysis.putString ("ethnic", "");
            currentAnalysis.putString ("geolocalization", "");
            currentAnalysis.putString ("accession", cursor.getString(0));
            currentAnalysis.putString ("method_type", "");
            currentAnalysis.putString("global_evidence", "");
            currentAnalysis.putString("phenotype_category", cursor.getString(1));
            currentAnalysis.putString("specialty_population", cursor.getString(2));
            analysis.add (currentAnalysis);
        }
        cursor.close ();
        return analysis;
    }

    /**
     * Inserts one user row from string fields; SQLite's column affinity stores numeric strings in
     * the INTEGER columns as integers. A failed insert is reported by return value or an ignored
     * SQLiteException, so bad lines are skipped without notice.
     */
    public void insertUserRow (final String tableName, final String trait_category_id, final String trait_name_id, final String trait_genotype, final String trait_rs, final String rel_risk_allele, final String rel_significance, final String group, final String text_id, final String title, final String new_condition, final String gender, final String trust, final String conflicts, final String weight) {
        try {
            final ContentValues data = new ContentValues();
            data.put("trait_category_id", trait_category_id);
            data.put("trait_name_id", trait_name_id);
            data.put("user_genotipe", trait_genotype);
            data.put("rel_rsid", trait_rs);
            data.put("rel_riskallele", rel_risk_allele);
            data.put("rel_significance", rel_significance);
            data.put("grupo", group);
            data.put("text_id", text_id);
            data.put("tipo", title);
            data.put("new_condition", new_condition);
            data.put("gender", gender);
            data.put("trust", trust);
            data.put("conflicts", conflicts);
            data.put("weight", weight);
            this.database.insert(tableName, null, data);
        } catch (SQLiteException ignored) {

        }
    }

    /**
     * Tells the user that the backup named by its alias cannot be found; same popup rules as
     * showMergeDialog.
     */
    public void showBackupNotFoundDialog (Context baseContext, String rawFileName) {
        try {
            String fileName = BackupFileRegistry.getAlias(baseContext, rawFileName);
            final CustomPopupFragment alertDialog = new CustomPopupFragment();
            alertDialog.setContent(
                    true,
                    DecoratorDrawables.pickRandomDecorator(),
                    false,
                    baseContext.getResources().getString(R.string.TXT_APP_NAME),
                    baseContext.getResources().getString(R.string.TXT_BACKUP_NOTFOUND_1) + " " + fileName + baseContext.getResources().getString(R.string.TXT_BACKUP_NOTFOUND_2),
                    baseContext.getResources().getString(R.string.TXT_OK_BT), "", false,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });
            alertDialog.show(((AppCompatActivity) baseContext).getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
        }
    }

    /**
     * Evidence from info_clinvar for the user's variant of a trait, one bundle per matching
     * relationship with the given risk allele; cln_var_id is returned under global_evidence.
     * Relationships join info_clinvar on rcv, and the row with empty rcv that rebuildUserTable
     * inserts lets relationships whose rcv is empty still match.
     */
    public List<Bundle> queryClinvarInfo (final String traitName, final long rs, final String risk) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }

        final int traitId = this.findTraitNameId (traitName);

        String query = "SELECT u.rel_rsid, i.pubmeds, i.ethnic, i.geolocalization, i.rcv, i.method_type, r.cln_var_id FROM user AS u, relationships AS r, trait AS t, trait_name_language AS tnl, info_clinvar AS i WHERE u.trait_name_id=" + traitId + " AND r.rel_rs_id=u.rel_rsid AND r.rel_trait_id=t.trait_id AND t.trait_name_id=tnl.trait_name_id AND u.trait_name_id=t.trait_name_id AND i.rcv=r.rcv AND r.risk_allele=u.rel_riskallele AND u.rel_rsid=" + rs + " AND r.risk_allele=?";

        final Cursor cursor = this.database.rawQuery (query, new String[]{risk});

        final List<Bundle> analysis = new ArrayList<> ();

        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final Bundle currentAnalysis = new Bundle ();
                currentAnalysis.putLong ("rs", cursor.getLong (0));
                currentAnalysis.putString ("pubmeds", cursor.getString(1));
                currentAnalysis.putString ("ethnic", cursor.getString(2));
                currentAnalysis.putString("geolocalization", cursor.getString(3));
                currentAnalysis.putString("accession", cursor.getString(4));
                currentAnalysis.putString("method_type", cursor.getString(5));
                currentAnalysis.putString("global_evidence", cursor.getString(6));
                analysis.add (currentAnalysis);
            } while (cursor.moveToNext ());
        }
        cursor.close ();
        return analysis;
    }

    /**
     * Shows the corrupt-database message with empty button labels; ensureDatabaseOpen calls it
     * with the stored activity.
     */
    public void showCorruptDatabaseDialog (Context baseContext) {
        try {
            final CustomPopupFragment alertDialog = new CustomPopupFragment ();
            alertDialog.setContent (
                    false,
                    DecoratorDrawables.pickRandomDecorator(),
                    false,
                    baseContext.getResources ().getString (R.string.TXT_CORRUPT_DATABASE_TITLE),
                    baseContext.getResources ().getString (R.string.TXT_CORRUPT_DATABASE), "", "", false,
                    new CustomPopupFragment.PopupListener () {
                        @Override
                        public void onFirstAction () {
                        }

                        @Override
                        public void onSecondAction () {
                        }
                    });
            alertDialog.show(((AppCompatActivity) baseContext).getSupportFragmentManager(), "");

        } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
        }

    }

    /**
     * Switches to a stored result file: marks it current, reloads the user table from the copy
     * whose name carries a leading dot, refreshes the report groups, clears the recent list and
     * drops any snps table.
     */
    public void restoreFeature (String fileName) {
        BackupFileRegistry.setCurrentFile(this.context, fileName);
        CrashLogger.logGenome("INIT RESTORE FEATURE");
        this.restoreUserTable ("user", "." + fileName);
        ReportGroups.rebuildGroups(this.context);
        RecentConditions.clearRecent (this.context);
        this.dropSnpsTable();
        CrashLogger.logGenome("END RESTORE FEATURE");
    }

    /**
     * Genes linked to one rsid through rs2gene.
     */
    public List<Bundle> queryGenesForRs (final long rsid) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }

        final Cursor cursor = this.database.rawQuery("SELECT gi.gene_id, gi.symbol FROM rs2gene AS r2g, genes_info AS gi WHERE r2g.rs_id=" + rsid + " AND r2g.gene_id=gi.gene_id", null);

        final List<Bundle> genes = new ArrayList<> ();

        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final int id = cursor.getInt (0);
                final String name = cursor.getString (1);
                final Bundle gene = new Bundle ();
                gene.putInt ("id", id);
                gene.putString ("name", name);
                genes.add (gene);
            } while (cursor.moveToNext ());
        }
        cursor.close ();
        return genes;
    }

    /**
     * Re-runs the analysis of a stored file against the current reference data: the compressed
     * genotype companion is unpacked, loaded into snps, and rebuildUserTable recomputes every
     * result; then the plain genotype file is deleted, groups are rebuilt, snps is dropped and the
     * new user table is written back under the same dot-prefixed name. Example: abc.gen unpacks
     * .abc.snps.gz, loads .abc.snps and rewrites .abc.gen.
     */
    public void updateFeature (String fileName) {
        BackupFileRegistry.setCurrentFile(this.context, fileName);
        CrashLogger.logGenome("INIT UPDATE FEATURE");
        String rawFileName = "." + fileName;
        String snpsFileName;
        String fullFileName = this.context.getFilesDir ().getAbsolutePath () + "/";
        // Extension from the last dot: .gen maps to .snps, and anything else is treated as .lst.
        String fileExtension = rawFileName.substring(rawFileName.lastIndexOf("."));
        if (fileExtension.equals(".gen"))
        {
            snpsFileName = rawFileName.replace(".gen", ".snps");
        }
        else
        {
            snpsFileName = rawFileName.replace(".lst", ".snps");
        }

        final String fullSnpsFileName = fullFileName + snpsFileName;

        final String fullSnpsFileNameCompressed = fullFileName + snpsFileName + ".gz";
        final GzipArchive gzipArchive = new GzipArchive(fullSnpsFileNameCompressed, fullFileName);
        gzipArchive.gunzip();
        String backupProvider = this.restoreSnpsTable (snpsFileName);
        this.rebuildUserTable();
        FileUtils.deleteRecursively(new File(fullSnpsFileName));
        ReportGroups.rebuildGroups(this.context);
        RecentConditions.clearRecent (this.context);
        this.dropSnpsTable();
        // The provider comes from the genotype file's first line and the kit is written as N/A;
        // the returned name, without its leading dot, is recorded as updated.
        String updatedFileName = this.backupUserTable (rawFileName, backupProvider, "N/A");
        BackupFileRegistry.setUpdated (this.context, true, updatedFileName);
        CrashLogger.logGenome("END UPDATE FEATURE");
    }

    /**
     * Distinct genes linked through rs2gene to any user row of the trait, across every group and
     * category.
     */
    public List<Bundle> queryGenesForTrait (final String traitName) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }

        final int traitId = this.findTraitNameId (traitName);

        final Cursor cursor = this.database.rawQuery("SELECT gene_id, symbol FROM genes_info WHERE gene_id IN (SELECT r2g.gene_id FROM user AS u, rs2gene AS r2g WHERE u.trait_name_id=" + traitId + " AND u.rel_rsid=r2g.rs_id GROUP BY r2g.gene_id)", null);

        final List<Bundle> genes = new ArrayList<> ();

        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final int id = cursor.getInt (0);
                final String name = cursor.getString (1);
                final Bundle gene = new Bundle ();
                gene.putInt ("id", id);
                gene.putString ("name", name);
                genes.add (gene);
            } while (cursor.moveToNext ());
        }
        cursor.close ();
        return genes;
    }

    /**
     * Returns the localized explanation for a trait's text id, read from the user rows of the
     * trait and category. Ids outside 1..26, including -1 for unclassified rows, give an empty
     * string. Example: text id 13 returns the thirteenth entry of userTexts.
     */
    public String getUserText (final String traitName, final String traitCategory) {
        if (this.isDatabaseUnavailable())
        {
	        return "";
        }
        final int traitId = this.findTraitNameId (traitName);

        final int traitCategoryId = this.findTraitCategoryId (traitCategory);

        int text_id = -1;
        String mytext = "";
        final Cursor cursorFase = this.database.rawQuery ("SELECT text_id FROM user WHERE trait_category_id="+traitCategoryId+" AND user.trait_name_id="+traitId+" GROUP BY text_id", null);
        if (cursorFase.getCount () > 0) {
            cursorFase.moveToFirst ();
            text_id = cursorFase.getInt (0);
        }
        cursorFase.close ();
        if (text_id > 0 && text_id <= this.userTexts.size()) {
            mytext = userTexts.get (text_id - 1);
        }
        return mytext;
    }

    /**
     * Opens the database if there is no handle or it was closed. Any failure, such as a missing
     * file or an error during the upgrade, shows the corrupt-database dialog through the stored
     * activity; if the file opened before the failure, the field already holds its handle.
     */
    public void ensureDatabaseOpen() {
        try {
            if (this.database == null || !this.database.isOpen ()) {
                this.openDatabase ();
            }
        } catch (Exception e) {
            this.showCorruptDatabaseDialog (this.activity);
        }
    }

    /**
     * True when the compressed genotype companion of a stored file exists, which updateFeature
     * reads; an empty name gives false. Example: abc.lst checks .abc.snps.gz.
     */
    public boolean featureBackupExists (String name) {
        if (name.equals (""))
            return false;
        String rawFileName = "." + name;
        String fullFileName = this.context.getFilesDir ().getAbsolutePath () + "/";
        String fileExtension = rawFileName.substring(rawFileName.lastIndexOf("."));

        String snpsFileName = fileExtension.equals(".gen") ? rawFileName.replace(".gen", ".snps") : rawFileName.replace(".lst", ".snps");


        final String fullSnpsFileNameCompressed = fullFileName+snpsFileName+".gz";

        final File gzSnpsFile = new File (fullSnpsFileNameCompressed);
        return gzSnpsFile.exists ();
    }

    /**
     * One bundle per trait row with age of onset, moi, prevalence and source identifiers.
     */
    public List<Bundle> queryTraitInfo (final String traitName) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }

        final int traitId = this.findTraitNameId (traitName);

        final String query = "SELECT age_of_onset, moi, prevalence, conceptId, sourceDBs, sourceIdDBs FROM trait WHERE trait_name_id=" + traitId;

        final Cursor cursor = this.database.rawQuery (query, null);

        final List<Bundle> info = new ArrayList<> ();

        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final Bundle prod = new Bundle ();
                prod.putString ("aoo", cursor.getString (0));
                prod.putString ("moi", cursor.getString (1));
                prod.putString ("prevalence", cursor.getString(2));
                prod.putString("concept_id", cursor.getString(3));
                prod.putString("source_dbs", cursor.getString(4));
                prod.putString("source_ids", cursor.getString(5));
                info.add (prod);
            } while (cursor.moveToNext ());
        }
        cursor.close ();
        return info;
    }

    /**
     * Builds a diagnostic text only when the user table has no classified rows and returns an
     * empty string otherwise. The text lists each table with its row count, the snps column names,
     * one masked sample row and the stored database, open and process logs. The handle is used
     * directly, so the database must already be open.
     */
    public String buildDatabaseReport () {
        StringBuilder distribucion = new StringBuilder ();
        final Cursor cursorFila = this.database.rawQuery ("SELECT COUNT(*) FROM user WHERE grupo!=0", null);
        if (cursorFila.getCount () > 0) {
            cursorFila.moveToFirst ();
            if (cursorFila.getInt (0) == 0) {
                distribucion = new StringBuilder (this.context.getResources ().getString (R.string.TXT_WELCOME_ERROR_EMPTY));
                distribucion.append (this.context.getResources ().getString (R.string.TXT_WELCOME_ERROR_EMPTY_1));
                final Cursor cursorTables = this.database.rawQuery ("SELECT name FROM sqlite_master WHERE type='table'", null);
                if (cursorTables.getCount () > 0) {
                    cursorTables.moveToFirst ();
                    do {
                        final String tableName = cursorTables.getString (0);
                        final Cursor tableRow = this.database.rawQuery ("SELECT COUNT(*) FROM " + tableName, null);
                        if (tableRow.getCount () > 0) {
                            tableRow.moveToFirst ();
                            int rows = tableRow.getInt (0);
                            distribucion.append (tableName);
                            distribucion.append (" ");
                            distribucion.append (rows);
                            distribucion.append ("\n");
                        }
                        tableRow.close ();
                    } while (cursorTables.moveToNext ());
                }
                cursorTables.close ();
                distribucion.append (this.context.getResources ().getString (R.string.TXT_WELCOME_ERROR_EMPTY_2));

                final Cursor cursorSnps = this.database.rawQuery ("PRAGMA table_info(snps)", null);
                if (cursorSnps.getCount () > 0) {
                    cursorSnps.moveToFirst ();
                    do {
                        distribucion.append (cursorSnps.getString (1));
                        distribucion.append ("_");
                    } while (cursorSnps.moveToNext ());
                    distribucion.append ("\n");
                }
                cursorSnps.close ();

                final StringBuilder snps = new StringBuilder ();
                final Cursor cursorSnpFirst = this.database.rawQuery ("SELECT * FROM snps LIMIT 1", null);
                if (cursorSnpFirst.getCount () > 0) {
                    cursorSnpFirst.moveToFirst ();
                    {
                        // Joins every column of the first snps row with underscores.
                        for (int i = 0; i < cursorSnpFirst.getColumnCount (); i++) {
                            snps.append (cursorSnpFirst.getString (i));
                            snps.append ("_");
                        }
                        snps.append ("\n");
                    }
                }
                cursorSnpFirst.close ();

                // Mask the genotype letters and digits of the sample row
                StringBuilder snps1 = new StringBuilder(snps.toString ().replace ("A", "*"));
                StringBuilder snps2 = new StringBuilder(snps1.toString ().replace ("C", "*"));
                StringBuilder snps3 = new StringBuilder(snps2.toString ().replace ("G", "*"));
                StringBuilder snps4 = new StringBuilder(snps3.toString ().replace ("T", "*"));
                StringBuilder snps5 = new StringBuilder(snps4.toString ().replace ("a", "*"));
                StringBuilder snps6 = new StringBuilder(snps5.toString ().replace ("c", "*"));
                StringBuilder snps7 = new StringBuilder(snps6.toString ().replace ("g", "*"));
                StringBuilder snps8 = new StringBuilder(snps7.toString ().replace ("t", "*"));
                StringBuilder snps9 = new StringBuilder(snps8.toString ().replace ("-", "?"));
                StringBuilder snps10 = new StringBuilder(snps9.toString ().replace ("D", "?"));
                StringBuilder snps11 = new StringBuilder(snps10.toString ().replace ("I", "?"));
                StringBuilder snps12 = new StringBuilder(snps11.toString ().replace ("d", "?"));
                StringBuilder snps13 = new StringBuilder(snps12.toString ().replace ("i", "?"));
                // Digits 0 to 5 become middle dots while 6 to 9 stay. Example: the row
                // 123_1_4567_AG_ becomes ···_·_··67_**_.
                StringBuilder snps14 = new StringBuilder(snps13.toString ().replaceAll ("[0-5]", "\u00b7"));
                distribucion.append ("[");
                distribucion.append (snps14);
                distribucion.append ("]\n");

                distribucion.append ("\n--- DATABASE LOGS ---\n");
                distribucion.append (AppPreferences.getDatabaseLogs(this.context));
                distribucion.append ("\n");
                distribucion.append (AppPreferences.getOpenDatabaseLog(this.context));
                distribucion.append ("\n");
                distribucion.append (AppPreferences.getProcessLogs(this.context));
            }
        }
        cursorFila.close ();
        return distribucion.toString ();
    }

    /**
     * Traits in the groups of the second allowed list linked to a fixed list of gene symbols,
     * within Disease, Mendelian and Finding, sorted by name.
     */
    public List<Bundle> queryMethylationTraits (final String groups) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }

        // This list differs from the one in queryMethylationTraitsSorted; entries of other groups
        // are dropped without notice.
        String validGroupList = this.filterAllowedGroups(groups, Arrays.asList("\"3\"", "\"4\"", "\"103\"", "\"206\"", "\"207\"", "\"208\"", "\"209\"", "\"210\"", "\"211\""));

        String trait_category;
        if (this.context.getResources ().getString (R.string.TXT_LANGUAGE).equals ("en"))
            trait_category = "trait_category_en";
        else
            trait_category = "trait_category_es";

        long currentGender = BackupFileRegistry.getCurrentGender(this.context);
        String sql = "SELECT trait_name_en, grupo, " + trait_category + ", new_condition FROM user, trait_name_language AS tnl, trait_category_language AS tcl, genes_info AS gi, rs2gene AS r2g WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo IN (" + validGroupList + ") AND user.rel_rsid=r2g.rs_id AND gi.gene_id=r2g.gene_id AND gi.symbol IN ('MTHFR', 'CBS', 'MTR', 'MTRR', 'MMADHC', 'MMACHC', 'COMT', 'AHCY', 'DNMT1', 'DNMT3A', 'DNMT3B', 'TET1', 'TET2', 'TET3') AND tcl.trait_category_en IN ('Disease','Mendelian','Finding') ";
        if (currentGender == 0)
            sql += "AND ((gender = -1) OR (gender = 0)) ";
        else if (currentGender == 1)
            sql += "AND ((gender = -1) OR (gender = 1)) ";
        sql += "GROUP BY trait_name_en, user.trait_category_id ORDER BY trait_name_en";

        final Cursor cursor = this.database.rawQuery (sql, null);
        final List<Bundle> traits = new ArrayList<> ();
        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final String name = cursor.getString (0);
                final String group = cursor.getString (1);
                final String category = cursor.getString (2);
                final int newCondition = cursor.getInt (3);

                final Bundle trait = new Bundle ();
                trait.putString ("name", name);
                trait.putString ("group", group);
                trait.putString ("category", category);
                traits.add (trait);
            } while (cursor.moveToNext ());
        }
        cursor.close ();

        return traits;
    }

    /**
     * Same gene-symbol filter as queryMethylationTraits but over the first allowed group list and
     * in the fixed group priority order of queryGeneTraits.
     */
    public List<Bundle> queryMethylationTraitsSorted (final String groups) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }

        String validGroupList = this.filterAllowedGroups(groups, Arrays.asList("\"1\"", "\"2\"", "\"5\"", "\"101\"", "\"102\"", "\"104\"", "\"201\"", "\"202\"", "\"203\"", "\"204\"", "\"205\""));

        String trait_category;
        if (this.context.getResources ().getString (R.string.TXT_LANGUAGE).equals ("en"))
            trait_category = "trait_category_en";
        else
            trait_category = "trait_category_es";

        long currentGender = BackupFileRegistry.getCurrentGender(this.context);
        String sql = "SELECT trait_name_en, grupo, " + trait_category + ", new_condition FROM user, trait_name_language AS tnl, trait_category_language AS tcl, genes_info AS gi, rs2gene AS r2g WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo IN (" + validGroupList + ") AND user.rel_rsid=r2g.rs_id AND gi.gene_id=r2g.gene_id AND gi.symbol IN ('MTHFR', 'CBS', 'MTR', 'MTRR', 'MMADHC', 'MMACHC', 'COMT', 'AHCY', 'DNMT1', 'DNMT3A', 'DNMT3B', 'TET1', 'TET2', 'TET3') AND tcl.trait_category_en IN ('Disease','Mendelian','Finding') ";
        if (currentGender == 0)
            sql += "AND ((gender = -1) OR (gender = 0)) ";
        else if (currentGender == 1)
            sql += "AND ((gender = -1) OR (gender = 1)) ";
        sql += "GROUP BY trait_name_en, user.trait_category_id ORDER BY grupo='1' DESC, grupo='101' DESC, grupo='201' DESC, grupo='203' DESC, grupo='205' DESC, grupo='2' DESC,  grupo='102' DESC, grupo='204' DESC,  grupo='202' DESC, grupo='5' DESC, grupo='104' DESC";

        final Cursor cursor = this.database.rawQuery (sql, null);
        final List<Bundle> traits = new ArrayList<> ();
        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final String name = cursor.getString (0);
                final String group = cursor.getString (1);
                final String category = cursor.getString (2);
                final int newCondition = cursor.getInt (3);

                final Bundle trait = new Bundle ();
                trait.putString ("name", name);
                trait.putString ("group", group);
                trait.putString ("category", category);
                traits.add (trait);
            } while (cursor.moveToNext ());
        }
        cursor.close ();

        return traits;
    }

    /**
     * Number of distinct rsids the reference links to a trait, taken from the row count of the
     * grouped cursor; 0 when the database cannot be opened.
     */
    public long countTraitRelationships (final String traitName) {
        if (this.isDatabaseUnavailable())
        {
	        return 0;
        }

        final int traitId = this.findTraitNameId (traitName);

        final String query = "SELECT r.rel_rs_id FROM relationships AS r, trait AS t WHERE r.rel_trait_id=t.trait_id AND t.trait_name_id='" + traitId + "' GROUP BY r.rel_rs_id";

        final Cursor cursor = this.database.rawQuery(query, null);

        long count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Number of distinct rsids among the user's rows for a trait in one group; group is spliced
     * unquoted.
     */
    public long countUserRsids (final String traitName, final String group) {
        if (this.isDatabaseUnavailable())
        {
	        return 0;
        }

        final int traitId = this.findTraitNameId (traitName);

        final String query = "SELECT rel_rsid FROM user WHERE trait_name_id=" + traitId + " AND grupo=" + group + " GROUP BY rel_rsid";

        final Cursor cursor = this.database.rawQuery(query, null);

        long count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Counts distinct traits in one group still flagged new after resetNewConditionFlags. A
     * current gender of -1 counts all rows, 0 keeps rows marked -1 or 0, and any other value keeps
     * rows marked -1 or 1. Returned as a string for display.
     */
    public String countNewConditionTraits (final String cat) {
        if (this.isDatabaseUnavailable())
        {
	        return "0";
        }
        long currentGender = BackupFileRegistry.getCurrentGender(this.context);
        Cursor cursor;
        if (currentGender == -1)
            cursor = this.database.rawQuery("SELECT COUNT(*) FROM (SELECT * FROM user WHERE grupo=? AND new_condition='1' GROUP BY trait_name_id)", new String[]{cat});
        else if (currentGender == 0)
            cursor = this.database.rawQuery("SELECT COUNT(*) FROM (SELECT * FROM user WHERE grupo=? AND new_condition='1' AND ((gender = -1) OR (gender = 0)) GROUP BY trait_name_id)", new String[]{cat});
        else
            cursor = this.database.rawQuery("SELECT COUNT(*) FROM (SELECT * FROM user WHERE grupo=? AND new_condition='1' AND ((gender = -1) OR (gender = 1)) GROUP BY trait_name_id)", new String[]{cat});

        int rowGroupCount = 0;
        if (cursor.getCount () >0){
            cursor.moveToFirst ();
            rowGroupCount = cursor.getInt (0);
        }
        cursor.close ();
        return ""+rowGroupCount;
    }

    /**
     * Counts distinct traits in one group with the same gender handling as
     * countNewConditionTraits.
     */
    public String countTraitsInGroup (final String group) {
        if (this.isDatabaseUnavailable())
        {
	        return "0";
        }
        long currentGender = BackupFileRegistry.getCurrentGender(this.context);
        Cursor cursor;
        if (currentGender == -1)
            cursor = this.database.rawQuery("SELECT COUNT(*) FROM (SELECT * FROM user WHERE grupo=? GROUP BY trait_name_id)", new String[]{group});
        else if (currentGender == 0)
            cursor = this.database.rawQuery("SELECT COUNT(*) FROM (SELECT * FROM user WHERE grupo=?  AND ((gender = -1) OR (gender = 0)) GROUP BY trait_name_id)", new String[]{group});
        else
            cursor = this.database.rawQuery("SELECT COUNT(*) FROM (SELECT * FROM user WHERE grupo=?  AND ((gender = -1) OR (gender = 1)) GROUP BY trait_name_id)", new String[]{group});

        int rowGroupCount = 0;
        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            rowGroupCount = cursor.getInt (0);
        }
        cursor.close ();
        return ""+rowGroupCount;
    }

    /**
     * RefSeq entries of a gene; gr.* yields gene_id, refseq_id and status in the order
     * genes_refseq was created.
     */
    public List<Bundle> queryRefseqForGene(final int id) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }

        final Cursor cursor = this.database.rawQuery("SELECT gr.* FROM genes_info AS gi, genes_refseq AS gr WHERE gi.gene_id=" + id + " AND gi.gene_id=gr.gene_id", null);

        final List<Bundle> genes = new ArrayList<> ();

        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final int id_gene = cursor.getInt (0);
                final String refseq = cursor.getString (1);
                final String status = cursor.getString (2);
                final Bundle gene = new Bundle ();
                gene.putInt ("id", id_gene);
                gene.putString ("refseq", refseq);
                gene.putString ("status", status);
                genes.add (gene);
            } while (cursor.moveToNext ());
        }
        cursor.close ();
        return genes;
    }

    /**
     * Review-status text for an id in the app language; empty when unknown.
     */
    public String getRevstatText (final int id) {
        if (this.isDatabaseUnavailable())
        {
	        return "";
        }
        String text = "";

        String description_table_language;
        if (this.context.getResources ().getString (R.string.TXT_LANGUAGE).equals ("en")) description_table_language = "revstat_en";
        else description_table_language = "revstat_es";

        final Cursor cursorFase = this.database.rawQuery ("SELECT "+description_table_language+" FROM revstat_description WHERE revstat_id="+ id, null);
        if (cursorFase.getCount () > 0) {
            cursorFase.moveToFirst ();
            text = cursorFase.getString (0);
        }
        cursorFase.close ();

        return text;
    }

    /**
     * Significance text for an id in the app language; empty when unknown.
     */
    public String getSignificanceText (final int id) {
        if (this.isDatabaseUnavailable())
        {
	        return "";
        }
        String text = "";

        String description_table_language;
        if (this.context.getResources ().getString (R.string.TXT_LANGUAGE).equals ("en")) description_table_language = "significance_en";
        else description_table_language = "significance_es";

        final Cursor cursorFase = this.database.rawQuery ("SELECT "+description_table_language+" FROM significance_description WHERE significance_id="+ id, null);
        if (cursorFase.getCount () > 0) {
            cursorFase.moveToFirst ();
            text = cursorFase.getString (0);
        }
        cursorFase.close ();

        return text;
    }

    /**
     * True when the dot-prefixed copy of a stored file exists in the files directory; an empty
     * name gives false.
     */
    public boolean featureFileExists (final String name) {
        if (name.equals (""))
            return false;
        String rawFileName = "." + name;
        String fullFileName = this.context.getFilesDir ().getAbsolutePath () + "/" + rawFileName;
        final File gzSnpsFile = new File (fullFileName);
        return gzSnpsFile.exists ();
    }

    /**
     * Traits of one group with their weight. A probe query on the user table checks for a weight
     * column; when it exists, weight is selected and read from column 3.
     */
    public List<Bundle> queryUserTraitsInGroup (final String group) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }

        final Cursor cursorFase = this.database.rawQuery ("SELECT * FROM user", null);
        final boolean hasWeightValue = cursorFase.getColumnIndex ("weight") != -1;
        String weight_value = "";
        if (hasWeightValue) weight_value = "weight ";
        cursorFase.close ();

        Cursor myCursor;
        long currentGender = BackupFileRegistry.getCurrentGender(this.context);
        if (currentGender == -1)
            myCursor = this.database.rawQuery ("SELECT trait_name_en, grupo, new_condition, "+weight_value+"FROM user, trait_name_language AS tnl WHERE user.trait_name_id=tnl.trait_name_id AND grupo=? GROUP BY trait_name_en ORDER BY trait_name_en", new String[]{group});
        else if (currentGender == 0)
            myCursor = this.database.rawQuery ("SELECT trait_name_en, grupo, new_condition, "+weight_value+"FROM user, trait_name_language AS tnl WHERE user.trait_name_id=tnl.trait_name_id AND grupo=? AND ((gender = -1) OR (gender = 0)) GROUP BY trait_name_en ORDER BY trait_name_en", new String[]{group});
        else
            myCursor = this.database.rawQuery ("SELECT trait_name_en, grupo, new_condition, "+weight_value+"FROM user, trait_name_language AS tnl WHERE user.trait_name_id=tnl.trait_name_id AND grupo=? AND ((gender = -1) OR (gender = 1)) GROUP BY trait_name_en ORDER BY trait_name_en", new String[]{group});

        final List<Bundle> traits = new ArrayList<> ();
        if (myCursor.getCount () > 0) {
            myCursor.moveToFirst ();
            do {
                final String name = myCursor.getString (0);
                final String group_value = myCursor.getString (1);
                final int newCond_value = myCursor.getInt (2);
                int weightValue = 0;
                if (hasWeightValue) weightValue = myCursor.getInt (3);
                final Bundle variant = new Bundle ();
                variant.putString ("name", name);
                variant.putString ("group", group_value);
                variant.putInt ("weight", weightValue);
                traits.add (variant);
            } while (myCursor.moveToNext ());
        }
        myCursor.close ();
        return traits;
    }

    /**
     * Loads two stored genotype files one after the other through the shared snps table, renaming
     * each result to snps1 and snps2, then counts rows overall, in common and present in rs, and
     * how each genotype relates to the alternate allele. snps1 and snps2 stay for
     * queryConflictingSnps to use and drop. Only the .gen extension is mapped to .snps here.
     */
    public Bundle compareFeatures (final String name1, final String name2) {
        if (this.isDatabaseUnavailable())
        {
	        return new Bundle();
        }

        String rawFileName = "." + name1;
        String fullFileName = this.context.getFilesDir ().getAbsolutePath () + "/";
        String snpsFileName = rawFileName.replace(".gen", ".snps");

        String fullSnpsFileName = fullFileName + snpsFileName;
        String fullSnpsFileNameCompressed = fullFileName + snpsFileName + ".gz";
        GzipArchive gzipArchive = new GzipArchive(fullSnpsFileNameCompressed, fullFileName);
        gzipArchive.gunzip();
        this.restoreSnpsTable (snpsFileName);
        this.database.execSQL("DROP TABLE IF EXISTS snps1");
        // snps is renamed right after loading because restoreSnpsTable recreates snps for the
        // second file.
        this.database.execSQL("ALTER TABLE snps RENAME TO snps1");
        FileUtils.deleteRecursively(new File(fullSnpsFileName));

        rawFileName = "." + name2;
        fullFileName = this.context.getFilesDir ().getAbsolutePath () + "/";
        snpsFileName = rawFileName.replace(".gen", ".snps");

         fullSnpsFileName = fullFileName + snpsFileName;

        fullSnpsFileNameCompressed = fullFileName + snpsFileName + ".gz";
        gzipArchive = new GzipArchive(fullSnpsFileNameCompressed, fullFileName);
        gzipArchive.gunzip();
        this.restoreSnpsTable (snpsFileName);
        this.database.execSQL("DROP TABLE IF EXISTS snps2");
        this.database.execSQL("ALTER TABLE snps RENAME TO snps2");
        FileUtils.deleteRecursively(new File(fullSnpsFileName));

        int all_file_1 = firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps1", null));
        int all_file_2 = firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps2", null));
        int common = firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps1, snps2 WHERE snps1.rsid=snps2.rsid", null));

        int all_file_1_ddbb = firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps1, rs WHERE snps1.rsid=rs.rs_id", null));
        int all_file_2_ddbb = firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps2, rs WHERE snps2.rsid=rs.rs_id", null));
        int common_ddbb = firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps1, snps2, rs WHERE snps1.rsid=rs.rs_id AND snps1.rsid=snps2.rsid", null));

        // ref_0 counts genotypes not containing the alternate text, ref_1 those containing it and
        // ref_2 those equal to it doubled, so ref_1 includes ref_2. Example: alt G puts AA in
        // ref_0, AG in ref_1 and GG in both ref_1 and ref_2.
        int ref_0_file_1 =  firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps1, rs WHERE snps1.rsid=rs.rs_id AND snps1.genotype NOT LIKE '%%' || rs.alt || '%%'", null));
        int ref_1_file_1 =  firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps1, rs WHERE snps1.rsid=rs.rs_id AND snps1.genotype LIKE '%%' || rs.alt || '%%'", null));
        int ref_2_file_1 =  firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps1, rs WHERE snps1.rsid=rs.rs_id AND snps1.genotype = rs.alt || rs.alt", null));

        int ref_0_file_2 =  firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps2, rs WHERE snps2.rsid=rs.rs_id AND snps2.genotype NOT LIKE '%%' || rs.alt || '%%'", null));
        int ref_1_file_2 =  firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps2, rs WHERE snps2.rsid=rs.rs_id AND snps2.genotype LIKE '%%' || rs.alt || '%%'", null));
        int ref_2_file_2 =  firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps2, rs WHERE snps2.rsid=rs.rs_id AND snps2.genotype = rs.alt || rs.alt", null));

        // The common counts repeat the same tests on rsids present in both files, once for each
        // file's genotype.
        int ref_0_common_file_1 =  firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps1, snps2, rs WHERE snps1.rsid=snps2.rsid AND snps1.rsid=rs.rs_id AND snps1.genotype NOT LIKE '%%' || rs.alt || '%%'", null));
        int ref_1_common_file_1 =  firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps1, snps2, rs WHERE snps1.rsid=snps2.rsid AND snps1.rsid=rs.rs_id AND snps1.genotype LIKE '%%' || rs.alt || '%%'", null));
        int ref_2_common_file_1 =  firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps1, snps2, rs WHERE snps1.rsid=snps2.rsid AND snps1.rsid=rs.rs_id AND snps1.genotype = rs.alt || rs.alt", null));

        int ref_0_common_file_2 =  firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps1, snps2, rs WHERE snps1.rsid=snps2.rsid AND snps1.rsid=rs.rs_id AND snps2.genotype NOT LIKE '%%' || rs.alt || '%%'", null));
        int ref_1_common_file_2 =  firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps1, snps2, rs WHERE snps1.rsid=snps2.rsid AND snps1.rsid=rs.rs_id AND snps2.genotype LIKE '%%' || rs.alt || '%%'", null));
        int ref_2_common_file_2 =  firstIntOrZero(this.database.rawQuery("SELECT COUNT(*) FROM snps1, snps2, rs WHERE snps1.rsid=snps2.rsid AND snps1.rsid=rs.rs_id AND snps2.genotype = rs.alt || rs.alt", null));

        final Bundle fi = new Bundle ();

        fi.putString("name_1", name1);
        fi.putString("name_2", name2);

        fi.putLong("all_file_1", all_file_1);
        fi.putLong("all_file_2", all_file_2);
        fi.putLong("common", common);

        fi.putLong("all_file_1_ddbb", all_file_1_ddbb);
        fi.putLong("all_file_2_ddbb", all_file_2_ddbb);
        fi.putLong("common_ddbb", common_ddbb);

        fi.putLong("ref_0_file_1", ref_0_file_1);
        fi.putLong("ref_1_file_1", ref_1_file_1);
        fi.putLong("ref_2_file_1", ref_2_file_1);

        fi.putLong("ref_0_file_2", ref_0_file_2);
        fi.putLong("ref_1_file_2", ref_1_file_2);
        fi.putLong("ref_2_file_2", ref_2_file_2);

        fi.putLong("ref_0_common_file_1", ref_0_common_file_1);
        fi.putLong("ref_1_common_file_1", ref_1_common_file_1);
        fi.putLong("ref_2_common_file_1", ref_2_common_file_1);

        fi.putLong("ref_0_common_file_2", ref_0_common_file_2);
        fi.putLong("ref_1_common_file_2", ref_1_common_file_2);
        fi.putLong("ref_2_common_file_2", ref_2_common_file_2);

        return fi;
    }

    /**
     * Only in login modes 3 and 5: the database is reported corrupt when the user table is missing
     * or when a random user row's trait and rsid have no matching reference relationship. An empty
     * user table is accepted. Any exception, or a sample row that yields no values, falls through
     * to logging CORRUPT_DATABASE and returning true.
     */
    public boolean isDatabaseCorrupt () {
        if(AppPreferences.getModeLogin(this.context) == 3 || AppPreferences.getModeLogin(this.context) == 5)
        {
            if (!this.tableExists("user"))
            {
                CrashLogger.logException(new Throwable ("TABLE_USER_NOT_FOUND"));
                return true;
            }
            else
            {
                try {
                    int numUserRows = -1;
                    Cursor myCursor = this.database.rawQuery("SELECT COUNT(*) FROM user", null);
                    if (myCursor.getCount() > 0) {
                        myCursor.moveToFirst();
                        numUserRows = myCursor.getInt(0);
                    }
                    myCursor.close();

                    if (numUserRows == 0) {
                        return false;
                    }
                    else
                    {
                        // A random user row must still match a relationship of the reference data
                        long rsId = -1;
                        int traitId = -1;
                        // ORDER BY RANDOM() LIMIT 1 samples a single row, so repeated checks may
                        // test different rows.
                        myCursor = this.database.rawQuery("SELECT trait_name_id, rel_rsid FROM user ORDER BY RANDOM() LIMIT 1", null);
                        if (myCursor.getCount() > 0) {
                            myCursor.moveToFirst();
                            traitId = myCursor.getInt(0);
                            rsId = myCursor.getLong(1);
                        }
                        myCursor.close();

                        if ((traitId != -1) && (rsId != -1))
                        {
                            long foundRsId = -1;
                            myCursor = this.database.rawQuery("SELECT r.rel_rs_id FROM relationships AS r, trait AS t WHERE r.rel_trait_id=t.trait_id AND t.trait_name_id="+ traitId + " AND r.rel_rs_id=" + rsId, null);
                            if (myCursor.getCount() > 0) {
                                myCursor.moveToFirst();
                                foundRsId = myCursor.getLong(0);
                            }
                            myCursor.close();

                            // True when no relationship was found for the sampled row.
                            return !(foundRsId != -1);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            CrashLogger.logException(new Throwable ("CORRUPT_DATABASE"));
            return true;
        }
        else
            return false;
    }

    // Weight grows with the clinical significance of the variant and the review status of its evidence
    private int computeWeightFactor (final int significance, final int trust) {
        // Risk weight is 4 for significances 4, 5, 7, 8 and 36, 2 for 37, 50 and 51, otherwise 1;
        // trust maps to 0..4 by the table below, so the factor ranges from 0 to 16. Example:
        // significance 5 with trust 6 gives 16, significance 2 with trust 3 gives 2, and an
        // unlisted trust gives 0, so the variant adds no weight.
        int risk_weight = 1;
        if ((significance == 4) || (significance == 5) || (significance == 7) || (significance == 8) || (significance == 36))
            risk_weight = 4;
        else if ((significance == 37) || (significance == 50) || (significance == 51))
            risk_weight = 2;

        int trust_weight;
        switch(trust) {
            case 2 : trust_weight=1; break;
            case 3 : trust_weight=2; break;
            case 5 : trust_weight=3; break;
            case 6 : trust_weight=4; break;
            case 10 : trust_weight=4; break;
            case 11 : trust_weight=3; break;
            case 12 :
            case 13 : trust_weight=2; break;
            case 14 : trust_weight=1; break;
            default : trust_weight=0; break;
        }
        return  risk_weight * trust_weight;
    }

    /**
     * Copies the bundled genomapp.sqlite asset over the main database path in 1 KB chunks,
     * replacing any existing file; both streams are closed in finally blocks even when a copy step
     * fails.
     */
    public void copyInitialDatabase () throws IOException {
        final AssetManager assetManager = this.context.getAssets ();
        final InputStream inputStream = assetManager.open ("genomapp.sqlite");
        try {
            final String outFileName = GenomappDatabase.databasePath + "genomapp.sqlite";
            CrashLogger.logGenome ("OUTFILENAME="+outFileName);
            final OutputStream outputStream;
            // API 26 and later use java.nio Files, earlier versions FileOutputStream; both create
            // or truncate the target file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                outputStream = Files.newOutputStream (Paths.get (outFileName));
            } else {
                outputStream = new FileOutputStream (outFileName);
            }

            try {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }

                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    public void copyDatabase() throws IOException {
        this.copyInitialDatabase();
    }

    /**
     * Copies the same asset to genomapp_new.sqlite, the source rebuildSchemaFromVersion30
     * attaches; deleteNewDbFile removes it afterwards.
     */
    public void copyNewDatabase () throws IOException {
        final AssetManager assetManager = this.context.getAssets ();
        final InputStream inputStream = assetManager.open ("genomapp.sqlite");
        try {
            final String outFileName = GenomappDatabase.databasePath + "genomapp_new.sqlite";
            CrashLogger.logGenome ("OUTFILENAME="+outFileName);
            final OutputStream outputStream;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                outputStream = Files.newOutputStream (Paths.get (outFileName));
            } else {
                outputStream = new FileOutputStream (outFileName);
            }

            try {
                final byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }

                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }

    }

    /**
     * Empty because the schema comes from the copied asset and from rebuildSchemaFromVersion30,
     * not from statements run here.
     */
    @Override
    public void onCreate (SQLiteDatabase db) {
    }

    /**
     * Counts stored .gen files that the registry assigns to an owner, keying the registry by the
     * file name without its first character, the leading dot.
     */
    public int countFeatureFiles () {
        int fileCount = 0;
        String rawFileName;
        final File filesDir = new File (this.context.getFilesDir (), ".");
        final File[] files = filesDir.listFiles ();
        // listFiles returns null when the directory cannot be read, and requireNonNull turns that
        // into a NullPointerException.
        Objects.requireNonNull(files);
        for (final File file : files) {
            final String aliasName = file.getName ();
            if (aliasName.toLowerCase ().endsWith (".gen")) {
                rawFileName = aliasName.substring (1);
                final String fileOwner = BackupFileRegistry.getOwner(this.context, rawFileName);
                if (!fileOwner.equals("")) {
                    fileCount++;
                }
            }
        }
        return fileCount;
    }

    /**
     * Writes a comparison result: provider and kit lines, the 18 counts of compareFeatures in a
     * fixed order, then one comma-separated line per conflicting SNP. restoreCompareFile reads the
     * same order back and takes the first two lines as name_1 and name_2. IO errors are logged and
     * may leave the file partial.
     */
    public void writeCompareBackup (final String fileName, final Bundle fi, final ArrayList<NotificationData> cs, final String provider, final String backupKit) {
        CrashLogger.logGenome("INIT BACKUP COMPARE FILE");
        try {
            final File file = new File (this.context.getFilesDir (), fileName);
            CrashLogger.logGenome("File to backup " + file.getAbsolutePath ());
            final Writer out = new FileWriter (file);

            out.write (provider + "\n");
            out.write (backupKit + "\n");

            out.write (fi.get("all_file_1") + "\n");
            out.write (fi.get("all_file_2") + "\n");
            out.write (fi.get("common") + "\n");

            out.write (fi.get("all_file_1_ddbb") + "\n");
            out.write (fi.get("all_file_2_ddbb") + "\n");
            out.write (fi.get("common_ddbb") + "\n");

            out.write (fi.get("ref_0_file_1") + "\n");
            out.write (fi.get("ref_1_file_1") + "\n");
            out.write (fi.get("ref_2_file_1") + "\n");

            out.write (fi.get("ref_0_file_2") + "\n");
            out.write (fi.get("ref_1_file_2") + "\n");
            out.write (fi.get("ref_2_file_2") + "\n");

            out.write (fi.get("ref_0_common_file_1") + "\n");
            out.write (fi.get("ref_1_common_file_1") + "\n");
            out.write (fi.get("ref_2_common_file_1") + "\n");

            out.write (fi.get("ref_0_common_file_2") + "\n");
            out.write (fi.get("ref_1_common_file_2") + "\n");
            out.write (fi.get("ref_2_common_file_2") + "\n");

            for (int i = 0; i < cs.size(); i++) {
                final NotificationData mns = cs.get (i);
                // Fields are joined with commas and split on them again by restoreCompareFile, so
                // none may contain a comma.
                out.write (mns.getId () + "," + mns.getText() + "," + mns.getType() + "," + mns.getUrl() + "\n");
            }
            out.close ();
            CrashLogger.logGenome("END BACKUP COMPARE FILE. FILE SIZE " + file.length () + " BYTES");
        } catch (final IOException exc) {
            CrashLogger.logGenome(Objects.requireNonNull(exc.getLocalizedMessage()));
        }
    }

    /**
     * Merges a second result table, user_1, into user: it first lists rsids present in both with
     * genotypes that differ even after swapping the alleles of one, then copies the user_1 rows
     * whose rsid the user table lacks and drops user_1. Rows of shared rsids in user_1 are not
     * copied.
     */
    public List<Bundle> mergeUserTables () {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<> ();
        }

        List<Bundle> newConditions = new ArrayList<> ();
        Cursor myCursor = this.database.rawQuery ("SELECT * FROM user, user_1 WHERE user.rel_rsid=user_1.rel_rsid AND user.user_genotipe!=user_1.user_genotipe AND user.user_genotipe!=substr(user_1.user_genotipe,2,1)||substr(user_1.user_genotipe,1,1)  GROUP BY user.rel_rsid", null);
        if (myCursor.getCount () >0)
        {
            myCursor.moveToFirst ();
            do
            {
                // Column positions in the joined SELECT *: user has 15 columns (0 to 14), so its
                // genotype is at 3 and its rsid at 4, and user_1's genotype follows at 15 + 3 =
                // 18.
                final long rs = myCursor.getLong (4);
                final String genotype_1 = myCursor.getString (3);
                final String genotype_2 = myCursor.getString (18);
                final Bundle newVar = new Bundle ();
                newVar.putLong ("rs", rs);
                newVar.putString ("genotype_1", genotype_1);
                newVar.putString ("genotype_2", genotype_2);
                newConditions.add (newVar);
            } while (myCursor.moveToNext ());
        }
        myCursor.close ();

        // The column list omits _id, so copied rows get new ids from AUTOINCREMENT.
        String sqlUserUpdate = "INSERT OR IGNORE INTO user (trait_category_id, trait_name_id, user_genotipe, rel_rsid, rel_riskallele, rel_significance, grupo, text_id, tipo, new_condition, gender, trust, conflicts, weight) SELECT user_1.trait_category_id, user_1.trait_name_id, user_1.user_genotipe, user_1.rel_rsid, user_1.rel_riskallele, user_1.rel_significance, user_1.grupo, user_1.text_id, user_1.tipo, user_1.new_condition, user_1.gender, user_1.trust, user_1.conflicts, user_1.weight FROM user_1 WHERE user_1.rel_rsid NOT IN (SELECT rel_rsid FROM user GROUP BY rel_rsid)";
        this.database.execSQL (sqlUserUpdate);
        this.database.execSQL ("DROP TABLE IF EXISTS user_1");

        return newConditions;
    }

    @Override
    public void onConfigure (final SQLiteDatabase db) {
        // Runs for connections the helper opens itself and turns off write-ahead logging on them;
        // the handle from openDatabase is opened directly and does not pass through here.
        super.onConfigure(db);
        db.disableWriteAheadLogging ();
    }

    /**
     * Called by openDatabase when the stored version is below 31. It works on this.database, not
     * the db argument: the user table is dropped and the login mode reset, every stored backup is
     * marked not updated, and the reference schema is rebuilt from the asset.
     */
    @Override
    public void onUpgrade (final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        CrashLogger.logGenome(">>>>ACTUALIZANDO BASE DE DATOS oldVersion " + oldVersion + ", newVersion" + newVersion);
        CrashLogger.log ("Updating database from " + oldVersion + " to " + newVersion);


        this.resetUserDatabase ();

        BackupFileRegistry.markAllNotUpdated (this.context);

        this.rebuildSchemaFromVersion30 ();

        CrashLogger.logGenome(">>>>ACTUALIZADA BASE DE DATOS");
    }

    public void openDatabase() {
        // Opens the file read-write directly, without the helper, and with NO_LOCALIZED_COLLATORS
        // so no locale collator is set up; an absent file throws here, which ensureDatabaseOpen
        // handles.
        this.database = SQLiteDatabase.openDatabase (GenomappDatabase.databasePath + "genomapp.sqlite", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        final int currentVersion = AppPreferences.getDatabaseVersion (this.context);
        CrashLogger.logGenome("NEW DATABASE_VERSION 31 VS. CURRENT DATABASE_VERSION " + currentVersion);

        // The handle is assigned before the upgrade, so a failing upgrade still leaves it set.
        if (31 > currentVersion) {
            this.onUpgrade (this.database, currentVersion, 31);
        }
        // Records the state of info_clinvar after opening, for buildDatabaseReport.
        AppPreferences.setOpenDatabaseLog(this.context, this.describeTableState("info_clinvar"));
        CrashLogger.logGenome("ABIERTA BBDD " + this.database);
    }

    /**
     * Dumps snps to a text file (provider, kit, then rs<id>, chromosome, position and genotype
     * separated by tabs), compresses it and deletes the plain file. Rows are read in pages of 1000
     * ordered by rsid, each page starting after the last rsid written, so no row is repeated.
     * Example: rsids 1 to 2500 take pages ending at 1000, 2000 and 2500, and the query for rsid >
     * 2500 returns nothing and ends the loop.
     */
    public void backupSnpsTable (final String fileName, final String provider, final String backupKit) {
        if (this.isDatabaseUnavailable())
        {
	        return;
        }

        CrashLogger.logGenome("INIT BACKUP SNPS TABLE");
        try {
            final File file = new File(this.context.getFilesDir(), fileName);
            CrashLogger.logGenome("File to backup " + file.getAbsolutePath() + " with Provider " + provider + " and Path " + backupKit);
            final Writer out = new FileWriter (file);
            Cursor myCursor = null;
            try {
                long minrs = -1;
                final String line1 = provider + "\n";
                out.write(line1);
                final String line2 = backupKit + "\n";
                out.write(line2);
                // Read the table in pages of 1000 rows ordered by rsid
                myCursor = this.database.rawQuery ("SELECT * FROM snps ORDER BY rsid LIMIT 1000", null);
                while (myCursor.getCount () > 0) {
                    // A fresh cursor starts before its first row, so moveToNext alone visits every
                    // row of the page.
                    while (myCursor.moveToNext ()) {
                        minrs = myCursor.getLong (0);
                        final String rs = "rs" + minrs;
                        final String chr = myCursor.getString (1);
                        final String position = myCursor.getString (2);
                        final String gt = myCursor.getString(3);
                        final String line = rs + "\t" + chr + "\t" + position + "\t" + gt;
                        out.write(line + "\n");
                    }
                    // The next page starts after the highest rsid just written; ordering by the
                    // primary key makes it a strict continuation.
                    myCursor.close ();
                    myCursor = this.database.rawQuery ("SELECT * FROM snps WHERE rsid > " + minrs + " ORDER BY rsid LIMIT 1000", null);
                }
            } finally {
                // Closed in finally so the file and any open cursor are released even when a write
                // fails.
                out.close ();
                if (myCursor != null) {
                    myCursor.close ();
                }
            }
            CrashLogger.logGenome("END BACKUP SNPS TABLE. FILE SIZE " + file.length () + " BYTES");

            // The plain dump is compressed through GzipArchive and then deleted; the .gz name is
            // used only to log its size.
            String fullFeatureFileName = file.getAbsolutePath ();
            String fileDirectory = "";

            String fullFileNameGz = fullFeatureFileName+".gz";
            final GzipArchive gzipArchive = new GzipArchive(fileDirectory, fullFeatureFileName);
            gzipArchive.gzip();

            FileUtils.deleteRecursively(new File(fullFeatureFileName));
            CrashLogger.logGenome("END COMPRESSION OF SNPS TABLE. FILE SIZE " + new File(fullFileNameGz).length () + " BYTES");
        } catch (final IOException exc) {
            CrashLogger.logGenome(Objects.requireNonNull(exc.getLocalizedMessage()));
        }
    }

    /**
     * Drops and recreates snps empty; rsid is the primary key, so each rsid can be stored at most
     * once.
     */
    public void recreateSnpsTable () {
        CrashLogger.logGenome("INICIANDO PROCESO");
        this.database.execSQL ("DROP TABLE IF EXISTS snps");
        this.database.execSQL ("CREATE TABLE \"snps\" (\"rsid\" INTEGER PRIMARY KEY  NOT NULL ,\"chromosome\" TEXT DEFAULT (null) ,\"position\" TEXT DEFAULT (null) ,\"genotype\" TEXT)");
    }

    /**
     * Lists stored result files (.gen, .cmp or .lst) newest first, with alias, gender and owner
     * taken from the registry under the file name without its first character.
     */
    public List<Bundle> listFeatureFiles () {
        final List<Bundle> traits = new ArrayList<> ();
        final File filesDir = new File (this.context.getFilesDir (), ".");
        final File[] files = filesDir.listFiles ();
        Arrays.sort (files, (f1, f2) -> GenomappDatabase.compareByModifiedDesc(f1, f2));
        for (final File file : files) {
            final String fileName = file.getName ();
            if (fileName.toLowerCase ().endsWith (".gen") || fileName.toLowerCase ().endsWith (".cmp") || fileName.toLowerCase ().endsWith (".lst")) {
                final Bundle trait = new Bundle ();
                trait.putString ("alias_name", BackupFileRegistry.getAlias(this.context, file.getName().substring(1)));
                trait.putInt ("gender", BackupFileRegistry.getGender(this.context, file.getName().substring(1)));
                trait.putString("file_name", file.getName().substring(1));
                trait.putString("owner", BackupFileRegistry.getOwner(this.context, file.getName().substring(1)));
                trait.putBoolean("arrow", false);
                trait.putBoolean("checked", false);
                trait.putBoolean("input", false);
                traits.add (trait);
            }
        }
        return traits;
    }

    // Builds the user table from the loaded snps table and classifies every trait
    public void rebuildUserTable () {
        // Expects a loaded snps table and an open database, since the handle is used directly.
        // Each step appends its name and table states to the process logs that buildDatabaseReport
        // shows.
        AppPreferences.clearProcessLogs (this.context);
        AppPreferences.appendProcessLog (this.context, "- Just before creating user's table");
        AppPreferences.appendProcessLog (this.context, "- Step 1 of creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("info_clinvar"));
        // The snapshot must be taken before the user table is dropped; resetNewConditionFlags
        // compares against it at the end.
        this.savePreviousUserTable ();
        AppPreferences.appendProcessLog (this.context, "- Step 2 of creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("info_clinvar"));
        CrashLogger.log ("Delete table user - procesing file");
        this.dropUserTable ();
        AppPreferences.appendProcessLog (this.context, "- Step 3 of creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("info_clinvar"));
        // Same schema as restoreUserTable creates; backupUserTable relies on this column order,
        // with weight as column 14.
        this.database.execSQL ("CREATE TABLE user (_id INTEGER PRIMARY KEY AUTOINCREMENT, trait_category_id INTEGER, trait_name_id INTEGER, user_genotipe TEXT, rel_rsid INTEGER, rel_riskallele varchar(10), rel_significance INTEGER, grupo varchar(3), text_id INTEGER, tipo varchar(3), new_condition varchar(1), gender INTEGER, trust INTEGER, conflicts INTEGER, weight INTEGER)");
        this.database.execSQL ("CREATE INDEX trait_category_id ON user (trait_category_id)");
        this.database.execSQL ("CREATE INDEX trait_name_id ON user (trait_name_id)");
        AppPreferences.appendProcessLog (this.context, "- Step 4 of creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("info_clinvar"));
        // Inserts an info_clinvar row with an empty rcv unless one exists, so relationships whose
        // rcv is empty still find a partner in the join of queryClinvarInfo.
        this.database.execSQL ("INSERT  INTO info_clinvar(rcv, pubmeds, ethnic, geolocalization, method_type) SELECT '', '', '', '', '' WHERE NOT EXISTS (SELECT 1 FROM info_clinvar WHERE rcv='')");
        AppPreferences.appendProcessLog (this.context, "- Step 5 of creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("info_clinvar"));
        // One row per reference relationship of every rsid the user has a genotype for, with grupo
        // '0', text_id -1, new_condition '1', gender -1 and weight 0 as starting values that later
        // steps overwrite.
        this.database.execSQL ("INSERT INTO user (trait_category_id, trait_name_id, user_genotipe, rel_rsid, rel_riskallele, rel_significance, grupo, text_id, tipo, new_condition, gender, trust, conflicts, weight) SELECT tcl.trait_category_id, tnl.trait_name_id, s.genotype, rs.rs_id, r.risk_allele, r.geno_significance, '0', -1, '0', '1', -1, r.geno_trust, 0, 0 FROM relationships AS r, trait AS t, rs, snps AS s, trait_category_language AS tcl, trait_name_language AS tnl WHERE r.rel_trait_id=t.trait_id AND r.rel_rs_id=rs.rs_id AND r.rel_rs_id=s.rsid AND t.trait_name_id=tnl.trait_name_id AND t.trait_category_id=tcl.trait_category_id");
        AppPreferences.appendProcessLog (this.context, "- Step 6 of creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("info_clinvar"));
        // Runs before classification so the allele counts only see genotypes consistent with the
        // variant's ref and alt alleles.
        this.deleteMismatchedGenotypes ();
        AppPreferences.appendProcessLog (this.context, "- Step 7 of creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        // Duplicates every row of a Mendelian trait under the Inherited condition category,
        // keeping the trait id, so both categories are classified separately by their own methods
        // below.
        this.database.execSQL ("INSERT INTO user (trait_category_id, trait_name_id, user_genotipe, rel_rsid, rel_riskallele, rel_significance, grupo, text_id, tipo, new_condition, gender, trust, conflicts, weight) SELECT (SELECT trait_category_id FROM trait_category_language WHERE trait_category_en='Inherited condition'), user.trait_name_id, user.user_genotipe, user.rel_rsid, user.rel_riskallele, user.rel_significance, user.grupo, user.text_id, user.tipo, user.new_condition, user.gender, user.trust, user.conflicts, user.weight FROM user, trait WHERE user.trait_name_id=trait.trait_name_id AND trait.trait_category_id=(SELECT trait_category_id FROM trait_category_language WHERE trait_category_en='Mendelian')");
        AppPreferences.appendProcessLog (this.context, "- Step 8 of creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        // Each category is classified trait by trait; the handlers write through updateUserGroup
        // and do not read one another's results.
        this.forEachTraitInCategory ("Disease", this::classifyDisease);
        this.forEachTraitInCategory ("Finding", this::classifyFinding);
        this.forEachTraitInCategory ("Blood group", this::classifyBloodGroup);
        this.forEachTraitInCategory ("Trait", this::classifyTrait);
        this.forEachTraitInCategory ("Pharmacological response", this::classifyPharmacological);
        this.forEachTraitInCategory ("Mendelian", this::classifyMendelian);
        this.forEachTraitInCategory ("Inherited condition", this::classifyInheritedCondition);
        AppPreferences.appendProcessLog (this.context, "- Step 9 of creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        // Removes traits no rule placed; it must follow classification, since every row starts at
        // group '0'.
        this.deleteZeroGroupRows ();
        AppPreferences.appendProcessLog (this.context, "- Step 10 of creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        this.deleteLowPrevalenceRows ();
        AppPreferences.appendProcessLog (this.context, "- Step 11 of creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        // Runs after the deletions so the comparison with user_prev sees only the final rows.
        this.resetNewConditionFlags ();
        AppPreferences.appendProcessLog (this.context, "- Step 12 of creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        AppPreferences.appendProcessLog (this.context, "- Step 13 of creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        // The X-linked groups exist only after classification, so this cleanup must come after it.
        this.deleteXLinkedRowsOffChromosomeX ();
        AppPreferences.appendProcessLog (this.context, "- Step 14 of creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        // Gender tags are set last, on the rows that survived every deletion.
        this.applyGenderRestrictions ();
        AppPreferences.appendProcessLog (this.context, "- Just after creating user's table");
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("user"));
        AppPreferences.appendProcessLog (this.context, this.describeTableState ("info_clinvar"));
    }

    /**
     * Fills the 26 localized texts in order, so TXT_USERTEXTS_n sits at index n-1 as getUserText
     * expects.
     */
    public void initUserTexts () {
        this.userTexts = new ArrayList<> ();
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_1));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_2));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_3));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_4));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_5));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_6));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_7));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_8));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_9));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_10));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_11));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_12));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_13));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_14));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_15));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_16));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_17));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_18));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_19));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_20));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_21));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_22));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_23));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_24));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_25));
        this.userTexts.add (this.context.getResources ().getString (R.string.TXT_USERTEXTS_26));
    }

    /**
     * Deletes the temporary genomapp_new.sqlite copy.
     */
    public void deleteNewDbFile () {
        String newDbFileName = GenomappDatabase.databasePath + "genomapp_new.sqlite";
        FileUtils.deleteRecursively(new File(newDbFileName));
    }

    /**
     * Drops the user table when the database can be opened and does nothing otherwise.
     */
    public void dropUserTable () {
        if (this.isDatabaseUnavailable())
        {
	        return;
        }
        this.database.execSQL ("DROP TABLE IF EXISTS user");
    }



    /**
     * Same gene-id filter as queryGeneTraits but over the second allowed group list, ordered by
     * grupo as text, so 103 sorts before 206 and both before 3 and 4.
     */
    public List<Bundle> queryGeneTraitsByGroup (final String groups) {
        if (this.isDatabaseUnavailable())
        {
	        return new ArrayList<>();
        }

        String validGroupList = this.filterAllowedGroups(groups, Arrays.asList("\"3\"", "\"4\"", "\"103\"", "\"206\"", "\"207\"", "\"208\"", "\"209\"", "\"210\"", "\"211\""));

        String trait_category;
        if (this.context.getResources ().getString (R.string.TXT_LANGUAGE).equals ("en"))
            trait_category = "trait_category_en";
        else
            trait_category = "trait_category_es";

        long currentGender = BackupFileRegistry.getCurrentGender (this.context);
        String sql = "SELECT trait_name_en, grupo, " + trait_category + ", new_condition FROM user, trait_name_language AS tnl, trait_category_language AS tcl, genes_info AS gi, rs2gene AS r2g WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo IN (" + validGroupList + ") AND user.rel_rsid=r2g.rs_id AND gi.gene_id=r2g.gene_id AND gi.gene_id IN ('10131','1022','10220','10229','1026','10269','10273','1029','1030','1050','1051','10555','10683','1071','10891','111','11200','1161','1191','1268','1385','1386','1387','142','1432','1454','1489','1490','1499','1627','1649','185','1869','1915','1938','1950','1956','1958','2','2006','2010','2033','2057','2059','2064','2067','2068','207','2071','2072','2073','2074','2099','2185','2202','2237','2260','2305','2308','2309','2321','23353','23410','23411','2353','2475','25','253260','2547','25942','26291','26580','2688','2690','2691','2692','26959','2729','2730','27429','2876','2879','2885','2896','2908','2931','2932','2936','2937','2941','2950','2966','3014','3064','3065','3066','3070','3084','3090','3091','3146','3148','3217','3221','3265','328','3297','3303','3304','3312','3313','3320','3329','345','3456','3479','348','3480','3481','3485','3486','351','355','3551','3558','3561','3569','3574','3575','3630','3643','3667','367','3717','3725','3727','3738','392','3952','3953','4000','4001','4036','406','4084','4137','4149','4193','4217','4282','4292','4303','4482','4493','4512','4521','4601','4609','4683','472','4779','4780','4790','4791','4792','4803','4804','493856','5052','5054','5069','5105','5110','5111','51547','51548','5155','5156','5159','5170','5290','5291','5295','5300','5328','5336','5367','5371','539','5422','5423','5424','5428','5444','5449','545','5465','5468','5469','54840','5499','5578','5580','5591','5595','5599','5601','5626','5663','56648','5728','5743','5747','5770','578','5781','581','5830','5831','5888','5893','5925','596','5970','5979','6117','627','6285','6391','641','6464','648','6561','6623','6647','6648','6667','672','675','6750','6753','6774','6776','6777','6794','6872','6908','6929','701','7012','7013','7014','7015','7020','7027','7040','712','7124','7150','7153','7155','7157','7158','7161','7174','7295','7314','7329','7341','7345','7350','7351','7352','7415','7422','7442','7486','7507','7520','7534','773','8074','83932','847','8480','8493','8626','8660','8694','8820','8835','8841','8878','890','8940','9104','9131','9184','9241','9365','9401','9521','9575','9611','9612','983','998') AND tcl.trait_category_en IN ('Disease','Mendelian','Finding') ";
        if (currentGender == 0)
            sql += "AND ((gender = -1) OR (gender = 0)) ";
        else if (currentGender == 1)
            sql += "AND ((gender = -1) OR (gender = 1)) ";
        sql += "GROUP BY trait_name_en, user.trait_category_id ORDER BY grupo";

        final Cursor cursor = this.database.rawQuery (sql, null);
        final List<Bundle> traits = new ArrayList<> ();

        if (cursor.getCount () > 0) {
            cursor.moveToFirst ();
            do {
                final String name = cursor.getString (0);
                final String group = cursor.getString (1);
                final String category = cursor.getString (2);
                final int newCondition = cursor.getInt (3);

                final Bundle trait = new Bundle ();
                trait.putString ("name", name);
                trait.putString ("group", group);
                trait.putString ("category", category);
                traits.add (trait);
            } while (cursor.moveToNext ());
        }
        cursor.close ();
        return traits;
    }

    /**
     * Drops snps if present; any exception, including one from a missing handle, is ignored.
     */
    public void dropSnpsTable (){
        try {
            this.database.execSQL("DROP TABLE IF EXISTS snps");
        } catch (Exception exc) {
        }
    }

    /**
     * Writes provider and kit lines, then every user row as 15 tab-separated columns in table
     * order, the format restoreUserTable reads. Returns the file name without its first character
     * on success, or an empty string when the database cannot be opened or writing fails. NULL
     * columns are written as the text null.
     */
    public String backupUserTable (final String fileName, final String provider, final String backupKit) {
        if (this.isDatabaseUnavailable())
        {
	        return "";
        }

        CrashLogger.logGenome("INIT BACKUP USER TABLE");
        try {
            final File file = new File(this.context.getFilesDir(), fileName);
            CrashLogger.logGenome("File to backup " + file.getAbsolutePath() + " with Provider " + provider + " and Path " + backupKit);
            final Writer out = new FileWriter (file);
            Cursor myCursor = null;
            try {
                final String line1 = provider + "\n";
                out.write(line1);
                final String line2 = backupKit + "\n";
                out.write(line2);
                myCursor = this.database.rawQuery("SELECT * FROM user", null);
                while (myCursor.moveToNext()) {
                    final String user_id = myCursor.getString (0);
                    final String trait_category_id = myCursor.getString (1);
                    final String trait_name_id = myCursor.getString (2);
                    final String trait_genotype = myCursor.getString (3);
                    final String trait_rs = myCursor.getString (4);
                    final String rel_risk_allele = myCursor.getString (5);
                    final String rel_significance = myCursor.getString (6);
                    final String group = myCursor.getString (7);
                    final String text_id = myCursor.getString (8);
                    final String title = myCursor.getString (9);
                    final String new_condition = myCursor.getString (10);
                    final String gender = myCursor.getString (11);
                    final String trust = myCursor.getString (12);
                    final String conflicts = myCursor.getString (13);
                    final String weight = myCursor.getString (14);
                    final String line = user_id + "\t" + trait_category_id + "\t" + trait_name_id + "\t" + trait_genotype + "\t" + trait_rs + "\t" + rel_risk_allele + "\t" + rel_significance + "\t" + group + "\t" + text_id + "\t" + title + "\t" + new_condition + "\t" + gender + "\t" + trust + "\t" + conflicts + "\t" + weight;
                    out.write(line + "\n");
                }
            } finally {
                out.close ();
                if (myCursor != null) {
                    myCursor.close ();
                }
            }
            CrashLogger.logGenome("END BACKUP USER TABLE. FILE SIZE " + file.length () + " BYTES");
            // Callers pass a dot-prefixed name, so dropping the first character gives the registry
            // name.
            return fileName.substring(1);
        } catch (final IOException exc) {
            CrashLogger.logGenome(Objects.requireNonNull(exc.getLocalizedMessage()));
        }
        return "";
    }


    /**
     * Reads a file written by writeCompareBackup: two name lines, 18 count lines parsed as longs,
     * then one NotificationData per comma-separated line. A parse or read failure is logged, and
     * the bundle and list come back with whatever was filled before it.
     */
    public Pair<Bundle, ArrayList<NotificationData>> restoreCompareFile (final String fileName) {
        CrashLogger.logGenome("INIT RESTORE COMPARE FILE");
        File file = new File(this.context.getFilesDir(), "." + fileName);
        Bundle fi = new Bundle ();
        final ArrayList<NotificationData> cs = new ArrayList<> ();
        SnpReader snpReader = null;
        try {
            snpReader = new SnpReader();
            final BufferedReader input = snpReader.openFile(file);
            CrashLogger.logGenome("File to restore " + file.getAbsolutePath ());
            final String name_1 = input.readLine ();
            final String name_2 = input.readLine ();
            final String all_file_1 = input.readLine ();
            final String all_file_2 = input.readLine ();
            final String common = input.readLine ();

            final String all_file_1_ddbb = input.readLine ();
            final String all_file_2_ddbb = input.readLine ();
            final String common_ddbb = input.readLine ();

            final String ref_0_file_1 = input.readLine ();
            final String ref_1_file_1 = input.readLine ();
            final String ref_2_file_1 = input.readLine ();

            final String ref_0_file_2 = input.readLine ();
            final String ref_1_file_2 = input.readLine ();
            final String ref_2_file_2 = input.readLine ();

            final String ref_0_common_file_1 = input.readLine ();
            final String ref_1_common_file_1 = input.readLine ();
            final String ref_2_common_file_1 = input.readLine ();

            final String ref_0_common_file_2 = input.readLine ();
            final String ref_1_common_file_2 = input.readLine ();
            final String ref_2_common_file_2 = input.readLine ();

            fi.putString("name_1", name_1);
            fi.putString("name_2", name_2);

            fi.putLong("all_file_1", Long.parseLong(all_file_1));
            fi.putLong("all_file_2", Long.parseLong(all_file_2));
            fi.putLong("common", Long.parseLong(common));

            fi.putLong("all_file_1_ddbb", Long.parseLong(all_file_1_ddbb));
            fi.putLong("all_file_2_ddbb", Long.parseLong(all_file_2_ddbb));
            fi.putLong("common_ddbb", Long.parseLong(common_ddbb));

            fi.putLong("ref_0_file_1", Long.parseLong(ref_0_file_1));
            fi.putLong("ref_1_file_1", Long.parseLong(ref_1_file_1));
            fi.putLong("ref_2_file_1", Long.parseLong(ref_2_file_1));

            fi.putLong("ref_0_file_2", Long.parseLong(ref_0_file_2));
            fi.putLong("ref_1_file_2", Long.parseLong(ref_1_file_2));
            fi.putLong("ref_2_file_2", Long.parseLong(ref_2_file_2));

            fi.putLong("ref_0_common_file_1", Long.parseLong(ref_0_common_file_1));
            fi.putLong("ref_1_common_file_1", Long.parseLong(ref_1_common_file_1));
            fi.putLong("ref_2_common_file_1", Long.parseLong(ref_2_common_file_1));

            fi.putLong("ref_0_common_file_2", Long.parseLong(ref_0_common_file_2));
            fi.putLong("ref_1_common_file_2", Long.parseLong(ref_1_common_file_2));
            fi.putLong("ref_2_common_file_2", Long.parseLong(ref_2_common_file_2));

            String line;
            while ((line = input.readLine ()) != null)
            {
                final String[] values;
                values = line.split (",");
                // Lines need four comma-separated fields with a numeric first field; fewer fields
                // or a non-number stop the loop through the outer catch.
                final long id = Long.parseLong (values[0]);
                final String text = values[1];
                final String type = values[2];
                final String url = values[3];
                final NotificationData mns = new NotificationData (id, text, type, url);
                cs.add (mns);
            }
        } catch (final Exception exc) {
            exc.printStackTrace ();
            CrashLogger.logGenome(Objects.requireNonNull(exc.getLocalizedMessage()));
        } finally {
            snpReader.close();
        }
        CrashLogger.logGenome("END RESTORE COMPARE FILE");
        return new Pair<> (fi, cs);
    }

    /**
     * Starts a transaction and sets transactionActive only if beginTransaction succeeded, so a
     * failed begin leaves the flag false and the later calls leave the database alone.
     */
    public void beginTransactionSafely() {
        try {
            this.database.beginTransaction();
            this.transactionActive = true;
        } catch (SQLiteException ignored) {
        }
    }

    /**
     * Ends the open transaction, which commits if commitTransaction marked it successful and rolls
     * back otherwise; the flag is cleared in every case.
     */
    public void endTransactionSafely() {
        if (this.transactionActive) {
            try {
                this.database.endTransaction();
            } catch (SQLiteException ignored) {
            }
        }
        this.transactionActive = false;
    }

    /**
     * Runs one statement and ignores any SQLiteException, so callers get no signal of failure.
     */
    public void execSqlSafely(String sqlInstruction) {
        try {
            this.database.execSQL (sqlInstruction);
        } catch (SQLiteException ignored) {
        }
    }


}
