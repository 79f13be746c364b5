/*
 * View-model methods the onboarding fragment calls: start loading slides for a content type, and
 * get the LiveData delivering them.
 */
package app.onboarding2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseFragment;
import app.category.PageList;

interface OnboardingViewModelApi {

    MutableLiveData<PageList> getResult();

    void loadContent(AppCompatActivity activity, BaseFragment fragment, int contentType);
}
