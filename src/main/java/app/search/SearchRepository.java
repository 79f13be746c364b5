/*
 * Looks up traits, genes and rsids in the app database on AsyncTask's thread pool, sorts them, and
 * posts one Bundle with the keys conditions, genes and rss. Full search restricts lookups to
 * report groups and fills all three lists; local search queries traits by text and genes by symbol
 * and always posts an empty rss list. Each startSearch cancels the previous task, and a cancelled
 * task never posts, so observers get only the latest search's lists. The pathogenic-search lock is
 * read from and written to per-user preferences.
 */
package app.search;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.analytics.GenomappDatabase;
import dependencies.AppDependencies;
import app.main.AppPreferences;

import com.garlelia.genomapp.auxiliary.ReportGroups;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Runs at most one search at a time and publishes the outcome through searchResults.
 * pathogenicSearchLocked carries the current user's pathogenic-search lock flag.
 */
public class SearchRepository implements SearchDataSource {

    public final MutableLiveData<Bundle> searchResults = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pathogenicSearchLocked = new MutableLiveData<>();

    /**
     * Last task started, kept only so the next startSearch can cancel it.
     */
    private AsyncTask currentTask = null;


    /**
     * Name order ignores case, so "brca1" and "BRCA1" compare equal; a null name makes
     * String.CASE_INSENSITIVE_ORDER throw NullPointerException.
     */
    final Comparator<Bundle> sortByName = (first, second) -> compareByName(first, second);
    final Comparator<Bundle> sortByRsid = (first, second) -> compareByRsid(first, second);

    public SearchRepository(AppDependencies dependencies) {
    }

    private static int compareByName(Bundle b1, Bundle b2) {
        return String.CASE_INSENSITIVE_ORDER.compare(b1.getString("name"), b2.getString("name"));
    }

    /**
     * Rsids are longs under "name"; a missing key reads as 0 and sorts first.
     */
    private static int compareByRsid(Bundle b1, Bundle b2) {
        return Long.compare(b1.getLong("name"), b2.getLong("name"));
    }

    private void sortConditions(List<Bundle> conditions) {
        Collections.sort(conditions, sortByName);
    }
    private void sortGenes(List<Bundle> genes) {
        Collections.sort(genes, sortByName);
    }
    private void sortRss(List<Bundle> rss) {
        Collections.sort(rss, sortByRsid);
    }



    @Override
    public void checkDatabase(AppCompatActivity activity) {

        if (GenomappDatabase.getInstance(activity).isDatabaseCorrupt()) {
            GenomappDatabase.getInstance(activity).showCorruptDatabaseDialog(activity);
        }
    }

    @Override
    public MutableLiveData<Bundle> getSearchResults() {
        return searchResults;
    }

    /**
     * query must be non-null. A short query such as "ab" still starts a task, which returns at
     * once and posts empty lists, so the screen is cleared.
     */
    @Override
    public void startSearch(Context context, String query, boolean fullSearch) {

        // Queries shorter than three characters yield no results
        if (query.length() < 3) {
            query = "";
        }

        if (currentTask != null) {
            // cancel(true) interrupts the old task and makes its isCancelled checks return true;
            // AsyncTask then calls onCancelled instead of onPostExecute, so the old results are
            // never posted.
            currentTask.cancel(true);
        }

        // fullSearch is the fragment's result-search mode.
        if (fullSearch) {
            currentTask = new FullSearchTask(context, query).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            currentTask = new LocalSearchTask(context, query).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    @Override
    public void refreshPathogenicSearchLock(Context context) {
        // setValue requires the main thread, so callers must be on it.
        String username = AppPreferences.getUsername(context);
        pathogenicSearchLocked.setValue(AppPreferences.isPathogenicSearchLocked(context, username));
    }

    @Override
    public MutableLiveData<Boolean> getPathogenicSearchLocked() {
        return pathogenicSearchLocked;
    }

    @Override
    public void unlockPathogenicSearch(Context context) {
        String username = AppPreferences.getUsername(context);
        // Clears the lock for the current user only. pathogenicSearchLocked is not updated here, so
        // observers see the change only after the next refreshPathogenicSearchLock.
        AppPreferences.setPathogenicSearchLocked(context, username, false);
    }

    /**
     * Searches traits by text and genes by symbol with no group filter, and posts an empty rss
     * list so consumers always find all three keys.
     */
    private class LocalSearchTask extends AsyncTask<Void, Float, Boolean> {

        private final String query;
        private final Context context;
        private List<Bundle> conditions = new ArrayList<>();
        private List<Bundle> genes = new ArrayList<>();

        public LocalSearchTask(Context context, String query) {

            this.context = context;
            this.query = query;
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // Skips the database; the lists start empty, so an empty result is posted.
            if (query.equals(""))
                return true;

            try {
                conditions = GenomappDatabase.getInstance(context).searchTraitsByText(query);

                if (isCancelled())
                    return false;

                genes = GenomappDatabase.getInstance(context).searchGenesBySymbol(query);

                if (isCancelled())
                    return false;

                if (isCancelled())
                    return false;

                sortConditions(conditions);

                if (isCancelled())
                    return false;

                sortGenes(genes);

                if (isCancelled())
                    return false;

            } catch (IllegalStateException e) {
                // An IllegalStateException ends the search with empty lists, replacing the
                // previously posted results.
                conditions = new ArrayList<>();
                genes = new ArrayList<>();
                return true;
            }

            return true;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // false means an isCancelled check stopped the task, and nothing is posted;
            // onPostExecute runs on the main thread, as setValue requires.
            if (result) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("conditions", new ArrayList<>(conditions));
                bundle.putParcelableArrayList("genes", new ArrayList<>(genes));
                bundle.putParcelableArrayList("rss", new ArrayList<>(new ArrayList<>()));

                searchResults.setValue(bundle);

            }

        }

        @Override
        protected void onCancelled() {

        }

        @Override
        protected void onPreExecute() {

        }
    }

    /**
     * Filters traits by getGroupIds and genes and rsids by buildGroupIds, then sorts traits and
     * genes by name and rsids by number.
     */
    private class FullSearchTask extends AsyncTask<Void, Float, Boolean> {

        private final String query;
        private final Context context;
        private List<Bundle> conditions = new ArrayList<>();
        private List<Bundle> genes = new ArrayList<>();
        private List<Bundle> rss = new ArrayList<>();

        public FullSearchTask(Context context, String query) {

            this.context = context;
            this.query = query;
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            if (query.equals(""))
                return true;

            // Both group strings are read before the try, so an exception from ReportGroups is not
            // caught below.
            String groupFilter = ReportGroups.buildGroupIds(context);
            String groupIds = ReportGroups.getGroupIds(context);
            try {
                conditions = GenomappDatabase.getInstance(context).searchTraitsByName(query, groupIds);

                if (isCancelled())
                    return false;

                genes = GenomappDatabase.getInstance(context).searchGenesBySymbolInGroups(query, groupFilter);

                if (isCancelled())
                    return false;

                rss = GenomappDatabase.getInstance(context).searchRsidsInGroups(query, groupFilter);

                if (isCancelled())
                    return false;

                sortConditions(conditions);

                if (isCancelled())
                    return false;

                sortGenes(genes);

                if (isCancelled())
                    return false;

                sortRss(rss);

            } catch (IllegalStateException e) {
                // Same fallback as the local search: an IllegalStateException posts empty lists
                // for all three groups.
                conditions = new ArrayList<>();
                genes = new ArrayList<>();
                rss = new ArrayList<>();
                return true;
            }

            return true;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("conditions", new ArrayList<>(conditions));
                bundle.putParcelableArrayList("genes", new ArrayList<>(genes));
                bundle.putParcelableArrayList("rss", new ArrayList<>(rss));

                searchResults.setValue(bundle);

            }

        }

        @Override
        protected void onCancelled() {

        }

        @Override
        protected void onPreExecute() {

        }
    }
}
