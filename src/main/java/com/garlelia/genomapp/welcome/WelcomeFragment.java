/*
 * Runs a welcome screen where the user picks a file or the demo file, chooses a provider in a
 * second activity, and then follows processing through a five-step strip, an image carousel and
 * result dialogs. onCreateView gives the layout binding this fragment as its variable, swaps in
 * the view model's n holders and attaches a handler lambda to each, so view-model events arrive in
 * private methods. Those methods show dialogs, switch between the demo, transfer and processing
 * blocks, or open other screens. A non-empty file path leads to the provider selector, and its
 * result together with selectedFilePath starts processing, which blocks touches until hideProgress
 * lifts the block. isResumed, set in Y0 and cleared in T0, decides whether an error or multi-file
 * result is shown at once or parked for Y0 to replay.
 */
package com.garlelia.genomapp.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.n;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.fragments.BaseFragment;
import com.garlelia.genomapp.fragments.ButtonPopupDialog;
import com.garlelia.genomapp.fragments.InputPopupFragment;
import com.garlelia.genomapp.fragments.SpinnerPopupFragment;
import com.garlelia.genomapp.fragments.SuccessPopupFragment;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.ProgressDialogHolder;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.databinding.ProcessFileFragmentBinding;
import com.garlelia.genomapp.features.trio.TrioViewModel;
import com.garlelia.genomapp.modules.prelogin.PreLoginActivity;
import com.garlelia.genomapp.modules.providerselector.ProviderSelectorActivity;
import com.garlelia.genomapp.prefs.SharedPrefsStore;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Relies on BaseFragment for activity, savedData and navigateTo, and casts activity to
 * MainActivity in several methods, so those casts need a MainActivity host.
 */
public class WelcomeFragment extends BaseFragment {

    /**
     * Both launchers are assigned in onCreateView. The provider launcher's result goes to
     * onProviderResult and the file picker's result goes to onFilePickerResult.
     */
    private ActivityResultLauncher<Intent> providerLauncher;
    private ActivityResultLauncher<Intent> filePickerLauncher;

    private ProcessFileFragmentBinding binding;

    /**
     * Stays null until startAdsCarousel first runs, which is why cancelAdsTimer checks for null.
     */
    Timer adsTimer;
    /**
     * Index of the carousel image being shown, kept in the range 0 to imageResIds.size() - 1 by
     * advanceAdsCarousel.
     */
    int adsIndex;
    /**
     * Filled by initDefaults with one trio of image ids per language; startAdsCarousel and
     * advanceAdsCarousel both size their work from it.
     */
    private ArrayList<Integer> imageResIds;


    /**
     * Picks the screen opened by navigateToAuth: true opens register, false opens login.
     * onLoginClicked sets it to false and onRegisterClicked sets it to true.
     */
    private boolean registerRequested = false;
    /**
     * Read from savedData by readBurgerPreference; configureMainToolbar shows the back button only
     * when this is false.
     */
    private boolean showBurgerMenu;

    //Diálogos
    private SpinnerPopupFragment loadingDialog;

    /**
     * Assigned in onCreateView, and every handler and public click method calls it, so none of
     * them may run before that assignment.
     */
    public WelcomeViewModelContract viewModel;

    /**
     * onCreateView replaces demoMode, demoBanner, newDatabaseState, navigateToAuth, actions,
     * errorPopupEvent, filePath, demoStepEvent, processingResult, fileResult, dismissLoading,
     * homeNavigation and copyState with the view model's instances, so the objects created here
     * only live until then. The other holders keep their initial objects and get values only from
     * this fragment's k calls.
     */
    public n<Boolean> demoMode = new n<>();
    public n<Boolean> demoBanner = new n<>();
    public n<UserState> newDatabaseState = new n<>();
    public n<String> navigateToAuth = new n<>();
    public n<NavigationTarget> actions = new n<>();
    public n<Boolean> errorPopupEvent = new n<>();
    /**
     * Every method that sets these three flags sets all of them, with at most one true.
     * initDefaults leaves all three false.
     */
    public n<Boolean> demoBlockVisible = new n<>();
    public n<Boolean> transferBlockVisible = new n<>();
    public n<Boolean> processingBlockVisible = new n<>();
    public n<Boolean> adsVisible = new n<>();
    public n<Boolean> showProcessButton = new n<>();
    public n<SpannableString> welcomeTitle = new n<>();
    public n<String> filePath = new n<>();
    public n<String> processTitle = new n<>();
    public n<String> processText = new n<>();
    public n<Integer> demoStepEvent = new n<>();
    public n<ProcessResult> processingResult = new n<>();
    public n<FileResult> fileResult = new n<>();
    public n<Boolean> dismissLoading = new n<>();
    public n<Boolean> homeNavigation = new n<>();
    public n<CopyStatus> copyState = new n<>();
    public n<Boolean> stepVisible = new n<>();
    /**
     * Each step icon holds one of two drawables; the apply methods switch a growing run of leading
     * steps from the first id to the second.
     */
    public n<Drawable> step1Icon = new n<>();
    public n<Drawable> step2Icon = new n<>();
    public n<Drawable> step3Icon = new n<>();
    public n<Drawable> step4Icon = new n<>();
    public n<Drawable> step5Icon = new n<>();

    /**
     * In the demo, login, register, loading and final states exactly one of these is true; the
     * initial and reset states clear all five.
     */
    public n<Boolean> step1Active = new n<>();
    public n<Boolean> step2Active = new n<>();
    public n<Boolean> step3Active = new n<>();
    public n<Boolean> step4Active = new n<>();
    public n<Boolean> step5Active = new n<>();
    /**
     * Horizontal scroll position for the carousel, equal to the screen width times adsIndex.
     */
    public n<Integer> adsScrollOffset = new n<>();

    /**
     * Set from the path event or to the demo file name. processProviderSelection requires it to be
     * non-empty before it starts processing.
     */
    private String selectedFilePath;

    /**
     * Set true when the provider selector is launched and cleared in Y0. While true,
     * showWelcomeText does not rebuild the transfer block for a session that is not valid.
     */
    private boolean fromFileBrowser = false;

    /**
     * Gates whether result and error dialogs are shown now or stored in pendingError and
     * pendingFileResult.
     */
    private boolean isResumed = false;


    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

    }


    /**
     * Only forwards to the BaseFragment implementation, as do x0 and L0.
     */
    @Override
    public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);
     }


    /**
     * Inflates the menu that holds info_bt, which R0 handles.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.newwelcome_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * Order matters here. The launchers come first, the binding and holders next, then the
     * preference and toolbar, then the defaults, and the first view-model refresh comes last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // registerForActivityResult must be called before the fragment reaches the started state,
        // so both launchers are registered before anything else.
        registerFilePickerLauncher();
        registerProviderLauncher();

        Q1(true);

        // Inflate the layout for this fragment
        binding = ProcessFileFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Passes the fragment itself as the layout's variable, so the public holders and the
        // public click methods are what the binding can reach.
        binding.setViewModel(this);
        // The binding uses the activity as its lifecycle owner, while each handler below is
        // attached with getViewLifecycleOwner().
        binding.setLifecycleOwner(activity);

        //Capa de datos
        SharedPrefsStore preferences = new SharedPrefsStore();

        // Crear el ViewModel con la factory del store
        viewModel = new WelcomeViewModelFactory(preferences)
                .create(TrioViewModel.class);

        // Each pair below replaces the field with the view model's holder and then passes f a
        // lambda bound to one private handler. The field names do not always match the getter: for
        // example, the file path comes from getErrorMessage and the auth request comes from
        // getMessageText.
        demoMode = viewModel.getDemoMode();
        demoMode.f(getViewLifecycleOwner(), flag -> updateDemoTitle(flag));

        demoBanner = viewModel.getSessionValid();
        demoBanner.f(getViewLifecycleOwner(), valid -> showWelcomeText(valid));

        newDatabaseState = viewModel.getUserState();
        newDatabaseState.f(getViewLifecycleOwner(), state -> handleNewDatabaseState(state));

        navigateToAuth = viewModel.getMessageText();
        navigateToAuth.f(getViewLifecycleOwner(), name -> requestAuthNavigation(name));

        actions = viewModel.getNavigation();
        actions.f(getViewLifecycleOwner(), target -> handleAction(target));

        errorPopupEvent = viewModel.getDemoStatus();
        errorPopupEvent.f(getViewLifecycleOwner(), positive -> onErrorPopupNegative(positive));

        demoStepEvent = viewModel.getProcessStep();
        demoStepEvent.f(getViewLifecycleOwner(), step -> postDemoState(step));

        processingResult = viewModel.getProcessResult();
        processingResult.f(getViewLifecycleOwner(), result -> handleProcessingResult(result));

        fileResult = viewModel.getProcessOutcome();
        fileResult.f(getViewLifecycleOwner(), result -> handleFileResult(result));

        dismissLoading = viewModel.getReadyToProcess();
        dismissLoading.f(getViewLifecycleOwner(), ready -> dismissLoadingDialog(ready));

        homeNavigation = viewModel.getDemoCheckDone();
        homeNavigation.f(getViewLifecycleOwner(), open -> onHomeRequested(open));

        copyState = viewModel.getCopyState();
        copyState.f(getViewLifecycleOwner(), state -> handleCopyState(state));

        filePath = viewModel.getErrorMessage();
        filePath.f(getViewLifecycleOwner(), path -> onFilePathReceived(path));

        // Has to run before configureMainToolbar, which reads showBurgerMenu.
        readBurgerPreference();

        configureMainToolbar();

        // Runs after the holders above are swapped, so the empty string it puts into filePath goes
        // to the view model's instance.
        initDefaults();

        // Called only once every handler is attached.
        viewModel.refreshDemoState();

        Log.e("GENOMAPP", ">>>>>>>PROCESSFILE: En NewWelcomeFragment:onCreateView > justo al principio fromFileBrowser=" + fromFileBrowser);

        return view;
    }

    //Se libera el binding para evitar fugas de memoria.
    @Override
    public void I0() {
        // Cancels the carousel timer so it queues no more 103 messages, then drops the binding
        // reference.
        super.I0();
        cancelAdsTimer();
        binding = null;
    }

    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
    }


    @Override
    public void L0() {
        super.L0();

    }

    /**
     * Consumes info_bt by opening the help screen and returns true; every other item goes to the
     * BaseFragment implementation.
     */
    @Override
    public boolean R0(MenuItem menuItem) {

        int id = menuItem.getItemId();

        if (id == R.id.info_bt)
        {
            openInfoScreen();
            return true;
        }

        return super.R0(menuItem);
    }

    /**
     * After this, processing and file results that arrive are stored rather than shown, until Y0
     * sets the flag again.
     */
    @Override
    public void T0() {
        super.T0();
        isResumed = false;
    }

    /**
     * Marks the fragment resumed, asks the view model to reload the welcome screen, clears
     * fromFileBrowser, and replays at most one stored error and one stored multi-file result.
     */
    @Override
    public void Y0() {
        super.Y0();

        isResumed = true;

        viewModel.loadWelcomeScreen();

        Log.e("GENOMAPP", "onResume:fromFileBrowser=" + fromFileBrowser);
        fromFileBrowser = false;

        Log.e("GENOMAPP", ">>>>>>>PROCESSFILE: En NewWelcomeFragment:onResume > justo al principio fromFileBrowser=false");

        // The error is replayed before the multi-file dialog when both are pending.
        if (hasPendingError)
        {
            showErrorDialog(pendingError);
        }

        // Only the flags are reset. pendingError and pendingFileResult keep their last objects,
        // but nothing reads them unless a flag is set again.
        hasPendingError = false;

        if (hasPendingFile)
        {
            showMultiFileDialog(pendingFileResult);
        }
        hasPendingFile = false;


    }

    /**
     * Holds a SUCCESS_MULTIPLE result that arrived while isResumed was false, until Y0 shows it.
     */
    private FileResult pendingFileResult;


    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment. Code 102
     * comes from observeAdsHeight and carries the free height in obj. Code 103 comes from the
     * carousel Timer, whose own thread only posts the message, so advanceAdsCarousel runs on this
     * handler's looper.
     */
    private final Handler adsHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // procesamos el mensaje recibido
            if (msg.what == 102)
            {
                // obj was boxed from an int in observeAdsHeight, so the cast unboxes it.
                int alto = (int) msg.obj;

                int maxAdsHeight = (int) activity.getResources().getDimension(R.dimen.WELCOME_ADVERTS_HEIGHT);
                // For example, if 700 pixels are free and WELCOME_ADVERTS_HEIGHT resolves to 600,
                // the ads are shown and the carousel starts; with 500 pixels free they stay
                // hidden.
                if (alto >= maxAdsHeight)
                {
                    adsVisible.k(true);
                    startAdsCarousel();
                }
                else
                {
                    adsVisible.k(false);
                }
            }
            else if (msg.what == 103)
            {
                advanceAdsCarousel();
            }
        }
    };


    /**
     * Code 101 is sent only for a SUCCESS processing result. The result object put in obj is not
     * read here, and the handler only releases the progress lock.
     */
    private final Handler uiHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // procesamos el mensaje recibido
            if (msg.what == 101)
            {

                Log.e("GENOMAPP", ">>>>>>>>>MOSTRANDO UI<<<<<<<");
                hideProgress();
            }
        }
    };


    /**
     * An empty path is just stored in selectedFilePath. A non-empty path is logged to analytics
     * and opens the provider selector, whose result later pairs this path with a provider.
     */
    private void onFilePathReceived(String path)
    {
        selectedFilePath = path;

        if (!path.equals(""))
        {
            AnalyticsTracker.getInstance(activity).logStringEvent("File", "Action", "Process");

            launchProviderSelector();
        }


    }

    /**
     * Moves to the next image and wraps at the list size. With three images and a screen 1080
     * pixels wide, successive calls give offsets 1080, 2160 and then 0.
     */
    public void advanceAdsCarousel()
    {
        // Ventana de visualización
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        adsIndex++;
        if (adsIndex == imageResIds.size())
        {
            adsIndex = 0;
        }

        int ms = dm.widthPixels * adsIndex;

        adsScrollOffset.k(ms);
    }


    /**
     * A cancelled Timer cannot be scheduled again, so startAdsCarousel always makes a new one
     * after calling this.
     */
    public void cancelAdsTimer()
    {
        if (adsTimer != null)
            adsTimer.cancel();
    }



    /**
     * Rebuilds the image row and restarts the timer. Cancelling and clearing first keeps repeated
     * calls from running two timers or adding a second set of images.
     */
    private void startAdsCarousel()
    {
        // Ventana de visualización
        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = (int) activity.getResources().getDimension(R.dimen.WELCOME_ADVERTS_HEIGHT);

        cancelAdsTimer();
        binding.fileListContainer.removeAllViews();
        // With one weight unit per image and each image at full screen width, the row is as wide
        // as the number of images times the screen width, and that matches the offsets
        // advanceAdsCarousel produces.
        binding.fileListContainer.setWeightSum(imageResIds.size());

        for (int i = 0; i < imageResIds.size(); i++)
        {
            int imageResId = imageResIds.get(i);

            ImageView image = new ImageView(activity);

            image.setLayoutParams(new LinearLayout.LayoutParams(widthPixels, heightPixels, 1f));

            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageResource(imageResId );

            binding.fileListContainer.addView(image);


        }

        long delay = 3000; // 3 segundos
        long period = 3000; // 3 segundos

        // Resetting to 0 matches the freshly built row. The first timer tick arrives after the 3
        // second delay and moves to image 1.
        adsIndex = 0;
        adsTimer = new Timer();
        adsTimer.scheduleAtFixedRate(new TimerTask()
        {
            public void run()
            {
                adsHandler.sendEmptyMessage(103);

            }
        }, delay, period);
    }


    /**
     * The single extra button opens the contact screen with the error detail already filled in.
     * Cancelling asks the view model to refresh the demo status.
     */
    private void showErrorDialog(ErrorInfo info)
    {
        List<String> options = new ArrayList<String>();
        options.add(activity.getResources().getString(R.string.TXT_WELCOME_SUPPORT));
        ButtonPopupDialog popup =  new ButtonPopupDialog();
        popup.setup(info.getTitle(), info.getMessage(),
                options, activity.getResources().getString(R.string.TXT_WELCOME_CLOSE), false, new ButtonPopupDialog.DialogListener() {
                    @Override
                    public void onCancel() {

                        viewModel.refreshDemoStatus();
                    }

                    @Override
                    public void onButtonSelected(int which) {
                        hideProgress();
                        openContactScreen(info.getDetail());
                    }
                });
        // An IllegalStateException from s2 is swallowed, and the method returns without doing
        // anything else.
        try {
            popup.s2(activity.z(), "");
        } catch (IllegalStateException var3) {
            //
        }

    }

    /**
     * The contact screen gets a title, the message to preload, and is_root set to false.
     */
    private void openContactScreen(String message)
    {
        Bundle bundle = new Bundle();
        bundle.putString("title", activity.getResources().getString(R.string.TXT_ABOUT_CONTACT));
        bundle.putString("preloaded_message", message);
        bundle.putBoolean("is_root", false);
        navigateTo(ScreenNavigator.contactDetail, bundle);

    }

    /**
     * The flag is set before launching so that showWelcomeText does not reset the screen while the
     * selector is in front.
     */
    private void launchProviderSelector()
    {
        fromFileBrowser = true;
        Intent intent = new Intent(activity , ProviderSelectorActivity.class);
        providerLauncher.launch(intent);

    }

    private void launchFilePicker()
    {
        // Construimos el intent "pick file"
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");

        filePickerLauncher.launch(intent);
    }

    /**
     * Set when a processing or file error arrives while the fragment is not resumed; Y0 reads it
     * and clears it.
     */
    private boolean hasPendingError = false;

    private boolean hasPendingFile = false;


    private void registerProviderLauncher() {
        providerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onProviderResult(result));
    }

    private void registerFilePickerLauncher() {
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onFilePickerResult(result));
    }


    /**
     * Does nothing unless the state reports a profile. The name-match flag only picks the text and
     * what the OK button does.
     */
    private void handleNewDatabaseState(UserState state)
    {
        //Comprobamos la acción a realizar según el estado de la base de datos
        if (state.getHasProfile())
        {
            showNewDatabaseDialog(state.getNameMatches());
        }
    }

    /**
     * When names match, the update text is shown and OK starts a spinner and a check for pending
     * data. Otherwise OK only releases the progress lock. The empty string gives the popup no
     * close label.
     */
    private void showNewDatabaseDialog(boolean nameMatches)
    {
        String text = activity.getResources().getString(R.string.TXT_WELCOME_NEWDATABASE);
        if (nameMatches)
        {
            text = activity.getResources().getString(R.string.TXT_WELCOME_NEWDATABASE_UPDATE);
        }

        List<String> options = new ArrayList<String>();
        options.add(activity.getResources().getString(R.string.TXT_WELCOME_NEWDATABASE_OK));
        ButtonPopupDialog popup =  new ButtonPopupDialog();

        popup.setup(activity.getResources().getString(R.string.TXT_WELCOME_PROCESSING_TITLE), text,
                options, "", false, new ButtonPopupDialog.DialogListener() {
                    @Override
                    public void onCancel() {

                        viewModel.refreshDemoStatus();
                    }

                    @Override
                    public void onButtonSelected(int which) {
                        hideProgress();

                        if (nameMatches)
                        {
                            showLoadingDialog();

                            viewModel.checkPendingData();

                        }

                    }
                });
        try {
            popup.s2(activity.z(), "");
        } catch (IllegalStateException var3) {
            //
        }

    }

    /**
     * Opens the multi-file help screen and marks that it was not reached from the side menu.
     */
    private void openWelcomeHelp()
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_side_menu", false);
        navigateTo(ScreenNavigator.multifileDetail, bundle);
    }



    /**
     * A true value shows the demo block and a false value shows the transfer block; the processing
     * block is hidden in both cases.
     */
    private void onErrorPopupNegative(boolean negativeButton)
    {
        Log.e("GENOMAPP", ">>>>>>>PROCESSFILE: En NewWelcomeFragment:newPopupWithNegativeButtonClicked > Click en NO OK en el popup de error procesando" );

        hideProgress();

        demoBlockVisible.k(negativeButton);
        transferBlockVisible.k(!negativeButton);
        processingBlockVisible.k(false);

    }

    /**
     * Chooses between the two PreLoginActivity entry points using registerRequested, after hiding
     * the shared progress holder.
     */
    private void navigateToAuth()
    {
        ProgressDialogHolder.hideProgress();

        if (registerRequested)
        {
            openRegister();
        }
        else
            openLogin();
    }


    /**
     * SUCCESS goes through uiHandler to release the progress lock. PROCESSING_ERROR is shown or
     * deferred depending on isResumed. SQLERROR is shown at once whatever the resumed state. Any
     * other type is ignored.
     */
    private void handleProcessingResult(ProcessResult result)
    {
        ProcessResultType type = result.getType();
        String error = result.getMessage();

        if (type == ProcessResultType.SUCCESS)
        {
            Message msg = new Message();
            msg.what = 101;
            msg.obj = result;
            uiHandler.sendMessage(msg);
        }
        else if (type == ProcessResultType.PROCESSING_ERROR)
        {
            // The error carries the view model's message as its detail, which the support button
            // passes on to the contact screen.
            ErrorInfo errorInfo = new ErrorInfo(activity.getResources().getString(R.string.TXT_WELCOME_ERROR_FILE_TITLE),
                    activity.getResources().getString(R.string.TXT_WELCOME_ERROR_FILE), error);

            //Estamos en primer plano, mostramos directamente popup
            if (isResumed)
                showErrorDialog(errorInfo);
            else
            {
                //El error hay que volverlo a mostrar al volver a primer plano
                pendingError = errorInfo;
                hasPendingError = true;
            }

        }
        else if (type == ProcessResultType.SQLERROR)
        {
            // Unlike PROCESSING_ERROR, this branch does not check isResumed before showing the
            // dialog.
            showErrorDialog(new ErrorInfo(activity.getResources().getString(R.string.TXT_WELCOME_PROCESSING_TITLE),
                    activity.getResources().getString(R.string.TXT_WELCOME_SQLITEERROR), error));

        }

    }

    /**
     * The error that Y0 will show once the fragment is resumed again.
     */
    private ErrorInfo pendingError;

    /**
     * Splits by isResumed. In the foreground the user sees a dialog; in the background the result
     * is acted on or stored for Y0.
     */
    private void handleFileResult(FileResult result)
    {
        if (isResumed)
            showFileResult(result);
        else
            storeFileResult(result);
    }

    /**
     * Only the three listed statuses do anything; any other status is dropped without a dialog.
     */
    private void showFileResult(FileResult result)
    {
        FileResultStatus status = result.getStatus();

        if (status == FileResultStatus.SUCCESS_SINGLE)
        {
            showProcessingSuccess();
        }
        else if (status == FileResultStatus.SUCCESS_MULTIPLE)
        {
            showMultiFileDialog(result);
        }
        else if (status == FileResultStatus.COMPLETION_ERROR)
        {
            showErrorDialog(new ErrorInfo(activity.getResources().getString(R.string.TXT_WELCOME_ERROR_FILE_TITLE),
                    activity.getResources().getString(R.string.TXT_WELCOME_ERROR_FILE), result.getErrorMessage()));
        }
    }

    //En segundo plano: el resultado se guarda para mostrarlo al volver a primer plano
    private void storeFileResult(FileResult result)
    {
        // A single-file success goes straight to the main screen with no popup. A multi-file
        // result waits for Y0. Every other status, not just COMPLETION_ERROR, becomes a pending
        // error and triggers the view model's notification.
        FileResultStatus status = result.getStatus();

        if (status == FileResultStatus.SUCCESS_SINGLE)
        {
            openMainScreen("");
        }
        else if (status == FileResultStatus.SUCCESS_MULTIPLE)
        {
            pendingFileResult = result;
            hasPendingFile = true;
        }
        else
        {
            pendingError = new ErrorInfo(activity.getResources().getString(R.string.TXT_WELCOME_ERROR_FILE_TITLE),
                    activity.getResources().getString(R.string.TXT_WELCOME_ERROR_FILE), result.getErrorMessage());
            hasPendingError = true;
            viewModel.showErrorNotification();
        }
    }

    /**
     * When the success popup reports it has finished, the main screen opens.
     */
    private void showProcessingSuccess()
    {
        SuccessPopupFragment popup = new SuccessPopupFragment();

         popup.setOnFinishedListener(() -> {
            openMainAfterProcessing();
        });

        try {
            popup.s2(activity.z(), "");
        } catch (IllegalStateException ex) {
            // Ya no se puede mostrar, se ignora
        }



    }

    private void openMainAfterProcessing()
    {
        openMainScreen("");

    }

    private void openInfoScreen()
    {
        navigateTo(ScreenNavigator.helpDetail, null);

    }

    /**
     * The three spinner methods share loadingDialog, so each one replaces the reference and
     * dismissLoadingDialog closes only the most recent spinner. A BadTokenException is swallowed
     * and no spinner appears.
     */
    private void showLoadingDialog()
    {
        try {
            loadingDialog = new SpinnerPopupFragment();
            loadingDialog.showPopup(activity.getResources().getString(R.string.TXT_MULTIFILE_LOADING_TITLE), activity.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE_LONG), false);

            loadingDialog.s2(activity.z(), "");
        } catch (WindowManager.BadTokenException e) {
            // La ventana ya no es válida, se ignora.
        }
    }

    private void showUnzippingDialog()
    {
        try {
            loadingDialog = new SpinnerPopupFragment();
            loadingDialog.showPopup(activity.getResources().getString(R.string.TXT_FILEBROWSER_UNZIP_TITLE), activity.getResources().getString(R.string.TXT_FILEBROWSER_UNZIP_MESSAGE), false);

            loadingDialog.s2(activity.z(), "");
        } catch (WindowManager.BadTokenException e) {
            // La ventana ya no es válida, se ignora.
        }
    }

    private void showCopyingDialog()
    {
        try {
            loadingDialog = new SpinnerPopupFragment();
            loadingDialog.showPopup(activity.getResources().getString(R.string.TXT_WELCOME_FILE_COPYING),
                    activity.getResources().getString(R.string.TXT_FILEBROWSER_UNZIP_MESSAGE), false);
            loadingDialog.s2(activity.z(), "");

        } catch (WindowManager.BadTokenException e)
        {
        }

    }

    /**
     * A false value does nothing. An IllegalStateException while dismissing is swallowed.
     */
    private void dismissLoadingDialog(boolean dismiss)
    {
        if (dismiss)
        {
            try
            {
                if (loadingDialog != null)
                    loadingDialog.h2();
            }
            catch (IllegalStateException e)
            {

            }
        }

    }

    /**
     * The view model's usage limit is updated before MainActivity switches to its main content.
     * Every call in this class passes an empty file name.
     */
    private void openMainScreen(String file)
    {
        viewModel.updateUsageLimit();

        ((MainActivity)activity).openMainContent(file, false);
    }

    /**
     * Reverses the lock set in processProviderSelection by clearing the loading state and the
     * window's not-touchable flag.
     */
    private void hideProgress()
    {
        ((MainActivity)activity).setLoading(false);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * A valid session shows the demo block with two coloured phrases. Otherwise, unless the user
     * is coming back from the provider selector, it shows a greeting with the user name and the
     * transfer block.
     */
    private void showWelcomeText(boolean valid)
    {
        if (valid)
        {
            //Mostramos el login y pedir registrarse con color
            String textTitle = activity.getResources().getString(R.string.TXT_WELCOME_DEMO_TITLE);
            SpannableString spannable = new SpannableString( textTitle );

            String entireText = activity.getResources().getString(R.string.TXT_WELCOME_DEMO_LOGIN4COLOR);
            String smallText = activity.getResources().getString(R.string.TXT_WELCOME_DEMO_REGISTER4COLOR);

            // The second value is a length, not an end index. For example, a phrase starting at 10
            // with length 6 is coloured from 10 to 16, and a phrase not found in the title gives
            // -1 and is left uncoloured.
            int smallTextStart = textTitle.indexOf( entireText ) ;
            int smallTextEnd = entireText.length();

            int smallText2Start = textTitle.indexOf( smallText ) ;
            int smallText2End = smallText.length() ;

            if ( smallTextStart != -1 )
                spannable.setSpan( new ForegroundColorSpan( activity.getResources().getColor( R.color.COLOR_GREENYBLUE ) ), smallTextStart, smallTextStart + smallTextEnd, 0 );

            if ( smallText2Start != -1 )
                spannable.setSpan( new ForegroundColorSpan( activity.getResources().getColor( R.color.COLOR_GREENYBLUE ) ), smallText2Start, smallText2Start + smallText2End, 0 );

            welcomeTitle.k(spannable);

            Log.e("GENOMAPP", ">>>>>>>PROCESSFILE: En NewWelcomeFragment:onCreateView > isDemoMode=true > mostramos bloque demo." );
            demoBlockVisible.k(true);
            transferBlockVisible.k(false);
            processingBlockVisible.k(false);
        }
        //No se carga nada si vuelve del selector de proveedor
        else if (!fromFileBrowser)
        {
            String textTitle = activity.getResources().getString(R.string.TXT_WELCOME_TEXT);

            // Builds the greeting as the welcome text, a space, the stored user name and an
            // exclamation mark.
            SpannableString spannable = new SpannableString( textTitle+ " "+ AppPreferences.getUsername(activity) + "!");

            welcomeTitle.k(spannable);

            Log.e("GENOMAPP", ">>>>>>>PROCESSFILE: En NewWelcomeFragment:onCreateView > fromFileBrowser=false > mostramos bloque transferir.");
            demoBlockVisible.k(false);
            transferBlockVisible.k(true);
            processingBlockVisible.k(false);
        }
    }

    /**
     * Three targets lead to the file picker, the demo run and the file-limit dialog; any other
     * value is ignored.
     */
    private void handleAction(NavigationTarget target) {
        if (target == NavigationTarget.PICKFILE) {
            launchFilePicker();
        } else if (target == NavigationTarget.PROCESSDEMO) {
            // The demo uses a fixed file name as its path and then goes through the same provider
            // selection as a real file.
            selectedFilePath = "genome_demo.txt";
            launchProviderSelector();
        } else if (target == NavigationTarget.SHOWLIMITPOPUP) {
            showMaxFilesDialog();
        }
    }

    /**
     * Demo mode hides the process button and uses the demo title and text; otherwise the button is
     * shown with the normal texts.
     */
    private void updateDemoTitle(boolean demoMode)
    {
        if (demoMode)
        {
            showProcessButton.k(false);
            processTitle.k(activity.getResources().getString(R.string.TXT_WELCOME_PROCESS_FILE_TITLE_DEMO));
            processText.k(activity.getResources().getString(R.string.TXT_WELCOME_START_DEMO_TEXT));

        }
        else
        {
            showProcessButton.k(true);
            processTitle.k(activity.getResources().getString(R.string.TXT_WELCOME_PROCESS_FILE_TITLE));
            processText.k(activity.getResources().getString(R.string.TXT_WELCOME_START_TEXT));


        }
    }

    /**
     * Starts with all blocks and ads hidden and an empty path, then picks the carousel images by
     * the TXT_LANGUAGE string.
     */
    private void initDefaults() {
        demoBlockVisible.k(false);
        transferBlockVisible.k(false);
        processingBlockVisible.k(false);

        adsVisible.k(false);
        filePath.k("");


        //Imágenes de anuncios según el idioma
        String lang = activity.getResources().getString(R.string.TXT_LANGUAGE);

        // Only an exact "es" picks the first trio; every other language value gets the second.
        if (lang.equals("es"))
        {
            imageResIds = new ArrayList<>();

            imageResIds.add(2131165392);
            imageResIds.add(2131165394);
            imageResIds.add(2131165396);

        }
        else
        {
            imageResIds = new ArrayList<>();

            imageResIds.add(2131165391);
            imageResIds.add(2131165393);
            imageResIds.add(2131165395);
        }
    }

    /**
     * A cancelled selection, or any result code other than RESULT_OK, does nothing and leaves
     * selectedFilePath as it was.
     */
    private void onProviderResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Procesar el proveedor seleccionado
            processProviderSelection(result.getData());
        }
    }

    private void onFilePickerResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Procesar el archivo seleccionado
            processPickedFile(result.getData());
        }
    }

    /**
     * The step update is posted to the main looper, so it always runs as a later message on the
     * main thread, even when the event arrives there already.
     */
    private void postDemoState(int index)
    {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                applyDemoStateAt(index);
            }
        });
    }

    /**
     * Index 1 to 5 makes the step with that number the active one. Index 0 and index 6 clear every
     * active flag, and any value outside 0 to 6 changes nothing.
     */
    private void applyDemoStateAt(int index) {

        if (index == 0)
            applyInitialState();
        else if (index == 1)
            applyDemoState();
        else if (index == 2)
            applyLoginState();
        else if (index == 3)
            applyRegisterState();
        else if (index == 4)
            applyLoadingState();
        else if (index == 5)
            applyFinalState();
        else if (index == 6)
            applyResetState();

    }

    /**
     * All five steps get the first drawable and the strip is hidden. The carousel timer is also
     * stopped.
     */
    private void applyInitialState() {
        step1Icon.k(activity.getResources().getDrawable(2131165484));
        step2Icon.k(activity.getResources().getDrawable(2131165484));
        step3Icon.k(activity.getResources().getDrawable(2131165484));
        step4Icon.k(activity.getResources().getDrawable(2131165484));
        step5Icon.k(activity.getResources().getDrawable(2131165484));

        stepVisible.k(false);

        step1Active.k(false);
        step2Active.k(false);
        step3Active.k(false);
        step4Active.k(false);
        step5Active.k(false);

        cancelAdsTimer();
    }

    /**
     * Same icons as the initial state, but the strip becomes visible with step 1 active.
     */
    private void applyDemoState() {
        step1Icon.k(activity.getResources().getDrawable(2131165484));
        step2Icon.k(activity.getResources().getDrawable(2131165484));
        step3Icon.k(activity.getResources().getDrawable(2131165484));
        step4Icon.k(activity.getResources().getDrawable(2131165484));
        step5Icon.k(activity.getResources().getDrawable(2131165484));

        stepVisible.k(true);

        step1Active.k(true);
        step2Active.k(false);
        step3Active.k(false);
        step4Active.k(false);
        step5Active.k(false);
    }

    /**
     * Index 3: steps 1 and 2 use the second drawable and step 3 is active. The pattern is that for
     * indices 2 to 6, the first index minus one steps use the second drawable.
     */
    private void applyRegisterState() {
        step1Icon.k(activity.getResources().getDrawable(2131165485));
        step2Icon.k(activity.getResources().getDrawable(2131165485));
        step3Icon.k(activity.getResources().getDrawable(2131165484));
        step4Icon.k(activity.getResources().getDrawable(2131165484));
        step5Icon.k(activity.getResources().getDrawable(2131165484));

        step1Active.k(false);
        step2Active.k(false);
        step3Active.k(true);
        step4Active.k(false);
        step5Active.k(false);
    }

    /**
     * Index 2: only step 1 uses the second drawable, and step 2 is active.
     */
    private void applyLoginState() {
        step1Icon.k(activity.getResources().getDrawable(2131165485));
        step2Icon.k(activity.getResources().getDrawable(2131165484));
        step3Icon.k(activity.getResources().getDrawable(2131165484));
        step4Icon.k(activity.getResources().getDrawable(2131165484));
        step5Icon.k(activity.getResources().getDrawable(2131165484));

        step1Active.k(false);
        step2Active.k(true);
        step3Active.k(false);
        step4Active.k(false);
        step5Active.k(false);
    }

    /**
     * Index 4: steps 1 to 3 use the second drawable, and step 4 is active.
     */
    private void applyLoadingState() {
        step1Icon.k(activity.getResources().getDrawable(2131165485));
        step2Icon.k(activity.getResources().getDrawable(2131165485));
        step3Icon.k(activity.getResources().getDrawable(2131165485));
        step4Icon.k(activity.getResources().getDrawable(2131165484));
        step5Icon.k(activity.getResources().getDrawable(2131165484));

        step1Active.k(false);
        step2Active.k(false);
        step3Active.k(false);
        step4Active.k(true);
        step5Active.k(false);
    }

    /**
     * Index 5: steps 1 to 4 use the second drawable, and step 5 is active.
     */
    private void applyFinalState() {
        step1Icon.k(activity.getResources().getDrawable(2131165485));
        step2Icon.k(activity.getResources().getDrawable(2131165485));
        step3Icon.k(activity.getResources().getDrawable(2131165485));
        step4Icon.k(activity.getResources().getDrawable(2131165485));
        step5Icon.k(activity.getResources().getDrawable(2131165484));

        step1Active.k(false);
        step2Active.k(false);
        step3Active.k(false);
        step4Active.k(false);
        step5Active.k(true);
    }

    /**
     * Index 6: all five steps use the second drawable, the strip is hidden and the carousel stops.
     */
    private void applyResetState() {
        step1Icon.k(activity.getResources().getDrawable(2131165485));
        step2Icon.k(activity.getResources().getDrawable(2131165485));
        step3Icon.k(activity.getResources().getDrawable(2131165485));
        step4Icon.k(activity.getResources().getDrawable(2131165485));
        step5Icon.k(activity.getResources().getDrawable(2131165485));

        stepVisible.k(false);

        step1Active.k(false);
        step2Active.k(false);
        step3Active.k(false);
        step4Active.k(false);
        step5Active.k(false);

        cancelAdsTimer();
    }

    /**
     * Waits for the next layout pass to measure how much room the processing block leaves for ads,
     * then sends the result to adsHandler as message 102.
     */
    private void observeAdsHeight() {
        // Medir el alto total y restar el bloque de pasos
        binding.stepsLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // Removing the listener on its first call makes the measurement run
                            // once for each startProcessingUI.
                            binding.stepsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } catch (IllegalStateException ex) {
                            // ViewTreeObserver inválido: ignorar
                        }
                        int subiHeightPx = binding.stepsLayout.getMeasuredHeight();
                        int totalHeightPx = binding.contentLayout.getMeasuredHeight();
                        // For example, a content height of 1600 minus a steps height of 900 leaves
                        // 700 pixels for the carousel check in adsHandler.
                        int availablePx = totalHeightPx - subiHeightPx;
                        // medimos el ScrollView que contiene los anuncios
                        int adsScrollContainerHeight = binding.adsScrollView.getMeasuredHeight();
                        Log.e("GENOMAPP", "ALTO BLOQUE PASOS: " + subiHeightPx);
                        Log.e("GENOMAPP", "ALTO TOTAL: " + totalHeightPx);
                        Log.e("GENOMAPP", "ALTO PARA ANUNCIOS: " + availablePx);
                        Log.e("GENOMAPP", "ALTO POR DEFECTO ANUNCIOS: " + adsScrollContainerHeight);
                        Message msg = new Message();
                        msg.what = 102;   // código que procesa adsHandler
                        msg.obj = availablePx;
                        adsHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * Shows the processing block, starts the ads measurement, and then hands the file and provider
     * to the view model.
     */
    private void startProcessingUI(String filename, String providerId) {
        Log.e("GENOMAPP", ">>>>>>>PROCESSFILE: En NewWelcomeFragment:processFile > empezamos a procesar y mostramos bloque procesando.");
        demoBlockVisible.k(false);
        transferBlockVisible.k(false);
        processingBlockVisible.k(true);

        observeAdsHeight();

        viewModel.startProcessing(filename, providerId);
    }

    public void onContinuePressed() {
        viewModel.decideNextStep();
    }

    public void onHelpClicked() {
        openChatbot();
    }

    /**
     * Only records the choice and clears the session. The auth screen opens later from
     * requestAuthNavigation, which reads this flag.
     */
    public void onLoginClicked() {
        registerRequested = false;
        viewModel.clearSession();
    }

    public void onRegisterClicked() {
        registerRequested = true;
        viewModel.resetSession();
    }

    private void openChatbot() {
        AnalyticsTracker.getInstance(activity).logStringEvent("Help", "Action", "Chatbot");

        Bundle bundle = new Bundle();
        navigateTo(ScreenNavigator.botDetail,
                bundle);
    }


    /**
     * Does nothing for false. For true it notifies the view model first if the fragment is not
     * resumed, then opens the main screen either way.
     */
    private void onHomeRequested(boolean show)
    {
        if (show)
        {
            if (!isResumed)
                viewModel.notifyProcessingFinished();
            openMainScreen("");
        }
    }

    private void openLogin()
    {
        Intent i = new Intent(activity, PreLoginActivity.class);

        i.putExtra("go_to_login", true);
        // NEW_TASK together with CLEAR_TASK starts PreLoginActivity as a fresh task and removes
        // the activities already in it; openRegister does the same.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(i);
    }

    private void openRegister()
    {
        Intent i = new Intent(activity, PreLoginActivity.class);

        i.putExtra("go_to_register", true);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(i);

    }

    private void configureMainToolbar() {
        ((MainActivity) activity).showToolbar(true);
        ((MainActivity) activity).showBackButton(!showBurgerMenu);
    }

    private void readBurgerPreference() {
        showBurgerMenu=savedData.getBoolean("show_burger_menu", false);
    }

    /**
     * The name delivered by the event is not used. The post defers navigation to a later
     * main-thread message.
     */
    private void requestAuthNavigation(String name) {
        // Post en el hilo principal
        new Handler(Looper.getMainLooper()).post(
                new Runnable() {
                    @Override
                    public void run() {
                        navigateToAuth();
                    }
                }
        );


    }

    /**
     * The picked URI goes to the view model, and the copy and unzip progress comes back through
     * copyState to handleCopyState.
     */
    private void processPickedFile(Intent data) {
        // Obtenemos la URI
        Uri uri = data.getData();


        viewModel.copyAndUnzipFile(uri);
    }

    /**
     * Reads the provider from the result extras and treats a missing one as an empty string.
     */
    private void processProviderSelection(Intent data) {
        String providerId = data.getExtras().getString("provider", "");

        // Both the file path and the provider must be non-empty. If either is missing, the info
        // screen opens instead of processing.
        if (!selectedFilePath.equals("") && !providerId.equals(""))
        {
            //Ya tiene rellenado tanto fichero como proveedor, procesamos


            ((MainActivity) activity).setLoading(true);
            // Blocks touches on the whole window until hideProgress clears this flag.
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );

            AnalyticsHelper.getInstance(activity).logSelectContent("Welcome", "Select provider", providerId);

            startProcessingUI(selectedFilePath, providerId);
        }
        else
        {
            //No tiene proveedor o file path
            openInfoScreen();
        }


    }

    /**
     * The first button opens the multi-file help screen and the second reopens the file picker.
     * Cancelling refreshes the demo status.
     */
    private void showMaxFilesDialog() {
        List<String> options = new ArrayList<String>();
        options.add(activity.getResources().getString(R.string.TXT_MULTIFILE_MAX_GO));
        options.add(activity.getResources().getString(R.string.TXT_MULTIFILE_MAX_CONTINUE));

        ButtonPopupDialog popup =  new ButtonPopupDialog();


        popup.setup(activity.getResources().getString(R.string.TXT_MULTIFILE_MAX_TITLE),
                activity.getResources().getString(R.string.TXT_MULTIFILE_MAX_MESSAGE), options, "", false, new ButtonPopupDialog.DialogListener() {
                    @Override
                    public void onCancel() {
                        viewModel.refreshDemoStatus();
                    }

                    @Override
                    public void onButtonSelected(int which) {
                        hideProgress();

                        if (which == 0)
                            openWelcomeHelp();
                        else {
                            launchFilePicker();
                        }

                    }
                });
        try {
            popup.s2(activity.z(), "");
        } catch (IllegalStateException var3) {
            //
        }
    }

    /**
     * Asks for a gender and a name for a multi-file result, prefilled from the result. The two
     * buttons either finish processing here or store the choices and go to the main screen.
     */
    private void showMultiFileDialog(FileResult result)
    {
        int currentGender = result.getGender();
        String currentFilename = result.getFileName();
        String contentDate = result.getContentDate();


        InputPopupFragment popup =  new InputPopupFragment();

        String title = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_TITLE);
        String message = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_MESSAGE);
        String gender = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_GENDER);
        String button = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_OK);
        String button2 = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_OKANDPROCCESS);
        String invalidText = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_ERRORMESSAGE);


        popup.setup(title,
                message, currentGender, gender, contentDate, button, button2, invalidText, new InputPopupFragment.OnInputListener() {
                    @Override
                    public void onInputSubmitted(String texto, int gender) {

                        // Finishing here keeps the user on this screen, switches the section to
                        // processfile and returns to the transfer block.
                        viewModel.finishProcessing(gender, texto, currentFilename);

                        ((MainActivity) activity).setCurrentSection("processfile");

                        hideProgress();

                        Log.e("GENOMAPP", ">>>>>>>PROCESSFILE: En NewWelcomeFragment:inputPopupOkAndProccessBtClicked > Rellenado popup de g\u00e9nero y nombre de fichero > mostramos bloque transferir.");
                        demoBlockVisible.k(false);
                        transferBlockVisible.k(true);
                        processingBlockVisible.k(false);
                    }

                    @Override
                    public void onInputSubmittedAndProcess(String texto, int gender) {
                        // This path only stores the choices before opening the main screen.
                        viewModel.storeSelectionPreferences(gender, texto, currentFilename);

                        openMainScreen("");
                    }
                });

        popup.s2(activity.z(), "");
    }

    /**
     * A popup with only a close button; the empty options list and null listener mean no other
     * action is attached.
     */
    private void showMessageDialog(String text) {
        ArrayList<String> options = new ArrayList<>();

        ButtonPopupDialog popup =  new ButtonPopupDialog();
        popup.setup(activity.getResources().getString(R.string.TXT_APP_NAME),
                text, options, activity.getResources().getString(R.string.TXT_WELCOME_CLOSE), false, null);

        try {
            popup.s2(activity.z(), "");
        } catch (IllegalStateException var3) {
            //
        }
    }


    /**
     * Follows the copy and unzip pipeline. COPYING and UNZIPPING open spinners, and the finished
     * states close the latest spinner before showing a toast or message. NOTSUPPORTED shows its
     * message without dismissing any spinner.
     */
    private void handleCopyState(CopyStatus state)
    {
        if (state == CopyStatus.NOTSUPPORTED)
        {
            showMessageDialog(activity.getResources().getString(R.string.TXT_FILEERROR_NOTSUPPORTED));
        }
       else if (state == CopyStatus.COPYING)
        {
            showCopyingDialog();
        }
        else if (state == CopyStatus.COPIED_OK)
        {
            dismissLoadingDialog(true);

            //Mostrar toast de copiado OK
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_WELCOME_FILE_TRANSFERED), Toast.LENGTH_LONG).show();
        }
        else if (state == CopyStatus.COPIED_ERROR)
        {
            dismissLoadingDialog(true);

            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_FILEERROR_OPEN), Toast.LENGTH_LONG).show();

        }
        else if (state == CopyStatus.UNZIPPING)
        {
            //Mostrar loader
            showUnzippingDialog();
        }
        else if (state == CopyStatus.UNZIPPED_EMPTY)
        {
            //Mostrar error de descomprimido vacío.
            dismissLoadingDialog(true);
            showMessageDialog(activity.getResources().getString(R.string.TXT_FILEERROR_UNZIPPEDEMPTY));


        }
        else if (state == CopyStatus.UNZIPPED_MULTIPLE)
        {
            //Mostrar error de descomprimido encontró varios ficheros.
            dismissLoadingDialog(true);
            showMessageDialog(activity.getResources().getString(R.string.TXT_FILEERROR_UNZIPPEDMULTIPLE));

        }
        else if (state == CopyStatus.UNZIPPED_OK)
        {
            dismissLoadingDialog(true);
        }


    }
}
