package com.garlelia.genomapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garlelia.genomapp.features.onboarding.OnboardingFragment;

/**
 * Layout binding for the slide viewer. The view fields are fixed at construction. The presenter
 * arrives later through setPresenter, so mPresenter may still be null when the first binding pass
 * runs.
 */
public abstract class SlideViewerFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView genderBadge;

  @NonNull
  public final LinearLayout genderBlock;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView whiteText;

  protected OnboardingFragment mPresenter;

  protected SlideViewerFragmentBinding(Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, ImageView backButton, TextView genderBadge,
      LinearLayout genderBlock, ViewPager2 viewPager, TextView whiteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.genderBadge = genderBadge;
    this.genderBlock = genderBlock;
    this.viewPager = viewPager;
    this.whiteText = whiteText;
  }

  /**
   * Stores the presenter and schedules a rebind. Null is accepted.
   */
  public abstract void setPresenter(@Nullable OnboardingFragment presenter);
}
