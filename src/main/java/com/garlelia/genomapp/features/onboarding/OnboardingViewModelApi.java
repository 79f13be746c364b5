/*
 * What OnboardingFragment needs from its view model: start loading the slides for a content type
 * and get the LiveData that receives them.
 */
package com.garlelia.genomapp.features.onboarding;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.fragments.BaseFragment;
import com.garlelia.genomapp.model.ItemList;

interface OnboardingViewModelApi {
    void loadSlides(androidx.appcompat.app.AppCompatActivity activity, BaseFragment fragment, int contentType);
    MutableLiveData<ItemList> getSlides();

}
