/*
 * Stores and reads app state as key–value pairs in Android SharedPreferences, through static
 * methods that each take a Context and keep no state of their own. Most values live in the app's
 * default preferences file: getters return a fixed fallback when the key is missing, and setters
 * write with commit(), which saves synchronously on the calling thread. Password, bearer token and
 * email go by default to a separate encrypted file that getSecurePreferences opens anew on every
 * call. Their overloads with an isDefault flag instead use the plain default file under the same
 * key names, so the two files never see each other's values. Keys for purchases, prices, locks and
 * privacy flags are built by joining caller strings with fixed suffixes, so readers and writers
 * must pass identical identifiers.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DateFormatUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Date;

/**
 * <p>
 * Class that provides an interface to store and access user preferences
 * </p>
 */
public class AppPreferences
{
    // database related
    public static boolean isNewDatabase(Context context)
    {
        // Defaults to false, so the flag reads as unset until setNewDatabase(true) has been
        // committed.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_new_database", false);
    }
    public static void setNewDatabase(Context context, boolean value)
    {
        // commit() writes synchronously and returns a success flag that is discarded here, as it
        // is in every setter of this class.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_new_database", value).commit();
    }
    public static boolean isNewDatabaseForMultifile(Context context)
    {
        // A key separate from is_new_database, so the two flags are set and read independently of
        // each other.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_new_database_for_multifile", false);
    }
    public static void setNewDatabaseForMultifile(Context context, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_new_database_for_multifile", value).commit();
    }
    
    public static int getDatabaseVersion(Context context)
    {
        // Returns 0 when no version has been stored yet.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("DatabaseVersion", 0);
    }
    public static void setDatabaseVersion(Context context, int value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("DatabaseVersion", value).commit();
    }
    
    // menu options related
    public static void setCommercials(Context context, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("Commercials", value).commit();
    }
    public static boolean isCommercials(Context context)
    {
        // Defaults to true, so the option counts as on until a false value is committed.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Commercials", true);
    }
    public static void setNewNotReceived(Context context, long value)
    {
        // Writes NumNotificationsReceived, which is a different key from the NumNotifications
        // entry used by setNumNotifications and getNumNotifications.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("NumNotificationsReceived", value).commit();
    }
    
    // user - related
    
    // Encrypted preferences; null if they cannot be opened
    private static SharedPreferences getSecurePreferences(Context context)
    {
        try
        {
            // Builds a new EncryptedSharedPreferences instance on each call. The master key is
            // fetched from, or created in, the Android Keystore. Preference names are encrypted
            // with AES256_SIV, which is deterministic, so the same name always maps to the same
            // stored key and lookups work. Values are encrypted with AES256_GCM. The file name
            // keeps these entries apart from the default preferences file.
            return EncryptedSharedPreferences.create("secret_shared_prefs",
                         MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                         context,
                         EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                         EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        }
        catch (GeneralSecurityException | IOException e)
        {
            // Any keystore or file error is printed and swallowed. Callers receive null and then
            // either return an empty string or skip the write.
            e.printStackTrace();
            return null;
        }
    }
    
    // password
    public static String getPassword(Context context)
    {
        // When the encrypted store cannot be opened the result is "", the same as when no password
        // was ever saved, so a caller cannot tell the two cases apart.
        SharedPreferences sharedPref = getSecurePreferences(context);
        if (sharedPref != null)
            return sharedPref.getString("Password", "");
        else
            return "";
    }
    public static void setPassword(Context context, String value)
    {
        // If the encrypted store cannot be opened, the value is dropped without any signal to the
        // caller.
        SharedPreferences sharedPref = getSecurePreferences(context);
        if (sharedPref != null)
            sharedPref.edit().putString("Password", value).commit();
    }
    // these two methods can use the default, unencrypted preferences
    public static String getPassword(Context context, boolean isDefault)
    {
        // With isDefault true this reads the plain default file; with false it delegates to the
        // encrypted getter. A value saved under one flag is not found under the other:
        // setPassword(ctx, "x", true) followed by getPassword(ctx) returns "" unless the encrypted
        // file holds its own entry.
        if (isDefault)
            return PreferenceManager.getDefaultSharedPreferences(context).getString("Password", "");
        else
            return getPassword(context);
    }
    public static void setPassword(Context context, String value, boolean isDefault)
    {
        // Mirrors getPassword(Context, boolean): the flag chooses the file, so a later read must
        // pass the same flag used here.
        if (isDefault)
        {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            if (sharedPref != null)
                sharedPref.edit().putString("Password", value).commit();
        }
        else
            setPassword(context, value);
    }
    
    // bearer token
    public static String getBearerToken(Context context)
    {
        // Uses the same fallback as getPassword: "" both when no token is stored and when the
        // encrypted store fails to open.
        SharedPreferences sharedPref = getSecurePreferences(context);
        if (sharedPref != null)
            return sharedPref.getString("bearer_token", "");
        else
            return "";
    }
    public static void setBearerToken(Context context, String value)
    {
        // Does nothing when the encrypted store cannot be opened, so a token saved this way may be
        // silently lost.
        SharedPreferences sharedPref = getSecurePreferences(context);
        if (sharedPref != null)
            sharedPref.edit().putString("bearer_token", value).commit();
    }
    // these two methods can use the default, unencrypted preferences
    public static String getBearerToken(Context context, boolean isDefault)
    {
        // Follows the same split as the password overloads, using the key bearer_token in
        // whichever file the flag selects.
        if (isDefault)
            return PreferenceManager.getDefaultSharedPreferences(context).getString("bearer_token", "");
        else
            return getBearerToken(context);
    }
    public static void setBearerToken(Context context, String value, boolean isDefault)
    {
        // The flag must match the one later passed to getBearerToken, or the token is looked up in
        // the other file.
        if (isDefault)
        {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            if (sharedPref != null)
                sharedPref.edit().putString("bearer_token", value).commit();
        }
        else
            setBearerToken(context, value);
    }
    
    // Email
    public static String getEmail(Context context)
    {
        // An email that was never stored and an unreadable encrypted store both yield "".
        SharedPreferences sharedPref = getSecurePreferences(context);
        if (sharedPref != null)
            return sharedPref.getString("Email", "");
        else
            return "";
    }
    public static void setEmail(Context context, String value)
    {
        SharedPreferences sharedPref = getSecurePreferences(context);
        if (sharedPref != null)
            sharedPref.edit().putString("Email", value).commit();
    }
    // these two methods can use the default, unencrypted preferences
    public static String getEmail(Context context, boolean isDefault)
    {
        // Same file choice as the password and token overloads, using the key Email.
        if (isDefault)
            return PreferenceManager.getDefaultSharedPreferences(context).getString("Email", "");
        else
            return getEmail(context);
    }
    public static void setEmail(Context context, String value, boolean isDefault)
    {
        if (isDefault)
        {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            if (sharedPref != null)
                sharedPref.edit().putString("Email", value).commit();
        }
        else
            setEmail(context, value);
    }
    
    public static String getUsername(Context context)
    {
        // The profile fields from here on are kept only in the default file, and each returns an
        // empty string when unset.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Username", "");
    }
    public static void setUsername(Context context, String value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Username", value).commit();
    }
    public static String getBio(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Bio", "");
    }
    public static void setBio(Context context, String value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Bio", value).commit();
    }
    public static String getWeb(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Web", "");
    }
    public static void setWeb(Context context, String value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Web", value).commit();
    }
    public static String getCity(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("City", "");
    }
    public static void setCity(Context context, String value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("City", value).commit();
    }
    public static long getGender(Context context)
    {
        // Returns -1 when no gender has been stored, so any stored value, including 0, can be told
        // apart from unset.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("Gender", -1);
    }
    public static void setGender(Context context, long value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("Gender", value).commit();
    }
    
    public static String getRegistrationDate(Context context)
    {
        // The fallback is computed on each call from the current date with the pattern yyyy-MM-dd
        // and is never saved, so until setRegistrationDate runs the result changes from day to
        // day.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("RegistrationDate", DateFormatUtils.formatDate(new Date(), "yyyy-MM-dd"));
    }
    public static void setRegistrationDate(Context context, String value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("RegistrationDate", value).commit();
    }
    public static String getDateOfBirth(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("DateOfBirth", "");
    }
    public static void setDateOfBirth(Context context, String value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("DateOfBirth", value).commit();
    }
    
    public static String getInstallationId(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("InstallationID", "");
    }
    public static void setInstallationId(Context context, String value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("InstallationID", value).commit();
    }
    
    public static void setFileLoaded(Context context, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("FileLoaded", value).commit();
    }
    public static boolean isProcessedDemoFile(Context context)
    {
        // Defaults to false until setProcessedDemoFile(true) has been committed.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_processed_demo_file", false);
    }
    public static void setProcessedDemoFile(Context context, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_processed_demo_file", value).commit();
    }
    // login mode
    public static int getModeLogin(Context context)
    {
        // Defaults to 1 when no mode is stored, a value that isDemo does not count as demo.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("ModeLogin", 1);
    }
    public static void setModeLogin(Context context, int value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("ModeLogin", value).commit();
    }
    // login modes 4 and 5 are demo modes
    public static boolean isDemo(Context context)
    {
        // Reads the stored mode twice and is true only for the values 4 and 5; the default 1 or a
        // stored 3 gives false.
        return ((getModeLogin(context) == 5) || (getModeLogin(context) == 4));
    }
    
    public static String getProcessLogs(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("process_logs", "");
    }
    public static void appendProcessLog(Context context, String log)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The whole log is read, extended and written back in full, so the stored string grows
        // with each call. Starting from empty, appending "a" and then "b" stores "\na" and then
        // "\na\nb", always with a leading newline.
        String logToAppend = AppPreferences.getProcessLogs(context);
        sharedPref.edit().putString("process_logs", logToAppend + "\n" + log).commit();
    }
    public static void clearProcessLogs(Context context)
    {
        // Resets the log to "", the same value a missing key reads as.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("process_logs", "").commit();
    }
    
    public static boolean shouldShowNewsBlock(Context context)
    {
        // Defaults to true, so the block is reported as due until setShowNewsBlock(false) is
        // committed.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("has_to_show_news_block_9_0", true);
    }
    public static void setShowNewsBlock(Context context, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("has_to_show_news_block_9_0", value).commit();
    }
    
    public static boolean shouldGenerateRandomCards(Context context)
    {
        // Defaults to true until setGenerateRandomCards(false) has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("has_to_generate_random_cards", true);
    }
    public static void setGenerateRandomCards(Context context, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("has_to_generate_random_cards", value).commit();
    }
    
    public static void setHasToRecalculate(Context context, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("has_to_recalculate", value).commit();
    }
    
    public static boolean shouldShowNotificationsBlock(Context context)
    {
        // Defaults to false until setHasToShowNotificationsBlock(true) is committed.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("has_to_show_notifications_block", false);
    }
    public static void setHasToShowNotificationsBlock(Context context, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("has_to_show_notifications_block", value).commit();
    }
    public static long getLastNotificationsShownTimestamp(Context context)
    {
        // Returns 0 when no timestamp has ever been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("last_notifications_shown_timestamp", 0);
    }
    public static void setNumNotifications(Context context, long value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("NumNotifications", value).commit();
    }
    public static long getNumNotifications(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("NumNotifications", 0);
    }

    public static boolean shouldShowGenderBlock(Context context)
    {
        // Defaults to false until setShowGenderBlock(true) is committed.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("has_to_show_gender_block", false);
    }
    public static void setShowGenderBlock(Context context, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("has_to_show_gender_block", value).commit();
    }
    public static long getLastGenderShownTimestamp(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("last_gender_shown_timestamp", 0);
    }
    public static void markGenderPopupShown(Context context)
    {
        // Writes gender_popup_shown, which is separate from has_to_show_gender_block and
        // last_gender_shown_timestamp, and changes neither of them.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("gender_popup_shown", true).commit();
    }
    
    // onboarding views
    public static boolean isOnboardingShown(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("onboarding_shown", false);
    }
    public static void setOnboardingShown(Context context, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("onboarding_shown", value).commit();
    }
    
    // creating backup
    public static boolean isMakingBackup(Context context)
    {
        // Because the flag is committed to disk, a true value stays after the process ends until
        // it is set back to false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_making_backup", false);
    }
    public static void setMakingBackup(Context context, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_making_backup", value).commit();
    }
    
    public static boolean isConditionListMode(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("condition_list_mode", false);
    }
    public static void setConditionListMode(Context context, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("condition_list_mode", value).commit();
    }
    
    public static void saveFilter(Context context, int filterType, String group)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Each of the two values is committed on its own; getFilterBundle reads them back as a
        // pair.
        sharedPref.edit().putInt("filter_type", filterType).commit();
        sharedPref.edit().putString("filter_by_group", group).commit();
    }
    public static Bundle getFilterBundle(Context context)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // With no saved filter, the type defaults to 2 and the group to an empty string.
        int filterType = sharedPref.getInt("filter_type", 2);
        String filterByGroup = sharedPref.getString("filter_by_group", "");
        // The Bundle reuses the preference key names, so receivers look up filter_type and
        // filter_by_group.
        Bundle result = new Bundle();
        result.putInt("filter_type", filterType);
        result.putString("filter_by_group", filterByGroup);
        return result;
    }
    
    // Push notifications
    public static String getPushNotificationToken(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("push_notification_token", "");
    }
    public static void setPushNotificationToken(Context context, String value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("push_notification_token", value).commit();
    }
    
    public static boolean isPdfHelpClosed(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pdf_help_closed", false);
    }
    
    public static void setUserHasPurchasedPdf(Context context, String user)
    {
        // The key is built from the user string, so user "42" gives user_42_haspurchasedpdf. Only
        // true is ever written here.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("user_" + user + "_haspurchasedpdf", true).commit();
    }
    
    public static void setPrivacyRead(Context context, String policy, String version)
    {
        // Each policy and version pair gets its own key: policy "terms" with version "3" gives
        // privacy_terms_read_3. Marking one version as read leaves the keys of other versions
        // untouched.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("privacy_" + policy + "_read_" + version, true).commit();
    }
    
    // Store purchases
    public static boolean isPurchased(Context context, String purchaseCode)
    {
        // The key is the purchase code followed by _purchased, and any code never stored reads as
        // false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(purchaseCode + "_purchased", false);
    }
    public static void setPurchased(Context context, String purchaseCode, boolean value)
    {
        // the pdf download purchase is never stored
        if (purchaseCode.equals("com.garlelia.genomapp.downloadpdf"))
            return;
        // Every other code is stored under code + _purchased, matching isPurchased, so passing
        // false overwrites an earlier true.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putBoolean(purchaseCode + "_purchased", value).commit();
    }
    
    // Prices
    public static String getPrice(Context context, String priceCode)
    {
        // Prices are kept as display strings. When nothing is stored for a code (the store has not
        // answered yet), "" is returned: an unknown price does not make a product free.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(priceCode + "_price", "");
    }
    public static void setPrice(Context context, String priceCode, String value)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Stores the value under priceCode + _price, the same key getPrice reads.
        sharedPref.edit().putString(priceCode + "_price", value).commit();
    }
    // Genetic counseling prices
    public static String getDtcPrice(Context context)
    {
        // If no price has been saved, returns the text from the app's string resources, resolved
        // through the given Context at call time.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("dtc_price", context.getResources().getString(R.string.TXT_GENETIC_COUNSELING_PRICE_DTC));
    }
    public static void setDtcPrice(Context context, String value)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putString("dtc_price", value).commit();
    }
    public static String getChatPrice(Context context)
    {
        // Falls back to its own string resource when chat_price is absent, in the same way as
        // getDtcPrice.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("chat_price", context.getResources().getString(R.string.TXT_GENETIC_COUNSELING_PRICE_CHAT));
    }
    public static void setChatPrice(Context context, String value)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putString("chat_price", value).commit();
    }
    
    public static boolean isPricesHaveBeenRead(Context context)
    {
        // Defaults to false until setPricesHaveBeenRead(true) is committed.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prices_have_been_read", false);
    }
    public static void setPricesHaveBeenRead(Context context, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prices_have_been_read", value).commit();
    }
    
    // Temporary scroll position
    public static void setScrollPosY(Context context, int scrollPosY)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("scroll_pos_y", scrollPosY).commit();
    }
    
    public static void setLastFileDate(Context context, String date)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("last_file_date", date).commit();
    }
    
    // Purchases
    public static boolean isRedeemed(Context context, String purchaseId, String category)
    {
        // The key joins the purchase id and the category with underscores: "p1" and "cat" give
        // p1_cat_redeemed. Defaults to false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(purchaseId + "_" + category + "_redeemed", false);
    }
    public static void setRedeemed(Context context, String purchaseId, boolean value, String category)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putBoolean(purchaseId + "_" + category + "_redeemed", value).commit();
    }
    
    public static boolean isSectionLocked(Context context, String purchaseId, String category)
    {
        // Defaults to true, so a section counts as locked until setSectionLocked stores false for
        // the same id and category.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(purchaseId + "_" + category + "_section_locked", true);
    }
    /**
     * This setter takes (purchaseId, category, value), while setRedeemed and setPathogenicLocked
     * take the value before the category.
     */
    public static void setSectionLocked(Context context, String purchaseId, String category, boolean value)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putBoolean(purchaseId + "_" + category + "_section_locked", value).commit();
    }
    
    public static boolean isPathogenicLocked(Context context, String purchaseId, String category)
    {
        // Also defaults to locked, under a _pathogenic_locked suffix that is separate from the
        // section lock of the same id and category.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(purchaseId + "_" + category + "_pathogenic_locked", true);
    }
    public static void setPathogenicLocked(Context context, String purchaseId, boolean value, String category)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putBoolean(purchaseId + "_" + category + "_pathogenic_locked", value).commit();
    }
    
    public static boolean isPathogenicSearchLocked(Context context, String purchaseId)
    {
        // Keyed by purchase id alone, with no category, unlike the section and pathogenic locks;
        // defaults to locked.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(purchaseId + "_pathogenic_search_locked", true);
    }
    public static void setPathogenicSearchLocked(Context context, String purchaseId, boolean value)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putBoolean(purchaseId + "_pathogenic_search_locked", value).commit();
    }
    
    public static boolean isPathogenicSummaryLocked(Context context, String purchaseId)
    {
        // Defaults to locked for any purchase id with no stored entry.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(purchaseId + "_pathogenic_summary_locked", true);
    }
    public static void setPathogenicSummaryLocked(Context context, String purchaseId, boolean value)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putBoolean(purchaseId + "_pathogenic_summary_locked", value).commit();
    }
    
    public static boolean isPharmaLocked(Context context, String purchaseId)
    {
        // Defaults to locked, so the id must be stored with false before this returns false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(purchaseId + "_pharma_locked", true);
    }
    public static void setPharmaLocked(Context context, String purchaseId, boolean value)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putBoolean(purchaseId + "_pharma_locked", value).commit();
    }
    
    public static long getNumPathogenic(Context context, String purchaseId)
    {
        // Returns 0 when no count has been stored for this purchase id.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(purchaseId + "_num_pathogenic", 0);
    }
    /**
     * The value comes before the purchase id in this setter's parameters.
     */
    public static void setNumPathogenic(Context context, long value, String purchaseId)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putLong(purchaseId + "_num_pathogenic", value).commit();
    }
    
    public static String getTemporaryFileSaved(Context context)
    {
        // Both temporary-file entries default to an empty string and are set separately.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("temporary_file_saved", "");
    }
    public static void setTemporaryFileSaved(Context context, String value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("temporary_file_saved", value).commit();
    }
    public static String getTemporaryFileSavedPath(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("temporary_file_saved_path", "");
    }
    public static void setTemporaryFileSavedPath(Context context, String value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("temporary_file_saved_path", value).commit();
    }
    
    public static void clearDatabaseLogs(Context context)
    {
        // Empties the database log in the same way clearProcessLogs empties the process log.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("database_logs", "").commit();
    }
    public static String getDatabaseLogs(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("database_logs", "");
    }
    public static void appendDatabaseLog(Context context, String log)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String logToAppend = AppPreferences.getDatabaseLogs(context);
        // Like appendProcessLog, rewrites the full text with a newline before each entry, so the
        // first entry appended after a clear starts with "\n".
        sharedPref.edit().putString("database_logs", logToAppend + "\n" + log).commit();
    }
    
    public static String getLastFileProvider(Context context)
    {
        // In demo modes (login mode 4 or 5) this returns demo whatever provider was stored.
        // Otherwise it returns the stored provider, or noprovider if none was set.
        if (AppPreferences.isDemo(context))
            return "demo";
        else
            return PreferenceManager.getDefaultSharedPreferences(context).getString("last_file_provider", "noprovider");
    }
    public static void setLastFileProvider(Context context, String provider)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("last_file_provider", provider).commit();
    }
    
    // Open database log
    public static String getOpenDatabaseLog(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("open_database_log", "");
    }
    public static void setOpenDatabaseLog(Context context, String log)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike the two appended logs, this entry is replaced in full on each call.
        sharedPref.edit().putString("open_database_log", log).commit();
    }
}
