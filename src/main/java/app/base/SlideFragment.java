package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.r_2;

import app.analytics.StateProvider;
import app.category.CategoryViewModel;
import app.category.PageConfig;
import app.category.ViewModelFactory;
import app.data.ViewModelStoreHolder;
import app.loading.CardRenderer;

import com.garlelia.genomapp.R;

import java.util.Objects;

public class SlideFragment extends BaseFragment {

    r_2<PageConfig> contentLiveData;
    LinearLayout wrapperLayout;

    /**
     * index and content_type are stored under the same keys that y0 reads back.
     */
    public static SlideFragment newInstance(int index, int type) {
        SlideFragment sf = new SlideFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        b.putInt("content_type", type);
        sf.D1(b);
        return sf;
    }

    private void bindContent(PageConfig config) {
        CardRenderer.render(p(), config, wrapperLayout);
    }

    @Override
    public void o0(Bundle b) {
        super.o0(b);
    }

    @Override
    public void r0(Context context) {
        super.r0(context);
    }

    @Override
    public void u0(Bundle b) {
        super.u0(b);
    }

    @Override
    public View y0(LayoutInflater inflater, ViewGroup parent, Bundle b) {
        View rootView = inflater.inflate(R.layout.fragment_slide, parent, false);
        wrapperLayout = rootView.findViewById(R.id.wrapper);

        // Throws here if v() returns null, instead of failing later inside getInt.
        Bundle bu = Objects.requireNonNull(v());
        int pos = bu.getInt("index");
        int contentType = bu.getInt("content_type");

        ViewModelFactory f = new ViewModelFactory(new ViewModelStoreHolder());
        StateProvider p = f.create(CategoryViewModel.class);
        p.showDialog(activity, this, contentType, pos);
        contentLiveData = p.getStateLiveData();
        // wrapperLayout is assigned before this point because bindContent renders into it.
        contentLiveData.f(this.a0(), this::bindContent);
        return rootView;
    }
}
