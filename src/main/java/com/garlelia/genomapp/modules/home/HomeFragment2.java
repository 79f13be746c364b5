/*
 * Drives the home results screen by acting as its own data-binding variable: it exposes public
 * LiveData fields and public open methods, and fills those fields from a HomeViewModelApi.
 * onCreateView seeds defaults in resetState, builds the toolbar, subscribes to eleven view-model
 * streams using the view lifecycle, shows a loading state and then starts the loads;
 * onHiddenChanged repeats most of those loads. Bundles from the view model pass through the bind
 * methods into the LiveData. The categories, availableFiles and subsection lists are kept in
 * fields so that later taps can open the matching screen through forwardToActivity. Dialog streams
 * show or dismiss CustomPopupFragment popups, and the two loading dialogs are kept in fields so
 * that later signals can close them.
 */
package com.garlelia.genomapp.modules.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseFragment;
import app.databinding.ResultsFragmentBinding;
import app.dialog.CustomPopupFragment;
import app.fileprocess.FlagPair;
import app.main.DialogManager;
import com.garlelia.genomapp.auxiliary.LoadingHelper;
import app.main.ScreenNavigator;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;

import graphics.ChartSlice;
import uikit.DropdownItem;
import drawable.RoundedBackground;
import toolbar.ToolbarButton;

import dependencies.AppDependencies;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment2 extends BaseFragment {
    /**
     * Created in onCreateView and cleared in onDestroyView. handleLoadResult and bindLoadedData
     * dereference it, which depends on the observers using the view lifecycle owner, so values are
     * only delivered while the view exists.
     */
    private ResultsFragmentBinding binding;
    /**
     * Built anew in every onCreateView through a HomeViewModelFactory, and every load and action
     * in this fragment goes through it.
     */
    public HomeViewModelApi viewModel;
    /**
     * Assigned in onCreateView; clicking a view that carries it opens the welcome screen through
     * onFileProcessedClick and openFileProcessed.
     */
    public View.OnClickListener clickListener;

    /**
     * updateTabBar unboxes this value directly, so it must not be null when the toolbar is built.
     * resetState sets it to true before the first updateTabBar call, and bindHomeState and
     * bindDemoState only write primitive booleans into it.
     */
    public final MutableLiveData<Boolean> isDemoMode = new MutableLiveData<>();
    /**
     * The four buy-all fields are written only by bindDemoState. The visibility flag is reset to
     * false for every bundle before the other three are refreshed.
     */
    public final MutableLiveData<Boolean> isBuyAllVisible = new MutableLiveData<>();
    public final MutableLiveData<String> buyAllSingleLine = new MutableLiveData<>();
    public final MutableLiveData<String> buyAllLabel = new MutableLiveData<>();
    public final MutableLiveData<String> buyAllPrice = new MutableLiveData<>();
    /**
     * Filled from the last-result bundle by bindHomeState. bindDemoState reads it to decide on the
     * buy-all offer and openSearch unboxes it, so resetState seeds it with false.
     */
    public final MutableLiveData<Boolean> hasProcessedFile = new MutableLiveData<>();
    /**
     * Copied from hasToEnableMultifileBlockButtons in bindFiles; it is false when that key is
     * absent.
     */
    public final MutableLiveData<Boolean> hasMultifileBlockButtons = new MutableLiveData<>();

    /**
     * Each DropdownItem here has its list position as its id string, which is the same index used
     * in availableFiles. currentFile is the entry whose file_name matched the bundle's
     * currentFile, or null.
     */
    public final MutableLiveData<List<DropdownItem>> fileList = new MutableLiveData<>();
    public final MutableLiveData<DropdownItem> currentFile = new MutableLiveData<>();

    /**
     * Holds a decorator drawable picked at random each time resetState runs.
     */
    public final MutableLiveData<Drawable> headerIcon = new MutableLiveData<>();

    /**
     * Six slices in category order, each coloured to match the legend dot with the same number.
     */
    public final MutableLiveData<List<ChartSlice>> categoryBarEntries = new MutableLiveData<>();
    /**
     * The numbered fields 1 to 6 below mirror entries 0 to 5 of categories. They are written only
     * when that list has at least six entries, and until then they stay unset.
     */
    public final MutableLiveData<String> categoryName1 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryName2 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryName3 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryName4 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryName5 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryName6 = new MutableLiveData<String>();

    public final MutableLiveData<Drawable> categoryColorDot1 = new MutableLiveData<Drawable>();
    public final MutableLiveData<Drawable> categoryColorDot2 = new MutableLiveData<Drawable>();
    public final MutableLiveData<Drawable> categoryColorDot3 = new MutableLiveData<Drawable>();
    public final MutableLiveData<Drawable> categoryColorDot4 = new MutableLiveData<Drawable>();
    public final MutableLiveData<Drawable> categoryColorDot5 = new MutableLiveData<Drawable>();
    public final MutableLiveData<Drawable> categoryColorDot6 = new MutableLiveData<Drawable>();

    public final MutableLiveData<Drawable> categoryIcon1 = new MutableLiveData<Drawable>();
    public final MutableLiveData<Drawable> categoryIcon2 = new MutableLiveData<Drawable>();
    public final MutableLiveData<Drawable> categoryIcon3 = new MutableLiveData<Drawable>();
    public final MutableLiveData<Drawable> categoryIcon4 = new MutableLiveData<Drawable>();
    public final MutableLiveData<Drawable> categoryIcon5 = new MutableLiveData<Drawable>();
    public final MutableLiveData<Drawable> categoryIcon6 = new MutableLiveData<Drawable>();

    public final MutableLiveData<String> categoryCount1 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryCount2 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryCount3 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryCount4 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryCount5 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryCount6 = new MutableLiveData<String>();

    public final MutableLiveData<String> categoryDesc1 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryDesc2 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryDesc3 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryDesc4 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryDesc5 = new MutableLiveData<String>();
    public final MutableLiveData<String> categoryDesc6 = new MutableLiveData<String>();

    /**
     * True when the category's is_unlocked flag is false or absent.
     */
    public final MutableLiveData<Boolean> categoryLocked1 = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> categoryLocked2 = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> categoryLocked3 = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> categoryLocked4 = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> categoryLocked5 = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> categoryLocked6 = new MutableLiveData<Boolean>();

    /**
     * True only when is_free is set and is_unlocked is not. For example, free true and unlocked
     * false gives locked true and free-locked true, while an unlocked category gives false for
     * both.
     */
    public final MutableLiveData<Boolean> categoryFreeLocked1 = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> categoryFreeLocked2 = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> categoryFreeLocked3 = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> categoryFreeLocked4 = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> categoryFreeLocked5 = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> categoryFreeLocked6 = new MutableLiveData<Boolean>();

    /**
     * Sum of the six conditions_count values, held as a string; entries past the sixth are not
     * counted.
     */
    public final MutableLiveData<String> totalConditionCount = new MutableLiveData<>();
    public final MutableLiveData<String> emptyMessage = new MutableLiveData<>();
    public final MutableLiveData<String> welcomeText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasCategories = new MutableLiveData<>();

    /**
     * Sums of subsection_number_of_conditions over the latest subsection lists, seeded with "0".
     */
    public final MutableLiveData<String> methylationCount = new MutableLiveData<>();
    public final MutableLiveData<String> ageingCount = new MutableLiveData<>();

    /**
     * The latest dialog from showMultifileLoadingDialogWithMessage; hideMultifileDialog dismisses
     * this one.
     */
    private CustomPopupFragment multifileDialog;
    /**
     * Created by showMultifileLoadingDialog after a database update is accepted, and dismissed by
     * hideLoadingDialog when the sync stream reports completion.
     */
    private CustomPopupFragment loadingDialog;

    /**
     * Replaced in each bindFiles call. onFileSelected looks files up here by DropdownItem id, so
     * the dropdown and this list must come from the same bundle.
     */
    private List<Bundle> availableFiles = new ArrayList<Bundle>();

    /**
     * isVisible starts true, is cleared in onPause and is set again in onResume. Only hideMultifileDialog
     * reads it.
     */
    private boolean isVisible = true;

    /**
     * Replaced from the categories key by both category bind methods. The openCategoryN handlers
     * read it, and each checks the list size before indexing.
     */
    private List<Bundle> categories = new ArrayList<Bundle>();

    /**
     * Kept so the section screens receive the same subsections that produced the shown counts;
     * both lists start empty.
     */
    private ArrayList<Bundle> methylationSubsections = new ArrayList<Bundle>();
    private ArrayList<Bundle> ageingSubsections = new ArrayList<Bundle>();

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
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {

        clickListener = view -> onFileProcessedClick(view);

        binding = ResultsFragmentBinding.inflate(layoutInflater, parent, false);
        View v = binding.getRoot();
        // The fragment itself is the binding variable, so the layout reads its public LiveData
        // fields and methods. setLifecycleOwner lets updates to those LiveData reach the views.
        binding.setViewModel(this);
        binding.setLifecycleOwner(this);

        // A fresh AppDependencies and a fresh factory are made on each view creation.
        AppDependencies modelStoreHolder = new AppDependencies();
        viewModel = new HomeViewModelFactory(modelStoreHolder).create(HomeViewModel2.class);

        // resetState must run before updateTabBar, which unboxes isDemoMode. With the default
        // value true, the toolbar starts with the demo logout button.
        resetState();
        updateTabBar();

        // Each source is tied to the handler named beside it, and the names do not match in
        // meaning. For example, isSyncing opens the corrupt-database dialog.
        viewModel.getLastResult().observe(getViewLifecycleOwner(), this::bindHomeState);
        viewModel.getProfileBundle().observe(getViewLifecycleOwner(), this::handleLoadResult);
        viewModel.isDataLoaded().observe(getViewLifecycleOwner(), this::showInAppError);
        viewModel.getLoadingMessage().observe(getViewLifecycleOwner(), this::showMultifileLoadingDialogWithMessage);
        viewModel.isFileLoaded().observe(getViewLifecycleOwner(), this::hideMultifileDialog);
        viewModel.isSyncing().observe(getViewLifecycleOwner(), this::showCorruptDatabaseDialog);
        viewModel.getNewDatabaseFlags().observe(getViewLifecycleOwner(), this::handleDatabaseUpdate);
        viewModel.getSyncCompleted().observe(getViewLifecycleOwner(), this::hideLoadingDialog);
        viewModel.getLogoutResult().observe(getViewLifecycleOwner(), this::navigateToPreLogin);
        viewModel.getMethylationSubsections().observe(getViewLifecycleOwner(), this::bindMethylationSubsections);
        viewModel.getAgeingSubsections().observe(getViewLifecycleOwner(), this::bindAgeingSubsections);

        // The loading state is shown before the loads start. handleLoadResult hides it when the
        // profile bundle arrives, whether that bundle reports an error or not.
        LoadingHelper.showLoading(binding.scrollView, binding.separatorView);

        viewModel.publishLastResult();
        viewModel.loadProducts();
        // checkNewDatabase is the one load here that onHiddenChanged does not repeat.
        viewModel.checkNewDatabase();
        viewModel.loadMethylationSubsections();
        viewModel.loadAgeingSubsections();

        return v;
    }

    /**
     * A tab shown again by the navigator redoes its toolbar and the loads of onCreateView.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // updateTabBar runs with the current isDemoMode before fresh data arrives. bindHomeState
        // rebuilds the toolbar again once the last result is published.
        if (!hidden) {
            updateTabBar();
            viewModel.publishLastResult();
            viewModel.loadProducts();
            viewModel.loadMethylationSubsections();
            viewModel.loadAgeingSubsections();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Seeds the values that other code reads before any data arrives: isDemoMode and
     * hasProcessedFile for the toolbar and search, the counts as "0", empty file and chart lists,
     * no current file, and the TXT_WELCOME_ANALYZE welcome text.
     */
    private void resetState() {
        isDemoMode.setValue(true);
        hasProcessedFile.setValue(false);
        hasMultifileBlockButtons.setValue(false);
        fileList.setValue(new ArrayList<>());
        currentFile.setValue(null);
        headerIcon.setValue(ResourcesCompat.getDrawable(getResources(),DecoratorDrawables.pickRandomDecorator(),null));

        totalConditionCount.setValue("0");

        categoryBarEntries.setValue(new ArrayList<>());

        hasCategories.setValue(true);
        methylationCount.setValue("0");
        ageingCount.setValue("0");

        welcomeText.setValue(getResources().getString(R.string.TXT_WELCOME_ANALYZE));
    }

    /**
     * Builds two parallel lists that setupToolbar pairs by position, so icon i gets listener i.
     * Both lists add the demo logout entry first, and only in demo mode. In demo mode the order is
     * logout, search, notifications; otherwise it is search, notifications. Changing one list
     * without the other would shift every handler onto the wrong icon.
     */
    private void updateTabBar() {
        String title = getResources().getString(R.string.TXT_TABBAR_RESULTS);
        List<ToolbarButton> icons = new ArrayList<>();
        if (Boolean.TRUE.equals(isDemoMode.getValue())) {
            icons.add(ToolbarButton.DEMO_LOGOUT);
        }
        icons.add(ToolbarButton.SEARCH);
        icons.add(ToolbarButton.NOTIFICATIONS);

        final HomeFragment2 self = this;
        List<View.OnClickListener> listeners = new ArrayList<>();
        if (isDemoMode.getValue()) {
            listeners.add(view -> self.onDemoLogoutClick(view));
        }
        listeners.add(view -> self.onSearchClick(view));
        listeners.add(view -> self.onNotificationsClick(view));

        ((MainActivity) requireActivity()).setupToolbar(title, icons, listeners);
    }

    /**
     * Fill and stroke use the same colour, so the 1-wide stroke adds no contrasting edge. The
     * colour resource is resolved against the given context.
     */
    private Drawable createCircleDrawable(Context context, int colorRes) {
        RoundedBackground shape = new RoundedBackground();
        shape.setRadius(100f);
        shape.setColor(ContextCompat.getColor(context, colorRes));
        shape.setStroke(1, ContextCompat.getColor(context, colorRes));
        return shape;
    }

    /**
     * Sends the stored ageing subsections rather than loading them again. The list is whatever
     * bindAgeingSubsections last received, and it is empty before the first emission.
     */
    private void openAgeingSection() {
        Bundle data = new Bundle();
        data.putString("section_name", getResources().getString(R.string.TXT_AGEING_NAME));
        data.putParcelableArrayList("subsection_data", ageingSubsections);

        forwardToActivity(ScreenNavigator.RESULTS_SUMMARY, data);
    }

    /**
     * Maps a category bundle onto the overview screen's keys: visual_name is also used as title,
     * cat_ico is renamed to ico, and is_root is false. Missing int keys arrive as 0 through
     * Bundle's defaults.
     */
    private void openCategory(Bundle data) {
        Bundle b = new Bundle();
        b.putString("title", data.getString("visual_name"));
        b.putString("visual_name", data.getString("visual_name"));
        b.putString("name", data.getString("name"));
        b.putInt("photo", data.getInt("photo"));
        b.putInt("ico", data.getInt("cat_ico"));
        b.putBoolean("is_root", false);

        forwardToActivity(ScreenNavigator.HOME_OVERVIEW, b);
    }

    /**
     * Passes empty strings for every condition, category and group key and false for both origin
     * flags; no state from this fragment is sent.
     */
    private void openPdfReport() {
        Bundle bundle = new Bundle();

        bundle.putString("condition_name", "");
        bundle.putString("category_name", "");
        bundle.putString("category_visual_name", "");
        bundle.putString("group_name", "");
        bundle.putString("group", "");
        bundle.putBoolean("from_side_menu", false);
        bundle.putBoolean("from_condition_detail", false);

        forwardToActivity(ScreenNavigator.PDF_REPORT, bundle);
    }

    /**
     * Sends the methylation list kept by bindMethylationSubsections, which is empty until the
     * first emission.
     */
    private void openMethylationSection() {
        Bundle data = new Bundle();
        data.putString("section_name", getResources().getString(R.string.TXT_METHYLATION_NAME));
        data.putParcelableArrayList("subsection_data", methylationSubsections);

        forwardToActivity(ScreenNavigator.RESULTS_SUMMARY, data);
    }

    /**
     * No extras are passed to the notifications screen.
     */
    private void openNotifications() {
        forwardToActivity(ScreenNavigator.NOTIFICATIONS, null);
    }

    /**
     * Opens the welcome screen outside onboarding, with an empty message.
     */
    private void openFileProcessed() {
        Bundle b = new Bundle();
        b.putString("file_processed_message", "");
        b.putBoolean("is_in_onboarding", false);
        forwardToActivity(ScreenNavigator.WELCOME, b);
    }

    /**
     * is_result_search treats a null hasProcessedFile as false, while has_file_processed unboxes
     * it, so both depend on resetState having set it. With a processed file, both keys are true.
     */
    private void openSearch() {
        Bundle b = new Bundle();
        b.putString("title", requireActivity().getResources().getString(R.string.TXT_TITLE_SEARCH));
        b.putBoolean("is_result_search", Boolean.TRUE.equals(hasProcessedFile.getValue()));
        b.putBoolean("has_file_processed", hasProcessedFile.getValue());
        forwardToActivity(ScreenNavigator.SEARCH, b);
    }

    /**
     * Runs for every value of the isSyncing stream but acts only on true. The popup has no
     * first-button text, and its second action, labelled OK, finishes the activity. If showing
     * throws BadTokenException or IllegalStateException, the exception is swallowed and no dialog
     * appears.
     */
    private void showCorruptDatabaseDialog(boolean isSyncing) {
        if (isSyncing) {
            try {
                CustomPopupFragment popUp = new CustomPopupFragment();
                popUp.setContent(false, DecoratorDrawables.pickRandomDecorator(), false, getResources().getString(R.string.TXT_CORRUPT_DATABASE_TITLE), getResources().getString(R.string.TXT_CORRUPT_DATABASE), "", activity.getResources().getString(R.string.TXT_OK_BT), false, new CustomPopupFragment.PopupListener() {
                    @Override
                    public void onFirstAction() {
                    }

                    @Override
                    public void onSecondAction() {
                        activity.finish();
                    }
                });
                popUp.show(activity.getSupportFragmentManager(), "");
            } catch (WindowManager.BadTokenException ex) {
            } catch (IllegalStateException ex) {}
        }
    }

    /**
     * The enabled flag decides whether a dialog appears at all. The visible flag is passed on as
     * isUpdate, which selects the update wording and the reload path.
     */
    private void handleDatabaseUpdate(FlagPair flagPair) {
        if (flagPair.getEnabled()) {
            showNewDatabaseDialog(flagPair.getVisible());
        }
    }

    /**
     * Logs out with false, where openRegistration passes true.
     */
    private void onDemoLogoutClick(View view) {
        viewModel.logout(false);
    }

    private void onSearchClick(View view) {
        openSearch();
    }

    private void onNotificationsClick(View view) {
        openNotifications();
    }

    private void onFileProcessedClick(View v) {
        openFileProcessed();
    }

    /**
     * Dismisses the global dialog opened by openRegistration, whatever the result. Only an empty
     * first string restarts at the pre-login screen, in a new task that clears the old one, with
     * second passed as go_to_register; any other value of first leaves the user on this screen.
     */
    private void navigateToPreLogin(Pair<String, Boolean> info) {
        DialogManager.dismissDialog();

        if (info.first.equals("")) {
            Intent reLogin = new Intent(activity, UiPreLoginActivity.class);
            reLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            reLogin.putExtra("go_to_register", info.second);
            startActivity(reLogin);
        }
    }

    /**
     * Expects the categories key to be present. With fewer than six entries nothing is written,
     * although categories is still replaced; entries past the sixth are ignored. Each icon id is
     * resolved to a drawable against this fragment's resources, and a missing is_unlocked reads as
     * false, so that slot shows as locked.
     */
    private void bindCategoryIcons(Bundle data) {
        categories = data.getParcelableArrayList("categories");

        if (categories.size() > 5) {
            int   icon1 = categories.get(0).getInt("ico");
            int   icon2 = categories.get(1).getInt("ico");
            int   icon3 = categories.get(2).getInt("ico");
            int   icon4 = categories.get(3).getInt("ico");
            int   icon5 = categories.get(4).getInt("ico");
            int   icon6 = categories.get(5).getInt("ico");

            String   desc1 = categories.get(0).getString("short_description");
            String   desc2 = categories.get(1).getString("short_description");
            String   desc3 = categories.get(2).getString("short_description");
            String   desc4 = categories.get(3).getString("short_description");
            String   desc5 = categories.get(4).getString("short_description");
            String   desc6 = categories.get(5).getString("short_description");

            boolean unlocked1 = categories.get(0).getBoolean("is_unlocked");
            boolean unlocked2 = categories.get(1).getBoolean("is_unlocked");
            boolean unlocked3 = categories.get(2).getBoolean("is_unlocked");
            boolean unlocked4 = categories.get(3).getBoolean("is_unlocked");
            boolean unlocked5 = categories.get(4).getBoolean("is_unlocked");
            boolean unlocked6 = categories.get(5).getBoolean("is_unlocked");

            boolean free1 = categories.get(0).getBoolean("is_free");
            boolean free2 = categories.get(1).getBoolean("is_free");
            boolean free3 = categories.get(2).getBoolean("is_free");
            boolean free4 = categories.get(3).getBoolean("is_free");
            boolean free5 = categories.get(4).getBoolean("is_free");
            boolean free6 = categories.get(5).getBoolean("is_free");

            categoryIcon1.setValue(ResourcesCompat.getDrawable(getResources(), icon1, null));
            categoryIcon2.setValue(ResourcesCompat.getDrawable(getResources(), icon2, null));
            categoryIcon3.setValue(ResourcesCompat.getDrawable(getResources(), icon3, null));
            categoryIcon4.setValue(ResourcesCompat.getDrawable(getResources(), icon4, null));
            categoryIcon5.setValue(ResourcesCompat.getDrawable(getResources(), icon5, null));
            categoryIcon6.setValue(ResourcesCompat.getDrawable(getResources(), icon6, null));

            categoryDesc1.setValue(desc1);
            categoryDesc2.setValue(desc2);
            categoryDesc3.setValue(desc3);
            categoryDesc4.setValue(desc4);
            categoryDesc5.setValue(desc5);
            categoryDesc6.setValue(desc6);

            categoryLocked1.setValue(!unlocked1);
            categoryLocked2.setValue(!unlocked2);
            categoryLocked3.setValue(!unlocked3);
            categoryLocked4.setValue(!unlocked4);
            categoryLocked5.setValue(!unlocked5);
            categoryLocked6.setValue(!unlocked6);

            categoryFreeLocked1.setValue(free1 && !unlocked1);
            categoryFreeLocked2.setValue(free2 && !unlocked2);
            categoryFreeLocked3.setValue(free3 && !unlocked3);
            categoryFreeLocked4.setValue(free4 && !unlocked4);
            categoryFreeLocked5.setValue(free5 && !unlocked5);
            categoryFreeLocked6.setValue(free6 && !unlocked6);
        }
    }

    /**
     * Uses the same six-entry rule as bindCategoryIcons. Slot i gets its name, its count and one
     * fixed colour, which is used both for its chart slice and for its legend dot. For counts 3,
     * 0, 5, 2, 1 and 4, the total shown is "15".
     */
    private void bindCategoryNames(Bundle data) {
        categories = data.getParcelableArrayList("categories");

        if (categories.size() > 5) {
            String name1 = categories.get(0).getString("visual_name");
            String name2 = categories.get(1).getString("visual_name");
            String name3 = categories.get(2).getString("visual_name");
            String name4 = categories.get(3).getString("visual_name");
            String name5 = categories.get(4).getString("visual_name");
            String name6 = categories.get(5).getString("visual_name");

            int count1 = categories.get(0).getInt("conditions_count");
            int count2 = categories.get(1).getInt("conditions_count");
            int count3 = categories.get(2).getInt("conditions_count");
            int count4 = categories.get(3).getInt("conditions_count");
            int count5 = categories.get(4).getInt("conditions_count");
            int count6 = categories.get(5).getInt("conditions_count");

            List<ChartSlice> chartEntries = new ArrayList<>();
            int total = count1 + count2 + count3 + count4 + count5 + count6;
            chartEntries.add(new ChartSlice(name1, count1, activity.getResources().getColor(R.color.primary1)));
            chartEntries.add(new ChartSlice(name2, count2, activity.getResources().getColor(R.color.grey40)));
            chartEntries.add(new ChartSlice(name3, count3, activity.getResources().getColor(R.color.secondary2)));
            chartEntries.add(new ChartSlice(name4, count4, activity.getResources().getColor(R.color.secondary1)));
            chartEntries.add(new ChartSlice(name5, count5, activity.getResources().getColor(R.color.secondary3)));
            chartEntries.add(new ChartSlice(name6, count6, activity.getResources().getColor(R.color.primary3_primary2)));

            categoryBarEntries.setValue(chartEntries);
            hasCategories.setValue(true);

            categoryName1.setValue(name1);
            categoryName2.setValue(name2);
            categoryName3.setValue(name3);
            categoryName4.setValue(name4);
            categoryName5.setValue(name5);
            categoryName6.setValue(name6);

            categoryColorDot1.setValue(createCircleDrawable(activity, R.color.primary1));
            categoryColorDot2.setValue(createCircleDrawable(activity, R.color.grey40));
            categoryColorDot3.setValue(createCircleDrawable(activity, R.color.secondary2));
            categoryColorDot4.setValue(createCircleDrawable(activity, R.color.secondary1));
            categoryColorDot5.setValue(createCircleDrawable(activity, R.color.secondary3));
            categoryColorDot6.setValue(createCircleDrawable(activity, R.color.primary3_primary2));

            categoryCount1.setValue(count1 + "");
            categoryCount2.setValue(count2 + "");
            categoryCount3.setValue(count3 + "");
            categoryCount4.setValue(count4 + "");
            categoryCount5.setValue(count5 + "");
            categoryCount6.setValue(count6 + "");

            totalConditionCount.setValue(total + "");
        }
    }

    /**
     * Rebuilds the dropdown from availableFiles: item i has id "i" and shows alias_name. The
     * current file is the entry whose file_name equals the bundle's currentFile. If several
     * entries match, the last one wins; if none match or currentFile is absent, currentFile
     * becomes null.
     */
    private void bindFiles(Bundle data) {
        boolean hasToEnableMultifileBlockButtons = data.getBoolean("hasToEnableMultifileBlockButtons", false);
        DropdownItem currentFileTemp = null;

        String cacheFileName = data.getString("currentFile");

        availableFiles = data.getParcelableArrayList("availableFiles");
        List<DropdownItem> files = new ArrayList<DropdownItem>();

        for (int i = 0; i < availableFiles.size(); i++) {
            Bundle fileData = (Bundle)availableFiles.get(i);
            String fileName  = fileData.getString("file_name");
            String aliasName = fileData.getString("alias_name");

            DropdownItem item = new DropdownItem(i + "", aliasName);
            files.add(item);

            if (fileName.equals(cacheFileName)) {
                currentFileTemp = item;
            }
        }

        fileList.setValue(files);
        currentFile.setValue(currentFileTemp);
        hasMultifileBlockButtons.setValue(hasToEnableMultifileBlockButtons);
    }

    /**
     * Runs before bindFiles and the category binds in bindLoadedData. The buy-all offer appears
     * only outside demo mode, when not everything is unlocked, and when hasProcessedFile is
     * already true. Because hasProcessedFile is set from the separate last-result stream, the
     * offer depends on that stream having arrived first.
     */
    private void bindDemoState(Bundle data) {
        boolean demo = data.getBoolean("isDemoMode", false);
        boolean allUnlocked = data.getBoolean("isAllUnlocked", false);
        isDemoMode.setValue(demo);
        emptyMessage.setValue(demo ? getResources().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE_DEMO) : getResources().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE));
        // The toolbar is rebuilt because the demo flag may have changed its first button.
        updateTabBar();

        isBuyAllVisible.setValue(false);
        if (!demo && !allUnlocked && Boolean.TRUE.equals(hasProcessedFile.getValue())) {
            String priceStr = data.getString("priceStr");
            // For a price string P, the single line is the TXT_HOME_BUYALL_SINGLELINE text, a
            // space, and P.
            buyAllSingleLine.setValue(getResources().getString(R.string.TXT_HOME_BUYALL_SINGLELINE) + " " + priceStr);
            buyAllLabel.setValue(getResources().getString(R.string.TXT_HOME_BUYALL));
            buyAllPrice.setValue(priceStr);
            isBuyAllVisible.setValue(true);
        }
    }

    /**
     * Keeps the list for openMethylationSection and shows the sum of
     * subsection_number_of_conditions. Two subsections with 4 and 7 give "11"; an empty list gives
     * "0".
     */
    private void bindMethylationSubsections(ArrayList<Bundle> subsections) {
        methylationSubsections = subsections;

        int methylationConditionsCount = 0;
        for (Bundle subsection : subsections) {
            methylationConditionsCount += subsection.getInt("subsection_number_of_conditions");
        }
        methylationCount.setValue(methylationConditionsCount + "");
    }

    /**
     * Only true dismisses the dialog; before showMultifileLoadingDialog has run there is no
     * dialog, so nothing happens. The field keeps its reference after dismissal, and an
     * IllegalStateException from dismiss is swallowed.
     */
    private void hideLoadingDialog(boolean syncCompleted) {
        if (syncCompleted) {
            try {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalStateException ex) {}
        }
    }

    /**
     * The long message depends on whether the app may post notifications, checked at the moment
     * the dialog opens. Both buttons have empty labels and do nothing, and hideLoadingDialog is
     * what dismisses this dialog.
     */
    private void showMultifileLoadingDialog() {
        try {
            String message = NotificationManagerCompat.from(activity).areNotificationsEnabled() ? activity.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE_LONG_ANDROID) : activity.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE_LONG_NONOTIFS);

            loadingDialog = new CustomPopupFragment();
            loadingDialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), true, getResources().getString(R.string.TXT_MULTIFILE_LOADING_TITLE), message, "", "", false, new CustomPopupFragment.PopupListener() {
                @Override
                public void onFirstAction() {}
                @Override
                public void onSecondAction() {}
            });
            loadingDialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException ex) {
        } catch (IllegalStateException ex) {}
    }

    /**
     * isUpdate replaces the default new-database message with the update one. Only the first
     * button gets a label.
     */
    private void showNewDatabaseDialog(boolean isUpdate) {
        String newDatabaseMessage = activity.getResources().getString(R.string.TXT_WELCOME_NEWDATABASE);
        if (isUpdate) {
            newDatabaseMessage = activity.getResources().getString(R.string.TXT_WELCOME_NEWDATABASE_UPDATE);
        }

        try {
            CustomPopupFragment popUp = new CustomPopupFragment();

            popUp.setContent(false, DecoratorDrawables.pickRandomDecorator(), false, getResources().getString(R.string.TXT_WELCOME_NEWDATABASE_TITLE), newDatabaseMessage, getResources().getString(R.string.TXT_WELCOME_NEWDATABASE_OK), "", false, new CustomPopupFragment.PopupListener() {
                @Override
                public void onFirstAction() {
                    // Both actions re-enable back and touches first. Only the update path then
                    // shows the loading dialog, and it does so before handleFileState runs.
                    restoreWindow();
                    if (isUpdate) {
                        showMultifileLoadingDialog();
                        viewModel.handleFileState(activity);
                    }
                }

                @Override
                public void onSecondAction() {
                    restoreWindow();
                }
            });

            popUp.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException ex) {
        } catch (IllegalStateException ex) {}
    }

    /**
     * Keeps the list for openAgeingSection and shows the summed condition count. For example,
     * subsections with 2, 3 and 5 give "10".
     */
    private void bindAgeingSubsections(ArrayList<Bundle> subsections) {
        ageingSubsections = subsections;

        int ageingConditionsCount = 0;
        for (Bundle subsection : subsections) {
            ageingConditionsCount += subsection.getInt("subsection_number_of_conditions");
        }
        ageingCount.setValue(ageingConditionsCount + "");
    }

    /**
     * Sets demo mode, both demo-dependent texts and hasProcessedFile from one bundle, then
     * rebuilds the toolbar so the logout button matches. Missing keys mean not demo and no
     * processed file.
     */
    private void bindHomeState(Bundle data) {
        boolean demo = data.getBoolean("isDemoMode", false);
        boolean fileProcessed = data.getBoolean("hasProcessedFile", false);

        isDemoMode.setValue(demo);
        emptyMessage.setValue(demo ? getResources().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE_DEMO) : getResources().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE));
        welcomeText.setValue(demo ? getResources().getString(R.string.TXT_WELCOME_ANALYZE_DEMO) : getResources().getString(R.string.TXT_WELCOME_ANALYZE));
        hasProcessedFile.setValue(fileProcessed);
        updateTabBar();
    }

    /**
     * Shows a long toast, since duration 1 is Toast.LENGTH_LONG, when the isDataLoaded stream
     * emits false; true does nothing.
     */
    private void showInAppError(boolean isInAppOk) {
        if (!isInAppOk) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_CATEGORY_INAPP_ERROR), 1).show();
        }
    }

    /**
     * Each message creates and shows a new popup with that text and overwrites multifileDialog, so
     * only the latest popup can be reached by hideMultifileDialog.
     */
    private void showMultifileLoadingDialogWithMessage(String message) {
        try {
            multifileDialog = new CustomPopupFragment();

            multifileDialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), true, getResources().getString(R.string.TXT_MULTIFILE_LOADING_TITLE), message, "", "", false, new CustomPopupFragment.PopupListener() {
                @Override
                public void onFirstAction() {}

                @Override
                public void onSecondAction() {}
            });
            multifileDialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException ex) {
        } catch (IllegalStateException ex) {}
    }

    private void hideMultifileDialog(boolean loaded) {
        // The update notification is shown only while isVisible is false, that is after onPause and
        // before the next onResume. The dialog below is dismissed whatever value arrived.
        if (!isVisible) {
            viewModel.showUpdateNotification();
        }

        try {
            if (multifileDialog != null) {
                multifileDialog.dismiss();
            }
        } catch (IllegalStateException ex) {}
    }

    /**
     * Entry point for the profile bundle. The loading state is hidden first, then an isError flag,
     * false when absent, routes either to the error popup or to the bind methods.
     */
    private void handleLoadResult(Bundle data) {
        LoadingHelper.hideLoading(binding.scrollView, binding.separatorView);

        boolean isError = data.getBoolean("isError", false);
        if (isError) {
            showLoadErrorDialog();
        } else {
            bindLoadedData(data);
        }
    }

    /**
     * The order matters. bindDemoState first sets isDemoMode and rebuilds the toolbar, then the
     * files are bound, then the names and chart, then the icons and lock flags. Both category
     * binds replace categories from the same key.
     */
    private void bindLoadedData(Bundle data) {
        LoadingHelper.hideLoading(binding.scrollView, binding.separatorView);

        bindDemoState(data);
        bindFiles(data);
        bindCategoryNames(data);
        bindCategoryIcons(data);
    }

    /**
     * Its only labelled button, OK, finishes the activity. Exceptions from showing it are
     * swallowed, as with the other popups.
     */
    private void showLoadErrorDialog() {
        try {
            CustomPopupFragment popUp = new CustomPopupFragment();

            popUp.setContent(false, DecoratorDrawables.pickRandomDecorator(), false, getResources().getString(R.string.TXT_TITLE_HOME), getResources().getString(R.string.TXT_INAPP_ERROR_ANDROID), getResources().getString(R.string.TXT_OK_BT), "", false, new CustomPopupFragment.PopupListener() {
                @Override
                public void onFirstAction() {
                    activity.finish();
                }

                @Override
                public void onSecondAction() {}
            });
            popUp.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException ex) {
        } catch (IllegalStateException ex) {}
    }

    /**
     * Turns off back blocking in MainActivity and removes FLAG_NOT_TOUCHABLE from the window, so
     * touches reach the screen again. It requires activity to be a MainActivity.
     */
    private void restoreWindow() {
        ((MainActivity)activity).setBackBlocked(false);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Each numbered handler opens the entry at index N-1 of categories and returns silently when
     * the list is too short; the size 0 check here is the same as size < 1.
     */
    public void openCategory1() {
        if (categories.size() == 0) {
            return;
        }
        Bundle data = categories.get(0);
        openCategory(data);
    }

    public void openCategory2() {
        if (categories.size() < 2) {
            return;
        }
        Bundle data = categories.get(1);
        openCategory(data);
    }

    public void openCategory3() {
        if (categories.size() < 3) {
            return;
        }
        Bundle data = categories.get(2);
        openCategory(data);
    }

    public void openCategory4() {
        if (categories.size() < 4) {
            return;
        }
        Bundle data = categories.get(3);
        openCategory(data);
    }

    public void openCategory5() {
        if (categories.size() < 5) {
            return;
        }
        Bundle data = categories.get(4);
        openCategory(data);
    }

    public void openCategory6() {
        if (categories.size() < 6) {
            return;
        }
        Bundle data = categories.get(5);
        openCategory(data);
    }

    public void openRegistration() {
        // The dialog is shown first, and the demo user is logged out for the registration afterwards.
        DialogManager.showDialog(activity);
        viewModel.logout(true);
    }

    /**
     * These public entry points delegate to the private open methods, which read the stored
     * subsection lists.
     */
    public void openMethylation() {
        openMethylationSection();
    }

    public void openAgeing() {
        openAgeingSection();
    }

    public void openReport() {
        openPdfReport();
    }

    /**
     * Only hands the host activity to the view model; the import itself happens there.
     */
    public void openDataImport() {
        viewModel.bindActivity(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    /**
     * Maps the DropdownItem id back to an index into availableFiles, as assigned by bindFiles, and
     * asks the view model to select that file_name. A null selection is ignored.
     */
    public void onFileSelected(DropdownItem file) {
        if (file != null) {
            int id = Integer.parseInt(file.getId());
            String fileName = availableFiles.get(id).getString("file_name");
            viewModel.selectFile(activity,fileName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }
}
