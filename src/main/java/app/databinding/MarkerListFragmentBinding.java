/*
 * Declares the views of the marker list layout (two images, a grid, a list, a container and an
 * empty-state view) and the MarkerFragment the subclass binds to. The static inflate methods
 * create the concrete binding from uilistofmarkers_fragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.markers.MarkerFragment;

import com.garlelia.genomapp.R;

public abstract class MarkerListFragmentBinding extends ViewDataBinding {
    protected MarkerFragment viewModel;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final GridView gridView;
    public final ListView listView;
    public final RelativeLayout container;
    public final View emptyView;

    /**
     * Subclasses store the fragment in viewModel and request a rebind.
     */
    public abstract void setViewModel(MarkerFragment viewModel);

    /**
     * The view arguments arrive in the order the concrete subclass extracts them from the layout's
     * bindings array.
     */
    protected MarkerListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView firstImage, ImageView secondImage, GridView gridView, ListView listView, RelativeLayout container, View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.gridView = gridView;
        this.listView = listView;
        this.container = container;
        this.emptyView = emptyView;
    }

    /**
     * Uses DataBindingUtil's default component.
     */
    public static MarkerListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MarkerListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates uilistofmarkers_fragment into root when attachToRoot is true, otherwise only
        // using root for layout parameters.
        return (MarkerListFragmentBinding) inflateInternal(inflater, R.layout.uilistofmarkers_fragment, root, attachToRoot, bindingComponent);
    }
}
