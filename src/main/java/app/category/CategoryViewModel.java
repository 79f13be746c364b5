package app.category;

import android.app.Application;

import androidx.appcompat.app.c_2;
import androidx.lifecycle.a_2;
import androidx.lifecycle.r_2;

import app.analytics.StateProvider;
import app.base.BaseFragment;
import app.di.AppDependencies;

/**
 * Exposes the holder's LiveData as the state stream. showDialog only asks the holder to publish
 * one page and shows nothing itself.
 */
public class CategoryViewModel extends a_2 implements StateProvider {
    private final CategoryStateHolder repository;

    public CategoryViewModel(Application application, AppDependencies appDependencies) {
        super(application);
        repository = new CategoryStateHolder(appDependencies);
    }

    @Override
    public r_2<PageConfig> getStateLiveData() {
        return repository.getCategoryLiveData();
    }

    @Override
    public void showDialog(c_2 activity, BaseFragment fragment, int pageCount, int currentPageNum) {
        repository.loadCategory(activity, fragment, pageCount, currentPageNum);
    }
}
