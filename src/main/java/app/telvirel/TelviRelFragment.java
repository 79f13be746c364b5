/*
 * Shows one gene's detail and lets the user step through a list of genes with previous and next
 * arrows. onCreateView restores the badge list and selected index from the fragment's data bundle,
 * passes this fragment to the data-bound layout and observes the activity-scoped
 * TelviRelViewModel. Each arrow tap and each onResume asks the view model to load the selected
 * badge's gene id. The resulting detail and refseq rows come back through LiveData, and
 * applyDetail and buildLinks turn them into the public LiveData fields the layout reads.
 */
package app.telvirel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.databinding.TelviRelFragmentBinding;
import app.main.LargeBundleHelper;
import app.main.ScreenNavigator;
import app.model.Badge;
import com.google.gson.Gson;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.NavbarInflater;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TelviRelFragment extends BaseFragment {
    /**
     * These public LiveData fields are what the layout binds to, because
     * binding.setViewModel(this) hands it the fragment itself.
     */
    public final MutableLiveData<String> geneName = new MutableLiveData<>();
    public final MutableLiveData<String> synonyms = new MutableLiveData<>();
    public final MutableLiveData<String> description = new MutableLiveData<>();
    public final MutableLiveData<List<Bundle>> infoRows = new MutableLiveData<>();
    public final MutableLiveData<List<Bundle>> linkRows = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasLinks = new MutableLiveData<>();
    private TelviRelFragmentBinding binding;
    private ImageView previousButton;
    private ImageView nextButton;
    /**
     * Position in scrollableList; each move also writes it into data under "selected_index" so a
     * later restore starts at the same gene.
     */
    private int selectedIndex;
    private List<Badge> scrollableList;
    /**
     * Latest detail bundle from the view model; null until the first detail arrives, and
     * openGeneView and the build methods read it.
     */
    private Bundle telviRel;
    public TelviRelApi viewModel;

    /**
     * Wires the close, previous and next buttons of the nav bar that NavbarInflater inflates for
     * the activity; updateArrows at the end needs scrollableList and selectedIndex already
     * restored.
     */
    private void setupButtons() {
        View navBar = NavbarInflater.inflateMarkerTelviRelNavbar(activity);

        ImageView closeButton = navBar.findViewById(R.id.close_bt);

        closeButton.setOnClickListener(this::onCloseClick);

        previousButton = navBar.findViewById(R.id.previous_bt);

        previousButton.setOnClickListener(this::onPreviousClick);

        nextButton = navBar.findViewById(R.id.next_bt);

        nextButton.setOnClickListener(this::onNextClick);

        updateArrows();
    }

    /**
     * Observer of the view model's detail: stores the bundle first, since the three build methods
     * all read telviRel.
     */
    private void applyDetail(Bundle detail) {
        telviRel = detail;
        buildNames();
        buildDescription();
        buildInfoRows();
    }

    /**
     * If no app can handle the VIEW intent, a toast with the web error text is shown instead of
     * the exception escaping.
     */
    private void openUrl(String url) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireActivity().getApplicationContext(), getContext().getResources().getString(R.string.TXT_WEB_ERROR), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Passes the current gene's name, a zero rsid and an empty section to the LIST_BY screen.
     */
    private void openGeneView() {
        Bundle arguments = new Bundle();
        arguments.putInt("view_type", 2);
        arguments.putLong("rsid", 0);
        arguments.putString("gene", telviRel.getString("name", ""));
        arguments.putString("section", "");

        forwardToActivity(ScreenNavigator.LIST_BY, arguments);
    }

    private void onCloseClick(View view) {
        activity.onBackPressed();
    }

    private void onPreviousClick(View view) {
        movePrevious();
    }

    private void onNextClick(View view) {
        moveNext();
    }

    /**
     * Order matters: the index is changed and saved, the arrows are restyled for the new position,
     * then the gene at that position is loaded.
     */
    private void moveNext() {
        selectedIndex++;
        data.putInt("selected_index", selectedIndex);
        updateArrows();
        notifyGeneSelected();
    }

    private void movePrevious() {
        selectedIndex--;
        data.putInt("selected_index", selectedIndex);
        updateArrows();
        notifyGeneSelected();
    }

    /**
     * When the safe-data flag is set, the real bundle is fetched through LargeBundleHelper;
     * otherwise the values are read straight from data.
     */
    private void restoreState() {
        if (LargeBundleHelper.hasSafeDataFlag(data)) {
            restoreFromSavedState();
        } else {
            restoreFromBundle();
        }
    }

    private void notifyGeneSelected() {
        // The badge's gene id is what gets loaded, not selectedIndex itself.
        Badge badge = scrollableList.get(selectedIndex);
        int geneId = badge.getCount();

        // The repository answers through the detail and rows LiveData observed in onCreateView,
        // not through a return value.
        viewModel.loadPosition(geneId);
    }

    private void restoreFromSavedState() {
        Gson serializer = new Gson();
        // Replaces data with the loaded bundle, so later moves write selected_index into that
        // bundle.
        data = LargeBundleHelper.loadSafeBundle(activity);
        ArrayList<Badge> scrollableGenes = data.getParcelableArrayList("scrollable_genes");
        scrollableList = new ArrayList<>();

        // Each stored gene is converted to a Badge through JSON
        for (int i = 0; i < scrollableGenes.size(); i++) {
            // The Gson round trip builds a new Badge from each stored element's JSON tree.
            String serializedGene = serializer.toJsonTree(scrollableGenes.get(i)).toString();
            Badge gene = serializer.fromJson(serializedGene, Badge.class);
            scrollableList.add(gene);
        }

        // Here selected_index is read as a double and truncated to int.
        selectedIndex = (int) data.getDouble("selected_index", 0.0);
    }

    private void restoreFromBundle() {
        scrollableList = data.getParcelableArrayList("scrollable_genes");
        selectedIndex = data.getInt("selected_index", 0);
    }

    /**
     * Each refseq row becomes a "link" row whose value is "refseq - status", the text onLinkClick
     * later parses back; an empty list sets hasLinks to false and publishes an empty list.
     */
    private void buildLinks(List<Bundle> items) {
        hasLinks.setValue(items.size() > 0);

        List<Bundle> rows = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            Bundle item = items.get(i);
            String text = item.getString("refseq") + " - " + item.getString("status");
            Bundle row = new Bundle();
            row.putString("type", "link");
            row.putString("field", "");
            row.putString("value", text);
            row.putString("ref", "");
            rows.add(row);
        }

        linkRows.setValue(rows);
    }

    /**
     * A missing or empty description is replaced by the localized no-description text.
     */
    private void buildDescription() {
        String desc = telviRel.getString("description", "");

        if (desc.equals("")) {
            desc = activity.getResources().getString(R.string.TXT_DETAIL_NODESCRIPTION);
        }

        description.setValue(desc);
    }

    /**
     * Missing synonyms show as "-"; pipe separators become commas, so "ABC|XYZ" is shown as
     * "ABC,XYZ".
     */
    private void buildNames() {
        String geneNameValue = telviRel.getString("name", "");
        String synonymValue = telviRel.getString("synonyms", "-");

        synonymValue = synonymValue.replace("|", ",");

        geneName.setValue(geneNameValue);
        synonyms.setValue(synonymValue);
    }

    /**
     * setEnabled(false) keeps a disabled arrow from taking taps, and the tint shows the state:
     * primary3_primary2 when enabled, grey60 when not.
     */
    private void styleArrow(ImageView arrow, int icon, boolean enabled) {
        arrow.setEnabled(enabled);

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), icon, null);

        if (enabled) {
            Objects.requireNonNull(drawable).setTint(getResources().getColor(R.color.primary3_primary2));
        } else {
            Objects.requireNonNull(drawable).setTint(getResources().getColor(R.color.grey60));
        }

        arrow.setImageDrawable(drawable);
    }

    /**
     * Previous is enabled only above index 0 and next only below the last index; with 3 genes at
     * index 2, next is disabled, and with a single gene both are.
     */
    private void updateArrows() {
        styleArrow(previousButton, R.drawable.ui_short_arrow_left, selectedIndex > 0);
        styleArrow(nextButton, R.drawable.ui_short_arrow_right, selectedIndex < (scrollableList.size() - 1));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each resume rechecks the database and reloads the selected gene, so the detail is refreshed
     * on return to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        viewModel.checkDatabase(activity);
        notifyGeneSelected();
    }

    /**
     * Worked case: a link showing "NM_123 - REVIEWED" loses its spaces to "NM_123-REVIEWED",
     * splits on "-", and "NM_123" becomes the NCBI gene search term; any text after the first
     * hyphen is dropped.
     */
    public void onLinkClick(View linkView) {
        String targetText = ((TextView) linkView).getText().toString();
        String targetLinkText = targetText.replace(" ", "");
        String[] partsOfLink = targetLinkText.split("-");

        if (partsOfLink.length > 0) {
            String geneNumberFromNCBI = partsOfLink[0];
            openUrl("https://www.ncbi.nlm.nih.gov/gene/?term=" + geneNumberFromNCBI);
        }
    }

    public void onGeneClick() {
        openGeneView();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Builds three "single" rows for type, chromosome and final position, each with a localized
     * label, the detail value or "" when missing, and an empty ref.
     */
    public void buildInfoRows() {
        List<Bundle> rows = new ArrayList<>();
        String[] types = new String[]{"single", "single", "single"};
        String[] labels = new String[3];
        labels[0] = activity.getResources().getString(R.string.TXT_TELVIREL_TYPE);
        labels[1] = activity.getResources().getString(R.string.TXT_TELVIREL_CHROMO);
        labels[2] = activity.getResources().getString(R.string.TXT_TELVIREL_FINALPOS);

        String[] texts = new String[]{
                telviRel.getString("type", ""),
                telviRel.getString("chromo", ""),
                telviRel.getString("position", "")};

        for (int i = 0; i < 3; i++) {
            String typeValue = types[i];
            String label = labels[i];
            String text = texts[i];
            Bundle row = new Bundle();
            row.putString("type", typeValue);
            row.putString("field", label);
            row.putString("value", text);
            row.putString("ref", "");
            rows.add(row);
        }

        infoRows.setValue(rows);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before setupButtons, because updateArrows reads scrollableList and
        // selectedIndex.
        restoreState();

        binding = TelviRelFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // The layout variable is the fragment, so layout expressions reach the public LiveData
        // fields and click methods such as onLinkClick and onGeneClick.
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Scoped to the activity, so the same view model and its repository LiveData outlive this
        // fragment's view.
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
        this.viewModel = viewModelProvider.get(TelviRelViewModel.class);

        setupButtons();
        noop();

        // Observers are tied to the view lifecycle and are removed when the view is destroyed.
        this.viewModel.getDetail().observe(getViewLifecycleOwner(), this::applyDetail);
        this.viewModel.getRows().observe(getViewLifecycleOwner(), this::buildLinks);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding; onCreateView creates a new one.
        binding = null;
    }

    private void noop() {
    }
}
