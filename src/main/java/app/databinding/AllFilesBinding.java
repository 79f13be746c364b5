/*
 * Typed handle for the file-list screen layout: the constructor stores the list, the empty-state
 * layout and three buttons, and the static inflate helpers build an instance from
 * R.layout.uiallfiles_fragment through the data binding runtime. A concrete subclass supplies
 * setViewModel, which a caller invokes after inflating so the layout's expressions can reach the
 * MultifileFragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;

import app.files.MultifileFragment;

public abstract class AllFilesBinding extends ViewDataBinding {
    public final CustomButton addButton;
    public final CustomButton deleteButton;
    public final RelativeLayout emptyLayout;
    public final RecyclerView filesList;
    public final CustomButton shareButton;

    protected MultifileFragment viewModel;

    /**
     * Views arrive in a fixed positional order from the generated subclass, so reordering
     * same-typed parameters would still compile but wire the wrong button to each field; the int
     * is passed to ViewDataBinding unchanged as its observable-field count.
     */
    protected AllFilesBinding(Object obj, View view, int i2, CustomButton customButton, RelativeLayout relativeLayout, CustomButton customButton2, CustomButton customButton3, RecyclerView recyclerView) {
        super(obj, view, i2);
        this.addButton = customButton;
        this.emptyLayout = relativeLayout;
        this.shareButton = customButton2;
        this.deleteButton = customButton3;
        this.filesList = recyclerView;
    }

    @Deprecated
    public static AllFilesBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attached, Object obj) {
        // inflateInternal inflates the layout and returns the binding the runtime built for it,
        // which is cast to this type; container and attached act as in LayoutInflater.inflate.
        return (AllFilesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uiallfiles_fragment, container, attached, obj);
    }

    public static AllFilesBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attached) {
        return inflateWithComponent(inflater, container, attached, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(MultifileFragment viewModel);
}
