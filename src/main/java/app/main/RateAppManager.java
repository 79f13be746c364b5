/*
 * Decides when to ask for a Google Play in-app review, and starts it. countPage counts viewed
 * pages in the default SharedPreferences, and setPromptLimits sets page and day thresholds held in
 * static fields. canShowRatePrompt requires that the prompt is not disabled, the product is
 * unlocked and both thresholds are met. triggerRatePrompt stores the time and runs
 * requestReviewFlow, whose completion goes to requestReview and then to launchReviewFlow. The
 * context passed in must be an AppCompatActivity, because requestReview casts it.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.CrashLogger;
import app.category.PurchaseManager;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class RateAppManager {

    private static int daysUntilPrompt = 0;
    private static int spareLimit = 0;
    private static int pagesUntilPrompt = 0;

    public static void countPage(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Once the prompt is disabled, pages stop being counted.
        if (prefs.getBoolean("rate_disable", false)) {
            return;
        }
        long currentPages = prefs.getLong("rate_pages", 0);
        currentPages++;
        prefs.edit().putLong("rate_pages", currentPages).commit();
    }

    public static void setPromptLimits(int days, int spare, int totalPages) {
        daysUntilPrompt = days;
        spareLimit = spare;
        pagesUntilPrompt = totalPages;
    }

    private static void requestReview(ReviewManager manager, Context context, Task<ReviewInfo> task) {
        // A failed request shows nothing and is not retried.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flow = manager.launchReviewFlow((AppCompatActivity) context, reviewInfo);
            flow.addOnCompleteListener(RateAppManager::ignoreReviewResult);
        }
    }

    private static void ignoreReviewResult(Task<Void> flow) {}

    public static boolean canShowRatePrompt(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean unlocked = PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.all");
        long currentPages = prefs.getLong("rate_pages", 0);
        boolean disabled = prefs.getBoolean("rate_disable", false);
        long currentDay = System.currentTimeMillis();
        long lastDayShown = prefs.getLong("rate_last_date", 0);
        CrashLogger.logGenome("RateApp:requirementsFullfiled" +
                "\ndisabled:" + disabled +
                "\npurchased:" + unlocked +
                "\ncurrentPages:" + currentPages +
                "\npagesUntilPromp:" + RateAppManager.pagesUntilPrompt +
                "\ncurrentDay:" + currentDay +
                "\nlastDayShown:" + lastDayShown +
                "\ndaysUntilPrompt:" + RateAppManager.daysUntilPrompt +
                "\nfullDaysUntilPrompt:" + (RateAppManager.daysUntilPrompt * 24 * 60 * 60 * 1000)
        );
        // Before any prompt, rate_last_date is 0, so the day test passes at once. After a prompt,
        // with 2 days set, it needs 172,800,000 ms since the last one. Pages are compared with >=,
        // so a page limit of 0 is met immediately.
        return !disabled && unlocked && currentPages >= RateAppManager.pagesUntilPrompt && currentDay >= lastDayShown + RateAppManager.daysUntilPrompt * 24L * 60L * 60L * 1000L;
    }

    private static void startReviewFlow(Context context) {
        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> RateAppManager.requestReview(manager, context, task));
    }

    public static void triggerRatePrompt(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long currentDay = System.currentTimeMillis();
        // The time is stored before the flow starts, so even a flow that fails delays the next
        // prompt by the full interval.
        prefs.edit().putLong("rate_last_date", currentDay).commit();
        RateAppManager.startReviewFlow(context);
    }

}
