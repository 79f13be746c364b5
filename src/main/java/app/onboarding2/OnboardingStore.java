/*
 * Source of onboarding slides: loadContent builds a PageList for a content type and publishes it
 * through getResult.
 */
package app.onboarding2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseFragment;
import app.category.PageList;

interface OnboardingStore {

    MutableLiveData<PageList> getResult();

    void loadContent(AppCompatActivity activity, BaseFragment fragment, int contentType);
}
