/*
 * Runs a two-file comparison by one of two paths and publishes the outcome as a Pair of result
 * bundle and conflict list on the results LiveData. With an empty key it registers a local
 * broadcast receiver, marks inProgress true and starts ComparisonService in the foreground. The
 * receiver handles one success broadcast, unregisters itself, posts a success notification, clears
 * inProgress and publishes the result. With a non-empty key, ComparisonTask restores a stored
 * comparison from the database on a pool thread and publishes it on the main thread.
 * notificationsEnabled changes only when refreshNotificationsEnabled is called.
 */
package app.comparison;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.CrashLogger;
import app.analytics.GenomappDatabase;
import app.model.NotificationData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.NotificationHelper;
import com.garlelia.genomapp.services.ComparisonService;

import java.util.ArrayList;

public class ComparisonRepository implements ComparisonSource {
    public final MutableLiveData<Pair<Bundle, ArrayList<NotificationData>>> results = new MutableLiveData<>();
    public final MutableLiveData<Boolean> inProgress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> notificationsEnabled = new MutableLiveData<>();
    /**
     * At most one receiver is registered: compare unregisters the previous one before replacing
     * it, so repeated calls do not deliver the same broadcast twice.
     */
    private BroadcastReceiver receiver = null;

    private void startTask(Context context, String key) {
        ComparisonTask task = new ComparisonTask(context, key);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showSuccessMessage(Context context) {
        NotificationHelper.showNotification(context, true, "", context.getResources().getString (R.string.TXT_MULTIFILE_COMPARING_OK));
    }

    @Override
    public void refreshNotificationsEnabled(Context context) {
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        notificationsEnabled.setValue(enabled);
    }

    @Override
    public MutableLiveData<Boolean> getNotificationsEnabled() {
        return notificationsEnabled;
    }

    @Override
    public MutableLiveData<Boolean> getInProgress() {
        return inProgress;
    }

    @Override
    public void compare(Context context, String backupFile, String file1Name, String file2Name) {
        // Without a backup file the two files are compared by the service,
        // otherwise the stored backup is compared in the background
        if (backupFile.equals("")) {
            if (receiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            }
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    // Unregistering on the first delivery makes each receiver handle a single
                    // result.
                    LocalBroadcastManager.getInstance(receiverContext).unregisterReceiver(receiver);
                    receiver = null;

                    // Uses the context given to compare, not the receiver's context.
                    showSuccessMessage(context);

                    // setValue is legal here because LocalBroadcastManager delivers broadcasts on
                    // the main thread.
                    inProgress.setValue(false);
                    Bundle results = intent.getParcelableExtra("results");
                    ArrayList<NotificationData> conflicts = intent.getParcelableArrayListExtra("conflicts");

                    Pair<Bundle, ArrayList<NotificationData>> pair = new Pair<>(results, conflicts);
                    ComparisonRepository.this.results.setValue(pair);
                }
            };

            // Set before the service starts, so observers see the comparison as running before any
            // result can arrive.
            inProgress.setValue(true);
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("notifCompareFilesSuccess"));

            Intent intent = new Intent(context, ComparisonService.class);
            intent.putExtra("file_1", file1Name);
            intent.putExtra("file_2", file2Name);
            ContextCompat.startForegroundService(context, intent);
        } else {
            startTask(context, backupFile);
        }
    }

    @Override
    public MutableLiveData<Pair<Bundle, ArrayList<NotificationData>>> getResults() {
        return results;
    }

    /**
     * Inner class so it can write the outer results LiveData. doInBackground stores the restored
     * pair in a field, and onPostExecute publishes it on the main thread, where setValue is
     * allowed. The returned success flag is always true and is not read.
     */
    private class ComparisonTask extends AsyncTask<Void, Float, Boolean> {
        private final Context context;
        private final String key;
        private Pair<Bundle, ArrayList<NotificationData>> result;

        public ComparisonTask(Context context, String key) {
            this.context = context;
            this.key = key;
        }

        @Override
        protected void onPreExecute() { }

        @Override
        protected Boolean doInBackground(Void... voids) {
            CrashLogger.logGenome ("INIT COMPARING PROCESS");
            result = GenomappDatabase.getInstance(context).restoreCompareFile(key);
            CrashLogger.logGenome ("END COMPARING PROCESS");

            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            results.setValue(result);
        }

        @Override
        protected void onProgressUpdate(Float ... f) { }

        @Override
        protected void onCancelled() { }
    }
}
