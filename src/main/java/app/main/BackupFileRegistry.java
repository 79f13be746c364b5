/*
 * Keeps per-file metadata (display alias, owner profile, gender and an updated flag) in one JSON
 * object, together with three running counters and the current file name. The object is cached in
 * a static field and persisted as a string under the "backup_files_data" key in the default
 * preferences. Every accessor loads it lazily on first use, and every mutator writes the whole
 * object back with a synchronous commit. registerFile builds an alias from a localized label and
 * the matching counter, then advances that counter. resetAll sets the counters back to 1, clears
 * the current file and starts a background task that deletes each database-listed file from disk
 * and removes its entry.
 */
package app.main;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FileUtils;

import app.analytics.CrashLogger;
import app.analytics.GenomappDatabase;
import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BackupFileRegistry {
  /**
   * Top-level keys are file names mapped to entry objects, plus four reserved keys:
   * "current_file", "current_index", "current_index_for_merge" and "current_index_for_comparison".
   * It stays null until loadData first runs.
   */
  private static JSONObject backupData;

  public static synchronized void registerFile(Context context, String fileName, String owner, 
      boolean forMerge, String alias) {
    // The same lazy-load guard is repeated in each method, so any of them can be the first call.
    if (backupData == null)
      loadData(context);
    try {
      String registeredAlias = "";
      long currentIndex;
      if (forMerge) { // if we're dealing with merged file - mark it as such
        // forMerge is checked before the name prefix, so a merged file whose name starts with
        // "comparison" still uses the merge label and counter; the caller's alias is discarded.
        alias = context.getResources().getString(R.string.TXT_MULTIFILE_MERGE);
        currentIndex = getCurrentMergeIndex(context);
      }
      else if (fileName.startsWith("comparison")) {
        alias = context.getResources().getString(R.string.TXT_MULTIFILE_COMPARISON);
        currentIndex = getCurrentComparisonIndex(context);
      }
      else {
        // Only plain files keep the caller's alias, wrapped in parentheses after the counter.
        registeredAlias = " (" + alias + ")";
        alias = context.getResources().getString(R.string.TXT_MULTIFILE_FILE);
        currentIndex = getCurrentIndex(context);
      }
      // For a plain file with alias "Mine" and current_index 3, this gives the file label + " #3
      // (Mine)"; for merges and comparisons the suffix is empty, giving e.g. the merge label + "
      // #2".
      registeredAlias = alias + " #" + currentIndex + registeredAlias;
      JSONObject entry = new JSONObject();
      entry.put("alias", registeredAlias);
      entry.put("owner", owner);
      // Re-registering an existing name replaces its whole entry, so any stored gender is dropped
      // and updated is set back to true.
      entry.put("updated", true);
      backupData.put(fileName, entry);
      // increase index for newly added file, unless it's the processed list or a demo genome
      if (!fileName.equals("last_proccessed.lst") && 
          !fileName.equals("demo_genome_1.gen") && 
          !fileName.equals("demo_genome_2.gen")) {
        // The three excluded names still get an entry numbered with the current counter, but the
        // counter is not advanced, so the next file reuses that number.
        if (forMerge)
          setCurrentMergeIndex(context, currentIndex + 1);
        else if (fileName.startsWith("comparison"))
          setCurrentComparisonIndex(context, currentIndex + 1);
        else
          setCurrentIndex(context, currentIndex + 1);
      }
      saveData(context);
    } catch (JSONException e) { }
  }
  
  /**
   * Files without an entry have owner "", so they match only an empty owner. Names starting with
   * "merged" are kept only if flagged updated and the database still has a feature file for them.
   */
  public static List<Bundle> filterFilesByOwner(Context context, List<Bundle> filesList, String owner) {
    List<Bundle> filteredList = new ArrayList<Bundle>();
    for (int i=0; i<filesList.size(); i++) {
      Bundle bundle = filesList.get(i);
      String fileName = bundle.getString("file_name");
      if (getOwner(context, fileName).equals(owner) &&
          !fileName.startsWith("comparison") && 
          (!fileName.startsWith("merged") ||
           (isUpdated(context, fileName) && 
            GenomappDatabase.getInstance(context).featureFileExists(fileName)))) 
        filteredList.add(bundle);
    }
    return filteredList;
  }
  
  public static synchronized String getAlias(Context context, String fileName) {
    if (backupData == null)
      loadData(context);
    try {
      String alias = backupData.getJSONObject(fileName).getString("alias");
      // An empty stored alias, or a missing entry, falls back to the name without its last
      // extension: "genome.v2.txt" gives "genome.v2". A name with no dot makes lastIndexOf return
      // -1, and substring then throws StringIndexOutOfBoundsException.
      if (alias.equals(""))
        alias = fileName.substring(0, fileName.lastIndexOf("."));
      return alias;
    } catch (JSONException e) {
      return fileName.substring(0, fileName.lastIndexOf("."));
    }
  }
  
  public static String getCurrentFile(Context context) {
    if (backupData == null)
      loadData(context);
    try {
      return backupData.getString("current_file");
    } catch (JSONException e) {
      return "";
    }
  }
  
  public static int getCurrentGender(Context context) {
    // When no current file is set, the name is "", which has no entry, so the app-wide gender
    // preference is returned.
    return getGender(context, getCurrentFile(context));
  }

  private static long getCurrentIndex(Context context) {
    if (backupData == null)
      loadData(context);
    try {
      // A missing counter reads as 1, matching the initial value loadData seeds.
      return backupData.getLong("current_index");
    } catch (JSONException e) {
      return 1;
    }
  }
  
  private static long getCurrentComparisonIndex(Context context) {
    if (backupData == null)
      loadData(context);
    try {
      return backupData.getLong("current_index_for_comparison");
    } catch (JSONException e) {
      return 1;
    }
  }

  private static long getCurrentMergeIndex(Context context) {
    if (backupData == null)
      loadData(context);
    try {
      return backupData.getLong("current_index_for_merge");
    } catch (JSONException e) {
      return 1;
    }
  }
  
  public static int getGender(Context context, String fileName) {
    if (backupData == null)
      loadData(context);
    try {
      return backupData.getJSONObject(fileName).getInt("gender");
    } catch (JSONException e) {
      // Files whose gender was never set fall back to the gender from AppPreferences, cast to int.
      return (int) AppPreferences.getGender(context);
    }
  }
  
  public static synchronized String getOwner(Context context, String fileName) {
    if (backupData == null)
      loadData(context);
    try {
      return backupData.getJSONObject(fileName).getString("owner");
    } catch (JSONException e) {
      return "";
    }
  }

  public static boolean isUpdated(Context context, String fileName) {
    if (backupData == null)
      loadData(context);
    try {
      return backupData.getJSONObject(fileName).getBoolean("updated");
    } catch (JSONException e) {
      // A missing entry or flag reads as not updated; filterFilesByOwner uses this to hide merged
      // files.
      return false;
    }
  }
  
  private static synchronized void loadData(Context context) {
    String data = PreferenceManager.getDefaultSharedPreferences(context).
        getString("backup_files_data", "");
    // An absent preference means first run: the counters are seeded at 1, the current file is set
    // to empty, and the result is persisted at once. If a stored string fails to parse, the
    // exception is ignored and backupData keeps its previous value.
    boolean noData = data.equals("");
    try {
      if (noData) {
        backupData = new JSONObject();
        backupData.put("current_index", 1);
        backupData.put("current_index_for_merge", 1);
        backupData.put("current_index_for_comparison", 1);
        backupData.put("current_file", "");
        // backupData is already non-null here, so saveData's own lazy-load guard does not call
        // back into loadData.
        saveData(context);
      } else {
        backupData = new JSONObject(data);
      }
    } catch (JSONException e) { }
  }

  public static synchronized void resetAll(Context context) {
    // set index back to 1
    setCurrentMergeIndex(context, 1);
    setCurrentComparisonIndex(context, 1);
    setCurrentIndex(context, 1);
    // Only the current file's entry is removed here; the background task removes the entry of each
    // database-listed file.
    try {
      String currentFileName = backupData.getString("current_file");
      if (!currentFileName.equals("")) {
        backupData.put("current_file", "");
        backupData.remove(currentFileName);
        saveData(context);
      }
    } catch (JSONException e) { }
    // Deletion runs on the thread pool once the resets above are saved. It calls removeFile
    // for each file the database lists.
    new DeleteBackupFilesTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  public static synchronized void removeFile(Context context, String fileName) {
    if (backupData == null)
      loadData(context);
    // Removing a name that is not present changes nothing, but the object is still written back.
    backupData.remove(fileName);
    saveData(context);
  }

  public static synchronized void markAllNotUpdated(Context context) {
    if (backupData == null)
      loadData(context);
    Iterator<String> keysIt = backupData.keys();
    while (keysIt.hasNext()) {
      String key = keysIt.next();
      // Only non-reserved keys are treated as file entries. A value that is not an object throws
      // and is skipped. The entry is changed in place, so putting it back stores the same object.
      if (!key.equals("current_file") && 
          !key.equals("current_index") && 
          !key.equals("current_index_for_merge") && 
          !key.equals("current_index_for_comparison")) {
        try {
          JSONObject entry = backupData.getJSONObject(key);
          entry.put("updated", false);
          backupData.put(key, entry);
        } catch (JSONException e) { }
      }
    }
    saveData(context);
  }

  public static synchronized void setAlias(Context context, String alias, String fileName) {
    if (backupData == null)
      loadData(context);
    try {
      // Only registered files can be changed. For an unknown name, getJSONObject throws and
      // nothing is saved. setGender, setOwner and setUpdated behave the same way.
      backupData.getJSONObject(fileName).put("alias", alias);
      saveData(context);
    } catch (JSONException e) { }
  }
  
  public static synchronized void setCurrentFile(Context context, String fileName) {
    if (backupData == null)
      loadData(context);
    try {
      // Any string is accepted; nothing checks that an entry exists for it.
      backupData.put("current_file", fileName);
      saveData(context);
    } catch (JSONException e) { }
  }

  /**
   * The private counter setters are not synchronized themselves; here they are called from the
   * synchronized registerFile and resetAll.
   */
  private static void setCurrentIndex(Context context, long currentIndex) {
    if (backupData == null)
      loadData(context);
    try {
      backupData.put("current_index", currentIndex);
      saveData(context);
    } catch (JSONException e) { }
  }
  
  private static void setCurrentComparisonIndex(Context context, long currentIndex) {
    if (backupData == null)
      loadData(context);
    try {
      backupData.put("current_index_for_comparison", currentIndex);
      saveData(context);
    } catch (JSONException e) { }
  }

  private static void setCurrentMergeIndex(Context context, long currentIndex) {
    if (backupData == null)
      loadData(context);
    try {
      backupData.put("current_index_for_merge", currentIndex);
      saveData(context);
    } catch (JSONException e) { }
  }
  
  public static synchronized void setGender(Context context, int gender, String fileName) {
    if (backupData == null)
      loadData(context);
    try {
      backupData.getJSONObject(fileName).put("gender", gender);
      saveData(context);
    } catch (JSONException e) { }
  }
  
  public static synchronized void setOwner(Context context, String owner, String fileName) {
    if (backupData == null)
      loadData(context);
    try {
      backupData.getJSONObject(fileName).put("owner", owner);
      saveData(context);
    } catch (JSONException e) { }
  }
  
  private static void saveData(Context context) {
    if (backupData == null)
      loadData(context);
    // commit blocks the calling thread until the write finishes, and each mutation rewrites the
    // entire JSON string.
    PreferenceManager.getDefaultSharedPreferences(context).edit().
        putString("backup_files_data", backupData.toString()).commit();
  }

  public static synchronized void setUpdated(Context context, boolean updated, String fileName) {
    if (backupData == null)
      loadData(context);
    try {
      backupData.getJSONObject(fileName).put("updated", updated);
      saveData(context);
    } catch (JSONException e) { }
  }
  
  public static synchronized boolean hasOwner(Context context, String profileId) {
    if (backupData == null)
      loadData(context);
    Iterator<String> keysIt = backupData.keys();
    while (keysIt.hasNext()) {
      String key = keysIt.next();
      if (!key.equals("current_file") && 
          !key.equals("current_index") && 
          !key.equals("current_index_for_merge") && 
          !key.equals("current_index_for_comparison")) {
        try {
          JSONObject entry = backupData.getJSONObject(key);
          // Entries without an "owner" throw and are skipped, so only explicit matches return
          // true.
          if (entry.getString("owner").equals(profileId))
            return true;
        } catch (JSONException e) { }
      }
    }
    return false;
  }
  
  private static class DeleteBackupFilesTask extends AsyncTask<Void, Float, Boolean> {
    /**
     * The constructor sets this static field, and doInBackground reads it.
     */
    private static Context context;

    private DeleteBackupFilesTask(Context context) {
      DeleteBackupFilesTask.context = context;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {
      // For each listed file, e.g. "abc.gen", it deletes files/.abc.gen, files/.abc.snps and
      // files/.abc.snps.gz, then removes the registry entry.
      List<Bundle> filesList = GenomappDatabase.getInstance(context).listFeatureFiles();
      for (int i=0; i<filesList.size(); i++){
        Bundle bundle = filesList.get(i);
        CrashLogger.logGenome("File selected " + bundle.getString("file_name"));
        String feaureFile = context.getFilesDir() + "/." + bundle.getString("file_name");
        FileUtils.deleteRecursively(new File(feaureFile));
        String snpsFile = FilenameUtils.removeExtension(feaureFile) + ".snps";
        FileUtils.deleteRecursively(new File(snpsFile));
        String snpsGZFile = snpsFile + ".gz";
        FileUtils.deleteRecursively(new File(snpsGZFile));
        // removeFile is synchronized on the class, so each removal waits for any registry call in
        // progress on another thread.
        BackupFileRegistry.removeFile(context, bundle.getString("file_name"));
      }
      // The result is not used; onPostExecute is empty.
      return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
    }

    @Override
    protected void onProgressUpdate(Float... values) {
    }

    @Override
    protected void onCancelled() {
    }
  }
}
