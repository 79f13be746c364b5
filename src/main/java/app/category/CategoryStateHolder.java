/*
 * Loads one onboarding page and publishes it through a LiveData. loadCategory has
 * OnboardingSlidesFactory build the slide list for pageCount pages, then publishes only the entry
 * at currentPageNum. Observers of getCategoryLiveData receive that one PageConfig.
 */
package app.category;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseFragment;
import dependencies.AppDependencies;
import app.onboarding.OnboardingSlidesFactory;

public class CategoryStateHolder {
    public CategoryStateHolder(AppDependencies appDependencies) {
    }

    public final MutableLiveData<PageConfig> categories = new MutableLiveData<>();

    public MutableLiveData<PageConfig> getCategoryLiveData () {
        return categories;
    }

    public void loadCategory (AppCompatActivity activity, BaseFragment fragment, int pageCount, int currentPageNum) {
        OnboardingSlidesFactory slideFactory = new OnboardingSlidesFactory();
        PageList pages = slideFactory.createSlides(activity, fragment, pageCount);
        // Every call creates a fresh factory and slide list. setValue must run on the main thread.
        categories.setValue(pages.pages.get(currentPageNum));
    }
}
