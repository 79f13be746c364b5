/*
 * Decides which screen the app opens at startup. checkStartup reads the login mode, classifies the
 * launch as new install, update or unchanged by the database file and stored version 31, adjusts
 * the mode after an update, and routeTo then sets a screen code from 100 to 108 on
 * navigationTarget, which the activity observes. resetDemoData writes the preferences for demo
 * mode 4.
 */
package com.garlelia.genomapp.modules.prelogin;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.analytics.CrashLogger;
import app.analytics.GenomappDatabase;
import app.main.AppPreferences;

import java.io.File;

public class PreLoginRepository implements PreLoginSource {
    /**
     * Set with setValue, so checkStartup must run on the main thread.
     */
    public final MutableLiveData<Integer> navigationTarget = new MutableLiveData<>();

    /**
     * Returns 1 for a new installation (database file absent), 2 for an update, 3 when nothing
     * changed.
     */
    private int determineInstallState(Context context) {
        CrashLogger.logGenome(">>>>CHEQUEANDO QUE HAY QUE HACER CON LA BBDD");
        File dbFile = new File(GenomappDatabase.databasePath + "genomapp.sqlite");

        boolean isNewInstallation = !dbFile.exists();
        CrashLogger.logGenome(">>>>NewInstalation (no existe el fichero)? " + isNewInstallation);
        boolean isNewUpdate = false;

        if (!isNewInstallation) {
            // With an existing database the stored version is always rewritten to 31, so an update
            // is reported once. Example: stored 30 gives update and stores 31; stored 31 or more
            // gives 3, and a higher value is also reset to 31.
            int currentDbVersion = AppPreferences.getDatabaseVersion(context);
            isNewUpdate = 31 > currentDbVersion;
            AppPreferences.setDatabaseVersion(context, 31);
            CrashLogger.logGenome(">>>>NewUpdate (vers. nueva 31 > vers. actual " + currentDbVersion + ")? " + isNewUpdate);
        }

        if (isNewInstallation || isNewUpdate) {
            if (isNewUpdate) {
                CrashLogger.logGenome(">>>>Detectada actualizaci\u00f3n");
                // These flags are set only on update, not on a new installation.
                AppPreferences.setNewDatabase(context, true);
                AppPreferences.setNewDatabaseForMultifile(context, true);
                return 2;
            } else {
                CrashLogger.logGenome(">>>>Nueva instalaci\u00f3n");
                return 1;
            }
        }
        CrashLogger.logGenome(">>>>No se hace nada");
        return 3;
    }

    private void routeTo(Context context, int loginMode, int viewCode) {
        // Mode 1 wins over any viewCode: 101, or 103 while onboarding has not been shown. Next,
        // viewCode 1 to 4 gives 105, 108, 106 or 107; then modes 2 to 5 give 102, mode 6 gives
        // 104, anything else 100. Example: mode 2 with viewCode 3 gives 106.
        if (loginMode == 1) {
            int target = 101;
            if (!AppPreferences.isOnboardingShown(context)) {
                target = 103;
            }
            navigationTarget.setValue(target);
        } else if (viewCode == 1) { // force open Blog page
            navigationTarget.setValue(105);
        } else if (viewCode == 3) { // force open Survey
            navigationTarget.setValue(106);
        } else if (viewCode == 4) { // force open "Contact Us"
            navigationTarget.setValue(107);
        } else if (viewCode == 2) { // force open HTML web view
            navigationTarget.setValue(108);
        } else if (loginMode == 4 || loginMode == 2) { // Demo or logged-in user
            navigationTarget.setValue(102);
        } else if (loginMode == 5 || loginMode == 3) {
            navigationTarget.setValue(102);
        } else if (loginMode == 6) {
            navigationTarget.setValue(104);
        } else {
            navigationTarget.setValue(100);
        }
    }

    @Override
    public MutableLiveData<Integer> getNavigationTarget() {
        return navigationTarget;
    }

    @Override
    public void resetDemoData(Context context) {
        // Demo mode 4 with username "DemoUsername", cleared credentials and bearer token, empty
        // profile fields, gender -1 and commercials off.
        AppPreferences.setProcessedDemoFile(context, false);
        AppPreferences.setUsername(context, "DemoUsername");
        AppPreferences.setModeLogin(context, 4);
        AppPreferences.setEmail(context, "", true);
        AppPreferences.setPassword(context, "", true);
        AppPreferences.setBearerToken(context, "", true);
        AppPreferences.setBearerToken(context, "");
        AppPreferences.setCity(context, "");
        AppPreferences.setGender(context, -1L);
        AppPreferences.setDateOfBirth(context, "");
        AppPreferences.setBio(context, "");
        AppPreferences.setWeb(context, "");
        AppPreferences.setCommercials(context, false);
    }

    @Override
    public void checkStartup(Context context, int viewCode) {
        int loginStatus = AppPreferences.getModeLogin(context);
        int installState = determineInstallState(context);
        // Only after an update: mode 3 becomes 2 and mode 2 is stored again; otherwise a demo user
        // is set to mode 4. New installs and unchanged launches keep the stored mode.
        if (installState == 2 && (loginStatus == 3 || loginStatus == 2)) {
            AppPreferences.setModeLogin(context, 2);
            loginStatus = 2;
        } else if (installState == 2 && AppPreferences.isDemo(context)) {
            loginStatus = 4;
            AppPreferences.setModeLogin(context, 4);
        }
        routeTo(context, loginStatus, viewCode);
    }
}
