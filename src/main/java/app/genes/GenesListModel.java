/*
 * Loads the gene list for a trait name or rs id on a background thread and publishes it through a
 * LiveData that persists across loads. startLoading cancels any earlier task and runs a new
 * LoadGenesTask on the shared thread pool; the task queries the database in doInBackground and
 * sets results on the main thread in onPostExecute.
 */
package app.genes;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.analytics.GenomappDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GenesListModel implements GenesListModelApi {
    public final MutableLiveData<List<Bundle>> results = new MutableLiveData<>();
    private AsyncTask loadTask = null;

    @Override
    public void checkDatabase(androidx.appcompat.app.AppCompatActivity context) {
        if (GenomappDatabase.getInstance(context).isDatabaseCorrupt()) {
            GenomappDatabase.getInstance(context).showCorruptDatabaseDialog(context);
        }
    }

    @Override
    public MutableLiveData<List<Bundle>> getResults() {
        return results;
    }

    @Override
    public void startLoading(Context context, long traitId, String traitName) {
        if (loadTask != null) {
            // cancel(true) interrupts the old task and AsyncTask then skips its onPostExecute, so
            // a slower earlier query cannot overwrite newer results.
            loadTask.cancel(true);
        }
        loadTask = new LoadGenesTask(context, traitId, traitName).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class LoadGenesTask extends AsyncTask<Void, Float, Boolean> {
        private final WeakReference<Context> contextRef;
        private final long rsId;
        private final String name;
        private List<Bundle> genes = new ArrayList<>();

        public LoadGenesTask(final Context context, long rsId, String name) {
            this.contextRef = new WeakReference<>(context);
            this.rsId = rsId;
            this.name = name;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // An rsId of 0 selects a lookup by name: startLoading(ctx, 0, "x") runs
            // queryGenesForTrait("x"), while startLoading(ctx, 42, "x") runs queryGenesForRs(42).
            if (rsId == 0) {
                genes = GenomappDatabase.getInstance(contextRef.get()).queryGenesForTrait(name);
            } else {
                genes = GenomappDatabase.getInstance(contextRef.get()).queryGenesForRs(rsId);
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Float... progress) {
        }

            @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread, where setValue is permitted.
            results.setValue(genes);
        }
    }
}
