/*
 * Android view model that owns one OnboardingStoreImpl and forwards getResult and loadContent to
 * it unchanged, so the fragment observes the store's own LiveData instance.
 */
package app.onboarding2;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseFragment;
import app.category.PageList;
import dependencies.AppDependencies;

public class OnboardingViewModel extends AndroidViewModel implements OnboardingViewModelApi {

    private final OnboardingStore store;

    public OnboardingViewModel(Application app, AppDependencies dependencies) {
        super(app);
        // The store is created here rather than injected, so each view model has its own result
        // LiveData.
        this.store = new OnboardingStoreImpl(dependencies);
    }

    @Override
    public MutableLiveData<PageList> getResult() {
        return store.getResult();
    }

    @Override
    public void loadContent(AppCompatActivity activity, BaseFragment fragment, int contentType) {
        store.loadContent(activity, fragment, contentType);
    }
}
