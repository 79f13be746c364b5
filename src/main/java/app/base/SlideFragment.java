/*
 * Shows one slide whose index and content type come from its arguments. When its view is created,
 * it gets a CategoryViewModel from ViewModelFactory and asks it to showDialog with the host
 * activity, this fragment, the type and the index. It then observes the returned LiveData and
 * renders each PageConfig into the wrapper layout through CardRenderer.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;

import app.analytics.StateProvider;
import app.category.CategoryViewModel;
import app.category.PageConfig;
import app.category.ViewModelFactory;
import dependencies.AppDependencies;
import app.loading.CardRenderer;

import com.garlelia.genomapp.R;

import java.util.Objects;

public class SlideFragment extends BaseFragment {

    LiveData<PageConfig> contentLiveData;
    LinearLayout wrapperLayout;

    /**
     * index and content_type are stored under the same keys that onCreateView reads back.
     */
    public static SlideFragment newInstance(int index, int type) {
        SlideFragment sf = new SlideFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        b.putInt("content_type", type);
        sf.setArguments(b);
        return sf;
    }

    /**
     * Runs for each PageConfig the LiveData emits and draws into wrapperLayout, which onCreateView
     * assigns before observation starts.
     */
    private void bindContent(PageConfig config) {
        CardRenderer.render(getContext(), config, wrapperLayout);
    }

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle b) {
        View rootView = inflater.inflate(R.layout.fragment_slide, parent, false);
        wrapperLayout = rootView.findViewById(R.id.wrapper);

        // Throws here if getArguments() returns null, instead of failing later inside getInt.
        Bundle bu = Objects.requireNonNull(getArguments());
        int pos = bu.getInt("index");
        int contentType = bu.getInt("content_type");

        ViewModelFactory f = new ViewModelFactory(new AppDependencies());
        StateProvider p = f.create(CategoryViewModel.class);
        // activity comes from BaseFragment.onAttach and is null if the host is not an
        // AppCompatActivity.
        p.showDialog(activity, this, contentType, pos);
        contentLiveData = p.getStateLiveData();
        // Observing with the view lifecycle owner stops delivery once this view is destroyed, so a
        // recreated view does not pile up extra observers.
        contentLiveData.observe(this.getViewLifecycleOwner(), this::bindContent);
        return rootView;
    }
}
