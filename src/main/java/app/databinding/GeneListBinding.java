/*
 * Declares the view references for the uilistofgenes_fragment layout: a GridView, its LinearLayout
 * container and a divider view. The inflate helpers pass the caller's root and attach flag through
 * to data binding. A concrete subclass receives a GenesListFragment through setGeneListModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.genes.GenesListFragment;

import com.garlelia.genomapp.R;

public abstract class GeneListBinding extends ViewDataBinding {
    // variables
    @NonNull
    public final GridView geneGrid;
    @NonNull
    public final LinearLayout geneListContainer;
    @NonNull
    public final View divider;
    protected GenesListFragment geneListModel;
    protected GeneListBinding(@Nullable Object component, @NonNull View view, int fieldId, GridView geneGrid,
        LinearLayout geneListContainer, View divider) {
        // The int goes to ViewDataBinding as its count of observed fields.
        super(component, view, fieldId);
        this.geneGrid = geneGrid;
        this.geneListContainer = geneListContainer;
        this.divider = divider;
    }
    public abstract void setGeneListModel(@Nullable GenesListFragment geneListModel);
    @NonNull
    public static GeneListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Fills in the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GeneListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed on unchanged, so the caller decides whether the view
        // joins its parent.
        return ViewDataBinding.<GeneListBinding>inflateInternal(inflater, R.layout.uilistofgenes_fragment, root, attachToRoot, component);
    }

}
