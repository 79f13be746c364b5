/*
 * Abstract binding base for the home fragment layout that stores its top container, block list and
 * bottom container views for a subclass and leaves model binding to that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.modules.home.HomeFragment;

public abstract class HomeFragmentBinding2 extends ViewDataBinding {

    public final LinearLayout topContainer;

    public final RecyclerView blocksList;

    public final LinearLayout bottomContainer;

    /**
     * Nothing in this class assigns or reads this field.
     */
    protected HomeFragment mHomeFragment;

    protected HomeFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout topContainer, RecyclerView blocksList, LinearLayout bottomContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topContainer = topContainer;
        this.blocksList = blocksList;
        this.bottomContainer = bottomContainer;
    }

    public abstract void setViewModel(HomeFragment viewModel);

}
