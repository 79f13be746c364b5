package com.garlelia.genomapp.backend;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.analytics.AuxDatabaseHelper;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ArchiveExtractor;
import com.garlelia.genomapp.auxiliary.FileUtils;
import com.garlelia.genomapp.auxiliary.GroupManager;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.FileRegistry;
import com.garlelia.genomapp.data.FourFieldSnpParser;
import com.garlelia.genomapp.data.GenomeFileReader;
import com.garlelia.genomapp.model.SnpRecord;
import app.model.NotificationData;
import com.garlelia.genomapp.fragments.ButtonPopupDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Singleton SQLiteOpenHelper whose private constructor is reached only through getInstance.
 * getInstance must run before any other member because it fills dbPath, which the constructor
 * needs.
 */
public class GenomeDatabase extends SQLiteOpenHelper {

    /**
     * Written once under lock and read without it; volatile makes the fully built helper visible
     * to threads that skip the synchronized block in getInstance.
     */
    private static volatile GenomeDatabase instance = null;

    /**
     * Monitor for the one-time construction in getInstance.
     */
    private static final Object lock = new Object();

    /**
     * Databases folder ending in '/', set by getInstance before the constructor runs. The file
     * paths used here are built by prefixing it: genomapp.sqlite, genomapp_new.sqlite and the
     * ATTACH target.
     */
    public static String dbPath = "";

    /**
     * Set only by the first getInstance call, from the context it was given; openIfClosed shows
     * the corrupt-database dialog on it.
     */
    private AppCompatActivity activity;

    /**
     * Localized result texts filled by loadUserTexts. getUserText reads entry textId - 1, so text
     * id 1 maps to index 0.
     */
    private ArrayList<String> userTexts;

    /**
     * Handle assigned by openDatabase. It stays null until then, and isDatabaseUnavailable uses
     * that null as its signal to try opening.
     */
    private SQLiteDatabase database = null;

    /**
     * True between a successful beginTransaction and the next endTransaction. It is a single flag,
     * not a nesting count, so markTransactionSuccessful and endTransaction do nothing without a
     * prior successful begin.
     */
    private boolean transactionOpen = false;

    /**
     * Application context from getInstance, used for assets, resources, preferences and the
     * private files folder.
     */
    private final Context context;

    /**
     * Applies to connections opened through the helper itself: write-ahead logging is switched off
     * so SQLite keeps its rollback journal. The guard matches API level 16, which added
     * disableWriteAheadLogging.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        if (Build.VERSION.SDK_INT >= 16) {
            db.disableWriteAheadLogging();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase arg0) {
        // The database is copied from the assets instead of being created here
    }

    /**
     * Called from openDatabase when the stored version is below 26, after the database field is
     * assigned; it ignores the db argument and works through that field. The order matters. First
     * the user table is dropped and the login mode adjusted. Then every registered file is marked
     * as not updated; updateFeature sets the flag back one file at a time. Only then are the
     * reference tables refilled.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.e("GENOMAPP", ">>>>ACTUALIZANDO BASE DE DATOS");

        prepareUpgrade();

        FileRegistry.markAllNotUpdated(context);

        rebuildDatabase();

        Log.e("GENOMAPP", ">>>>ACTUALIZADA BASE DE DATOS");
    }

    /**
     * dbPath must already hold the databases folder, because the helper's file name is built from
     * it. On the first run the stored version is set to 26 before the copy, so openDatabase does
     * not upgrade a file that already came from the current assets. Copy failures are only logged
     * and may leave no file behind; openDatabase then cannot open it and openIfClosed shows the
     * corrupt-database dialog.
     */
    private GenomeDatabase(Context context) {

        // Version 26 is also written to preferences below and compared in openDatabase; all three
        // places must change together.
        super(context, dbPath + "genomapp.sqlite", null, 26);

        this.context = context;

        // Loaded before and apart from the copy, so userTexts is filled even when the copy fails.
        loadUserTexts();

        try {

            // Only a missing file triggers the copy. An existing file, even an old one, is kept
            // and left for openDatabase to upgrade.
            if (!databaseFileExists()) {
                AppPreferences.setDatabaseVersion(context, 26);
                // The database log is cleared and then written around the copy;
                // buildDiagnosticReport prints it later.
                AppPreferences.clearDatabaseLogs(context);
                AppPreferences.setDatabaseLog(context, "- Just before copying database");
                copyInitialDatabase();
                AppPreferences.setDatabaseLog(context, "- Just after copying database");
            }

        } catch (SQLException e) {
            Log.e("GENOMAPP", "Genomapp: Can not open database");
        } catch (IOException ie) {
            Log.e("GENOMAPP", "Genomapp: Can not copy initial database");
        }
    }

    /**
     * Double-checked locking. The unsynchronized read serves the common case, and the second read
     * inside the lock stops two threads from both building the helper. The first call's context
     * must be an AppCompatActivity because it is cast for the dialog owner; later calls ignore
     * their context.
     */
    public static GenomeDatabase getInstance(Context context) {
        GenomeDatabase db = instance;
        if (db == null) {
            synchronized (lock) {
                db = instance;
                if (db == null) {
                    // A helper database is opened only to find out the databases folder
                    SQLiteDatabase dbTemp = new AuxDatabaseHelper(context.getApplicationContext(), "aux.sqlite").getReadableDatabase();
                    String path = dbTemp.getPath();
                    // Keeps everything up to and including the last '/'. For example, a path
                    // ending in 'databases/aux.sqlite' yields the same text ending in
                    // 'databases/'.
                    dbPath = path.substring(0, path.lastIndexOf('/') + 1);
                    // Only the path was needed, so this handle is closed at once.
                    dbTemp.close();
                    Log.e("GENOMAPP", "DB_PATH=" + dbPath);
                    // Built with the application context; the activity is kept only in the
                    // activity field, set just below.
                    db = new GenomeDatabase(context.getApplicationContext());
                    instance = db;
                    instance.activity = ((AppCompatActivity) context);
                }
            }
        }
        return db;
    }

    /**
     * Recreates an empty snps table for one genome at a time. rsid is the primary key, so a second
     * row with the same rsid fails to insert and insertSnp keeps the first. Chromosome and
     * position are stored as text.
     */
    public void createSnpsTable() {

        Log.e("GENOMAPP", "INICIANDO PROCESO");

        // Borrar tabla si existe
        database.execSQL("DROP TABLE IF EXISTS snps");

        // Column order rsid, chromosome, position, genotype is what writeSnpsBackup reads by index
        // 0 to 3 and what buildDiagnosticReport prints.
        database.execSQL("CREATE TABLE \"snps\" (" +
                "\"rsid\" TEXT PRIMARY KEY  NOT NULL ," +
                "\"chromosome\" TEXT DEFAULT (null) ," +
                "\"position\" TEXT DEFAULT (null) ," +
                "\"genotype\" TEXT)");

    }

    /**
     * Opens the file directly instead of through getWritableDatabase, so the upgrade decision uses
     * the version kept in AppPreferences. The flags give a read-write connection without localized
     * collators and without CREATE_IF_NECESSARY, so a missing file throws; openIfClosed turns that
     * into the corrupt-database dialog.
     */
    public void openDatabase() {

        FirebaseCrashlytics.getInstance().log("E/DDBB: DBPATH: " + dbPath + " DATABASENAME: genomapp.sqlite");

        // Assigned before the upgrade check because onUpgrade and rebuildDatabase work through
        // this field.
        database = SQLiteDatabase.openDatabase(
                dbPath + "genomapp.sqlite",
                null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        int version = AppPreferences.getDatabaseVersion(context);
        Log.e("GENOMAPP", "NEW DATABASE_VERSION 26 VS. CURRENT DATABASE_VERSION " + version);

        // Example: a stored version of 25 triggers onUpgrade(database, 25, 26); a stored 26 or
        // higher skips it.
        if (26 > version) {
            onUpgrade(database, version, 26);
        }

        // Records the info_clinvar row count, or the closed-or-corrupt message, for the diagnostic
        // report.
        AppPreferences.setOpenDatabaseLog(context, describeTable("info_clinvar"));

        Log.e("GENOMAPP", "ABIERTA BBDD " + database);
    }

    /**
     * The constructor calls this when genomapp.sqlite is missing.
     */
    public void copyInitialDatabase() throws IOException {
        copyAssetDatabase();
    }

    /**
     * Copies the same asset to genomapp_new.sqlite next to the live file, so rebuildDatabase can
     * ATTACH it while the live database stays open. deleteNewDatabaseFile removes it afterwards.
     */
    public void copyNewDatabase() throws IOException {

        InputStream myInput = context.getAssets().open("genomapp.sqlite");

        String outFileName = dbPath + "genomapp_new.sqlite";

        Log.e("GENOMAPP", "OUTFILENAME=" + outFileName);

        try {
            OutputStream myOutput = new FileOutputStream(outFileName);

            try {
                // transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;

                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the bytes actually read into the 1024-byte buffer.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                myOutput.flush();
            } finally {
                // Close the streams
                myOutput.close();
            }
        } finally {
            // Runs even when opening the output file failed, so the asset stream is closed on
            // every path. The IOException still propagates to the caller.
            myInput.close();
        }
    }

    /**
     * Same byte copy as copyNewDatabase but onto the live name genomapp.sqlite, overwriting
     * whatever the file held.
     */
    public void copyAssetDatabase() throws IOException {
        InputStream myInput = context.getAssets().open("genomapp.sqlite");
        String outFileName = dbPath + "genomapp.sqlite";
        Log.e("GENOMAPP", "OUTFILENAME=" + outFileName);
        try {
            OutputStream myOutput = new FileOutputStream(outFileName);
            try {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
            } finally {
                myOutput.close();
            }
        } finally {
            myInput.close();
        }
    }

    /**
     * Removes the temporary copy made by copyNewDatabase; rebuildDatabase calls it after refilling
     * the tables.
     */
    public void deleteNewDatabaseFile() {
        String outFileName = dbPath + "genomapp_new.sqlite";
        FileUtils.deleteRecursively(new File(outFileName));
    }

    /**
     * Opens when there is no handle or the handle was closed. Any failure, including a missing or
     * unreadable file, is shown as the corrupt-database dialog on the stored activity instead of
     * being thrown.
     */
    public void openIfClosed() {
        try {
            if (database == null || !database.isOpen()) {
                openDatabase();
            }
        } catch (Exception e) {
            showCorruptDatabase(activity);
        }
    }

    /**
     * Called from the constructor before anything has been opened, so it only tests the file path.
     */
    private boolean databaseFileExists() {
        File dbFile = new File(dbPath + "genomapp.sqlite");
        return dbFile.exists();
    }

    /**
     * Rebuilds the user table from the current snps table and the reference tables. The database
     * must be open and snps must hold the genome, as updateFeature arranges. The order is fixed:
     * back up the old rows by name, insert every matching variant, remove bad rows, copy Mendelian
     * rows into the inherited category, classify each category into grupo and text_id, remove
     * neutral, common and non-X rows, and adjust the flags. After each step the row counts go to
     * the process log that buildDiagnosticReport prints.
     */
    public void createUserTable() {

        /*
         * Borrar y recrear la tabla user si existe
         */

        AppPreferences.clearProcessLogs(context);
        // The process log was cleared just above, so it holds only this run's steps.
        AppPreferences.setProcessLog(context, "- Just before creating user's table");

        AppPreferences.setProcessLog(context, "- Step 1 of creating user's table");
        // describeTable never throws; on a closed or damaged database it returns a fixed message
        // instead.
        AppPreferences.setProcessLog(context, describeTable("user"));
        AppPreferences.setProcessLog(context, describeTable("info_clinvar"));

        // Must come before dropUserTable: it copies the old user rows into user_prev, which
        // resetNewCondition compares against at the end.
        backupUserTable();

        AppPreferences.setProcessLog(context, "- Step 2 of creating user's table");
        AppPreferences.setProcessLog(context, describeTable("user"));
        AppPreferences.setProcessLog(context, describeTable("info_clinvar"));

        dropUserTable();

        AppPreferences.setProcessLog(context, "- Step 3 of creating user's table");
        AppPreferences.setProcessLog(context, describeTable("user"));
        AppPreferences.setProcessLog(context, describeTable("info_clinvar"));

        // Same 14-column layout as restoreUserTable creates. writeUserBackup and findConflicts
        // read these columns by position, so the order must stay.
        database.execSQL("CREATE TABLE user (_id INTEGER PRIMARY KEY " +
                "AUTOINCREMENT, trait_category_id INTEGER, trait_name_id INTEGER, user_genotipe TEXT, rel_rsid varchar(30), " +
                "rel_riskallele varchar(10), rel_significance INTEGER, grupo varchar(3), text_id INTEGER, tipo varchar(3), new_condition " +
                "varchar(1), gender INTEGER, trust INTEGER, conflicts INTEGER)");

        // Index names are global within a SQLite database. Dropping the old user table dropped its
        // indexes of these names, so they can be created again here.
        database.execSQL("CREATE INDEX trait_category_id ON user (trait_category_id)");

        database.execSQL("CREATE INDEX trait_name_id ON user (trait_name_id)");

        AppPreferences.setProcessLog(context, "- Step 4 of creating user's table");
        AppPreferences.setProcessLog(context, describeTable("user"));
        AppPreferences.setProcessLog(context, describeTable("info_clinvar"));

        // Adds one info_clinvar row with an empty rcv unless one exists, so relationships rows
        // with an empty rcv still find a partner in the rcv join of getClinvarInfo. Running
        // createUserTable again adds no second such row.
        database.execSQL("INSERT  INTO info_clinvar(rcv, pubmeds, ethnic, geolocalization, method_type)" +
                " SELECT '', '', '', '', '' WHERE NOT EXISTS (SELECT 1 FROM info_clinvar WHERE rcv='')");

        // The insert that follows joins each relationships row with its trait, its rs record, the
        // user's snps row for the same rsid and both language tables, so only variants present in
        // the loaded genome appear. New rows start in grupo '0' with text_id -1, tipo '0',
        // new_condition '1' and gender -1. trust comes from geno_trust, and conflicts is 1 only
        // for significance 39.
        AppPreferences.setProcessLog(context, "- Step 5 of creating user's table");
        AppPreferences.setProcessLog(context, describeTable("user"));
        AppPreferences.setProcessLog(context, describeTable("info_clinvar"));

        /*
         * Rellenar la tabla user con datos del archivo de usuario
         */

        database.execSQL("INSERT INTO user (trait_category_id, trait_name_id, user_genotipe, rel_rsid, rel_riskallele, rel_significance, grupo, text_id, tipo, new_condition, gender, trust, conflicts)" +
                " SELECT tcl.trait_category_id, tnl.trait_name_id, s.genotype, rs.rs_id, r.risk_allele, r.geno_significance, '0', -1, '0', '1', -1, r.geno_trust," +
                " CASE WHEN r.geno_significance=39 THEN 1 ELSE 0 END" +
                " FROM relationships AS r, trait AS t, rs, snps AS s, trait_category_language AS tcl, trait_name_language AS tnl" +
                " WHERE r.rel_trait_id=t.trait_id AND r.rel_rs_id=rs.rs_id AND r.rel_rs_id=s.rsid" +
                " AND t.trait_name_id=tnl.trait_name_id AND t.trait_category_id=tcl.trait_category_id");

        AppPreferences.setProcessLog(context, "- Step 6 of creating user's table");
        AppPreferences.setProcessLog(context, describeTable("user"));
        AppPreferences.setProcessLog(context, describeTable("info_clinvar"));

        // Rows with an empty risk allele are removed before scoring, because summarizeSnps and
        // summarizeGenotypes read risk.charAt(0) for every row.
        database.execSQL("DELETE FROM user WHERE rel_riskallele = ''");

        // Runs after the insert and before classification, so genotypes with alleles foreign to
        // the rs record never reach the counts.
        deleteInconsistentGenotypes();

        AppPreferences.setProcessLog(context, "- Step 7 of creating user's table");
        AppPreferences.setProcessLog(context, describeTable("user"));

        // Copies every user row whose trait name has a trait record in the Mendelian category into
        // the 'Inherited condition' category id, keeping all other columns. processMendelian and
        // processInheritedConditions later classify these same variants separately.
        database.execSQL("INSERT INTO user (trait_category_id, trait_name_id, user_genotipe, rel_rsid, rel_riskallele, rel_significance, grupo, text_id, tipo, new_condition, gender, trust, conflicts)" +
                " SELECT (SELECT trait_category_id FROM trait_category_language WHERE trait_category_en='Inherited condition'), user.trait_name_id, user.user_genotipe, user.rel_rsid, user.rel_riskallele, user.rel_significance, user.grupo, user.text_id, user.tipo, user.new_condition, user.gender, user.trust, user.conflicts" +
                " FROM user, trait" +
                " WHERE user.trait_name_id=trait.trait_name_id" +
                " AND trait.trait_category_id=(SELECT trait_category_id FROM trait_category_language WHERE trait_category_en='Mendelian')");

        AppPreferences.setProcessLog(context, "- Step 8 of creating user's table");
        AppPreferences.setProcessLog(context, describeTable("user"));

        /*
         * Definir el grupo de cada genotipo disponible en user
         */

        // Enfermedades (grupos 1 a 5)
        processDiseases();

        // Hallazgos (grupos 101 a 104)
        processFindings();

        // Grupos sanguineos (grupos 601 a 604)
        processBloodGroups();

        // Caracteristicas personales (grupo 401)
        updateTraitGroups();

        // PGx (grupo 501)
        updatePharmacologicalGroups();

        // Mendelianos (grupos 201 a 211)
        processMendelian();

        // Condiciones heredadas (grupos 301 a 309)
        processInheritedConditions();

        // Neutros (grupo 0)
        AppPreferences.setProcessLog(context, "- Step 9 of creating user's table");
        AppPreferences.setProcessLog(context, describeTable("user"));

        // Removes every row still in grupo '0'. That covers traits the classifiers placed in no
        // group and rows of categories no classifier touched, which kept the initial '0'.
        deleteNeutralRows();

        AppPreferences.setProcessLog(context, "- Step 10 of creating user's table");
        AppPreferences.setProcessLog(context, describeTable("user"));

        // Eliminar las condiciones con prevalencia "1 000 000" sin conflictos
        removeCommonTraits();

        AppPreferences.setProcessLog(context, "- Step 11 of creating user's table");
        AppPreferences.setProcessLog(context, describeTable("user"));

        /*
         * Borrar los new_condition para las condiciones que estan en el backup
         */
        resetNewCondition();

        AppPreferences.setProcessLog(context, "- Step 12 of creating user's table");
        AppPreferences.setProcessLog(context, describeTable("user"));

        /*
         * Poner conflicts a 0 cuando el genotipo no contiene el alelo de riesgo
         */
        resetConflictFlags();

        AppPreferences.setProcessLog(context, "- Step 13 of creating user's table");
        AppPreferences.setProcessLog(context, describeTable("user"));

        /*
         * Borrar los grupos ligados al X cuyo rs no esta en el cromosoma X
         */
        deleteNonXRows();

        AppPreferences.setProcessLog(context, "- Step 14 of creating user's table");
        AppPreferences.setProcessLog(context, describeTable("user"));

        // Runs last so it tags only rows that survived the deletions; it overwrites the gender -1
        // set by the insert.
        updateGenderFromTraits();

        AppPreferences.setProcessLog(context, "- Just after creating user's table");
        AppPreferences.setProcessLog(context, describeTable("user"));
        AppPreferences.setProcessLog(context, describeTable("info_clinvar"));
    }

    /**
     * Two passes over English trait names. Names matching the first pattern list set gender 1,
     * names matching the second set 0, and all other rows keep -1. The second pass runs after the
     * first, so a name matching both lists ends as 0. The read methods combine this column with
     * FileRegistry.getCurrentGender to hide rows.
     */
    private void updateGenderFromTraits() {

        if (isDatabaseUnavailable()) return;

        /*
         * Actualizar el campo gender segun la condicion (femenino / masculino)
         */

        database.execSQL("UPDATE user SET gender=1" +
                " WHERE trait_name_id IN (SELECT tnl.trait_name_id" +
                " FROM trait_name_language AS tnl WHERE" +
                " tnl.trait_name_en='Menarche' OR" +
                " tnl.trait_name_en='Menopause' OR" +
                " tnl.trait_name_en LIKE '%UTERUS%' OR" +
                " tnl.trait_name_en LIKE '%UTERI%' OR" +
                " tnl.trait_name_en LIKE '%VAGIN%' OR" +
                " tnl.trait_name_en LIKE '%OVARI%' OR" +
                " tnl.trait_name_en LIKE '%OVARY%' OR" +
                " tnl.trait_name_en LIKE '%FEMALE%'" +
                " COLLATE NOCASE)");

        // '%MALE%' also matches every name containing FEMALE, so that case is excluded explicitly.
        // SQLite's LIKE already ignores ASCII case.
        database.execSQL("UPDATE user SET gender=0" +
                " WHERE trait_name_id IN (SELECT tnl.trait_name_id" +
                " FROM trait_name_language AS tnl WHERE" +
                " tnl.trait_name_en LIKE '%TESTIC%' OR" +
                " tnl.trait_name_en LIKE '%PROSTAT%' OR" +
                " tnl.trait_name_en LIKE '%SPERM%' OR" +
                " (tnl.trait_name_en LIKE '%MALE%' AND tnl.trait_name_en NOT LIKE '%FEMALE%')" +
                " COLLATE NOCASE)");
    }

    /**
     * Saves the category, trait and group of each current user row as English names in user_prev,
     * so resetNewCondition can match them without relying on ids staying the same. The UNIQUE ...
     * ON CONFLICT IGNORE clause keeps one row per triple. Nothing is saved in extended mode or
     * when user is missing. Any error is swallowed, and the run then continues without a backup.
     */
    private void backupUserTable() {

        try {
            database.execSQL("DROP TABLE IF EXISTS user_prev");

            if (tableExists("user") && !AppPreferences.isExtendedMode(context)) {

                database.execSQL("CREATE TABLE user_prev (trait_category TEXT, trait_name TEXT, grupo varchar(3)," +
                        " UNIQUE (trait_category, trait_name, grupo) ON CONFLICT IGNORE)");

                // Se usan las tablas de idioma previas si existen
                if (tableExists("trait_category_language_prev") && tableExists("trait_name_language_prev")) {

                    // The _prev language tables are read once and dropped right after, so a later
                    // run falls back to the current tables.
                    database.execSQL("INSERT OR IGNORE INTO user_prev (trait_category, trait_name, grupo)" +
                            " SELECT tclp.trait_category_en, tnlp.trait_name_en, user.grupo" +
                            " FROM user, trait_name_language_prev AS tnlp, trait_category_language_prev AS tclp" +
                            " WHERE user.trait_name_id=tnlp.trait_name_id" +
                            " AND user.trait_category_id=tclp.trait_category_id");

                    database.execSQL("DROP TABLE IF EXISTS trait_name_language_prev");
                    database.execSQL("DROP TABLE IF EXISTS trait_category_language_prev");

                } else {

                    // Without _prev tables, the current language tables turn the old ids into
                    // names.
                    database.execSQL("INSERT OR IGNORE INTO user_prev (trait_category, trait_name, grupo)" +
                            " SELECT tclp.trait_category_en, tnlp.trait_name_en, user.grupo" +
                            " FROM user, trait_name_language AS tnlp, trait_category_language AS tclp" +
                            " WHERE user.trait_name_id=tnlp.trait_name_id" +
                            " AND user.trait_category_id=tclp.trait_category_id");

                }

            }
        }
        catch(Exception e) {
            // Ignored
        }
    }

    /**
     * Drops only the user table; its indexes go with it.
     */
    public void dropUserTable() {

        if (isDatabaseUnavailable()) return;

        database.execSQL("DROP TABLE IF EXISTS user");
    }

    /**
     * Inserts one user row into the named table. Values arrive as text, and SQLite's column
     * affinity stores numeric text in the INTEGER columns as integers. SQLiteDatabase.insert
     * reports a failure by returning -1 instead of throwing, so a rejected row is skipped without
     * notice.
     */
    public void insertUserRow(String table, String trait_category_id, String trait_name_id,
                               String genotipo, String rsid, String riskAllele, String significance,
                               String group, String textId, String type, String new_condition, String gender, String trust, String conflicts) {
        try {

            ContentValues values = new ContentValues();

            values.put("trait_category_id", trait_category_id);
            values.put("trait_name_id", trait_name_id);
            values.put("user_genotipe", genotipo);
            values.put("rel_rsid", rsid);
            values.put("rel_riskallele", riskAllele);
            values.put("rel_significance", significance);
            values.put("grupo", group);
            values.put("text_id", textId);
            values.put("tipo", type);
            values.put("new_condition", new_condition);
            values.put("gender", gender);
            values.put("trust", trust);
            values.put("conflicts", conflicts);

            database.insert(table, null, values);

        } catch (SQLiteException dbException) {
            // Ignored
        }
    }

    /**
     * Writes a comparison result in the layout readCompareFileData expects. The layout is provider
     * and path, then the fifteen counts from compareGenomeFiles in a fixed key order, one per
     * line, then one comma-separated line per differing rsid. A key missing from nums is written
     * as the text null, which fails to parse when read back.
     */
    public void writeCompareFile(String fileName, Bundle nums, ArrayList<NotificationData> conflicts,
                                  String provider, String path) {

        Log.e("GENOMAPP", "INIT BACKUP COMPARE FILE");

        try {
            // Written into the app's private files folder under the given name, replacing any
            // earlier file.
            File myFile = new File(context.getFilesDir(), fileName);

            Log.e("GENOMAPP", "File to backup " + myFile.getAbsolutePath());

            FileWriter fWriter = new FileWriter(myFile);
            fWriter.write(provider + "\n");
            fWriter.write(path + "\n");
            fWriter.write(nums.get("all_file_1") + "\n");
            fWriter.write(nums.get("all_file_2") + "\n");
            fWriter.write(nums.get("common") + "\n");
            fWriter.write(nums.get("ref_0_file_1") + "\n");
            fWriter.write(nums.get("ref_1_file_1") + "\n");
            fWriter.write(nums.get("ref_2_file_1") + "\n");
            fWriter.write(nums.get("ref_0_file_2") + "\n");
            fWriter.write(nums.get("ref_1_file_2") + "\n");
            fWriter.write(nums.get("ref_2_file_2") + "\n");
            fWriter.write(nums.get("ref_0_common_file_1") + "\n");
            fWriter.write(nums.get("ref_1_common_file_1") + "\n");
            fWriter.write(nums.get("ref_2_common_file_1") + "\n");
            fWriter.write(nums.get("ref_0_common_file_2") + "\n");
            fWriter.write(nums.get("ref_1_common_file_2") + "\n");
            fWriter.write(nums.get("ref_2_common_file_2") + "\n");

            // Fields are rsid, genotype1, genotype2 and ref in that order, matching the split in
            // readCompareFileData.
            for (int i = 0; i < conflicts.size(); i++) {
                NotificationData conflict = conflicts.get(i);
                fWriter.write(conflict.getRsid() + "," + conflict.getGenotype1() + "," + conflict.getGenotype2() + "," + conflict.getRef() + "\n");
            }
            fWriter.close();

            Log.e("GENOMAPP", "END BACKUP COMPARE FILE. FILE SIZE " + myFile.length() + " BYTES");
        }
        catch (IOException e) {
            Log.e("GENOMAPP", e.getLocalizedMessage());
        }
    }

    /**
     * Dumps the snps table to a text file in the files folder, then compresses it and deletes the
     * plain file, so only the .gz form remains. Layout: a provider line, a path line, then rsid,
     * chromosome, position and genotype separated by tabs.
     */
    public void writeSnpsBackup(String fileName, String provider, String path) {

        if (isDatabaseUnavailable()) return;

        Log.e("GENOMAPP", "INIT BACKUP SNPS TABLE");

        try {
            File myFile = new File(context.getFilesDir(), fileName);
            Log.e("GENOMAPP", "File to backup " + myFile.getAbsolutePath() + " with Provider " + provider + " and Path " + path);

            FileWriter fWriter = new FileWriter(myFile);
            Cursor myCursor = null;
            try {
                fWriter.write(provider + "\n");
                fWriter.write(path + "\n");

                // The table is read in pages of 1000 rows ordered by rsid
                myCursor = database.rawQuery("SELECT * FROM snps ORDER BY rsid LIMIT 1000", null);

                String lastRsid = "";

                // An empty page ends the loop, so an empty table writes only the two header lines.
                // Each next page starts strictly after the last rsid written; rsid is the unique
                // primary key, so no row is repeated or skipped. The order is textual: rs10 sorts
                // before rs9.
                while (myCursor.getCount() > 0) {

                    while (myCursor.moveToNext()) {
                        lastRsid = myCursor.getString(0);
                        String row = lastRsid + "\t" + myCursor.getString(1) + "\t" + myCursor.getString(2) + "\t" + myCursor.getString(3);
                        fWriter.write(row + "\n");
                    }

                    // Closed before being replaced, so at most one page cursor is open at a time;
                    // the finally block closes the last one.
                    myCursor.close();

                    myCursor = database.rawQuery("SELECT * FROM snps WHERE rsid > ? ORDER BY rsid LIMIT 1000", new String[]{lastRsid});
                }
            } finally {
                fWriter.close();
                if (myCursor != null) {
                    myCursor.close();
                }
            }

            Log.e("GENOMAPP", "END BACKUP SNPS TABLE. FILE SIZE " + myFile.length() + " BYTES");

            // Compress backup file

            String filePath = myFile.getAbsolutePath();
            // Path where the compressed file is expected; it is used only for the size log.
            String gzipFilePath = filePath + ".gz";

            ArchiveExtractor compressor = new ArchiveExtractor("", filePath);
            compressor.gzip();

            // Only the plain file is removed; updateFeature and compareGenomeFiles unpack the .gz
            // form later.
            FileUtils.deleteRecursively(new File(filePath));

            Log.e("GENOMAPP", "END COMPRESSION OF SNPS TABLE. FILE SIZE " + new File(gzipFilePath).length() + " BYTES");
        }
        catch (IOException e) {
            Log.e("GENOMAPP", e.getLocalizedMessage());
        }
    }

    /**
     * Writes provider, path and then every user row as 14 tab-separated columns, _id first, in the
     * layout restoreUserTable reads back. Returns fileName without its first character. On an
     * IOException or an unavailable database it returns an empty string.
     */
    public String writeUserBackup(String fileName, String provider, String path) {

        if (isDatabaseUnavailable()) return "";

        Log.e("GENOMAPP", "INIT BACKUP USER TABLE");

        try {
            File myFile = new File(context.getFilesDir(), fileName);
            Log.e("GENOMAPP", "File to backup " + myFile.getAbsolutePath() + " with Provider " + provider + " and Path " + path);

            FileWriter fWriter = new FileWriter(myFile);
            Cursor cursorBackup = null;
            try {
                fWriter.write(provider + "\n");
                fWriter.write(path + "\n");

                cursorBackup = database.rawQuery("SELECT * FROM user", null);

                while (cursorBackup.moveToNext()) {

                    String row = "";

                    // getString returns null for SQL NULL, which the concatenation writes as the
                    // text null.
                    row += cursorBackup.getString(0)+"\t"+
                            cursorBackup.getString(1)+"\t"+
                            cursorBackup.getString(2)+"\t"+
                            cursorBackup.getString(3)+"\t"+
                            cursorBackup.getString(4)+"\t"+
                            cursorBackup.getString(5)+"\t"+
                            cursorBackup.getString(6)+"\t"+
                            cursorBackup.getString(7)+"\t"+
                            cursorBackup.getString(8)+"\t"+
                            cursorBackup.getString(9)+"\t"+
                            cursorBackup.getString(10)+"\t"+
                            cursorBackup.getString(11)+"\t"+
                            cursorBackup.getString(12)+"\t"+
                            cursorBackup.getString(13);

                    fWriter.write(row+"\n");
                }
            } finally {
                fWriter.close();
                if (cursorBackup != null) {
                    cursorBackup.close();
                }
            }

            Log.e("GENOMAPP", "END BACKUP USER TABLE. FILE SIZE " + myFile.length() + " BYTES");

            // Example: '.sample.gen' comes back as 'sample.gen', the key that updateFeature passes
            // to FileRegistry.setUpdated.
            return fileName.substring(1);
        }
        catch (IOException e) {
            Log.e("GENOMAPP", e.getLocalizedMessage());
            return "";
        }
    }

    /**
     * Looks up one gene by numeric id and reads only the first row. An unknown id returns an empty
     * Bundle, so callers must check for the keys.
     */
    public Bundle getGeneInfo(int geneId) {

        if (isDatabaseUnavailable()) return new Bundle();

        Cursor cursor = database.rawQuery("SELECT gene_id, symbol, synonyms, type, chrom, map_location, description FROM genes_info WHERE gene_id=" + geneId, null);
        Bundle bundle = new Bundle();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            String synonyms = cursor.getString(2);
            String type = cursor.getString(3);
            String chromosome = cursor.getString(4);
            String position = cursor.getString(5);
            String description = cursor.getString(6);

            bundle.putInt("id", id);
            bundle.putString("name", name);
            bundle.putString("synonyms", synonyms);
            bundle.putString("type", type);
            bundle.putString("chromo", chromosome);
            bundle.putString("position", position);
            bundle.putString("description", description);
        }

        cursor.close();

        return bundle;
    }

    /**
     * Lists the id and symbol of each gene linked to the rsid through rs2gene; the rsid is bound
     * as a parameter.
     */
    public List<Bundle> getGenesForRs(String rsid) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT gi.gene_id, gi.symbol FROM rs2gene AS r2g, genes_info AS gi WHERE r2g.rs_id=? AND r2g.gene_id=gi.gene_id", new String[]{rsid});
        List<Bundle> list = new ArrayList<>();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                int id = cursor.getInt(0);
                String name = cursor.getString(1);

                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putString("name", name);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * category_id here holds the trait name id from getTraitNameId. The subquery collects the
     * genes of each rsid the user has for that trait, grouped so each gene id appears once.
     */
    public List<Bundle> getGenesForTrait(String traitName) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        int category_id = getTraitNameId(traitName);

        Cursor cursor = database.rawQuery("SELECT gene_id, symbol FROM genes_info WHERE gene_id IN (SELECT r2g.gene_id FROM user AS u, rs2gene AS r2g WHERE u.trait_name_id=" + category_id + " AND u.rel_rsid=r2g.rs_id GROUP BY r2g.gene_id)", null);
        List<Bundle> list = new ArrayList<>();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                int id = cursor.getInt(0);
                String name = cursor.getString(1);

                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putString("name", name);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * Returns one Bundle per English trait name in the given group, with trust summed and rows
     * counted over that trait's user rows. The current gender from FileRegistry picks the filter:
     * -1 shows all rows, 0 shows rows tagged -1 or 0, and any other value shows rows tagged -1 or
     * 1.
     */
    public List<Bundle> getTraitSummaries(String group) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        Cursor cursor;

        long gender = FileRegistry.getCurrentGender(context);

        if (gender == -1) {
            // grupo, new_condition and conflicts are bare columns under GROUP BY, so SQLite takes
            // them from one row of each trait group.
            cursor = database.rawQuery("SELECT trait_name_en, grupo, new_condition, SUM(trust), COUNT(*), user.conflicts FROM user, trait_name_language AS tnl WHERE user.trait_name_id=tnl.trait_name_id AND grupo=? GROUP BY trait_name_en ORDER BY trait_name_en", new String[]{group});
        }
        else if (gender == 0) {
            cursor = database.rawQuery("SELECT trait_name_en, grupo, new_condition, SUM(trust), COUNT(*), user.conflicts FROM user, trait_name_language AS tnl WHERE user.trait_name_id=tnl.trait_name_id AND grupo=? AND ((gender = -1) OR (gender = 0)) GROUP BY trait_name_en ORDER BY trait_name_en", new String[]{group});
        }
        else {
            cursor = database.rawQuery("SELECT trait_name_en, grupo, new_condition, SUM(trust), COUNT(*), user.conflicts FROM user, trait_name_language AS tnl WHERE user.trait_name_id=tnl.trait_name_id AND grupo=? AND ((gender = -1) OR (gender = 1)) GROUP BY trait_name_en ORDER BY trait_name_en", new String[]{group});
        }

        List<Bundle> list = new ArrayList<>();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                String trait = cursor.getString(0);
                String loadedGroup = cursor.getString(1);
                int loadedFlag = cursor.getInt(2);
                int loadedTrust = cursor.getInt(3);
                int loadedCount = cursor.getInt(4);
                int loadedConflicts = cursor.getInt(5);

                Bundle bundle = new Bundle();
                bundle.putString("name", trait);
                bundle.putString("group", loadedGroup);
                bundle.putInt("new_condition", loadedFlag);
                bundle.putInt("trust", loadedTrust);
                bundle.putInt("count", loadedCount);
                bundle.putInt("conflicts", loadedConflicts);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * Lists the traits in the comma-separated group list, one per name and category. The category
     * label is English when the TXT_LANGUAGE resource is 'en' and Spanish otherwise. group is
     * spliced into IN (...) as given, so it must already be a valid SQL value list. The gender
     * filter matches getTraitSummaries.
     */
    public List<Bundle> getTraitsByGroup(String group) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        Cursor cursor;
        String language;

        if (context.getResources().getString(R.string.TXT_LANGUAGE).equals("en")) {
            language = "trait_category_en";
        } else {
            language = "trait_category_es";
        }

        long gender = FileRegistry.getCurrentGender(context);

        if (gender == -1) {
            cursor = database.rawQuery("SELECT trait_name_en, grupo, " + language + ", new_condition FROM user, trait_name_language AS tnl, trait_category_language AS tcl WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo IN (" + group + ") GROUP BY trait_name_en, user.trait_category_id ORDER BY trait_name_en", null);
        }
        else if (gender == 0) {
            cursor = database.rawQuery("SELECT trait_name_en, grupo, " + language + ", new_condition FROM user, trait_name_language AS tnl, trait_category_language AS tcl WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo IN (" + group + ") AND ((gender = -1) OR (gender = 0)) GROUP BY trait_name_en, user.trait_category_id ORDER BY trait_name_en", null);
        }
        else {
            cursor = database.rawQuery("SELECT trait_name_en, grupo, " + language + ", new_condition FROM user, trait_name_language AS tnl, trait_category_language AS tcl WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo IN (" + group + ") AND ((gender = -1) OR (gender = 1)) GROUP BY trait_name_en, user.trait_category_id ORDER BY trait_name_en", null);
        }

        List<Bundle> list = new ArrayList<>();
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                String trait = cursor.getString(0);
                String loadedGroup = cursor.getString(1);
                String loadedCategory = cursor.getString(2);
                int loadedFlag = cursor.getInt(3);

                // Populate Bundle
                Bundle bundle = new Bundle();
                bundle.putString("name", trait);
                bundle.putString("group", loadedGroup);
                bundle.putString("category", loadedCategory);
                bundle.putInt("new_condition", loadedFlag);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * Returns each rsid once, selected by how the genotype compares with the rs reference allele
     * position by position. '00' selects genotypes whose two alleles both equal it, '01' exactly
     * one, and any other value neither. An empty group means every non-neutral row.
     */
    public List<Bundle> getRsidsByRefMatch(String matches, String group) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        String condition = group.equals("") ? "u.grupo!='0'" : "u.grupo IN (" + group + ")";
        String sql;
        if (matches.equals("00")) {
            sql = "SELECT rel_rsid FROM user AS u, rs WHERE u.rel_rsid=rs.rs_id AND " + condition + " AND rs.ref=substr(u.user_genotipe, 1, 1) AND rs.ref=substr(u.user_genotipe, 2, 1) GROUP BY u.rel_rsid";
        } else if (matches.equals("01")) {
            // Here || is SQLite's string concatenation, not OR. The two 0/1 test results join into
            // text such as '10', which converts to a non-zero number and passes, while '00' fails,
            // so the pair acts as an OR. Example: ref A with genotype AG gives '10' and is kept;
            // GG gives '00' and is dropped.
            sql = "SELECT rel_rsid FROM user AS u, rs WHERE u.rel_rsid=rs.rs_id AND " + condition + " AND ((rs.ref=substr(u.user_genotipe, 1,1) AND rs.ref!=substr(u.user_genotipe, 2,1)) || (rs.ref!=substr(u.user_genotipe, 1,1) AND rs.ref=substr(u.user_genotipe, 2,1))) GROUP BY u.rel_rsid";
        } else {
            sql = "SELECT rel_rsid FROM user AS u, rs WHERE u.rel_rsid=rs.rs_id AND " + condition + " AND rs.ref!=substr(u.user_genotipe, 1, 1) AND rs.ref!=substr(u.user_genotipe, 2, 1) GROUP BY u.rel_rsid";
        }

        Cursor cursor = database.rawQuery(sql, null);
        List<Bundle> list = new ArrayList<>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                String name = cursor.getString(0);
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                list.add(bundle);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Looks up the label for a significance id in the column chosen by TXT_LANGUAGE; an unknown id
     * yields an empty string.
     */
    public String getSignificanceText(int significanceId) {

        if (isDatabaseUnavailable()) return "";

        String language;
        if (context.getResources().getString(R.string.TXT_LANGUAGE).equals("en")) {
            language = "significance_en";
        } else {
            language = "significance_es";
        }

        Cursor cursor = database.rawQuery("SELECT " + language + " FROM significance_description WHERE significance_id=" + significanceId, null);
        String significance = "";

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            significance = cursor.getString(0);
        }

        cursor.close();

        return significance;
    }

    /**
     * Same lookup as getSignificanceText against revstat_description; the local named significance
     * holds the review-status text.
     */
    public String getRevstatText(int revstatId) {

        if (isDatabaseUnavailable()) return "";

        String language;
        if (context.getResources().getString(R.string.TXT_LANGUAGE).equals("en")) {
            language = "revstat_en";
        } else {
            language = "revstat_es";
        }

        Cursor cursor = database.rawQuery("SELECT " + language + " FROM revstat_description WHERE revstat_id=" + revstatId, null);
        String significance = "";

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            significance = cursor.getString(0);
        }

        cursor.close();

        return significance;
    }

    /**
     * Returns the user rows of one trait within one group. Group '501' is sorted by trust
     * ascending and every other group descending. An unknown trait name becomes id -1 in the
     * query.
     */
    public List<Bundle> getUserRowsByGroup(String traitName, String group) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        String order;

        if (group.equals("501")) {
            order = "ASC";
        } else {
            order = "DESC";
        }

        int traitId = getTraitNameId(traitName);

        Cursor cursor = database.rawQuery("SELECT trait_name_id, user_genotipe, rel_rsid, rel_riskallele, rel_significance, grupo, trust, conflicts FROM user WHERE trait_name_id=" + traitId + " AND grupo=? ORDER BY trust " + order, new String[]{group});

        List<Bundle> list = new ArrayList<>();
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                int nameId = cursor.getInt(0);
                String genotype = cursor.getString(1);
                String rs = cursor.getString(2);
                String risk = cursor.getString(3);
                int significance = cursor.getInt(4);
                int loadedGroup = cursor.getInt(5);
                int trust = cursor.getInt(6);
                int conflicts = cursor.getInt(7);

                // Populate Bundle
                Bundle bundle = new Bundle();
                bundle.putInt("name_id", nameId);
                bundle.putString("genotype", genotype);
                bundle.putString("rs", rs);
                bundle.putString("risk", risk);
                bundle.putInt("significance", significance);
                bundle.putInt("group", loadedGroup);
                bundle.putInt("trust", trust);
                bundle.putInt("conflicts", conflicts);
                list.add(bundle);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Joins the user row for the trait and rsid with its relationships rows that have the same
     * risk allele, and those with their info_clinvar records by rcv. risk must equal the stored
     * risk allele exactly. Each matching record becomes one Bundle, with cln_var_id returned under
     * global_evidence.
     */
    public List<Bundle> getClinvarInfo(String traitName, String rsid, String risk) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        int traitId = getTraitNameId(traitName);

        Cursor cursor = database.rawQuery("SELECT u.rel_rsid, i.pubmeds, i.ethnic, i.geolocalization, i.rcv, i.method_type, r.cln_var_id FROM user AS u, relationships AS r, trait AS t, trait_name_language AS tnl, info_clinvar AS i WHERE u.trait_name_id=" + traitId + " AND r.rel_rs_id=u.rel_rsid AND r.rel_trait_id=t.trait_id AND t.trait_name_id=tnl.trait_name_id AND u.trait_name_id=t.trait_name_id AND i.rcv=r.rcv AND r.risk_allele=u.rel_riskallele AND u.rel_rsid=? AND r.risk_allele=?", new String[]{rsid, risk});

        List<Bundle> list = new ArrayList<>();
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                String rs = cursor.getString(0);
                String pubmeds = cursor.getString(1);
                String ethnic = cursor.getString(2);
                String geolocalization = cursor.getString(3);
                String accession = cursor.getString(4);
                String methodType = cursor.getString(5);
                String globalEvidence = cursor.getString(6);

                // Populate Bundle
                Bundle bundle = new Bundle();
                bundle.putString("rs", rs);
                bundle.putString("pubmeds", pubmeds);
                bundle.putString("ethnic", ethnic);
                bundle.putString("geolocalization", geolocalization);
                bundle.putString("accession", accession);
                bundle.putString("method_type", methodType);
                bundle.putString("global_evidence", globalEvidence);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * Returns one Bundle per trait record with this name id, so a name stored under more than one
     * category gives several.
     */
    public List<Bundle> getTraitInfo(String traitName) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        int traitId = getTraitNameId(traitName);

        Cursor cursor = database.rawQuery("SELECT age_of_onset, moi, prevalence, conceptId, sourceDBs, sourceIdDBs FROM trait WHERE trait_name_id=" + traitId, null);

        List<Bundle> list = new ArrayList<>();
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                String aoo = cursor.getString(0);
                String moi = cursor.getString(1);
                String prevalence = cursor.getString(2);
                String conceptId = cursor.getString(3);
                String sourceDbs = cursor.getString(4);
                String sourceIds = cursor.getString(5);

                // Populate Bundle
                Bundle bundle = new Bundle();
                bundle.putString("aoo", aoo);
                bundle.putString("moi", moi);
                bundle.putString("prevalence", prevalence);
                bundle.putString("concept_id", conceptId);
                bundle.putString("source_dbs", sourceDbs);
                bundle.putString("source_ids", sourceIds);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * Returns the rs record joined with each relationships row that links it to a trait of that
     * name. An empty result is also sent to Crashlytics as a non-fatal event carrying the rsid,
     * trait name and trait id.
     */
    public List<Bundle> getRsDetails(String rsid, String traitName) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        int traitId = getTraitNameId(traitName);

        Cursor cursor = database.rawQuery("SELECT rs.rs_id, rs.chr, rs.final_pos, rs.strand, rs.ref, rs.alt, rs.caf, r.risk_allele, r.geno_significance, r.geno_trust FROM rs, relationships AS r, trait AS t WHERE r.rel_rs_id=rs.rs_id AND r.rel_trait_id=t.trait_id AND t.trait_name_id=" + traitId + " AND rs.rs_id=?", new String[]{rsid});

        List<Bundle> list = new ArrayList<>();
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                String rsidRow = cursor.getString(0);
                String chromosome = cursor.getString(1);
                String posic = cursor.getString(2);
                String strand = cursor.getString(3);
                String ref = cursor.getString(4);
                String alt = cursor.getString(5);
                String caf = cursor.getString(6);
                String risk = cursor.getString(7);
                int significance = cursor.getInt(8);
                int revstat = cursor.getInt(9);

                // Populate Bundle
                Bundle bundle = new Bundle();
                bundle.putString("rs", rsidRow);
                bundle.putString("chromosome", chromosome);
                bundle.putString("posic", posic);
                bundle.putString("strand", strand);
                bundle.putString("ref", ref);
                bundle.putString("alt", alt);
                bundle.putString("caf", caf);
                bundle.putString("risk", risk);
                bundle.putInt("significance", significance);
                bundle.putInt("revstat", revstat);
                list.add(bundle);

            } while (cursor.moveToNext());
        } else
        {
          FirebaseCrashlytics.getInstance().log("E/DDBB: ERROR: query to database returns 0 values with rsid " + rsid + " and trait " + traitName + " and traitId "+ traitId);
          FirebaseCrashlytics.getInstance().recordException(new Throwable("NON_FATAL ERROR"));
        }

        cursor.close();

        return list;
    }

    /**
     * Produces at most one Bundle. Only the first pharma_id found is used, under key accession,
     * and the other keys get empty strings, so the Bundle has the same keys as those from
     * getClinvarInfo.
     */
    public List<Bundle> getPharmaEvidence(String traitName, String rsid) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        int traitIntId = getTraitNameId(traitName);

        Cursor cursor = database.rawQuery("SELECT pdt.pharma_id FROM pharma_detail_text AS pdt WHERE pdt.pharma_name_id=" + traitIntId + " AND pdt.rs_id=?", new String[]{rsid});

        List<Bundle> list = new ArrayList<>();
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            // Populate Bundle
            Bundle bundle = new Bundle();
            bundle.putString("rs", rsid);
            bundle.putString("pubmeds", "");
            bundle.putString("ethnic", "");
            bundle.putString("geolocalization", "");
            bundle.putString("accession", cursor.getString(0));
            bundle.putString("method_type", "");
            bundle.putString("global_evidence", "");
            list.add(bundle);

        }

        cursor.close();

        return list;
    }

    /**
     * Always reads the English description column, unlike the detail lookups, which follow
     * TXT_LANGUAGE.
     */
    public String getTraitDescription(String traitName) {

        if (isDatabaseUnavailable()) return "";

        int traitId = getTraitNameId(traitName);

        Cursor cursor = database.rawQuery("SELECT description_en FROM trait, trait_description_language AS tdl WHERE trait.description_id=tdl.description_id AND trait_name_id=" + traitId, null);
        String description = "";

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            description = cursor.getString(0);
        }

        cursor.close();

        return description;
    }

    /**
     * ref is the two-character genotype; both it and its reverse are matched, so 'AG' also finds
     * text stored under 'GA'. A ref shorter than two characters throws
     * StringIndexOutOfBoundsException.
     */
    public String getTraitDetailText(String rs, String ref, String trait) {

        if (isDatabaseUnavailable()) return "";

        String traitDetailText = "";
        int traitId = getTraitNameId(trait);

        String language;

        if (context.getResources().getString(R.string.TXT_LANGUAGE).equals("en")) {
            language = "description_en";
        } else {
            language = "description_es";
        }

        String c1 = ref.charAt(1) + "";
        String c0 = ref.charAt(0) + "";
        String revert = c1 + c0;

        Cursor cursor = database.rawQuery("SELECT " + language + " FROM trait_detail_text AS tdt, trait_detail_text_language AS tdtl WHERE tdt.description_id=tdtl.description_id AND trait_name_id=" + traitId + " AND rs_id=? AND (ref=? OR ref=?)", new String[]{rs, ref, revert});

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            traitDetailText = cursor.getString(0);
        }

        cursor.close();

        return traitDetailText;
    }

    /**
     * Returns localized pharmacological detail text for a genotype, or TXT_DETAIL_NO_GENOTYPE when
     * nothing is found. Non-English results get TXT_AUTOMATIC_TRANSLATION appended. genotype needs
     * at least two characters.
     */
    public String getPharmaDetail(String rs, String genotype, String trait) {

        if (isDatabaseUnavailable()) return "";

        String traitDetailText = "";
        int traitId = getTraitNameId(trait);

        String language;
        String custom = "";

        if (context.getResources().getString(R.string.TXT_LANGUAGE).equals("en")) {
            language = "description_en";
        } else {
            custom = context.getResources().getString(R.string.TXT_AUTOMATIC_TRANSLATION);
            language = "description_es";
        }

        // Despite the names, c1 is the first allele and c0 the second, so revert is the genotype
        // reversed: 'AG' gives 'GA'.
        String c1 = genotype.charAt(0) + "";
        String c0 = genotype.charAt(1) + "";
        String revert = c0 + c1;

        if (!c1.equals(c0)) {
            // Heterozygous: only the genotype in either order is looked up
            Cursor cursor = database.rawQuery("SELECT " + language + " FROM pharma_detail_text AS pdt, pharma_detail_text_language AS pdtl WHERE pdt.description_id=pdtl.description_id AND pharma_name_id=" + traitId + " AND rs_id=? AND (genotype=? OR genotype=?)", new String[]{rs, genotype, revert});

            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                traitDetailText = cursor.getString(0);
            }

            cursor.close();

            if (traitDetailText.equals("")) {
                return context.getResources().getString(R.string.TXT_DETAIL_NO_GENOTYPE);
            } else {
                return traitDetailText + custom;
            }
        } else {
            // Homozygous: the genotype and the single allele are looked up
            Cursor cursor = database.rawQuery("SELECT " + language + " FROM pharma_detail_text AS pdt, pharma_detail_text_language AS pdtl WHERE pdt.description_id=pdtl.description_id AND pharma_name_id=" + traitId + " AND rs_id=? AND (genotype=? OR genotype=?)", new String[]{rs, genotype, revert});

            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                traitDetailText = cursor.getString(0);
            }

            cursor.close();

            String traitDetailText1 = "";
            // Also looks up a row stored under the single allele c1, for example 'A' when the
            // genotype is 'AA'.
            Cursor cursor1 = database.rawQuery("SELECT " + language + " FROM pharma_detail_text AS pdt, pharma_detail_text_language AS pdtl WHERE pdt.description_id=pdtl.description_id AND pharma_name_id=" + traitId + " AND rs_id=? AND genotype=?", new String[]{rs, c1});

            if (cursor1.getCount() > 0) {

                cursor1.moveToFirst();
                traitDetailText1 = cursor1.getString(0);
            }

            cursor1.close();

            if (traitDetailText.equals("") && traitDetailText1.equals("")) {
                return context.getResources().getString(R.string.TXT_DETAIL_NO_GENOTYPE);
            } else {
                // The two texts are joined with one space, so when only one was found the result
                // has a leading or trailing space.
                return traitDetailText + " " + traitDetailText1 + custom;
            }
        }
    }

    // Significance ids: 5, 36 and 4 count as pathogenic, 3, 32 and 2 as benign, 39 as conflict
    public Bundle summarizeGenotypes(List<Bundle> list) {

        // Counts rows with two, one or zero copies of the risk allele, separately for the
        // pathogenic, benign and conflict classes; rows with other significance ids are not
        // counted. name, moi and nameId come from the last Bundle, so an empty list returns nameId
        // -1 with empty name and moi.
        long totalCount = list.size();
        int nameId = -1;
        String name = "";
        String moi = "";
        int num2GenotypesBenign = 0;
        int num1GenotypesBenign = 0;
        int num0GenotypesBenign = 0;
        int num2GenotypesPathogenic = 0;
        int num1GenotypesPathogenic = 0;
        int num0GenotypesPathogenic = 0;
        int num2GenotypesConflicts = 0;
        int num1GenotypesConflicts = 0;
        int num0GenotypesConflicts = 0;

        //loop through list
        for (int i = 0; i < list.size(); i++) {

            //Retrieve Bundle
            Bundle bundle = list.get(i);
            name = bundle.getString("name");
            moi = bundle.getString("moi");
            nameId = bundle.getInt("name_id");
            String genotype = bundle.getString("genotype");
            String risk = bundle.getString("risk");
            int significance = bundle.getInt("significance");

            // Count the risk alleles in the genotype
            long countBoth;
            // Only the first character of risk is compared with each allele. Example: risk 'A'
            // gives countBoth 1 for genotype 'AG', 2 for 'AA' and 0 for 'GG'.
            if (risk.charAt(0) == genotype.charAt(0)) countBoth = 1;
            else countBoth = 0;

            if (risk.charAt(0) == genotype.charAt(1)) countBoth++;

            // Example: significance 36 with countBoth 2 raises num2GenotypesPathogenic;
            // significance 37 or 20 matches no branch and adds nothing.
            if ((significance == 5 || significance == 36 || significance == 4) && countBoth == 2) {
                num2GenotypesPathogenic++;
            } else if ((significance == 5 || significance == 36 || significance == 4) && countBoth == 1) {
                num1GenotypesPathogenic++;
            } else if ((significance == 5 || significance == 36 || significance == 4) && countBoth == 0) {
                num0GenotypesPathogenic++;
            } else if ((significance == 3 || significance == 32 || significance == 2) && countBoth == 2) {
                num2GenotypesBenign++;
            } else if ((significance == 3 || significance == 32 || significance == 2) && countBoth == 1) {
                num1GenotypesBenign++;
            } else if ((significance == 3 || significance == 32 || significance == 2) && countBoth == 0) {
                num0GenotypesBenign++;
            } else if ((significance == 39) && countBoth == 2) {
                num2GenotypesConflicts++;
            } else if ((significance == 39) && countBoth == 1) {
                num1GenotypesConflicts++;
            } else if ((significance == 39) && countBoth == 0) {
                num0GenotypesConflicts++;
            }
        }

        // populate values data bundle
        Bundle valuesBundle = new Bundle();

        valuesBundle.putString("name", name);
        valuesBundle.putString("moi", moi);
        valuesBundle.putInt("nameId", nameId);
        valuesBundle.putLong("total", totalCount);
        valuesBundle.putInt("num2GenotypesBenign", num2GenotypesBenign);
        valuesBundle.putInt("num1GenotypesBenign", num1GenotypesBenign);
        valuesBundle.putInt("num0GenotypesBenign", num0GenotypesBenign);
        valuesBundle.putInt("num2GenotypesPathogenic", num2GenotypesPathogenic);
        valuesBundle.putInt("num1GenotypesPathogenic", num1GenotypesPathogenic);
        valuesBundle.putInt("num0GenotypesPathogenic", num0GenotypesPathogenic);
        valuesBundle.putInt("num2GenotypesConflicts", num2GenotypesConflicts);
        valuesBundle.putInt("num1GenotypesConflicts", num1GenotypesConflicts);
        valuesBundle.putInt("num0GenotypesConflicts", num0GenotypesConflicts);

        return valuesBundle;
    }

    /**
     * Lists the saved genome (.gen) and comparison (.cmp) files in the files folder, newest first.
     * Alias, gender and owner come from FileRegistry, keyed by the file name without its first
     * character. arrow, checked and input all start false.
     */
    public List<Bundle> listBackupFiles() {

        List<Bundle> list = new ArrayList<>();

        File folder = new File(context.getFilesDir(), ".");

        File[] listOfFiles = folder.listFiles();

        // Most recently modified first
        Arrays.sort(listOfFiles, (lhs, rhs) -> {
            // Returns -1 when lhs is newer, so larger lastModified values come first. Files with
            // equal times keep their listed order because Arrays.sort on objects is stable.
            if (rhs.lastModified() < lhs.lastModified()) return -1;
            else if (rhs.lastModified() == lhs.lastModified()) return 0;
            else return 1;
        });

        for (File file : listOfFiles) {
            // Lower-casing first makes the extension test case-insensitive, so '.x.GEN' is listed
            // too.
            if (file.getName().toLowerCase().endsWith(".gen") || file.getName().toLowerCase().endsWith(".cmp")) {
                Bundle bundle = new Bundle();

                bundle.putString("alias_name", FileRegistry.getAlias(context, file.getName().substring(1)));
                bundle.putInt("gender", FileRegistry.getGender(context, file.getName().substring(1)));
                bundle.putString("file_name", file.getName().substring(1));
                bundle.putString("owner", FileRegistry.getOwner(context, file.getName().substring(1)));
                bundle.putBoolean("arrow", false);
                bundle.putBoolean("checked", false);
                bundle.putBoolean("input", false);

                list.add(bundle);
            }
        }

        return list;
    }

    /**
     * Tests for '.' + fileName in the files folder, the hidden name under which backups here are
     * stored.
     */
    public boolean hasBackupFile(String fileName) {

        // An empty fileName would test "<filesDir>/.", which is the folder itself and always exists.
        // That is why empty returns false first.
        if (fileName.equals("")) return false;

        String filePathGen = "." + fileName;
        String path = context.getFilesDir().getAbsolutePath() + "/" + filePathGen;
        File myFile = new File(path);

        return myFile.exists();
    }

    /**
     * Tests whether the compressed snps backup for a saved file exists, not the saved file itself;
     * hasBackupFile checks the file.
     */
    public boolean backupFileExists(String fileName) {

        if (fileName.equals("")) return false;

        String filePathGen = "." + fileName;

        String folderPath = context.getFilesDir().getAbsolutePath() + "/";
        // The extension is taken from the last dot. Example: 'abc' gives '.abc' as its extension,
        // the .lst branch leaves it unchanged, and the method tests for '.abc.gz'.
        String extension = filePathGen.substring(filePathGen.lastIndexOf("."));
        // File name "abc.gen" becomes ".abc.snps.gz", and "abc.lst" becomes the same name. replace
        // acts on every occurrence of the extension text, not only the last one. updateFeature
        // builds the same name and must stay in step with this.
        String file = extension.equals(".gen") ? filePathGen.replace(".gen", ".snps") : filePathGen.replace(".lst", ".snps");
        String path = folderPath + file + ".gz";
        File myFile = new File(path);

        return myFile.exists();
    }

    /**
     * Loads a saved user table directly from its backup without rebuilding it from snps. The
     * current file is set in FileRegistry before anything else. The method ends by dropping any
     * snps table still present.
     */
    public void restoreFeature(String fileName) {

        FileRegistry.setCurrentFile(context, fileName);

        Log.e("GENOMAPP", "INIT RESTORE FEATURE");

        // Restaurar user
        restoreUserTable("user", "." + fileName);

        // Calcular grupos
        GroupManager.refreshGroups(context);

        // Borrar tabla snps
        dropSnpsTable();

        Log.e("GENOMAPP", "END RESTORE FEATURE");
    }

    /**
     * Steps depend on order. createUserTable needs the snps table restored from the unpacked file.
     * The group refresh needs the new user table. The user backup is written last, under the same
     * name, "." + fileName, and its returned name is the key marked as updated.
     */
    public void updateFeature(String fileName) {

        FileRegistry.setCurrentFile(context, fileName);

        Log.e("GENOMAPP", "INIT UPDATE FEATURE");

        String filePathGen = "." + fileName;

        // Descomprimir archivo de salvado con el nombre asignado
        String folderPath = context.getFilesDir().getAbsolutePath() + "/";
        String extension = filePathGen.substring(filePathGen.lastIndexOf("."));
        // Unpacked next to its .gz in the files folder; the plain file is deleted once
        // createUserTable has used the snps table.
        String snpsFileName = extension.equals(".gen") ? filePathGen.replace(".gen", ".snps") : filePathGen.replace(".lst", ".snps");
        String inputFilePath = folderPath + snpsFileName + ".gz";
        String outputFolder = folderPath;
        ArchiveExtractor extractor = new ArchiveExtractor(inputFilePath, outputFolder);
        // The plain .snps file this leaves in the files folder is read by restoreSnpsTable next.
        extractor.gunzip();

        // Leer snps desde archivo descomprimido
        String provider = restoreSnpsTable(snpsFileName);

        // Definir los grupos de la tabla user segun el archivo .snps descomprimido
        createUserTable();

        // Borrar archivo .snps descomprimido (.gz se mantiene)
        FileUtils.deleteRecursively(new File(folderPath + snpsFileName));

        // Calcular grupos
        GroupManager.refreshGroups(context);

        // Borrar tabla snps
        dropSnpsTable();

        // Salvar archivo user con el mismo nombre
        String backupName = writeUserBackup(filePathGen, provider, "N/A");

        // Marcar el archivo como actualizado
        FileRegistry.setUpdated(context, true, backupName);

        Log.e("GENOMAPP", "END UPDATE FEATURE");
    }

    /**
     * Fills a fresh snps table from a plain backup file and returns the provider from its first
     * line. Rows are parsed only when the provider is on the supported list; otherwise the table
     * is created and left empty. All inserts run in one transaction. On any exception the
     * transaction ends without success, so the inserts roll back, while the table, created before
     * the transaction, remains empty.
     */
    private String restoreSnpsTable(String fileName) {

        if (isDatabaseUnavailable()) return "";

        Log.e("GENOMAPP", "INIT RESTORE SNPS TABLE");

        String provider = "";

        // Open temporal table and fill in with backup file.
        File myFile = new File(context.getFilesDir(), fileName);
        GenomeFileReader parser = null;

        try {
            // The reader is closed in finally on success and failure alike.
            parser = new GenomeFileReader();
            BufferedReader buffer = parser.openFile(myFile);

            String rsid;

            // Read providers and url
            provider = buffer.readLine();
            // The second header line, the path, is only logged.
            String path = buffer.readLine();

            // Created after the header lines are read and before the transaction begins, so it
            // survives a rollback.
            createSnpsTable();

            beginTransaction();

            Log.e("GENOMAPP", "File to restore " + myFile.getAbsolutePath() + " with Provider " + provider + " and Path " + path);

            // An unsupported provider skips the parse loop but still commits the empty table.
            boolean isKnownProvider = isSupportedProvider(provider);

            if (isKnownProvider) {

                FourFieldSnpParser fourFielSnpParser = new FourFieldSnpParser();

                while ((rsid = buffer.readLine()) != null) {

                    // Each whole line is handed to the parser; it is inserted only when isEnabled
                    // holds and the resulting record is valid.
                    fourFielSnpParser.setKey(rsid);

                    if (fourFielSnpParser.isEnabled()) {
                        SnpRecord snpRecord = fourFielSnpParser.getSettings();
                        if (snpRecord.isValid()) {
                            insertSnp(snpRecord);
                        }
                    }
                }
            }

            // Marked before the index is built, while endTransaction runs after it, so the index
            // creation commits together with the rows.
            markTransactionSuccessful();
            database.execSQL("CREATE INDEX rsid ON snps(rsid)");
            endTransaction();

        } catch (Exception ex) {
            endTransaction();
            ex.printStackTrace();
            Log.e("GENOMAPP", ex.getLocalizedMessage());
        } finally {
            parser.close();
        }

        Log.e("GENOMAPP", "END RESTORE SNPS TABLE");

        return provider;
    }

    /**
     * Inserts one parsed record. A second record with an existing rsid violates the primary key
     * and SQLiteDatabase.insert returns -1, so the first row for each rsid is kept.
     */
    public void insertSnp(SnpRecord snpRecord) {
        try {
            ContentValues values = new ContentValues();
            values.put("rsid", snpRecord.getRsId());
            values.put("chromosome", snpRecord.getChromosome());
            values.put("position", snpRecord.getPosition());
            values.put("genotype", snpRecord.getGenotype());
            database.insert("snps", null, values);
        } catch (SQLiteException dbException) {
            // Ignored
        }
    }

    /**
     * Recreates the named table and reads a backup written by writeUserBackup: two header lines,
     * then rows of 14 fields. Each line is split on commas or runs of whitespace and kept only
     * when it yields exactly 14 parts. The stored _id is discarded and SQLite assigns a new one.
     * Example: a line with an empty field has two adjacent tabs that \s+ merges into one
     * separator, gives 13 parts and is skipped.
     */
    public void restoreUserTable(String table, String fileName) {

        if (isDatabaseUnavailable()) return;

        Log.e("GENOMAPP", "INIT RESTORE USER TABLE");

        // Open temporal table and fill in with backup file.
        File myFile = new File(context.getFilesDir(), fileName);
        GenomeFileReader parser = null;

        try {

            parser = new GenomeFileReader();
            BufferedReader buffer = parser.openFile(myFile);

            // Dropped and created outside the transaction, so a later failure leaves an empty
            // table instead of the old one.
            database.execSQL("DROP TABLE IF EXISTS " + table);

            database.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY " +
                    "AUTOINCREMENT, trait_category_id INTEGER, trait_name_id INTEGER, user_genotipe " +
                    "TEXT, rel_rsid varchar(30), rel_riskallele varchar(10), rel_significance INTEGER, grupo varchar(3)" +
                    ", text_id INTEGER, tipo varchar(3), new_condition varchar(1), gender INTEGER, trust INTEGER, " +
                    "conflicts INTEGER)");

            beginTransaction();

            String rowStr;

            // Read providers and url
            String provider = buffer.readLine();
            String path = buffer.readLine();

            Log.e("GENOMAPP", "File to restore " + myFile.getAbsolutePath() + " with Provider " + provider + " and Path " + path);

            while ((rowStr = buffer.readLine()) != null) {

                String[] rowArray = rowStr.split(",|\\s+");

                if (rowArray.length == 14) {
                    String _idStr = rowArray[0];
                    String trait_category_idStr = rowArray[1];
                    String name_idStr = rowArray[2];
                    String user_genotipeStr = rowArray[3];
                    String rel_rsidStr = rowArray[4];
                    String rel_riskalleleStr = rowArray[5];
                    String rel_significanceStr = rowArray[6];
                    String grupoStr = rowArray[7];
                    String textIdStr = rowArray[8];
                    String tipoStr = rowArray[9];
                    String newConditionStr = rowArray[10];
                    String genderStr = rowArray[11];
                    String trustStr = rowArray[12];
                    String conflictsStr = rowArray[13];

                    insertUserRow(table, trait_category_idStr, name_idStr, user_genotipeStr, rel_rsidStr, rel_riskalleleStr,
                            rel_significanceStr, grupoStr, textIdStr, tipoStr, newConditionStr, genderStr, trustStr, conflictsStr);
                }
            }

            markTransactionSuccessful();
            database.execSQL("CREATE INDEX trait_category_id ON " + table + " (trait_category_id)");
            database.execSQL("CREATE INDEX trait_name_id ON " + table + " (trait_name_id)");
            endTransaction();

        } catch (Exception ex) {
            endTransaction();
            ex.printStackTrace();
            Log.e("GENOMAPP", ex.getLocalizedMessage());
        } finally {
            parser.close();
        }

        Log.e("GENOMAPP", "END RESTORE USER TABLE");
    }

    /**
     * Reads a file written by writeCompareFile from '.' + name: two name lines, fifteen count
     * lines parsed as longs, then comma-separated difference rows. Any exception, such as a
     * non-numeric count or a short row, stops reading, and the pair still returns what was
     * gathered before it.
     */
    public Pair<Bundle, ArrayList<NotificationData>> readCompareFileData(String name) {

        Log.e("GENOMAPP", "INIT RESTORE COMPARE FILE");

        File myFile = new File(context.getFilesDir(), "." + name);
        GenomeFileReader parser = null;

        Bundle nums = new Bundle();
        ArrayList<NotificationData> list = new ArrayList<>();

        try {
            parser = new GenomeFileReader();
            BufferedReader buffer = parser.openFile(myFile);

            Log.e("GENOMAPP", "File to restore " + myFile.getAbsolutePath());

            // The first two lines hold what writeCompareFile wrote as provider and path; here they
            // are stored as name_1 and name_2.
            String name1 = buffer.readLine();
            String name2 = buffer.readLine();
            String allFile1 = buffer.readLine();
            String allFile2 = buffer.readLine();
            String common = buffer.readLine();
            String ref0File1 = buffer.readLine();
            String ref1File1 = buffer.readLine();
            String ref2File1 = buffer.readLine();
            String ref0File2 = buffer.readLine();
            String ref1File2 = buffer.readLine();
            String ref2File2 = buffer.readLine();
            String ref0CommonFile1 = buffer.readLine();
            String ref1CommonFile1 = buffer.readLine();
            String ref2CommonFile1 = buffer.readLine();
            String ref0CommonFile2 = buffer.readLine();
            String ref1CommonFile2 = buffer.readLine();
            String ref2CommonFile2 = buffer.readLine();

            nums.putString("name_1", name1);
            nums.putString("name_2", name2);
            // A missing or non-numeric line makes parseLong throw NumberFormatException, which
            // ends the read with only the earlier keys set.
            nums.putLong("all_file_1", Long.parseLong(allFile1));
            nums.putLong("all_file_2", Long.parseLong(allFile2));
            nums.putLong("common", Long.parseLong(common));
            nums.putLong("ref_0_file_1", Long.parseLong(ref0File1));
            nums.putLong("ref_1_file_1", Long.parseLong(ref1File1));
            nums.putLong("ref_2_file_1", Long.parseLong(ref2File1));
            nums.putLong("ref_0_file_2", Long.parseLong(ref0File2));
            nums.putLong("ref_1_file_2", Long.parseLong(ref1File2));
            nums.putLong("ref_2_file_2", Long.parseLong(ref2File2));
            nums.putLong("ref_0_common_file_1", Long.parseLong(ref0CommonFile1));
            nums.putLong("ref_1_common_file_1", Long.parseLong(ref1CommonFile1));
            nums.putLong("ref_2_common_file_1", Long.parseLong(ref2CommonFile1));
            nums.putLong("ref_0_common_file_2", Long.parseLong(ref0CommonFile2));
            nums.putLong("ref_1_common_file_2", Long.parseLong(ref1CommonFile2));
            nums.putLong("ref_2_common_file_2", Long.parseLong(ref2CommonFile2));

            String rowStr;

            while ((rowStr = buffer.readLine()) != null) {

                // Each row needs at least four comma-separated fields; fewer throws
                // ArrayIndexOutOfBoundsException, which is caught below and ends the read.
                String[] rowArray = rowStr.split(",");

                // Extract params
                String rsid = rowArray[0];
                String genos1 = rowArray[1];
                String genos2 = rowArray[2];
                String ref = rowArray[3];

                // Add object to array
                NotificationData conflict = new NotificationData(rsid, genos1, genos2, ref);
                list.add(conflict);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("GENOMAPP", ex.getLocalizedMessage());
        } finally {
            parser.close();
        }

        Log.e("GENOMAPP", "END RESTORE COMPARE FILE");

        return new Pair<>(nums, list);
    }

    // Each genome file is restored into snps and renamed to snps1 and snps2 before counting
    public Bundle compareGenomeFiles(String firstFileName, String secondFileName) {

        // Compares two saved genomes by loading each snps backup in turn. restoreSnpsTable always
        // builds a table named snps, so the first result must be renamed to snps1 before the
        // second is restored. The counts then come from SQL over snps1, snps2 and the rs reference
        // table.
        if (isDatabaseUnavailable()) return new Bundle();

        String firstFilePathGen = "." + firstFileName;
        String firstFolderPath = context.getFilesDir().getAbsolutePath() + "/";
        // Only the ".gen" extension is mapped here. File name "abc.gen" gives ".abc.snps", unpacked
        // from ".abc.snps.gz". The snps1 and snps2 tables are left in place for
        // getGenotypeDifferences, which drops them.
        String firstSnpsFileName = firstFilePathGen.replace(".gen", ".snps");
        String firstSnpsFilePath = firstFolderPath + firstSnpsFileName;
        String firstInputFilePath = firstFolderPath + firstSnpsFileName + ".gz";
        new ArchiveExtractor(firstInputFilePath, firstFolderPath).gunzip();
        restoreSnpsTable(firstSnpsFileName);
        // Any snps1 left from an earlier comparison is dropped so the rename does not clash.
        database.execSQL("DROP TABLE IF EXISTS snps1");
        database.execSQL("ALTER TABLE snps RENAME TO snps1");
        // The unpacked plain file is deleted at once; the .gz backup is kept.
        FileUtils.deleteRecursively(new File(firstSnpsFilePath));

        String secondFilePathGen = "." + secondFileName;
        String secondFolderPath = context.getFilesDir().getAbsolutePath() + "/";
        String secondSnpsFileName = secondFilePathGen.replace(".gen", ".snps");
        String secondSnpsFilePath = secondFolderPath + secondSnpsFileName;
        String secondInputFilePath = secondFolderPath + secondSnpsFileName + ".gz";
        new ArchiveExtractor(secondInputFilePath, secondFolderPath).gunzip();
        restoreSnpsTable(secondSnpsFileName);
        database.execSQL("DROP TABLE IF EXISTS snps2");
        database.execSQL("ALTER TABLE snps RENAME TO snps2");
        FileUtils.deleteRecursively(new File(secondSnpsFilePath));

        // COUNT(*) always returns exactly one row, which readCount reads.
        int allFile1 = readCount(database.rawQuery("SELECT COUNT(*) FROM snps1", null));
        int allFile2 = readCount(database.rawQuery("SELECT COUNT(*) FROM snps2", null));
        int common = readCount(database.rawQuery("SELECT COUNT(*) FROM snps1, snps2 WHERE snps1.rsid=snps2.rsid", null));
        // '%%' is two % wildcards, the same as one, so this is a contains test on the alternative
        // allele. ref_0 counts genotypes without it; ref_1 counts every genotype containing it, so
        // homozygous alternative rows fall in both ref_1 and ref_2. Example: with alt G, AG counts
        // in ref_1, GG in ref_1 and ref_2, and AA in ref_0.
        int ref0File1 = readCount(database.rawQuery("SELECT COUNT(*) FROM snps1, rs WHERE snps1.rsid=rs.rs_id AND snps1.genotype NOT LIKE '%%' || rs.alt || '%%'", null));
        int ref1File1 = readCount(database.rawQuery("SELECT COUNT(*) FROM snps1, rs WHERE snps1.rsid=rs.rs_id AND snps1.genotype LIKE '%%' || rs.alt || '%%'", null));
        int ref2File1 = readCount(database.rawQuery("SELECT COUNT(*) FROM snps1, rs WHERE snps1.rsid=rs.rs_id AND snps1.genotype = rs.alt || rs.alt", null));
        int ref0File2 = readCount(database.rawQuery("SELECT COUNT(*) FROM snps2, rs WHERE snps2.rsid=rs.rs_id AND snps2.genotype NOT LIKE '%%' || rs.alt || '%%'", null));
        int ref1File2 = readCount(database.rawQuery("SELECT COUNT(*) FROM snps2, rs WHERE snps2.rsid=rs.rs_id AND snps2.genotype LIKE '%%' || rs.alt || '%%'", null));
        int ref2File2 = readCount(database.rawQuery("SELECT COUNT(*) FROM snps2, rs WHERE snps2.rsid=rs.rs_id AND snps2.genotype = rs.alt || rs.alt", null));
        // The common counts keep only rsids present in both files and in rs, then test each file's
        // genotype the same way.
        int ref0CommonFile1 = readCount(database.rawQuery("SELECT COUNT(*) FROM snps1, snps2, rs WHERE snps1.rsid=snps2.rsid AND snps1.rsid=rs.rs_id AND snps1.genotype NOT LIKE '%%' || rs.alt || '%%'", null));
        int ref1CommonFile1 = readCount(database.rawQuery("SELECT COUNT(*) FROM snps1, snps2, rs WHERE snps1.rsid=snps2.rsid AND snps1.rsid=rs.rs_id AND snps1.genotype LIKE '%%' || rs.alt || '%%'", null));
        int ref2CommonFile1 = readCount(database.rawQuery("SELECT COUNT(*) FROM snps1, snps2, rs WHERE snps1.rsid=snps2.rsid AND snps1.rsid=rs.rs_id AND snps1.genotype = rs.alt || rs.alt", null));
        int ref0CommonFile2 = readCount(database.rawQuery("SELECT COUNT(*) FROM snps1, snps2, rs WHERE snps1.rsid=snps2.rsid AND snps1.rsid=rs.rs_id AND snps2.genotype NOT LIKE '%%' || rs.alt || '%%'", null));
        int ref1CommonFile2 = readCount(database.rawQuery("SELECT COUNT(*) FROM snps1, snps2, rs WHERE snps1.rsid=snps2.rsid AND snps1.rsid=rs.rs_id AND snps2.genotype LIKE '%%' || rs.alt || '%%'", null));
        int ref2CommonFile2 = readCount(database.rawQuery("SELECT COUNT(*) FROM snps1, snps2, rs WHERE snps1.rsid=snps2.rsid AND snps1.rsid=rs.rs_id AND snps2.genotype = rs.alt || rs.alt", null));

        // Counts are stored as longs, the same type readCompareFileData uses, so both sources fill
        // the same keys with the same type.
        Bundle bundle = new Bundle();
        bundle.putLong("all_file_1", allFile1);
        bundle.putLong("all_file_2", allFile2);
        bundle.putLong("common", common);
        bundle.putLong("ref_0_file_1", ref0File1);
        bundle.putLong("ref_1_file_1", ref1File1);
        bundle.putLong("ref_2_file_1", ref2File1);
        bundle.putLong("ref_0_file_2", ref0File2);
        bundle.putLong("ref_1_file_2", ref1File2);
        bundle.putLong("ref_2_file_2", ref2File2);
        bundle.putLong("ref_0_common_file_1", ref0CommonFile1);
        bundle.putLong("ref_1_common_file_1", ref1CommonFile1);
        bundle.putLong("ref_2_common_file_1", ref2CommonFile1);
        bundle.putLong("ref_0_common_file_2", ref0CommonFile2);
        bundle.putLong("ref_1_common_file_2", ref1CommonFile2);
        bundle.putLong("ref_2_common_file_2", ref2CommonFile2);
        return bundle;
    }

    /**
     * Reads the first column of the first row as an int and closes the cursor; a cursor with no
     * row gives 0.
     */
    private int readCount(Cursor cursor) {

        int count = 0;

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    /**
     * Must follow compareGenomeFiles, which leaves snps1 and snps2 in place; this method drops
     * both, so a second call without a new comparison fails on the missing tables. Genotypes are
     * compared as whole strings, so reversed order such as AG against GA counts as a difference
     * here, unlike in findConflicts.
     */
    public ArrayList<NotificationData> getGenotypeDifferences() {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        ArrayList<NotificationData> list = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT snps1.rsid, snps1.genotype, snps2.genotype, rs.ref FROM snps1, snps2, rs WHERE snps1.rsid=snps2.rsid AND snps1.genotype!=snps2.genotype AND rs.rs_id=snps1.rsid", null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                String rsid = cursor.getString(0);
                String genotype1 = cursor.getString(1);
                String genotype2 = cursor.getString(2);
                String ref = cursor.getString(3);
                list.add(new NotificationData(rsid, genotype1, genotype2, ref));
            } while (cursor.moveToNext());
        }
        cursor.close();

        database.execSQL("DROP TABLE IF EXISTS snps1");
        database.execSQL("DROP TABLE IF EXISTS snps2");

        return list;
    }

    /**
     * Refreshes the reference data inside the open database. A new asset copy is written beside
     * it, the reference tables are emptied, the two pharma tables are created, and every table is
     * refilled from the copy attached as newDB. Emptying with DELETE keeps the existing table
     * definitions, so INSERT ... SELECT * needs the same column count and order in both files. A
     * failed copy is rethrown unchecked before anything is emptied.
     */
    private void rebuildDatabase() {

        /*
         * 0o - Copiar la nueva bbdd como "genomapp_new.sqlite" antes de vaciar las tablas
         */

        try {
            copyNewDatabase();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // 1o - Borrar la tabla user y vaciar las tablas de datos

        database.execSQL("DROP TABLE IF EXISTS user");
        database.execSQL("DELETE FROM trait");
        database.execSQL("DELETE FROM relationships");
        database.execSQL("DELETE FROM info_clinvar");
        database.execSQL("DELETE FROM rs");
        database.execSQL("DELETE FROM rs2gene");
        database.execSQL("DELETE FROM genes_info");
        database.execSQL("DELETE FROM genes_refseq");
        database.execSQL("DELETE FROM revstat_description");
        database.execSQL("DELETE FROM significance_description");
        database.execSQL("DELETE FROM trait_category_language");
        database.execSQL("DELETE FROM trait_description_language");
        database.execSQL("DELETE FROM trait_detail_text");
        database.execSQL("DELETE FROM trait_detail_text_language");
        database.execSQL("DELETE FROM trait_name_language");

        // Crear las nuevas tablas vacias
        database.execSQL("CREATE TABLE `pharma_detail_text` ( `pharma_name_id` integer DEFAULT NULL , `rs_id` varchar(15) DEFAULT NULL , `genotype` varchar(2) DEFAULT NULL , `description_id` integer DEFAULT NULL , `pharma_id` integer DEFAULT NULL , UNIQUE (`pharma_id`,`rs_id`,`genotype`) )");
        database.execSQL("CREATE TABLE `pharma_detail_text_language` ( `description_id` integer NOT NULL PRIMARY KEY AUTOINCREMENT , `description_en` text , `description_es` text )");
        database.execSQL("CREATE INDEX \"idx_pharma_detail_text_language_pdtl_description_id\" ON \"pharma_detail_text_language\" (`description_id`)");
        database.execSQL("CREATE INDEX \"idx_pharma_detail_text_tdt_pharma_name_id\" ON \"pharma_detail_text\" (`pharma_name_id`)");

        /*
         * 3o - Atachear la nueva BBDD como "newDB" y rellenar las tablas
         */

        String dbPathNew = dbPath + "genomapp_new.sqlite";

        Log.e("GENOMAPP", ">>>>" + "Atacheando tabla " + dbPathNew);
        // The path is placed in the SQL text literally, so it must not contain a single quote.
        database.execSQL("ATTACH DATABASE '" + dbPathNew + "' as newDB");

        // Each table is copied from newDB into main. user is left dropped; createUserTable or
        // restoreUserTable builds it again.
        database.execSQL("INSERT INTO main.trait SELECT * FROM newDB.trait");
        database.execSQL("INSERT INTO main.relationships SELECT * FROM newDB.relationships");
        database.execSQL("INSERT INTO main.info_clinvar SELECT * FROM newDB.info_clinvar");
        database.execSQL("INSERT INTO main.rs SELECT * FROM newDB.rs");
        database.execSQL("INSERT INTO main.rs2gene SELECT * FROM newDB.rs2gene");
        database.execSQL("INSERT INTO main.genes_info SELECT * FROM newDB.genes_info");
        database.execSQL("INSERT INTO main.genes_refseq SELECT * FROM newDB.genes_refseq");
        database.execSQL("INSERT INTO main.revstat_description SELECT * FROM newDB.revstat_description");
        database.execSQL("INSERT INTO main.significance_description SELECT * FROM newDB.significance_description");
        database.execSQL("INSERT INTO main.trait_category_language SELECT * FROM newDB.trait_category_language");
        database.execSQL("INSERT INTO main.trait_description_language SELECT * FROM newDB.trait_description_language");
        database.execSQL("INSERT INTO main.trait_detail_text SELECT * FROM newDB.trait_detail_text");
        database.execSQL("INSERT INTO main.trait_detail_text_language SELECT * FROM newDB.trait_detail_text_language");
        database.execSQL("INSERT INTO main.pharma_detail_text SELECT * FROM newDB.pharma_detail_text");
        database.execSQL("INSERT INTO main.pharma_detail_text_language SELECT * FROM newDB.pharma_detail_text_language");
        database.execSQL("INSERT INTO main.trait_name_language SELECT * FROM newDB.trait_name_language");

        deleteNewDatabaseFile();
    }

    /**
     * Compares user with a second table, user_1, which must already exist with the same 14-column
     * layout. Cursor columns 0 to 13 come from user and 14 onward from user_1, so index 4 is
     * user.rel_rsid, 3 is user.user_genotipe and 17 is user_1.user_genotipe. A pair is a conflict
     * only when the genotypes differ even after reversing user_1's: AG against GA is not one, AG
     * against AA is. GROUP BY keeps one row per rsid.
     */
    public List<Bundle> findConflicts() {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        List<Bundle> list = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT * FROM user, user_1" +
                " WHERE user.rel_rsid=user_1.rel_rsid" +
                " AND user.user_genotipe!=user_1.user_genotipe" +
                " AND user.user_genotipe!=substr(user_1.user_genotipe,2,1)||substr(user_1.user_genotipe,1,1) " +
                " GROUP BY user.rel_rsid", null);

        Log.e("GENOMAPP", "Conflicts detected (" + cursor.getCount() + "):");

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                String rs = cursor.getString(4);
                String rsGenotype = cursor.getString(3);
                String temporalTableGenotype = cursor.getString(17);

                // Populate Bundle
                Bundle bundle = new Bundle();
                bundle.putString("rs", rs);
                bundle.putString("genotype_1", rsGenotype);
                bundle.putString("genotype_2", temporalTableGenotype);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        // Add the rows of user_1 whose rsid is not in user yet

        database.execSQL("INSERT OR IGNORE INTO user (trait_category_id, trait_name_id, user_genotipe, rel_rsid, rel_riskallele, rel_significance, grupo, text_id, tipo, new_condition, gender, trust, conflicts)" +
                " SELECT user_1.trait_category_id, user_1.trait_name_id, user_1.user_genotipe, user_1.rel_rsid, user_1.rel_riskallele, user_1.rel_significance, user_1.grupo, user_1.text_id, user_1.tipo, user_1.new_condition, user_1.gender, user_1.trust, user_1.conflicts" +
                " FROM user_1 WHERE user_1.rel_rsid NOT IN (SELECT rel_rsid FROM user GROUP BY rel_rsid)");

        // user_1 is used up: after the merge it is dropped, so another call needs a new user_1.
        database.execSQL("DROP TABLE IF EXISTS user_1");

        return list;
    }

    /**
     * Deletes by rowid so only the matched user rows go. The contains tests treat rs.ref and
     * rs.alt as text that may hold more than one allele. Example: with ref A and alt G, genotype
     * AT is deleted because T is in neither, while AG and GG stay. Rows whose rsid has no rs
     * record are not touched.
     */
    private void deleteInconsistentGenotypes() {

        // Delete rows whose alleles are neither the reference nor the alternative allele
        database.execSQL("DELETE FROM user" +
                " WHERE user.rowid IN" +
                " (SELECT user.rowid" +
                " FROM user, rs" +
                " WHERE user.rel_rsid=rs.rs_id" +
                " AND (((rs.ref NOT LIKE '%%' || substr(user.user_genotipe, 1,1) || '%%') " +
                "AND (rs.alt NOT LIKE '%%' || substr(user.user_genotipe, 1,1) || '%%'))" +
                " OR ((rs.ref NOT LIKE '%%' || substr(user.user_genotipe, 2,1) || '%%')" +
                " AND (rs.alt NOT LIKE '%%' || substr(user.user_genotipe, 2,1) || '%%'))" +
                "))");
    }

    /**
     * grupo is text; '0' is the initial value from the insert and the value the classifiers assign
     * when no rule applies.
     */
    private void deleteNeutralRows() {

        database.execSQL("DELETE FROM user WHERE grupo == '0'");
    }

    /**
     * Removes rows whose trait prevalence text contains the pattern, limited to groups 206 to 211
     * and 304 to 309, the groups the classifiers give when no pathogenic row carries the risk
     * allele. Rows flagged as conflicts stay. This runs before resetConflictFlags, so the flag is
     * still the raw one from significance 39.
     */
    private void removeCommonTraits() {

        if (isDatabaseUnavailable()) return;

        database.execSQL("DELETE FROM user WHERE grupo IN ('206','207','208','209','210','211') AND trait_name_id IN (SELECT tnl.trait_name_id FROM trait_name_language AS tnl, trait AS t WHERE t.trait_name_id=tnl.trait_name_id AND t.prevalence LIKE '%1 000 000%') AND conflicts=0");
        database.execSQL("DELETE FROM user WHERE grupo IN ('304','305','306','307','308','309') AND trait_name_id IN (SELECT tnl.trait_name_id FROM trait_name_language AS tnl, trait AS t WHERE t.trait_name_id=tnl.trait_name_id AND t.prevalence LIKE '%1 000 000%') AND conflicts=0");
    }

    /**
     * Sets grupo and text_id on every user row of one trait within the category named in English.
     * Group and category are bound as parameters, while the two ids are numbers spliced into the
     * text. Later, getUserText maps text id n to TXT_USERTEXTS_n.
     */
    private void updateGroup(String group, int textId, String category, int traitId) {

        database.execSQL("UPDATE user SET grupo=?, text_id=" + textId + " WHERE trait_category_id=(SELECT trait_category_id FROM trait_category_language WHERE trait_category_en=?) AND trait_name_id=" + traitId, new Object[]{group, category});
    }

    /**
     * For each distinct trait in the Disease category, loads its user rows and lets
     * updateDiseaseGroup set one group for all of them. The trait comes from user itself, so each
     * per-trait cursor has rows and cursorToBundles closes it.
     */
    private void processDiseases() {

        int categoryId = getCategoryId("Disease");

        Cursor cursor = queryTraitNamesInCategory(categoryId);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Cursor userRows = queryUserRows(cursor.getInt(0), categoryId);

                updateDiseaseGroup(userRows);

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Rules are tried in order and the first match wins. A two-allele pathogenic row, or at least
     * two one-allele ones, with no protective row gives group 1. Any pathogenic or likely
     * pathogenic evidence gives 2, a risk factor 5, protection alone 4, benign evidence or
     * conflicts 3, and nothing at all 0. Example: two significance-5 rows with one risk allele
     * each give pathogenic1 = 2 and group 1 with text 1; add one protective row and the result
     * falls to group 2 with text 3.
     */
    private void updateDiseaseGroup(Cursor userRows) {

        if (isDatabaseUnavailable()) return;

        Bundle valuesBundle = summarizeSnps(cursorToBundles(userRows));

        int nameId = valuesBundle.getInt("nameId");
        int total = (int) valuesBundle.getLong("total");

        int pathogenic2 = valuesBundle.getInt("pathog_2_alleles");
        int pathogenic1 = valuesBundle.getInt("pathog_1_allele");
        int pathogenicLikelyPathogenic2 = valuesBundle.getInt("pathog_likely_pathog_2_alleles");
        int pathogenicLikelyPathogenic1 = valuesBundle.getInt("pathog_likely_pathog_1_allele");
        int likelyPathogenic2 = valuesBundle.getInt("likely_pathog_2_alleles");
        int likelyPathogenic1 = valuesBundle.getInt("likely_pathog_1_allele");
        int riskFactor2 = valuesBundle.getInt("risk_factor_2_alleles");
        int riskFactor1 = valuesBundle.getInt("risk_factor_1_allele");
        int likelyBenign1 = valuesBundle.getInt("likely_benign_1_allele");
        int likelyBenign2 = valuesBundle.getInt("likely_benign_2_alleles");
        int benignLikelyBenign1 = valuesBundle.getInt("benign_likely_benign_1_allele");
        int benignLikelyBenign2 = valuesBundle.getInt("benign_likely_benign_2_alleles");
        int benign1 = valuesBundle.getInt("benign_1_allele");
        int benign2 = valuesBundle.getInt("benign_2_alleles");
        int protective = valuesBundle.getInt("protective");
        int conflicts = valuesBundle.getInt("conflicts");

        String group = "3";
        int textId = 5;

        // 1
        if ((pathogenic2 + pathogenicLikelyPathogenic2 >= 1 || pathogenic1 + pathogenicLikelyPathogenic1 >= 2) && protective == 0) {
            group = "1";
            textId = 1;
        }
        // 2
        else if (pathogenic2 + pathogenic1 + pathogenicLikelyPathogenic2 + pathogenicLikelyPathogenic1 >= 1 || likelyPathogenic2 + likelyPathogenic1 >= 1) {
            group = "2";
            textId = 2;
            if (protective >= 1) textId = 3;
        }
        // 3
        else if (riskFactor2 + riskFactor1 >= 1) {
            group = "5";
            textId = 20;
            if (protective == 0) textId = 19;
        }
        // 4
        else if (protective >= 1) {
            group = "4";
            textId = 4;
        }
        // 5
        else if (benign2 + benign1 + benignLikelyBenign2 + benignLikelyBenign1 + likelyBenign2 + likelyBenign1 >= 1) {
            group = "3";
            textId = 5;
        }
        // 6
        else if (conflicts >= 1 && total == conflicts) {
            group = "3";
            textId = 15;
        }
        // 7
        else if (conflicts >= 1) { // && total != conflicts
            group = "3";
            textId = 5;
        } else {
            group = "0";
            textId = -1;
        }

        updateGroup(group, textId, "Disease", nameId);
    }

    /**
     * Same per-trait loop as processDiseases, for the Finding category.
     */
    private void processFindings() {

        int categoryId = getCategoryId("Finding");

        Cursor cursor = queryTraitNamesInCategory(categoryId);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                Cursor userRows = queryUserRows(cursor.getInt(0), categoryId);

                classifyFinding(userRows);

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Same order of rules as updateDiseaseGroup with groups 101 to 104. Protective rows never
     * block group 101, and protection alone decides nothing; it only picks the text of group 104.
     * Example: one two-allele row of significance 36 gives group 101 with text 6 even when a
     * protective row exists.
     */
    private void classifyFinding(Cursor userRows) {

        if (isDatabaseUnavailable()) return;

        Bundle valuesBundle = summarizeSnps(cursorToBundles(userRows));

        int nameId = valuesBundle.getInt("nameId");
        int total = (int) valuesBundle.getLong("total");

        int pathogenic2 = valuesBundle.getInt("pathog_2_alleles");
        int pathogenic1 = valuesBundle.getInt("pathog_1_allele");
        int pathogenicLikelyPathogenic2 = valuesBundle.getInt("pathog_likely_pathog_2_alleles");
        int pathogenicLikelyPathogenic1 = valuesBundle.getInt("pathog_likely_pathog_1_allele");
        int likelyPathogenic2 = valuesBundle.getInt("likely_pathog_2_alleles");
        int likelyPathogenic1 = valuesBundle.getInt("likely_pathog_1_allele");
        int riskFactor2 = valuesBundle.getInt("risk_factor_2_alleles");
        int riskFactor1 = valuesBundle.getInt("risk_factor_1_allele");
        int likelyBenign1 = valuesBundle.getInt("likely_benign_1_allele");
        int likelyBenign2 = valuesBundle.getInt("likely_benign_2_alleles");
        int benignLikelyBenign1 = valuesBundle.getInt("benign_likely_benign_1_allele");
        int benignLikelyBenign2 = valuesBundle.getInt("benign_likely_benign_2_alleles");
        int benign1 = valuesBundle.getInt("benign_1_allele");
        int benign2 = valuesBundle.getInt("benign_2_alleles");
        int protective = valuesBundle.getInt("protective");
        int conflicts = valuesBundle.getInt("conflicts");

        String group = "103";
        int textId = 8;

        // 1
        if ((pathogenic2 + pathogenicLikelyPathogenic2 >= 1 || pathogenic1 + pathogenicLikelyPathogenic1 >= 2)) {
            group = "101";
            textId = 6;
        }
        // 2
        else if (pathogenic2 + pathogenic1 + pathogenicLikelyPathogenic2 + pathogenicLikelyPathogenic1 >= 1 || likelyPathogenic2 + likelyPathogenic1 >= 1) {
            group = "102";
            textId = 7;
        }
        // 3
        else if (riskFactor2 + riskFactor1 >= 1) {
            group = "104";
            textId = 20;
            if (protective == 0) textId = 21;
        }
        // 4
        else if (benign2 + benign1 + benignLikelyBenign2 + benignLikelyBenign1 + likelyBenign2 + likelyBenign1 >= 1) {
            group = "103";
            textId = 8;
        }
        // 5
        else if (conflicts >= 1 && total == conflicts) {
            group = "103";
            textId = 15;
        }
        // 6
        else if (conflicts >= 1 && total != conflicts) {
            group = "103";
            textId = 5;
        } else {
            group = "0";
            textId = -1;
        }

        updateGroup(group, textId, "Finding", nameId);
    }

    /**
     * Same per-trait loop as processDiseases, for the Blood group category.
     */
    private void processBloodGroups() {

        int categoryId = getCategoryId("Blood group");

        Cursor cursor = queryTraitNamesInCategory(categoryId);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                Cursor userRows = queryUserRows(cursor.getInt(0), categoryId);

                classifyBloodGroup(userRows);

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Any pathogenic or likely pathogenic row carrying the risk allele gives 601, a risk factor
     * 604, benign evidence 602, and 603 only when no row carries the risk allele. Conflict and
     * protective rows never decide the group. Example: two rows without the risk allele give
     * ref_alleles 2, equal to total, hence group 603. If one of them were instead a conflict row
     * carrying the allele, no rule matches and the group is 0.
     */
    private void classifyBloodGroup(Cursor userRows) {

        if (isDatabaseUnavailable()) return;

        Bundle valuesBundle = summarizeSnps(cursorToBundles(userRows));

        int nameId = valuesBundle.getInt("nameId");
        int total = (int) valuesBundle.getLong("total");

        int pathogenic2 = valuesBundle.getInt("pathog_2_alleles");
        int pathogenic1 = valuesBundle.getInt("pathog_1_allele");
        int pathogenicLikelyPathogenic2 = valuesBundle.getInt("pathog_likely_pathog_2_alleles");
        int pathogenicLikelyPathogenic1 = valuesBundle.getInt("pathog_likely_pathog_1_allele");
        int likelyPathogenic2 = valuesBundle.getInt("likely_pathog_2_alleles");
        int likelyPathogenic1 = valuesBundle.getInt("likely_pathog_1_allele");
        int riskFactor2 = valuesBundle.getInt("risk_factor_2_alleles");
        int riskFactor1 = valuesBundle.getInt("risk_factor_1_allele");
        int likelyBenign1 = valuesBundle.getInt("likely_benign_1_allele");
        int likelyBenign2 = valuesBundle.getInt("likely_benign_2_alleles");
        int benignLikelyBenign1 = valuesBundle.getInt("benign_likely_benign_1_allele");
        int benignLikelyBenign2 = valuesBundle.getInt("benign_likely_benign_2_alleles");
        int benign1 = valuesBundle.getInt("benign_1_allele");
        int benign2 = valuesBundle.getInt("benign_2_alleles");
        int ref = valuesBundle.getInt("ref_alleles");

        String group = "601";
        int textId = 16;

        // 1
        if (pathogenic2 + pathogenic1 + pathogenicLikelyPathogenic2 + pathogenicLikelyPathogenic1 + likelyPathogenic2 + likelyPathogenic1 >= 1) {
            group = "601";
            textId = 16;
        }
        // 2
        else if (riskFactor2 + riskFactor1 >= 1) {
            group = "604";
            textId = 22;
        }
        // 3
        else if (benign2 + benign1 + benignLikelyBenign2 + benignLikelyBenign1 + likelyBenign2 + likelyBenign1 >= 1) {
            group = "602";
            textId = 17;
        }
        // 4
        else if (total == ref) {
            group = "603";
            textId = 18;
        } else {
            group = "0";
            textId = -1;
        }

        updateGroup(group, textId, "Blood group", nameId);
    }

    /**
     * Assigns group 401 with no text to every row of the 'Trait' category in one statement. tipo
     * records whether the genotype holds the risk allele: '7' when it does, '6' when not, and '0'
     * for '--', 'II', 'DD' and 'DI'. Example: genotype AG with risk G gives '7'; AA gives '6'.
     */
    private void updateTraitGroups() {

        if (isDatabaseUnavailable()) return;

        database.execSQL("UPDATE user SET grupo='401', text_id=-1, tipo=CASE WHEN user_genotipe!='--' AND user_genotipe!='II' AND user_genotipe!='DD' AND user_genotipe!='DI' AND user_genotipe NOT LIKE '%%' || rel_riskallele || '%%' THEN '6' WHEN user_genotipe!='--' AND user_genotipe!='II' AND user_genotipe!='DD' AND user_genotipe!='DI' AND user_genotipe LIKE '%%' || rel_riskallele || '%%' THEN '7' ELSE '0' END WHERE trait_category_id=(SELECT trait_category_id FROM trait_category_language WHERE trait_category_en='Trait')");
    }

    /**
     * Same rule as updateTraitGroups for the 'Pharmacological response' category, in group 501,
     * which getUserRowsByGroup sorts by trust ascending.
     */
    private void updatePharmacologicalGroups() {

        if (isDatabaseUnavailable()) return;

        database.execSQL("UPDATE user SET grupo='501', text_id=-1, tipo=CASE WHEN user_genotipe!='--' AND user_genotipe!='II' AND user_genotipe!='DD' AND user_genotipe!='DI' AND user_genotipe NOT LIKE '%%' || rel_riskallele || '%%' THEN '6' WHEN user_genotipe!='--' AND user_genotipe!='II' AND user_genotipe!='DD' AND user_genotipe!='DI' AND user_genotipe LIKE '%%' || rel_riskallele || '%%' THEN '7' ELSE '0' END WHERE trait_category_id=(SELECT trait_category_id FROM trait_category_language WHERE trait_category_en='Pharmacological response')");
    }

    /**
     * Uses queryUserRowsWithTraits so each row Bundle also carries the trait name and moi that
     * classifyInheritedCondition reads.
     */
    private void processInheritedConditions() {

        int categoryId = getCategoryId("Inherited condition");

        Cursor cursor = queryTraitNamesInCategory(categoryId);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                Cursor userRows = queryUserRowsWithTraits(cursor.getInt(0), categoryId);

                classifyInheritedCondition(userRows);

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Like processInheritedConditions, reads name and moi per row. Both classifiers see the rows
     * that createUserTable copied from the Mendelian category.
     */
    private void processMendelian() {

        int categoryId = getCategoryId("Mendelian");

        Cursor cursor = queryTraitNamesInCategory(categoryId);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                Cursor userRows = queryUserRowsWithTraits(cursor.getInt(0), categoryId);

                classifyMendelian(userRows);

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Picks the mode of inheritance from the trait name or moi, then the group. 301, 302 or 303
     * apply when any pathogenic row carries the risk allele; 307 to 309 when only conflict rows
     * do; 304 to 306 otherwise. An unrecognized mode gives 0. Text 12 marks two-allele rows only,
     * 13 one-allele rows only and 11 a mix.
     */
    private void classifyInheritedCondition(Cursor userRows) {

        if (isDatabaseUnavailable()) return;

        Bundle valuesBundle = summarizeGenotypes(cursorToBundles(userRows));

        String name = valuesBundle.getString("name");
        String moi = valuesBundle.getString("moi");
        int nameId = valuesBundle.getInt("nameId");

        int num2GenotypesPathogenic = valuesBundle.getInt("num2GenotypesPathogenic");
        int num1GenotypesPathogenic = valuesBundle.getInt("num1GenotypesPathogenic");
        int num2GenotypesConflicts = valuesBundle.getInt("num2GenotypesConflicts");
        int num1GenotypesConflicts = valuesBundle.getInt("num1GenotypesConflicts");

        String group = "303";
        int textId = 12;
        int inheritance = 0; // 1 autosomal_dominant, 2 autosomal_recessive, 3 x_linked

        // X-linked is tested first. Example: moi 'X-linked recessive inheritance' sets 3 although
        // it also says recessive, and a name containing 'autosomal dominant' sets 1 whatever moi
        // says.
        if (
                name.toLowerCase().contains("x-linked") ||
                        moi.toLowerCase().contains("x-linked")
        ) {
            inheritance = 3;
        } else if (
                name.toLowerCase().contains("autosomal dominant") ||
                        moi.equalsIgnoreCase("autosomal dominant inheritance")
        ) {
            inheritance = 1;
        } else if (
                name.toLowerCase().contains("autosomal recessive") ||
                        moi.equalsIgnoreCase("autosomal recessive inheritance")
        ) {
            inheritance = 2;
        }

        if (inheritance == 1) {
            // 1
            if (num2GenotypesPathogenic >= 1 && num1GenotypesPathogenic == 0) {
                group = "301";
                textId = 12;
            }
            // 2
            else if (num1GenotypesPathogenic >= 1 && num2GenotypesPathogenic == 0) {
                group = "301";
                textId = 13;
            }
            // 3
            else if (num1GenotypesPathogenic >= 1 && num2GenotypesPathogenic >= 1) {
                group = "301";
                textId = 11;
            }
            // 4
            else if (num2GenotypesConflicts + num1GenotypesConflicts >= 1) {
                group = "307";
                textId = 11;
            }
            // 5
            else {
                group = "304";
                textId = 14;
            }
        } else if (inheritance == 2) {
            // 1
            if (num2GenotypesPathogenic >= 1 && num1GenotypesPathogenic == 0) {
                group = "302";
                textId = 12;
            }
            // 2
            else if (num1GenotypesPathogenic >= 1 && num2GenotypesPathogenic == 0) {
                group = "302";
                textId = 13;
            }
            // 3
            else if (num1GenotypesPathogenic >= 1 && num2GenotypesPathogenic >= 1) {
                group = "302";
                textId = 11;
            }
            // 4
            else if (num2GenotypesConflicts + num1GenotypesConflicts >= 1) {
                group = "308";
                textId = 11;
            }
            // 5
            else {
                group = "305";
                textId = 14;
            }
        } else if (inheritance == 3) {
            // 1
            if (num2GenotypesPathogenic >= 1 && num1GenotypesPathogenic == 0) {
                group = "303";
                textId = 12;
            }
            // 2
            else if (num1GenotypesPathogenic >= 1 && num2GenotypesPathogenic == 0) {
                group = "303";
                textId = 13;
            }
            // 3
            else if (num1GenotypesPathogenic >= 1 && num2GenotypesPathogenic >= 1) {
                group = "303";
                textId = 11;
            }
            // 4
            else if (num2GenotypesConflicts + num1GenotypesConflicts >= 1) {
                group = "309";
                textId = 11;
            }
            // 5
            else {
                group = "306";
                textId = 14;
            }
        } else {
            group = "0";
            textId = -1;
        }

        updateGroup(group, textId, "Inherited condition", nameId);
    }

    /**
     * Same mode detection as classifyInheritedCondition. nhomc and nhomh count pathogenic rows
     * with two and one risk alleles, nm0home those with none, and the nconflict values count
     * conflict rows by allele count. Dominant and X-linked traits take 201 or 205 as soon as one
     * pathogenic row carries a risk allele. Recessive ones split into 202 (one-allele rows only),
     * 203 (two-allele only) and 204 (both).
     */
    private void classifyMendelian(Cursor userRows) {

        if (isDatabaseUnavailable()) return;

        Bundle valuesBundle = summarizeGenotypes(cursorToBundles(userRows));

        String name = valuesBundle.getString("name");
        String moi = valuesBundle.getString("moi");
        int nameId = valuesBundle.getInt("nameId");

        long nreg = valuesBundle.getLong("total");
        int nhomc = valuesBundle.getInt("num2GenotypesPathogenic");
        int nhomh = valuesBundle.getInt("num1GenotypesPathogenic");
        int nm0home = valuesBundle.getInt("num0GenotypesPathogenic");
        int nconflictoh = valuesBundle.getInt("num2GenotypesConflicts");
        int nconflictch = valuesBundle.getInt("num1GenotypesConflicts");
        int nconflict0h = valuesBundle.getInt("num0GenotypesConflicts");

        String group = "207";
        int textId = 1;
        int inheritance = 0; // 1 autosomal_dominant, 2 autosomal_recessive, 3 x_linked

        if (
                name.toLowerCase().contains("x-linked") ||
                        moi.toLowerCase().contains("x-linked")
        ) {
            inheritance = 3;
        } else if (
                name.toLowerCase().contains("autosomal dominant") ||
                        moi.equalsIgnoreCase("autosomal dominant inheritance")
        ) {
            inheritance = 1;
        } else if (
                name.toLowerCase().contains("autosomal recessive") ||
                        moi.equalsIgnoreCase("autosomal recessive inheritance")
        ) {
            inheritance = 2;
        }

        if (inheritance == 1) {
            // 1
            if (nhomh + nhomc >= 1) {
                group = "201";
                textId = 1;
            }
            // 2
            else if (nm0home < 1 && nconflictoh + nconflictch > 0) {
                if (nconflictoh + nconflictch == nreg) {
                    group = "209";
                    textId = 15;
                } else {
                    group = "206";
                    textId = 10;
                }
            }
            // 3
            else {
                group = "206";
                textId = 10;
            }
        } else if (inheritance == 2) {
            // 1
            if (nhomh >= 1 && nhomc == 0) {
                group = "202";
                textId = 9;
            }
            // 2
            else if (nhomc >= 1 && nhomh == 0) {
                group = "203";
                textId = 1;
            }
            // 3
            else if (nhomh + nhomc >= 1) {
                group = "204";
                textId = 1;
            }
            // 4
            else if (nm0home < 1 && nconflictoh + nconflictch > 0) {
                if (nconflictoh + nconflictch == nreg) {
                    group = "210";
                    textId = 15;
                } else {
                    group = "207";
                    textId = 10;
                }
            }
            // 5
            else {
                group = "207";
                textId = 10;
            }
        } else if (inheritance == 3) {
            // 1
            if (nhomc + nhomh >= 1) {
                group = "205";
                textId = 1;
            }
            // 2
            else if (nm0home < 1 && nconflictoh + nconflictch > 0) {
                if (nconflictoh + nconflictch == nreg) {
                    group = "211";
                    textId = 15;
                } else {
                    group = "208";
                    textId = 10;
                }
            }
            // 3
            else {
                group = "208";
                textId = 10;
            }
        } else { // no coincide MOI reconocido, se clasifica como 0
            group = "0";
            textId = -1;
        }

        updateGroup(group, textId, "Mendelian", nameId);
    }

    /**
     * Clears new_condition on rows whose English category, trait name and group were already in
     * user_prev, so only newly appearing classifications keep '1'. Without user_prev, or in
     * extended mode, every row is cleared. Example: on a first load user did not exist, so
     * backupUserTable made no user_prev and all rows end with '0'. user_prev is dropped once used,
     * and errors are swallowed.
     */
    private void resetNewCondition() {

        try {
            if (tableExists("user_prev") && !AppPreferences.isExtendedMode(context)) {

                database.execSQL("UPDATE user SET new_condition='0'" +
                        " WHERE EXISTS" +
                        " (SELECT 1 FROM user_prev AS up, trait_name_language AS tnl, trait_category_language AS tcl" +
                        " WHERE user.trait_category_id=tcl.trait_category_id" +
                        " AND user.trait_name_id=tnl.trait_name_id" +
                        " AND up.trait_name=tnl.trait_name_en" +
                        " AND up.trait_category=tcl.trait_category_en" +
                        " AND user.grupo=up.grupo)"
                );

                database.execSQL("DROP TABLE IF EXISTS user_prev");
            } else {
                database.execSQL("UPDATE user SET new_condition='0'");
            }

        }
        catch(Exception e) {
            // Ignored
        }
    }

    /**
     * Rows whose genotype lacks the risk allele lose their conflict flag, so the conflicts column
     * read later marks only conflict rows that carry the allele. Example: genotype GG with risk A
     * and conflicts 1 becomes 0.
     */
    private void resetConflictFlags() {

        if (isDatabaseUnavailable()) return;

        database.execSQL("UPDATE user SET conflicts=0 WHERE user_genotipe NOT LIKE '%'||rel_riskallele||'%'");
    }

    /**
     * Removes rows in the X-linked groups of both classifiers (205, 208, 211 and 303, 306, 309)
     * whose rs record lies on a chromosome other than 'X'. The remaining rows of the trait keep
     * their group.
     */
    private void deleteNonXRows() {

        if (isDatabaseUnavailable()) return;

        database.execSQL("DELETE FROM user WHERE user.rowid IN (SELECT user.rowid FROM user, rs WHERE grupo IN (205, 208, 211, 303, 306, 309) AND user.rel_rsid=rs.rs_id AND rs.chr!='X')");
    }

    /**
     * Lists each rsid once whose user row has the given significance and whose genotype contains
     * the risk allele. An empty group means all non-neutral rows, and the query text is logged.
     */
    public List<Bundle> getRsidsWithRiskAllele(int significance, String group) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        String condition = group.equals("") ? "u.grupo!='0'" : "u.grupo IN (" + group + ")";
        String query = "SELECT u.rel_rsid FROM user AS u WHERE " + condition + " AND u.rel_significance=" + significance + " AND u.user_genotipe LIKE '%'||u.rel_riskallele||'%' GROUP BY u.rel_rsid";
        Log.e("GENOMAPP", "QUERY: " + query);
        Cursor cursor = database.rawQuery(query, null);

        List<Bundle> list = new ArrayList<>();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                String rs = cursor.getString(0);

                Bundle bundle = new Bundle();
                bundle.putString("name", rs);
                list.add(bundle);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Lists the traits linked to one rsid within the group list; a significance of 0 drops that
     * filter. Unlike getTraitSummaries, a current gender other than 0 or 1 applies no gender
     * filter at all.
     */
    public List<Bundle> getTraitsByRs(String rs, String group, int significance) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        String language;
        String condition = "";
        String significanceCondition;

        if (context.getResources().getString(R.string.TXT_LANGUAGE).equals("en")) {
            language = "trait_category_en";
        } else {
            language = "trait_category_es";
        }

        significanceCondition = significance != 0 ? "AND rel_significance=" + significance : "";

        long gender = FileRegistry.getCurrentGender(context);

        if (gender == 0) {
            condition = "AND ((gender = -1) OR (gender = 0))";
        } else if (gender == 1) {
            condition = "AND ((gender = -1) OR (gender = 1))";
        }

        Cursor cursor = database.rawQuery("SELECT trait_name_en, grupo, " + language + ", new_condition, user_genotipe, rel_riskallele, rel_significance, user.conflicts FROM user, trait_name_language AS tnl, trait_category_language AS tcl WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo IN (" + group + ") " + significanceCondition + " AND user.rel_rsid=? " + condition + " GROUP BY trait_name_en, user.trait_category_id ORDER BY trait_name_en", new String[]{rs});

        List<Bundle> list = new ArrayList<>();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                String trait = cursor.getString(0);
                String loadedGroup = cursor.getString(1);
                String loadedCategory = cursor.getString(2);
                int loadedFlag = cursor.getInt(3);
                String loadedGenotype = cursor.getString(4);
                String loadedRisk = cursor.getString(5);
                int traitSignificance = cursor.getInt(6);
                int loadedConflicts = cursor.getInt(7);

                Bundle bundle = new Bundle();
                bundle.putString("name", trait);
                bundle.putString("group", loadedGroup);
                bundle.putString("category", loadedCategory);
                bundle.putInt("new_condition", loadedFlag);
                bundle.putString("genotype", loadedGenotype);
                bundle.putString("risk", loadedRisk);
                bundle.putInt("significance", traitSignificance);
                bundle.putInt("conflicts", loadedConflicts);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * Returns the rsid once when the user has it in one of the groups, otherwise an empty list, so
     * it serves as an existence test.
     */
    public List<Bundle> getRsidsInGroup(String rsid, String group) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT rel_rsid FROM user WHERE grupo IN (" + group + ") AND rel_rsid=? GROUP BY rel_rsid", new String[]{rsid});

        List<Bundle> list = new ArrayList<>();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                String rs = cursor.getString(0);

                Bundle bundle = new Bundle();
                bundle.putString("name", rs);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * Substring search: the input is wrapped in % wildcards and bound, so '12' matches any rsid
     * containing 12, and a % or _ in the input also acts as a wildcard.
     */
    public List<Bundle> searchRsidsLike(String rsid, String group) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT rel_rsid FROM user WHERE grupo IN (" + group + ") AND rel_rsid LIKE ? GROUP BY rel_rsid", new String[]{"%" + rsid + "%"});

        List<Bundle> list = new ArrayList<>();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                String rs = cursor.getString(0);

                Bundle bundle = new Bundle();
                bundle.putString("name", rs);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * Matches the input as a substring of trait_name_en_normalized while returning the plain
     * English name. The gender filter is the one used in getTraitsByRs.
     */
    public List<Bundle> searchTraitsByName(String name, String group) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        String language;
        String condition = "";

        if (context.getResources().getString(R.string.TXT_LANGUAGE).equals("en")) {
            language = "trait_category_en";
        } else {
            language = "trait_category_es";
        }

        long gender = FileRegistry.getCurrentGender(context);

        if (gender == 0) {
            condition = "AND ((gender = -1) OR (gender = 0))";
        } else if (gender == 1) {
            condition = "AND ((gender = -1) OR (gender = 1))";
        }

        Cursor cursor = database.rawQuery("SELECT trait_name_en, grupo, " + language + ", new_condition, user.conflicts FROM user, trait_name_language AS tnl, trait_category_language AS tcl WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo IN (" + group + ") AND trait_name_en_normalized LIKE ? " + condition + " GROUP BY trait_name_en, user.trait_category_id ORDER BY trait_name_en", new String[]{"%" + name + "%"});

        List<Bundle> list = new ArrayList<>();

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                String trait = cursor.getString(0);
                String loadedGroup = cursor.getString(1);
                String loadedName = cursor.getString(2);
                int loadedFlag = cursor.getInt(3);
                int loadedConflicts = cursor.getInt(4);

                // Populate Bundle
                Bundle bundle = new Bundle();
                bundle.putString("name", trait);
                bundle.putString("group", loadedGroup);
                bundle.putString("category", loadedName);
                bundle.putInt("new_condition", loadedFlag);
                bundle.putInt("conflicts", loadedConflicts);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * Builds one 'age_of_onset LIKE ?' test per entry, joined with OR and bound as '%entry%'.
     * Example: two entries give 't.age_of_onset LIKE ? OR t.age_of_onset LIKE ?' with two
     * arguments. age needs at least one entry because the clause is wrapped in parentheses.
     */
    public List<Bundle> searchTraitsByAge(String[] age, String group) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        String language;
        String condition = "";
        String query = "";

        if (context.getResources().getString(R.string.TXT_LANGUAGE).equals("en")) {
            language = "trait_category_en";
        } else {
            language = "trait_category_es";
        }

        String groups = group.equals("") ? "grupo!='0'" : "grupo IN (" + group + ")";

        String[] ageArgs = new String[age.length];

        for (int i = 0; i < age.length; i++) {

            query += "t.age_of_onset LIKE ?";
            ageArgs[i] = "%" + age[i] + "%";

            if (i < age.length - 1) {
                query += " OR ";
            }
        }

        long gender = FileRegistry.getCurrentGender(context);

        if (gender == 0) {
            condition = "AND ((gender = -1) OR (gender = 0))";
        } else if (gender == 1) {
            condition = "AND ((gender = -1) OR (gender = 1))";
        }

        Cursor cursor = database.rawQuery("SELECT trait_name_en, grupo, " + language + ", new_condition, user.conflicts FROM user, trait_name_language AS tnl, trait_category_language AS tcl, trait AS t WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND " + groups + " AND user.trait_name_id=t.trait_name_id AND user.trait_category_id=t.trait_category_id AND (" + query + ") " + condition + " GROUP BY trait_name_en, user.trait_category_id ORDER BY trait_name_en", ageArgs);

        List<Bundle> list = new ArrayList<>();

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                String trait = cursor.getString(0);
                String loadedGroup = cursor.getString(1);
                String loadedName = cursor.getString(2);
                int loadedFlag = cursor.getInt(3);
                int loadedConflicts = cursor.getInt(4);

                // Populate Bundle
                Bundle bundle = new Bundle();
                bundle.putString("name", trait);
                bundle.putString("group", loadedGroup);
                bundle.putString("category", loadedName);
                bundle.putInt("new_condition", loadedFlag);
                bundle.putInt("conflicts", loadedConflicts);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * The trait argument is compared exactly with gene symbols. The result lists the traits the
     * user has through variants in that gene.
     */
    public List<Bundle> searchGenesByTrait(String trait, String group) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        String language;
        String condition = "";

        if (context.getResources().getString(R.string.TXT_LANGUAGE).equals("en")) {
            language = "trait_category_en";
        } else {
            language = "trait_category_es";
        }

        long gender = FileRegistry.getCurrentGender(context);

        if (gender == 0) {
            condition = "AND ((gender = -1) OR (gender = 0))";
        } else if (gender == 1) {
            condition = "AND ((gender = -1) OR (gender = 1))";
        }

        Cursor cursor = database.rawQuery("SELECT trait_name_en, grupo, " + language + ", new_condition, user.conflicts FROM user, trait_name_language AS tnl, trait_category_language AS tcl, genes_info AS gi, rs2gene AS r2g WHERE user.trait_name_id=tnl.trait_name_id AND user.trait_category_id=tcl.trait_category_id AND grupo IN (" + group + ") AND user.rel_rsid=r2g.rs_id AND gi.gene_id=r2g.gene_id AND gi.symbol = ? " + condition + " GROUP BY trait_name_en, user.trait_category_id ORDER BY trait_name_en", new String[]{trait});

        List<Bundle> list = new ArrayList<>();

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                String traitName = cursor.getString(0);
                String loadedGroup = cursor.getString(1);
                String loadedName = cursor.getString(2);
                int loadedFlag = cursor.getInt(3);
                int loadedConflicts = cursor.getInt(4);

                // Populate Bundle
                Bundle bundle = new Bundle();
                bundle.putString("name", traitName);
                bundle.putString("group", loadedGroup);
                bundle.putString("category", loadedName);
                bundle.putInt("new_condition", loadedFlag);
                bundle.putInt("conflicts", loadedConflicts);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * Substring search on gene symbols, limited to genes linked to the user's rsids in the given
     * groups; GROUP BY gives one row per symbol.
     */
    public List<Bundle> searchGenesBySymbol(String symbol, String group) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT gi.gene_id, gi.symbol FROM genes_info AS gi, user AS u, rs2gene AS r2g WHERE u.grupo IN (" + group + ") AND u.rel_rsid=r2g.rs_id AND r2g.gene_id=gi.gene_id AND gi.symbol LIKE ? GROUP BY gi.symbol", new String[]{"%" + symbol + "%"});

        List<Bundle> list = new ArrayList<>();

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                int geneId = cursor.getInt(0);
                String geneName = cursor.getString(1);

                // Populate Bundle
                Bundle bundle = new Bundle();
                bundle.putInt("id", geneId);
                bundle.putString("name", geneName);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * Returns each gene linked to a user rsid in the groups; an empty group string means every
     * non-neutral row.
     */
    public List<Bundle> getGenesForGroups(String group) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        String groups = group.equals("") ? "u.grupo!='0'" : "u.grupo IN (" + group + ")";

        Cursor cursor = database.rawQuery("SELECT gi.gene_id, gi.symbol, gi.chrom, gi.type FROM genes_info AS gi, user AS u, rs2gene AS r2g WHERE " + groups + " AND u.rel_rsid=r2g.rs_id AND r2g.gene_id=gi.gene_id GROUP BY gi.symbol", null);

        List<Bundle> list = new ArrayList<>();

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                String chromosome = cursor.getString(2);
                String type = cursor.getString(3);

                // Populate Bundle
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putString("name", name);
                bundle.putString("chromo", chromosome);
                bundle.putString("type", type);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * Reads the genes_refseq columns by position, taking the first three as gene id, refseq and
     * status.
     */
    public List<Bundle> getGeneRefseqs(int geneId) {

        if (isDatabaseUnavailable()) return new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT gr.* FROM genes_info AS gi, genes_refseq AS gr WHERE gi.gene_id=" + geneId + " AND gi.gene_id=gr.gene_id", null);

        List<Bundle> list = new ArrayList<>();

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                int id = cursor.getInt(0);
                String refseq = cursor.getString(1);
                String status = cursor.getString(2);

                // Populate Bundle
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putString("refseq", refseq);
                bundle.putString("status", status);
                list.add(bundle);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    /**
     * Finds the text_id stored for a trait in a category and maps id n to userTexts entry n - 1.
     * An id of -1, 0 or above the list size returns an empty string. If the trait's rows carry
     * different text ids, GROUP BY returns several and only the first is used.
     */
    public String getUserText(String trait, String category) {

        if (isDatabaseUnavailable()) return "";

        int traitId = getTraitNameId(trait);
        int category_id = getCategoryId(category);

        Cursor cursor = database.rawQuery("SELECT text_id FROM user WHERE trait_category_id=" + category_id + " AND user.trait_name_id=" + traitId + " GROUP BY text_id", null);

        // Find out the text id to refer
        int textId = -1;

        // Check if some result
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            textId = cursor.getInt(0);
        }
        cursor.close();

        String text = "";

        if ((textId > 0) && (textId <= userTexts.size())) {
            text = userTexts.get(textId - 1);
        }

        return text;
    }

    /**
     * Runs any statement the caller passes. SQLite errors are swallowed, so the caller cannot tell
     * whether it ran.
     */
    public void executeRawSql(String sql) {
        try {
            database.execSQL(sql);
        } catch (SQLiteException dbException) {
            // Ignored
        }
    }

    /**
     * Opens lazily: a null handle triggers openIfClosed, which shows the corrupt dialog on
     * failure. A closed but non-null handle is not reopened here.
     */
    private boolean isDatabaseUnavailable() {

        if (database == null) {
            openIfClosed();
        }

        return database == null;
    }

    /**
     * The flag is set only after the begin succeeded, so a failed begin turns the later mark and
     * end calls into no-ops.
     */
    public void beginTransaction() {
        try {
            database.beginTransaction();
            transactionOpen = true;
        } catch (SQLiteException dbException) {
            // Ignored
        }
    }

    public void markTransactionSuccessful() {
        if (transactionOpen) {
            try {
                database.setTransactionSuccessful();
            } catch (SQLiteException dbException) {
                // Ignored
            }
        }
    }

    /**
     * Commits when markTransactionSuccessful ran since the begin and rolls back otherwise. The
     * flag is cleared in every case, even when the end call failed.
     */
    public void endTransaction() {
        if (transactionOpen) {
            try {
                database.endTransaction();
            } catch (SQLiteException dbException) {
                // Ignored
            }
        }
        transactionOpen = false;
    }

    /**
     * The list order is the text id order: entry i holds TXT_USERTEXTS_(i+1). The classifiers
     * store text ids up to 22, the last entry.
     */
    public void loadUserTexts() {

        userTexts = new ArrayList<>();
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_1));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_2));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_3));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_4));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_5));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_6));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_7));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_8));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_9));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_10));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_11));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_12));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_13));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_14));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_15));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_16));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_17));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_18));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_19));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_20));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_21));
        userTexts.add(context.getResources().getString(R.string.TXT_USERTEXTS_22));
    }

    /**
     * Drops user, ignoring errors. Then, unless the stored login mode is 1, sets it to 4 in
     * extended mode and to 2 otherwise.
     */
    private void prepareUpgrade() {

        // Drop user table.
        try {
            dropUserTable();
        }
        catch(Exception e) {
            // Ignored
        }

        if (AppPreferences.getModeLogin(context) != 1) {

            if (AppPreferences.isExtendedMode(context)) {
                AppPreferences.setModeLogin(context, 4);
            } else {
                AppPreferences.setModeLogin(context, 2);
            }
        }
    }

    // Returns true when the database looks damaged
    public boolean checkIntegrity() {

        // Samples one random user row and checks that relationships still links its rsid to a
        // trait with its name id. An empty user table counts as sound. A found link returns false;
        // a missing one returns true directly, without the Crashlytics report. Any exception, or a
        // sampled row without usable values, falls through to the damaged branch, which also
        // records a non-fatal event.
        try {

            FirebaseCrashlytics.getInstance().log("E/DDBB: Checking database integrity");

            Cursor cursor;
            int traitNameId = -1;
            String rsid = "";

            // 1o - Contar las entradas en user. Si es 0, se da por buena la bbdd
            cursor = database.rawQuery("SELECT COUNT(*) FROM user", null);
            int count = -1;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
            cursor.close();
            if (count == 0) {
                return false;
            }

            // 2o - Coger 1 registro al azar
            cursor = database.rawQuery("SELECT trait_name_id, rel_rsid FROM user ORDER BY RANDOM() LIMIT 1", null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                traitNameId = cursor.getInt(0);
                rsid = cursor.getString(1);
            }
            cursor.close();

            if (traitNameId != -1 && !rsid.equals("")) {

                // 3o - Usarlo para comprobar que existe en relationships
                cursor = database.rawQuery(
                        "SELECT r.rel_rs_id" +
                        " FROM relationships AS r, trait AS t" +
                        " WHERE r.rel_trait_id=t.trait_id" +
                        " AND t.trait_name_id=" + traitNameId +
                        " AND r.rel_rs_id=?", new String[]{rsid});

                String rsidFound = "";
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    rsidFound = cursor.getString(0);
                }
                cursor.close();

                // 4o - Devolver false (bbdd correcta) si se ha encontrado en relationships
                return rsidFound.equals("");
            }

        } catch (Exception e) {
            // Handled below as a damaged database
        }

        // 5o - En cualquier otro caso la bbdd se da por dañada
        try {
            FirebaseCrashlytics.getInstance().log("E/DDBB: Database is damaged");
            FirebaseCrashlytics.getInstance().recordException(new Throwable("NON_FATAL ERROR"));
        }
        catch(Exception ignored) {

        }

        return true;
    }

    /**
     * Distinct trait name ids present in user for one category, in ascending order; the classifier
     * loops walk this list.
     */
    private Cursor queryTraitNamesInCategory(int categoryId) {

        return database.rawQuery("SELECT trait_name_id FROM user WHERE trait_category_id=" + categoryId + " GROUP BY trait_name_id ORDER BY trait_name_id", null);
    }

    /**
     * Seven columns in the order cursorToBundles reads by index: name id, genotype, risk allele,
     * significance, trust, conflicts, rsid.
     */
    private Cursor queryUserRows(int traitNameId, int categoryId) {

        return database.rawQuery("SELECT trait_name_id, user_genotipe, rel_riskallele, rel_significance, trust, conflicts, rel_rsid FROM user WHERE trait_name_id=" + traitNameId + " AND trait_category_id=" + categoryId, null);
    }

    /**
     * Adds the English name and moi as columns 7 and 8, which cursorToBundles copies when present.
     * A user row appears once for each trait record with its name id.
     */
    private Cursor queryUserRowsWithTraits(int traitNameId, int categoryId) {

        return database.rawQuery("SELECT u.trait_name_id, u.user_genotipe, u.rel_riskallele, u.rel_significance, u.trust, u.conflicts, u.rel_rsid, tnl.trait_name_en, t.moi FROM user AS u, trait_name_language AS tnl, trait AS t WHERE u.trait_name_id=" + traitNameId + " AND tnl.trait_name_id=" + traitNameId + " AND u.trait_category_id=" + categoryId + " AND tnl.trait_name_id=t.trait_name_id", null);
    }

    /**
     * Turns each row into a Bundle keyed the way summarizeSnps and summarizeGenotypes read it. The
     * cursor is closed after its rows are read.
     */
    private List<Bundle> cursorToBundles(Cursor cursor) {

        List<Bundle> list = new ArrayList<>();

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            do {
                int nameId = cursor.getInt(0);
                String genotype = cursor.getString(1);
                String risk = cursor.getString(2);
                int significance = cursor.getInt(3);
                int trust = cursor.getInt(4);
                int conflicts = cursor.getInt(5);
                String rs = cursor.getString(6);

                Bundle bundle = new Bundle();
                bundle.putInt("name_id", nameId);
                bundle.putString("genotype", genotype);
                bundle.putString("risk", risk);
                bundle.putInt("significance", significance);
                bundle.putString("rs", rs);

                // Nine-column cursors from queryUserRowsWithTraits pass this test and supply name
                // and moi; the seven-column ones from queryUserRows skip it.
                if (cursor.getColumnCount() >= 8) {
                    String name = cursor.getString(7);
                    String moi = cursor.getString(8);
                    bundle.putString("name", name);
                    bundle.putString("moi", moi);
                }

                bundle.putInt("trust", trust);
                bundle.putInt("conflicts", conflicts);

                list.add(bundle);
            }
            while (cursor.moveToNext());

            cursor.close();
        }

        return list;
    }

    // Significance ids: 5 pathogenic, 36 pathogenic/likely pathogenic, 4 likely pathogenic, 37 risk factor,
    // 3 likely benign, 32 benign/likely benign, 2 benign, 20 protective, 39 conflict
    public Bundle summarizeSnps(List<Bundle> list) {

        // Buckets each row by significance id and by how many alleles match the first character of
        // the risk allele. Rows of other ids, or rows in the graded classes with no risk allele,
        // fall in no bucket. ref_alleles counts rows with no risk allele whatever their
        // significance, and nameId comes from the last row.
        int nameId = -1;
        long total = list.size();

        int pathog_2_alleles = 0;
        int pathog_1_allele = 0;
        int pathog_likely_pathog_2_alleles = 0;
        int pathog_likely_pathog_1_allele = 0;
        int likely_pathog_2_alleles = 0;
        int likely_pathog_1_allele = 0;
        int risk_factor_2_alleles = 0;
        int risk_factor_1_allele = 0;
        int likely_benign_1_allele = 0;
        int likely_benign_2_alleles = 0;
        int benign_likely_benign_1_allele = 0;
        int benign_likely_benign_2_alleles = 0;
        int benign_1_allele = 0;
        int benign_2_alleles = 0;
        int protective = 0;
        int conflicts = 0;
        int ref_alleles = 0;

        //loop through list
        for (int i = 0; i < list.size(); i++) {

            //Retrieve Bundle
            Bundle bundle = list.get(i);
            nameId = bundle.getInt("name_id");
            String genotype = bundle.getString("genotype");
            String risk = bundle.getString("risk");
            int significance = bundle.getInt("significance");

            // Count the risk alleles in the genotype
            long countRisk;

            if (risk.charAt(0) == genotype.charAt(0)) {
                countRisk = 1;
            } else {
                countRisk = 0;
            }

            if (risk.charAt(0) == genotype.charAt(1)) {
                countRisk++;
            }

            // Example: significance 37 with genotype AG and risk G has countRisk 1 and raises
            // risk_factor_1_allele. Ids 20 and 39 need only one risk allele, and two count the
            // same.
            if ((significance == 5) && countRisk == 2) {
                pathog_2_alleles++;
            } else if ((significance == 5) && countRisk == 1) {
                pathog_1_allele++;
            } else if ((significance == 36) && countRisk == 2) {
                pathog_likely_pathog_2_alleles++;
            } else if ((significance == 36) && countRisk == 1) {
                pathog_likely_pathog_1_allele++;
            } else if ((significance == 4) && countRisk == 2) {
                likely_pathog_2_alleles++;
            } else if ((significance == 4) && countRisk == 1) {
                likely_pathog_1_allele++;
            } else if ((significance == 37) && countRisk == 2) {
                risk_factor_2_alleles++;
            } else if ((significance == 37) && countRisk == 1) {
                risk_factor_1_allele++;
            } else if ((significance == 3) && countRisk == 2) {
                likely_benign_2_alleles++;
            } else if ((significance == 3) && countRisk == 1) {
                likely_benign_1_allele++;
            } else if ((significance == 32) && countRisk == 2) {
                benign_likely_benign_2_alleles++;
            } else if ((significance == 32) && countRisk == 1) {
                benign_likely_benign_1_allele++;
            } else if ((significance == 2) && countRisk == 2) {
                benign_2_alleles++;
            } else if ((significance == 2) && countRisk == 1) {
                benign_1_allele++;
            } else if ((significance == 20) && countRisk > 0) {
                protective++;
            } else if ((significance == 39) && countRisk > 0) {
                conflicts++;
            }

            // Independent of the chain above, so a benign row without the risk allele adds only
            // here.
            if (countRisk == 0) ref_alleles++;
        }

        // populate values data bundle
        Bundle valuesBundle = new Bundle();

        valuesBundle.putInt("nameId", nameId);
        valuesBundle.putLong("total", total);
        valuesBundle.putInt("pathog_2_alleles", pathog_2_alleles);
        valuesBundle.putInt("pathog_1_allele", pathog_1_allele);
        valuesBundle.putInt("pathog_likely_pathog_2_alleles", pathog_likely_pathog_2_alleles);
        valuesBundle.putInt("pathog_likely_pathog_1_allele", pathog_likely_pathog_1_allele);
        valuesBundle.putInt("likely_pathog_2_alleles", likely_pathog_2_alleles);
        valuesBundle.putInt("likely_pathog_1_allele", likely_pathog_1_allele);
        valuesBundle.putInt("risk_factor_2_alleles", risk_factor_2_alleles);
        valuesBundle.putInt("risk_factor_1_allele", risk_factor_1_allele);
        valuesBundle.putInt("benign_2_alleles", benign_2_alleles);
        valuesBundle.putInt("benign_1_allele", benign_1_allele);
        valuesBundle.putInt("benign_likely_benign_2_alleles", benign_likely_benign_2_alleles);
        valuesBundle.putInt("benign_likely_benign_1_allele", benign_likely_benign_1_allele);
        valuesBundle.putInt("likely_benign_2_alleles", likely_benign_2_alleles);
        valuesBundle.putInt("likely_benign_1_allele", likely_benign_1_allele);
        valuesBundle.putInt("protective", protective);
        valuesBundle.putInt("conflicts", conflicts);
        valuesBundle.putInt("ref_alleles", ref_alleles);

        return valuesBundle;
    }

    /**
     * Accepts the English or the Spanish category label. It returns -1 when none matches or the
     * database is unavailable, and that -1 then reaches the queries as trait_category_id=-1.
     */
    private int getCategoryId(String category) {

        if (isDatabaseUnavailable()) return -1;

        int categoryId = -1;

        // Query the database to get the categoryId
        Cursor cursor = database.rawQuery("SELECT trait_category_id FROM trait_category_language WHERE trait_category_en=? OR trait_category_es=?", new String[]{category, category});

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            categoryId = cursor.getInt(0);
        }

        cursor.close();

        return categoryId;
    }

    /**
     * Looks up the exact English name only and returns -1 when it is not found.
     */
    private int getTraitNameId(String name) {

        if (isDatabaseUnavailable()) return -1;

        int nameId = -1;

        // Query the database to get the traitId
        Cursor cursor = database.rawQuery("SELECT trait_name_id FROM trait_name_language WHERE trait_name_en=?", new String[]{name});

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            nameId = cursor.getInt(0);
        }

        cursor.close();

        return nameId;
    }

    /**
     * Number of distinct rsids the user has for the trait in one group, taken from the cursor's
     * row count.
     */
    public long countUserRsids(String traitName, String group) {

        if (isDatabaseUnavailable()) return 0;

        int traitId = getTraitNameId(traitName);
        long length;

        Cursor cursor = database.rawQuery("SELECT rel_rsid FROM user WHERE trait_name_id=" + traitId + " AND grupo=? GROUP BY rel_rsid", new String[]{group});

        length = cursor.getCount();
        cursor.close();

        return length;
    }

    /**
     * Number of distinct rsids linked to the trait in the reference relationships, independent of
     * the loaded genome.
     */
    public long countRelationshipRsids(String trait) {

        if (isDatabaseUnavailable()) return 0;

        int traitId = getTraitNameId(trait);
        long length;

        Cursor cursor = database.rawQuery("SELECT r.rel_rs_id FROM relationships AS r, trait AS t WHERE r.rel_trait_id=t.trait_id AND t.trait_name_id='" + traitId + "' GROUP BY r.rel_rs_id", null);

        length = cursor.getCount();
        cursor.close();

        return length;
    }

    /**
     * Builds text only when user has no row outside group 0; otherwise it returns an empty string.
     * The report lists every table with its row count, the snps column names, one masked snps row
     * and the three stored logs.
     */
    public String buildDiagnosticReport() {

        StringBuilder text = new StringBuilder();

        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM user WHERE grupo!=0", null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            if (cursor.getInt(0) == 0) {

                text = new StringBuilder(context.getResources().getString(R.string.TXT_WELCOME_ERROR_EMPTY));
                text.append(context.getResources().getString(R.string.TXT_WELCOME_ERROR_EMPTY_1));

                Cursor tables = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

                if (tables.getCount() > 0) {
                    tables.moveToFirst();

                    do {
                        String table = tables.getString(0);
                        Cursor rows = database.rawQuery("SELECT COUNT(*) FROM " + table, null);
                        if (rows.getCount() > 0) {
                            rows.moveToFirst();
                            int count = rows.getInt(0);
                            text.append(table).append(" ").append(count).append("\n");
                        }
                        rows.close();
                    }
                    while (tables.moveToNext());
                }
                tables.close();

                text.append(context.getResources().getString(R.string.TXT_WELCOME_ERROR_EMPTY_2));

                Cursor cursor1 = database.rawQuery("PRAGMA table_info(snps)", null);

                if (cursor1.getCount() > 0) {
                    cursor1.moveToFirst();

                    do {
                        text.append(cursor1.getString(1)).append("_");
                    }
                    while (cursor1.moveToNext());
                    text.append("\n");
                }
                cursor1.close();

                StringBuilder snp = new StringBuilder();

                Cursor infoCursor = database.rawQuery("SELECT * FROM snps LIMIT 1", null);

                if (infoCursor.getCount() > 0) {

                    infoCursor.moveToFirst();

                    for (int i1 = 0; i1 < infoCursor.getColumnCount(); i1++) {
                        snp.append(infoCursor.getString(i1)).append("_");
                    }
                    snp.append("\n");
                }
                infoCursor.close();

                // Mask the alleles of the sample row
                snp = new StringBuilder(snp.toString().replace("A", "*"));
                snp = new StringBuilder(snp.toString().replace("C", "*"));
                snp = new StringBuilder(snp.toString().replace("G", "*"));
                snp = new StringBuilder(snp.toString().replace("T", "*"));
                snp = new StringBuilder(snp.toString().replace("a", "*"));
                snp = new StringBuilder(snp.toString().replace("c", "*"));
                snp = new StringBuilder(snp.toString().replace("g", "*"));
                snp = new StringBuilder(snp.toString().replace("t", "*"));
                snp = new StringBuilder(snp.toString().replace("-", "?"));
                snp = new StringBuilder(snp.toString().replace("D", "?"));
                snp = new StringBuilder(snp.toString().replace("I", "?"));
                snp = new StringBuilder(snp.toString().replace("d", "?")); // Minusculas
                snp = new StringBuilder(snp.toString().replace("i", "?"));
                // Digits 0 to 5 become a middle dot while 6 to 9 stay. Example: 'rs17_3_56_AG_'
                // becomes 'rs·7_·_·6_**_'.
                snp = new StringBuilder(snp.toString().replaceAll("[0-5]", "\u00B7"));

                text.append("[").append(snp).append("]\n");

                String log = AppPreferences.getDatabaseLogs(context);
                text.append("\n--- DATABASE LOGS ---\n");
                text.append(log).append("\n");

                String log2 = AppPreferences.getOpenDatabaseLog(context);
                text.append(log2).append("\n");

                String log3 = AppPreferences.getProcessLogs(context);
                text.append(log3);
            }
        }
        cursor.close();

        return text.toString();
    }

    /**
     * Reference allele text for one rsid, or an empty string when the rsid is not in rs.
     */
    public String getRsRef(String rs) {

        if (isDatabaseUnavailable()) return "";

        String ref = "";

        Cursor cursor = database.rawQuery("SELECT ref FROM rs WHERE rs_id=?", new String[]{rs});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            ref = cursor.getString(0);
        }

        cursor.close();

        return ref;
    }

    /**
     * Looks the name up in sqlite_master. Errors such as a closed database reach the caller:
     * describeTable turns them into its fixed message, and backupUserTable and resetNewCondition
     * swallow them.
     */
    private boolean tableExists(String tableName) {
        try {
            Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
            boolean exists = cursor.getCount() > 0;
            cursor.close();
            return exists;
        } catch(Exception e) {
            throw e;
        }
    }

    public int countGenFiles() {

        int fileCount = 0;

        File folder = new File(context.getFilesDir(), ".");
        for (File file : folder.listFiles()) {
            if (file.getName().toLowerCase().endsWith(".gen") && !file.getName().toLowerCase().startsWith("merged")) {
                fileCount++;
            }
        }

        return fileCount;
    }

    /**
     * Counts distinct traits in one group under the same gender rule as getTraitSummaries and
     * returns the number as a string; it returns '0' when the database is unavailable.
     */
    public String countUserConditions(String group) {

        if (isDatabaseUnavailable()) return "0";

        Cursor cursor;
        int disconditionCount = 0;

        long gender = FileRegistry.getCurrentGender(context);

        if (gender == -1) {
            cursor = database.rawQuery("SELECT COUNT(*) FROM (SELECT * FROM user WHERE grupo=? GROUP BY trait_name_id)", new String[]{group});
        }
        else if (gender == 0) {
            cursor = database.rawQuery("SELECT COUNT(*) FROM (SELECT * FROM user WHERE grupo=?  AND ((gender = -1) OR (gender = 0)) GROUP BY trait_name_id)", new String[]{group});
        }
        else {
            cursor = database.rawQuery("SELECT COUNT(*) FROM (SELECT * FROM user WHERE grupo=?  AND ((gender = -1) OR (gender = 1)) GROUP BY trait_name_id)", new String[]{group});
        }

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            disconditionCount = cursor.getInt(0);
        }
        cursor.close();

        return "" + disconditionCount;
    }

    /**
     * Same count limited to rows whose new_condition is '1'; resetNewCondition leaves that value
     * only on classifications absent from the previous user table.
     */
    public String countNewConditions(String group) {

        if (isDatabaseUnavailable()) return "0";

        Cursor cursor;
        int disconditionCount = 0;

        long gender = FileRegistry.getCurrentGender(context);

        if (gender == -1) {
            cursor = database.rawQuery("SELECT COUNT(*) FROM (SELECT * FROM user WHERE grupo=? AND new_condition='1' GROUP BY trait_name_id)", new String[]{group});
        }
        else if (gender == 0) {
            cursor = database.rawQuery("SELECT COUNT(*) FROM (SELECT * FROM user WHERE grupo=? AND new_condition='1' AND ((gender = -1) OR (gender = 0)) GROUP BY trait_name_id)", new String[]{group});
        }
        else {
            cursor = database.rawQuery("SELECT COUNT(*) FROM (SELECT * FROM user WHERE grupo=? AND new_condition='1' AND ((gender = -1) OR (gender = 1)) GROUP BY trait_name_id)", new String[]{group});
        }

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            disconditionCount = cursor.getInt(0);
        }
        cursor.close();

        return "" + disconditionCount;
    }

    /**
     * Exact, case-sensitive match against a fixed list of provider names; restoreSnpsTable parses
     * rows only for these. The result is a boxed Boolean that callers unbox.
     */
    private static Boolean isSupportedProvider(String provider) {

        return provider.equals("23andme") ||
                provider.equals("Ancestry") ||
                provider.equals("Family Tree DNA") ||
                provider.equals("Genes for Good") ||
                provider.equals("My Heritage") ||
                provider.equals("VCF") ||
                provider.equals("Living DNA") ||
                provider.equals("TellmeGen") ||
                provider.equals("Geno 2.0") ||
                provider.equals("Vitagene") ||
                provider.equals("Demo");

    }

    /**
     * Called for log lines only. It reports that the table is absent, or its row count, or a fixed
     * closed-or-corrupt message when any query throws.
     */
    private String describeTable(String tableName) {
        try {
            String message = "";

            if (!tableExists(tableName)) {
                message = "\u00B7 At this moment table " + tableName + " doesn't exist";
            } else {
                message = "\u00B7 At this moment table " + tableName + " exists and it has " + countRows(tableName) + " rows";
            }

            return message;
        } catch(Exception e) {
            return ". At this moment database is closed or corrupt";
        }
    }

    /**
     * Errors are swallowed, and with IF EXISTS a missing table is no error either, so callers may
     * run it whether or not snps exists.
     */
    public void dropSnpsTable() {

        try {
            database.execSQL("DROP TABLE IF EXISTS snps");
        }
        catch(Exception e) {
            // Ignored
        }
    }

    /**
     * The table name is spliced into the SQL; the callers here pass names already confirmed by
     * tableExists.
     */
    private int countRows(String table) {

        if (isDatabaseUnavailable()) return 0;

        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM "+table, null);

        int count = 0;

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    /**
     * Shows a one-button dialog whose button callback does nothing; cancelling it finishes the
     * activity. context must be an AppCompatActivity. The IllegalStateException that
     * FragmentManager throws after the activity has saved its state is ignored, so the dialog then
     * does not appear.
     */
    public void showCorruptDatabase(final Context context) {

        ButtonPopupDialog buttonPopupDialog = new ButtonPopupDialog();

        buttonPopupDialog.setContent(
                context.getResources().getString(R.string.TXT_CORRUPT_DATABASE_TITLE),
                context.getResources().getString(R.string.TXT_CORRUPT_DATABASE),
                new ArrayList<>(),
                context.getResources().getString(R.string.TXT_OK_BT),
                false,
                new ButtonPopupDialog.DialogListener() {
                    @Override
                    public void onButtonSelected(int button) {

                    }

                    @Override
                    public void onCancel() {
                        ((AppCompatActivity) context).finish();
                    }
                });

        try {
            buttonPopupDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
        } catch(IllegalStateException ignored) {

        }
    }

    /**
     * Informational dialog with no listener, with the same activity requirement and the same
     * handling of IllegalStateException as showCorruptDatabase.
     */
    public void showBackupNotFound(final Context context) {

        ButtonPopupDialog buttonPopupDialog = new ButtonPopupDialog();

        buttonPopupDialog.setContent(
                context.getResources().getString(R.string.app_name),
                context.getResources().getString(R.string.TXT_BACKUP_NOTFOUND),
                new ArrayList<>(),
                context.getResources().getString(R.string.TXT_OK_BT),
                false,
                null);

        try {
            buttonPopupDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
        } catch(IllegalStateException ignored) {

        }
    }
}
