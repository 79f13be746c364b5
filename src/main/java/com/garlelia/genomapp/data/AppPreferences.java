/*
 * Static getters and setters store user profile fields, login state, purchase and lock flags, logs
 * and UI state as key-value pairs in SharedPreferences. Keys are either fixed strings or built by
 * joining an id, and sometimes a title, into the key. Nothing is cached between calls: each method
 * fetches the preferences object again, so a value committed by one call is seen by the next read.
 * Most methods touch one key, but setFilter and getFilter handle two. A few getters do more than a
 * plain read: getEmail lowercases, getLastFileProvider overrides the result for a demo username,
 * isPrivacyRead short-circuits two ids, and both log setters append to the stored text.
 */
package com.garlelia.genomapp.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DateUtils;

import java.util.Date;

// All app preferences.
public class AppPreferences {

    /**
     * Every accessor here uses the default shared preferences file, except the password, which is
     * kept in the encrypted file of app.main.AppPreferences. Every setter calls commit(), which
     * writes to disk synchronously and blocks until the value is stored; the boolean that commit()
     * returns is ignored throughout.
     */
    public static void setPassword (Context context, String password) {
        // The fully qualified name is required because that class has the same simple name,
        // AppPreferences, as this one. An unqualified call would resolve to this method and
        // recurse forever.
        app.main.AppPreferences.setPassword(context, password);
    }

    public static String getPassword (Context context) {
        return app.main.AppPreferences.getPassword(context);
    }

    /**
     * The key joins id, title and a suffix with "_": id "a1" and title "T" give
     * "a1_T_pathogenic_locked". The getter must receive the same pair. Because "_" is also the
     * separator, id "a_b" with title "c" and id "a" with title "b_c" both produce
     * "a_b_c_pathogenic_locked".
     */
    public static void setPathogenicLocked (Context context, String id, boolean pathogenicLocked, String title) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(id + "_" + title + "_pathogenic_locked", pathogenicLocked).commit();
    }

    /**
     * Defaults to true, so an item counts as locked until setPathogenicLocked stores false for
     * that exact id and title.
     */
    public static boolean getPathogenicLocked (Context context, String id, String title) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(id + "_" + title + "_pathogenic_locked", true);
    }

    /**
     * Uses the same id_title_ key scheme as the pathogenic lock, with the suffix "_redeemed".
     */
    public static void setRedeemed (Context context, String id, boolean redeemed, String title) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(id + "_" + title + "_redeemed", redeemed).commit();
    }

    /**
     * Defaults to false: nothing counts as redeemed until it is recorded for that id and title.
     */
    public static boolean getRedeemed (Context context, String id, String title) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(id + "_" + title + "_redeemed", false);
    }

    /**
     * Kept per id as a long and returns 0 when it was never set.
     */
    public static long getNumPathogenic (Context context, String id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getLong(id + "_num_pathogenic", 0);
    }

    /**
     * The argument order differs from the getter: here the count comes before the id.
     */
    public static void setNumPathogenic (Context context, long num_pathogenic, String id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putLong(id + "_num_pathogenic", num_pathogenic).commit();
    }

    /**
     * Stored as plain text under "bearer_token". By the Editor.putString contract, passing null
     * removes the key, after which getBearerToken returns "".
     */
    public static void setBearerToken (Context context, String bearer_token) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        AppPreferences.getDatabaseLogs(context);
        prefs.edit().putString("bearer_token", bearer_token).commit();
    }

    /**
     * Returns "" when no token is stored, so callers should test for an empty string rather than
     * null.
     */
    public static String getBearerToken (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("bearer_token", "");
    }

    /**
     * Returns 1 when no mode was ever saved.
     */
    public static int getModeLogin (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("ModeLogin", 1);
    }

    public static void setModeLogin (Context context, int mode) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("ModeLogin", mode).commit();
    }

    /**
     * True only for modes 4 and 5, so the unset default of 1 gives false. Each side of the ||
     * calls getModeLogin again, so the stored value can be read twice.
     */
    public static boolean isExtendedMode (Context context) {
        return getModeLogin(context) == 5 || getModeLogin(context) == 4;
    }

    /**
     * An empty result means no installation id has been saved.
     */
    public static String getInstallationId (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("InstallationID", "");
    }

    public static void setInstallationId (Context context, String installed_id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("InstallationID", installed_id).commit();
    }

    public static String getEmail (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("Email", "").toLowerCase();
    }

    public static void setEmail (Context context, String email) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("Email", email).commit();
    }

    /**
     * Kept as an opaque string with no format check here; "" means unset.
     */
    public static String getDateOfBirth (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("DateOfBirth", "");
    }

    public static void setDateOfBirth (Context context, String dateOfBirth) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("DateOfBirth", dateOfBirth).commit();
    }

    public static String getWeb (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("Web", "");
    }

    public static void setWeb (Context context, String web) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("Web", web).commit();
    }

    public static long getGender (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns -1 when nothing was stored; any other value is exactly what setGender received.
        return prefs.getLong("Gender", -1);
    }

    public static void setGender (Context context, long gender) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putLong("Gender", gender).commit();
    }

    /**
     * This method only ever writes true; nothing in this class sets the flag back to false.
     */
    public static void markGenderPopupShown (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("gender_popup_shown", true).commit();
    }

    public static String getCity (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("City", "");
    }

    public static void setCity (Context context, String city) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("City", city).commit();
    }

    public static String getBio (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("Bio", "");
    }

    public static void setBio (Context context, String bio) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("Bio", bio).commit();
    }

    public static void setDatabaseVersion (Context context, int database_version) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("DatabaseVersion", database_version).commit();
    }

    /**
     * Returns 0 when never set, so a fresh install reads database version 0.
     */
    public static int getDatabaseVersion (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("DatabaseVersion", 0);
    }

    public static void setOpenDatabaseLog (Context context, String open_database_log) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("open_database_log", open_database_log).commit();
    }

    /**
     * Returns "" until a log string has been stored.
     */
    public static String getOpenDatabaseLog (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("open_database_log", "");
    }

    public static void setPushNotificationToken (Context context, String push_notification_token) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("push_notification_token", push_notification_token).commit();
    }

    public static String getPushNotificationToken (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("push_notification_token", "");
    }

    public static void setHasToRecalculate (Context context, boolean has_to_recalculate) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("has_to_recalculate", has_to_recalculate).commit();
    }

    /**
     * Defaults to false: no recalculation is flagged until setHasToRecalculate(true).
     */
    public static boolean getHasToRecalculate (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("has_to_recalculate", false);
    }

    public static void setRegistrationDate (Context context, String registration_date) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("RegistrationDate", registration_date).commit();
    }

    public static String getRegistrationDate (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // When unset, the default is today's date from the device clock in yyyy-MM-dd form, and it
        // is not saved. Calls on different days therefore return different values until
        // setRegistrationDate stores one.
        return prefs.getString("RegistrationDate", DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
    }

    public static void setProcessedDemoFile (Context context, boolean processed_demo_file) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("is_processed_demo_file", processed_demo_file).commit();
    }

    public static boolean isProcessedDemoFile (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false until the demo file is marked processed.
        return prefs.getBoolean("is_processed_demo_file", false);
    }

    public static void setNewDatabase (Context context, boolean is_new_database) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("is_new_database", is_new_database).commit();
    }

    public static boolean getNewDatabase (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false.
        return prefs.getBoolean("is_new_database", false);
    }

    // Appends a line to the stored database log
    public static void setDatabaseLog (Context context, String database_logs) {
        // This is a read-modify-write: the current text is fetched and the new entry is joined to
        // it with "\n". Starting from "", appending "A" stores "\nA" and then appending "B" stores
        // "\nA\nB", so the text begins with a newline once anything is logged. Calls must not
        // overlap across threads, because the read and the commit are separate steps.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String logs = getDatabaseLogs(context);
        // The stored string grows with every call; only clearDatabaseLogs shortens it.
        prefs.edit().putString("database_logs", logs + "\n" + database_logs).commit();
    }

    public static String getDatabaseLogs (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("database_logs", "");
    }

    public static void clearDatabaseLogs (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Stores "" instead of removing the key; either way getDatabaseLogs then returns "".
        prefs.edit().putString("database_logs", "").commit();
    }

    public static void setNumNotifications (Context context, long num_notifications) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putLong("NumNotifications", num_notifications).commit();
    }

    public static long getNumNotifications (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Both notification counters default to 0 and are stored separately; nothing here relates
        // one to the other.
        return prefs.getLong("NumNotifications", 0);
    }

    public static void setNumNotificationsReceived (Context context, long num_notification_received) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putLong("NumNotificationsReceived", num_notification_received).commit();
    }

    public static long getNumNotificationsReceived (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getLong("NumNotificationsReceived", 0);
    }

    public static void setPrice (Context context, String id, String price) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(id + "_price", price).commit();
    }

    public static String getPrice (Context context, String id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Resources res = context.getResources();
        // When no price is stored for the id, this returns the localized TXT_FREE text. The
        // default follows the current locale on each call, while a stored price does not.
        return prefs.getString(id + "_price", res.getString(R.string.TXT_FREE));
    }

    public static void setPurchased(Context context, String id, boolean purchased) {
        // Writes for this one product id are dropped, so getPurchased for it returns whatever is
        // already stored, false by default. A null id throws NullPointerException here.
        if(id.equals("com.garlelia.genomapp.downloadpdf")) return;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(id + "_purchased", purchased).commit();
    }

    public static boolean getPurchased (Context context, String id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false: an id counts as purchased only after setPurchased(true) for it.
        return prefs.getBoolean(id + "_purchased", false);
    }

    // Appends a line to the stored process log
    public static void setProcessLog (Context context, String process_logs) {
        // Uses the same append scheme as setDatabaseLog on the "process_logs" key: each entry is
        // preceded by "\n" and the text grows until clearProcessLogs.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String logs = getProcessLogs(context);
        prefs.edit().putString("process_logs", logs + "\n" + process_logs).commit();
    }

    public static String getProcessLogs (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("process_logs", "");
    }

    public static void clearProcessLogs (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("process_logs", "").commit();
    }

    public static void markPrivacyRead (Context context, String from, String to) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Builds the key from both arguments: from "2_5" and to "v1" give "privacy_2_5_read_v1".
        prefs.edit().putBoolean("privacy_" + from + "_read_" + to, true).commit();
    }

    public static boolean isPrivacyRead (Context context, String from, String to) {
        // These two from values count as read without checking storage, so markPrivacyRead has no
        // effect on the result for them. A null from throws NullPointerException.
        if(from.equals("1_3")) return true;
        if(from.equals("3_4")) return true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("privacy_" + from + "_read_" + to, false);
    }

    public static void setLastFileProvider (Context context, String last_file_provider) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("last_file_provider", last_file_provider).commit();
    }

    public static String getLastFileProvider (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // When the stored username is exactly "DemoUsername", "demo" is returned whatever provider
        // is stored. An unset username is "" and falls through to the stored value.
        if (AppPreferences.getUsername(context).equals("DemoUsername")) return "demo";
        // Returns "noprovider" when no provider was ever saved.
        return prefs.getString("last_file_provider", "noprovider");
    }

    public static void setLastFileDate (Context context, String last_file_date) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("last_file_date", last_file_date).commit();
    }

    public static String getLastFileDate (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "-" when no date was stored; the value is a string, not a parsed date.
        return prefs.getString("last_file_date", "-");
    }

    public static boolean hasAccessedMultifile(Context context, String id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is "user_" + id + "_hasaccessed_multifile", separate from the id-prefixed keys
        // used above.
        return prefs.getBoolean("user_" + id + "_hasaccessed_multifile", false);
    }

    public static void markAccessedMultifile (Context context, String id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // This method only ever writes true.
        prefs.edit().putBoolean("user_" + id + "_hasaccessed_multifile", true).commit();
    }

    public static boolean hasPurchasedPdf(Context context, String id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("user_" + id + "_haspurchasedpdf", false);
    }

    public static void markPurchasedPdf (Context context, String id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // This method only ever writes true; the flag is separate from the "_purchased" key that
        // setPurchased writes.
        prefs.edit().putBoolean("user_" + id + "_haspurchasedpdf", true).commit();
    }

    public static Bundle getFilter(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Bundle bundle = new Bundle();
        // Defaults are filter type 2 and group "". The Bundle uses the same key names as the
        // preferences, and each call returns a new Bundle, so changes to it are not saved back.
        int filter_type = prefs.getInt("filter_type", 2);
        String filter_by_group = prefs.getString("filter_by_group", "");
        bundle.putInt("filter_type", filter_type);
        bundle.putString("filter_by_group", filter_by_group);
        return bundle;
    }

    public static void setFilter (Context context, int filter_type, String filter_by_group) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The two values are saved with two separate commits. A read between them sees the new
        // type paired with the old group.
        prefs.edit().putInt("filter_type", filter_type).commit();
        prefs.edit().putString("filter_by_group", filter_by_group).commit();
    }


    public static void setPdfHelpClosed (Context context, boolean closed) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("pdf_help_closed", closed).commit();
    }

    public static boolean isPdfHelpClosed (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false: the help counts as open until it is marked closed.
        return prefs.getBoolean("pdf_help_closed", false);
    }

    public static void setOnboardingShown (Context context, boolean shown) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("onboarding_shown", shown).commit();
    }

    public static boolean isOnboardingShown (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false until onboarding is marked shown.
        return prefs.getBoolean("onboarding_shown", false);
    }

    public static void setPricesHaveBeenRead (Context context, boolean prices_have_been_read) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("prices_have_been_read", prices_have_been_read).commit();
    }

    public static boolean getPricesHaveBeenRead (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false.
        return prefs.getBoolean("prices_have_been_read", false);
    }

    public static void setCommercials (Context context, boolean commercials) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("Commercials", commercials).commit();
    }

    public static boolean getCommercials (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true; only setCommercials(false) turns it off.
        return prefs.getBoolean("Commercials", true);
    }

    public static void setUsername (Context context, String username) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("Username", username).commit();
    }

    public static String getUsername (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "" when unset, which never equals the demo name tested in getLastFileProvider.
        return prefs.getString("Username", "");
    }

    public static boolean isTrioAccessed (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is spelled "trio_accesed"; any writer must use exactly that string for this
        // getter to see the flag.
        return prefs.getBoolean("trio_accesed", false);
    }

    public static void setFileLoaded (Context context, boolean file_loaded) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("FileLoaded", file_loaded).commit();
    }

    public static boolean isNewDatabaseForMultifile (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false.
        return prefs.getBoolean("is_new_database_for_multifile", false);
    }

    public static void setNewDatabaseForMultifile (Context context, boolean is_new_database_for_multifile) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("is_new_database_for_multifile", is_new_database_for_multifile).commit();
    }

    public static void setConditionListMode (Context context, boolean conditionListMode) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("condition_list_mode", conditionListMode).commit();
    }

    public static boolean getConditionListMode (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false.
        return prefs.getBoolean("condition_list_mode", false);
    }

    public static void setScrollPosY (Context context, int scroll_pos_y) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("scroll_pos_y", scroll_pos_y).commit();
    }

    public static int getScrollPosY (Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when no scroll position was saved.
        return prefs.getInt("scroll_pos_y", 0);
    }

    public static void setPharmaLocked (Context context, String id, boolean pharmaLocked) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(id + "_pharma_locked", pharmaLocked).commit();
    }

    public static boolean getPharmaLocked (Context context, String id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, like the other lock flags, so pharma items count as locked until
        // unlocked for that id.
        return prefs.getBoolean(id + "_pharma_locked", true);
    }

    public static void setPathogenicSearchLocked (Context context, String id, boolean pathogenicSearchLocked) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(id + "_pathogenic_search_locked", pathogenicSearchLocked).commit();
    }

    public static boolean getPathogenicSearchLocked (Context context, String id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true. This flag uses its own id-only key, so it is independent of the
        // per-title flag from getPathogenicLocked.
        return prefs.getBoolean(id + "_pathogenic_search_locked", true);
    }

    public static void setPathogenicSummaryLocked (Context context, String id, boolean pathogenicSummaryLocked) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(id + "_pathogenic_summary_locked", pathogenicSummaryLocked).commit();
    }

    public static boolean getPathogenicSummaryLocked (Context context, String id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, with its own id-only key separate from both other pathogenic locks.
        return prefs.getBoolean(id + "_pathogenic_summary_locked", true);
    }
}
