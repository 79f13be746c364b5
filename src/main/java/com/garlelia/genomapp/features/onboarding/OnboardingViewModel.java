/*
 * View model that creates its own OnboardingRepository, passing the PrefsStore through, and
 * forwards slide loading and the slides LiveData to it.
 */
package com.garlelia.genomapp.features.onboarding;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.fragments.BaseFragment;
import com.garlelia.genomapp.model.ItemList;
import com.garlelia.genomapp.prefs.PrefsStore;

public class OnboardingViewModel extends AndroidViewModel implements OnboardingViewModelApi {

    /**
     * Set once in the constructor, so getSlides returns the same LiveData for as long as this view
     * model exists.
     */
    private final OnboardingSource repository;

    public OnboardingViewModel(Application app, PrefsStore prefs) {
        super(app);
        repository = new OnboardingRepository(prefs);
    }

    public void loadSlides(androidx.appcompat.app.AppCompatActivity activity, BaseFragment fragment, int contentType) {
        repository.loadSlides(activity, fragment, contentType);
    }

    public MutableLiveData<ItemList> getSlides() {
        return repository.getSlides();
    }
}
