package com.garlelia.genomapp.modules.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;
import com.garlelia.genomapp.modules.webviewer.WebViewerActivity;

import app.adapters.CategoryAdapter;
import app.adapters.StringListAdapter;

import app.base.BaseFragment;

import app.analytics.IntCallback;

import app.model.ReadStats;

import database.DatabaseCheckResult;

import app.databinding.HomeFragmentBinding;

import app.dialog.CustomPopupFragment;

import app.category.SampleInfo;

import app.main.AppPreferences;
import app.main.DialogManager;
import utils.LoadingHelper;
import app.main.ResizeWidthAnimation;
import app.main.ScreenNavigator;

import viewmodels.ViewModelStoreHolder;

import widgets.ChartSlice;
import widgets.DropdownItem;
import widgets.RoundedBackground;
import widgets.ToolbarButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class HomeFragment extends BaseFragment {
    public HomeViewModelApi	viewModel;
    private HomeFragmentBinding	binding;

    private StringListAdapter	categoryAdapter;			///< Adapter for the home info cards
    private DropdownItem		selectedFile;				///< Actual file selected in dropdown
    private CustomPopupFragment	processingDialog;			///< Dialog with processing warning
    private CustomPopupFragment	loadingDialog;				///< Dialog when its loading other file in multifile
    private CategoryAdapter		conditionsAdapter;			///< Handling controller for conditions cards
    public View.OnClickListener	helpClickListener;
    public final MutableLiveData<Boolean>	demoMode					= new MutableLiveData<>();
    public final MutableLiveData<Drawable>	genderIcon					= new MutableLiveData<>();
    public final MutableLiveData<String>	username					= new MutableLiveData<>();
    public final MutableLiveData<Boolean>	showBuyButton				= new MutableLiveData<>();
    public final MutableLiveData<String>	buyButtonText				= new MutableLiveData<>();
    public final MutableLiveData<String>	buyPrice					= new MutableLiveData<>();
    public final MutableLiveData<Boolean>	hasProcessedFile			= new MutableLiveData<>();
    public final MutableLiveData<Boolean>	hasMultifileButtons			= new MutableLiveData<>();
    public final MutableLiveData<List<DropdownItem>>	availableFiles		= new MutableLiveData<>();
    public final MutableLiveData<DropdownItem>	currentFile					= new MutableLiveData<>();
    public final MutableLiveData<Drawable>	emptyIcon					= new MutableLiveData<>();
    public final MutableLiveData<List<ChartSlice>>	categoryItems			= new MutableLiveData<>();
    public final MutableLiveData<String>	category1Name				= new MutableLiveData<>();
    public final MutableLiveData<String>	category2Name				= new MutableLiveData<>();
    public final MutableLiveData<String>	category3Name				= new MutableLiveData<>();
    public final MutableLiveData<String>	category4Name				= new MutableLiveData<>();
    public final MutableLiveData<String>	category5Name				= new MutableLiveData<>();
    public final MutableLiveData<String>	category6Name				= new MutableLiveData<>();
    public final MutableLiveData<Drawable>	category1Background			= new MutableLiveData<>();
    public final MutableLiveData<Drawable>	category2Background			= new MutableLiveData<>();
    public final MutableLiveData<Drawable>	category3Background			= new MutableLiveData<>();
    public final MutableLiveData<Drawable>	category4Background			= new MutableLiveData<>();
    public final MutableLiveData<Drawable>	category5Background			= new MutableLiveData<>();
    public final MutableLiveData<Drawable>	category6Background			= new MutableLiveData<>();
    public final MutableLiveData<String>	totalConditionsCount		= new MutableLiveData<>();
    public final MutableLiveData<Boolean>	hasConditions				= new MutableLiveData<>();
    public final MutableLiveData<Boolean>	isProcessing					= new MutableLiveData<>();
    public final MutableLiveData<Boolean>	showLoginPrompt					= new MutableLiveData<>();
    public final MutableLiveData<Boolean>	showSurveyCard					= new MutableLiveData<>();
    public final MutableLiveData<CategoryAdapter>	conditionsAdapterState	= new MutableLiveData<>();
    public final MutableLiveData<Boolean> showNotificationCard = new MutableLiveData<>();
    public final MutableLiveData<String> notificationTitle = new MutableLiveData<>();
    public final MutableLiveData<String> notificationLinkLabel = new MutableLiveData<>();
    public final MutableLiveData<String> glossaryTerm = new MutableLiveData<>();
    public final MutableLiveData<String> glossaryDefinition = new MutableLiveData<>();
    public final MutableLiveData<StringListAdapter> categoryAdapterState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showScrollHint = new MutableLiveData<>();
    public final MutableLiveData<Integer> cardCount = new MutableLiveData<>();

    public final MutableLiveData<String> emptyProcessedMessage = new MutableLiveData<>();
    public final MutableLiveData<String> welcomeAnalyzeMessage = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isSearchCardVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isGlossaryCardVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isSearchShortcut = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isSurveyShortcut = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isBlogShortcut = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isFeatureVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isShareCardVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showCardExtra = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showGlossaryRow = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showSurveyRow = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showBlogRow = new MutableLiveData<>();
    private List<Bundle>				availableFileBundles		= new ArrayList<>();			///< List of bundles with file name and file alias element
    private boolean								isResumed			= true;								///< True when is shown
    private ArrayList<ReadStats>				scrollableConditions	= new ArrayList<>();				///< List of conditions that are shown in carrusel
    List<View> indicatorViews;

    private String notificationLink = "";
    private final List<String> homeCardMessages = new ArrayList<>();
    private int selectedIndex = 0;
    private int contentWidth = 0;



    @Override
    public void u0(Bundle savedInstanceState) {
        super.u0(savedInstanceState);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void o0(Bundle savedInstanceState) {
        super.o0(savedInstanceState);
    }

    /**
     * Called when the view is created. Initializes bindings and layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        helpClickListener = this::onUploadClick;
        IntCallback conditionCallback = this::openIxleRa;

        binding = HomeFragmentBinding.inflate(inflater, container, false);
        View root = binding.u();
        binding.setViewModel(this);
        binding.L(this);

        conditionsAdapter = new CategoryAdapter(this.activity, conditionCallback);
        conditionsAdapterState.l(conditionsAdapter);

        categoryAdapter = new StringListAdapter(this.activity);
        categoryAdapterState.l(categoryAdapter);

        ViewModelStoreHolder storeHolder = new ViewModelStoreHolder();
        viewModel = new HomeViewModelFactory(storeHolder).get(HomeViewModel2.class);

        // initializeState needs the binding and both adapters created above, because it sets
        // layout managers and fills the home cards. The observers are registered after it, so
        // their values overwrite these defaults.
        initializeState();
        updateTabBar();

        viewModel.getLastResult().f(getViewLifecycleOwner(), this::updateHeader);
        viewModel.getProfileBundle().f(getViewLifecycleOwner(), this::onHomeDataLoaded);
        viewModel.isDataLoaded().f(getViewLifecycleOwner(), this::showCategoryError);
        // The string from this stream becomes the message text of the multifile loading dialog.
        viewModel.getErrorMessage().f(getViewLifecycleOwner(), this::showMultifileLoading);
        viewModel.isRemoteEnabled().f(getViewLifecycleOwner(), this::dismissLoadingDialog);
        viewModel.isSyncing().f(getViewLifecycleOwner(), this::showCorruptDatabaseDialog);
        viewModel.getGenomeData().f(getViewLifecycleOwner(), this::handleDatabaseResult);
        viewModel.isBiometricEnabled().f(getViewLifecycleOwner(), this::dismissProcessingDialog);
        viewModel.getUserCredentials().f(getViewLifecycleOwner(), this::redirectToLogin);
        viewModel.getFavorites().f(getViewLifecycleOwner(), this::bindConditions);
        viewModel.isOnboardingDone().f(getViewLifecycleOwner(), this::setProcessing);
        viewModel.isAuthenticated().f(getViewLifecycleOwner(), this::setLoginPromptVisible);
        viewModel.isFirstLaunch().f(getViewLifecycleOwner(), this::setSurveyCardVisible);
        viewModel.getUserInfo().f(getViewLifecycleOwner(), this::showNotification);
        viewModel.getSettingsPairs().f(getViewLifecycleOwner(), this::showRandomGlossary);
        // The loading state shown here is hidden again in onHomeDataLoaded, whether or not the
        // result is an error.
        LoadingHelper.showLoading(binding.scrollContainer, binding.divider);
        viewModel.unlockSession();
        viewModel.closeDatabase();

        viewModel.clearHistory();

        return root;
    }

    @Override
    public void P0() {
        super.P0();
        // isResumed is cleared in K0 and read by dismissLoadingDialog.
        isResumed = true;
        viewModel.startSync();
        viewModel.resetPreferences();
        viewModel.clearCredentials();
        viewModel.resetAccount();
        viewModel.lockSession();


    }

    /**
     * Releases the binding.
     */
    @Override
    public void z0() {
        super.z0();
        binding = null;
    }

    @Override
    public void K0() {
        super.K0();
        isResumed = false;
    }

    /**
     * Handles click on the info button.
     */
    public void onInfoClick(View view) {
        openInfoScreen();
    }

    /**
     * Handles click on the edit profile option.
     */
    public void onEditProfileClick(View view) {
        openEditProfile();
    }

    /**
     * Handles click on the history option.
     */
    public void onHistoryClick(View view) {
        openHistory();
    }

    /**
     * Handles click on the tutorial option.
     */
    public void onTutorialClick(View view) {
        openTutorial();
    }

    /**
     * Handles click on the notifications toolbar button.
     */
    private void onNotificationsCardClick(View view) {
        openFaq();
    }

    /**
     * Handles click on the glossary option.
     */
    public void onGlossaryClick(View view) {
        openGlossary();
    }

    /**
     * Handles click on the search shortcut in the carousel.
     */
    public void onSearchClick(View view) {
        openSearch();
    }

    /**
     * Handles click on the search toolbar button.
     */
    private void onSearchCardClick(View view) {
        openSearchWithResults();
    }

    public void onDismissSurvey(View view) {
        // The card is hidden locally before the view model is told.
        showSurveyCard.l(false);
        viewModel.deleteSession();
    }

    /**
     * Handles click on the blog shortcut in the carousel.
     */
    public void onBlogClick(View view) {
        openBlog();
    }

    /**
     * Handles click on the survey option.
     */
    public void onSurveyClick(View view) {
        openSurveyWebView();
    }

    /**
     * Handles click on the share option.
     */
    public void onShareClick() {
        shareApp();
    }

    /**
     * Handles click on the last notification link.
     */
    public void onNotificationClick(View view) {
        // notificationLink starts empty and is set only by an "html" notification.
        if (!notificationLink.isEmpty()) {
            openUrl(notificationLink);
        }
    }

    public void onRebrandingNewsClick(View view) {
        openRebrandingBlog();
    }

    /**
     * Handles click on the file upload option.
     */
    private void onUploadClick(View view) {
        openFileUpload();
    }

    /**
     * Switches to the results tab.
     */
    public void openResultsTab() {
        MainActivity activity = (MainActivity) w1();
        activity.selectTab(R.id.tab_results);
    }

    /**
     * Handles click on the demo logout toolbar button.
     */
    private void onOverflowClick(View view) {
        viewModel.setDemoMode(false);
    }

    /**
     * Handles click on the buy button.
     */
    public void onBuyClick() {
        String text = buyButtonText.e();
        // The label set in bindSummary decides which purchase flow runs. Changing the
        // TXT_HOME_BUYALL text, or how the label is chosen, changes this branch too.
        if (text.equals(Q().getString(R.string.TXT_HOME_BUYALL))) {
            viewModel.bindActivity(this.activity);
        } else {
            viewModel.showDialog(this.activity);
        }
    }

    /**
     * Shows a dialog and enables demo mode.
     */
    public void onRestoreClick() {
        DialogManager.showDialog(this.activity);
        // The dialog is shown first, and then demo mode is switched on.
        viewModel.setDemoMode(true);
    }

    /**
     * Handles click on the Instagram link.
     */
    public void onInstagramClick() {
        openUrl("https://www.instagram.com/exampleorg");
    }

    /**
     * Handles click on the Facebook link.
     */
    public void onFacebookClick() {
        openUrl("https://www.facebook.com/exampleorg");
    }

    /**
     * Handles click on the Twitter link.
     */
    public void onTwitterClick() {
        openUrl("https://twitter.com/exampleorg");
    }

    /**
     * Handles click on the TikTok link.
     */
    public void onTikTokClick() {
        openUrl("https://www.tiktok.com/@exampleorg");
    }

    /**
     * Handles click on the Threads link.
     */
    public void onThreadsClick() {
        openUrl("https://www.threads.net/@exampleorg");
    }

    /**
     * Handles click on the Bluesky link.
     */
    public void onBlueskyClick() {
        openUrl("https://bsky.app/profile/exampleorg.bsky.social");
    }

    /**
     * Handles click on the Website link.
     */
    public void onWebsiteClick() {
        openUrl("https://exampleorg.example/");
    }

    private void initializeState() {
        demoMode.l(true);
        genderIcon.l(null);
        username.l("");
        hasProcessedFile.l(false);
        hasMultifileButtons.l(false);
        availableFiles.l(new ArrayList<>());
        currentFile.l(null);
        emptyIcon.l(ResourcesCompat.getDrawable(Q(), DecoratorDrawables.pickRandomDecorator(), null));
        totalConditionsCount.l("0");
        hasConditions.l(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        binding.settingsCard.recyclerView.setLayoutManager(layoutManager);

        LinearLayoutManager homeCardsLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        binding.profileCard.recyclerView.setLayoutManager(homeCardsLayoutManager);

        // Highlights the indicator of the home card currently scrolled into view
        binding.profileCard.recyclerView.l(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollX = binding.profileCard.recyclerView.computeHorizontalScrollOffset();
                // Integer division turns the scroll offset into a card index, and it assumes each
                // card is exactly contentWidth wide. For example, with contentWidth 900 and an
                // offset of 1350, the index is 1. The index only advances once a whole card width
                // has been passed. contentWidth must be positive before the first scroll event; it
                // is assigned further down in this method.
                selectedIndex = scrollX / contentWidth;
                updateIndicators();
            }
        });


        showScrollHint.l(false);
        categoryItems.l(new ArrayList<>());
        showNotificationCard.l(false);

        notificationTitle.l("");
        notificationLinkLabel.l("");
        glossaryTerm.l("");
        glossaryDefinition.l("");

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Card width is the screen width minus 60dp. For example, 1080px at a density of 3 gives
        // 1080 - 180 = 900. The adapter below receives this same value, so the cards and the index
        // computed in the scroll listener stay in step.
        contentWidth = displayMetrics.widthPixels - DimensionUtils.dpToPx(activity, 60);

        loadHomeCards();
        categoryAdapter.replaceItems(homeCardMessages, contentWidth);

        isSearchCardVisible.l(false);
        isFeatureVisible.l(false);
        showSurveyCard.l(false);
        welcomeAnalyzeMessage.l(Q().getString(R.string.TXT_WELCOME_ANALYZE));

        setupScrollListeners();

        // Random cards are generated once, and then the preference is cleared. Later creations
        // keep the same layout until the flag is set again.
        if (AppPreferences.shouldGenerateRandomCards(this.activity)) {
            randomizeCards();
            AppPreferences.setGenerateRandomCards(this.activity, false);
        }
    }

    private void bindHomeData(Bundle bundle) {
        LoadingHelper.hideLoading(binding.scrollContainer, binding.divider);
        bindSummary(bundle);
        bindFiles(bundle);
        bindCategories(bundle);
    }

    private void bindSummary(Bundle bundle) {
        boolean isDemoMode = bundle.getBoolean("isDemoMode", false);
        demoMode.l(isDemoMode);
        emptyProcessedMessage.l(isDemoMode ? Q().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE_DEMO) :
                Q().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE));
        welcomeAnalyzeMessage.l(isDemoMode ? Q().getString(R.string.TXT_WELCOME_ANALYZE_DEMO) :
                Q().getString(R.string.TXT_WELCOME_ANALYZE));
        updateTabBar();
        showBuyButton.l(false);
        // The buy offer depends on hasProcessedFile, which only updateHeader sets. If the profile
        // bundle arrives before the header bundle, the value is still the false set in
        // initializeState, and no buy button is offered.
        if (!isDemoMode && Boolean.TRUE.equals(hasProcessedFile.e())){
            boolean isAllUnlocked = bundle.getBoolean("isAllUnlocked", false);
            boolean isMultifileUnlocked = bundle.getBoolean("isMultifileUnlocked", false);
            // The full unlock is offered first. The multifile purchase is offered only once
            // everything else is unlocked. If both are unlocked, the button stays hidden from the
            // reset above.
            if (!isAllUnlocked)
            {
                String price = bundle.getString("priceStr");
                buyButtonText.l(Q().getString(R.string.TXT_HOME_BUYALL));
                buyPrice.l(price);
                showBuyButton.l(true);
            } else if (!isMultifileUnlocked) {
                String multifilePriceStr = bundle.getString("multifilePriceStr");
                buyButtonText.l(Q().getString(R.string.TXT_MULTIFILE_BUY));
                buyPrice.l(multifilePriceStr);
                showBuyButton.l(true);
            }
        }

    }

    private void bindFiles(Bundle bundle) {
        boolean hasToEnableMultifileBlockButtons = bundle.getBoolean("hasToEnableMultifileBlockButtons", false);
        String currentFileStr = bundle.getString("currentFile");
        availableFileBundles = bundle.getParcelableArrayList("availableFiles");
        List<DropdownItem> availableFilesData = new ArrayList<>();
        for (int i = 0; i < availableFileBundles.size(); i++) {
            final Bundle fileBundle = availableFileBundles.get(i);
            final String fileName = fileBundle.getString("file_name");
            final String aliasName = fileBundle.getString("alias_name");
            // The dropdown id is the item's position in availableFileBundles, written as a string,
            // such as "0" or "1".
            DropdownItem item = new DropdownItem(i + "", aliasName);
            availableFilesData.add(item);
            // file_name must be present in every file bundle. If no name matches currentFile,
            // selectedFile keeps its previous value, because it is not reset here.
            if (fileName.equals(currentFileStr)) {
                this.selectedFile = item;
            }
        }
        availableFiles.l(availableFilesData);
        currentFile.l(selectedFile);
        hasMultifileButtons.l(hasToEnableMultifileBlockButtons);
    }

    private void bindCategories(Bundle bundle) {
        List<Bundle> info = bundle.getParcelableArrayList("categories");
        // At least six categories are required, and only the first six are used. With fewer,
        // nothing here is updated and the earlier chart and names remain. The total is the sum of
        // the six counts; for example, 3+0+5+2+1+4 becomes "15".
        if (info.size() > 5) {
            String category1 = info.get(0).getString("visual_name");
            String category2 = info.get(1).getString("visual_name");
            String category3 = info.get(2).getString("visual_name");
            String category4 = info.get(3).getString("visual_name");
            String category5 = info.get(4).getString("visual_name");
            String category6 = info.get(5).getString("visual_name");
            int category1Values = info.get(0).getInt("conditions_count");
            int category2Values = info.get(1).getInt("conditions_count");
            int category3Values = info.get(2).getInt("conditions_count");
            int category4Values = info.get(3).getInt("conditions_count");
            int category5Values = info.get(4).getInt("conditions_count");
            int category6Values = info.get(5).getInt("conditions_count");

            List<ChartSlice> slices = new ArrayList<>();
            int totalCategoryCount = category1Values + category2Values + category3Values +
                    category4Values + category5Values + category6Values;
            // Slice colours must match the category backgrounds below in the same order, because
            // the legend pairs them by position.
            slices.add(new ChartSlice(category1, category1Values, this.activity.getResources().getColor(R.color.primary1)));
            slices.add(new ChartSlice(category2, category2Values, this.activity.getResources().getColor(R.color.grey40)));
            slices.add(new ChartSlice(category3, category3Values, this.activity.getResources().getColor(R.color.secondary2)));
            slices.add(new ChartSlice(category4, category4Values, this.activity.getResources().getColor(R.color.secondary1)));
            slices.add(new ChartSlice(category5, category5Values, this.activity.getResources().getColor(R.color.secondary3)));
            slices.add(new ChartSlice(category6, category6Values, this.activity.getResources().getColor(R.color.primary3_primary2)));
            categoryItems.l(slices);
            category1Name.l(category1);
            category2Name.l(category2);
            category3Name.l(category3);
            category4Name.l(category4);
            category5Name.l(category5);
            category6Name.l(category6);

            category1Background.l(roundedBackground(this.activity, R.color.primary1));
            category2Background.l(roundedBackground(this.activity, R.color.grey40));
            category3Background.l(roundedBackground(this.activity, R.color.secondary2));
            category4Background.l(roundedBackground(this.activity, R.color.secondary1));
            category5Background.l(roundedBackground(this.activity, R.color.secondary3));
            category6Background.l(roundedBackground(this.activity, R.color.primary3_primary2));
            totalConditionsCount.l(totalCategoryCount + "");
        }
    }


    private void highlightIndicator(View v) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        int startWidth = DimensionUtils.dpToPx(activity, 20);
        // The animation runs only if the width differs, but the background colour changes
        // immediately. A selected dot is 20dp wide and the others are 7dp. New dots start at 7dp,
        // so the selected dot grows to 20dp.
        if (params.width != startWidth) {
            Animation a = new ResizeWidthAnimation(v, startWidth);
            a.setDuration(500);
            v.startAnimation(a);
        }
        v.setBackground(roundedBackground(activity, R.color.primary1_secondary3));
    }

    private void unhighlightIndicator(View v) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        int finalWidth = DimensionUtils.dpToPx(activity, 7);
        if (params.width != finalWidth) {
            Animation a = new ResizeWidthAnimation(v, finalWidth);
            a.setDuration(500);
            v.startAnimation(a);
        }
        v.setBackground(roundedBackground(activity, R.color.secondary3));
    }

    private void setupScrollListeners() {
        // One Rect and one Point are shared by the delayed check and the scroll listener as
        // scratch output for the visibility test.
        Rect scrollBounds = new Rect();
        Point p = new Point();

        // This re-checks after a 500 ms delay whether the help card is already visible without any
        // scrolling. By then the view may be gone, which is why markScrollHintSeen checks binding.
        new Handler(Looper.getMainLooper()).postDelayed(() -> markScrollHintSeen(scrollBounds, p), 500);

        binding.scrollContainer.setOnScrollChangeListener(
                (View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY)
                        -> onScrollChanged(scrollBounds, p, view, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void onScrollChanged(Rect scrollBounds, Point p, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        binding.scrollContainer.getHitRect(scrollBounds);
        if (binding.scrollContainer.getChildVisibleRect(binding.helpCard.cardContent, scrollBounds, p)) {
            // The hint only changes from false to true and is never set back here. A null value is
            // left untouched.
            if (Boolean.FALSE.equals(showScrollHint.e())) {
                showScrollHint.l(true);
            }
        }
    }

    private void markScrollHintSeen(Rect scrollBounds, Point p) {
        // binding is set to null in z0, and the delayed post can run after that.
        if (binding == null) return;

        if (binding.scrollContainer.getChildVisibleRect(binding.helpCard.cardContent, scrollBounds, p)) {
            if (Boolean.FALSE.equals(showScrollHint.e())) {
                showScrollHint.l(true);
            }
        }
    }

    private void loadHomeCards() {
        homeCardMessages.clear();
        homeCardMessages.add(Q().getString(R.string.TXT_HOMECARD_INFO_MESSAGE_3));
        homeCardMessages.add(Q().getString(R.string.TXT_HOMECARD_INFO_MESSAGE_2));
        homeCardMessages.add(Q().getString(R.string.TXT_HOMECARD_INFO_MESSAGE_1));

        cardCount.l(homeCardMessages.size());

        createIndicators();
        updateIndicators();
    }

    private void createIndicators() {
        indicatorViews = new ArrayList<>();

        // One dot is added per home card. Each new binding has an empty indicator container, so
        // dots do not pile up across view recreations.
        for (int i = 0; i < homeCardMessages.size(); i++) {
            addIndicatorDot(i);
        }
    }

    private void addIndicatorDot(int i) {
        View v = new View(p());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DimensionUtils.dpToPx(activity, 7),
                DimensionUtils.dpToPx(activity, 7)
        );
        params.setMargins(DimensionUtils.dpToPx(activity, 16), 0, DimensionUtils.dpToPx(activity, 16), 0);
        v.setLayoutParams(params);

        if (i == selectedIndex) {
            highlightIndicator(v);
        } else {
            unhighlightIndicator(v);
        }

        binding.profileCard.indicatorContainer.addView(v);
        indicatorViews.add(v);
    }

    private void updateIndicators() {
        for (int i = 0; i < indicatorViews.size(); i++) {
            View dot = indicatorViews.get(i);
            if (i == selectedIndex) {
                highlightIndicator(dot);
            } else {
                unhighlightIndicator(dot);
            }
        }
    }

    private void setProcessing(Boolean onboardingDone) {
        isProcessing.l(onboardingDone);
    }

    private void setLoginPromptVisible(Boolean isAuthenticated) {
        showLoginPrompt.l(isAuthenticated);
    }

    private void setSurveyCardVisible(Boolean firstLaunch) {
        showSurveyCard.l(firstLaunch);
    }

    private void bindConditions(List<Bundle> favorites) {
        // scrollableConditions is built in reverse order of favorites, while the adapter below
        // receives favorites in their original order. Each "group" must be a numeric string;
        // otherwise Integer.parseInt throws.
        scrollableConditions = new ArrayList<>();
        for (int i = favorites.size() - 1; i >= 0; i--) {
            Bundle conditionBundle = favorites.get(i);
            String conditionName = conditionBundle.getString("name");
            String stringGroup = conditionBundle.getString("group");
            String category = conditionBundle.getString("category_name");
            ReadStats conditionData = new ReadStats(conditionName, Integer.parseInt(stringGroup), CategoryHelper.getCategoryId(w1(), category));
            scrollableConditions.add(conditionData);
        }
        hasConditions.l(favorites.size() > 0);
        conditionsAdapter.replaceItems(favorites);
    }

    /**
     * The parameter shadows the selectedIndex field used by the carousel indicators; only the
     * parameter is sent here.
     */
    private void openIxleRa(int selectedIndex) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("scrollable_conditions", scrollableConditions);
        args.putInt("selected_index", selectedIndex);
        navigateTo(ScreenNavigator.CONDITION_DETAIL, args);
    }

    private void showCategoryError(boolean dataLoaded) {
        // A toast appears only when loading failed; a true value does nothing.
        if (dataLoaded == false) {
            Toast toast = Toast.makeText(this.activity.getApplicationContext(),
                    this.activity.getResources().getString(R.string.TXT_CATEGORY_INAPP_ERROR), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    private void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, Q().getString(R.string.TXT_RECOMMEND_TITLE));
        // The shared text is the message and the URL joined by a single space.
        String text = Q().getString(R.string.TXT_RECOMMEND_MESSAGE) + " " +
                Q().getString(R.string.TXT_RECOMMEND_URL);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);

        Intent shareIntent = Intent.createChooser(sendIntent, Q().getString(R.string.TXT_RECOMMEND_TITLE));
        O1(shareIntent);
    }

    private void openBlog() {
        Intent i = new Intent(p(), WebViewerActivity.class);
        i.putExtra("url", w1().getResources().getString(R.string.TXT_BLOG_URL));
        O1(i);
    }

    private void openInfoScreen() {
        navigateTo(ScreenNavigator.INFO, null);
    }

    private void onHomeDataLoaded(Bundle bundle) {
        // The loading state is hidden here and again in bindHomeData, so both paths leave it
        // hidden.
        LoadingHelper.hideLoading(binding.scrollContainer, binding.divider);
        boolean isError = bundle.getBoolean("isError", false);
        if (isError) {
            showInAppError();
        } else {
            bindHomeData(bundle);
        }
    }

    private void showInAppError() {
        try {
            final CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), false, Q().getString(R.string.TXT_TITLE_HOME),
                    Q().getString(R.string.TXT_INAPP_ERROR_ANDROID), Q().getString(R.string.TXT_OK_BT), "",
                    false, new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            // Confirming the error closes the hosting activity.
                            activity.finish();
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });
            dialog.i2(this.activity.X(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException b) {
            //not visible
        }
    }

    private void handleDatabaseResult(DatabaseCheckResult result) {
        if (result.hasNewDatabase()) {
            // When a new database is present, refreshPreferences is not called here. For an
            // update, the processing dialog is shown and the login flow is started when the dialog
            // is confirmed.
            showNewDatabaseDialog(result.isUpdate());
        } else {
            viewModel.refreshPreferences();
        }
    }

    private void showNewDatabaseDialog(boolean update) {
        String message = activity.getResources().getString(R.string.TXT_WELCOME_NEWDATABASE);
        if (update) {
            message = activity.getResources().getString(R.string.TXT_WELCOME_NEWDATABASE_UPDATE);
        }

        try {
            final CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), false, Q().getString(R.string.TXT_WELCOME_NEWDATABASE_TITLE),
                    message, Q().getString(R.string.TXT_WELCOME_NEWDATABASE_OK), "", false, new CustomPopupFragment.PopupListener() {

                        @Override
                        public void onFirstAction() {
                            // Both buttons restore touch and back navigation, so the window is
                            // usable again whichever button is pressed. This cast requires the
                            // host activity to be a MainActivity.
                            restoreWindow();
                            if (update) {
                                showProcessingDialog();
                                viewModel.openLoginScreen(activity);
                            }
                        }

                        @Override
                        public void onSecondAction() {
                            restoreWindow();
                        }
                    });
            dialog.i2(this.activity.X(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException b) {
            //not visible
        }
    }

    private void restoreWindow() {
        MainActivity activity = (MainActivity) this.activity;
        activity.setBackBlocked(false);
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void showProcessingDialog() {

        try {
            // The message depends on whether the app may post notifications.
            String message = NotificationManagerCompat.from(this.activity).areNotificationsEnabled()
                    ? this.activity.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE_LONG_ANDROID)
                    : this.activity.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE_LONG_NONOTIFS);

            // The dialog is kept in a field so that dismissProcessingDialog can close it later.
            // That field stays null until an update flow shows the dialog.
            processingDialog = new CustomPopupFragment();
            processingDialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), true, Q().getString(R.string.TXT_MULTIFILE_LOADING_TITLE), message, "", "",
                    false, new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });
            processingDialog.i2(this.activity.X(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException b) {
            //not visible
        }
    }

    private void dismissProcessingDialog(boolean hasUnlockedToken) {
        // Preferences are refreshed and the dialog closed only when the value is true.
        if (hasUnlockedToken) {
            viewModel.refreshPreferences();
            try {
                if (processingDialog != null) {
                    processingDialog.V1();
                }
            } catch (IllegalStateException e) {
                //not dismissed
            }
        }
    }

    private void showMultifileLoading(String newFile) {
        try {
            // Each call replaces the field, so only the most recent loading dialog can be
            // dismissed.
            loadingDialog = new CustomPopupFragment();
            loadingDialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), true, Q().getString(R.string.TXT_MULTIFILE_LOADING_TITLE), newFile, "", "",
                    false, new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });
            loadingDialog.i2(this.activity.X(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException b) {
            //not visible
        }
    }

    private void dismissLoadingDialog(boolean isEncrypted) {
        // Cached files are deleted only while the screen is not resumed. The dialog is dismissed
        // whatever value arrives.
        if (!isResumed) {
            viewModel.deleteCachedFiles();
        }
        try {
            if (loadingDialog != null) {
                loadingDialog.V1();
            }
        } catch (IllegalStateException e) {
            //not dismissed
        }
    }

    private void showCorruptDatabaseDialog(boolean isDatabaseCorrupted) {
        if (isDatabaseCorrupted) {
            try {
                final CustomPopupFragment dialog = new CustomPopupFragment();
                // Only the second button has a label, so that button is the one that closes the
                // activity.
                dialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), false, Q().getString(R.string.TXT_CORRUPT_DATABASE_TITLE),
                        Q().getString(R.string.TXT_CORRUPT_DATABASE), "",this.activity.getResources().getString(R.string.TXT_OK_BT), false, new CustomPopupFragment.PopupListener() {
                            @Override
                            public void onFirstAction() {
                            }

                            @Override
                            public void onSecondAction() {
                                activity.finish();
                            }
                        });
                dialog.i2(this.activity.X(), "");
            } catch (WindowManager.BadTokenException | IllegalStateException b) {
                //not visible
            }
        }
    }

    private void redirectToLogin(Pair<String, Boolean> event) {
        DialogManager.dismissDialog();
        // The login redirect happens only for an empty first value. The dialog is dismissed in
        // every case.
        if (event.first.equals("")) {
            Intent intent = new Intent(activity, UiPreLoginActivity.class);
            // Clearing the task means the back button cannot return to this screen after the
            // redirect.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("go_to_register", event.second);
            O1(intent);
        }
    }

    private void updateHeader(Bundle bundle) {
        boolean isDemoMode = bundle.getBoolean("isDemoMode", false);
        // "gender" is stored as a long and narrowed to int for genderDrawable.
        long genderInt = bundle.getLong("gender", -1);
        String username = bundle.getString("username");
        boolean hasProcessedFile = bundle.getBoolean("hasProcessedFile", false);
        demoMode.l(isDemoMode);
        emptyProcessedMessage.l(isDemoMode ? Q().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE_DEMO) :
                Q().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE));
        welcomeAnalyzeMessage.l(isDemoMode ? Q().getString(R.string.TXT_WELCOME_ANALYZE_DEMO) :
                Q().getString(R.string.TXT_WELCOME_ANALYZE));
        genderIcon.l(genderDrawable((int)genderInt));
        this.username.l(username);
        this.hasProcessedFile.l(hasProcessedFile);
        // The demo flag is set above first, so the toolbar is rebuilt with the demo logout button
        // added or removed accordingly.
        updateTabBar();
    }

    private void showNotification(SampleInfo info) {
        // The link and its label are set only for "html" entries. Other entries keep any link set
        // earlier.
        if (info.getGenotype().equals("html")) {
            notificationLinkLabel.l(Q().getString(R.string.TXT_HOMECARD_LASTNOTIFICATION_LINK));
            notificationLink = info.getProvider();
        }
        notificationTitle.l(info.getName());
        showNotificationCard.l(false);
    }

    private void showRandomGlossary(List<Pair<String, String>> settings) {
        final Random random = new Random();
        // settings must be non-empty, because Random.nextInt(0) throws IllegalArgumentException.
        // The term and its definition come from the same randomly chosen pair.
        int randomValue = random.nextInt(settings.size());
        String title = Q().getString(R.string.TXT_HOMECARD_GLOSSARY) + " "  + settings.get(randomValue).first;
        glossaryTerm.l(title);
        glossaryDefinition.l(settings.get(randomValue).second);
    }

    private void openTutorial() {
        navigateTo(ScreenNavigator.TUTORIAL, null);
    }

    private void openEditProfile() {
        Bundle args = new Bundle();
        args.putString("title", w1().getResources().getString(R.string.TXT_EDIT_PROFILE_EDIT));
        navigateTo(ScreenNavigator.EDIT_PROFILE, args);
    }

    private void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            O1(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity.getApplicationContext(),
                    this.activity.getResources().getString(R.string.TXT_WEB_ERROR), Toast.LENGTH_LONG).show();
        }
    }

    private void openHistory() {
        Bundle args = new Bundle();
        navigateTo(ScreenNavigator.HISTORY, args);
    }

    private void openRebrandingBlog() {
        Intent i = new Intent(p(), WebViewerActivity.class);
        i.putExtra("url", w1().getResources().getString(R.string.TXT_BLOG_REBRANDING_URL));
        O1(i);
    }

    private void openFileUpload() {
        Bundle performParams = new Bundle();
        // An empty processed message and is_in_onboarding set to false mark this as an upload
        // started from the home screen.
        performParams.putString("file_processed_message", "");
        performParams.putBoolean("is_in_onboarding", false);
        navigateTo(ScreenNavigator.FILE_UPLOAD, performParams);
    }

    private void openSearch() {
        Bundle performParams = new Bundle();
        performParams.putString("title", w1().getResources().getString(R.string.TXT_TITLE_SEARCH));
        performParams.putBoolean("is_result_search", false);
        // Unlike openSearchWithResults, this always opens a plain search and passes only whether a
        // file has been processed.
        performParams.putBoolean("has_file_processed", Boolean.TRUE.equals(hasProcessedFile.e()));
        navigateTo(ScreenNavigator.SEARCH, performParams);
    }

    private void openSearchWithResults() {
        Bundle performParams = new Bundle();
        performParams.putString("title", w1().getResources().getString(R.string.TXT_TITLE_SEARCH));
        performParams.putBoolean("is_result_search", Boolean.TRUE.equals(hasProcessedFile.e()));
        // This unboxes hasProcessedFile and relies on initializeState having set it to false
        // before any click.
        performParams.putBoolean("has_file_processed", hasProcessedFile.e());
        navigateTo(ScreenNavigator.SEARCH, performParams);
    }

    private void openGlossary() {
        Bundle args = new Bundle();
        args.putString("title", w1().getResources().getString(R.string.TXT_HELP_GLOSSARY));
        navigateTo(ScreenNavigator.GLOSSARY, args);
    }

    private void openFaq() {
        navigateTo(ScreenNavigator.NOTIFICATIONS, null);
    }

    private void openSurveyWebView() {
        Intent i = new Intent(p(), WebViewerActivity.class);
        i.putExtra("url", w1().getResources().getString(R.string.TXT_SURVEY_URL));
        O1(i);
    }

    private void updateTabBar() {
        String title = Q().getString(R.string.TXT_TABBAR_HOME);

        List<ToolbarButton> buttons = new ArrayList<>() ;

        // The demo logout button comes first, and only in demo mode.
        if (Boolean.TRUE.equals(demoMode.e())) {
            buttons.add(ToolbarButton.DEMO_LOGOUT);
        }
        buttons.add(ToolbarButton.SEARCH);
        buttons.add(ToolbarButton.NOTIFICATIONS);

        // Listeners are matched to buttons by position, so both lists must be built with the same
        // conditions and in the same order.
        List<View.OnClickListener> listeners = new ArrayList<>();

        // This unboxes demoMode directly, so it must never hold null. initializeState sets it to
        // true before the first toolbar setup.
        if (demoMode.e()) {
            listeners.add(view -> onOverflowClick(view));
        }
        listeners.add(view -> onSearchCardClick(view));
        listeners.add(view -> onNotificationsCardClick(view));

        ((MainActivity) w1()).setupToolbar(title, buttons, listeners);
    }

    private void randomizeCards() {
        isGlossaryCardVisible.l(false);
        isSearchShortcut.l(false);
        isSurveyShortcut.l(false);
        isBlogShortcut.l(false);
        isShareCardVisible.l(false);
        // "share" is listed twice, so it starts with twice the chance of any other option (2 in
        // 6).
        ArrayList<String> options = new ArrayList<>(Arrays.asList("glossary", "search", "survey", "blog", "share", "share"));
        Random random = new Random();

        int selectedOptions = 0;
        // Exactly three picks are made. Each pick removes every copy of the chosen option, so the
        // three visible options are always distinct. At least three distinct options remain before
        // the last pick, so the random index never gets an empty bound.
        while (selectedOptions < 3) {
            String option = options.get(random.nextInt(options.size()));
            switch (option) {
                case "glossary":
                    isGlossaryCardVisible.l(true);
                    options.remove("glossary");
                    break;
                case "search":
                    isSearchShortcut.l(true);
                    options.remove("search");
                    break;
                case "survey":
                    isSurveyShortcut.l(true);
                    options.remove("survey");
                    break;
                case "blog":
                    isBlogShortcut.l(true);
                    options.remove("blog");
                    break;
                case "share":
                    isShareCardVisible.l(true);
                    options.remove("share");
                    // remove(Object) drops only the first match, so it is called twice to clear
                    // both "share" entries.
                    options.remove("share");
                    break;
            }
            selectedOptions++;
        }

        showGlossaryRow.l(false);
        showBlogRow.l(false);
        showSurveyRow.l(false);
        showCardExtra.l(false);
        // The row flags alternate through the visible shortcuts. For example, glossary, search and
        // blog give: glossary sets showGlossaryRow and fillFirstRow to true; search flips
        // fillFirstRow to false and showBlogRow to false; blog flips it back to true and sets
        // showCardExtra. Share does not take part in this alternation.
        boolean fillFirstRow = false;

        if (Boolean.TRUE.equals(isGlossaryCardVisible.e())) {
            showGlossaryRow.l(true);
            fillFirstRow = true;
        }
        if (Boolean.TRUE.equals(isSearchShortcut.e())) {
            fillFirstRow = !fillFirstRow;
            showBlogRow.l(fillFirstRow);
        }
        if (Boolean.TRUE.equals(isSurveyShortcut.e())) {
            fillFirstRow = !fillFirstRow;
            showSurveyRow.l(fillFirstRow);
        }
        if (Boolean.TRUE.equals(isBlogShortcut.e())) {
            fillFirstRow = !fillFirstRow;
            showCardExtra.l(fillFirstRow);
        }
    }

    //region UTILS
    private Drawable roundedBackground(Context context, int base) {
        RoundedBackground roundedBackground = new RoundedBackground();
        // A radius this large makes small views, such as the 7dp and 20dp dots, fully rounded. The
        // stroke uses the fill colour.
        roundedBackground.setCornerRadius(100f);
        roundedBackground.setColor(ContextCompat.getColor(context, base));
        roundedBackground.setStroke(1, ContextCompat.getColor(context, base));
        return roundedBackground;
    }

    private Drawable genderDrawable(int gender) {
        Drawable res;
        Resources r = Q();
        // 1 selects the female icon and 0 the male icon. Any other value, including the -1 default
        // for a missing "gender", selects the neutral icon.
        if (gender ==  1) {
            res = ResourcesCompat.getDrawable(r, R.drawable.ui_gender_female, null);
        } else if (gender ==  0) {
            res = ResourcesCompat.getDrawable(r, R.drawable.ui_gender_male, null);
        } else {
            res = ResourcesCompat.getDrawable(r, R.drawable.ui_gender_neutral, null);
        }
        return res;
    }
    //endregion

}
