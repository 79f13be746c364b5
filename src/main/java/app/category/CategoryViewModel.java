/*
 * Exposes the category page state to the UI as a StateProvider. It owns a CategoryStateHolder.
 * showDialog asks the holder to build and publish the chosen page, and getStateLiveData returns
 * the LiveData that page goes to, so observers registered there see each showDialog result.
 */
package app.category;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.analytics.StateProvider;
import app.base.BaseFragment;
import dependencies.AppDependencies;

public class CategoryViewModel extends AndroidViewModel implements StateProvider {
    private final CategoryStateHolder repository;

    public CategoryViewModel(Application application, AppDependencies appDependencies) {
        super(application);
        repository = new CategoryStateHolder(appDependencies);
    }

    @Override
    public MutableLiveData<PageConfig> getStateLiveData() {
        return repository.getCategoryLiveData();
    }

    @Override
    public void showDialog(AppCompatActivity activity, BaseFragment fragment, int pageCount, int currentPageNum) {
        repository.loadCategory(activity, fragment, pageCount, currentPageNum);
    }
}
