/*
 * Holds typed references to the views of the blood group calculator layout: eight blood group
 * buttons, four result views, an alert block and a banner block. A subclass constructor hands them
 * in once, and they never change after that. Callers get an instance through inflate, which loads
 * the layout and casts the binding that the data binding runtime creates for it. A
 * BloodGroupFragment is then handed to the binding through setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.calculator.BloodGroupFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomAlertBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomBannerBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomBloodGroupButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomBloodGroupResultView;

public abstract class CalculatorBloodGroupBinding extends ViewDataBinding {
  public final CustomBloodGroupButton bloodGroupButton1;

  public final CustomBloodGroupButton bloodGroupButton2;

  public final CustomBloodGroupButton bloodGroupButton3;

  public final CustomBloodGroupButton bloodGroupButton4;

  public final CustomBloodGroupButton bloodGroupButton5;

  public final CustomBloodGroupButton bloodGroupButton6;

  public final CustomBloodGroupButton bloodGroupButton7;

  public final CustomBloodGroupButton bloodGroupButton8;

  public final CustomBloodGroupResultView resultView1;

  public final CustomBloodGroupResultView resultView2;

  public final CustomBloodGroupResultView resultView3;

  public final CustomBloodGroupResultView resultView4;

  public final CustomAlertBlock alertBlock;

  public final CustomBannerBlock bannerBlock;

  /**
   * This field is null until a subclass assigns it. It is protected so that the subclass can read
   * it while binding views.
   */
  protected BloodGroupFragment viewModel;

  /**
   * The _localFieldCount argument tells the base class how many observable slots the subclass
   * tracks. The view fields are final and are assigned only here, so each view must already be
   * located in the inflated root before this constructor runs.
   */
  protected CalculatorBloodGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBloodGroupButton bloodGroupButton1, CustomBloodGroupButton bloodGroupButton2,
      CustomBloodGroupButton bloodGroupButton3, CustomBloodGroupButton bloodGroupButton4,
      CustomBloodGroupButton bloodGroupButton5, CustomBloodGroupButton bloodGroupButton6,
      CustomBloodGroupButton bloodGroupButton7, CustomBloodGroupButton bloodGroupButton8,
      CustomBloodGroupResultView resultView1, CustomBloodGroupResultView resultView2,
      CustomBloodGroupResultView resultView3, CustomBloodGroupResultView resultView4,
      CustomAlertBlock alertBlock, CustomBannerBlock bannerBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bloodGroupButton1 = bloodGroupButton1;
    this.bloodGroupButton2 = bloodGroupButton2;
    this.bloodGroupButton3 = bloodGroupButton3;
    this.bloodGroupButton4 = bloodGroupButton4;
    this.bloodGroupButton5 = bloodGroupButton5;
    this.bloodGroupButton6 = bloodGroupButton6;
    this.bloodGroupButton7 = bloodGroupButton7;
    this.bloodGroupButton8 = bloodGroupButton8;
    this.resultView1 = resultView1;
    this.resultView2 = resultView2;
    this.resultView3 = resultView3;
    this.resultView4 = resultView4;
    this.alertBlock = alertBlock;
    this.bannerBlock = bannerBlock;
  }

  public abstract void setViewModel(BloodGroupFragment viewModel);

  /**
   * This overload delegates with DataBindingUtil's default component, so any binding adapters come
   * from that global component.
   */
  public static CalculatorBloodGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalculatorBloodGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the runtime maps R.layout.uicalculatorbloodgroup_fragment to a
    // subclass of this type. When attachToRoot is false, the returned root is not added to root,
    // and root only supplies layout parameters.
    return (CalculatorBloodGroupBinding)inflateInternal(inflater, R.layout.uicalculatorbloodgroup_fragment, root, attachToRoot, component);
  }
}
