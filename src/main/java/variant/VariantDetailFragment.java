/*
 * Shows the detail screen for one genetic marker out of a scrollable list, with navbar arrows to
 * step to the previous or next marker. The marker list and starting position come from the
 * fragment arguments, or from LargeBundleHelper when its flag is set. showCurrentMarker copies the
 * selected marker into rsid, riskAllele and genotype. onResume or an arrow move then asks the
 * activity-scoped view model for that rsid's data. Each loaded bundle goes through bindBundle,
 * which fills the public LiveData fields the binding reads and starts further view-model loads.
 * Their results come back through the observers registered in onCreateView: trust text, genes,
 * significance text and evidence.
 */
package variant;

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
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.category.StateEntry;
import app.databinding.RsDetailFragmentBinding;
import com.google.gson.Gson;
import app.main.LargeBundleHelper;
import app.main.ScreenNavigator;
import app.main.SignificanceFormatter;
import app.model.Announcement;
import app.model.Badge;
import uikit.WarningItem;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.NavbarInflater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * The fragment acts as its own binding view model. markerBundle holds the current marker's loaded
 * data, so the builders that read it only work once bindBundle has run for that marker.
 */
public class VariantDetailFragment extends BaseFragment {

    /**
     * Id of the marker at selectedIndex, copied by showCurrentMarker. It is posted to
     * mainTimestamp and is the key for the rs info, gene and evidence loads.
     */
    private long rsid;
    private String categoryName;
    private String conditionName;
    private String group;
    private String groupName;
    private String genotype;
    /**
     * Title of the current marker. It is compared with the genotype characters to pick the badge
     * and appears in the significance row label.
     */
    private String riskAllele;
    /**
     * Set by loadSignificance and read by updateInheritance, so it must be assigned before that
     * runs. It stays empty except for the Mendelian category.
     */
    private String inheritedResult;
    /**
     * Latest bundle delivered by the rs info observer. updateTrust, updateSignificanceIcon,
     * updateSignificance and buildInfoRows all read it.
     */
    private Bundle markerBundle;
    /**
     * Position in markers. The arrow buttons are disabled at both ends, which keeps moves inside 0
     * to size minus 1.
     */
    private int selectedIndex;

    private ImageView previousButton;
    private ImageView nextButton;
    private RsDetailFragmentBinding binding;
    /**
     * Announcement list the arrows move through. It is read by showCurrentMarker and updateArrows.
     */
    private List<Announcement> markers;

    /**
     * Observable values exposed to the layout through binding.setViewModel(this). Each one is set
     * by one of the update or builder methods below.
     */
    public final MutableLiveData<Drawable> mainIcon = new MutableLiveData<>();
    public final MutableLiveData<Long> mainTimestamp = new MutableLiveData<>();
    public final MutableLiveData<Drawable> mainBadge = new MutableLiveData<>();
    public final MutableLiveData<String> mainTitle = new MutableLiveData<>("AA");
    public final MutableLiveData<String> mainSubtitle = new MutableLiveData<>();
    public final MutableLiveData<String> mainDescription = new MutableLiveData<>();
    public final MutableLiveData<Drawable> reliabilityIcon = new MutableLiveData<>();
    public final MutableLiveData<String> reliabilityText = new MutableLiveData<>();
    public final MutableLiveData<String> inheritedTitle = new MutableLiveData<>();
    public final MutableLiveData<String> inheritedSubtitle = new MutableLiveData<>();
    public final MutableLiveData<String> inheritedDescription = new MutableLiveData<>();
    public final MutableLiveData<Boolean> visible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> inheritedVisible = new MutableLiveData<>();
    public final MutableLiveData<List<Bundle>> genes = new MutableLiveData<>();
    public final MutableLiveData<Integer> geneCount = new MutableLiveData<>();
    public final MutableLiveData<List<Bundle>> infoItems = new MutableLiveData<>();
    public final MutableLiveData<List<Bundle>> secondInfoItems = new MutableLiveData<>();
    public final MutableLiveData<List<WarningItem>> warnings = new MutableLiveData<>();
    public final MutableLiveData<Boolean> phenotypeVisible = new MutableLiveData<>();
    public final MutableLiveData<String> phenotypeCategory = new MutableLiveData<>();
    public final MutableLiveData<Boolean> specialtyVisible = new MutableLiveData<>();
    public final MutableLiveData<String> specialtyPopulation = new MutableLiveData<>();

    /**
     * Obtained in onCreateView from the activity's ViewModelProvider. onResume and the load
     * helpers use it, so it must be set before they run.
     */
    public VariantViewModel viewModel;

    /**
     * The genes currently shown. openGenes builds its list from these, so at most six genes reach
     * the gene detail screen.
     */
    private List<Bundle> previewItems = new ArrayList<>();
    /**
     * The rows last posted to secondInfoItems. onEvidenceClick indexes into this list using a
     * view's tag.
     */
    private List<Bundle> evidenceRows = new ArrayList<>();

    /**
     * Inflates the binding with this fragment as its view model. The view model is scoped to the
     * activity, so it is shared with that activity's other fragments and outlives this view.
     * Observers use the view lifecycle owner, so they stop delivering once the view is destroyed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // This must run before bindButtons, because updateArrows reads markers and selectedIndex.
        // It also sets rsid, riskAllele and genotype through showCurrentMarker.
        loadArguments();

        binding = RsDetailFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel = new ViewModelProvider(activity).get(VariantDetailViewModel.class);

        bindButtons();
        initViews();

        // Each rs info value drives bindBundle. bindBundle starts the trust, gene, significance
        // and evidence loads whose results arrive through the next four observers.
        viewModel.getRsInfo().observe(getViewLifecycleOwner(), state -> bindBundle(state));
        viewModel.getTrustText().observe(getViewLifecycleOwner(), trust -> setTrustText(trust));
        viewModel.getGenes().observe(getViewLifecycleOwner(), items -> setPreview(items));
        viewModel.getSignificanceText().observe(getViewLifecycleOwner(), summary -> buildInfoRows(summary));
        viewModel.getEvidence().observe(getViewLifecycleOwner(), items -> buildEvidence(items));
        viewModel.checkDatabase();

        return view;
    }

    @Override
    public void onCreate(Bundle outState) {
        super.onCreate(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Clearing the binding releases the destroyed view hierarchy. onCreateView builds a new one
     * when the view returns.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reattaches the view model and reloads the current marker on every resume. This makes rsid
     * and riskAllele match selectedIndex before loadRsInfo uses them.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.attach(activity);
        showCurrentMarker();
        viewModel.loadRsInfo(rsid, conditionName, riskAllele);
    }

    private void initViews() {}

    /**
     * Inflates the navbar through NavbarInflater and wires the close, previous and next buttons.
     * The arrow buttons are kept in fields so updateArrows can enable and tint them again after
     * each move.
     */
    private void bindButtons() {
        View navbar = NavbarInflater.inflateMarkerTelviRelNavbar(activity);
        ImageView close = navbar.findViewById(R.id.close_bt);
        previousButton = navbar.findViewById(R.id.previous_bt);
        nextButton = navbar.findViewById(R.id.next_bt);

        close.setOnClickListener(v -> onCloseClick(v));
        previousButton.setOnClickListener(v -> onPreviousClick(v));
        nextButton.setOnClickListener(v -> onNextClick(v));
        updateArrows();
    }

    /**
     * Both branches read the same keys (markers, selected_index, category, condition, group and
     * group name) and finish with showCurrentMarker.
     */
    private void loadArguments() {
        // When the flag is set, the arguments are read from LargeBundleHelper instead. The markers
        // then arrive as JSON objects (maps) and are turned into Announcement objects by a JSON round
        // trip.
        if (LargeBundleHelper.hasSafeDataFlag(data)) {
            loadMarkersFromBundle();
        } else {
            loadStateFromBundle();
        }
    }

    /**
     * Replaces data with the bundle loaded from LargeBundleHelper, so later writes of
     * selected_index in moveNext and movePrevious go to that bundle.
     */
    private void loadMarkersFromBundle() {
        Gson serializer = new Gson();
        Bundle safe = LargeBundleHelper.loadSafeBundle(activity);
        data = safe;
        ArrayList<?> storedMarkers = safe.getParcelableArrayList("scrollable_markers");
        markers = new ArrayList<>();

        // Each stored element is serialized to a JSON tree and parsed back as an Announcement.
        // Gson's getAsJsonObject throws if an element does not serialize to a JSON object.
        for (int i = 0; i < storedMarkers.size(); i++) {
            Object storedMarker = storedMarkers.get(i);
            Announcement marker = serializer.fromJson(serializer.toJsonTree(storedMarker).getAsJsonObject(), Announcement.class);
            markers.add(marker);
        }

        // Here the index is stored as a double and cast to int, so 2.0 gives 2. A missing key
        // gives 0.
        selectedIndex = (int) safe.getDouble("selected_index", 0.0d);
        categoryName = safe.getString("category_name");
        conditionName = safe.getString("condition_name");
        group = safe.getString("group");
        groupName = safe.getString("group_name");
        showCurrentMarker();
    }

    /**
     * Reads markers that were already parcelled as Announcement objects. A missing selected_index
     * defaults to 0.
     */
    private void loadStateFromBundle() {
        markers = data.getParcelableArrayList("scrollable_markers");
        selectedIndex = data.getInt("selected_index", 0);
        categoryName = data.getString("category_name");
        conditionName = data.getString("condition_name");
        group = data.getString("group");
        groupName = data.getString("group_name");
        showCurrentMarker();
    }

    /**
     * Copies the marker at selectedIndex into the fields used by the loads and builders: id to
     * rsid, title to riskAllele and link to genotype. The body is the clinical allele, which is
     * shown as the description and drives the icon. The genotype needs at least two characters
     * because both are read.
     */
    private void showCurrentMarker() {
        Announcement marker = markers.get(selectedIndex);

        rsid = marker.getId();
        riskAllele = marker.getTitle();
        String clinical = marker.getBody();
        genotype = marker.getLink();

        String a = "" + genotype.charAt(0);
        String b = "" + genotype.charAt(1);
        mainIcon.setValue(genotypeIcon(a, b, clinical));
        mainTimestamp.setValue(rsid);
        mainTitle.setValue(genotype);
        mainDescription.setValue(clinical);
    }

    /**
     * Picks a drawable by which genotype alleles equal the clinical allele. With clinical "G",
     * genotype "GG" gives blue_blue, "AG" gives grey_blue, "GA" gives blue_grey and "AA" gives
     * grey_grey.
     */
    private Drawable genotypeIcon(String a, String b, String clinical) {
        if (a.equals(clinical) && b.equals(clinical)) {
            return ResourcesCompat.getDrawable(getResources(), R.drawable.ui_marker_detail_blue_blue, null);
        }
        if (!a.equals(clinical) && b.equals(clinical)) {
            return ResourcesCompat.getDrawable(getResources(), R.drawable.ui_marker_detail_grey_blue, null);
        }
        if (a.equals(clinical)) {
            return ResourcesCompat.getDrawable(getResources(), R.drawable.ui_marker_detail_blue_grey, null);
        }
        return ResourcesCompat.getDrawable(getResources(), R.drawable.ui_marker_detail_grey_grey, null);
    }

    /**
     * Runs for each rs info value. loadSignificance must come before updateInheritance because it
     * sets inheritedResult. updateTrust, loadRsidInfo, updateSignificance and loadMarkerInfo start
     * view-model loads that finish later through the observers.
     */
    private void bindBundle(Bundle data) {
        markerBundle = data;

        loadSignificance();
        updateSignificanceIcon();
        updateTrust();
        updateInheritance();
        loadRsidInfo();
        updateSignificance();
        loadMarkerInfo();
        buildWarnings();
    }

    /**
     * visible is always set to true. The inherited block is shown only when inheritedResult is
     * non-empty, and only then is its subtitle replaced.
     */
    private void updateInheritance() {
        inheritedVisible.setValue(!inheritedResult.equals(""));
        visible.setValue(Boolean.TRUE);

        if (!inheritedResult.equals("")) {
            inheritedSubtitle.setValue(inheritedResult);
        }

        String title = "";
        String descr = "";
        // Each listed group code selects the dominant, recessive or X-linked string pair, as the
        // resource names label them. Codes not listed leave the title and description empty.
        switch (group) {
            case "201":
            case "206":
            case "209":
            case "301":
            case "304":
            case "307":
                title = activity.getResources().getString(R.string.TXT_GROUP_DOMINANT_TITLE);
                descr = getResources().getString(R.string.TXT_GROUP_DOMINANT_DESCR);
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
                descr = getResources().getString(R.string.TXT_GROUP_RECESSIVE_DESCR);
                break;
            case "205":
            case "208":
            case "211":
            case "303":
            case "306":
            case "309":
                title = activity.getResources().getString(R.string.TXT_GROUP_XLINKED_TITLE);
                descr = getResources().getString(R.string.TXT_GROUP_XLINKED_DESCR);
                break;
        }

        inheritedTitle.setValue(title);
        inheritedDescription.setValue(descr);
    }

    /**
     * A non-negative revstat asks the view model for text, which arrives later through
     * setTrustText. A negative one sets the level-zero text at once. A missing key reads as 0 and
     * takes the view-model path. The icon is set in both cases.
     */
    private void updateTrust() {
        int trust = markerBundle.getInt("revstat");
        if (trust >= 0) {
            viewModel.loadTrust(trust);
        } else {
            reliabilityText.setValue(getResources().getString(R.string.TXT_INFORS_TRUST_0));
        }
        reliabilityIcon.setValue(ResourcesCompat.getDrawable(getResources(), CategoryHelper.getTrustIcon(trust), null));
    }

    /**
     * The evidence result returns through the evidence observer into buildEvidence.
     */
    private void loadMarkerInfo() {
        viewModel.loadEvidence(categoryName, conditionName, rsid, riskAllele);
    }

    /**
     * Builds rows from the first note only and keeps the type, field and value lists in step: each
     * entry adds one item to all three, and the lists are then zipped into Bundles. The rows are
     * accession, one per distinct PubMed id, global evidence, method, ethnicity and geolocation.
     * The first three kinds use "link" or "single", the last three "multiple". An empty note list
     * posts an empty list.
     */
    private void buildEvidenceRows(List<Bundle> notes) {
        List<Bundle> evidence = new ArrayList<>();

        if (notes.size() > 0) {
            Bundle data = (Bundle) notes.get(0);
            List<String> type = new ArrayList<>();
            List<String> field = new ArrayList<>();
            List<String> value = new ArrayList<>();

            field.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_ACCESSION));
            String accession = data.getString("accession");
            String accessionType;
            // An empty or NA value becomes the not-provided text with type "single".
            // onEvidenceClick skips that text when building a link.
            if (accession.equals("") || accession.equals("NA")) {
                accessionType = "single";
                value.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED));
            } else {
                accessionType = "link";
                value.add(accession);
            }
            type.add(accessionType);

            // Duplicate PubMed ids are dropped
            String[] pubmedArray = data.getString("pubmeds").split(",");
            List<String> pubmeds = new ArrayList<>();
            Collections.addAll(pubmeds, pubmedArray);
            // Passing through a HashSet drops duplicates but does not keep order. For example,
            // "11,22,11" gives two PubMed rows in no fixed order.
            Set<String> pubmedSet = new HashSet<>(pubmeds);
            pubmeds.clear();
            pubmeds.addAll(pubmedSet);

            for (int i = 0; i < pubmeds.size(); i++) {
                field.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_PUBMED));
                String pubmed = (String) pubmeds.get(i);
                String pubmedType;
                if (pubmed.equals("") || pubmed.equals("NA")) {
                    pubmedType = "single";
                    value.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED));
                } else {
                    pubmedType = "link";
                    value.add(pubmed);
                }
                type.add(pubmedType);
            }

            field.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_GLOBAL));
            String variationId = data.getString("global_evidence");
            String variationType;
            // Only "-1" counts as missing here. An empty or NA value is kept and typed as a link.
            if (variationId.equals("-1")) {
                variationType = "single";
                value.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED));
            } else {
                variationType = "link";
                value.add(variationId);
            }
            type.add(variationType);

            String customEvidence = "multiple";
            type.add(customEvidence);
            field.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_METHOD));
            String method = data.getString("method_type");
            String methodValue;
            if (method.equals("") || method.equals("NA")) {
                methodValue = activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED);
            } else {
                methodValue = method;
            }
            value.add(methodValue);

            customEvidence = "multiple";
            type.add(customEvidence);
            field.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_ETHNIC));
            String ethnicity = data.getString("ethnic");
            String ethnicValue;
            if (ethnicity.equals("") || ethnicity.equals("NA")) {
                ethnicValue = activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED);
            } else {
                ethnicValue = ethnicity;
            }
            value.add(ethnicValue);

            customEvidence = "multiple";
            type.add(customEvidence);
            field.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_GEOLOCATION));
            String location = data.getString("geolocalization");
            String locationValue;
            if (location.equals("") || location.equals("NA")) {
                locationValue = activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED);
            } else {
                locationValue = location;
            }
            value.add(locationValue);

            String[] evidenceType = (String[]) type.toArray(new String[0]);
            String[] evidenceField = (String[]) field.toArray(new String[0]);
            String[] evidenceValue = (String[]) value.toArray(new String[0]);

            for (int i = 0; i < evidenceType.length; i++) {
                String valueType = evidenceType[i];
                String valueField = evidenceField[i];
                String valueValue = evidenceValue[i];
                Bundle item = new Bundle();
                item.putString("type", valueType);
                item.putString("field", valueField);
                item.putString("value", valueValue);
                item.putString("ref", "");
                evidence.add(item);
            }
        }

        // evidenceRows must be the same list that is posted, so the tag indexes used in
        // onEvidenceClick line up with the shown rows.
        evidenceRows = evidence;
        secondInfoItems.setValue(evidence);
    }

    /**
     * Uses the same row format as buildEvidenceRows but draws on the accession alone. A non-empty
     * note list therefore yields exactly one row, and an empty one posts an empty list.
     */
    private void buildDrugEvidenceRows(List<Bundle> notes) {
        List<Bundle> evidence = new ArrayList<>();

        if (notes.size() > 0) {
            Bundle data = (Bundle) notes.get(0);
            List<String> type = new ArrayList<>();
            List<String> field = new ArrayList<>();
            List<String> value = new ArrayList<>();

            field.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_ACCESSION));
            String accession = data.getString("accession");
            String accessionType;
            if (accession.equals("") || accession.equals("NA")) {
                accessionType = "single";
                value.add(activity.getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED));
            } else {
                accessionType = "link";
                value.add(accession);
            }
            type.add(accessionType);

            String[] evidenceType = (String[]) type.toArray(new String[0]);
            String[] evidenceField = (String[]) field.toArray(new String[0]);
            String[] evidenceValue = (String[]) value.toArray(new String[0]);

            for (int i = 0; i < evidenceType.length; i++) {
                String valueType = evidenceType[i];
                String valueField = evidenceField[i];
                String valueValue = evidenceValue[i];
                Bundle item = new Bundle();
                item.putString("type", valueType);
                item.putString("field", valueField);
                item.putString("value", valueValue);
                item.putString("ref", "");
                evidence.add(item);
            }
        }

        evidenceRows = evidence;
        secondInfoItems.setValue(evidence);
    }

    /**
     * The gene result returns through the genes observer into setPreview.
     */
    private void loadRsidInfo() {
        viewModel.loadGenes(rsid);
    }

    /**
     * The genotype must have two characters. A missing significance key reads as 0, which matches
     * none of the badge codes.
     */
    private void updateSignificanceIcon() {
        String a = "" + genotype.charAt(0);
        String b = "" + genotype.charAt(1);
        int significance = markerBundle.getInt("significance");
        mainBadge.setValue(significanceIcon(genotype, a, b, riskAllele, significance));
    }

    /**
     * Maps the significance code and the allele match to a badge. Codes 4, 5, 7, 8 and 36 give
     * ui_bad, 20 gives ui_protective and 39 gives ui_conflict, each only when an allele matches.
     * Any other code returns null. Example: code 5 with riskAllele "G" and genotype "AG" gives
     * ui_bad through b.
     */
    private Drawable significanceIcon(String genotype, String a, String b, String riskAllele, int significance) {
        int riskCount = 0;
        // riskCount counts the genotype positions equal to the first character of riskAllele. With
        // riskAllele "G" and genotype "AG", the count is 1.
        if (riskAllele.charAt(0) == genotype.charAt(0)) riskCount++;
        if (riskAllele.charAt(0) == genotype.charAt(1)) riskCount++;

        boolean isProtective = significance == 20;
        boolean isConflict = significance == 39;
        boolean isPathogenic = significance == 4 || significance == 5 || significance == 36 || significance == 7 || significance == 8;

        Drawable icon = null;

        // These checks compare the whole riskAllele string with a one-character allele, so only a
        // one-character riskAllele can match here.
        if (isPathogenic && (a.equals(riskAllele) || b.equals(riskAllele))) {
            icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_bad, null);
        } else if (isProtective && (a.equals(riskAllele) || b.equals(riskAllele))) {
            icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_protective, null);
        }

        // This check runs last. When at least one allele matches the first riskAllele character, it
        // replaces any pathogenic or protective icon. If nothing matches, the icon stays null.
        if (isConflict && riskCount > 0) {
            icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_conflict, null);
        }

        return icon;
    }

    /**
     * Reads only the first item. Category keys are split on ";" and joined into a sentence after a
     * leading question. For example, "Dosage;Efficacy;Toxicity" becomes the question followed by
     * "Dosage, Efficacy and Toxicity." using the localized labels. Visibility depends only on
     * whether the raw value equals NA, and the text is built either way.
     */
    private void updatePhenotype(List<Bundle> items) {
        if (items.size() > 0) {
            Bundle data = (Bundle) items.get(0);
            String categories = data.getString("phenotype_category");
            String specialty = data.getString("specialty_population");

            phenotypeVisible.setValue(!categories.equals("NA"));

            String[] categoryItems = categories.split(";");
            if (categoryItems.length > 0) {
                StringBuilder summary = new StringBuilder(getResources().getString(R.string.TXT_PHENOTYPE_CATEGORY_QUESTION));
                for (int i = 0; i < categoryItems.length; i++) {
                    String label = phenotypeLabel(categoryItems[i]);
                    summary.append(" ");
                    summary.append(label);
                    if (i == categoryItems.length - 1) {
                        summary.append(".");
                    } else if (i == categoryItems.length - 2) {
                        summary.append(" ");
                        summary.append(getResources().getString(R.string.TXT_AND));
                    } else {
                        summary.append(",");
                    }
                }
                phenotypeCategory.setValue(summary.toString());
            }

            specialtyVisible.setValue(!specialty.equals("NA"));

            // Specialty labels are joined with bare commas. For example, "Pediatric;Other" gives
            // the two localized labels separated by "," with no space.
            String[] specialtyItems = specialty.split(";");
            if (specialtyItems.length > 0) {
                StringBuilder summary = new StringBuilder();
                for (int i = 0; i < specialtyItems.length; i++) {
                    String label = phenotypeLabel(specialtyItems[i]);
                    summary.append(i > 0 ? "," : "");
                    summary.append(label);
                }
                specialtyPopulation.setValue(summary.toString());
            }
        }
    }

    /**
     * Unknown keys, including NA, map to an empty label. That empty label still takes a slot and
     * its separators in the joined text.
     */
    private String phenotypeLabel(String key) {
        switch (key) {
            case "Dosage":
                return getResources().getString(R.string.TXT_PHENOTYPE_CATEGORY_DOSAGE);
            case "Efficacy":
                return getResources().getString(R.string.TXT_PHENOTYPE_CATEGORY_EFFICACY);
            case "Toxicity":
                return getResources().getString(R.string.TXT_PHENOTYPE_CATEGORY_TOXICITY);
            case "Metabolism/PK":
                return getResources().getString(R.string.TXT_PHENOTYPE_CATEGORY_METABOLISM);
            case "Pediatric":
                return getResources().getString(R.string.TXT_SPECIALTY_POPULATION_PEDIATRIC);
            case "Other":
                return getResources().getString(R.string.TXT_PHENOTYPE_CATEGORY_OTHER);
            default:
                return "";
        }
    }

    /**
     * The view model's text comes back through the significance observer into buildInfoRows.
     */
    private void updateSignificance() {
        int significance = markerBundle.getInt("significance");
        viewModel.loadSignificance(significance);
    }

    /**
     * Builds seven rows by zipping three parallel arrays of equal length. The values come from
     * markerBundle (chromosome, position, rs, ref, alt and caf) plus the summary text for the last
     * row, whose label carries riskAllele in parentheses.
     */
    private void buildInfoRows(String summary) {
        List<Bundle> rows = new ArrayList<>();
        String[] types = new String[]{"single","single","single","single","multiple","multiple","multiple"};
        String[] fields = new String[]{
            activity.getResources().getString(R.string.TXT_INFORS_CHROMO),
            activity.getResources().getString(R.string.TXT_INFORS_FINALPOS),
            activity.getResources().getString(R.string.TXT_INFORS_RS),
            activity.getResources().getString(R.string.TXT_INFORS_ASSEMBLY),
            activity.getResources().getString(R.string.TXT_INFORS_REF),
            activity.getResources().getString(R.string.TXT_INFORS_ALT),
            activity.getResources().getString(R.string.TXT_INFORS_SIGNIFICANCE) + " (" + riskAllele + ")"
        };

        String reference = markerBundle.getString("ref");
        String alternatives = markerBundle.getString("alt");
        String frequencies = markerBundle.getString("caf");

        String[] alleles = alternatives.split(",");
        String[] values = frequencies.split(",");

        // The first frequency belongs to the reference allele, the rest to the alternatives in order
        StringBuilder altValues = new StringBuilder();
        // Example: alt "T,G" with caf "0.8,.,0.2" gives "T (NA), G (20.00%)". An alt with no
        // matching caf entry also shows NA. Locale.US keeps a dot as the decimal separator on any
        // device.
        for (int i = 0; i < alleles.length; i++) {
            String allele = alleles[i];
            String frequency = i + 1 < values.length ? values[i + 1] : "NA";
            if (frequency.equals(".")) frequency = "NA";
            if (!frequency.equals("NA")) {
                double percent = Double.parseDouble(frequency) * 100.0;
                frequency = String.format(Locale.US, "%.2f", percent) + "%";
            }
            altValues.append(allele).append(" (").append(frequency).append(")");
            if (i < alleles.length - 1) {
                altValues.append(", ");
            }
        }

        // The reference frequency is the first caf entry. For reference "C" and caf "0.9,0.1", the
        // row reads "C (90.00%)".
        String referenceFrequency = values[0];
        if (referenceFrequency.equals(".")) referenceFrequency = "NA";
        if (!referenceFrequency.equals("NA")) {
            double percent = Double.parseDouble(referenceFrequency) * 100.0;
            referenceFrequency = String.format(Locale.US, "%.2f", percent) + "%";
        }
        String referenceValue = reference + " (" + referenceFrequency + ")";

        String[] valuesList = new String[]{
            markerBundle.getString("chromosome"),
            markerBundle.getString("posic"),
            "rs" + markerBundle.getLong("rs"),
            activity.getResources().getString(R.string.TXT_INFORS_ASSEMBLY_VALUE),
            referenceValue,
            altValues.toString(),
            summary
        };

        for (int i = 0; i < types.length; i++) {
            String type = types[i];
            String field = fields[i];
            String value = valuesList[i];
            Bundle item = new Bundle();
            item.putString("type", type);
            item.putString("field", field);
            item.putString("value", value);
            item.putString("ref", "");
            rows.add(item);
        }

        infoItems.setValue(rows);
    }

    /**
     * The drug category, matched against the localized drug name, gets the accession-only rows
     * plus the phenotype texts. Every other category gets the full evidence rows.
     */
    private void buildEvidence(List<Bundle> data) {
        if (categoryName.equals(activity.getResources().getString(R.string.TXT_DRUGS_NAME))) {
            buildDrugEvidenceRows(data);
            updatePhenotype(data);
        } else {
            buildEvidenceRows(data);
        }
    }

    private void setTrustText(String trustText) {
        reliabilityText.setValue(trustText);
    }

    /**
     * Loads a fresh drawable on each call and tints it according to whether the button is enabled.
     * requireNonNull throws if the resource cannot be loaded.
     */
    private void setArrowIcon(ImageView button, int drawable, boolean enabled) {
        button.setEnabled(enabled);
        Drawable icon = ResourcesCompat.getDrawable(getResources(), drawable, null);
        if (enabled) {
            Objects.requireNonNull(icon).setTint(getResources().getColor(R.color.primary3_primary2));
        } else {
            Objects.requireNonNull(icon).setTint(getResources().getColor(R.color.grey60));
        }
        button.setImageDrawable(icon);
    }

    /**
     * With three markers at index 2, previous is enabled and next is disabled. With a single
     * marker, both arrows are disabled.
     */
    private void updateArrows() {
        setArrowIcon(previousButton, R.drawable.ui_short_arrow_left, selectedIndex > 0);
        setArrowIcon(nextButton, R.drawable.ui_short_arrow_right, selectedIndex < markers.size() - 1);
    }

    /**
     * Builds a StateEntry for the current marker and formats the main subtitle. The last argument
     * is false only for the Mendelian category. For that category, a second format with the
     * inherited category name and false fills inheritedResult. For every other category,
     * inheritedResult is reset to empty.
     */
    private void loadSignificance() {
        int significance = markerBundle.getInt("significance");
        StateEntry entry = new StateEntry(conditionName, rsid, riskAllele, significance);

        String variantSummary = SignificanceFormatter.format(
            requireActivity(),
            categoryName,
            groupName,
            genotype,
            entry,
            !categoryName.equals(activity.getResources().getString(R.string.TXT_MENDELIAN_NAME))
        );

        inheritedResult = "";
        if (categoryName.equals(activity.getResources().getString(R.string.TXT_MENDELIAN_NAME))) {
            inheritedResult = SignificanceFormatter.format(
                requireActivity(),
                activity.getResources().getString(R.string.TXT_INHERITED_NAME),
                groupName,
                genotype,
                entry,
                false
            );
        }

        mainSubtitle.setValue(variantSummary);
    }

    /**
     * Posts four warnings in a fixed order: diagnostic, technical, ethnic and advice. Only the
     * ethnic and advice messages change for the drug category.
     */
    private void buildWarnings() {
        String ethnicMessage;
        String adviceMessage;

        if (categoryName.equals(getResources().getString(R.string.TXT_DRUGS_NAME))) {
            ethnicMessage = getResources().getString(R.string.TXT_WARNINGS_ETHNIC_DRUGSMESSAGE);
            adviceMessage = getResources().getString(R.string.TXT_WARNINGS_ADVICE_DRUGSMESSAGE);
        } else {
            ethnicMessage = getResources().getString(R.string.TXT_WARNINGS_ETHNIC_MESSAGE);
            adviceMessage = getResources().getString(R.string.TXT_WARNINGS_ADVICE_MESSAGE);
        }

        List<WarningItem> list = new ArrayList<>();
        list.add(new WarningItem(R.drawable.ui_warning_cross, getResources().getString(R.string.TXT_WARNINGS_DIAGNOSTIC), getResources().getString(R.string.TXT_WARNINGS_DIAGNOSTIC_MESSAGE)));
        list.add(new WarningItem(R.drawable.ui_warning_gene, getResources().getString(R.string.TXT_WARNINGS_TECHNICAL), getResources().getString(R.string.TXT_WARNINGS_TECHNICAL_MESSAGE)));
        list.add(new WarningItem(R.drawable.ui_warning_globe, getResources().getString(R.string.TXT_WARNINGS_ETHNIC), ethnicMessage));
        list.add(new WarningItem(R.drawable.ui_warning_heart, getResources().getString(R.string.TXT_WARNINGS_ADVICE), adviceMessage));
        warnings.setValue(list);
    }

    private void setPreview(List<Bundle> hits) {
        geneCount.setValue(hits.size());
        // The preview shows at most six genes, while geneCount keeps the full total. Ten hits show
        // six items with a count of 10.
        if (hits.size() > 6) {
            previewItems = new ArrayList<>(hits.subList(0, 6));
        } else {
            previewItems = hits;
        }
        genes.setValue(previewItems);
    }

    /**
     * Uses the view's Integer tag as an index into evidenceRows, then picks the target from the
     * row's field label. An accession opens a PharmGKB clinical annotation for the drug category
     * and a ClinVar record otherwise. A PubMed row opens a PubMed search for the id, and global
     * evidence opens a ClinVar variation page. Other labels and empty or not-provided values leave
     * the url empty, and it is still passed to openUrl.
     */
    public void onEvidenceClick(View view) {
        int index = (Integer) view.getTag();
        Bundle item = (Bundle) evidenceRows.get(index);
        String field = item.getString("field");
        String value = item.getString("value");
        String url = "";

        if (field.equals(getResources().getString(R.string.TXT_EVIDENCESUMMARY_ACCESSION))) {
            if (!value.equals("") && !value.equals(getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED))) {
                if (categoryName.equals(getResources().getString(R.string.TXT_DRUGS_NAME))) {
                    url = "https://www.pharmgkb.org/clinicalAnnotation/" + value + "/";
                } else {
                    url = "https://www.ncbi.nlm.nih.gov/clinvar/" + value + "/";
                }
            }
        } else if (field.equals(getResources().getString(R.string.TXT_EVIDENCESUMMARY_PUBMED))) {
            if (!value.equals("") && !value.equals(getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED))) {
                url = "https://www.ncbi.nlm.nih.gov/pubmed/?term=" + value;
            }
        } else if (field.equals(getResources().getString(R.string.TXT_EVIDENCESUMMARY_GLOBAL)) && !value.equals("-1") && !value.equals(getResources().getString(R.string.TXT_EVIDENCESUMMARY_NOT_PROVIDED))) {
            url = "https://preview.ncbi.nlm.nih.gov/clinvar/variation/" + value + "/";
        }

        openUrl(url);
    }

    /**
     * The tag index is the gene's position in previewItems and is forwarded as the selected index.
     */
    public void onSelectGene(View view) {
        int index = (Integer) view.getTag();
        openGenes(index);
    }

    /**
     * If no app can handle the view intent, ActivityNotFoundException is caught and shown as a
     * long toast.
     */
    private void openUrl(String url) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException error) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_WEB_ERROR), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes the new index back into data so the stored arguments follow the shown marker. It then
     * refreshes the arrows before reloading the marker.
     */
    private void moveNext() {
        selectedIndex++;
        data.putInt("selected_index", selectedIndex);
        updateArrows();
        // showCurrentMarker must run before loadRsInfo so that rsid and riskAllele belong to the new
        // marker.
        showCurrentMarker();
        viewModel.loadRsInfo(rsid, conditionName, riskAllele);
    }

    /**
     * Mirrors moveNext one step back. Because the previous arrow is disabled at index 0, the index
     * does not drop below zero.
     */
    private void movePrevious() {
        selectedIndex--;
        data.putInt("selected_index", selectedIndex);
        updateArrows();
        showCurrentMarker();
        viewModel.loadRsInfo(rsid, conditionName, riskAllele);
    }

    public void onOpenVariant() {
        openVariantPage();
    }

    /**
     * Forwards to the LIST_BY screen with a fixed view type, the current rsid, and empty gene and
     * section values.
     */
    private void openVariantPage() {
        Bundle args = new Bundle();
        args.putInt("view_type", 9);
        args.putLong("rsid", rsid);
        args.putString("gene", "");
        args.putString("section", "");
        forwardToActivity(ScreenNavigator.LIST_BY, args);
    }

    public void onOpenGene() {
        openGenePage();
    }

    /**
     * Forwards to the gene list for the current condition and rsid. The rsid key here is spelled
     * "rsId", unlike the "rsid" key used for the variant page.
     */
    private void openGenePage() {
        Bundle args = new Bundle();
        args.putString("name", conditionName);
        args.putLong("rsId", rsid);
        args.putString("section", "");
        forwardToActivity(ScreenNavigator.LIST_OF_GENES, args);
    }

    /**
     * Wraps each preview gene id in a Badge and forwards the list along with the tapped index.
     * Gene detail can therefore step only among the genes that were shown.
     */
    private void openGenes(int index) {
        if (previewItems == null) return;

        ArrayList<Badge> genes = new ArrayList<>();
        for (int i = 0; i < previewItems.size(); i++) {
            int geneId = ((Bundle) previewItems.get(i)).getInt("id");
            genes.add(new Badge(geneId));
        }

        Bundle args = new Bundle();
        args.putParcelableArrayList("scrollable_genes", genes);
        args.putInt("selected_index", index);
        forwardToActivity(ScreenNavigator.GENE_DETAIL, args);
    }

    /**
     * Closing goes through the activity's back handling rather than finishing the activity
     * directly.
     */
    private void onCloseClick(View view) {
        activity.onBackPressed();
    }

    private void onPreviousClick(View view) {
        movePrevious();
    }

    private void onNextClick(View view) {
        moveNext();
    }
}
