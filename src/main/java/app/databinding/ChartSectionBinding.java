/*
 * Holds the views of a chart section, each passed in once at construction and kept in a final
 * field, plus a protected HomeFragment reference that a concrete subclass receives through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomPlainChart;

public abstract class ChartSectionBinding extends ViewDataBinding {

  protected HomeFragment viewModel;

  public final LinearLayout sectionLayout;

  public final CustomPlainChart chart;

  public final TextView label;

  public final LinearLayout contentLayout;

  public final CustomButton actionButton;

  /**
   * The first three arguments go unchanged to ViewDataBinding and the rest are stored as given, so
   * these views cannot be swapped later.
   */
  protected ChartSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout sectionLayout, CustomPlainChart chart, TextView label,
      LinearLayout contentLayout, CustomButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionLayout = sectionLayout;
    this.chart = chart;
    this.label = label;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(HomeFragment viewModel);
}
