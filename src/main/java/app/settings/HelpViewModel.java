/*
 * Builds the Help screen's list as a SettingsStore. load resets the header fields and adds seven
 * chevron rows, each wrapped in a FileEntry. It puts them in one FileGroup and publishes that
 * group through sections. Each row's listener writes a fixed label into headerText, which
 * observers read through getSelectedItem.
 */
package app.settings;

import android.content.Context;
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

public class HelpViewModel implements SettingsStore {
    public final MutableLiveData<String>          title          = new MutableLiveData<>();
    public final MutableLiveData<String>          subtitle       = new MutableLiveData<>();
    public final MutableLiveData<List<FileGroup>> sections       = new MutableLiveData<>();
    public final MutableLiveData<Boolean>         progressVisible = new MutableLiveData<>();
    public final MutableLiveData<String>          headerText     = new MutableLiveData<>();


    /**
     * The dependencies argument is not used.
     */
    public HelpViewModel(AppDependencies dependencies) {

    }

    /**
     * Same field mapping as the About store: filter text is subtitle, selected item is headerText,
     * edit mode is progressVisible, query is title.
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
    public MutableLiveData<List<FileGroup>> getItems() {return sections;}


    /**
     * Calls setValue, so it must run on the main thread. A new list is built each call, so
     * reloading replaces the rows.
     */
    @Override
    public void    load(Context context) {
        title.setValue("");
        subtitle.setValue("");
        progressVisible.setValue(false);

        List<FileGroup> sectionList = new ArrayList<>();
        ArrayList<FileEntry>  fileList    = new ArrayList<>();

        // Every help row shows a chevron, and none is a toggle.
        addRow(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_FILE), true, (v) -> showHelpFile(v), fileList);
        addRow(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_PROVIDERS), true, (v) -> showProviderTutorial(v), fileList);
        addRow(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_MULTIFILE), true, (v) -> showMultifileTutorial(v), fileList);
        addRow(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_FAQ), true, (v) -> showFaqTutorial(v), fileList);
        addRow(context.getResources().getString(R.string.TXT_HELP_GLOSSARY), true, (v) -> showGlossary(v), fileList);
        addRow(context.getResources().getString(R.string.TXT_HELP_KEYS), true, (v) -> showKeys(v), fileList);

        // This row's label comes from an About string resource, though it sits in the Help list.
        addRow(context.getResources().getString(R.string.TXT_ABOUT_DELETEACCOUNT), true, (v) -> showDeleteAccount(v), fileList);

        // A single untitled group with id -1 holds all seven rows.
        sectionList.add(new FileGroup(-1, "",null, fileList));

        sections.setValue(sectionList);
    }




    protected void addRow(String title, boolean chevron, View.OnClickListener clickListener, List<FileEntry> list) {
        addRowFull(title, chevron, false, clickListener, list);
    }

    /**
     * Row type is -1, the layout is settings_row, and the view holder is passed by class name.
     */
    protected void addRowFull(String title, boolean chevron, boolean toggle, View.OnClickListener clickListener, List<FileEntry> list) {
        SettingsRow model = new SettingsRow(-1, title, chevron, toggle, clickListener);

        FileEntry fileEntry = new FileEntry(R.layout.settings_row, SettingsViewHolder.class.getName(), model);
        list.add(fileEntry);
    }


    /**
     * Handlers ignore the clicked view and only set headerText to a fixed English label.
     */
    private void showHelpFile(View view) {
        headerText.setValue("Help Process file");
    }

    private void showProviderTutorial(View view) {
        headerText.setValue("Tutorial - providers");
    }

    private void showMultifileTutorial(View view) {
        headerText.setValue("Tutorial - multifile");
    }

    private void showFaqTutorial(View view) {
        headerText.setValue("Tutorial - faq");
    }

    private void showGlossary(View view) {
        headerText.setValue("Glossary");
    }

    private void showKeys(View view) {
        headerText.setValue("Keys");
    }

    private void showDeleteAccount(View view) {
        headerText.setValue("Delete account");
    }
}
