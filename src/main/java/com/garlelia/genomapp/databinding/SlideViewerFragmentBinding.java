/*
 * Holds the views of the slideviewer_fragment layout and a presenter field for a concrete binding
 * subclass to fill. The static inflate methods inflate that layout through ViewDataBinding and
 * cast the result to this type. The concrete subclass implements setPresenter.
 */
package com.garlelia.genomapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.features.onboarding.OnboardingFragment;

public abstract class SlideViewerFragmentBinding extends ViewDataBinding {

    /**
     * Set through setPresenter by the concrete subclass; null until then.
     */
    protected OnboardingFragment mPresenter;
    public final ImageView backButton;
    public final TextView genderBadge;
    public final LinearLayout genderBlock;
    public final ViewPager2 viewPager;
    public final TextView whiteText;

    /**
     * Subclasses pass the views they mapped from the layout; localFieldCount is handed unchanged
     * to ViewDataBinding.
     */
    protected SlideViewerFragmentBinding(Object bindingComponent, View root, int localFieldCount
                                         , ImageView backButton
                                         , TextView genderBadge
                                         , LinearLayout genderBlock
                                         , ViewPager2 viewPager
                                         , TextView whiteText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.genderBadge = genderBadge;
        this.genderBlock = genderBlock;
        this.viewPager = viewPager;
        this.whiteText = whiteText;
    }

    public static SlideViewerFragmentBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, then delegates to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlideViewerFragmentBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on the slideviewer_fragment layout producing a subclass of this type.
        return ((SlideViewerFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slideviewer_fragment, root, attachToRoot, bindingComponent));
    }

    /**
     * Each implementation decides how the presenter is stored and what it rebinds.
     */
    public abstract void setPresenter(OnboardingFragment Presenter);
}
