/*
 * Keeps a registry of per-file display aliases, owners, gender values and update flags, plus three
 * running counters and the current file name, in one JSON object. That object is cached in a
 * static field and stored as a string under the default shared preferences key backup_files_data.
 * Each accessor loads it lazily on first use, and each mutator writes the whole object back
 * synchronously. registerFile creates an entry and advances the counter that numbered it, while
 * filterFilesByOwner and hasOwner read owners back. deleteAllFiles starts a background task that
 * deletes the files listed by GenomeDatabase and removes their entries one by one through
 * removeFile.
 */
package com.garlelia.genomapp.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FileUtils;
import com.garlelia.genomapp.backend.GenomeDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FileRegistry {
    /**
     * Cached registry with top-level keys current_file, current_index, current_index_for_merge and
     * current_index_for_comparison, plus one object per file name holding alias, owner, updated
     * and, once setGender runs, gender. It stays null until the first loadFilesData call.
     */
    private static JSONObject filesJson = null;

    /**
     * Picks one of three counters by kind, checking isMerge before the name, so a merge whose name
     * starts with comparison still uses the merge counter. Names starting with comparison use the
     * comparison counter, and all others use the general counter and get fam appended in
     * parentheses. Example: with current_index at 3 and fam X, a regular file gets the alias text
     * followed by ' #3 (X)', and the counter becomes 4. The new object replaces any existing entry
     * for that name, so a stored gender is dropped and updated becomes true.
     */
    public static void registerFile(Context context, String fileName, String owner, boolean isMerge, String fam) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        try {
            long idx;
            String alias;
            String aux = "";
            if (isMerge) {
                alias = context.getResources().getString(R.string.TXT_MULTIFILE_MERGE);
                idx = getMergeIndex(context);
            } else if (fileName.startsWith("comparison")) {
                alias = context.getResources().getString(R.string.TXT_MULTIFILE_COMPARISON);
                idx = getComparisonIndex(context);
            } else {
                alias = context.getResources().getString(R.string.TXT_MULTIFILE_FILE);
                aux = " (" + fam + ")";
                idx = getCurrentIndex(context);
            }
            alias = alias + " #" + idx + aux;

            JSONObject reg = new JSONObject();
            reg.put("alias", alias);
            reg.put("owner", owner);
            reg.put("updated", true);

            filesJson.put(fileName, reg);
            // The last-processed list and the two demo genomes still get an alias and entry, but
            // they do not advance any counter, so they don't use up a number in the sequence.
            if (!fileName.equals("last_proccessed.lst")
                    && !fileName.equals("demo_genome_1.gen") && !fileName.equals("demo_genome_2.gen")) {
                if (isMerge) {
                    setMergeIndex(context, ++idx);
                } else if (fileName.startsWith("comparison")) {
                    setComparisonIndex(context, ++idx);
                } else {
                    setCurrentIndex(context, ++idx);
                }
            }
            saveFilesData(context);

        } catch(JSONException ignored) {}
    }

    /**
     * Keeps bundles whose registry owner equals owner and drops every comparison file. A merged
     * file is kept only when its entry is flagged updated and GenomeDatabase still reports a
     * backup for it. A file with no entry gets owner '' and so passes only when owner is ''. Input
     * order is kept and the input list is left unchanged.
     */
    public static List<Bundle> filterFilesByOwner(Context context, List<Bundle> files, String owner) {
        List<Bundle> filesByOwner = new ArrayList<>();

        Bundle fileData;
        String filename, currentOwner;
        for (int i = 0; i < files.size(); i++) {
            fileData = files.get(i);
            filename = fileData.getString("file_name");

            currentOwner = getOwner(context, filename);
            if (
                currentOwner.equals(owner) && !filename.startsWith("comparison")
                &&
                (!filename.startsWith("merged") || (isUpdated(context, filename) && GenomeDatabase.getInstance(context).hasBackupFile(filename)))
            ) {
                filesByOwner.add(fileData);
            }
        }

        return filesByOwner;
    }

    /**
     * Falls back to the file name without its last extension when the entry or its alias is
     * missing or empty; for example, 'sample.gen' gives 'sample'.
     */
    public static synchronized String getAlias(Context context, String filename) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        String alias;
        try {
            JSONObject reg = filesJson.getJSONObject(filename);
            alias = reg.getString("alias");

            if (alias.equals("")) {
                alias = filename.substring(0, filename.lastIndexOf("."));
            }
        } catch (JSONException ignored) {
            alias = filename.substring(0, filename.lastIndexOf("."));
        }

        return alias;
    }

    /**
     * Returns '' when no current file is set, the same value loadFilesData writes into a fresh
     * registry.
     */
    public static String getCurrentFile(Context context) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        String currentFile;
        try {
            currentFile = filesJson.getString("current_file");
        } catch (JSONException ignored) {
            currentFile = "";
        }

        return currentFile;
    }

    /**
     * Gender of the file named by current_file; see getGender for the fallback.
     */
    public static int getCurrentGender(Context context) {
        return getGender(context, getCurrentFile(context));
    }

    /**
     * Next number for regular file aliases, or 1 if the key is absent or not a number.
     */
    private static long getCurrentIndex(Context context) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        long idx;
        try {
            idx = filesJson.getLong("current_index");
        } catch (JSONException ignored) {
            idx = 1;
        }

        return idx;
    }

    /**
     * Next number for comparison aliases, or 1 if the key is absent or not a number.
     */
    private static long getComparisonIndex(Context context) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        long idx;
        try {
            idx = filesJson.getLong("current_index_for_comparison");
        } catch (JSONException ignored) {
            idx = 1;
        }

        return idx;
    }

    /**
     * Next number for merge aliases, or 1 if the key is absent or not a number.
     */
    private static long getMergeIndex(Context context) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        long idx;
        try {
            idx = filesJson.getLong("current_index_for_merge");
        } catch (JSONException ignored) {
            idx = 1;
        }

        return idx;
    }

    /**
     * Uses the gender stored on the file's entry, which only setGender writes. If the entry or the
     * key is missing, it falls back to the app-wide gender preference cast to int.
     */
    public static int getGender(Context context, String filename) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        int gender;
        try {
            JSONObject reg = filesJson.getJSONObject(filename);
            gender = reg.getInt("gender");

        } catch (JSONException ignored) {
            gender = (int) AppPreferences.getGender(context);
        }

        return gender;
    }

    /**
     * Returns '' when the file has no entry or no owner string, and filterFilesByOwner then
     * compares that '' like any other owner.
     */
    public static synchronized String getOwner(Context context, String filename) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        String owner;
        try {
            JSONObject reg = filesJson.getJSONObject(filename);
            owner = reg.getString("owner");

        } catch (JSONException ignored) {
            owner = "";
        }

        return owner;
    }

    /**
     * A missing entry or flag counts as not updated, which excludes unregistered merged files in
     * filterFilesByOwner.
     */
    public static boolean isUpdated(Context context, String filename) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        boolean isUpdated;
        try {
            JSONObject reg = filesJson.getJSONObject(filename);
            isUpdated = reg.getBoolean("updated");

        } catch (JSONException ignored) {
            isUpdated = false;
        }

        return isUpdated;
    }

    /**
     * An absent or empty stored string creates a fresh registry with all three counters at 1 and
     * current_file set to '', and saves it at once so later loads take the parse branch. If the
     * stored string fails to parse, the exception is swallowed and filesJson keeps its previous
     * value.
     */
    private static void loadFilesData(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        String fileContent = sharedPreferences.getString("backup_files_data", "");

        boolean isEmpty = fileContent.equals("");
        try {
            if (isEmpty) {
                filesJson = new JSONObject();
                fileContent = "";
                filesJson.put("current_index", 1);
                filesJson.put("current_index_for_merge", 1);
                filesJson.put("current_index_for_comparison", 1);
                filesJson.put("current_file", fileContent);

                // filesJson is already assigned here, so saveFilesData does not call back into
                // loadFilesData.
                saveFilesData(context);
            } else {
                filesJson = new JSONObject(fileContent);
            }
        } catch (JSONException ignored) {}
    }

    /**
     * The deletion task runs on the thread pool and may still be running when this returns, while
     * the counters go back to 1 at once. The counter setters load the registry first if needed.
     * Here only the current file's entry is removed and current_file cleared; the task removes the
     * other entries through removeFile.
     */
    public static synchronized void deleteAllFiles(Context context) {
        FileDeleteTask fileDeleteTask = new FileDeleteTask(context);
        fileDeleteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        setMergeIndex(context, 1);
        setComparisonIndex(context, 1);
        setCurrentIndex(context, 1);

        try {
            String currentFile = filesJson.getString("current_file");
            if (!currentFile.equals("")) {
                filesJson.put("current_file", "");
                filesJson.remove(currentFile);
                saveFilesData(context);
            }
        } catch (JSONException ignored) {}
    }

    /**
     * Removes the entry keyed by the given string, which FileDeleteTask passes as the bare file
     * name, the same key registerFile stores.
     */
    public static synchronized void removeFile(Context context, String filePath) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        filesJson.remove(filePath);

        saveFilesData(context);
    }

    /**
     * Clears the updated flag on every per-file entry and skips the four bookkeeping keys. A value
     * that is not a JSON object raises JSONException and is skipped. registerFile and setUpdated
     * set the flag to true again.
     */
    public static void markAllNotUpdated(Context context) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        Iterator<String> i = filesJson.keys();
        String k, fileName;
        while (i.hasNext()) {
            k = i.next();
            if (
                    !k.equals("current_file")
                    && !k.equals("current_index")
                    && !k.equals("current_index_for_merge")
                    && !k.equals("current_index_for_comparison")
                   ) {
                fileName = k;
                try {

                    JSONObject reg = filesJson.getJSONObject(fileName);

                    reg.put("updated", false);

                    filesJson.put(fileName, reg);

                } catch (JSONException ignored) {
                }
            }
        }

        saveFilesData(context);
    }

    /**
     * Changes only existing entries; for an unregistered file, getJSONObject throws and nothing is
     * saved. setGender, setOwner and setUpdated follow the same rule.
     */
    public static void setAlias(Context context, String alias, String filename) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        try {
            JSONObject reg = filesJson.getJSONObject(filename);
            reg.put("alias", alias);

            saveFilesData(context);

        } catch (JSONException ignored) {}
    }

    /**
     * Stores any string, even one with no registry entry, in which case getCurrentGender falls
     * back to the preference gender.
     */
    public static void setCurrentFile(Context context, String filePath) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        try {
            filesJson.put("current_file", filePath);

            saveFilesData(context);

        } catch (JSONException ignored) {}
    }

    /**
     * The counter setters are private; registerFile advances them and deleteAllFiles resets them
     * to 1.
     */
    private static void setCurrentIndex(Context context, long idx) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        try {
            filesJson.put("current_index", idx);

            saveFilesData(context);

        } catch (JSONException ignored) {}
    }

    private static void setComparisonIndex(Context context, long idx) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        try {
            filesJson.put("current_index_for_comparison", idx);

            saveFilesData(context);

        } catch (JSONException ignored) {}
    }

    private static void setMergeIndex(Context context, long idx) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        try {
            filesJson.put("current_index_for_merge", idx);

            saveFilesData(context);

        } catch (JSONException ignored) {}
    }

    public static void setGender(Context context, int gender, String filename) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        try {
            JSONObject reg = filesJson.getJSONObject(filename);
            reg.put("gender", gender);

            saveFilesData(context);

        } catch (JSONException ignored) {}
    }

    public static void setOwner(Context context, String owner, String filename) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        try {
            JSONObject reg = filesJson.getJSONObject(filename);
            reg.put("owner", owner);

            saveFilesData(context);

        } catch (JSONException ignored) {}
    }

    /**
     * Serialises the whole registry and writes it with commit, so the calling thread blocks until
     * the preference file is written.
     */
    private static void saveFilesData(Context context) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String fileContent = filesJson.toString();

        sharedPreferences.edit().putString("backup_files_data", fileContent).commit();
    }

    public static void setUpdated(Context context, boolean isUpdated, String filename) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        try {
            JSONObject reg = filesJson.getJSONObject(filename);
            reg.put("updated", isUpdated);

            saveFilesData(context);

        } catch (JSONException ignored) {}
    }

    /**
     * Scans the per-file entries and stops at the first whose owner equals owner. Entries without
     * an owner string are skipped, so an empty owner matches only entries that store ''.
     */
    public static boolean hasOwner(Context context, String owner) {
        if (filesJson == null) {
            loadFilesData(context);
        }

        boolean hasOwner = false;

        Iterator<String> i = filesJson.keys();
        String k;
        while (i.hasNext()) {
            k = i.next();
            if (
                    !k.equals("current_file")
                    && !k.equals("current_index")
                    && !k.equals("current_index_for_merge")
                    && !k.equals("current_index_for_comparison")
                    ) {
                try {

                    JSONObject reg = filesJson.getJSONObject(k);
                    String curOwner = reg.getString("owner");

                    if (curOwner.equals(owner)) {
                        hasOwner = true;
                        break;
                    }

                } catch (JSONException ignored) {
                }
            }
        }

        return hasOwner;
    }

    /**
     * Background deletion started by deleteAllFiles. appContext is static, so it holds the context
     * passed to the most recently constructed task.
     */
    private static class FileDeleteTask extends AsyncTask<Void, Float, Boolean> {

        private static Context appContext;

        private FileDeleteTask(Context ctx) {
            super();
            appContext = ctx;
        }

        @Override
        protected void onPreExecute() {}

        @Override
        protected void onProgressUpdate(Float... progress) {}

        @Override
        protected void onPostExecute(final Boolean success) {}

        @Override
        protected void onCancelled() {}

        @Override
        protected Boolean doInBackground(Void... arg) {

            List<Bundle> fileList = GenomeDatabase.getInstance(appContext).listBackupFiles();
            String filePath;
            Bundle file;
            for (int i = 0; i < fileList.size(); i++) {
                file = fileList.get(i);

                Log.e("GENOMAPP", "File selected " + file.getString("file_name"));

                // Files sit in the app files directory under a dot-prefixed name, and the sibling
                // .snps and .snps.gz files share its base name. For example, 'a.gen' leads to
                // deleting '.a.gen', '.a.snps' and '.a.snps.gz' there.
                filePath = appContext.getFilesDir()+"/."+file.getString("file_name");
                FileUtils.deleteRecursively(new File(filePath));

                String baseName = FilenameUtils.removeExtension(filePath);
                String currentFileAux = baseName + ".snps";
                FileUtils.deleteRecursively(new File(currentFileAux));

                String currentFileCompressed = baseName + ".snps.gz";
                FileUtils.deleteRecursively(new File(currentFileCompressed));

                // The registry entry is removed after the files, with one save per file.
                FileRegistry.removeFile(appContext, file.getString("file_name"));
            }

            return false;
        }
    }
}
