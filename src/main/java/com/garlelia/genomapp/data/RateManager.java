/*
 * Decides when to ask the user to rate the app and then launches the request. Its state lives in
 * the default SharedPreferences: a rate_pages counter raised by incrementPageCount, a rate_disable
 * flag and a rate_last_date time in milliseconds. The thresholds are static fields set by
 * setPromptThresholds and stay 0 until it is called. promptForRating saves the current time first,
 * so the next prompt waits daysUntilPrompt days, and then starts the Play in-app review flow or,
 * on older systems, a three-button dialog.
 */
package com.garlelia.genomapp.data;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.fragments.ButtonPopupDialog;
import com.garlelia.genomapp.model.ProductManager;
import com.garlelia.genomapp.backend.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class RateManager {

    /**
     * Both thresholds default to 0 until setPromptThresholds runs, which makes the page and day
     * tests pass at once.
     */
    private static int pagesUntilPrompt;
    private static int daysUntilPrompt;

    public static void incrementPageCount (Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean dissabled = prefs.getBoolean("rate_disable",false);

        // Once the prompt is disabled, pages are no longer counted.
        if (dissabled){
            return;
        }

        long currentPages = prefs.getLong("rate_pages",0) + 1;
        prefs.edit().putLong("rate_pages",currentPages).commit();
    }

    /**
     * Only the day and page thresholds are stored; the views argument is not kept.
     */
    public static void setPromptThresholds (int daysUntilPromp_, int viewsUntilPromp_, int pagesUntilPromp_){
        daysUntilPrompt = daysUntilPromp_;
        pagesUntilPrompt = pagesUntilPromp_;
    }

    /**
     * True only when the prompt is not disabled, the "com.garlelia.genomapp.all" product is
     * unlocked, enough pages were counted and enough time passed since rate_last_date.
     */
    public static boolean shouldPromptRating(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        boolean productPurchased = ProductManager.isUnlocked(context,"com.garlelia.genomapp.all");
        long currentPages = prefs.getLong("rate_pages",0);
        boolean dissabled = prefs.getBoolean("rate_disable",false);
        long currentDay = System.currentTimeMillis();
        // A stored value of 0 means no prompt was recorded yet, so the day test passes on the
        // first check.
        long lastDayShown = prefs.getLong("rate_last_date",0);



        Log.e("GENOMAPP", "RateApp:requirementsFullfiled" +
                "\ndisabled:" + dissabled +
                "\npurchased:" + productPurchased +
                "\ncurrentPages:" + currentPages +
                "\npagesUntilPromp:" + pagesUntilPrompt +
                "\ncurrentDay:" + currentDay +
                "\nlastDayShown:" + lastDayShown +
                "\ndaysUntilPrompt:" + daysUntilPrompt +
                "\nfullDaysUntilPrompt:" + (daysUntilPrompt*24*60*60*1000));

        // Has the user put off rating previously,
        // Have they downloaded the full version
        // Did the await at least a given amount of pages,
        // And at least the specified number of days?
        if (!dissabled &&
            productPurchased &&
            currentPages >= pagesUntilPrompt &&
            currentDay >= (lastDayShown + (daysUntilPrompt*24L*60*60*1000))) {
            return true;
        }
        return false;
    }

    /**
     * The context is cast to AppCompatActivity for its fragment manager; button indexes follow the
     * list order: 0 rate, 1 later, 2 never.
     */
    private static void showRatingDialog (final Context context){
        //Open dialog
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            List<String> buttonsList = new ArrayList<String>();
            buttonsList.add(context.getResources().getString(R.string.TXT_RATE_RATE));
            buttonsList.add(context.getResources().getString(R.string.TXT_RATE_LATER));
            buttonsList.add(context.getResources().getString(R.string.TXT_RATE_NEVER));
            final ButtonPopupDialog dialog;
            dialog = new ButtonPopupDialog();
            dialog.setContent(context.getResources().getString(R.string.TXT_RATE_TITLE),context.getResources().getString(R.string.TXT_RATE_DESCRIPTION),buttonsList,"",false,new ButtonPopupDialog.DialogListener() {
                @Override
                public void onButtonSelected(int button) {
                    if (button == 0) {
                        AnalyticsHelper.getInstance(context).logSelectContent("Popup rating","Rate","");
                        //Rate
                        dialog.dismiss();
                        try{
                            // Both when the store page opens and when no app can handle the market
                            // link (a toast is shown), rate_disable is set so the prompt never
                            // returns.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.garlelia.genomapp")));
                        }catch (ActivityNotFoundException e2){
                            Toast.makeText(context,context.getResources().getString(R.string.TXT_WEB_ERROR),Toast.LENGTH_LONG).show();
                        }
                        //Disable dialog
                        prefs.edit().putBoolean("rate_disable",true).commit();
                        dialog.dismiss();
                    }else if (button == 1){
                        AnalyticsHelper.getInstance(context).logSelectContent("Popup rating","Later","");
                        //Later
                        dialog.dismiss();
                    }else{
                        AnalyticsHelper.getInstance(context).logSelectContent("Popup rating","Never","");
                        //Never
                        //Disable dialog
                        prefs.edit().putBoolean("rate_disable",true).commit();
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            // Window and fragment state errors while showing are ignored, so no dialog appears in
            // those cases.
            dialog.show(((AppCompatActivity) context).getSupportFragmentManager() , "");
        } catch (WindowManager.BadTokenException e) {
        } catch (IllegalStateException e2){
        }
    }

    //Request in-app reviews
    private static void requestInAppReview(final Context context) {
        // Two async steps: request the review info, then launch the flow with it; a failed request
        // is ignored and rate_disable is never set here.
        final ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();

                // The ReviewInfo object is used for launching the in-app review flow
                manager.launchReviewFlow((AppCompatActivity) context, reviewInfo).addOnCompleteListener(future -> {
                    //Did finish
                });
            }
        });
    }

    //Launch a rating
    public static void promptForRating(final Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long currentDay = System.currentTimeMillis();

        //Defer showing again for another X days
        prefs.edit().putLong("rate_last_date", currentDay).commit();

        //The API 21 has inappReviews
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            requestInAppReview(context);
        }else{
            showRatingDialog(context);
        }
    }

}
