/*
 * Contract for an onboarding slide source: a LiveData holding the slides and a method that fills
 * it for a content type.
 */
package com.garlelia.genomapp.features.onboarding;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.fragments.BaseFragment;
import com.garlelia.genomapp.model.ItemList;

interface OnboardingSource {

    MutableLiveData<ItemList> getSlides();

    void loadSlides(androidx.appcompat.app.AppCompatActivity activity, BaseFragment fragment, int contentType);
}
