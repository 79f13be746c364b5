/*
 * Builds onboarding slides with OnboardingSlidesFactory for a content type and publishes the
 * resulting ItemList through one LiveData that the view model hands out.
 */
package com.garlelia.genomapp.features.onboarding;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.onboarding.OnboardingSlidesFactory;
import com.garlelia.genomapp.fragments.BaseFragment;
import com.garlelia.genomapp.model.ItemList;
import com.garlelia.genomapp.prefs.PrefsStore;

public class OnboardingRepository implements OnboardingSource {

    /**
     * Holds no value until loadSlides runs; each load replaces the value.
     */
    public final MutableLiveData<ItemList> slides = new MutableLiveData<>();

    public OnboardingRepository(PrefsStore prefs) {
    }

    @Override
    public MutableLiveData<ItemList> getSlides() {
        return slides;
    }


    @Override
    public void loadSlides(androidx.appcompat.app.AppCompatActivity activity, BaseFragment fragment, int contentType) {
        // A new factory is used on every call, and setValue notifies active observers right away,
        // so it must run on the main thread.
        OnboardingSlidesFactory factory = new OnboardingSlidesFactory();
        ItemList items = factory.createSlides(activity, fragment, contentType);
        slides.setValue(items);
    }

}
