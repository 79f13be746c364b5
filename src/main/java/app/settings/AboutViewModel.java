/*
 * Builds the About screen's list as a SettingsStore. load resets the header fields and creates one
 * SettingsRow per entry through addRow/addRowFull, each wrapped in a FileEntry. It puts the rows
 * in a single FileGroup and publishes that group through sections. Row clicks write fixed text
 * into headerText, which observers read through getSelectedItem.
 */
package app.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.customlistcontainer.settings.SettingsViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.settings2.SettingsStore;

import app.filelist.FileEntry;
import app.filelist.FileGroup;

import dependencies.AppDependencies;

public class AboutViewModel implements SettingsStore {
    public final MutableLiveData<String>          title         = new MutableLiveData<>();
    public final MutableLiveData<String>          subtitle      = new MutableLiveData<>();
    public final MutableLiveData<List<FileGroup>> sections      = new MutableLiveData<>();
    public final MutableLiveData<Boolean>         progressVisible = new MutableLiveData<>();
    public final MutableLiveData<String>          headerText    = new MutableLiveData<>();


    /**
     * The dependencies argument is not used.
     */
    public AboutViewModel(AppDependencies dependencies) {

    }
    /**
     * The accessors expose the fields under the store's names: filter text is subtitle, selected
     * item is headerText, edit mode is progressVisible, query is title, and items is sections.
     */
    @Override
    public MutableLiveData<String>          getFilterText() {return subtitle;}
    @Override
    public MutableLiveData<String>          getSelectedItem() {return headerText;}
    @Override
    public MutableLiveData<Boolean>         getEditMode() {return progressVisible;}
    @Override
    public MutableLiveData<String>          getQuery() {return title;}
    @Override
    public MutableLiveData<List<FileGroup>> getItems() {return sections;
    }



    /**
     * Uses setValue, so LiveData requires this to run on the main thread.
     */
    @Override
    public void    load(Context context) {
        // Clears the header state on each load, before the list is rebuilt.
        title.setValue("");
        subtitle.setValue("");
        progressVisible.setValue(false);

        // Fresh lists on every call, so a repeated load replaces the published list instead of
        // appending to it.
        List<FileGroup> sectionList = new ArrayList<>();
        ArrayList<FileEntry>  fileList    = new ArrayList<>();

        // Rows show a chevron and appear in this order. Each listener only updates headerText.
        addRow(context.getResources().getString(R.string.TXT_ABOUT_FOUNDERS), true, (v) -> showFounders(v), fileList);
        addRow(context.getResources().getString(R.string.TXT_ABOUT_SCOPE), true, (v) -> showScope(v), fileList);
        addRow(context.getResources().getString(R.string.TXT_ABOUT_TARGET_AUDIENCE), true, (v) -> showTargetAudience(v), fileList);
        addRow(context.getResources().getString(R.string.TXT_ABOUT_BUSINESS_MODEL), true, (v) -> showBusinessModel(v), fileList);

        addRow(context.getResources().getString(R.string.TXT_ABOUT_PRICING), true, (v) -> showPricing(v), fileList);
        addRow(context.getResources().getString(R.string.TXT_ABOUT_LANGUAGES), true, (v) -> showLanguages(v), fileList);
        addRow(context.getResources().getString(R.string.TXT_ABOUT_HELPSCIENCE), true, (v) -> showHelpScience(v), fileList);
        addRow(context.getResources().getString(R.string.TXT_ABOUT_TERMS), true, (v) -> showTerms(v), fileList);
        addRow(context.getResources().getString(R.string.TXT_ABOUT_PRIVACY), true, (v) -> showPrivacy(v), fileList);
        addRow(context.getResources().getString(R.string.TXT_ABOUT_ACKNOWLEDGMENTS), true, (v) -> showAcknowledgments(v), fileList);
        addRow(context.getResources().getString(R.string.TXT_ABOUT_UPDATE_FREQUENCY), true, (v) -> showUpdateFrequency(v), fileList);
        // Shows no chevron. The label joins two resource strings with one space.
        addRow(context.getResources().getString(R.string.TXT_ABOUT_DDBB_VERSION) + " " + context.getResources().getString(R.string.TXT_ABOUT_DDBB_DATE), false, (v) -> onDatabaseClick(v), fileList);

        // If the package lookup fails, version stays empty and the version row is still added,
        // with an empty title.
        String version = "";
        try {
            final PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = context.getResources().getString(R.string.TXT_ABOUT_VERSION) + " " + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
        }

        // Only row built with toggle true. It shows no chevron.
        addRowFull(version, false, true, (v) -> onVersionClick(v), fileList);

        // One group holds every row, with id -1 and an empty title.
        sectionList.add(new FileGroup(-1, "",null, fileList));

        // Published once, after all rows exist, so observers never see a partial list.
        sections.setValue(sectionList);
    }


    protected void addRow(String title, boolean chevron, View.OnClickListener clickListener, List<FileEntry> list) {
        addRowFull(title, chevron, false, clickListener, list);
    }

    /**
     * Every row uses row type -1, the settings_row layout, and SettingsViewHolder, which is given
     * by class name as a string.
     */
    protected void addRowFull(String title, boolean chevron, boolean toggle, View.OnClickListener clickListener, List<FileEntry> list) {
        SettingsRow model = new SettingsRow(-1, title, chevron, toggle, clickListener);

        FileEntry fileEntry = new FileEntry(R.layout.settings_row, SettingsViewHolder.class.getName(), model);
        list.add(fileEntry);
    }


        private static void onDatabaseClick (View v){
            // No action
        }

    private static void onVersionClick (View v){
        // No action
    }

    /**
     * Each handler ignores the clicked view and sets fixed English text rather than a string
     * resource.
     */
    private void showTargetAudience(View v){
        headerText.setValue("Who is the app for?");
    }
    private void showBusinessModel(View v){
        headerText.setValue("Business model");
    }
    private void showPricing(View v){
        headerText.setValue("Pricing");
    }
    private void showLanguages(View v){
        headerText.setValue("Available languages");
    }
    private void showHelpScience(View v){
        headerText.setValue("Help Science");
    }
    private void showTerms(View v){
        headerText.setValue("Terms and conditions");
    }
    private void showPrivacy(View v){
        headerText.setValue("Privacy policy");
    }
    private void showAcknowledgments(View v){
        headerText.setValue("Acknowledgments");
    }
    private void showFounders(View v){
        headerText.setValue("Founders");
    }
    private void showScope(View v){
        headerText.setValue("Scope");
    }
    private void showUpdateFrequency(View v){
        headerText.setValue("Updates frequency");
    }

}
