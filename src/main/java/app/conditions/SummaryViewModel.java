/*
 * Holds four LiveData streams for the list-by screen and fills them from SummaryQueries and
 * AppPreferences, keyed by the current username. loadSection publishes the section's lock state at
 * once on the caller's thread, then runs the conditions query on a new thread and posts the list
 * back to the main looper, because setValue is only allowed there. The unlock methods write the
 * preference back to false; only unlockPathogenicSummary also pushes false to its LiveData.
 */
package app.conditions;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.analytics.GenomappDatabase;
import app.main.AppPreferences;

import java.util.List;

/**
 * The list-by screen's state: the matching conditions (loaded off the main thread), the
 * pathogenic-summary notice shown until the user acknowledges it, and the variant picked for the
 * detail screen.
 */
public class SummaryViewModel extends AndroidViewModel implements SummaryViewModelContract {

    private final MutableLiveData<List<Bundle>> items = new MutableLiveData<>();
    private final MutableLiveData<Boolean> locked = new MutableLiveData<>();
    private final MutableLiveData<Bundle> section = new MutableLiveData<>();
    private final MutableLiveData<Bundle> detail = new MutableLiveData<>();

    /**
     * Background results come back through this handler so that MutableLiveData.setValue runs on
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SummaryQueries queries;
    private final Context context;

    public SummaryViewModel(Application application, SummaryQueries queries) {
        super(application);
        this.queries = queries;
        // The application context is kept rather than the activity, so the view model, which can
        // outlive the screen, holds no activity.
        this.context = application.getApplicationContext();
    }

    @Override
    public MutableLiveData<List<Bundle>> getItemsLiveData() {
        return items;
    }

    @Override
    public MutableLiveData<Boolean> getLockedLiveData() {
        return locked;
    }

    @Override
    public MutableLiveData<Bundle> getSectionLiveData() {
        return section;
    }

    @Override
    public MutableLiveData<Bundle> getDetailData() {
        return detail;
    }

    @Override
    public void loadLockState(int viewType) {
        locked.setValue(AppPreferences.isPathogenicSummaryLocked(context, AppPreferences.getUsername(context)));
    }

    /**
     * A named section stays locked until its notice is acknowledged; the list is loaded either
     * way.
     */
    @Override
    public void loadSection(Bundle viewArgs) {
        String sectionName = viewArgs.getString("section", "");
        Bundle sectionInfo = new Bundle();
        sectionInfo.putString("section_name", sectionName);
        // An empty section name is never locked, so callers without a "section" argument get
        // is_locked false with no preference lookup.
        sectionInfo.putBoolean("is_locked", !sectionName.isEmpty()
                && AppPreferences.isSectionLocked(context, AppPreferences.getUsername(context), sectionName));
        section.setValue(sectionInfo);

        // Each call starts its own thread; the list reaches items only through the main-thread
        // post below.
        new Thread(() -> {
            List<Bundle> conditions = queries.queryConditions(context, viewArgs);
            mainHandler.post(() -> items.setValue(conditions));
        }).start();
    }

    @Override
    public void checkDatabase(AppCompatActivity activity) {
        if (GenomappDatabase.getInstance(activity).isDatabaseCorrupt()) {
            GenomappDatabase.getInstance(activity).showCorruptDatabaseDialog(activity);
        }
    }

    @Override
    public void unlockPathogenicSummary() {
        AppPreferences.setPathogenicSummaryLocked(context, AppPreferences.getUsername(context), false);
        locked.setValue(false);
    }

    @Override
    public void unlockSection(String sectionName) {
        AppPreferences.setSectionLocked(context, AppPreferences.getUsername(context), sectionName, false);
    }

    @Override
    public void loadIxleRa(long rsId, Bundle condition) {
        // queryDetail runs on the calling thread and setValue needs the main thread, so this must
        // be called on the main thread.
        detail.setValue(queries.queryDetail(context, rsId, condition));
    }
}
