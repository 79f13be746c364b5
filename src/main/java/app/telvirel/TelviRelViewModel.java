/*
 * Forwards each TelviRelApi call to a TelviRelRepository it creates itself. TelviRelFragment
 * obtains it scoped to the activity.
 */
package app.telvirel;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class TelviRelViewModel extends AndroidViewModel implements TelviRelApi {

    /**
     * One repository per view model, so its LiveData and last loaded values last as long as the
     * view model.
     */
    private final DetailSource source = new TelviRelRepository();
    private final Application application;

    public TelviRelViewModel(Application application) {
        super(application);
        this.application = application;
    }

    @Override
    public void loadPosition(int ferociousIndex) {
        // The application context is passed so the repository never holds the calling activity.
        source.load(application.getApplicationContext(), ferociousIndex);
    }

    @Override
    public MutableLiveData<Bundle> getDetail() {
        return source.getDetail();
    }

    @Override
    public void checkDatabase(AppCompatActivity context) {
        source.checkDatabase(context);
    }

    @Override
    public MutableLiveData<List<Bundle>> getRows() {
        return source.getRows();
    }
}
