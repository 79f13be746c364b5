/*
 * Abstract data binding for the results layout: it holds final references to six category buttons,
 * a circle chart, a banner block, two section buttons, a dropdown list, three containers, a scroll
 * view, a separator and the root layout, with a HomeFragment2 as the bound model. inflate hands
 * R.layout.uiresults_fragment to the data binding library, which builds the concrete subclass;
 * that subclass implements setViewModel to apply the model to these views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment2;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomBannerBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCategoryButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCircleChart;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDropdownList;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSectionButton;

public abstract class ResultsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final CustomCategoryButton categoryButton1;
    @NonNull
    public final CustomCategoryButton categoryButton2;
    @NonNull
    public final CustomCategoryButton categoryButton3;
    @NonNull
    public final CustomCategoryButton categoryButton4;
    @NonNull
    public final CustomCategoryButton categoryButton5;
    @NonNull
    public final CustomCategoryButton categoryButton6;
    @NonNull
    public final LinearLayout containerLayout1;
    @NonNull
    public final CustomCircleChart chartView;
    @NonNull
    public final LinearLayout containerLayout2;
    @NonNull
    public final CustomBannerBlock bannerBlock;
    @NonNull
    public final CustomSectionButton sectionButton1;
    @NonNull
    public final CustomSectionButton sectionButton2;
    @NonNull
    public final CustomDropdownList dropdownList;
    @NonNull
    public final LinearLayout containerLayout3;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View separatorView;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Null until the concrete subclass's setViewModel stores a model.
     */
    protected HomeFragment2 mViewModel;

    /**
     * Argument order must stay aligned with the subclass's call: the six CustomCategoryButton
     * parameters, for example, are interchangeable to the compiler, so a swap would silently bind
     * the wrong button.
     */
    protected ResultsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCategoryButton categoryButton1, CustomCategoryButton categoryButton2,
        CustomCategoryButton categoryButton3, CustomCategoryButton categoryButton4,
        CustomCategoryButton categoryButton5, CustomCategoryButton categoryButton6,
        LinearLayout containerLayout1, CustomCircleChart chartView, LinearLayout containerLayout2,
        CustomBannerBlock bannerBlock, CustomSectionButton sectionButton1,
        CustomSectionButton sectionButton2, CustomDropdownList dropdownList,
        LinearLayout containerLayout3, ScrollView scrollView, View separatorView,
        RelativeLayout rootLayout
    ) {
        // ViewDataBinding must be initialised first, as Java requires the super call before any
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryButton1 = categoryButton1;
        this.categoryButton2 = categoryButton2;
        this.categoryButton3 = categoryButton3;
        this.categoryButton4 = categoryButton4;
        this.categoryButton5 = categoryButton5;
        this.categoryButton6 = categoryButton6;
        this.containerLayout1 = containerLayout1;
        this.chartView = chartView;
        this.containerLayout2 = containerLayout2;
        this.bannerBlock = bannerBlock;
        this.sectionButton1 = sectionButton1;
        this.sectionButton2 = sectionButton2;
        this.dropdownList = dropdownList;
        this.containerLayout3 = containerLayout3;
        this.scrollView = scrollView;
        this.separatorView = separatorView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ResultsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which may be null if the
        // application never set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated
    public static ResultsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ResultsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uiresults_fragment, root, attachToRoot, component);
    }

    /**
     * Accepts null per the annotation; the concrete subclass decides how the model reaches the
     * views.
     */
    public abstract void setViewModel(@Nullable HomeFragment2 viewModel);
}
