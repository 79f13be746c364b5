/*
 * Builds the slide list synchronously with OnboardingSlidesFactory and publishes it on one
 * LiveData created with the store, so each loadContent call replaces the previous value.
 */
package app.onboarding2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseFragment;
import app.category.PageList;
import app.onboarding.OnboardingSlidesFactory;
import dependencies.AppDependencies;

public class OnboardingStoreImpl implements OnboardingStore {

    public final MutableLiveData<PageList> result;

    public OnboardingStoreImpl(AppDependencies appDependencies) {
        this.result = new MutableLiveData<>();
    }

    @Override
    public void loadContent(AppCompatActivity activity, BaseFragment fragment, int contentType) {
        PageList slides = new OnboardingSlidesFactory().createSlides(activity, fragment, contentType);

        // setValue has to be called on the main thread; the fragment calls loadContent from
        // onCreateView.
        result.setValue(slides);
    }

    @Override
    public MutableLiveData<PageList> getResult() {
        return result;
    }
}
