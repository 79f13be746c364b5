/*
 * Shows the signed-in user's profile and lets the user edit and save it, keeping the views, the
 * AppPreferences copy and the backend in step. When the screen is shown, the profile is fetched on
 * a worker thread through IfcBackend.getUser, or filled from preferences when there is no network.
 * The Edit menu item switches into edit mode and its title doubles as the mode flag, Save runs
 * validateAndSave, and Cancel puts the stored values back. Backend replies come back through
 * onResult as numeric codes for profile load, profile update, logout and loading end. The gender
 * field is the shared selection state that the icons, the save request and the reload thread all
 * read.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DateUtils;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.GroupManager;
import com.garlelia.genomapp.auxiliary.KeyboardUtils;
import com.garlelia.genomapp.auxiliary.NetworkUtils;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.DatePickerCallback;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.backend.IfcBackend;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.FileRegistry;
import com.garlelia.genomapp.data.ProgressDialogHolder;
import com.garlelia.genomapp.model.ProductManager;
import com.garlelia.genomapp.modules.prelogin.PreLoginActivity;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class EditProfileFragment extends BaseFragment implements DatePickerCallback, IfcBackend.ResponseCallback {

    /**
     * Created only in onProfileUpdated, when a gender change needs the current file reprocessed;
     * messageHandler later calls h2 on it, so it must be assigned before ProfileReloadThread is
     * started.
     */
    SpinnerPopupFragment genderDialog;
    private MenuItem editMenuItem;
    private MenuItem cancelMenuItem;
    private EditText usernameField;
    private EditText emailField;
    private RelativeLayout passwordBlock;
    private EditText passwordField;
    private ImageView showPasswordButton;
    private ImageView maleIcon;
    private ImageView unknownIcon;
    private ImageView femaleIcon;
    private EditText cityField;
    private TextView dobField;
    private EditText bioField;
    private EditText webField;
    private ImageView commercialsCheck;
    private TextView commercialsText;
    private TextView errorText;
    private RelativeLayout fileBlock;
    private TextView lastFileTitle;
    private TextView lastFileNameText;
    private TextView lastFileDateText;
    private TextView logoutButton;
    // 0 = male, 1 = female, any other value = unknown
    long gender;

    /**
     * Bound to the main looper so its case code runs on the UI thread even though
     * ProfileReloadThread sends from a worker; code 101 is the only message handled.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                // background gender update finished
                case 101:
                    // Sent by ProfileReloadThread once the gender is written to the current file
                    // and groups are refreshed.
                    genderDialog.h2();
                    break;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);

    }

    /**
     * Keeps references to both menu items because the edit item's title is compared later to tell
     * view mode from edit mode, and the cancel item is shown only while editing.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.edit_profile_menu, menu);
        editMenuItem = menu.findItem(R.id.edit_bt);
        cancelMenuItem = menu.findItem(R.id.cancel_bt);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Binds every view, applies fonts and click handlers, then shows the form locked, with the
     * stored gender, the logout button and no file block.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Q1(true);
        View rootView = inflater.inflate(R.layout.fragment_edit_profile, container, false);

        TextView title = (TextView)rootView.findViewById(R.id.username_txt);
        title.setTypeface(FontCache.getMedium(A()));
        usernameField = (EditText)rootView.findViewById(R.id.username);
        usernameField.setTypeface(FontCache.getRegular(A()));
        // TYPE_NULL stops the soft keyboard from typing into the username; unlockFields also keeps
        // it disabled, so the username is never editable here.
        usernameField.setInputType(InputType.TYPE_NULL);
        title = (TextView)rootView.findViewById(R.id.email_txt);
        title.setTypeface(FontCache.getMedium(A()));
        emailField = (EditText)rootView.findViewById(R.id.email);
        emailField.setTypeface(FontCache.getRegular(A()));
        title = (TextView)rootView.findViewById(R.id.password_txt);
        title.setTypeface(FontCache.getMedium(A()));
        passwordBlock = (RelativeLayout)rootView.findViewById(R.id.block_password);
        passwordField = (EditText)rootView.findViewById(R.id.password);
        passwordField.setTypeface(FontCache.getRegular(A()));
        showPasswordButton = (ImageView)rootView.findViewById(R.id.show_password);
        showPasswordButton.setSelected(false);
        // The password row, gender icons, date field, commercials toggle and logout button all
        // route clicks to private handlers further down.
        showPasswordButton.setOnClickListener(view -> togglePasswordVisibility(view));
        title = (TextView)rootView.findViewById(R.id.gender_txt);
        title.setTypeface(FontCache.getMedium(A()));
        maleIcon = (ImageView) rootView.findViewById(R.id.male_iv);
        maleIcon.setImageResource(R.drawable.male_off);
        maleIcon.setOnClickListener(view -> onMaleClick(view));
        title = (TextView)rootView.findViewById(R.id.male_tv);
        title.setTypeface(FontCache.getRegular(A()));

        unknownIcon = (ImageView) rootView.findViewById(R.id.unknown_iv);
        unknownIcon.setImageResource(R.drawable.other_off);
        unknownIcon.setOnClickListener(view -> onUnknownClick(view));
        title = (TextView)rootView.findViewById(R.id.unknown_tv);
        title.setTypeface(FontCache.getRegular(A()));
        femaleIcon = (ImageView) rootView.findViewById(R.id.female_iv);
        femaleIcon.setImageResource(R.drawable.female_off);
        femaleIcon.setOnClickListener(view -> onFemaleClick(view));
        title = (TextView)rootView.findViewById(R.id.female_tv);
        title.setTypeface(FontCache.getRegular(A()));
        title = (TextView)rootView.findViewById(R.id.city_txt);
        title.setTypeface(FontCache.getMedium(A()));
        cityField = (EditText)rootView.findViewById(R.id.city);
        cityField.setTypeface(FontCache.getRegular(A()));
        title = (TextView)rootView.findViewById(R.id.dob_txt);
        title.setTypeface(FontCache.getMedium(A()));
        dobField = (TextView)rootView.findViewById(R.id.dob);
        dobField.setTypeface(FontCache.getRegular(A()));
        dobField.setOnClickListener(view -> showDatePicker(view));
        title = (TextView)rootView.findViewById(R.id.bio_txt);
        title.setTypeface(FontCache.getMedium(A()));
        bioField = (EditText)rootView.findViewById(R.id.bio);
        bioField.setTypeface(FontCache.getRegular(A()));
        title = (TextView)rootView.findViewById(R.id.web_txt);
        title.setTypeface(FontCache.getMedium(A()));
        webField = (EditText)rootView.findViewById(R.id.web);
        webField.setTypeface(FontCache.getRegular(A()));

        commercialsCheck = (ImageView) rootView.findViewById(R.id.check_commercials_accept_bt);
        // Picks the commercials selector by the TXT_LANGUAGE resource: "en" uses the English
        // drawable and any other value uses the other selector.
        if (getResources().getString(R.string.TXT_LANGUAGE).equals("en")){
            commercialsCheck.setImageDrawable(getResources().getDrawable(R.drawable.accept_commercials_en_selector));
        }else{
            commercialsCheck.setImageDrawable(getResources().getDrawable(R.drawable.accept_commercials_es_selector));
        }
        commercialsCheck.setSelected(false);
        commercialsCheck.setOnClickListener(view -> onCommercialsIconClick(view));

        commercialsText = (TextView)rootView.findViewById(R.id.commercials_tv);
        commercialsText.setTypeface(FontCache.getMedium(A()));
        commercialsText.setOnClickListener(view -> onCommercialsTextClick(view));

        errorText = (TextView) rootView.findViewById(R.id.error);
        errorText.setTypeface(FontCache.getRegular(A()));

        fileBlock = (RelativeLayout) rootView.findViewById(R.id.block_file);
        lastFileTitle = (TextView) rootView.findViewById(R.id.lastfile_title);
        lastFileTitle.setTypeface(FontCache.getRegular(A()));
        title = (TextView) rootView.findViewById(R.id.lastfilename_title);
        title.setTypeface(FontCache.getRegular(A()));
        title = (TextView) rootView.findViewById(R.id.lastfiledate_title);
        title.setTypeface(FontCache.getRegular(A()));
        lastFileNameText = (TextView) rootView.findViewById(R.id.lastfilename);
        lastFileNameText.setTypeface(FontCache.getRegular(A()));
        lastFileDateText = (TextView) rootView.findViewById(R.id.lastfiledate);
        lastFileDateText.setTypeface(FontCache.getRegular(A()));

        logoutButton = (TextView) rootView.findViewById(R.id.logout_bt);
        logoutButton.setTypeface(FontCache.getMedium(A()));
        logoutButton.setOnClickListener(view -> onLogoutClick(view));

        // Gender must be read before lockFields, because lockFields calls updateGenderIcons, which
        // reads this field to choose the highlighted icon.
        gender = AppPreferences.getGender(A());
        lockFields();
        updateLogoutVisibility(true);
        ((MainActivity) F1()).setNavbarTitleImageVisible(false);
        ((MainActivity) A()).setNavbarBackVisible(false);

        return rootView;

    }

    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
    }

    /**
     * Whatever the flag, the last-file title and block are always hidden; the flag only decides
     * whether the logout button is shown. hideFileAndUpdateLogout has the same body.
     */
    public void updateLogoutVisibility(boolean showInfo){
        lastFileTitle.setVisibility(View.GONE);
        fileBlock.setVisibility(View.GONE);

        if (showInfo) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
        }
    }

    /**
     * Resets all three icons to "off" and then lights only the selected one: gender 0 is male, 1
     * is female, and any other value (for example -1) lights the unknown icon. The editing flag
     * only picks the "onedit" or "oncmt" artwork.
     */
    public void updateGenderIcons(boolean editing){

        maleIcon.setImageResource(R.drawable.male_off);
        femaleIcon.setImageResource(R.drawable.female_off);
        unknownIcon.setImageResource(R.drawable.other_off);

        if (editing) {
            if (gender == 0) {
                maleIcon.setImageResource(R.drawable.male_onedit);
            } else if (gender == 1) {
                femaleIcon.setImageResource(R.drawable.female_onedit);
            } else {
                unknownIcon.setImageResource(R.drawable.other_onedit);
            }
        }else{
            if (gender == 0) {
                maleIcon.setImageResource(R.drawable.male_oncmt);
            } else if (gender == 1) {
                femaleIcon.setImageResource(R.drawable.female_oncmt);
            } else {
                unknownIcon.setImageResource(R.drawable.other_oncmt);
            }
        }
    }

    // Returns 0 when the form is valid, otherwise the error code shown by validateAndSave()
    public int validateForm(String username, String email, String password, String confirmPassword){
        //VALIDATE USERNAME
        if (username==null || username.equals("")){
            // Checks run in a fixed order and the first failure wins, so an empty username reports
            // 4 even if the email is also bad.
            return 4;
        }
        // Example: "abc" returns 7, while "abcd" passes on to the email checks.
        if (username.length()<4){
            return 7;
        }
        //VALIDATE EMAIL
        if (email==null || email.equals("")){
            // An empty email gives 3 before the pattern check, so the user sees "no email" rather
            // than "bad email".
            return 3;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            return 1;
        }
        //VALIDATE PASSWORD
        if ((password==null || password.equals("")) && (confirmPassword==null || confirmPassword.equals(""))){
            // Code 5 needs both values empty; if only one is empty the next check reports a
            // mismatch with code 2.
            return 5;
        }
        // Only runs once the pair is not both empty; differing strings return 2 before the length
        // rule is looked at.
        if (!password.equals(confirmPassword)){
            return 2;
        }
        // Example: a matching pair "abc12" has 5 characters and returns 6; "abc123" passes.
        if (password.length()<6){
            return 6;
        }

        // Code 8 is mapped to a message in validateAndSave but this method returns only 0 through
        // 7.
        return 0;
    }

    /**
     * The edit item works as a two-state toggle keyed on its current title: when it reads Edit it
     * enters edit mode, otherwise it saves. The cancel item leaves edit mode and restores stored
     * values.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.edit_bt:{
                String username = AppPreferences.getUsername(A());
                // The account named DemoUsername cannot edit; a toast is shown instead and the
                // menu stays as it is.
                if (!username.equals("DemoUsername")) {
                    // The title is compared with the TXT_EDIT_PROFILE_EDIT string, so the same
                    // string must be set back after a save or cancel, or the next tap would save
                    // again instead of entering edit mode.
                    if (editMenuItem.getTitle().equals(F1().getResources().getString(R.string.TXT_EDIT_PROFILE_EDIT) )){
                        AnalyticsTracker.getInstance(activity).logStringEvent("Profile", "Action", "Edit");
                        editMenuItem.setTitle(A().getResources().getString(R.string.TXT_EDIT_PROFILE_SAVE));
                        cancelMenuItem.setVisible(true);
                        // Fields are unlocked only with a network, since saving calls the backend;
                        // without one the title has already changed to Save but the form stays
                        // locked and a network toast is shown.
                        if (NetworkUtils.isNetworkAvailable(A())){
                            unlockFields(false);
                            hideFileAndUpdateLogout(false);
                        }else {
                            Toast.makeText(A().getApplicationContext(), A().getResources().getString(R.string.TXT_NETWORK_ERROR), Toast.LENGTH_LONG).show();
                        }
                    } else {
                            // Locks first so nothing can change while the request runs;
                            // validateAndSave unlocks again itself when validation fails.
                            AnalyticsTracker.getInstance(activity).logStringEvent("Profile", "Action", "Save");
                            lockFields();
                            validateAndSave();
                    }
                }else{
                    Toast.makeText(F1().getApplicationContext(), A().getResources().getString(R.string.TXT_EDIT_DEMO), Toast.LENGTH_LONG).show();
                }
                return true;
            }

            // Leaves edit mode without saving: resets the menu, locks the form, hides the keyboard
            // and refills every field from AppPreferences, which hold the last loaded or saved
            // profile.
            case R.id.cancel_bt: {
                AnalyticsTracker.getInstance(activity).logStringEvent("Profile", "Action", "Cancel");
                editMenuItem.setTitle(F1().getResources().getString(R.string.TXT_EDIT_PROFILE_EDIT));
                cancelMenuItem.setVisible(false);

                lockFields();
                updateLogoutVisibility(true);
                KeyboardUtils.hideKeyboard(activity);

                //restore initial values
                emailField.setText(AppPreferences.getEmail(A()));
                // Gender is reloaded into the field before updateGenderIcons so the icons show the
                // stored value and not the unsaved pick.
                passwordField.setText(AppPreferences.getPassword(A()));
                gender = AppPreferences.getGender(A());
                updateGenderIcons(false);
                String dob = AppPreferences.getDateOfBirth(A());
                // An empty stored date shows the TXT_FIELD_DOB placeholder in the lighter colour;
                // validateAndSave turns that placeholder back into "" before sending.
                if (!dob.equals("")){
                    dobField.setText(dob);
                    dobField.setTextColor(A().getResources().getColor(R.color.COLOR_DARKGREY));
                }else{
                    dobField.setText(A().getResources().getString(R.string.TXT_FIELD_DOB));
                    dobField.setTextColor(A().getResources().getColor(R.color.COLOR_DARK_GRAY));
                }
                cityField.setText(AppPreferences.getCity(A()));
                bioField.setText(AppPreferences.getBio(A()));
                webField.setText(AppPreferences.getWeb(A()));
                commercialsCheck.setSelected(AppPreferences.getCommercials(A()));

                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs the screen, shows the current file alias and date, then fills the form: from the
     * backend on a worker thread when online, from AppPreferences when offline, and with only the
     * placeholder date for the demo account.
     */
    @Override
    public void Y0() {
        super.Y0();
        AnalyticsHelper.getInstance(A()).logScreen("Edit profile");
        // "-" is shown when FileRegistry reports no current file, that is an empty string.
        String alias = "-";
        String currentFile = FileRegistry.getCurrentFile(A());
        if (!currentFile.equals("")){
            alias = FileRegistry.getAlias(A(), currentFile);
        }
        lastFileNameText.setText(alias);
        lastFileDateText.setText(AppPreferences.getLastFileDate(A()));

        String username = AppPreferences.getUsername(A());
        // The demo account gets the file block hidden here and again in the demo branch below; the
        // username is still shown from preferences.
        if (username.equals("DemoUsername")){
            hideFileAndUpdateLogout(true);
        }
        errorText.setVisibility(View.GONE);
        usernameField.setText(AppPreferences.getUsername(A()));
        if (!username.equals("DemoUsername")) {
            // Online, a progress dialog is shown before the fetch; onProfileLoaded hides it when
            // the reply with callback 6 arrives, and callback 100 also hides it.
            if (NetworkUtils.isNetworkAvailable(A())) {
                ProgressDialogHolder.showProgress(A());
                // fetchProfile runs off the UI thread, so its reply is posted back to the main
                // looper in postProfileLoaded before any view is touched.
                Thread thread = new Thread(() -> fetchProfile());
                thread.start();
            } else {
                // Offline fallback: every field, including the password, comes from the copy
                // stored in AppPreferences by the last load or save.
                cityField.setText(AppPreferences.getCity(A()));
                updateGenderIcons(false);
                String dob = AppPreferences.getDateOfBirth(A());
                if (!dob.equals("")){
                    dobField.setText(dob);
                    dobField.setTextColor(F1().getResources().getColor(R.color.COLOR_DARKGREY));
                }else{
                    dobField.setText(F1().getResources().getString(R.string.TXT_FIELD_DOB));
                    dobField.setTextColor(A().getResources().getColor(R.color.COLOR_DARK_GRAY));
                }
                bioField.setText(AppPreferences.getBio(A()));
                webField.setText(AppPreferences.getWeb(A()));
                emailField.setText(AppPreferences.getEmail(A()));
                passwordField.setText(AppPreferences.getPassword(A()));
                commercialsCheck.setSelected(AppPreferences.getCommercials(A()));
            }
            updateLogoutVisibility(true);
        }else{
            dobField.setText(F1().getResources().getString(R.string.TXT_FIELD_DOB));
            dobField.setTextColor(F1().getResources().getColor(R.color.COLOR_DARK_GRAY));
            hideFileAndUpdateLogout(true);
        }
    }

    /**
     * Worker thread started after a saved gender change: writes the new gender into the current
     * file when that file is ".last_proccessed.lst", refreshes the groups, then tells
     * messageHandler with code 101.
     */
    private class ProfileReloadThread extends Thread{
        @Override
        public void run(){
            // Looper.prepare attaches a message queue to this worker thread, so any Handler
            // created by the calls below on this thread has a looper to use.
            Looper.prepare();
            String currentFile = FileRegistry.getCurrentFile(activity);
            // The gender is cast from long to int, so the values 0, 1 and -1 set by the gender
            // methods keep their value.
            if (currentFile.equals(".last_proccessed.lst")){
                FileRegistry.setGender(activity, (int)gender, currentFile);
            }
            GroupManager.refreshGroups(activity);

            // Sending to messageHandler hands completion back to the UI thread, where the popup
            // shown in onProfileUpdated is dealt with.
            messageHandler.sendEmptyMessage(101);
        }
    }

    /**
     * Routes backend replies by code: 6 profile loaded, 7 profile updated, 8 logout finished, 100
     * loading ended; any other code is ignored.
     */
    @Override
    public void onResult(int callback, Object returnValue) {
        if (callback == 6){
            postProfileLoaded(returnValue);
        }else if (callback == 7){
            onProfileUpdated(returnValue);
        }else if (callback == 8){
            onLogoutResult(returnValue);
        }else if (callback == 100){
            hideLoading(null);
        }
    }

    /**
     * Runs on the worker thread started in Y0 and passes this fragment as the callback, so the
     * reply comes back through onResult with code 6.
     */
    private void fetchProfile(){

        IfcBackend.getUser(activity, this);
    }

    private void hideLoading(Object returnValue){
        ProgressDialogHolder.hideProgress();
    }

    /**
     * Posts to the main looper because the reply may arrive on the fetch thread, and views must
     * only be changed on the UI thread.
     */
    private void postProfileLoaded(Object returnValue){

        new Handler(Looper.getMainLooper()).post(() -> onProfileLoaded(returnValue));
    }

    /**
     * Hides the progress dialog, then either toasts the "error" entry of the reply Bundle or
     * copies each profile value into both the views and AppPreferences.
     */
    private void onProfileLoaded(Object returnValue){
        ProgressDialogHolder.hideProgress();
        Bundle bundle = (Bundle)returnValue;
        // An "error" key means failure; the fields and stored preferences are then left unchanged.
        if (bundle.containsKey("error")){
            Toast.makeText(activity, bundle.getString("error"), Toast.LENGTH_LONG).show();
        }else{
            boolean commercials;
            String username = bundle.getString("username");
            String city = bundle.getString("city");
            int sex = bundle.getInt("gender");
            String dob = bundle.getString("dob");
            String bio = bundle.getString("bio");
            String web = bundle.getString("web");
            String email = bundle.getString("email");
            // The password is not taken from the reply; the stored one is kept and written back
            // below, so it survives the refresh.
            String password = AppPreferences.getPassword(activity);

            commercials = bundle.getBoolean("comercial_notifications_acceptance");

            usernameField.setText(username);
            cityField.setText(city);

            gender = sex;
            updateGenderIcons(false);

            // The server date is read as yyyy-MM-dd and shown as dd MMMM yyyy; when reformatDate
            // gives "" the raw string is shown and stored instead.
            if (!dob.equals("")){
                String formattedDob = DateUtils.reformatDate(dob, "yyyy-MM-dd", "dd MMMM yyyy");
                if (!formattedDob.equals("")){
                    dobField.setText(formattedDob);
                    AppPreferences.setDateOfBirth(activity, formattedDob);
                }else{
                    dobField.setText(dob);
                    AppPreferences.setDateOfBirth(activity, dob);
                }
                dobField.setTextColor(activity.getResources().getColor(R.color.COLOR_DARKGREY));
            }else{
                // With no date on the server the placeholder text itself is stored as the date of
                // birth, so Cancel and offline loads show the placeholder.
                dobField.setText(activity.getResources().getString(R.string.TXT_FIELD_DOB));
                dobField.setTextColor(activity.getResources().getColor(R.color.COLOR_DARK_GRAY));
                AppPreferences.setDateOfBirth(activity, activity.getResources().getString(R.string.TXT_FIELD_DOB));
            }
            bioField.setText(bio);
            webField.setText(web);
            emailField.setText(email);
            passwordField.setText(password);
            commercialsCheck.setSelected(commercials);
            AppPreferences.setUsername(activity, username);
            AppPreferences.setCity(activity, city);
            AppPreferences.setGender(activity, sex);
            AppPreferences.setBio(activity, bio);
            AppPreferences.setWeb(activity, web);
            AppPreferences.setEmail(activity, email);
            AppPreferences.setPassword(activity, password);
            AppPreferences.setCommercials(activity, commercials);

        }
    }
    /**
     * Handles the save reply: always leaves edit mode and re-enables the commercials controls that
     * the toggle handlers disabled, then on success copies the form into AppPreferences, and on
     * failure reloads from the server.
     */
    private void onProfileUpdated(Object returnValue){
        ProgressDialogHolder.hideProgress();

        editMenuItem.setTitle(activity.getResources().getString(R.string.TXT_EDIT_PROFILE_EDIT));
        commercialsText.setEnabled(true);
        commercialsCheck.setEnabled(true);
        cancelMenuItem.setVisible(false);
        updateLogoutVisibility(true);
        KeyboardUtils.hideKeyboard(activity);
        // An empty string means the update succeeded; any other value is treated as failure.
        if (returnValue.equals("")) {
            // The change must be detected before AppPreferences.setGender below overwrites the
            // stored gender it compares against.
            boolean genderChanged = false;
            if (gender!=AppPreferences.getGender(activity)){
                genderChanged = true;
            }
            String username = usernameField.getText().toString();
            String city = cityField.getText().toString();
            AppPreferences.setGender(activity, gender);
            updateGenderIcons(false);

            String dob = dobField.getText().toString();
            String bio = bioField.getText().toString();
            String web = webField.getText().toString();
            // The email is lowercased the same way as in validateAndSave, so the stored copy
            // matches what was sent.
            String email = emailField.getText().toString().toLowerCase();
            String password = passwordField.getText().toString();
            boolean commercials = commercialsCheck.isSelected();

            AppPreferences.setUsername(activity, username);
            AppPreferences.setCity(activity, city);
            AppPreferences.setDateOfBirth(activity, dob);
            AppPreferences.setBio(activity, bio);
            AppPreferences.setWeb(activity, web);
            AppPreferences.setEmail(activity, email);
            AppPreferences.setPassword(activity, password);
            AppPreferences.setCommercials(activity, commercials);

            // Only with login mode 3 does a gender change lead to reprocessing; in every other
            // case, or with no gender change, the plain success toast is shown.
            int modelogin = AppPreferences.getModeLogin(activity);
            // If the mode is 3 and the gender changed but the current file is some other file,
            // neither the popup nor the success toast is shown.
            if (genderChanged && modelogin == 3){
                String currentFile = FileRegistry.getCurrentFile(activity);
                // The popup and reload thread run only when there is no current file or it is
                // ".last_proccessed.lst".
                if (currentFile.equals("") || currentFile.equals(".last_proccessed.lst")){
                    try {
                        genderDialog = new SpinnerPopupFragment();
                        genderDialog.showPopup(getResources().getString(R.string.TXT_GENDER_CHANGE_TITLE), getResources().getString(R.string.TXT_GENDER_MESSAGE), false);
                        genderDialog.s2(P(), "");
                    }catch (WindowManager.BadTokenException e){
                        //ignore
                    }
                    // Started after genderDialog is assigned above, because messageHandler calls
                    // h2 on that field when the thread finishes.
                    ProfileReloadThread profileReloadThread = new ProfileReloadThread();
                    profileReloadThread.start();
                }
            }else {
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_UPDATE_PROFILE_OK), Toast.LENGTH_LONG).show();

            }
        }else{
            // On failure the form keeps the user's unsaved edits only until the getUser reply
            // below overwrites them with the server values.
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_UPDATE_PROFILE_ERROR), Toast.LENGTH_LONG).show();
            // This request also replies with callback 6, so onProfileLoaded refreshes both the
            // views and AppPreferences.
            IfcBackend.getUser(activity, this);

        }
    }

    /**
     * Each of the three setters lights only its own "onedit" icon and sets gender: female 1, male
     * 0, unknown -1, the values updateGenderIcons expects.
     */
    public void setGenderFemale(){
        maleIcon.setImageResource(R.drawable.male_off);
        femaleIcon.setImageResource(R.drawable.female_onedit);
        unknownIcon.setImageResource(R.drawable.other_off);
        gender = 1;
    }

    public void setGenderMale(){
        maleIcon.setImageResource(R.drawable.male_onedit);
        femaleIcon.setImageResource(R.drawable.female_off);
        unknownIcon.setImageResource(R.drawable.other_off);
        gender = 0;
    }

    public void setGenderUnknown(){
        maleIcon.setImageResource(R.drawable.male_off);
        femaleIcon.setImageResource(R.drawable.female_off);
        unknownIcon.setImageResource(R.drawable.other_onedit);
        gender = -1;
    }

    /**
     * Puts the form in read-only view: white backgrounds, every input and gender icon disabled,
     * and the commercials text disabled; the commercials check itself is not touched here.
     */
    public void lockFields(){
        usernameField.setBackground(F1().getResources().getDrawable(R.drawable.background_whiteroundedsquare));
        emailField.setBackground(A().getResources().getDrawable(R.drawable.background_whiteroundedsquare));
        passwordBlock.setBackground(A().getResources().getDrawable(R.drawable.background_whiteroundedsquare));
        updateGenderIcons(true);
        cityField.setBackground(A().getResources().getDrawable(R.drawable.background_whiteroundedsquare));
        dobField.setBackground(A().getResources().getDrawable(R.drawable.background_whiteroundedsquare));
        bioField.setBackground(A().getResources().getDrawable(R.drawable.background_whiteroundedsquare));
        webField.setBackground(A().getResources().getDrawable(R.drawable.background_whiteroundedsquare));

        // Disabling stops edits and also stops the click listeners set in onCreateView, such as
        // the date picker and gender icons, from firing.
        usernameField.setEnabled(false);
        emailField.setEnabled(false);
        passwordField.setEnabled(false);
        maleIcon.setEnabled(false);
        femaleIcon.setEnabled(false);
        unknownIcon.setEnabled(false);
        cityField.setEnabled(false);
        dobField.setEnabled(false);
        bioField.setEnabled(false);
        webField.setEnabled(false);
        commercialsText.setEnabled(false);
    }

    /**
     * Reads all fields, validates them, and on success sends the update with callback 7; on
     * failure shows the matching message and returns the form to edit mode.
     */
    public void validateAndSave(){
        String username = usernameField.getText().toString();
        String email = emailField.getText().toString().toLowerCase();
        String password = passwordField.getText().toString();
        // Both arguments are read from passwordField, so validateForm compares the field with
        // itself.
        String confirmPassword = passwordField.getText().toString();
        String city = cityField.getText().toString();
        String dob = dobField.getText().toString();
        String bio = bioField.getText().toString();
        String web = webField.getText().toString();
        boolean commercials = commercialsCheck.isSelected();

        int formError = validateForm(username, email, password, confirmPassword);
        if (formError == 0){
            //CONTINUE
            errorText.setVisibility(View.GONE);
            // The placeholder date text is sent as "" so the backend never gets the placeholder as
            // a date.
            if (dob.equals(activity.getResources().getString(R.string.TXT_FIELD_DOB))){
                dob = "";
            }
            ProgressDialogHolder.showProgress(activity);
            // Gender is cast from long to int; the installation id from AppPreferences is sent
            // along with the profile.
            IfcBackend.updateUser(activity, username, city, (int)gender, dob, bio, web, email, password, commercials, AppPreferences.getInstallationId(activity), this);

            // Set as soon as the request is sent, before the reply in onProfileUpdated says
            // whether it succeeded.
            AnalyticsTracker.getInstance(activity).setUserProfile((int) gender, dob, city);
        }else{
            //SHOW ERROR MESSAGE AND MAKE FIELDS EDITABLE
            errorText.setVisibility(View.VISIBLE);
            // Asks the parent to bring the error view into focus, which normally scrolls it into
            // view.
            errorText.getParent().requestChildFocus(errorText,errorText);
            if (formError == 1) {
                errorText.setText(activity.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_EMAIL));
            }else if (formError == 2) {
                errorText.setText(activity.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_PASSWORD));
            }else if (formError == 3) {
                errorText.setText(activity.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_NO_EMAIL));
            }else if (formError == 4) {
                errorText.setText(activity.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_NO_USERNAME));
            }else if (formError == 5) {
                errorText.setText(activity.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_NO_PASSWORD));
            }else if (formError == 6) {
                errorText.setText(activity.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_PASSWORD_SHORT));
            }else if (formError == 7) {
                errorText.setText(activity.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_USERNAME_SHORT));
            }else if (formError == 8) {
                errorText.setText(activity.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_TERMS));
            }
            // Restores the Save title and cancel item, since the menu path set them before calling
            // here, and the commercials handlers reach here with the check disabled.
            editMenuItem.setTitle(activity.getResources().getString(R.string.TXT_EDIT_PROFILE_SAVE));
            cancelMenuItem.setVisible(true);
            commercialsCheck.setEnabled(true);
            unlockFields(true);

        }
    }

    /**
     * Puts the form in edit mode with pale blue backgrounds; showError decides whether the error
     * text stays visible, so a failed save keeps its message.
     */
    public void unlockFields(boolean showError){
        usernameField.setBackground(F1().getResources().getDrawable(R.drawable.background_whiteroundedsquare));
        emailField.setBackground(A().getResources().getDrawable(R.drawable.background_paleblue_roundedsquare));
        passwordBlock.setBackground(A().getResources().getDrawable(R.drawable.background_paleblue_roundedsquare));
        updateGenderIcons(true);
        cityField.setBackground(A().getResources().getDrawable(R.drawable.background_paleblue_roundedsquare));
        dobField.setBackground(A().getResources().getDrawable(R.drawable.background_paleblue_roundedsquare));
        bioField.setBackground(A().getResources().getDrawable(R.drawable.background_paleblue_roundedsquare));
        webField.setBackground(A().getResources().getDrawable(R.drawable.background_paleblue_roundedsquare));

        // The username keeps the white locked background and stays disabled even in edit mode.
        usernameField.setEnabled(false);
        emailField.setEnabled(true);
        passwordField.setEnabled(true);
        maleIcon.setEnabled(true);
        femaleIcon.setEnabled(true);
        unknownIcon.setEnabled(true);
        cityField.setEnabled(true);
        dobField.setEnabled(true);
        bioField.setEnabled(true);
        webField.setEnabled(true);
        commercialsText.setEnabled(true);

        if (showError){
            errorText.setVisibility(View.VISIBLE);
        }else{
            errorText.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the date picker with the current text as "init_date"; that text may be the placeholder
     * rather than a date.
     */
    private void showDatePicker(View v){
        Bundle bundle = new Bundle();
        bundle.putString("init_date", dobField.getText().toString());

        DatePickerFragment datePicker = new DatePickerFragment();
        datePicker.O1(bundle);
        // Setting this fragment as target gives the picker its way back to onDateSet, which this
        // class implements through DatePickerCallback.
        datePicker.setTargetFragment(this, 0);
        datePicker.s2(activity.getSupportFragmentManager(), "datePicker");
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // The month gets 1 added. Example: year 1990, month 0, day 5 gives "1990-1-5 00:00:00",
        // reformatted to the dd MMMM yyyy form.
        String selectedDate = year+"-"+(month+1)+"-"+day+" 00:00:00";
        String dob = DateUtils.reformatDate(selectedDate, "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy");
        dobField.setText(dob);
    }

    /**
     * Flips the selected state of the eye button and switches the field between visible text and
     * masked password input, swapping the icon to match.
     */
    private void togglePasswordVisibility(View v){
        boolean cellularSelected = !showPasswordButton.isSelected();
        showPasswordButton.setSelected(cellularSelected);
        if (cellularSelected){
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            passwordField.setSelection(passwordField.getText().length());
            showPasswordButton.setImageResource(R.drawable.hide_password);
        }else{
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordField.setSelection(passwordField.getText().length());
            showPasswordButton.setImageResource(R.drawable.show_password);
        }
    }

    private void onFemaleClick(View v){
        setGenderFemale();
    }

    private void onUnknownClick(View v){
        setGenderUnknown();
    }

    private void onMaleClick(View v){
        setGenderMale();
    }

    /**
     * Same effect as updateLogoutVisibility: always hides the file info and shows the logout
     * button only when the flag is true.
     */
    public void hideFileAndUpdateLogout(boolean showInfo){
        lastFileTitle.setVisibility(View.GONE);
        fileBlock.setVisibility(View.GONE);

        if (showInfo) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
        }
    }

    /**
     * Toggling the commercials choice saves at once, sending every current field, even when the
     * form is not in edit mode.
     */
    private void onCommercialsIconClick(View v){
        commercialsCheck.setSelected(!commercialsCheck.isSelected());

        // Both controls stay disabled until onProfileUpdated re-enables them, or validateAndSave
        // re-enables the check on a validation error, so repeated taps cannot start a second save.
        commercialsText.setEnabled(false);
        commercialsCheck.setEnabled(false);
        lockFields();
        validateAndSave();
    }

    private void onCommercialsTextClick(View v){
        commercialsCheck.setSelected(!commercialsCheck.isSelected());

        commercialsText.setEnabled(false);
        commercialsCheck.setEnabled(false);
        lockFields();
        validateAndSave();
    }

    /**
     * Needs a network. In extended mode it logs out straight away; otherwise it asks for
     * confirmation first.
     */
    private void onLogoutClick(View v){
        if (NetworkUtils.isNetworkAvailable(activity)) {

            if (!AppPreferences.isExtendedMode(activity)) {

                try {
                    String message;
                    // The confirmation text depends on whether the "com.garlelia.genomapp.multi"
                    // product is unlocked.
                    if (ProductManager.isUnlocked(activity, "com.garlelia.genomapp.multi")) {
                        message = getResources().getString(R.string.TXT_LOGOUT_MULTI_MSG);
                    } else {
                        message = getResources().getString(R.string.TXT_LOGOUT_NOMULTI_MSG);
                    }
                    List<String> buttons = new ArrayList<>();
                    buttons.add(getResources().getString(R.string.TXT_LOGOUT_TITLE));
                    ButtonPopupDialog dialog = new ButtonPopupDialog();
                    // The single button in the list is the confirm action, so onButtonSelected
                    // ignores which; the cancel label only closes the dialog.
                    dialog.setContent(getResources().getString(R.string.TXT_LOGOUT_TITLE), message, buttons, getResources().getString(R.string.TXT_CANCEL), false, new ButtonPopupDialog.DialogListener() {
                        @Override
                        public void onButtonSelected(int which) {
                            // Local files are deleted before the logout call, so they are gone
                            // even if the backend logout then fails.
                            ProgressDialogHolder.showProgress(activity);
                            FileRegistry.deleteAllFiles(activity);

                            IfcBackend.logout(EditProfileFragment.this);
                            ProgressDialogHolder.hideProgress();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.s2(P(), "");
                } catch (WindowManager.BadTokenException|IllegalStateException e) {
                    //Window token exception
                }
            }else{
                // Progress is hidden right after the call; onResult routes code 8 to
                // onLogoutResult, which hides it again and finishes the logout.
                ProgressDialogHolder.showProgress(activity);
                FileRegistry.deleteAllFiles(activity);
                IfcBackend.logout(EditProfileFragment.this);
                ProgressDialogHolder.hideProgress();

            }
        }else{
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_NETWORK_ERROR), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only an empty-string result counts as success; any other value leaves the session and
     * preferences untouched.
     */
    private void onLogoutResult(Object returnValue){
        ProgressDialogHolder.hideProgress();
        if (returnValue.equals("")) {
            try {
                String name = AppPreferences.getUsername(activity);
                // The demo account also drops the user table of the local GenomeDatabase; an
                // IllegalStateException there is swallowed so the rest of the logout goes ahead.
                if (name.equals("DemoUsername")) {
                    GenomeDatabase database = GenomeDatabase.getInstance(activity);
                    database.dropUserTable();
                }
            }catch (IllegalStateException e){

            }
            // Every stored profile value is reset: empty strings, commercials off and gender -1,
            // the "unknown" value.
            AppPreferences.setUsername(activity, "");
            AppPreferences.setEmail(activity, "");
            AppPreferences.setPassword(activity, "");
            AppPreferences.setCommercials(activity, false);
            AppPreferences.setCity(activity, "");
            AppPreferences.setGender(activity, -1);
            AppPreferences.setDateOfBirth(activity, "");
            AppPreferences.setBio(activity, "");
            AppPreferences.setWeb(activity, "");
            // Login mode goes back to 1 and the bearer token is cleared, so the next start needs a
            // new sign-in.
            AppPreferences.setModeLogin(activity, 1);
            AppPreferences.setBearerToken(activity, "");
            Intent intent = new Intent(activity, PreLoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the current task, so Back cannot return to
            // the logged-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
