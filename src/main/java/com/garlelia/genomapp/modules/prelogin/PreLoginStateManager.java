package com.garlelia.genomapp.modules.prelogin;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.FileRegistry;
import com.garlelia.genomapp.model.ProductManager;

import java.io.File;

/**
 * Computes the start target from the stored login mode and the database install state and
 * publishes it through state. Values: 101 decision, 102 multifile, 103 process file, 104 home, 105
 * onboarding, 100 for any unrecognized mode.
 */
public class PreLoginStateManager implements PreLoginStateSource{

    public final MutableLiveData<Integer> state = new MutableLiveData<>();

    @Override
    public MutableLiveData<Integer> getState() {
        return state;
    }

    @Override
    public void resetDemoSettings(Context context) {
        // Reset demo settings
        AppPreferences.setProcessedDemoFile(context, false);
        AppPreferences.setUsername(context, "DemoUsername");
        AppPreferences.setEmail(context, "");
        AppPreferences.setPassword(context, "");
        // Login mode 4 routes to the multifile or process-file view in routeFromState.
        AppPreferences.setModeLogin(context, 4);
        AppPreferences.setBearerToken(context, "");
        AppPreferences.setCity(context, "");
        AppPreferences.setGender(context, -1L);
        AppPreferences.setDateOfBirth(context, "");
        AppPreferences.setBio(context, "");
        AppPreferences.setWeb(context, "");
        AppPreferences.setCommercials(context, false);
    }

    @Override
    public void clearUpdateFlags(Context context) {
        // Reset Update Flags
        AppPreferences.setNewDatabase(context, false);
        AppPreferences.setNewDatabaseForMultifile(context, false);
    }

    // Returns 1 for a new installation, 2 for an update and 3 when nothing has to be done
    private int checkInstallState(Context context){
        Log.e("GENOMAPP", ">>>>CHEQUEANDO QUE HAY QUE HACER CON LA BBDD");

        // Any stored database version below this counts as an update and raises both new-database
        // flags.
        int currentVersion = 26;
        boolean newInstallation = false;
        boolean newUpdate = false;

        // Check if the database is already on place If not, newInstallation is true
        File fileDatabase = new File(GenomeDatabase.dbPath + "genomapp.sqlite");
        if (!fileDatabase.exists()) {
            newInstallation = true;
        }
        Log.e("GENOMAPP", ">>>>NewInstalation (no existe el fichero)? " + newInstallation);

        // If it isn't a newInstallation, then check if there a new version to be installed
        if (!newInstallation) {
            int versionDatabase =  AppPreferences.getDatabaseVersion(context);
            if (currentVersion>versionDatabase) {
                newUpdate = true;
            }
            // Store version
            AppPreferences.setDatabaseVersion(context, currentVersion);
            Log.e("GENOMAPP", ">>>>NewUpdate (vers. nueva " + currentVersion + " > vers. actual " + versionDatabase + ")? " + newUpdate);
        }

        if (newInstallation || newUpdate) {
            if (newUpdate) {
                Log.e("GENOMAPP", ">>>>Detectada actualización");

                //Set the flag
                AppPreferences.setNewDatabase(context, true);
                AppPreferences.setNewDatabaseForMultifile(context, true);

                return 2;
            }
            else {
                Log.e("GENOMAPP", ">>>>Nueva instalación");
                return 1;
            }
        }
        else {
            Log.e("GENOMAPP", ">>>>No se hace nada");
            return 3;
        }
    }


    /**
     * Modes 1 go to onboarding or the decision screen, 2 and 4 to multifile or process file, 3 and
     * 5 to home.
     */
    private void routeFromState(Context context, int state_login){
        if (state_login == 1){
            int nextTarget = AppPreferences.isOnboardingShown(context) ? 101
                            : 105;
            state.setValue(nextTarget);
        }
        else if (state_login == 4 || state_login == 2){

            boolean newDatabase = AppPreferences.getNewDatabase(context);
            String file_name = FileRegistry.getCurrentFile(context);
            String file_username;
            String username;

            // With no current file the owner is empty, so any non-empty username counts as a
            // different owner.
            if (!file_name.equals("")){
                file_username = FileRegistry.getOwner(context, file_name);
            }
            else{
                file_username = "";
            }

            // Retrieve stored username
            username = AppPreferences.getUsername(context);

            // First scenario: no new database, multifile unlocked and files of the current user
            if ((!newDatabase && ProductManager.isUnlocked(context, "com.garlelia.genomapp.multi") && FileRegistry.hasOwner(context, username) && !AppPreferences.isExtendedMode(context)) ||

                    // Second scenario: a new database has to be processed and the current file belongs to another user
                    // or is a merged file
                    (newDatabase && ((!username.equals(file_username)) || file_name.startsWith("merged")) && ProductManager.isUnlocked(context, "com.garlelia.genomapp.multi")  && FileRegistry.hasOwner(context, username) && !AppPreferences.isExtendedMode(context))) {
                state.setValue(102);
            }
            // Otherwise go to the processFile view
            else
            {
                state.setValue(103);
            }
        }
        else if(state_login == 5 || state_login == 3){
            state.setValue(104);
        }
        else{
            state.setValue(100);
        }
    }

    @Override
    public void computeStartState(Context context) {
        int state_login = AppPreferences.getModeLogin(context);

        // Adjust the login mode depending on the update and install status of the app
        int result = checkInstallState(context);
        // On an update, modes 2 and 3 both become 2. Extended mode forces 4 only when the mode is
        // neither. The adjusted mode is persisted for later starts.
        if (result==2 && (state_login==3 || state_login==2)) {
            state_login = 2;
            AppPreferences.setModeLogin(context, state_login);
        }
        // Override state_login option for extended accounts
        else if (result==2 && AppPreferences.isExtendedMode(context))
        {
            state_login = 4;
            AppPreferences.setModeLogin(context, state_login);
        }

        routeFromState(context, state_login);
    }
}
