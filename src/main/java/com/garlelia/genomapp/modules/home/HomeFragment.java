/*
 * Runs the home tab. The fragment binds itself as the layout's data-binding model, so the layout
 * reads its public LiveData fields and calls its public click handlers. onCreateView first seeds
 * defaults in initializeState, then builds a view model through a factory and observes its
 * streams. The callbacks unpack Bundles and other results into the fields, show popup dialogs or
 * open other screens. Loads are requested again on resume and whenever the hidden tab is shown.
 * demoMode and hasProcessedFile are written by the header callback and read later by the toolbar,
 * the buy button and both search launchers, so the buy button appears only if the header result
 * arrived before the profile bundle.
 */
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

import app.fileprocess.FlagPair;

import app.databinding.HomeFragmentBinding;

import app.dialog.CustomPopupFragment;

import app.category.SampleInfo;

import app.main.AppPreferences;
import app.main.DialogManager;
import com.garlelia.genomapp.auxiliary.LoadingHelper;
import app.main.ResizeWidthAnimation;
import app.main.ScreenNavigator;

import dependencies.AppDependencies;

import graphics.ChartSlice;
import uikit.DropdownItem;
import drawable.RoundedBackground;
import toolbar.ToolbarButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class HomeFragment extends BaseFragment {
    /**
     * Created in onCreateView through HomeViewModelFactory. Every observer and load request goes
     * through it, so onResume and onHiddenChanged depend on onCreateView having run.
     */
    public HomeViewModelApi	viewModel;
    /**
     * Set in onCreateView and cleared in onDestroyView; the delayed scroll-hint check tests it for
     * null because it can run after the view is gone.
     */
    private HomeFragmentBinding	binding;

    private StringListAdapter	categoryAdapter;			///< Adapter for the home info cards
    /**
     * Keeps its last value when a new file list has no entry matching the current file name, so
     * currentFile then shows the earlier selection.
     */
    private DropdownItem		selectedFile;				///< Actual file selected in dropdown
    private CustomPopupFragment	processingDialog;			///< Dialog with processing warning
    /**
     * Reassigned for every loading message, so dismissLoadingDialog reaches only the dialog shown
     * most recently.
     */
    private CustomPopupFragment	loadingDialog;				///< Dialog when its loading other file in multifile
    /**
     * Built with the callback that opens the condition detail screen with the tapped index;
     * bindConditions replaces its items.
     */
    private CategoryAdapter		conditionsAdapter;			///< Handling controller for conditions cards
    /**
     * Assigned in onCreateView so it opens the file upload screen; public so the layout can bind
     * it.
     */
    public View.OnClickListener	helpClickListener;
    /**
     * The LiveData fields below are written by this fragment and read by the layout; view-model
     * callbacks copy their results into them, and initializeState seeds several of them before any
     * result arrives.
     */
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
    /**
     * bindCategories fills it with exactly six slices, each with a name, count and color;
     * initializeState starts it empty.
     */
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
    /**
     * Total of the six category counts as text; stays "0" until a bundle with more than five
     * categories arrives.
     */
    public final MutableLiveData<String>	totalConditionsCount		= new MutableLiveData<>();
    public final MutableLiveData<Boolean>	hasConditions				= new MutableLiveData<>();
    public final MutableLiveData<Boolean>	showNotificationsBlock					= new MutableLiveData<>();
    public final MutableLiveData<Boolean>	showGenderBlock					= new MutableLiveData<>();
    public final MutableLiveData<Boolean>	showNewsCard					= new MutableLiveData<>();
    /**
     * Publishes the adapter built in onCreateView so the layout can attach it;
     * categoryAdapterState below does the same for the info cards.
     */
    public final MutableLiveData<CategoryAdapter>	conditionsAdapterState	= new MutableLiveData<>();
    public final MutableLiveData<Boolean> showNotificationCard = new MutableLiveData<>();
    public final MutableLiveData<String> notificationTitle = new MutableLiveData<>();
    public final MutableLiveData<String> notificationLinkLabel = new MutableLiveData<>();
    public final MutableLiveData<String> glossaryTerm = new MutableLiveData<>();
    public final MutableLiveData<String> glossaryDefinition = new MutableLiveData<>();
    public final MutableLiveData<StringListAdapter> categoryAdapterState = new MutableLiveData<>();
    /**
     * Starts false and turns true once the help card's content has been visible inside the scroll
     * container; nothing here sets it back to false.
     */
    public final MutableLiveData<Boolean> showScrollHint = new MutableLiveData<>();
    /**
     * Number of home info cards; loadHomeCards sets it to the size of homeCardMessages, three.
     */
    public final MutableLiveData<Integer> cardCount = new MutableLiveData<>();

    public final MutableLiveData<String> emptyProcessedMessage = new MutableLiveData<>();
    public final MutableLiveData<String> welcomeAnalyzeMessage = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isSearchCardVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isGlossaryCardVisible = new MutableLiveData<>();
    /**
     * isGlossaryCardVisible and these shortcut flags are set only in randomizeCards, so when the
     * stored preference does not ask for new cards this fragment leaves them unset.
     */
    public final MutableLiveData<Boolean> isSearchShortcut = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isSurveyShortcut = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isBlogShortcut = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isFeatureVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isShareCardVisible = new MutableLiveData<>();
    /**
     * This flag and the three row flags are derived in randomizeCards from which shortcut cards
     * were drawn.
     */
    public final MutableLiveData<Boolean> showCardExtra = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showGlossaryRow = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showSurveyRow = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showBlogRow = new MutableLiveData<>();
    /**
     * Replaced as a whole by bindFiles with the list carried by the profile bundle.
     */
    private List<Bundle>				availableFileBundles		= new ArrayList<>();			///< List of bundles with file name and file alias element
    private boolean								isResumed			= true;								///< True when is shown
    /**
     * Built in reverse favorites order by bindConditions and passed whole to the detail screen
     * together with the tapped index.
     */
    private ArrayList<ReadStats>				scrollableConditions	= new ArrayList<>();				///< List of conditions that are shown in carrusel
    /**
     * One dot per home card, in card order; updateIndicators highlights the dot whose index equals
     * selectedIndex.
     */
    List<View> indicatorViews;

    /**
     * Set only by notifications whose genotype is "html"; onNotificationClick ignores taps while
     * it is empty.
     */
    private String notificationLink = "";
    /**
     * Texts of the horizontally scrolled info cards; the list size decides how many indicator dots
     * are created.
     */
    private final List<String> homeCardMessages = new ArrayList<>();
    /**
     * Index of the info card in view, derived from the horizontal scroll offset; starts at 0 so
     * the first dot is highlighted.
     */
    private int selectedIndex = 0;
    /**
     * Width in pixels given to each info card: display width minus dpToPx of 60. If dpToPx gives
     * 180 on a 1080 px wide display, each card is 900 px.
     */
    private int contentWidth = 0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Called when the view is created. Initializes bindings and layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Taps routed through the conditions adapter arrive at openIxleRa with the position the
        // adapter reports.
        helpClickListener = this::onUploadClick;
        IntCallback conditionCallback = this::openIxleRa;

        binding = HomeFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // The layout's viewModel variable is the fragment itself; with the lifecycle owner set,
        // the binding re-reads each LiveData field when its value changes.
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Both adapters have to exist before initializeState, which hands the info-card texts to
        // categoryAdapter.
        conditionsAdapter = new CategoryAdapter(this.activity, conditionCallback);
        conditionsAdapterState.setValue(conditionsAdapter);

        categoryAdapter = new StringListAdapter(this.activity);
        categoryAdapterState.setValue(categoryAdapter);

        // Each call of onCreateView calls the factory with a new dependency holder to obtain the
        // view model.
        AppDependencies storeHolder = new AppDependencies();
        viewModel = new HomeViewModelFactory(storeHolder).create(HomeViewModel2.class);

        // initializeState runs before updateTabBar because the toolbar unboxes demoMode, which it
        // sets to true; observers are attached only afterwards, so results delivered later
        // overwrite these defaults.
        initializeState();
        updateTabBar();

        // All observers are tied to the view lifecycle, so their callbacks stop after
        // onDestroyView.
        viewModel.getLastResult().observe(getViewLifecycleOwner(), this::updateHeader);
        viewModel.getProfileBundle().observe(getViewLifecycleOwner(), this::onHomeDataLoaded);
        viewModel.isDataLoaded().observe(getViewLifecycleOwner(), this::showCategoryError);
        viewModel.getLoadingMessage().observe(getViewLifecycleOwner(), this::showMultifileLoading);
        viewModel.isFileLoaded().observe(getViewLifecycleOwner(), this::dismissLoadingDialog);
        viewModel.isSyncing().observe(getViewLifecycleOwner(), this::showCorruptDatabaseDialog);
        viewModel.getNewDatabaseFlags().observe(getViewLifecycleOwner(), this::handleDatabaseResult);
        viewModel.getSyncCompleted().observe(getViewLifecycleOwner(), this::dismissProcessingDialog);
        viewModel.getLogoutResult().observe(getViewLifecycleOwner(), this::redirectToLogin);
        viewModel.getFavorites().observe(getViewLifecycleOwner(), this::bindConditions);
        viewModel.getNotificationsBlock().observe(getViewLifecycleOwner(), this::setNotificationsBlockVisible);
        viewModel.getGenderBlock().observe(getViewLifecycleOwner(), this::setGenderBlockVisible);
        viewModel.getNewsBlock().observe(getViewLifecycleOwner(), this::setNewsCardVisible);
        viewModel.getLastNotification().observe(getViewLifecycleOwner(), this::showNotification);
        viewModel.getGlossaryEntries().observe(getViewLifecycleOwner(), this::showRandomGlossary);
        // The loading state shown here is hidden by onHomeDataLoaded, whether the profile bundle
        // reports an error or not.
        LoadingHelper.showLoading(binding.scrollContainer, binding.divider);
        // These requests start the first loads; onHiddenChanged repeats the first two when the tab
        // is shown again.
        viewModel.publishLastResult();
        viewModel.loadProducts();

        // The result arrives in handleDatabaseResult, which decides whether the glossary is loaded
        // now or after the update sync.
        viewModel.checkNewDatabase();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResumed is cleared in onPause and read by dismissLoadingDialog.
        isResumed = true;
        // These five loads run on every resume and again in onHiddenChanged when the tab
        // reappears.
        viewModel.fetchNotifications();
        viewModel.loadRecentConditions();
        viewModel.checkNotificationsBlock();
        viewModel.checkGenderBlock();
        viewModel.loadNewsBlock();


    }

    /**
     * A tab shown again by the navigator redoes its toolbar and the loads of onCreateView and
     * onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateTabBar();
            viewModel.publishLastResult();
            viewModel.loadProducts();
            viewModel.fetchNotifications();
            viewModel.loadRecentConditions();
            viewModel.checkNotificationsBlock();
            viewModel.checkGenderBlock();
            viewModel.loadNewsBlock();
        }
    }

    /**
     * Releases the binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree; callbacks that may run later must check for
        // null.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While false, a finished multifile load also triggers the update notification in
        // dismissLoadingDialog.
        isResumed = false;
    }

    /**
     * Handles click on the blood group calculator card.
     */
    public void onBloodCalculatorClick(View view) {
        openBloodCalculator();
    }

    /**
     * Handles click on the edit profile option.
     */
    public void onEditProfileClick(View view) {
        openEditProfile();
    }

    /**
     * Handles click on the notifications settings block.
     */
    public void onNotificationsSettingsClick(View view) {
        openNotificationsSettings();
    }

    /**
     * Handles click on the genetic counseling card.
     */
    public void onGeneticCounselingClick(View view) {
        openGeneticCounseling();
    }

    /**
     * Handles click on the notifications toolbar button.
     */
    private void onNotificationsButtonClick(View view) {
        openNotifications();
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
    private void onSearchButtonClick(View view) {
        openSearchWithResults();
    }

    public void onDismissNews(View view) {
        // The card is hidden on screen at once and the hide is passed on to the view model.
        showNewsCard.setValue(false);
        viewModel.hideNewsBlock();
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
        // Does nothing until a notification with an html link has set notificationLink.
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
        // Requires the host activity to be MainActivity; the cast throws ClassCastException
        // otherwise.
        MainActivity activity = (MainActivity) requireActivity();
        activity.selectTab(R.id.tab_results);
    }

    /**
     * Handles click on the demo logout toolbar button.
     */
    private void onDemoLogoutClick(View view) {
        viewModel.logout(false);
    }

    /**
     * Handles click on the buy button.
     */
    public void onBuyClick() {
        // The button text doubles as its mode: bindSummary sets the buy-all text when not
        // everything is unlocked and the multifile text otherwise, so comparing against the
        // buy-all string picks the purchase path. bindSummary sets the text whenever it makes the
        // button visible.
        String text = buyButtonText.getValue();
        if (text.equals(getResources().getString(R.string.TXT_HOME_BUYALL))) {
            viewModel.bindActivity(this.activity);
        } else {
            viewModel.showDialog(this.activity);
        }
    }

    /**
     * Shows a dialog and leaves demo mode for the registration.
     */
    public void onCreateAccountClick() {
        DialogManager.showDialog(this.activity);
        // The dialog is shown first, and then the demo user is logged out for the registration.
        viewModel.logout(true);
    }

    /**
     * Handles click on the Instagram link.
     */
    public void onInstagramClick() {
        // This link and the ones below go through openUrl, which shows an error toast when no app
        // can open the address.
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
        // Starts in demo mode so updateTabBar, called next in onCreateView, can unbox demoMode;
        // updateHeader and bindSummary later replace it with the real flag.
        demoMode.setValue(true);
        genderIcon.setValue(null);
        username.setValue("");
        hasProcessedFile.setValue(false);
        hasMultifileButtons.setValue(false);
        availableFiles.setValue(new ArrayList<>());
        currentFile.setValue(null);
        // The decorative icon is picked at random from DecoratorDrawables each time the view is
        // created.
        emptyIcon.setValue(ResourcesCompat.getDrawable(getResources(), DecoratorDrawables.pickRandomDecorator(), null));
        totalConditionsCount.setValue("0");
        hasConditions.setValue(false);
        // The settings list and the info-card list both scroll horizontally, each with its own
        // layout manager, because a RecyclerView layout manager can serve only one list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        binding.settingsCard.recycler.setLayoutManager(layoutManager);

        LinearLayoutManager homeCardsLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        binding.profileCard.blocksList.setLayoutManager(homeCardsLayoutManager);

        // Highlights the indicator of the home card currently scrolled into view
        binding.profileCard.blocksList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Integer division maps the offset to a card: with contentWidth 900, an offset of
                // 1350 gives index 1, so the second dot is highlighted. The divisor is
                // contentWidth, computed further down in this method.
                int scrollX = binding.profileCard.blocksList.computeHorizontalScrollOffset();
                selectedIndex = scrollX / contentWidth;
                updateIndicators();
            }
        });


        showScrollHint.setValue(false);
        categoryItems.setValue(new ArrayList<>());
        showNotificationCard.setValue(false);

        notificationTitle.setValue("");
        notificationLinkLabel.setValue("");
        glossaryTerm.setValue("");
        glossaryDefinition.setValue("");

        // The full display width minus a 60dp margin sizes each info card and is the divisor used
        // by the scroll listener above.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        contentWidth = displayMetrics.widthPixels - DimensionUtils.dpToPx(activity, 60);

        // loadHomeCards fills homeCardMessages and builds the dots before the adapter receives the
        // same list and width.
        loadHomeCards();
        categoryAdapter.replaceItems(homeCardMessages, contentWidth);

        isSearchCardVisible.setValue(false);
        isFeatureVisible.setValue(false);
        showNewsCard.setValue(false);
        welcomeAnalyzeMessage.setValue(getResources().getString(R.string.TXT_WELCOME_ANALYZE));

        // Registered once the binding and help card exist; the first visibility check is delayed
        // half a second.
        setupScrollListeners();

        // Cards are reshuffled only when the stored preference asks for it, and the preference is
        // cleared right after, so later view creations skip the shuffle until it is set again.
        if (AppPreferences.shouldGenerateRandomCards(this.activity)) {
            randomizeCards();
            AppPreferences.setGenerateRandomCards(this.activity, false);
        }
    }

    /**
     * Called only for bundles without the error flag; summary, file list and categories each read
     * their own keys from the same profile bundle.
     */
    private void bindHomeData(Bundle bundle) {
        LoadingHelper.hideLoading(binding.scrollContainer, binding.divider);
        bindSummary(bundle);
        bindFiles(bundle);
        bindCategories(bundle);
    }

    private void bindSummary(Bundle bundle) {
        // Demo mode picks the demo variants of both messages and the toolbar is rebuilt, so both
        // match this bundle even if the header result said otherwise.
        boolean isDemoMode = bundle.getBoolean("isDemoMode", false);
        demoMode.setValue(isDemoMode);
        emptyProcessedMessage.setValue(isDemoMode ? getResources().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE_DEMO) :
                getResources().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE));
        welcomeAnalyzeMessage.setValue(isDemoMode ? getResources().getString(R.string.TXT_WELCOME_ANALYZE_DEMO) :
                getResources().getString(R.string.TXT_WELCOME_ANALYZE));
        updateTabBar();
        // Hidden first, so the button stays hidden for demo users, for users without a processed
        // file and for users with everything unlocked. Example: isAllUnlocked true and
        // isMultifileUnlocked false shows the multifile text with multifilePriceStr.
        showBuyButton.setValue(false);
        if (!isDemoMode && Boolean.TRUE.equals(hasProcessedFile.getValue())){
            boolean isAllUnlocked = bundle.getBoolean("isAllUnlocked", false);
            boolean isMultifileUnlocked = bundle.getBoolean("isMultifileUnlocked", false);
            if (!isAllUnlocked)
            {
                String price = bundle.getString("priceStr");
                buyButtonText.setValue(getResources().getString(R.string.TXT_HOME_BUYALL));
                buyPrice.setValue(price);
                showBuyButton.setValue(true);
            } else if (!isMultifileUnlocked) {
                String multifilePriceStr = bundle.getString("multifilePriceStr");
                buyButtonText.setValue(getResources().getString(R.string.TXT_MULTIFILE_BUY));
                buyPrice.setValue(multifilePriceStr);
                showBuyButton.setValue(true);
            }
        }

    }

    private void bindFiles(Bundle bundle) {
        // Each file bundle becomes a dropdown item whose id is its list index as text and whose
        // label is its alias; the file name is used only to find the current file. Example: with
        // two files and currentFile equal to the second one's name, the item with id "1" is
        // selected.
        boolean hasToEnableMultifileBlockButtons = bundle.getBoolean("hasToEnableMultifileBlockButtons", false);
        String currentFileStr = bundle.getString("currentFile");
        // The profile bundle must carry this list, since size() is called on it directly.
        availableFileBundles = bundle.getParcelableArrayList("availableFiles");
        List<DropdownItem> availableFilesData = new ArrayList<>();
        for (int i = 0; i < availableFileBundles.size(); i++) {
            final Bundle fileBundle = availableFileBundles.get(i);
            final String fileName = fileBundle.getString("file_name");
            final String aliasName = fileBundle.getString("alias_name");
            DropdownItem item = new DropdownItem(i + "", aliasName);
            availableFilesData.add(item);
            // fileName must be non-null because equals is called on it; a null currentFile simply
            // never matches.
            if (fileName.equals(currentFileStr)) {
                this.selectedFile = item;
            }
        }
        availableFiles.setValue(availableFilesData);
        currentFile.setValue(selectedFile);
        hasMultifileButtons.setValue(hasToEnableMultifileBlockButtons);
    }

    private void bindCategories(Bundle bundle) {
        List<Bundle> info = bundle.getParcelableArrayList("categories");
        // Categories are used only when there are at least six; only the first six are read. With
        // fewer, the chart, names and total keep their previous values. Example: counts 3, 0, 5,
        // 2, 1 and 4 give a total of "15".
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
            // The slices and the legend backgrounds below use the same colors in the same order,
            // so slice i and legend entry i match.
            slices.add(new ChartSlice(category1, category1Values, this.activity.getResources().getColor(R.color.primary1)));
            slices.add(new ChartSlice(category2, category2Values, this.activity.getResources().getColor(R.color.grey40)));
            slices.add(new ChartSlice(category3, category3Values, this.activity.getResources().getColor(R.color.secondary2)));
            slices.add(new ChartSlice(category4, category4Values, this.activity.getResources().getColor(R.color.secondary1)));
            slices.add(new ChartSlice(category5, category5Values, this.activity.getResources().getColor(R.color.secondary3)));
            slices.add(new ChartSlice(category6, category6Values, this.activity.getResources().getColor(R.color.primary3_primary2)));
            categoryItems.setValue(slices);
            category1Name.setValue(category1);
            category2Name.setValue(category2);
            category3Name.setValue(category3);
            category4Name.setValue(category4);
            category5Name.setValue(category5);
            category6Name.setValue(category6);

            category1Background.setValue(roundedBackground(this.activity, R.color.primary1));
            category2Background.setValue(roundedBackground(this.activity, R.color.grey40));
            category3Background.setValue(roundedBackground(this.activity, R.color.secondary2));
            category4Background.setValue(roundedBackground(this.activity, R.color.secondary1));
            category5Background.setValue(roundedBackground(this.activity, R.color.secondary3));
            category6Background.setValue(roundedBackground(this.activity, R.color.primary3_primary2));
            totalConditionsCount.setValue(totalCategoryCount + "");
        }
    }


    private void highlightIndicator(View v) {
        // The dot grows to 20dp with a 500 ms animation only when its layout width is not already
        // 20dp; the highlight color is applied at once. The cast needs LinearLayout params, which
        // addIndicatorDot sets.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        int startWidth = DimensionUtils.dpToPx(activity, 20);
        if (params.width != startWidth) {
            Animation a = new ResizeWidthAnimation(v, startWidth);
            a.setDuration(500);
            v.startAnimation(a);
        }
        v.setBackground(roundedBackground(activity, R.color.primary1_secondary3));
    }

    private void unhighlightIndicator(View v) {
        // Mirrors highlightIndicator, shrinking to 7dp with the plain color; a dot still at its
        // created 7dp width is not animated.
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
        // One Rect and one Point are shared by the delayed check and every scroll callback as
        // scratch objects for the visibility test.
        Rect scrollBounds = new Rect();
        Point p = new Point();

        // The delayed check covers a help card that is already visible without any scrolling; it
        // runs on the main thread after 500 ms.
        new Handler(Looper.getMainLooper()).postDelayed(() -> markScrollHintSeen(scrollBounds, p), 500);

        binding.scrollContainer.setOnScrollChangeListener(
                (View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY)
                        -> onScrollChanged(scrollBounds, p, view, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void onScrollChanged(Rect scrollBounds, Point p, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The container's hit rect is written into scrollBounds before the test;
        // getChildVisibleRect returns true when part of the help card content is visible.
        binding.scrollContainer.getHitRect(scrollBounds);
        if (binding.scrollContainer.getChildVisibleRect(binding.helpCard.contentLayout, scrollBounds, p)) {
            // Only the first change from false to true is written, so scrolling does not post the
            // same value again.
            if (Boolean.FALSE.equals(showScrollHint.getValue())) {
                showScrollHint.setValue(true);
            }
        }
    }

    private void markScrollHintSeen(Rect scrollBounds, Point p) {
        // binding is set to null in onDestroyView, and the delayed post can run after that.
        if (binding == null) return;

        if (binding.scrollContainer.getChildVisibleRect(binding.helpCard.contentLayout, scrollBounds, p)) {
            if (Boolean.FALSE.equals(showScrollHint.getValue())) {
                showScrollHint.setValue(true);
            }
        }
    }

    private void loadHomeCards() {
        // Cleared first so a repeated call does not duplicate the texts; the cards appear in the
        // order message 3, 2, 1.
        homeCardMessages.clear();
        homeCardMessages.add(getResources().getString(R.string.TXT_HOMECARD_INFO_MESSAGE_3));
        homeCardMessages.add(getResources().getString(R.string.TXT_HOMECARD_INFO_MESSAGE_2));
        homeCardMessages.add(getResources().getString(R.string.TXT_HOMECARD_INFO_MESSAGE_1));

        // cardCount and the number of dots both follow the list size, three here.
        cardCount.setValue(homeCardMessages.size());

        createIndicators();
        updateIndicators();
    }

    private void createIndicators() {
        indicatorViews = new ArrayList<>();

        for (int i = 0; i < homeCardMessages.size(); i++) {
            addIndicatorDot(i);
        }
    }

    private void addIndicatorDot(int i) {
        // Each dot starts as a 7dp square with 16dp side margins; the one matching selectedIndex
        // then animates to 20dp wide.
        View v = new View(getContext());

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

        binding.profileCard.bottomContainer.addView(v);
        indicatorViews.add(v);
    }

    private void updateIndicators() {
        // Walks every dot so the previous selection shrinks while the new one grows; it runs on
        // each scroll step, and the width checks inside skip dots already at their size.
        for (int i = 0; i < indicatorViews.size(); i++) {
            View dot = indicatorViews.get(i);
            if (i == selectedIndex) {
                highlightIndicator(dot);
            } else {
                unhighlightIndicator(dot);
            }
        }
    }

    /**
     * These three setters copy view-model visibility results into the fields the layout reads.
     */
    private void setNotificationsBlockVisible(Boolean visible) {
        showNotificationsBlock.setValue(visible);
    }

    private void setGenderBlockVisible(Boolean visible) {
        showGenderBlock.setValue(visible);
    }

    private void setNewsCardVisible(Boolean visible) {
        showNewsCard.setValue(visible);
    }

    private void bindConditions(List<Bundle> favorites) {
        // scrollableConditions is filled from the last favorite to the first, while the adapter
        // gets favorites in their given order. Example: favorites A, B, C give
        // scrollableConditions C, B, A.
        scrollableConditions = new ArrayList<>();
        for (int i = favorites.size() - 1; i >= 0; i--) {
            Bundle conditionBundle = favorites.get(i);
            String conditionName = conditionBundle.getString("name");
            String stringGroup = conditionBundle.getString("group");
            String category = conditionBundle.getString("category_name");
            // "group" must hold a decimal integer or Integer.parseInt throws
            // NumberFormatException; the category name is turned into an id through
            // CategoryHelper.
            ReadStats conditionData = new ReadStats(conditionName, Integer.parseInt(stringGroup), CategoryHelper.getCategoryId(requireActivity(), category));
            scrollableConditions.add(conditionData);
        }
        // An empty favorites list sets hasConditions to false and leaves scrollableConditions
        // empty.
        hasConditions.setValue(favorites.size() > 0);
        conditionsAdapter.replaceItems(favorites);
    }

    /**
     * The parameter hides the field selectedIndex; it is the position reported by the conditions
     * adapter, not the info-card index.
     */
    private void openIxleRa(int selectedIndex) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("scrollable_conditions", scrollableConditions);
        args.putInt("selected_index", selectedIndex);
        forwardToActivity(ScreenNavigator.CONDITION_DETAIL, args);
    }

    private void showCategoryError(boolean dataLoaded) {
        // Only false shows the long toast; true does nothing.
        if (dataLoaded == false) {
            Toast toast = Toast.makeText(this.activity.getApplicationContext(),
                    this.activity.getResources().getString(R.string.TXT_CATEGORY_INAPP_ERROR), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Sends plain text with a subject, the message, a space and the app URL, wrapped in a chooser
     * so the user picks the target app.
     */
    private void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.TXT_RECOMMEND_TITLE));
        String text = getResources().getString(R.string.TXT_RECOMMEND_MESSAGE) + " " +
                getResources().getString(R.string.TXT_RECOMMEND_URL);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);

        Intent shareIntent = Intent.createChooser(sendIntent, getResources().getString(R.string.TXT_RECOMMEND_TITLE));
        startActivity(shareIntent);
    }

    private void openBlog() {
        // The blog, survey and rebranding pages open in WebViewerActivity, which receives the page
        // address from string resources in the "url" extra.
        Intent i = new Intent(getContext(), WebViewerActivity.class);
        i.putExtra("url", requireActivity().getResources().getString(R.string.TXT_BLOG_URL));
        startActivity(i);
    }

    private void openBloodCalculator() {
        forwardToActivity(ScreenNavigator.CALC_BLOOD, null);
    }

    private void onHomeDataLoaded(Bundle bundle) {
        // Hidden before the error check so the loading state ends on both paths.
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
            // The only button finishes the activity. If show fails with BadTokenException or
            // IllegalStateException, the dialog is skipped silently.
            dialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), false, getResources().getString(R.string.TXT_TITLE_HOME),
                    getResources().getString(R.string.TXT_INAPP_ERROR_ANDROID), getResources().getString(R.string.TXT_OK_BT), "",
                    false, new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            activity.finish();
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });
            dialog.show(this.activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException b) {
            //not visible
        }
    }

    private void handleDatabaseResult(FlagPair result) {
        if (result.getEnabled()) {
            // When a new database is present, loadGlossary is not called here. For an
            // update, the processing dialog is shown and the login flow is started when the dialog
            // is confirmed.
            showNewDatabaseDialog(result.getVisible());
        } else {
            viewModel.loadGlossary();
        }
    }

    /**
     * The update flag, taken from the pair's visible part, selects the update wording and decides
     * what the confirm button does.
     */
    private void showNewDatabaseDialog(boolean update) {
        String message = activity.getResources().getString(R.string.TXT_WELCOME_NEWDATABASE);
        if (update) {
            message = activity.getResources().getString(R.string.TXT_WELCOME_NEWDATABASE_UPDATE);
        }

        try {
            final CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), false, getResources().getString(R.string.TXT_WELCOME_NEWDATABASE_TITLE),
                    message, getResources().getString(R.string.TXT_WELCOME_NEWDATABASE_OK), "", false, new CustomPopupFragment.PopupListener() {

                        @Override
                        public void onFirstAction() {
                            // Both buttons first restore the window. Only for an update does the
                            // first button also show the processing dialog and call
                            // handleFileState with the activity.
                            restoreWindow();
                            if (update) {
                                showProcessingDialog();
                                viewModel.handleFileState(activity);
                            }
                        }

                        @Override
                        public void onSecondAction() {
                            restoreWindow();
                        }
                    });
            dialog.show(this.activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException b) {
            //not visible
        }
    }

    private void restoreWindow() {
        // Requires MainActivity; unblocks back and clears FLAG_NOT_TOUCHABLE so the window
        // receives touches again.
        MainActivity activity = (MainActivity) this.activity;
        activity.setBackBlocked(false);
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void showProcessingDialog() {

        try {
            // The long message variant depends on whether notifications are enabled for the app,
            // as reported by NotificationManagerCompat.
            String message = NotificationManagerCompat.from(this.activity).areNotificationsEnabled()
                    ? this.activity.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE_LONG_ANDROID)
                    : this.activity.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE_LONG_NONOTIFS);

            // Kept in a field so dismissProcessingDialog can close it; both button labels are
            // empty and both actions do nothing.
            processingDialog = new CustomPopupFragment();
            processingDialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), true, getResources().getString(R.string.TXT_MULTIFILE_LOADING_TITLE), message, "", "",
                    false, new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });
            processingDialog.show(this.activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException b) {
            //not visible
        }
    }

    private void dismissProcessingDialog(boolean syncCompleted) {
        // A completed sync also starts the glossary load that handleDatabaseResult skips when a
        // new database is present; false does nothing. If no processing dialog was shown, only the
        // glossary load runs.
        if (syncCompleted) {
            viewModel.loadGlossary();
            try {
                if (processingDialog != null) {
                    // An IllegalStateException from dismiss is swallowed and the dialog stays as
                    // it is.
                    processingDialog.dismiss();
                }
            } catch (IllegalStateException e) {
                //not dismissed
            }
        }
    }

    /**
     * Each message opens a new dialog without buttons that shows it under the multifile loading
     * title.
     */
    private void showMultifileLoading(String message) {
        try {
            loadingDialog = new CustomPopupFragment();
            loadingDialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), true, getResources().getString(R.string.TXT_MULTIFILE_LOADING_TITLE), message, "", "",
                    false, new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });
            loadingDialog.show(this.activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException b) {
            //not visible
        }
    }

    private void dismissLoadingDialog(boolean loaded) {
        // The update notification is shown only while the screen is not resumed. The dialog is
        // dismissed whatever value arrives.
        if (!isResumed) {
            viewModel.showUpdateNotification();
        }
        // Dismisses whichever loadingDialog was shown last; if none was shown, only the
        // notification check above runs.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (IllegalStateException e) {
            //not dismissed
        }
    }

    private void showCorruptDatabaseDialog(boolean isDatabaseCorrupted) {
        // Only true shows the dialog; its first button label is empty, and the second, OK,
        // finishes the activity.
        if (isDatabaseCorrupted) {
            try {
                final CustomPopupFragment dialog = new CustomPopupFragment();
                dialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), false, getResources().getString(R.string.TXT_CORRUPT_DATABASE_TITLE),
                        getResources().getString(R.string.TXT_CORRUPT_DATABASE), "",this.activity.getResources().getString(R.string.TXT_OK_BT), false, new CustomPopupFragment.PopupListener() {
                            @Override
                            public void onFirstAction() {
                            }

                            @Override
                            public void onSecondAction() {
                                activity.finish();
                            }
                        });
                dialog.show(this.activity.getSupportFragmentManager(), "");
            } catch (WindowManager.BadTokenException | IllegalStateException b) {
                //not visible
            }
        }
    }

    private void redirectToLogin(Pair<String, Boolean> event) {
        // The dialog opened by onCreateAccountClick is dismissed for every event, whichever branch
        // follows.
        DialogManager.dismissDialog();
        // Only an event whose first element is empty opens the pre-login screen. The flags start a
        // new task and clear the current one, so back cannot return here. The second element
        // becomes the go_to_register extra.
        if (event.first.equals("")) {
            Intent intent = new Intent(activity, UiPreLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("go_to_register", event.second);
            startActivity(intent);
        }
    }

    private void updateHeader(Bundle bundle) {
        boolean isDemoMode = bundle.getBoolean("isDemoMode", false);
        // Gender is read as a long with -1 when missing, then narrowed to int: 1 gives the female
        // icon, 0 the male icon, and -1 or any other value the neutral one.
        long genderInt = bundle.getLong("gender", -1);
        String username = bundle.getString("username");
        boolean hasProcessedFile = bundle.getBoolean("hasProcessedFile", false);
        demoMode.setValue(isDemoMode);
        emptyProcessedMessage.setValue(isDemoMode ? getResources().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE_DEMO) :
                getResources().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE));
        welcomeAnalyzeMessage.setValue(isDemoMode ? getResources().getString(R.string.TXT_WELCOME_ANALYZE_DEMO) :
                getResources().getString(R.string.TXT_WELCOME_ANALYZE));
        genderIcon.setValue(genderDrawable((int)genderInt));
        this.username.setValue(username);
        // Read later by bindSummary for the buy button and by both search launchers.
        this.hasProcessedFile.setValue(hasProcessedFile);
        updateTabBar();
    }

    private void showNotification(SampleInfo info) {
        // Only html notifications set the link label and link, and a non-html one keeps any link
        // set before. The title and card are shown for every notification. getGenotype must be
        // non-null.
        if (info.getGenotype().equals("html")) {
            notificationLinkLabel.setValue(getResources().getString(R.string.TXT_HOMECARD_LASTNOTIFICATION_LINK));
            notificationLink = info.getProvider();
        }
        notificationTitle.setValue(info.getName());
        showNotificationCard.setValue(true);
    }

    private void showRandomGlossary(List<Pair<String, String>> glossary) {
        final Random random = new Random();
        // glossary must be non-empty, because Random.nextInt(0) throws IllegalArgumentException.
        // The term and its definition come from the same randomly chosen pair.
        int randomValue = random.nextInt(glossary.size());
        // With 40 entries nextInt returns 0 to 39, and the title becomes the glossary label, a
        // space and that entry's term.
        String title = getResources().getString(R.string.TXT_HOMECARD_GLOSSARY) + " "  + glossary.get(randomValue).first;
        glossaryTerm.setValue(title);
        glossaryDefinition.setValue(glossary.get(randomValue).second);
    }

    private void openGeneticCounseling() {
        forwardToActivity(ScreenNavigator.GENETIC_COUNSELING, null);
    }

    private void openEditProfile() {
        Bundle args = new Bundle();
        args.putString("title", requireActivity().getResources().getString(R.string.TXT_EDIT_PROFILE_EDIT));
        forwardToActivity(ScreenNavigator.EDIT_PROFILE, args);
    }

    private void openUrl(String url) {
        try {
            // ACTION_VIEW lets any installed app handle the address; with none,
            // ActivityNotFoundException is caught and a long toast shows the web error text.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity.getApplicationContext(),
                    this.activity.getResources().getString(R.string.TXT_WEB_ERROR), Toast.LENGTH_LONG).show();
        }
    }

    private void openNotificationsSettings() {
        Bundle args = new Bundle();
        forwardToActivity(ScreenNavigator.NOTIFICATIONS_SETTINGS, args);
    }

    private void openRebrandingBlog() {
        Intent i = new Intent(getContext(), WebViewerActivity.class);
        i.putExtra("url", requireActivity().getResources().getString(R.string.TXT_BLOG_REBRANDING_URL));
        startActivity(i);
    }

    private void openFileUpload() {
        Bundle performParams = new Bundle();
        // Opens the upload screen outside onboarding with an empty processed-file message.
        performParams.putString("file_processed_message", "");
        performParams.putBoolean("is_in_onboarding", false);
        forwardToActivity(ScreenNavigator.FILE_UPLOAD, performParams);
    }

    private void openSearch() {
        Bundle performParams = new Bundle();
        performParams.putString("title", requireActivity().getResources().getString(R.string.TXT_TITLE_SEARCH));
        // The carousel shortcut always opens a plain search, while the toolbar search asks for
        // result search only when a processed file exists; both pass whether a file was processed.
        performParams.putBoolean("is_result_search", false);
        performParams.putBoolean("has_file_processed", Boolean.TRUE.equals(hasProcessedFile.getValue()));
        forwardToActivity(ScreenNavigator.SEARCH, performParams);
    }

    private void openSearchWithResults() {
        Bundle performParams = new Bundle();
        performParams.putString("title", requireActivity().getResources().getString(R.string.TXT_TITLE_SEARCH));
        performParams.putBoolean("is_result_search", Boolean.TRUE.equals(hasProcessedFile.getValue()));
        performParams.putBoolean("has_file_processed", hasProcessedFile.getValue());
        forwardToActivity(ScreenNavigator.SEARCH, performParams);
    }

    private void openGlossary() {
        Bundle args = new Bundle();
        args.putString("title", requireActivity().getResources().getString(R.string.TXT_HELP_GLOSSARY));
        forwardToActivity(ScreenNavigator.GLOSSARY, args);
    }

    private void openNotifications() {
        forwardToActivity(ScreenNavigator.NOTIFICATIONS, null);
    }

    private void openSurveyWebView() {
        Intent i = new Intent(getContext(), WebViewerActivity.class);
        i.putExtra("url", requireActivity().getResources().getString(R.string.TXT_SURVEY_URL));
        startActivity(i);
    }

    private void updateTabBar() {
        String title = getResources().getString(R.string.TXT_TABBAR_HOME);

        // Buttons and listeners are parallel lists, so listener i serves button i. Example: demo
        // mode gives logout, search, notifications; otherwise search, notifications.
        List<ToolbarButton> buttons = new ArrayList<>() ;

        if (Boolean.TRUE.equals(demoMode.getValue())) {
            buttons.add(ToolbarButton.DEMO_LOGOUT);
        }
        buttons.add(ToolbarButton.SEARCH);
        buttons.add(ToolbarButton.NOTIFICATIONS);

        List<View.OnClickListener> listeners = new ArrayList<>();

        // demoMode must hold a value because it is unboxed here; initializeState sets it before
        // the first call.
        if (demoMode.getValue()) {
            listeners.add(view -> onDemoLogoutClick(view));
        }
        listeners.add(view -> onSearchButtonClick(view));
        listeners.add(view -> onNotificationsButtonClick(view));

        ((MainActivity) requireActivity()).setupToolbar(title, buttons, listeners);
    }

    private void randomizeCards() {
        // All five card flags are reset first, so only the cards drawn below end up true.
        isGlossaryCardVisible.setValue(false);
        isSearchShortcut.setValue(false);
        isSurveyShortcut.setValue(false);
        isBlogShortcut.setValue(false);
        isShareCardVisible.setValue(false);
        // "share" appears twice, so the first draw picks it with chance 2 in 6 against 1 in 6 for
        // each other card. Each pick removes its option, both copies for share, so the three draws
        // always yield three different cards.
        ArrayList<String> options = new ArrayList<>(Arrays.asList("glossary", "search", "survey", "blog", "share", "share"));
        Random random = new Random();

        int selectedOptions = 0;
        while (selectedOptions < 3) {
            String option = options.get(random.nextInt(options.size()));
            switch (option) {
                case "glossary":
                    isGlossaryCardVisible.setValue(true);
                    options.remove("glossary");
                    break;
                case "search":
                    isSearchShortcut.setValue(true);
                    options.remove("search");
                    break;
                case "survey":
                    isSurveyShortcut.setValue(true);
                    options.remove("survey");
                    break;
                case "blog":
                    isBlogShortcut.setValue(true);
                    options.remove("blog");
                    break;
                case "share":
                    isShareCardVisible.setValue(true);
                    options.remove("share");
                    options.remove("share");
                    break;
            }
            selectedOptions++;
        }

        showGlossaryRow.setValue(false);
        showBlogRow.setValue(false);
        showSurveyRow.setValue(false);
        showCardExtra.setValue(false);
        // Each drawn card among glossary, search, survey and blog flips fillFirstRow, and the flag
        // set for that card takes the value after the flip; share takes no part. Example:
        // glossary, survey and share drawn give showGlossaryRow true, then survey flips to false,
        // so showSurveyRow is false.
        boolean fillFirstRow = false;

        if (Boolean.TRUE.equals(isGlossaryCardVisible.getValue())) {
            showGlossaryRow.setValue(true);
            fillFirstRow = true;
        }
        if (Boolean.TRUE.equals(isSearchShortcut.getValue())) {
            fillFirstRow = !fillFirstRow;
            showBlogRow.setValue(fillFirstRow);
        }
        if (Boolean.TRUE.equals(isSurveyShortcut.getValue())) {
            fillFirstRow = !fillFirstRow;
            showSurveyRow.setValue(fillFirstRow);
        }
        if (Boolean.TRUE.equals(isBlogShortcut.getValue())) {
            fillFirstRow = !fillFirstRow;
            showCardExtra.setValue(fillFirstRow);
        }
    }

    //region UTILS
    private Drawable roundedBackground(Context context, int base) {
        // A radius of 100 rounds small views into pills or circles; the stroke has width 1 in the
        // fill color, so no outline of another color shows.
        RoundedBackground roundedBackground = new RoundedBackground();
        roundedBackground.setCornerRadius(100f);
        roundedBackground.setColor(ContextCompat.getColor(context, base));
        roundedBackground.setStroke(1, ContextCompat.getColor(context, base));
        return roundedBackground;
    }

    private Drawable genderDrawable(int gender) {
        Drawable res;
        Resources r = getResources();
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
