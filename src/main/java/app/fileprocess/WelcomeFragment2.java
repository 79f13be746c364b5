/*
 * Runs the screen that processes a chosen file. It reads its arguments, builds WelcomeViewModel2
 * and observes its LiveData, then turns step numbers, processing statuses and file results into
 * texts, dialogs and navigation. Processing starts when the arguments LiveData fires, and back and
 * touch input stay locked until a SUCCESS status or an error dialog's close or support button
 * releases them. A multiple result or a file or processing error that arrives while paused is kept
 * in the pending fields and shown in onResume; a single success is applied at once. The fragment
 * itself is the binding's variable, so the layout reads its header, title, subtitle and spinner
 * LiveData.
 */
package app.fileprocess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.MutableLiveData;

import app.analytics.CrashLogger;
import app.analytics.Tracker;
import app.base.BaseFragment;
import app.databinding.ProcessFileTaskFragmentBinding;
import app.dialog.CustomPopupFragment;
import app.main.ScreenNavigator;

import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.NavbarInflater;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.modules.registration.optional.UiFinishOnboardingActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomProgressBar;

import uikit.ProgressSpinnerItem;
import toolbar.ToolbarButton;

import dependencies.AppDependencies;

import java.util.ArrayList;
import java.util.List;

public class WelcomeFragment2 extends BaseFragment {

    /**
     * Created in onCreateView; onResume and the result handlers use it, so none of them may run
     * before the view exists.
     */
    public WelcomeViewModelApi viewModel;
    /**
     * headerText, titleText, subtitleText and progressItems are read by the layout, since the
     * fragment is bound as the layout's variable.
     */
    public final MutableLiveData<String> headerText = new MutableLiveData<>();
    /**
     * onCreateView replaces this with the repository's own LiveData before observing it, and does
     * the same for stepIndex, statusData and resultData.
     */
    public MutableLiveData<Bundle> bundleData = new MutableLiveData<>();
    public final MutableLiveData<String> titleText = new MutableLiveData<>();
    public final MutableLiveData<String> subtitleText = new MutableLiveData<>();
    public final MutableLiveData<List<ProgressSpinnerItem>> progressItems = new MutableLiveData<>();
    public MutableLiveData<Integer> stepIndex = new MutableLiveData<>();
    public MutableLiveData<ProcessingResult> statusData = new MutableLiveData<>();
    public MutableLiveData<ProviderInfo> resultData = new MutableLiveData<>();
    /**
     * Filled by readArguments from the fragment's data bundle; provider and filePath go to
     * startProcessing, and the zip values go to the view model factory.
     */
    private String provider, filePath,zipFolder;
    private String sourceZipFile = "";
    /**
     * Set true in onResume and false in onPause. The result and error handlers check it to choose between
     * showing now and storing for later.
     */
    private boolean resumed = false;
    /**
     * Each pending flag has a matching value field. onResume replays the stored item and then clears the
     * flag, so each deferred error or multiple result is shown at most once.
     */
    private boolean hasPendingError = false;
    private boolean hasPendingResult = false;
    private ErrorInfo pendingError;
    private ProviderInfo pendingResult;
    private ProcessFileTaskFragmentBinding binding;
    /**
     * When true, the screen uses the progress navbar and calls setResultNavigation instead of
     * selecting the results tab on success. It also calls setResultNavigation(false) when an error
     * dialog closes.
     */
    private boolean inOnboarding = false;

    /**
     * Set by showSingleResult, showMultipleResult and a paused single success. onNavigateRequest uses it to pick the
     * next screen, and it is passed on as "has_file".
     */
    private boolean fileLoaded=false;

    //Funciones para controlar la UI en caso de cerrar app
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // cleanup logs the screen and restores repository state before the stored error and then
        // the stored result are shown.
        viewModel.cleanup();
        if (hasPendingError) {
            showError(pendingError);
        }
        hasPendingError = false;

        if (hasPendingResult) {
            showMultipleResult(pendingResult);
        }
        hasPendingResult = false;
    }

    protected void configureToolbar() {
        // Onboarding shows the progress navbar with its bar hidden; otherwise MainActivity gets an
        // empty title and empty button lists, so the toolbar has no buttons. The host activity
        // must be a MainActivity.
        if (inOnboarding) {
            View nav = NavbarInflater.inflateProgressNavbar(activity);
            CustomProgressBar customProgressBar = nav.findViewById(com.garlelia.genomapp.R.id.progress_bar);
            customProgressBar.setVisibility(View.GONE);
        } else {
            ArrayList<ToolbarButton> navbarButtons = new ArrayList<>();
            ArrayList<View.OnClickListener> navbarOnclicks = new ArrayList<>();
            ((MainActivity) requireActivity()).setupToolbar("", navbarButtons, navbarOnclicks);
        }
    }

//Funciones para configurar la información de los textos
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 101 is handled, the code handleProcessingStatus sends on SUCCESS; it
            // releases the back and touch lock set by startProcessing.
            if (msg.what == 101) {
                CrashLogger.log(">>>>>>>>>MOSTRANDO UI<<<<<<<");
                hideProgressUi();
            }
        }
    };


    private void clearStepTexts() {
        titleText.setValue("");
        subtitleText.setValue("");
    }

    private void showStep1Texts() {
        titleText.setValue(getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_STEP_1));
        subtitleText.setValue(getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_STEP_1_SUBTITLE));
    }

    private void showStep4Texts() {
        titleText.setValue(getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_STEP_4));
        subtitleText.setValue(getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_STEP_4_SUBTITLE));
    }

    private void clearStepTextsFinal() {
        titleText.setValue("");
        subtitleText.setValue("");
    }

    private void showStep3Texts() {
        titleText.setValue(getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_STEP_3));
        subtitleText.setValue(getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_STEP_3_SUBTITLE));
    }

    private void showStep2Texts() {
        titleText.setValue(getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_STEP_2));
        subtitleText.setValue(getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_STEP_2_SUBTITLE));
    }

    private void showStep5Texts() {
        titleText.setValue(getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_STEP_5));
        subtitleText.setValue(getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_STEP_5_SUBTITLE));
    }

    /**
     * Undoes startProcessing: back navigation is allowed again and FLAG_NOT_TOUCHABLE is cleared.
     * It runs on SUCCESS and when an error dialog's close or support button is pressed.
     */
    private void hideProgressUi() {
        ((MainActivity) activity).setBackBlocked(false);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Blanks the header and step texts, then publishes three spinner items that differ in color,
     * radius dimension and their two numeric arguments.
     */
    private void loadProgressItems() {
        headerText.setValue("");
        titleText.setValue("");
        subtitleText.setValue("");
        List<ProgressSpinnerItem> progressItemsList = new ArrayList<>();
        progressItemsList.add(new ProgressSpinnerItem(com.garlelia.genomapp.R.dimen.customSpinnerWidth, 1000, activity.getResources().getColor(com.garlelia.genomapp.R.color.primary1), 0, 270, com.garlelia.genomapp.R.dimen.customSpinnerRadius1));
        progressItemsList.add(new ProgressSpinnerItem(com.garlelia.genomapp.R.dimen.customSpinnerWidth, 1000, activity.getResources().getColor(com.garlelia.genomapp.R.color.primary3_secondary8), 90, 360, com.garlelia.genomapp.R.dimen.customSpinnerRadius2));
        progressItemsList.add(new ProgressSpinnerItem(com.garlelia.genomapp.R.dimen.customSpinnerWidth, 1000, activity.getResources().getColor(com.garlelia.genomapp.R.color.secondary3), 180, 450, com.garlelia.genomapp.R.dimen.customSpinnerRadius3));
        progressItems.setValue(progressItemsList);
    }

    /**
     * Results that arrive while not resumed get no dialog. A single success is applied and
     * navigated at once; a multiple success or an error is stored for onResume.
     */
    private void handleProviderResult(ProviderInfo obj) {
        if (resumed) {
            handleResumedResult(obj);
        } else {
            handlePausedResult(obj);
        }
    }

    /**
     * While visible, SUCCESS_SINGLE navigates and SUCCESS_MULTIPLE applies the count and label
     * before navigating. COMPLETION_ERROR builds an ErrorInfo whose detail is the result's URL, so
     * classifyError inspects that text.
     */
    private void handleResumedResult(ProviderInfo obj) {
        FileResultState resultSource = obj.getSource();
        if (resultSource == FileResultState.SUCCESS_SINGLE) {
            showSingleResult();
        } else if (resultSource == FileResultState.SUCCESS_MULTIPLE) {
            showMultipleResult(obj);
        } else if (resultSource == FileResultState.COMPLETION_ERROR) {
            showError(new ErrorInfo(activity.getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_ERROR_FILE_TITLE), activity.getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_ERROR_FILE), obj.getUrl()));
        }
    }

    private void handlePausedResult(ProviderInfo obj) {
        FileResultState resultSource = obj.getSource();
        if (resultSource == FileResultState.SUCCESS_SINGLE) {
            // These are the same steps as showSingleResult; no dialog is needed, so they run even
            // while paused.
            fileLoaded = true;
            viewModel.markSingleFileSuccess();
            if (inOnboarding) {
                viewModel.setResultNavigation(true);
            } else {
                ((MainActivity) requireActivity()).selectTab(com.garlelia.genomapp.R.id.tab_results);
            }
        } else if (resultSource == FileResultState.SUCCESS_MULTIPLE) {
            pendingResult = obj;
            hasPendingResult = true;
        } else {
            pendingError = new ErrorInfo(activity.getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_ERROR_FILE_TITLE), activity.getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_ERROR_FILE), obj.getUrl());
            hasPendingError = true;
            // A notification tells the user now, because the dialog only appears after onResume.
            viewModel.notifyNotificationError();
        }
    }

    /**
     * SUCCESS releases the input lock through uiHandler. PROCESSING_ERROR shows or defers its
     * dialog like a paused result, but without a notification. SQLERROR shows its dialog at once
     * with different title and message resources. In each error case the status message becomes
     * the ErrorInfo detail that classifyError checks.
     */
    private void handleProcessingStatus(ProcessingResult obj) {
        ProcessingStatus status = obj.getStatus();
        String message = obj.getMessage();
        if (status == ProcessingStatus.SUCCESS) {
            // what is set to 101, the only code uiHandler acts on.
            Message msg = new Message();
            msg.what = 101;
            msg.obj = obj;
            uiHandler.sendMessage(msg);
        } else if (status == ProcessingStatus.PROCESSING_ERROR) {
            ErrorInfo errorInfo = new ErrorInfo(activity.getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_ERROR_FILE_TITLE),
                    activity.getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_ERROR_FILE), message);
            if (resumed) {
                showError(errorInfo);
            } else {
                pendingError = errorInfo;
                hasPendingError = true;
            }
        } else if (status == ProcessingStatus.SQLERROR) {
            //Mostrar pop up diferente.
            showError(new ErrorInfo(activity.getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_ANALYZE),
                    activity.getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_SQLITEERROR), message));

        }
    }

//Funciones para muestrar las ayudas de qué pasos se están ejecutando.
    private void postStepChange(int step) {
        // showStep runs on a later main-loop pass rather than inside the observer callback.
        new Handler(Looper.getMainLooper()).post(() -> {
            showStep(step);
        });
    }

    /**
     * Steps 1 to 5 show their title and subtitle strings, 0 and 6 blank both, and any other number
     * leaves the texts unchanged. Example: step 3 sets TXT_WELCOME_STEP_3 and
     * TXT_WELCOME_STEP_3_SUBTITLE.
     */
    private void showStep(int step) {
        if (step == 0) clearStepTexts();
        else if (step == 1) showStep1Texts();
        else if (step == 2) showStep2Texts();
        else if (step == 3) showStep3Texts();
        else if (step == 4) showStep4Texts();
        else if (step == 5) showStep5Texts();
        else if (step == 6) clearStepTextsFinal();
    }

    //Para la gestión de errores
    private FileType classifyError(String message) {
        // Checks run in order and the first match wins, so a message holding either of the first
        // two markers is INVALID even if it also mentions VCF. Example: a detail containing only
        // "relationships 0" gives DATABASE, and one with no marker gives UNDETERMINED, which leads
        // to the support dialog. message must be non-null, since contains is called on it
        // directly.
        if (message.contains("[Wes*") || message.contains("[Un*ss?")) {
            return FileType.INVALID;
        } else if (message.contains("Error processing file of provider: VCF")
                || message.contains("Error procesando fichero de proveedor: VCF")
                || message.contains("[EN?:V**R?]")) {
            return FileType.VCARD;
        } else if (message.contains("info_clinvar 0") || message.contains("relationships 0")) {
            return FileType.DATABASE;
        }
        return FileType.UNDETERMINED;
    }

    /**
     * Locks back navigation and all touches until hideProgressUi runs, logs the chosen provider,
     * then asks the view model to start processing filePath with that provider.
     */
    private void startProcessing() {
        ((MainActivity) activity).setBackBlocked(true);
        activity.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        Tracker.getInstance(activity).logEvent("Welcome", "Select provider", provider);
        CrashLogger.log(">>>>>>>PROCESSFILE: En NewWelcomeFragment:processFile > empezamos a procesar y mostramos bloque procesando.");
        viewModel.updateProviderText(filePath, provider);
    }

    private void openContactSupport(String preloadMessage) {
        // Opens the contact screen in support mode with the error detail as its preloaded message;
        // the three type flags pick support over the delete-account and contact modes.
        Bundle arguments = new Bundle();
        arguments.putString("title", activity.getResources()
                .getString(com.garlelia.genomapp.R.string.TXT_ABOUT_CONTACT));
        arguments.putString("preloaded_message", preloadMessage);
        arguments.putBoolean("is_type_support", true);
        arguments.putBoolean("is_type_delete_account", false);
        arguments.putBoolean("is_type_contact", false);
        forwardToActivity(ScreenNavigator.CONTACT, arguments);
    }

    private void openOnboardingFinish() {
        // has_file carries fileLoaded; NEW_TASK with CLEAR_TASK empties the task, so back does not
        // return to this screen.
        Intent intent = new Intent(activity, UiFinishOnboardingActivity.class);
        intent.putExtra("has_file", fileLoaded);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void openMainActivity() {
        Intent intent = new Intent(activity, MainActivity.class);
        // Starts MainActivity fresh with first_view set to 102, clearing the task the same way
        // openOnboardingFinish does.
        intent.putExtra("first_view", 102);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Runs when the repository's arguments LiveData fires. It picks the header by isDemo first,
     * then by hasNotifPermission (both count as false when absent), and starts processing in every
     * case.
     */
    private void handleStartState(Bundle arguments) {
        if (arguments.getBoolean("isDemo", false)) {
            headerText.setValue(activity.getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_START_DEMO_TEXT));
        } else {
            String text = arguments.getBoolean("hasNotifPermission", false) ? activity.getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_START_TEXT_ANDROID_WHILE_PROCESSING) : activity.getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_START_TEXT_WHILE_PROCESSING_NONOTIFS);
            headerText.setValue(text);
        }
        startProcessing();
    }

    /**
     * this.data must be set before onCreateView. Absent strings come back null, which also replaces the ""
     * initial value of sourceZipFile. inOnboarding defaults to false.
     */
    private void readArguments() {
        provider = this.data.getString("provider");
        filePath = this.data.getString("path_from_file_browser");
        inOnboarding = this.data.getBoolean("is_in_onboarding", false);
        sourceZipFile=this.data.getString("source_zip_file");
        zipFolder=this.data.getString("zip_folder");
    }

    /**
     * Strips " (" + the unknown-provider text + ")" from the label before passing it on. For
     * example, if that text were "Unknown", "Provider (Unknown)" becomes "Provider". replace
     * removes every occurrence, not only a trailing one.
     */
    private void showMultipleResult(ProviderInfo info) {
        fileLoaded = true;
        viewModel.setFileResult(info.getCount(), info.getLabel()
                .replace(" (" + getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_PROVIDER_UNKNOWN) + ")", ""), info.getDescription());
        if (inOnboarding) {
            viewModel.setResultNavigation(true);
        } else {
            ((MainActivity) requireActivity()).selectTab(com.garlelia.genomapp.R.id.tab_results);
        }
    }

    private void showSingleResult() {
        fileLoaded = true;
        viewModel.markSingleFileSuccess();
        if (inOnboarding) {
            viewModel.setResultNavigation(true);
        } else {
            ((MainActivity) requireActivity()).selectTab(com.garlelia.genomapp.R.id.tab_results);
        }
    }

    /**
     * fileLoaded alone picks the target: the onboarding finish screen when a file was loaded,
     * otherwise a fresh MainActivity.
     */
    private void onNavigateRequest(Boolean value) {
        if (fileLoaded) {
            openOnboardingFinish();
        } else {
            openMainActivity();
        }
    }

    private void showError(final ErrorInfo errorInfo) {
        // Recognised error classes get a one-button dialog with a fixed message under the original
        // title. UNDETERMINED falls back to the support dialog, which shows errorInfo's own
        // message and offers to contact support.
        FileType errorType = classifyError(errorInfo.getDetail());
        if (errorType == FileType.INVALID) {
            showErrorMessageDialog(errorInfo.getTitle(), getResources().getString(com.garlelia.genomapp.R.string.TXT_PROCESSERROR_INVALID));
        } else if (errorType == FileType.VCARD) {
            showErrorMessageDialog(errorInfo.getTitle(), getResources().getString(com.garlelia.genomapp.R.string.TXT_PROCESSERROR_VCARD));
        } else if (errorType == FileType.DATABASE) {
            showErrorMessageDialog(errorInfo.getTitle(), getResources().getString(com.garlelia.genomapp.R.string.TXT_PROCESSERROR_DATABASE));
        } else {
            showSupportErrorDialog(errorInfo);
        }
    }

    private void showSupportErrorDialog(ErrorInfo errorInfo) {
        // Showing a dialog can throw BadTokenException or IllegalStateException when the window or
        // fragment state cannot host it; these are caught, and no dialog appears.
        try {
            final CustomPopupFragment popup = new CustomPopupFragment();
            popup.setContent(false, DecoratorDrawables.pickRandomDecorator(), false, errorInfo.getTitle(), errorInfo.getMessage(), getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_SUPPORT), getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_CLOSE), false, new CustomPopupFragment.PopupListener() {
                @Override
                public void onFirstAction() {
                    // Dismisses, releases the lock set by startProcessing and goes back before
                    // opening the contact screen with the detail as its preloaded message.
                    popup.dismiss();
                    hideProgressUi();
                    ((MainActivity) requireActivity()).onBackPressed();
                    openContactSupport(errorInfo.getDetail());
                }

                @Override
                public void onSecondAction() {
                    popup.dismiss();
                    hideProgressUi();
                    ((MainActivity) requireActivity()).onBackPressed();
                    // In onboarding, closing calls setResultNavigation(false), the same call a
                    // success makes with true.
                    if (inOnboarding) {
                        viewModel.setResultNavigation(false);
                    }
                }
            });
            popup.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
        }
    }

    private void showErrorMessageDialog(String title, String message) {
        try {
            final CustomPopupFragment popup = new CustomPopupFragment();
            // The second label is empty and its action does nothing; the first button closes the
            // dialog, releases the lock and goes back.
            popup.setContent(false, DecoratorDrawables.pickRandomDecorator(), false, title, message, getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_CLOSE), "", false, new CustomPopupFragment.PopupListener() {
                @Override
                public void onFirstAction() {
                    popup.dismiss();
                    hideProgressUi();
                    ((MainActivity) requireActivity()).onBackPressed();
                    if (inOnboarding) {
                        viewModel.setResultNavigation(false);
                    }
                }

                @Override
                public void onSecondAction() {
                }
            });
            popup.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read first because the factory below needs zipFolder and sourceZipFile.
        readArguments();
        View view = (binding = ProcessFileTaskFragmentBinding.inflate(inflater, container, false)).getRoot();
        // The fragment is the layout's variable, and the lifecycle owner lets the layout follow
        // LiveData changes.
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        AppDependencies dataSource = new AppDependencies();
        WelcomeViewModelFactory viewModelFactory = new WelcomeViewModelFactory(dataSource,zipFolder,sourceZipFile);

        // create is called directly, so each onCreateView builds a new view model.
        viewModel = viewModelFactory.create(WelcomeViewModel2.class);
        // Each observer follows the view lifecycle, so callbacks stop once the view is destroyed.
        bundleData = viewModel.getArgumentsLive();
        bundleData.observe(getViewLifecycleOwner(), startInfo -> handleStartState(startInfo));
        stepIndex = viewModel.getStepLive();
        stepIndex.observe(getViewLifecycleOwner(), step -> postStepChange(step));
        statusData = viewModel.getStatusLive();
        statusData.observe(getViewLifecycleOwner(), status -> handleProcessingStatus(status));
        resultData = viewModel.getResultLive();
        resultData.observe(getViewLifecycleOwner(), result -> handleProviderResult(result));
        viewModel.getOnboardingLive().observe(getViewLifecycleOwner(), openOnboarding -> onNavigateRequest(openOnboarding));
        readArguments();
        configureToolbar();
        loadProgressItems();
        // initWelcome runs after the observers, toolbar and spinner are in place; it loads
        // repository state and the auto-select setting.
        viewModel.initWelcome();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The binding is dropped so the destroyed view hierarchy is not kept alive.
        binding = null;
    }
}
