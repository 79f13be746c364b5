/*
 * Shows one onboarding slide. newInstance stores two ints as arguments. onCreateView reads them
 * back, builds an ItemViewModel over a SharedPrefsStore, asks it to open content for them, and
 * renders each ListItem the model's live data delivers into the wrapper layout through
 * OnboardingRenderer.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.n;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.backend.FragmentHost;
import com.garlelia.genomapp.model.ItemViewModel;
import com.garlelia.genomapp.model.ItemViewModelFactory;
import com.garlelia.genomapp.model.ListItem;
import com.garlelia.genomapp.prefs.SharedPrefsStore;
import com.garlelia.genomapp.ui.widgets.OnboardingRenderer;

public class SliderFragment extends BaseFragment
{
    public static SliderFragment newInstance(int imgRes, int position)
    {
        SliderFragment fragment = new SliderFragment();
        Bundle args = new Bundle();
        // imgRes is stored under "index" and position under "content_type"; onCreateView reads the
        // same keys.
        args.putInt("index", imgRes);
        args.putInt("content_type", position);
        fragment.O1(args);
        return fragment;
    }

    LinearLayout wrapper;
    n<ListItem> contentLiveData;

    /**
     * Called for each delivered ListItem; wrapper is assigned in onCreateView before the callback
     * is registered.
     */
    private void bindSlide(ListItem item)
    {
        OnboardingRenderer.render(A(), item, wrapper);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void D0(Bundle savedInstanceState)
    {
        super.D0(savedInstanceState);
        FirebaseCrashlytics.getInstance().c("E/SLIDER: SliderFragment onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FirebaseCrashlytics.getInstance().c("E/SLIDER: SliderFragment onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_slide, container, false);
        wrapper = (LinearLayout) rootView.findViewById(R.id.wrapper);
        Bundle args = F();
        int index = args.getInt("index");
        int contentType = args.getInt("content_type");

        // A new store and model are created on each view creation; the model comes straight from
        // the factory.
        SharedPrefsStore ps = new SharedPrefsStore();
        FragmentHost model = new ItemViewModelFactory(ps).create(ItemViewModel.class);
        // contentType is passed before index.
        model.openFragment(activity, this, contentType, index);
        contentLiveData = model.getLiveData();
        // Registered with this fragment as the owner of the callback.
        contentLiveData.f(this, item -> bindSlide(item));

        return rootView;
    }


    @Override
    public void x0(Bundle savedInstanceState)
    {
        super.x0(savedInstanceState);
    }

}
