/*
 * Drives the screen that builds PDF reports: either a single-condition report or a complete one,
 * chosen by the from_condition_detail argument. The fragment itself is the data-binding variable,
 * so the layout reads its public MutableLiveData fields and calls its toggle and exportSelected
 * methods. onCreateView reads the arguments, sets defaults through resetState, then observes five
 * LiveData streams of the view model: file name, corrupt-database flag, section availability,
 * export state and purchase state. Export and purchase progress arrive as a status Bundle that
 * handleExportStatus routes to handlers, which show or dismiss a loading popup, block touches and
 * open the finished file in the PDF viewer. The resumed, pendingOpen and exporting flags carry
 * state between these callbacks and the lifecycle methods.
 */
package app.pdfreport;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import app.analytics.Analytics;
import app.analytics.Tracker;
import app.base.BaseFragment;
import app.category.ExportPurchaseStatus;
import app.databinding.UiExportPdfFragmentBinding;
import app.dialog.CustomPopupFragment;
import app.main.ScreenNavigator;
import toolbar.ToolbarButton;
import dependencies.AppDependencies;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Relies on the activity and data fields it gets from BaseFragment. data is read in onCreateView,
 * and activity is used by most callbacks after that.
 */
public class PdfReportFragment extends BaseFragment {

    /**
     * Every public LiveData field here is bound by the layout, which gets this fragment through
     * binding.setViewModel(this). Each holds null until resetState or a later callback gives it a
     * value.
     */
    public final MutableLiveData<String> titleText = new MutableLiveData<>();
    public final MutableLiveData<String> descriptionText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isComplete = new MutableLiveData<>();
    public final MutableLiveData<String> pdfTitle = new MutableLiveData<>();
    /**
     * resetState always sets isSingle and isComplete to opposite values, chosen from fromIxleRa.
     */
    public final MutableLiveData<Boolean> isSingle = new MutableLiveData<>();
    public final MutableLiveData<Drawable> fileIcon = new MutableLiveData<>();
    public final MutableLiveData<String> fileSubtitle = new MutableLiveData<>();
    /**
     * The outlook, aoo, moi, prevalence, markers and notes pairs are the detail switches of a
     * single report. setupDetailItems checks all six, and exportSinglePdf sends their checked
     * values in that order.
     */
    public final MutableLiveData<String> outlookTitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> outlookChecked = new MutableLiveData<>();
    public final MutableLiveData<String> aooTitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> aooChecked = new MutableLiveData<>();
    public final MutableLiveData<String> moiTitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> moiChecked = new MutableLiveData<>();
    public final MutableLiveData<String> prevalenceTitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> prevalenceChecked = new MutableLiveData<>();
    public final MutableLiveData<String> markersTitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> markersChecked = new MutableLiveData<>();
    public final MutableLiveData<String> notesTitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> notesChecked = new MutableLiveData<>();
    /**
     * Starts true in resetState and turns false when an export begins. It returns to true in the
     * export success, export error and purchase error handlers.
     */
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * The diseases, inherited, drugs, traits, findings and blood groups each carry an icon, a
     * title, subtitles, and Boolean available and selected flags. setupSections gives them
     * defaults, and updateFirstSet and updateSecondSet overwrite the flags from the sections
     * state.
     */
    public final MutableLiveData<Drawable> diseasesIcon = new MutableLiveData<>();
    public final MutableLiveData<String> diseasesTitle = new MutableLiveData<>();
    public final MutableLiveData<String> diseasesSubtitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> diseasesProtectiveAvailable = new MutableLiveData<>();
    public final MutableLiveData<Boolean> diseasesPathoAvailable = new MutableLiveData<>();
    public final MutableLiveData<String> diseasesPathoSubtitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> diseasesProtectiveSelected = new MutableLiveData<>();
    public final MutableLiveData<Boolean> diseasesPathoSelected = new MutableLiveData<>();
    public final MutableLiveData<Drawable> inheritedIcon = new MutableLiveData<>();
    public final MutableLiveData<String> inheritedTitle = new MutableLiveData<>();
    public final MutableLiveData<String> inheritedBeningsSubtitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> inheritedAvailable = new MutableLiveData<>();
    public final MutableLiveData<Boolean> inheritedSelected = new MutableLiveData<>();
    public final MutableLiveData<String> inheritedPathoSubtitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> inheritedSelectedFlag = new MutableLiveData<>();
    public final MutableLiveData<Boolean> inheritedPathoSelected = new MutableLiveData<>();
    public final MutableLiveData<Drawable> drugsIcon = new MutableLiveData<>();
    public final MutableLiveData<String> drugsTitle = new MutableLiveData<>();
    public final MutableLiveData<String> drugsSubtitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> drugsAvailable = new MutableLiveData<>();
    public final MutableLiveData<Boolean> drugsSelected = new MutableLiveData<>();
    public final MutableLiveData<Drawable> traitsIcon = new MutableLiveData<>();
    public final MutableLiveData<String> traitsTitle = new MutableLiveData<>();
    public final MutableLiveData<String> traitsSubtitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> traitsAvailable = new MutableLiveData<>();
    public final MutableLiveData<Boolean> traitsSelected = new MutableLiveData<>();
    public final MutableLiveData<Drawable> findingsIcon = new MutableLiveData<>();
    public final MutableLiveData<String> findingsTitle = new MutableLiveData<>();
    public final MutableLiveData<String> findingsSubtitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> findingsAvailable = new MutableLiveData<>();
    public final MutableLiveData<Boolean> findingsSelected = new MutableLiveData<>();
    public final MutableLiveData<String> findingsPathoSubtitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> findingsBloodAvailable = new MutableLiveData<>();
    public final MutableLiveData<Boolean> findingsBloodSelected = new MutableLiveData<>();
    public final MutableLiveData<Drawable> bloodIcon = new MutableLiveData<>();
    public final MutableLiveData<String> bloodTitle = new MutableLiveData<>();
    public final MutableLiveData<String> bloodSubtitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> bloodAvailable = new MutableLiveData<>();
    public final MutableLiveData<Boolean> bloodSelected = new MutableLiveData<>();
    /**
     * Built by updateDescription as a heading plus a comma-separated list of excluded sections. It
     * is empty when nothing is excluded.
     */
    public final MutableLiveData<String> descriptionNote = new MutableLiveData<>();
    /**
     * Created in onCreateView through PdfReportViewModelFactory and null before that, so no
     * callback that uses it may run earlier.
     */
    public PdfReportContract viewModel;
    /**
     * Starts true. onPause clears it and onResume sets it again, so success and error handling can
     * tell whether the screen is in front.
     */
    private boolean resumed = true;
    private CustomPopupFragment loadingDialog;
    /**
     * Set when an export finishes while not resumed. onResume consumes it exactly once.
     */
    private boolean pendingOpen = false;
    /**
     * Name of the last generated file, taken from the pdfFileName key of a success Bundle. It is
     * the name onResume opens when pendingOpen is set, and it is empty until a success arrives.
     */
    private String lastPdfFileName = "";
    /**
     * These five strings come from the arguments in readArguments and are passed unchanged to
     * exportSinglePdf. Any missing key leaves its field null.
     */
    private String conditionName;
    private String categoryName;
    private String categoryVisualName;
    private String groupName;
    private String group;
    /**
     * Copied from the from_condition_detail argument, and false when the key is absent. True
     * selects the single-report path in resetState, updateTitle and exportSelected.
     */
    private boolean fromIxleRa;
    /**
     * Set true by onNetworkResult before a complete export is requested. While it is true,
     * onExportStarting shows the preparing text and onExportSuccess opens nothing. Only
     * onExportError and onPurchaseError set it back to false.
     */
    private boolean exporting = false;

    /**
     * Maps the int under status to an ExportPurchaseStatus by ordinal. A missing key reads as 0,
     * which is the first constant, and a value outside the enum range throws
     * ArrayIndexOutOfBoundsException. Statuses not matched below are ignored. For example, the
     * ordinal of PURCHASE_STARTING leads to onPurchaseStarting, which swaps the loading popup for
     * one with the preparing text.
     */
    private void handleExportStatus(Bundle data) {
        ExportPurchaseStatus status = ExportPurchaseStatus.values()[data.getInt("status")];
        if (status == ExportPurchaseStatus.EXPORT_STARTING) {
            onExportStarting();
        } else if (status == ExportPurchaseStatus.EXPORT_FINISH_SUCCESS) {
            onExportSuccess(data);
        } else if (status == ExportPurchaseStatus.EXPORT_FINISH_WITH_ERROR) {
            onExportError();
        } else if (status == ExportPurchaseStatus.PURCHASE_STARTING) {
            onPurchaseStarting();
        } else if (status == ExportPurchaseStatus.PURCHASE_FINISH_SUCCESS) {
            onPurchaseSuccess(data);
        } else if (status == ExportPurchaseStatus.PURCHASE_ERROR) {
            onPurchaseError();
        }
    }

    /**
     * Opens the PDF viewer through forwardToActivity, passing the name under the file_name key. It
     * is called by onExportSuccess, by onPurchaseSuccess and by the deferred open in onResume.
     */
    private void openPdfFile(String pdfFileName) {
        Bundle pdfData = new Bundle();
        pdfData.putString("file_name", pdfFileName);
        forwardToActivity(ScreenNavigator.PDF_VIEWER, pdfData);
    }

    /**
     * Observed from the corrupt-database flag. Nothing is shown for false. Failures to show, after the
     * window is gone or the state is saved, are swallowed.
     */
    private void showDatabaseErrorDialog(boolean showDialog) {
        if (showDialog) {
            try {
                CustomPopupFragment alertDialog = new CustomPopupFragment();
                alertDialog.setContent(
                        false,
                        DecoratorDrawables.pickRandomDecorator(),
                        false,
                        getResources().getString(R.string.TXT_CORRUPT_DATABASE_TITLE),
                        getResources().getString(R.string.TXT_CORRUPT_DATABASE),
                        "",
                        activity.getResources().getString(R.string.TXT_OK_BT),
                        false,
                        new CustomPopupFragment.PopupListener() {
                            @Override
                            public void onFirstAction() {

                            }

                            @Override
                            public void onSecondAction() {
                                // Finishes the host activity, so confirming the popup closes the
                                // whole activity, not just this screen.
                                activity.finish();
                            }
                        });
                alertDialog.show(activity.getSupportFragmentManager(), "");
            } catch (WindowManager.BadTokenException | IllegalStateException ex) {
                // Do nothing
            }
        }
    }

    /**
     * Delegates to the host's back handling. The cast assumes the host is MainActivity and throws
     * ClassCastException otherwise.
     */
    private void onBackClicked(View view) {
        ((MainActivity) requireActivity()).onBackPressed();
    }

    private void onExportStarting() {
        // FLAG_NOT_TOUCHABLE makes the window ignore touches until onExportSuccess or
        // onExportError clears it.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The old popup is dismissed first because showProgress replaces loadingDialog, and an
        // undismissed popup would lose its only reference.
        dismissProgress();
        // exporting is true only after onNetworkResult started a complete export, which gets the
        // preparing text; otherwise the generating text is shown.
        if (exporting) {
            showProgress("", requireContext().getResources().getString(R.string.TXT_PDFREPORT_PREPARING));
        } else {
            showProgress("", requireActivity().getResources().getString(R.string.TXT_PDFREPORT_GENERATING));
        }
    }

    private void onExportError() {
        // Undoes what the export start set up: the popup, the touch block, isLoading and
        // exporting. The toast appears only while resumed, so an error that lands in the
        // background leaves only this reset behind.
        dismissProgress();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        isLoading.setValue(true);
        exporting = false;
        if (resumed) {
            Toast.makeText(
                    activity.getApplicationContext(),
                    activity.getResources().getString(R.string.TXT_PDFREPORT_ERROR),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    private void onExportSuccess(Bundle data) {
        dismissProgress();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        isLoading.setValue(true);
        // With exporting true, this handler only clears the popup, the touch block and isLoading.
        // Opening a file then happens in onPurchaseSuccess instead.
        if (!exporting) {
            // A missing key gives an empty string rather than null.
            lastPdfFileName = data.getString("pdfFileName", "");
            if (resumed) {
                openPdfFile(lastPdfFileName);
            } else {
                // Opened on the next resume
                pendingOpen = true;
            }
        }
    }

    private void onPurchaseError() {
        // Resets isLoading and exporting as onExportError does, but the toast here is not gated on
        // resumed.
        isLoading.setValue(true);
        exporting = false;
        Toast.makeText(
                activity.getApplicationContext(),
                activity.getResources().getString(R.string.TXT_CATEGORY_INAPP_ERROR),
                Toast.LENGTH_LONG
        ).show();
    }

    private void onPurchaseStarting() {
        // Replaces any current popup with one showing the preparing text. The touch flag is not
        // changed here.
        dismissProgress();
        showProgress("", activity.getResources().getString(R.string.TXT_PDFREPORT_PREPARING));
    }

    private void onPurchaseSuccess(Bundle data) {
        // The popup is closed before the name is checked, so it goes away on both outcomes.
        dismissProgress();
        lastPdfFileName = data.getString("pdfFileName", "");
        // An empty name means that publishing the report failed.
        if (lastPdfFileName.equals("")) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_PDFREPORT_ERROR), Toast.LENGTH_LONG).show();
        } else {
            openPdfFile(lastPdfFileName);
        }
    }

    private void readArguments() {
        // Missing strings stay null, and a missing from_condition_detail reads as false.
        conditionName = data.getString("condition_name");
        categoryName = data.getString("category_name");
        categoryVisualName = data.getString("category_visual_name");
        groupName = data.getString("group_name");
        group = data.getString("group");
        fromIxleRa = data.getBoolean("from_condition_detail");
    }

    /**
     * Both lists of the pair are read by index: slots 0, 1 and 4 of the first list and slots 0 to
     * 4 of the second. Each list therefore needs at least five non-null elements, because the
     * values are unboxed. The three writes read only the pair, not each other's results.
     */
    private void updateAvailability(Pair<List<Boolean>, List<Boolean>> sections) {
        updateFirstSet(sections);
        updateDescription(sections);
        updateSecondSet(sections);
    }

    /**
     * Builds the excluded-sections note in a fixed order: diseases protective, diseases patho,
     * inherited patho, drugs, findings patho, blood group. commaRequired adds a separator before
     * every entry except the first. A false slot 0 in the first list adds both disease entries,
     * because the second test is an or. Example: a first list of all true and a second list of
     * [true, true, false, true, true] give only findings patho, so the note is the not-included
     * heading, a newline and that one entry.
     */
    private void updateDescription(Pair<List<Boolean>, List<Boolean>> sections) {
        List<Boolean> firstSet = sections.first;
        List<Boolean> secondSet = sections.second;
        boolean commaRequired = false;
        Resources resources = getResources();

        String descriptionOfExcluded = "";
        if (!firstSet.get(0)) {
            descriptionOfExcluded += resources.getString(R.string.TXT_HOME_DISEASES_TITLE) + " - " + resources.getString(R.string.TXT_GROUPS_PROTECTIVE_TEXT);
            commaRequired = true;
        }
        if (!firstSet.get(0) || !secondSet.get(0)) {
            descriptionOfExcluded += (commaRequired ? ", " : "") + resources.getString(R.string.TXT_HOME_DISEASES_TITLE) + " - " + resources.getString(R.string.TXT_GROUPS_PATHO_TEXT);
            commaRequired = true;
        }
        if (!firstSet.get(1) || !secondSet.get(1)) {
            descriptionOfExcluded += (commaRequired ? ", " : "") + resources.getString(R.string.TXT_HOME_INHERITED_TITLE) + " - " + resources.getString(R.string.TXT_GROUPS_MENDELIAN_PATHO_TEXT);
            commaRequired = true;
        }
        if (!firstSet.get(4) || !secondSet.get(4)) {
            descriptionOfExcluded += (commaRequired ? ", " : "") + resources.getString(R.string.TXT_HOME_DRUGS_TITLE);
            commaRequired = true;
        }
        if (!secondSet.get(2)) {
            descriptionOfExcluded += (commaRequired ? ", " : "") + resources.getString(R.string.TXT_HOME_FINDINGS_TITLE) + " - " + resources.getString(R.string.TXT_GROUPS_PATHO_TEXT);
            commaRequired = true;
        }
        if (!secondSet.get(3)) {
            descriptionOfExcluded += (commaRequired ? ", " : "") + resources.getString(R.string.TXT_HOME_BLOODGROUP_TITLE);
        }
        // The heading is added only when something was listed. With nothing excluded,
        // descriptionNote becomes empty, the same value resetState gives it.
        if (!descriptionOfExcluded.isEmpty()) {
            descriptionOfExcluded = resources.getString(R.string.TXT_PDFREPORT_DESCRIPTION_NOTINCLUDED) + "\n" + descriptionOfExcluded;
        }
        descriptionNote.setValue(descriptionOfExcluded);
    }

    /**
     * Protective disease availability follows slot 0 of the first list. Drugs need slot 4 true in
     * both lists, and findings-blood and blood follow slots 2 and 3 of the second list. Inherited
     * availability is forced false, and traits and findings are forced true, whatever the lists
     * hold. Example: a first list of [true, false, true, true, true] and a second list of [true,
     * true, true, true, false] give diseasesProtectiveSelected true, inheritedSelectedFlag false
     * and drugsAvailable false.
     */
    private void updateFirstSet(Pair<List<Boolean>, List<Boolean>> sections) {
        List<Boolean> firstSet = sections.first;
        List<Boolean> secondSet = sections.second;
        diseasesProtectiveAvailable.setValue(firstSet.get(0));
        diseasesProtectiveSelected.setValue(firstSet.get(0) && secondSet.get(0));
        inheritedAvailable.setValue(false);
        inheritedSelectedFlag.setValue(firstSet.get(1) && secondSet.get(1));
        drugsAvailable.setValue(firstSet.get(4) && secondSet.get(4));
        traitsAvailable.setValue(true);
        findingsAvailable.setValue(true);
        findingsBloodAvailable.setValue(secondSet.get(2));
        bloodAvailable.setValue(secondSet.get(3));
    }

    /**
     * Mirrors updateFirstSet onto the selected and patho fields with the same slot rules. It
     * forces inheritedSelected false and forces traits and findings selected true.
     */
    private void updateSecondSet(Pair<List<Boolean>, List<Boolean>> sections) {
        List<Boolean> firstSet = sections.first;
        List<Boolean> secondSet = sections.second;
        diseasesPathoAvailable.setValue(firstSet.get(0));
        diseasesPathoSelected.setValue(firstSet.get(0) && secondSet.get(0));
        inheritedSelected.setValue(false);
        inheritedPathoSelected.setValue(firstSet.get(1) && secondSet.get(1));
        drugsSelected.setValue(firstSet.get(4) && secondSet.get(4));
        traitsSelected.setValue(true);
        findingsSelected.setValue(true);
        findingsBloodSelected.setValue(secondSet.get(2));
        bloodSelected.setValue(secondSet.get(3));
    }

    /**
     * Always builds a new popup and stores it in loadingDialog before showing it. onExportStarting
     * and onPurchaseStarting call dismissProgress first so the previous popup is closed. The no-op
     * listeners leave both actions without behaviour. If showing fails, the exception is swallowed
     * and the flow continues without a popup.
     */
    private void showProgress(String title, String description) {
        try {
            loadingDialog = new CustomPopupFragment();
            loadingDialog.setContent(
                    false,
                    DecoratorDrawables.pickRandomDecorator(),
                    true,
                    title,
                    description,
                    "", "", false, new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {

                        }

                        @Override
                        public void onSecondAction() {

                        }
                    }
            );
            loadingDialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ex) {
            // Do nothing
        }
    }

    /**
     * Chooses the title from the file name. An empty name gives the sample title, and fromIxleRa
     * gives the bare report title. Otherwise the name is appended after a space, so a name of
     * report7 gives the report title, a space and report7. The name must not be null, since equals
     * is called on it.
     */
    private void updateTitle(String pdfFileName) {
        if (pdfFileName.equals("")) {
            pdfTitle.setValue(activity.getResources().getString(R.string.TXT_PDFREPORT_SAMPLE));
        } else if (fromIxleRa) {
            pdfTitle.setValue(activity.getResources().getString(R.string.TXT_TITLE_PDFREPORT));
        } else {
            pdfTitle.setValue(activity.getResources().getString(R.string.TXT_TITLE_PDFREPORT) + " " + pdfFileName);
        }
    }

    /**
     * Handles the export-state Bundle. When offline, or when the isNetworkOnline key is missing,
     * only a network error toast appears.
     */
    private void onNetworkResult(Bundle networkState) {
        if (networkState.getBoolean("isNetworkOnline", false)) {
            // exporting is set before the request so that the later starting and success statuses
            // take their complete-export branches.
            exporting = true;
            isLoading.setValue(false);

            // The nine flags are collected in the same order exportSelected uses. Arrays.asList
            // keeps that order and any null values as they are.
            List<Boolean> sections = Arrays.asList(
                    diseasesProtectiveAvailable.getValue(),
                    diseasesProtectiveSelected.getValue(),
                    inheritedAvailable.getValue(),
                    inheritedSelectedFlag.getValue(),
                    drugsAvailable.getValue(),
                    traitsAvailable.getValue(),
                    findingsAvailable.getValue(),
                    findingsBloodAvailable.getValue(),
                    bloodAvailable.getValue()
            );
            viewModel.exportCompletePdf(activity, exporting, sections);
        } else {
            Toast.makeText(
                    requireActivity().getApplicationContext(),
                    requireActivity().getResources().getString(R.string.TXT_NETWORK_ERROR),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * fromIxleRa must already be read. Section defaults set here are later overwritten by
     * updateAvailability when sections arrive.
     */
    private void resetState() {
        // titleText, descriptionText, isSingle and isComplete are the only values that depend on
        // fromIxleRa. The rest of the reset is the same for both report types.
        if (fromIxleRa) {
            titleText.setValue(getResources().getString(R.string.TXT_TITLE_PDFREPORT));
            descriptionText.setValue(getResources().getString(R.string.TXT_PDFREPORT_DESCRIPTION_INCLUDES_0_SINGLE));
            isSingle.setValue(true);
            isComplete.setValue(false);
        } else {
            titleText.setValue(getResources().getString(R.string.TXT_PDFREPORT_COMPLETE));
            descriptionText.setValue(getResources().getString(R.string.TXT_PDFREPORT_DESCRIPTION_INCLUDES_0));
            isSingle.setValue(false);
            isComplete.setValue(true);
        }
        isLoading.setValue(true);
        descriptionNote.setValue("");
        setupDetailItems();
        setupSections();
    }

    /**
     * Every section starts unselected, and only diseases protective, traits and findings start
     * available; updateAvailability replaces these flags later. ResourcesCompat.getDrawable is
     * given a null theme, so the icons load without theme attributes.
     */
    private void setupSections() {
        diseasesIcon.setValue(ResourcesCompat.getDrawable(getResources(), R.drawable.ui_report_complex, null));
        diseasesTitle.setValue(getResources().getString(R.string.TXT_HOME_DISEASES_TITLE));
        diseasesSubtitle.setValue(getResources().getString(R.string.TXT_GROUPS_PROTECTIVE_TEXT));
        diseasesProtectiveAvailable.setValue(true);
        diseasesPathoAvailable.setValue(false);
        diseasesPathoSubtitle.setValue(getResources().getString(R.string.TXT_GROUPS_PATHO_TEXT));
        diseasesProtectiveSelected.setValue(false);
        diseasesPathoSelected.setValue(false);

        inheritedIcon.setValue(ResourcesCompat.getDrawable(getResources(), R.drawable.ui_report_inherited, null));
        inheritedTitle.setValue(getResources().getString(R.string.TXT_HOME_INHERITED_TITLE));
        inheritedBeningsSubtitle.setValue(getResources().getString(R.string.TXT_GROUPS_MENDELIAN_BENINGS_TEXT));
        inheritedAvailable.setValue(false);
        inheritedSelected.setValue(false);
        inheritedPathoSubtitle.setValue(getResources().getString(R.string.TXT_GROUPS_MENDELIAN_PATHO_TEXT));
        inheritedSelectedFlag.setValue(false);
        inheritedPathoSelected.setValue(false);

        drugsIcon.setValue(ResourcesCompat.getDrawable(getResources(), R.drawable.ui_report_drugs, null));
        drugsTitle.setValue(getResources().getString(R.string.TXT_HOME_DRUGS_TITLE));
        drugsSubtitle.setValue("");
        drugsAvailable.setValue(false);
        drugsSelected.setValue(false);

        traitsIcon.setValue(ResourcesCompat.getDrawable(getResources(), R.drawable.ui_report_traits, null));
        traitsTitle.setValue(getResources().getString(R.string.TXT_HOME_TRAITS_TITLE));
        traitsSubtitle.setValue("");
        traitsAvailable.setValue(true);
        traitsSelected.setValue(false);

        findingsIcon.setValue(ResourcesCompat.getDrawable(getResources(), R.drawable.ui_report_finding, null));
        findingsTitle.setValue(getResources().getString(R.string.TXT_HOME_FINDINGS_TITLE));
        findingsSubtitle.setValue(getResources().getString(R.string.TXT_GROUPS_PROTECTIVE_TEXT));
        findingsAvailable.setValue(true);
        findingsSelected.setValue(false);
        findingsPathoSubtitle.setValue(getResources().getString(R.string.TXT_GROUPS_PATHO_TEXT));
        findingsBloodAvailable.setValue(false);
        findingsBloodSelected.setValue(false);

        bloodIcon.setValue(ResourcesCompat.getDrawable(getResources(), R.drawable.ui_report_blood, null));
        bloodTitle.setValue(getResources().getString(R.string.TXT_HOME_BLOODGROUP_TITLE));
        bloodSubtitle.setValue("");
        bloodAvailable.setValue(false);
        bloodSelected.setValue(false);
    }

    /**
     * All six detail switches start checked, so a single export made without any toggle includes
     * every detail section. The file subtitle starts empty.
     */
    private void setupDetailItems() {
        fileIcon.setValue(ResourcesCompat.getDrawable(getResources(), R.drawable.ui_file, null));
        fileSubtitle.setValue("");
        outlookTitle.setValue(getResources().getString(R.string.TXT_DETAIL_OUTLOOK));
        outlookChecked.setValue(true);
        aooTitle.setValue(getResources().getString(R.string.TXT_DETAIL_AOO));
        aooChecked.setValue(true);
        moiTitle.setValue(getResources().getString(R.string.TXT_DETAIL_MOI));
        moiChecked.setValue(true);
        prevalenceTitle.setValue(getResources().getString(R.string.TXT_DETAIL_PREVALENCE));
        prevalenceChecked.setValue(true);
        markersTitle.setValue(getResources().getString(R.string.TXT_DETAIL_MARKERS));
        markersChecked.setValue(true);
        notesTitle.setValue(getResources().getString(R.string.TXT_DETAIL_NOTES));
        notesChecked.setValue(true);
    }

    private void setupToolbar() {
        String title = getResources().getString(R.string.TXT_TITLE_PDFREPORT);
        // The button list and the listener list are built in step: index 0 holds BACK in one and
        // the back handler in the other.
        List<ToolbarButton> buttons = new ArrayList<>();
        buttons.add(ToolbarButton.BACK);
        List<View.OnClickListener> onClickListeners = new ArrayList<>();
        onClickListeners.add((view) -> this.onBackClicked(view));
        ((MainActivity) requireActivity())
                .setupToolbar(
                        title,
                        buttons,
                        onClickListeners
                );
    }

    /**
     * Does nothing before the first showProgress, because loadingDialog is still null. The
     * reference is kept after dismiss, so a later call targets the same popup again. An
     * IllegalStateException from dismissing, such as one raised after the state is saved, is
     * swallowed.
     */
    private void dismissProgress() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (IllegalStateException e) {
            // Do nothing
        }
    }

    /**
     * Logs the event, shows the generating popup, and then sends the six detail switches in the
     * order outlook, aoo, moi, prevalence, markers, notes, together with the five argument
     * strings.
     */
    private void exportSinglePdf() {
        Tracker.getInstance(requireContext()).logEvent("PDF report", "Purchase", "Export Single PDF");
        showProgress("", requireActivity().getResources().getString(R.string.TXT_PDFREPORT_GENERATING));

        List<Boolean> sections = Arrays.asList(
                outlookChecked.getValue(),
                aooChecked.getValue(),
                moiChecked.getValue(),
                prevalenceChecked.getValue(),
                markersChecked.getValue(),
                notesChecked.getValue()
        );
        viewModel.exportSinglePdf(
                activity,
                conditionName,
                categoryName,
                categoryVisualName,
                groupName,
                group,
                sections
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that, while the screen is not in front, error toasts are skipped and a
        // successful file open is deferred to onResume.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        Tracker.getInstance(activity).logScreen("PDF report");
        // Each resume repeats the database check and reloads the file name and sections. Flags the
        // user toggled can be replaced by updateAvailability whenever the sections LiveData
        // delivers a value again.
        viewModel.checkDatabase(activity);
        viewModel.loadPdfFileName();
        viewModel.loadSections();
        // Opens a file whose export finished while the screen was not resumed. The flag is cleared
        // so a later onResume does not open it again.
        if (pendingOpen) {
            openPdfFile(lastPdfFileName);
            pendingOpen = false;
        }
    }

    public void toggleAoo() {
        // Boolean.FALSE.equals flips the value and turns null into false: false becomes true, true
        // becomes false and null becomes false. Every other toggle method uses the same pattern on
        // its own field.
        aooChecked.setValue(Boolean.FALSE.equals(aooChecked.getValue()));
    }

    public void toggleNotes() {
        // Flips bloodAvailable, the flag sent in slot 8 of the nine-flag section list.
        bloodAvailable.setValue(Boolean.FALSE.equals(bloodAvailable.getValue()));
    }

    public void toggleDiseasesSelected() {
        // Flips diseasesProtectiveSelected, slot 1 of the nine-flag section list.
        diseasesProtectiveSelected.setValue(Boolean.FALSE.equals(diseasesProtectiveSelected.getValue()));
    }

    public void toggleDiseasesAvailable() {
        // Flips diseasesProtectiveAvailable, slot 0 of the nine-flag section list.
        diseasesProtectiveAvailable.setValue(Boolean.FALSE.equals(diseasesProtectiveAvailable.getValue()));
    }

    public void toggleFindingsBlood() {
        // Flips drugsAvailable, slot 4 of the nine-flag section list.
        drugsAvailable.setValue(Boolean.FALSE.equals(drugsAvailable.getValue()));
    }

    /**
     * With fromIxleRa the single path runs right away. Otherwise the nine section flags go to
     * viewModel.exportComplete, and any follow-up reaches this fragment only through the observed
     * export and purchase states.
     */
    public void exportSelected() {
        if (fromIxleRa) {
            Analytics.getInstance(activity).logAction("PDF", "Action", "Individual");
            isLoading.setValue(false);
            exportSinglePdf();
        } else {
            List<Boolean> sections = Arrays.asList(
                        diseasesProtectiveAvailable.getValue(),
                        diseasesProtectiveSelected.getValue(),
                        inheritedAvailable.getValue(),
                        inheritedSelectedFlag.getValue(),
                        drugsAvailable.getValue(),
                        traitsAvailable.getValue(),
                        findingsAvailable.getValue(),
                        findingsBloodAvailable.getValue(),
                        bloodAvailable.getValue()
                );
                viewModel.exportComplete(
                    activity,
                    sections
                );
        }
    }

    public void toggleFindingsBloodSelected() {
        // Flips findingsBloodAvailable, slot 7 of the nine-flag section list.
        findingsBloodAvailable.setValue(Boolean.FALSE.equals(findingsBloodAvailable.getValue()));
    }

    public void toggleFindingsAvailable() {
        // Flips findingsAvailable, slot 6 of the nine-flag section list.
        findingsAvailable.setValue(Boolean.FALSE.equals(findingsAvailable.getValue()));
    }

    public void togglePathoAvailable() {
        // Flips inheritedAvailable, slot 2 of the nine-flag section list.
        inheritedAvailable.setValue(Boolean.FALSE.equals(inheritedAvailable.getValue()));
    }

    public void toggleInheritedSelected() {
        // Flips inheritedSelectedFlag, slot 3 of the nine-flag section list.
        inheritedSelectedFlag.setValue(Boolean.FALSE.equals(inheritedSelectedFlag.getValue()));
    }

    public void toggleMarkers() {
        // Flips markersChecked, slot 4 of the six-flag single-report list.
        markersChecked.setValue(Boolean.FALSE.equals(markersChecked.getValue()));
    }

    public void toggleMoi() {
        // Flips moiChecked, slot 2 of the six-flag single-report list.
        moiChecked.setValue(Boolean.FALSE.equals(moiChecked.getValue()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only calls the superclass; all setup of this screen happens in onCreateView.
        super.onActivityCreated(savedInstanceState);
    }

    public void toggleNotesChecked() {
        // Flips notesChecked, slot 5 of the six-flag single-report list.
        notesChecked.setValue(Boolean.FALSE.equals(notesChecked.getValue()));
    }

    public void toggleOutlook() {
        // Flips outlookChecked, slot 0 of the six-flag single-report list.
        outlookChecked.setValue(Boolean.FALSE.equals(outlookChecked.getValue()));
    }

    public void togglePrevalence() {
        // Flips prevalenceChecked, slot 3 of the six-flag single-report list.
        prevalenceChecked.setValue(Boolean.FALSE.equals(prevalenceChecked.getValue()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void toggleTraits() {
        // Flips traitsAvailable, slot 5 of the nine-flag section list.
        traitsAvailable.setValue(Boolean.FALSE.equals(traitsAvailable.getValue()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before resetState, which branches on fromIxleRa.
        readArguments();
        UiExportPdfFragmentBinding binding = UiExportPdfFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Binding this fragment exposes its public LiveData fields and toggle methods to the
        // layout. The view lifecycle owner lets the bound views follow LiveData changes.
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        AppDependencies storeHolder = new AppDependencies();
        PdfReportViewModelFactory factory = new PdfReportViewModelFactory(storeHolder);
        viewModel = factory.create(PdfReportViewModel.class);
        setupToolbar();
        // resetState runs after the view model exists and before the observers, so the defaults
        // are in place before any observed value overwrites them.
        resetState();

        // All five observers use the view lifecycle owner, so they stop receiving values once the
        // view is destroyed. exportState feeds onNetworkResult, and purchaseState feeds
        // handleExportStatus.
        viewModel.getPdfFileName().observe(getViewLifecycleOwner(), this::updateTitle);
        viewModel.getCorruptDatabaseLiveData().observe(getViewLifecycleOwner(), this::showDatabaseErrorDialog);
        viewModel.getSectionsState().observe(getViewLifecycleOwner(), this::updateAvailability);
        viewModel.getExportState().observe(getViewLifecycleOwner(), this::onNetworkResult);
        viewModel.getPurchaseState().observe(getViewLifecycleOwner(), this::handleExportStatus);
        return root;
    }

    @Override
    public void onDestroyView() {
        // LiveData removes observers registered with the view lifecycle owner when that owner is
        // destroyed, so nothing is removed by hand here.
        super.onDestroyView();
    }
}
