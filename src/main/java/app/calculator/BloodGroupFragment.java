/*
 * Drives a screen where one of four groups and one of four types is picked, and four percentage
 * labels show the result for that pair. The fragment is itself the layout's binding variable. Its
 * select methods set one-hot LiveData flags, reset every label to "0%" and pass a row or column to
 * the PercentageState view model. The view model answers through two LiveData streams observed in
 * onCreateView: setSelectedIndex stores which label comes next and updateSelectedText fills it, so
 * the two observers share selectedIndex.
 */
package app.calculator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.Tracker;
import app.base.BaseFragment;
import app.databinding.CalculatorBloodGroupBinding;
import toolbar.ToolbarButton;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class BloodGroupFragment extends BaseFragment {

  /**
   * Assigned in onCreateView from a fragment-scoped ViewModelProvider, so it is null until the
   * view is created. Calling a select method before then throws NullPointerException.
   */
  public PercentageState viewModel;

  private CalculatorBloodGroupBinding binding;

  /**
   * After any selectGroup call exactly one of these four flags is true; initColors sets all four
   * false.
   */
  public final MutableLiveData<Boolean> group0Selected = new MutableLiveData<>();
  public final MutableLiveData<Boolean> group1Selected = new MutableLiveData<>();
  public final MutableLiveData<Boolean> group2Selected = new MutableLiveData<>();
  public final MutableLiveData<Boolean> group3Selected = new MutableLiveData<>();

  /**
   * Follows the same one-hot rule as the group flags, but for the column choice.
   */
  public final MutableLiveData<Boolean> type0Selected = new MutableLiveData<>();
  public final MutableLiveData<Boolean> type1Selected = new MutableLiveData<>();
  public final MutableLiveData<Boolean> type2Selected = new MutableLiveData<>();
  public final MutableLiveData<Boolean> type3Selected = new MutableLiveData<>();

  /**
   * Holds the text for labels 0 to 3. An index the model does not emit keeps the "0%" set by
   * resetPercentages.
   */
  public final MutableLiveData<String> percentage0Text = new MutableLiveData<>();
  public final MutableLiveData<String> percentage1Text = new MutableLiveData<>();
  public final MutableLiveData<String> percentage2Text = new MutableLiveData<>();
  public final MutableLiveData<String> percentage3Text = new MutableLiveData<>();

  public final MutableLiveData<Integer> secondary2Color = new MutableLiveData<>();
  public final MutableLiveData<Integer> primary2Color = new MutableLiveData<>();
  public final MutableLiveData<Integer> secondary3Color = new MutableLiveData<>();
  public final MutableLiveData<Integer> secondary1Color = new MutableLiveData<>();

  /**
   * Stays -1 until the model first reports an index. While it is outside 0 to 3,
   * updateSelectedText drops the incoming text.
   */
  private int selectedIndex = -1;

  private void setSelectedIndex(Integer index) {
      selectedIndex = index;
  }

  /**
   * Writes into whichever label setSelectedIndex last named. For example, cell [25, 75, 0, 0]
   * arrives as 0, "25%", 1, "75%", which fills labels 0 and 1 and leaves 2 and 3 unchanged.
   */
  private void updateSelectedText(String text) {
    if (selectedIndex == 0) {
      percentage0Text.setValue(text);
    } else if (selectedIndex == 1){
      percentage1Text.setValue(text);
    } else if (selectedIndex == 2){
      percentage2Text.setValue(text);
    } else if (selectedIndex == 3){
      percentage3Text.setValue(text);
    }
  }

  /**
   * Resets only the fragment-side flags and labels on each view creation. The model's stored row
   * and column are left unchanged.
   */
  private void initColors() {
    group0Selected.setValue(false);
    group1Selected.setValue(false);
    group2Selected.setValue(false);
    group3Selected.setValue(false);
    type0Selected.setValue(false);
    type1Selected.setValue(false);
    type2Selected.setValue(false);
    type3Selected.setValue(false);
    percentage0Text.setValue("0%");
    percentage1Text.setValue("0%");
    percentage2Text.setValue("0%");
    percentage3Text.setValue("0%");
    secondary2Color.setValue(getResources().getColor(R.color.secondary2));
    primary2Color.setValue(getResources().getColor(R.color.primary2));
    secondary3Color.setValue(getResources().getColor(R.color.secondary3));
    secondary1Color.setValue(getResources().getColor(R.color.secondary1));
  }

  /**
   * Passes the title and the back button to MainActivity as parallel one-entry lists; the cast
   * requires the host activity to be a MainActivity.
   */
  private void setupToolbar() {
    final String title = getResources().getString(R.string.TXT_TITLE_CALC_BLOOD);
    final List<ToolbarButton> buttons = new ArrayList<>();
    buttons.add(ToolbarButton.BACK);

    final List<View.OnClickListener> listeners = new ArrayList<>();
    listeners.add(this::onBackClicked);

    ((MainActivity) requireActivity()).setupToolbar(title, buttons, listeners);
  }

  /**
   * The cast throws ClassCastException unless requireActivity() returns a MainActivity.
   */
  private void onBackClicked(View v) {
      ((MainActivity) requireActivity()).onBackPressed();
  }

  /**
   * Needed because the model only emits nonzero entries. Without this reset, a label from the
   * previous pair would stay where the new pair has 0.
   */
  private void resetPercentages() {
    percentage0Text.setValue("0%");
    percentage1Text.setValue("0%");
    percentage2Text.setValue("0%");
    percentage3Text.setValue("0%");
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    Tracker.getInstance(getContext())
            .logScreen("Calculator Blood group");
  }

  /**
   * The labels are reset before setRow because setRow may emit new labels at once through the
   * observers. In the reverse order, the reset would wipe those new labels.
   */
  public void selectGroup0() {
    group0Selected.setValue(true);
    group1Selected.setValue(false);
    group2Selected.setValue(false);
    group3Selected.setValue(false);
    resetPercentages();
    viewModel.setRow(0);
  }

  public void selectGroup3() {
    group0Selected.setValue(false);
    group1Selected.setValue(false);
    group2Selected.setValue(false);
    group3Selected.setValue(true);
    resetPercentages();
    viewModel.setRow(3);
  }

  public void selectGroup1() {
    group0Selected.setValue(false);
    group1Selected.setValue(true);
    group2Selected.setValue(false);
    group3Selected.setValue(false);
    resetPercentages();
    viewModel.setRow(1);
  }

  public void selectGroup2() {
    group0Selected.setValue(false);
    group1Selected.setValue(false);
    group2Selected.setValue(true);
    group3Selected.setValue(false);
    resetPercentages();
    viewModel.setRow(2);
  }

  /**
   * Type choices set the column. Because the model's table is symmetric, swapping the row and
   * column choices gives the same labels.
   */
  public void selectType0() {
    type0Selected.setValue(true);
    type1Selected.setValue(false);
    type2Selected.setValue(false);
    type3Selected.setValue(false);
    resetPercentages();
    viewModel.setColumn(0);
  }

  public void selectType3() {
    type0Selected.setValue(false);
    type1Selected.setValue(false);
    type2Selected.setValue(false);
    type3Selected.setValue(true);
    resetPercentages();
    viewModel.setColumn(3);
  }

  public void selectType1() {
    type0Selected.setValue(false);
    type1Selected.setValue(true);
    type2Selected.setValue(false);
    type3Selected.setValue(false);
    resetPercentages();
    viewModel.setColumn(1);
  }

  public void selectType2() {
    type0Selected.setValue(false);
    type1Selected.setValue(false);
    type2Selected.setValue(true);
    type3Selected.setValue(false);
    resetPercentages();
    viewModel.setColumn(2);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    binding = CalculatorBloodGroupBinding.inflate(inflater, container, false);

    final View view = binding.getRoot();
    // The layout binds to this fragment's LiveData fields and select methods. Setting the
    // lifecycle owner lets bound LiveData update the views.
    binding.setViewModel(this);
    binding.setLifecycleOwner(getViewLifecycleOwner());
    // The instance is a PercentageViewModel but is stored through PercentageState, so the fragment
    // sees only the four interface methods. It also outlives view recreation.
    viewModel = new ViewModelProvider(this)
            .get(PercentageViewModel.class);
    // Both observers are tied to the view lifecycle. The model sets the index before the text for
    // each entry, which is what lets updateSelectedText route each label.
    viewModel.getHighlightedIndexes().observe(getViewLifecycleOwner(), this::setSelectedIndex);
    viewModel.getLabels().observe(getViewLifecycleOwner(), this::updateSelectedText);

    setupToolbar();
    initColors();

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Drops the binding so the destroyed view hierarchy is no longer reachable from the fragment.
    binding = null;
  }
}
