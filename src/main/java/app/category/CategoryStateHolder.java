package app.category;

import androidx.appcompat.app.c_2;
import androidx.lifecycle.r_2;

import app.base.BaseFragment;
import app.di.AppDependencies;
import app.onboarding.OnboardingSlidesFactory;

public class CategoryStateHolder {
    public CategoryStateHolder(AppDependencies appDependencies) {
    }

    public final r_2<PageConfig> categories = new r_2<>();

    public r_2<PageConfig> getCategoryLiveData () {
        return categories;
    }

    /**
     * Builds all pageCount slides on each call but publishes only one. currentPageNum must be a
     * valid index into the created pages.
     */
    public void loadCategory (c_2 activity, BaseFragment fragment, int pageCount, int currentPageNum) {
        OnboardingSlidesFactory slideFactory = new OnboardingSlidesFactory();
        PageList pages = slideFactory.createSlides(activity, fragment, pageCount);
        categories.l(pages.pages.get(currentPageNum));
    }
}
