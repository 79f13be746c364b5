/*
 * Delegates both contract methods to a TermsContentLoader it creates itself. It gives the loader
 * the application context, so no activity is held.
 */
package app.terms;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class TermsViewModel extends AndroidViewModel implements TermsViewModelContract {
    private final Application application;
    private final TermsContentSource source;

    public final MutableLiveData<Integer> progress;

    public TermsViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        // The loader owns the LiveData, so getContent returns the same instance for the whole life
        // of this view model.
        this.source = new TermsContentLoader();
        this.progress = new MutableLiveData<>();
    }

    @Override
    public MutableLiveData<String> getContent() {
        return source.getContent();
    }

    @Override
    public void loadContent(String selected) {
        source.loadContent(this.application.getApplicationContext(), selected);
    }
}
