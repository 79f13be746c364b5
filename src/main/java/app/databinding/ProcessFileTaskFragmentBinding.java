/*
 * Typed handle for the file-processing screen layout, holding a CustomSpinner and four text views
 * and inflating R.layout.uiprocessfiletask_fragment through the data binding runtime. The bound
 * WelcomeFragment2 lives in mViewModel, which a concrete subclass writes in setViewModel and reads
 * when it rebinds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

import app.fileprocess.WelcomeFragment2;

public abstract class ProcessFileTaskFragmentBinding extends ViewDataBinding {
    public final CustomSpinner spinner;
    public final TextView titleText;
    public final TextView boldText;
    public final TextView lightText;
    public final TextView bodyText;

    protected WelcomeFragment2 mViewModel;

    /**
     * Arguments are positional: the spinner, then the views stored as titleText, boldText,
     * lightText and bodyText; the concrete subclass fills them from binding slots 3, 5, 4, 2 and
     * 1.
     */
    protected ProcessFileTaskFragmentBinding(Object obj, View view, int i2, CustomSpinner customSpinner, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i2);
        this.spinner = customSpinner;
        this.titleText = textView;
        this.boldText = textView2;
        this.lightText = textView3;
        this.bodyText = textView4;
    }

    @Deprecated
    public static ProcessFileTaskFragmentBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attached, Object component) {
        return (ProcessFileTaskFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uiprocessfiletask_fragment, container, attached, component);
    }

    public static ProcessFileTaskFragmentBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attached) {
        return inflateWithComponent(inflater, container, attached, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(WelcomeFragment2 viewModel);
}
