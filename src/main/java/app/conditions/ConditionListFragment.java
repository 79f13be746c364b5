/*
 * Shows the conditions linked to one variant, gene or section named in the fragment's argument
 * bundle, as a single-group list. onCreateView reads those arguments first, builds the view model,
 * subscribes to its item, lock, section and detail streams, and then starts the lock and section
 * loads. Results come back only through the observers: setConditions fills the adapter, the two
 * lock callbacks may show an unlock popup, and a detail result opens the marker detail screen. A
 * tap either loads that detail or opens a scrollable condition picker, depending on viewType.
 */
package app.conditions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import app.adapters.ConditionListAdapter;
import app.analytics.Tracker;
import app.base.BaseFragment;
import app.databinding.ListByFragmentBinding;
import app.dialog.CustomPopupFragment;
import app.main.LargeBundleHelper;
import app.main.ScreenNavigator;
import app.markers.MarkerViewModel;
import app.model.Announcement;
import app.model.ReadStats;
import toolbar.ToolbarButton;
import dependencies.AppDependencies;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.KeyboardUtils;
import com.garlelia.genomapp.auxiliary.ReportGroups;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that lists conditions.
 */
public class ConditionListFragment extends BaseFragment {

	/**
	 * The layout reads these through data binding, because onCreateView binds the fragment itself
	 * as the binding's viewModel variable; onCreateView, bindHeader and setConditions set them.
	 */
	public final MutableLiveData<String> headerTextData = new MutableLiveData<>();
	public final MutableLiveData<Boolean> hasHeader = new MutableLiveData<>();
	public final MutableLiveData<Drawable> iconData = new MutableLiveData<>();
	public final MutableLiveData<Boolean> hasItems = new MutableLiveData<>();
	public final MutableLiveData<ConditionListAdapter> adapterData = new MutableLiveData<>();

	/**
	 * Read from the "view_type" argument; 1 makes a tap load the marker detail for rsId, and any
	 * other value opens the condition picker.
	 */
	protected int viewType;
	private long rsId;
	private String gene;
	private String section;
	private String headerText;

	/**
	 * Scroll position saved on each tap so setConditions can restore it when the list is delivered
	 * again; null until the first tap.
	 */
	private Parcelable listState = null;
	public SummaryViewModelContract viewModel;
	private ListByFragmentBinding binding;
	private ConditionListAdapter adapter;
	private List<Bundle> conditions;
	/**
	 * Condition tapped in view type 1, kept until the detail result arrives so showIxleRa can pair
	 * it with the variant record.
	 */
	private Bundle selectedCondition = null;

	public AdapterView.OnItemClickListener onItemClickListener;

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Tracker.getInstance(getContext()).logScreen("List by");
		viewModel.checkDatabase(activity);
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

	/**
	 * readArguments must run before setupToolbar, bindHeader and buildViewArgs, which read
	 * section, gene, rsId and headerText. The view model is built directly through the factory, so
	 * each new view gets a fresh one.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		onItemClickListener = this::onItemClicked;
		readArguments();
		binding = ListByFragmentBinding.inflate(inflater, container, false);
		View root = binding.getRoot();
		binding.setViewModel(this);
		binding.setLifecycleOwner(getViewLifecycleOwner());
		AppDependencies storeHolder = new AppDependencies();
		SummaryQueries queries = new SummaryQueries(storeHolder);
		viewModel = new SummaryViewModelFactory(queries).create(MarkerViewModel.class);
		adapter = new ConditionListAdapter(getContext(), -1);
		adapterData.setValue(adapter);
		viewModel.getItemsLiveData().observe(getViewLifecycleOwner(), this::setConditions);
		viewModel.getLockedLiveData().observe(getViewLifecycleOwner(), this::showSearchPopup);
		viewModel.getSectionLiveData().observe(getViewLifecycleOwner(), this::showSectionLockedPopup);
		viewModel.getDetailData().observe(getViewLifecycleOwner(), this::onIxleRaRequested);
		setupToolbar();
		bindHeader();
		viewModel.loadLockState(viewType);
		viewModel.loadSection(buildViewArgs());
		return root;
	}

	/**
	 * hasItems starts true and is corrected once setConditions receives the list. The header is
	 * hidden when headerText is empty, which is also the default when the argument is missing.
	 */
	private void bindHeader() {
		hasItems.setValue(true);
		iconData.setValue(ResourcesCompat.getDrawable(requireActivity().getResources(),
				DecoratorDrawables.pickRandomDecorator(), null));
		hasHeader.setValue(!headerText.isEmpty());
		headerTextData.setValue(headerText);
	}

	/**
	 * The adapter takes a list of groups, so the whole list becomes one group; an empty list still
	 * gives one empty group.
	 */
	private List<List<Bundle>> wrapConditions(List<Bundle> conditions) {
		List<List<Bundle>> wrapped = new ArrayList<>();
		wrapped.add(conditions);
		return wrapped;
	}

	private void setupToolbar() {
		// A non-empty section wins, then "rs" plus the id when rsId is not 0, then the gene.
		// Example: section "" and rsId 1234 give "rs1234"; section "" and rsId 0 give the gene,
		// which is null if that argument was absent.
		String title = !section.isEmpty() ? section : (rsId != 0 ? "rs" + rsId : gene);
		List<ToolbarButton> buttons = new ArrayList<>();
		buttons.add(ToolbarButton.BACK);
		List<View.OnClickListener> listeners = new ArrayList<>();
		listeners.add(v -> onBackClicked(v));
		((MainActivity) requireActivity()).setupToolbar(title, buttons, listeners);
	}

	private Bundle buildViewArgs() {
		Bundle viewArgs = new Bundle();
		viewArgs.putInt("viewType", viewType);
		viewArgs.putLong("rsId", rsId);
		viewArgs.putString("significance", "");
		viewArgs.putString("gene", gene);
		viewArgs.putString("ageOfOnsetTier", "");
		viewArgs.putString("section", section);
		return viewArgs;
	}

	/**
	 * The marker list holds only this one variant, built from the record's rs, risk, ref and
	 * genotype values, so selected_index is 0.
	 */
	private void showIxleRa(Bundle selected, Bundle variantRecord) {
		String conditionName = selected.getString("name");
		String category = selected.getString("category");
		String group = selected.getString("group");
		String groupName = ReportGroups.getGroupName(requireActivity(), category, group);
		ArrayList<Announcement> marker = new ArrayList<>();
		long rs = variantRecord.getLong("rs");
		String genotype = variantRecord.getString("genotype");
		String riskAllele = variantRecord.getString("risk");
		String otherAllele = variantRecord.getString("ref");
		marker.add(new Announcement(rs, riskAllele, otherAllele, genotype));
		Bundle args = new Bundle();
		args.putParcelableArrayList("scrollable_markers", marker);
		args.putInt("selected_index", 0);
		args.putString("category_name", category);
		args.putString("condition_name", conditionName);
		args.putString("group", group);
		args.putString("group_name", groupName);
		forwardToActivity(ScreenNavigator.MARKER_DETAIL,
				LargeBundleHelper.prepareBundle(activity, args));
	}

	/**
	 * Does nothing before the first list arrives. Entries are added in list order, so
	 * selectedItemPosition points at the same condition in the picker as in this list.
	 */
	private void openConditionPicker(int selectedItemPosition) {
		if (conditions == null) {
			return;
		}
		ArrayList<ReadStats> records = new ArrayList<>();
		for (int x = 0 ; x < conditions.size() ; x++ ) {
			Bundle cond = conditions.get(x);
			String condNameInside = cond.getString("name");
			String categoryInside = cond.getString("category");
			String groupInside = cond.getString("group");
			// The group string must hold a decimal integer; Integer.parseInt throws
			// NumberFormatException on anything else, including null.
			records.add(new ReadStats(
					condNameInside, Integer.parseInt(groupInside), CategoryHelper.getCategoryId(requireActivity(), categoryInside)));
		}
		Bundle args = new Bundle();
		args.putParcelableArrayList("scrollable_conditions", records);
		args.putInt("selected_index", selectedItemPosition);
		forwardToActivity(ScreenNavigator.HOME_ITEMS, args);
	}

	/**
	 * Only a true value shows the popup; its single button calls unlockPathogenicSummary and then
	 * dismisses the popup.
	 */
	private void showSearchPopup(boolean locked) {
		if (locked) {
			// Showing throws these when the activity window is gone or its state is already saved;
			// the popup is then skipped.
			try {
				final CustomPopupFragment alertDialogFragment = new CustomPopupFragment();
				alertDialogFragment.setContent(false, DecoratorDrawables.pickRandomDecorator(),
						false, getResources().getString(R.string.TXT_TITLE_SEARCH),
						getResources().getString(R.string.TXT_PATHOGENIC_SEARCH_TEXT),
						getResources().getString(R.string.TXT_OK_BT),
						"", false,
						new CustomPopupFragment.PopupListener() {
							@Override
							public void onFirstAction() {
								viewModel.unlockPathogenicSummary();
								alertDialogFragment.dismiss();
							}

							@Override
							public void onSecondAction() {
							}
						}
				);
				alertDialogFragment.show(activity.getSupportFragmentManager(), "");
			} catch (WindowManager.BadTokenException | IllegalStateException ignored) {
			}
		}
	}

	private void onIxleRaRequested(Bundle variantRecord) {
		showIxleRa(selectedCondition, variantRecord);
	}

	/**
	 * Same flow as showSearchPopup, driven by the bundle's is_locked flag; confirming passes its
	 * section_name to unlockSection.
	 */
	private void showSectionLockedPopup(Bundle sectionInfo) {
		boolean locked = sectionInfo.getBoolean("is_locked");
		String sectionName = sectionInfo.getString("section_name");
		if (locked) {
			try {
				final CustomPopupFragment alertDialogFragment = new CustomPopupFragment();
				alertDialogFragment.setContent(false, DecoratorDrawables.pickRandomDecorator(),
						false, getResources().getString(R.string.TXT_TITLE_RESULTS),
						getResources().getString(R.string.TXT_SECTIONS_RESULTS_TEXT),
						getResources().getString(R.string.TXT_OK_BT),
						"", false,
						new CustomPopupFragment.PopupListener() {
							@Override
							public void onFirstAction() {
								viewModel.unlockSection(sectionName);
								alertDialogFragment.dismiss();
							}

							@Override
							public void onSecondAction() {
							}
						}
				);
				alertDialogFragment.show(activity.getSupportFragmentManager(), "");
			} catch (WindowManager.BadTokenException | IllegalStateException ignored) {
			}
		}
	}

	private void onBackClicked(View view) {
		((MainActivity) requireActivity()).onBackPressed();
	}

	private void onItemClicked(AdapterView<?> adapterView, View view, int position, long l) {
		// Saved before either branch so the list position can be restored when the items are
		// delivered again.
		listState = binding.listView.onSaveInstanceState();
		if (viewType == 1) {
			// Stored before the load starts, because onIxleRaRequested reads it when the result
			// arrives.
			selectedCondition = conditions.get(position);
			viewModel.loadIxleRa(rsId, selectedCondition);
		} else {
			openConditionPicker(position);
		}
	}

	/**
	 * Each delivery replaces the whole list; an empty list sets hasItems to false, and the
	 * position saved by the last tap is reapplied after the adapter is refilled.
	 */
	private void setConditions(List<Bundle> conds) {
		conditions = conds;
		hasItems.setValue(conds.size() > 0);
		adapter.setData(null, wrapConditions(conditions), false);
		if (listState != null) {
			binding.listView.onRestoreInstanceState(listState);
		}
	}

	/**
	 * Missing view_type and rsid read as 0 and a missing gene as null; section and header_text
	 * default to empty strings, which setupToolbar and bindHeader need for their isEmpty checks.
	 */
	private void readArguments() {
		viewType = data.getInt("view_type");
		rsId = data.getLong("rsid");
		gene = data.getString("gene");
		section = data.getString("section", "");
		headerText = data.getString("header_text", "");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		KeyboardUtils.hideKeyboard(activity);
		binding = null;
	}
}
