/*
 * Shows one condition's detail screen and lets the user step to the previous or next condition in
 * the list passed in the fragment's data bundle. onCreateView restores the selected condition,
 * binds this fragment to the layout, registers observers on the view model, and then asks it to
 * publish its state. Those observers fill the public LiveData fields that the layout reads: genes,
 * markers, description, significance, populations, prevalence and PDF export progress. Stepping
 * between conditions reloads through the view model and stays blocked until the new markers
 * arrive. A PDF export disables touch on the window until a success or error status clears it.
 */
package app.ixlera;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseFragment;

import app.databinding.IxleRaFragmentBinding;

import app.dialog.CustomPopupFragment;

import app.analytics.Analytics;
import app.analytics.Tracker;

import app.category.ExportPurchaseStatus;

import app.font.AppFonts;

import com.garlelia.genomapp.auxiliary.LoadingHelper;
import app.main.LargeBundleHelper;
import app.main.ScreenNavigator;
import app.main.SpinnerHelper;

import app.model.Announcement;
import app.model.Badge;
import app.model.ReadStats;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.CustomTypefaceSpan;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.NavbarInflater;
import com.garlelia.genomapp.auxiliary.ReportGroups;

import uikit.WarningItem;

import kotlin.Triple;

import dependencies.AppDependencies;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class IxleRaFragment extends BaseFragment
{
    /**
     * Created in onCreateView, so anything that touches the layout must run after inflation.
     */
    private IxleRaFragmentBinding binding;

    /**
     * Declared by contract, but onCreateView fills it with a ConditionViewModel from the factory;
     * every observer in that method subscribes to this object.
     */
    public WelcomeContract viewModel;

    /**
     * Set from conditions[selectedIndex] by updateCondition; used as the key for loading, tracking
     * and navigation bundles.
     */
    private String conditionName;

    /**
     * Both updates read only the first metadata bundle, and each update sets its own visibility
     * flag.
     */
    private void updateMetadata(List<Bundle> metadata)
    {
        updatePopulations(metadata);
        updatePrevalence(metadata);
    }

    /**
     * Holds the condition's group number as a string (getGroup() + ""). It is matched against
     * literal strings in updateSignificance.
     */
    private String groupId;

    private String groupName;

    private String categoryName, categoryVisualName;

    /**
     * The arrows live in a navbar inflated into the activity rather than in this fragment's
     * binding; updateArrows needs conditions and selectedIndex, so restoreState must run first.
     */
    private void setupButtons()
    {
        var navbarView = NavbarInflater.inflateIxleRaNavbar(activity);

        ImageView closeButton = navbarView.findViewById(R.id.close_bt);
        closeButton.setOnClickListener(v -> onCloseClick(v));

        previousButton = navbarView.findViewById(R.id.previous_bt);
        previousButton.setOnClickListener(v -> onPreviousClick(v));

        nextButton = navbarView.findViewById(R.id.next_bt);
        nextButton.setOnClickListener(v -> onNextClick(v));

        updateArrows();
    }

    /**
     * Observer for the view model's corrupt-database flag: a corrupt database shows a blocking
     * popup, and otherwise the current condition is loaded.
     */
    private void onDatabaseLoaded(boolean corruptedDatabase)
    {
        if (corruptedDatabase)
        {
            try
            {
                CustomPopupFragment p = new CustomPopupFragment();
                p.setContent(false, DecoratorDrawables.pickRandomDecorator(), false, getResources().getString(R.string.TXT_CORRUPT_DATABASE_TITLE),
                        getResources().getString(R.string.TXT_CORRUPT_DATABASE), "", activity.getResources().getString(R.string.TXT_OK_BT), false, new CustomPopupFragment.PopupListener()
                        {
                            @Override
                            public void onFirstAction()
                            {

                            }

                            // The OK button is the popup's second action and closes the whole
                            // activity, so the user cannot stay on a screen backed by a corrupt
                            // database.
                            @Override
                            public void onSecondAction()
                            {
                                activity.finish();
                            }
                        });
                // A popup shown after the window or state is gone throws; those two exceptions are
                // swallowed and nothing is shown.
                p.show(activity.getSupportFragmentManager(), "");
            }
            catch (WindowManager.BadTokenException | IllegalStateException ignored) { }
        }
        else
        {
            // A healthy database starts the load whose results come back through the observers
            // registered in onCreateView.
            viewModel.loadCondition(categoryName, conditionName, groupId, groupName);
        }
    }

    private void loadGenes(List<Bundle> genes)
    {
        countData.setValue(genes.size());

        // Only the first 6 genes are kept for paging, but countData still reports the full
        // size. For example, 10 genes gives a count of 10 with 6 pages. The subList is copied
        // into a new list so it no longer depends on the original list.
        if (genes.size() > 6)
        {
            var list = genes.subList(0, 6);
            scrollableGenes = new ArrayList<>(list);
        }
        else
        {
            scrollableGenes = genes;
        }

        scrollableGenesData.setValue(scrollableGenes);
    }

    /**
     * Reposts itself every loadingDelayMs and grows the dots by one each tick. With maxLoadingDots
     * at 10, the tenth tick shows ten dots and the eleventh resets them to an empty string. A null
     * activity ends the loop because nothing is reposted.
     */
    private void animateLoading()
    {
        if (activity == null)
        {
            return;
        }

        handler.postDelayed(markerLoadingRunnable, loadingDelayMs);

        loadingDots = loadingDots.length() == maxLoadingDots ? "" : loadingDots + ".";

        var msg = activity.getResources().getString(R.string.TXT_LOADING_MARKERS);
        loadingTextData.setValue(msg + loadingDots);
    }

    /**
     * Entry point from the layout; pdfFinishedData is set to false until handlePdfStatus reports
     * success or error.
     */
    public void onPdfClick()
    {
        var analytics = Analytics.getInstance(activity);
        analytics.logAction("PDF", "Action","Individual");

        pdfFinishedData.setValue(false);

        // Single PDF export
        exportSinglePdf();
    }

    private void exportSinglePdf()
    {
        Tracker.getInstance(getContext()).logEvent("PDF report", "Purchase", "Export Single PDF");

        // Six true flags are passed unchanged to the view model's export call.
        var pdf = Arrays.asList(true, true, true, true, true, true);

        viewModel.exportSinglePdf(activity, conditionName, categoryName, categoryVisualName, groupName, groupId, pdf);
    }

    /**
     * Only the latest progress dialog is referenced here; showPdfProgress dismisses the old one
     * before a new one replaces it.
     */
    private CustomPopupFragment loadingDialog;

    private void showPdfProgress()
    {
        // Blocks all touches on the window while the report is generated; onPdfReady and
        // showPdfError clear the flag.
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // We need to dismiss previous loading dialog first, because otherwise reference to old dialog is overwritten
        // The proper flow is -> show new on "Export Starting", dismiss old on "Exporting Completed / Error"
        dismissPdfDialog();
        showLoadingDialog("", requireActivity().getResources().getString(R.string.TXT_PDFREPORT_GENERATING));
    }

    /**
     * Errors from dismissing after the fragment state is saved are ignored. The reference is kept,
     * so a second call dismisses the same dialog again.
     */
    private void dismissPdfDialog()
    {
        try
        {
            if (loadingDialog != null)
            {
                loadingDialog.dismiss();
            }
        }
        catch (IllegalStateException ignored) {}
    }

    /**
     * A URL that no installed app can open shows a long toast instead of throwing.
     */
    private void openUrl(String url)
    {
        try
        {
            var intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
        catch (ActivityNotFoundException ignored)
        {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_WEB_ERROR), Toast.LENGTH_LONG).show();
        }
    }

    private String pdfFileName = "";

    /**
     * A PDF that finishes while the fragment is not resumed is remembered, and onResume opens it on
     * return.
     */
    private void onPdfReady(Bundle bundle)
    {
        dismissPdfDialog();

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        pdfFinishedData.setValue(true);

        // A missing key gives an empty file name, and that name is still passed to the viewer.
        pdfFileName = bundle.getString("pdfFileName", "");

        if (isResumed)
        {
            openPdf(pdfFileName);
        }
        else
        {
            pendingPdfExport = true;
        }
    }

    /**
     * Unlike success, an error that arrives while the fragment is paused is not remembered; the
     * user only gets the toast when resumed.
     */
    private void showPdfError()
    {
        dismissPdfDialog();

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        pdfFinishedData.setValue(true);

        if (isResumed)
        {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_PDFREPORT_ERROR), Toast.LENGTH_LONG).show();
        }
    }

    private void openPdf(String fileName)
    {
        var args = new Bundle();
        args.putString("file_name", fileName);

        forwardToActivity(ScreenNavigator.PDF_VIEWER, args);
    }

    /**
     * Maps the status integer to an enum by ordinal, so it must be a valid index into
     * ExportPurchaseStatus.values(). A missing "status" key reads as 0. Statuses other than the
     * three checked here change nothing.
     */
    private void handlePdfStatus(Bundle bundle)
    {
        int status = bundle.getInt("status");

        var exportStatus = ExportPurchaseStatus.values()[status];

        if (exportStatus == ExportPurchaseStatus.EXPORT_STARTING)
        {
            showPdfProgress();
        }
        else if (exportStatus == ExportPurchaseStatus.EXPORT_FINISH_SUCCESS)
        {
            onPdfReady(bundle);
        }
        else if (exportStatus == ExportPurchaseStatus.EXPORT_FINISH_WITH_ERROR)
        {
            showPdfError();
        }
    }

    /**
     * The view's tag must hold an Integer index into scrollableGenes, or the cast throws.
     */
    public void onGeneTagClick(View view)
    {
        int position = (int) view.getTag();
        openTelviRel(position);
    }

    public void onHomeCardLinkClick(View view)
    {
        openGeneticCounseling();
    }

    /**
     * The stored medgen value is passed straight to openUrl as the URL to view; openUrl shows its
     * own toast when no app can open it.
     */
    public void onMedgenClick()
    {
        try
        {
            Tracker tracker = Tracker.getInstance(activity);
            tracker.logEvent("Condition detail", "Link to Medgen", conditionName);

            openUrl(medgenId);
        }
        catch (ActivityNotFoundException ignored)
        {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_WEB_ERROR), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The tag must be a Boolean; a null tag throws when it is unboxed.
     */
    public void onFavouriteClick(View view)
    {
        boolean isGrid = (Boolean) view.getTag();
        viewModel.setGridMode(isGrid);
    }

    public void onCategoryClick()
    {
        openMarkerList();
    }

    public void onConditionClick()
    {
        openGenesList();
    }

    /**
     * The tag is an index into scrollableMarkers; the marker's "rs" id is looked up again by
     * selectMarker so both click paths share one route.
     */
    public void onMarkerClick(View view)
    {
        int position = (int) view.getTag();
        var markerId = scrollableMarkers.get(position).getLong("rs");
        selectMarker(markerId);
    }

    /**
     * The tag here indexes markerItems, whose "markerId" came from each item's "section" value in
     * updateMarkers. It only opens a detail if that id equals some marker's "rs".
     */
    public void onMarkerTagClick(View view)
    {
        int position = (int) view.getTag();
        var markerItem = markerItems.get(position);

        var markerId = markerItem.getLong("markerId");
        selectMarker(markerId);
    }

    /**
     * Linear search for the first marker whose "rs" matches; an id with no match does nothing, so
     * a stale tag never opens a wrong detail.
     */
    private void selectMarker(long markerId)
    {
        int index = -1;

        for (int i = 0; i < scrollableMarkers.size(); i++)
        {
            var marker = scrollableMarkers.get(i);

            if (marker.getLong("rs") == markerId)
            {
                index = i;
                break;
            }
        }

        if (index == -1)
        {
            return;
        }

        openMarkerDetail(index);
    }

    /**
     * Replaced in loadGenes with at most six genes; openTelviRel turns this list into badges.
     */
    private List<Bundle> scrollableGenes = new ArrayList<>();

    /**
     * Only each gene's id is passed on, wrapped in a Badge, together with the tapped index.
     */
    private void openTelviRel(int selectedIndex)
    {
        if (scrollableGenes == null)
        {
            return;
        }

        var scrollableGenesBadges = new ArrayList<Badge>();

        for (int i = 0; i < scrollableGenes.size(); i++)
        {
            var geneBundle = scrollableGenes.get(i);

            var geneId = geneBundle.getInt("id");

            var geneBadge = new Badge(geneId);

            scrollableGenesBadges.add(geneBadge);
        }

        var bundleGene = new Bundle();
        bundleGene.putParcelableArrayList("scrollable_genes", scrollableGenesBadges);
        bundleGene.putInt("selected_index", selectedIndex);

        // The bundle returned by LargeBundleHelper replaces the one built here before it is
        // forwarded.
        bundleGene = LargeBundleHelper.prepareBundle(activity, bundleGene);

        forwardToActivity(ScreenNavigator.GENE_DETAIL, bundleGene);
    }

    private void openMarkerList()
    {
        var bundle = new Bundle();
        bundle.putString("name", conditionName);
        bundle.putString("group", groupId);
        bundle.putString("group_name", groupName);
        bundle.putString("category_name", categoryName);

        forwardToActivity(ScreenNavigator.LIST_OF_MARKERS, bundle);
    }

    private void openGenesList()
    {
        var bundle = new Bundle();
        bundle.putString("name", conditionName);
        // Only the condition name is meaningful here; rsId is always passed as zero from this
        // screen.
        bundle.putLong("rsId", 0);

        forwardToActivity(ScreenNavigator.LIST_OF_GENES, bundle);
    }

    private void openGeneticCounseling()
    {
        forwardToActivity(ScreenNavigator.GENETIC_COUNSELING, null);
    }

    /**
     * Holds the raw marker bundles of the current condition, at most nine after updateMarkers;
     * openMarkerDetail and selectMarker index into it.
     */
    private List<Bundle> scrollableMarkers = new ArrayList<>();

    /**
     * Built alongside scrollableMarkers in updateMarkers, one entry per marker, holding the
     * outlook and the field rows shown for it.
     */
    private List<Bundle> markerItems = new ArrayList<>();

    private void openMarkerDetail(int selectedIndex)
    {
        if (scrollableMarkers == null)
        {
            return;
        }

        var markersCount = scrollableMarkers.size();

        // The same nine-marker cap as updateMarkers, so the detail pages line up with the markers
        // shown. For example, 12 markers give 9 announcements.
        markersCount = markersCount > 9 ? 9 : markersCount;

        var scrollableMarkersAnnouncements = new ArrayList<Announcement>();

        for (int i = 0; i < markersCount; i++)
        {
            var markerBundle = scrollableMarkers.get(i);

            var markerId = markerBundle.getLong("rs");
            var genotype = markerBundle.getString("genotype");
            var riskAllele = markerBundle.getString("risk");
            var protectiveAllele = markerBundle.getString("ref");

            // Constructor order is id, risk allele ("risk"), protective allele ("ref") and
            // genotype, which differs from the order the values are read above.
            var announcement = new Announcement(markerId, riskAllele, protectiveAllele, genotype);

            scrollableMarkersAnnouncements.add(announcement);
        }

        var bundleMarker = new Bundle();
        bundleMarker.putParcelableArrayList("scrollable_markers", scrollableMarkersAnnouncements);
        bundleMarker.putInt("selected_index", selectedIndex);
        bundleMarker.putString("category_name", categoryName);
        bundleMarker.putString("condition_name", conditionName);
        bundleMarker.putString("group", groupId);
        bundleMarker.putString("group_name", groupName);

        bundleMarker = LargeBundleHelper.prepareBundle(activity, bundleMarker);

        forwardToActivity(ScreenNavigator.MARKER_DETAIL, bundleMarker);
    }

    /**
     * A fresh drawable is loaded for each call and tinted primary3 when enabled or grey60 when
     * disabled. A missing drawable resource throws instead of leaving the arrow blank.
     */
    private void setArrowEnabled(ImageView view, int drawableId, boolean enabled)
    {
        view.setEnabled(enabled);
        var drawable = ResourcesCompat.getDrawable(getResources(), drawableId, null);

        if (enabled)
        {
            Objects.requireNonNull(drawable).setTint(getResources().getColor(R.color.primary3));
        }
        else
        {
            Objects.requireNonNull(drawable).setTint(getResources().getColor(R.color.grey60));
        }

        view.setImageDrawable(drawable);
    }

    private void onCloseClick(View view)
    {
        activity.onBackPressed();
    }

    private void onPreviousClick(View view)
    {
        movePrevious();
    }

    private void onNextClick(View view)
    {
        moveNext();
    }

    /**
     * canNavigate is cleared before anything else, so a second tap during the load is ignored;
     * updateMarkers sets it again once the new markers arrive.
     */
    private void movePrevious()
    {
        if (!canNavigate)
        {
            return;
        }

        canNavigate = false;

        selectedIndex--;
        // The new index is written back to data so that restoreState in onCreateView picks up the current
        // condition when the view is recreated.
        data.putInt("selected_index", selectedIndex);

        // A disabled arrow ignores clicks, which keeps selectedIndex from going below 0 at the
        // first condition.
        updateArrows();

        LoadingHelper.showLoading(binding.containerLayout, binding.divider);

        // The condition fields must be refreshed before they are published and passed to
        // loadCondition; with the old order the previous condition would be reloaded.
        updateCondition();
        publishConditionInfo();
        viewModel.loadCondition(categoryName, conditionName, groupId, groupName);
    }

    /**
     * Mirror of movePrevious: the index goes up by one and is saved to data, and the same guard
     * and reload order apply.
     */
    private void moveNext()
    {
        if (!canNavigate)
        {
            return;
        }

        canNavigate = false;

        selectedIndex++;
        data.putInt("selected_index", selectedIndex);

        updateArrows();

        LoadingHelper.showLoading(binding.containerLayout, binding.divider);

        updateCondition();
        publishConditionInfo();
        viewModel.loadCondition(categoryName, conditionName, groupId, groupName);
    }

    /**
     * With three conditions, index 0 disables previous and enables next, index 1 enables both, and
     * index 2 disables next.
     */
    private void updateArrows()
    {
        setArrowEnabled(previousButton, R.drawable.ui_short_arrow_left, selectedIndex > 0);
        setArrowEnabled(nextButton, R.drawable.ui_short_arrow_right, selectedIndex < conditions.size() - 1);
    }

    /**
     * Requires conditions to be non-null and selectedIndex to be in range, or get throws. It is
     * called from restoreState, from both move methods and from onResume.
     */
    private void updateCondition()
    {
        var condition = conditions.get(selectedIndex);

        conditionName = condition.getName();
        groupId = condition.getGroup() + "";
        var categoryCode = condition.getCategoryCode();

        // Category code 0 falls back to the common category
        categoryName = categoryCode == 0 ? commonCategory : CategoryHelper.getCategoryName(requireActivity(), categoryCode);
        // The group name and visual title both depend on the resolved categoryName, so they must
        // come after it.
        groupName = ReportGroups.getGroupName(requireActivity(), categoryName, groupId);
        categoryVisualName = CategoryHelper.getCategoryTitle(requireActivity(), categoryName);

        conditionNameData.setValue(conditionName);

        // Reset
        markerFieldsData.setValue(new ArrayList<>());
        markerValuesData.setValue(new ArrayList<>());
    }

    /**
     * Sends the current condition's identity to the view model; it must follow updateCondition so
     * the bundle carries the new values.
     */
    private void publishConditionInfo()
    {
        var bundle = new Bundle();
        bundle.putString("name", conditionName);
        bundle.putString("group", groupId);
        bundle.putString("group_name", groupName);
        bundle.putString("category_name", categoryName);
        bundle.putString("category_visual_name", categoryVisualName);

        viewModel.setConditionInfo(bundle);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; all
     * loading-dot callbacks run there.
     */
    private final Handler handler = new Handler();

    private final int loadingDelayMs = 500;

    private final int maxLoadingDots = 10;

    private String loadingDots = "";

    /**
     * Replaced in each startLoadingMarkers call; onDestroyView and stopLoadingMarkers remove
     * whichever instance is current.
     */
    private Runnable markerLoadingRunnable;

    /**
     * The old runnable is removed before a new one is made, so only one dot loop runs even if the
     * detail loads twice.
     */
    private void startLoadingMarkers()
    {
        var loadingText = getResources().getString(R.string.TXT_LOADING_MARKERS);
        loadingTextData.setValue(loadingText);

        loadingDots = "";

        handler.removeCallbacks(markerLoadingRunnable);

        markerLoadingRunnable = () -> animateLoading();
        handler.postDelayed(markerLoadingRunnable, loadingDelayMs);
    }

    /**
     * Called from updateMarkers once markers arrive, which ends the animation started by
     * onDetailLoaded.
     */
    private void stopLoadingMarkers()
    {
        loadingTextData.setValue("");

        handler.removeCallbacks(markerLoadingRunnable);
    }

    private String commonCategory = "";

    /**
     * Reads everything from the fragment's data bundle; the index defaults to 0 and the common
     * category to an empty string when absent.
     */
    private void restoreState()
    {
        commonCategory = data.getString("common_category", "");

        conditions = data.getParcelableArrayList("scrollable_conditions");

        selectedIndex = data.getInt("selected_index", 0);

        updateCondition();
    }

    /**
     * Uses binding.spinner, so it must run after inflation; pdfFinishedData starts true, meaning
     * no export is running.
     */
    private void resetState()
    {
        sectionCountData.setValue(0L);
        loadingIndicatorData.setValue(true);
        markerValuesData.setValue(new ArrayList<>());
        markerFieldsData.setValue(new ArrayList<>());
        hasLinksData.setValue(false);
        pdfFinishedData.setValue(true);

        SpinnerHelper.initSpinnerValues(activity, binding.spinner);
    }

    /**
     * Public LiveData fields below are read by the layout through binding.setViewModel(this).
     */
    public final MutableLiveData<String> conditionNameData = new MutableLiveData<>();

    public final MutableLiveData<Integer> countData = new MutableLiveData<>();

    public final MutableLiveData<List<Bundle>> scrollableGenesData = new MutableLiveData<>();

    public final MutableLiveData<SpannableString> highlightedTitleData = new MutableLiveData<>();

    private void setHighlightedTitle(String outlook)
    {
        var highlightedTitle = highlightSignificance(outlook);
        highlightedTitleData.setValue(highlightedTitle);
    }

    public final MutableLiveData<String> descriptionData = new MutableLiveData<>();

    private void setDescription(String completeness)
    {
        descriptionData.setValue(completeness);
    }

    public final MutableLiveData<Boolean> isLoadingData = new MutableLiveData<>();

    /**
     * Called when the view model reports hasMoreMarkers: the detail overlay hides, and the marker
     * loading text starts until updateMarkers stops it.
     */
    private void onDetailLoaded(Boolean hasMoreMarkers)
    {
        LoadingHelper.hideLoading(binding.containerLayout, binding.divider);

        isLoadingData.setValue(hasMoreMarkers);

        startLoadingMarkers();
    }

    public final MutableLiveData<String> descriptionTextData = new MutableLiveData<>();

    private String medgenId = "";

    /**
     * Missing keys read as empty strings. hasLinksData is false only when both the description and
     * the medgen id are empty.
     */
    private void loadDescription(Bundle description)
    {
        var textDescription = description.getString("description", "");
        medgenId = description.getString("medgen", "");

        descriptionTextData.setValue(textDescription);
        medgenIdData.setValue(medgenId);
        hasLinksData.setValue(!(textDescription.isEmpty() && medgenId.isEmpty()));
    }

    public final MutableLiveData<String> medgenIdData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> hasLinksData = new MutableLiveData<>();

    public final MutableLiveData<String> significanceTitleData = new MutableLiveData<>();

    public final MutableLiveData<String> significanceData = new MutableLiveData<>();

    public final MutableLiveData<String> significanceDescriptionData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> actionEnabledData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> hasSignificanceData = new MutableLiveData<>();

    /**
     * hasSignificanceData is true for any non-empty status. Groups not listed below leave the
     * title and description empty; for example "206" picks the dominant texts and "305" the
     * recessive ones.
     */
    private void updateSignificance(String status)
    {
        hasSignificanceData.setValue(!status.equals(""));
        actionEnabledData.setValue(true);
        significanceData.setValue(status);

        String title = "";
        String description = "";

        switch (groupId)
        {
            case "201":
            case "206":
            case "209":
            case "301":
            case "304":
            case "307":
                title = activity.getResources().getString(R.string.TXT_GROUP_DOMINANT_TITLE);
                description = getResources().getString(R.string.TXT_GROUP_DOMINANT_DESCR);
                break;
            case "202":
            case "203":
            case "204":
            case "207":
            case "210":
            case "302":
            case "305":
            case "308":
                title = activity.getResources().getString(R.string.TXT_GROUP_RECESSIVE_TITLE);
                description = getResources().getString(R.string.TXT_GROUP_RECESSIVE_DESCR);
                break;
            case "205":
            case "208":
            case "211":
            case "303":
            case "306":
            case "309":
                title = activity.getResources().getString(R.string.TXT_GROUP_XLINKED_TITLE);
                description = getResources().getString(R.string.TXT_GROUP_XLINKED_DESCR);
                break;
        }

        significanceTitleData.setValue(title);
        significanceDescriptionData.setValue(description);
    }

    public final MutableLiveData<Boolean> hasPopulationsData = new MutableLiveData<>();

    public final MutableLiveData<List<String>> populationsData = new MutableLiveData<>();

    /**
     * Reads "aoo" from the first metadata bundle only. An empty list or "na" hides the section; a
     * value like "A;B" becomes the two entries "A" and "B". The key must hold a non-null string,
     * or equals throws.
     */
    private void updatePopulations(List<Bundle> metadata)
    {
        var populationsValue = "";

        if (metadata.size() > 0)
        {
            populationsValue = metadata.get(0).getString("aoo");
        }

        if (!populationsValue.equals("") && !populationsValue.equals("na"))
        {
            hasPopulationsData.setValue(true);

            var populations = populationsValue.split(";");
            var populationsList = new ArrayList<>(Arrays.asList(populations));

            populationsData.setValue(populationsList);
        }
        else
        {
            hasPopulationsData.setValue(false);
        }
    }

    public final MutableLiveData<Boolean> hasPrevalenceData = new MutableLiveData<>();

    public final MutableLiveData<String> prevalenceData = new MutableLiveData<>();

    /**
     * Only the first bundle is read. An empty value, or "unknown", "undef" or "na" in any case,
     * hides the prevalence; any other value is shown as it is.
     */
    private void updatePrevalence(List<Bundle> metadata)
    {
        var prevalenceValue = "";

        if (metadata.size() > 0)
        {
            prevalenceValue = metadata.get(0).getString("prevalence");
        }

        if (prevalenceValue.equals("") || prevalenceValue.equalsIgnoreCase("unknown") || prevalenceValue.equalsIgnoreCase("undef") || prevalenceValue.equalsIgnoreCase("na"))
        {
            hasPrevalenceData.setValue(false);
        }
        else
        {
            hasPrevalenceData.setValue(true);
            prevalenceData.setValue(prevalenceValue);
        }
    }

    public final MutableLiveData<Boolean> loadingIndicatorData = new MutableLiveData<>();

    private void setLoadingIndicator(Boolean loadingIndicator)
    {
        loadingIndicatorData.setValue(loadingIndicator);
    }

    public final MutableLiveData<Long> sectionCountData = new MutableLiveData<>();
    public final MutableLiveData<List<Bundle>> markerFieldsData = new MutableLiveData<>();
    public final MutableLiveData<List<Bundle>> markerValuesData = new MutableLiveData<>();

    /**
     * The cap of nine comes from updatedMarkers, but the same count also indexes
     * updatedScrollableMarkers, so that list must hold at least as many items.
     */
    private void updateMarkers(List<Bundle> updatedMarkers, List<Bundle> updatedScrollableMarkers)
    {
        markerItems = new ArrayList<>();

        var markersCount = updatedMarkers.size();

        markersCount = markersCount > 9 ? 9 : markersCount;

        for (int i = 0; i < markersCount; i++)
        {
            var markerItem = updatedScrollableMarkers.get(i);

            var names = markerItem.getStringArrayList("fields");
            var values = markerItem.getStringArrayList("values");
            var types = markerItem.getStringArrayList("types");

            var markerBundle = new Bundle();
            markerBundle.putLong("markerId", markerItem.getLong("section"));

            // Entry 0 of "fields" is taken as the marker's outlook; only entries from 1 on become
            // info rows, so every item needs at least one field.
            var markerOutlook = names.get(0);
            markerBundle.putString("markerOutlook", markerOutlook);

            var markerInfoList = new ArrayList<Bundle>();

            for (int j = 1; j < names.size(); j++)
            {
                var infoBundle = new Bundle();
                // types, names and values are read at the same index, so the three lists must be
                // the same length.
                infoBundle.putString("type", types.get(j));
                infoBundle.putString("field", names.get(j));
                infoBundle.putString("value", values.get(j));

                markerInfoList.add(infoBundle);
            }

            markerBundle.putParcelableArrayList("markerInfo", markerInfoList);

            markerItems.add(markerBundle);
        }

        markerFieldsData.setValue(markerItems);

        stopLoadingMarkers();

        scrollableMarkers = new ArrayList<>();

        // Prepare markers
        for (int i = 0; i < markersCount; i++)
        {
            var marker = updatedMarkers.get(i);

            scrollableMarkers.add(marker);
        }

        markerValuesData.setValue(scrollableMarkers);

        // Navigation is unblocked only here, after both marker lists are published; a load that
        // never delivers markers leaves the arrows blocked.
        canNavigate = true;

        LoadingHelper.hideLoading(binding.containerLayout, binding.divider);
    }

    public final MutableLiveData<List<WarningItem>> warningsData = new MutableLiveData<>();

    /**
     * Always builds four warnings in a fixed order. Only the drugs category, matched by its
     * resource name, swaps in drug-specific texts for the limitations, ethnic and advice entries.
     */
    private void loadWarnings()
    {
        var drugMessage = "";
        var ethnicMessage = "";
        var adviceMessage = "";

        if (categoryName.equals(getResources().getString(R.string.TXT_DRUGS_NAME)))
        {
            drugMessage = getResources().getString(R.string.TXT_WARNINGS_LIMITATIONS_DRUGSMESSAGE);
            ethnicMessage = getResources().getString(R.string.TXT_WARNINGS_ETHNIC_DRUGSMESSAGE);
            adviceMessage = getResources().getString(R.string.TXT_WARNINGS_ADVICE_DRUGSMESSAGE);
        }
        else
        {
            drugMessage = getResources().getString(R.string.TXT_WARNINGS_LIMITATIONS_MESSAGE);
            ethnicMessage = getResources().getString(R.string.TXT_WARNINGS_ETHNIC_MESSAGE);
            adviceMessage = getResources().getString(R.string.TXT_WARNINGS_ADVICE_MESSAGE);
        }

        var warnings = new ArrayList<WarningItem>();

        warnings.add(new WarningItem(R.drawable.ui_warning_cross, getResources().getString(R.string.TXT_WARNINGS_DIAGNOSTIC),
                getResources().getString(R.string.TXT_WARNINGS_DIAGNOSTIC_MESSAGE)));

        warnings.add(new WarningItem(R.drawable.ui_warning_gene, getResources().getString(R.string.TXT_WARNINGS_LIMITATIONS),
                drugMessage));

        warnings.add(new WarningItem(R.drawable.ui_warning_globe, getResources().getString(R.string.TXT_WARNINGS_ETHNIC), ethnicMessage));

        warnings.add(new WarningItem(R.drawable.ui_warning_heart, getResources().getString(R.string.TXT_WARNINGS_ADVICE), adviceMessage));

        warningsData.setValue(warnings);
    }

    public final MutableLiveData<String> loadingTextData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> pdfFinishedData = new MutableLiveData<>();

    /**
     * The popup has no button labels and no-op actions, so only dismissPdfDialog closes it; the
     * reference is kept in loadingDialog for that.
     */
    private void showLoadingDialog(String title, String description)
    {
        try
        {
            loadingDialog = new CustomPopupFragment();
            loadingDialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), true, title, description, "", "", false, new CustomPopupFragment.PopupListener()
            {
                @Override
                public void onFirstAction()
                {

                }

                @Override
                public void onSecondAction()
                {

                }
            });
            loadingDialog.show(activity.getSupportFragmentManager(), "");
        }
        catch (WindowManager.BadTokenException | IllegalStateException ignored) { }
    }

    /**
     * first is the section count, second the marker bundles and third the marker field items; the
     * condition is marked viewed only after the markers are applied.
     */
    private void onMarkersLoaded(Triple<Integer, List<Bundle>, List<Bundle>> data)
    {
        sectionCountData.setValue(data.getFirst().longValue());
        updateMarkers(data.getSecond(), data.getThird());

        viewModel.markConditionViewed();
    }

    /**
     * Index into conditions of the condition on screen; it is mirrored into data as
     * "selected_index" by the move methods.
     */
    private int selectedIndex;

    private List<ReadStats> conditions;

    private ImageView previousButton;

    private ImageView nextButton;

    /**
     * False from a move until updateMarkers runs, so taps during a load are dropped.
     */
    private boolean canNavigate = true;

    /**
     * Starts true and follows onPause/onResume; PDF results use it to decide whether to open the
     * viewer now or later.
     */
    private boolean isResumed = true;

    /**
     * Set when a PDF finishes while paused; onResume opens it and clears the flag.
     */
    private boolean pendingPdfExport = false;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Must run before inflation and setupButtons: it loads conditions and selectedIndex, and
        // its updateCondition call publishes the condition name.
        restoreState();

        binding = IxleRaFragmentBinding.inflate(inflater, container, false);

        View view = binding.getRoot();

        // The binding receives this fragment, so the layout binds to its public LiveData fields
        // and click methods rather than to the view model.
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        var viewModelStore = new AppDependencies();
        var factory = new ViewModelFactory(viewModelStore);
        viewModel = factory.create(ConditionViewModel.class);

        // setupButtons needs conditions from restoreState, and resetState needs the inflated
        // binding; both run before any observer can deliver data.
        setupButtons();
        resetState();

        viewModel.getOutlook().observe(getViewLifecycleOwner(), (outlook) -> setHighlightedTitle(outlook));
        viewModel.getCompleteness().observe(getViewLifecycleOwner(), (completeness) -> setDescription(completeness));
        viewModel.getHasMoreMarkers().observe(getViewLifecycleOwner(), (hasMoreMarkers) -> onDetailLoaded(hasMoreMarkers));
        viewModel.getCorruptDatabaseLiveData().observe(getViewLifecycleOwner(), (corruptDatabase) -> onDatabaseLoaded(corruptDatabase));
        viewModel.getDescription().observe(getViewLifecycleOwner(), (description) -> loadDescription(description));
        viewModel.getInheritedText().observe(getViewLifecycleOwner(), (inheritedText) -> updateSignificance(inheritedText));
        viewModel.getTraitInfo().observe(getViewLifecycleOwner(), (traitInfo) -> updateMetadata(traitInfo));

        // Providers
        viewModel.getGenes().observe(getViewLifecycleOwner(), (genes) -> loadGenes(genes));

        // Markers
        viewModel.getMarkerRows().observe(getViewLifecycleOwner(), (markerRows) -> onMarkersLoaded(markerRows));

        viewModel.getListMode().observe(getViewLifecycleOwner(), (listMode) -> setLoadingIndicator(listMode));

        viewModel.getExportStatus().observe(getViewLifecycleOwner(), (status) -> handlePdfStatus(status));

        // The state is published after every observer is registered on the view model.
        viewModel.publishState();

        // Runs after publishState, so the view model gets the condition identity from the state
        // that restoreState loaded.
        publishConditionInfo();
        loadWarnings();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    // Application lifecycle
    @Override
    public void onPause()
    {
        super.onPause();

        isResumed = false;

        // Hides the overlay while paused; onResume shows it again before the condition is
        // refreshed.
        LoadingHelper.hideLoading(binding.containerLayout, binding.divider);
    }

    // Application lifecycle
    @Override
    public void onResume()
    {
        super.onResume();

        isResumed = true;

        // Each resume checks the database again, so the corrupt-database observer can fire again
        // and trigger a new load.
        viewModel.checkDatabase(activity);

        LoadingHelper.showLoading(binding.containerLayout, binding.divider);

        // Re-reads conditions[selectedIndex] so the condition fields match the saved index after
        // the return. This also clears the marker lists.
        updateCondition();

        // Open a PDF that finished while the fragment was not resumed
        if (pendingPdfExport)
        {
            openPdf(pdfFileName);
            pendingPdfExport = false;
        }
    }

    @Override
    public void onDestroyView()
    {
        // Removes the pending dot callback so animateLoading does not run against a destroyed
        // view.
        handler.removeCallbacks(markerLoadingRunnable);

        super.onDestroyView();
    }

    private SpannableString highlightSignificance(String text)
    {
        var spannableString = new SpannableString(text);

        // text.indexOf(text) is 0 for any string, so the colour, size and book font cover the
        // whole text from 0 to its length.
        var startIndex = text.indexOf(text);
        var endIndex = startIndex + text.length();

        var colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.primary3));
        spannableString.setSpan(colorSpan, startIndex, endIndex, 0);

        var fontBook = AppFonts.getCircularBook(activity);
        var fontSize = activity.getResources().getDimensionPixelSize(R.dimen.fontSize18);
        spannableString.setSpan(new AbsoluteSizeSpan(fontSize), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", fontBook), startIndex, endIndex, 0);

        var boldExpressions = new ArrayList<>(Arrays.asList(getResources().getString(R.string.TXT_SIGNIFICANCE_BOLD_PROTECTIVE), getResources().getString(R.string.TXT_SIGNIFICANCE_BOLD_PATHOLIKELYPATHO), getResources().getString(R.string.TXT_SIGNIFICANCE_BOLD_BENIGNLIKELYBENIGN),
                getResources().getString(R.string.TXT_SIGNIFICANCE_BOLD_NOPATHOGENIC), getResources().getString(R.string.TXT_SIGNIFICANCE_BOLD_PATHOGENIC), getResources().getString(R.string.TXT_SIGNIFICANCE_BOLD_CONFLICTIVE), getResources().getString(R.string.TXT_SIGNIFICANCE_BOLD_NOVARIANTS),
                getResources().getString(R.string.TXT_SIGNIFICANCE_BOLD_RISKFACTOR), getResources().getString(R.string.TXT_SIGNIFICANCE_BOLD_RISKALLELE), getResources().getString(R.string.TXT_SIGNIFICANCE_BOLD_RISKALLELES)));

        // Each bold phrase is matched without regard to case, and only its first occurrence gets
        // the bold font; phrases that are not found are skipped. The end index uses the phrase
        // length, so a match at 4 for a 7-character phrase is bolded over 4 to 11.
        for (var expression : boldExpressions)
        {
            var infoIndex = text.toLowerCase().indexOf(expression.toLowerCase());

            if (infoIndex == -1)
            {
                continue;
            }

            var infoEndIndex = infoIndex + expression.length();
            var fontBold = AppFonts.getCircularBold(activity);
            var boldFontSize = activity.getResources().getDimensionPixelSize(R.dimen.fontSize18);

            spannableString.setSpan(new AbsoluteSizeSpan(boldFontSize), infoIndex, infoEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new CustomTypefaceSpan("", fontBold), infoIndex, infoEndIndex, 0);
        }

        return spannableString;
    }
}
