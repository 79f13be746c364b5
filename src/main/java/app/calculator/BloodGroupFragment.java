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
import app.toolbar.ToolbarButton;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to the binding, so its public LiveData fields and select methods are what the
 * binding sees. The PercentageState supplies the percentages.
 */
public class BloodGroupFragment extends BaseFragment {

  public PercentageState viewModel;

  private CalculatorBloodGroupBinding binding;

  public final MutableLiveData<Boolean> group0Selected = new MutableLiveData<>();
  public final MutableLiveData<Boolean> group1Selected = new MutableLiveData<>();
  public final MutableLiveData<Boolean> group2Selected = new MutableLiveData<>();
  public final MutableLiveData<Boolean> group3Selected = new MutableLiveData<>();

  public final MutableLiveData<Boolean> type0Selected = new MutableLiveData<>();
  public final MutableLiveData<Boolean> type1Selected = new MutableLiveData<>();
  public final MutableLiveData<Boolean> type2Selected = new MutableLiveData<>();
  public final MutableLiveData<Boolean> type3Selected = new MutableLiveData<>();

  public final MutableLiveData<String> percentage0Text = new MutableLiveData<>();
  public final MutableLiveData<String> percentage1Text = new MutableLiveData<>();
  public final MutableLiveData<String> percentage2Text = new MutableLiveData<>();
  public final MutableLiveData<String> percentage3Text = new MutableLiveData<>();

  public final MutableLiveData<Integer> secondary2Color = new MutableLiveData<>();
  public final MutableLiveData<Integer> primary2Color = new MutableLiveData<>();
  public final MutableLiveData<Integer> secondary3Color = new MutableLiveData<>();
  public final MutableLiveData<Integer> secondary1Color = new MutableLiveData<>();

  /**
   * Last highlighted slot. It is -1 until the first index arrives, and while it is -1 incoming
   * text is dropped.
   */
  private int selectedIndex = -1;

  private void setSelectedIndex(Integer index) {
      selectedIndex = index;
  }

  /**
   * Writes into the slot named by the most recent highlighted index. Indexes outside 0 to 3 drop
   * the text.
   */
  private void updateSelectedText(String text) {
    if (selectedIndex == 0) {
      percentage0Text.l(text);
    } else if (selectedIndex == 1){
      percentage1Text.l(text);
    } else if (selectedIndex == 2){
      percentage2Text.l(text);
    } else if (selectedIndex == 3){
      percentage3Text.l(text);
    }
  }

  /**
   * Starting state is nothing selected, every percentage at "0%", and colours read from resources.
   */
  private void initColors() {
    group0Selected.l(false);
    group1Selected.l(false);
    group2Selected.l(false);
    group3Selected.l(false);
    type0Selected.l(false);
    type1Selected.l(false);
    type2Selected.l(false);
    type3Selected.l(false);
    percentage0Text.l("0%");
    percentage1Text.l("0%");
    percentage2Text.l("0%");
    percentage3Text.l("0%");
    secondary2Color.l(Q().getColor(R.color.secondary2));
    primary2Color.l(Q().getColor(R.color.primary2));
    secondary3Color.l(Q().getColor(R.color.secondary3));
    secondary1Color.l(Q().getColor(R.color.secondary1));
  }

  private void setupToolbar() {
    final String title = Q().getString(R.string.TXT_TITLE_CALC_BLOOD);
    // BACK and its listener sit at index 0 of both lists.
    final List<ToolbarButton> buttons = new ArrayList<>();
    buttons.add(ToolbarButton.BACK);

    final List<View.OnClickListener> listeners = new ArrayList<>();
    listeners.add(this::onBackClicked);

    ((MainActivity) w1()).setupToolbar(title, buttons, listeners);
  }

  /**
   * The cast throws ClassCastException unless w1() returns a MainActivity.
   */
  private void onBackClicked(View v) {
      ((MainActivity) w1()).onBackPressed();
  }

  private void resetPercentages() {
    percentage0Text.l("0%");
    percentage1Text.l("0%");
    percentage2Text.l("0%");
    percentage3Text.l("0%");
  }

  @Override public void K0() {
    super.K0();
  }

  @Override public void P0() {
    super.P0();
    // Logs the screen each time this method runs.
    Tracker.getInstance(p())
            .logScreen("Calculator Blood group");
  }

  /**
   * Exactly one group flag ends up true. Texts are reset before setRow because the model skips
   * zero entries, which would otherwise keep old percentages.
   */
  public void selectGroup0() {
    group0Selected.l(true);
    group1Selected.l(false);
    group2Selected.l(false);
    group3Selected.l(false);
    resetPercentages();
    viewModel.setRow(0);
  }

  public void selectGroup3() {
    group0Selected.l(false);
    group1Selected.l(false);
    group2Selected.l(false);
    group3Selected.l(true);
    resetPercentages();
    viewModel.setRow(3);
  }

  public void selectGroup1() {
    group0Selected.l(false);
    group1Selected.l(true);
    group2Selected.l(false);
    group3Selected.l(false);
    resetPercentages();
    viewModel.setRow(1);
  }

  public void selectGroup2() {
    group0Selected.l(false);
    group1Selected.l(false);
    group2Selected.l(true);
    group3Selected.l(false);
    resetPercentages();
    viewModel.setRow(2);
  }

  /**
   * Types pick the column and groups pick the row. Percentages appear only after one of each is
   * chosen.
   */
  public void selectType0() {
    type0Selected.l(true);
    type1Selected.l(false);
    type2Selected.l(false);
    type3Selected.l(false);
    resetPercentages();
    viewModel.setColumn(0);
  }

  public void selectType3() {
    type0Selected.l(false);
    type1Selected.l(false);
    type2Selected.l(false);
    type3Selected.l(true);
    resetPercentages();
    viewModel.setColumn(3);
  }

  public void selectType1() {
    type0Selected.l(false);
    type1Selected.l(true);
    type2Selected.l(false);
    type3Selected.l(false);
    resetPercentages();
    viewModel.setColumn(1);
  }

  public void selectType2() {
    type0Selected.l(false);
    type1Selected.l(false);
    type2Selected.l(true);
    type3Selected.l(false);
    resetPercentages();
    viewModel.setColumn(2);
  }

  @Override public void o0(Bundle savedInstanceState) {
    super.o0(savedInstanceState);
  }

  @Override public void r0(Context context) {
    super.r0(context);
  }

  @Override public void u0(Bundle savedInstanceState) {
    super.u0(savedInstanceState);
  }

  @Override
  public View y0(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    binding = CalculatorBloodGroupBinding.inflate(inflater, container, false);

    final View view = binding.getRoot();
    binding.setViewModel(this);
    binding.bloodGroupButton8(this);
    viewModel = new ViewModelProvider(i0)
            .get(PercentageViewModel.class);
    // The index observer must stay paired with the label observer, since each text goes to the
    // last index seen.
    viewModel.getHighlightedIndexes().observe(a0(), this::setSelectedIndex);
    viewModel.getLabels().observe(a0(), this::updateSelectedText);

    setupToolbar();
    // Resets every text to "0%" each time the view is created.
    initColors();

    return view;
  }

  @Override public void z0() {
    super.z0();
    // The binding must not be used after this point.
    binding = null;
  }
}
