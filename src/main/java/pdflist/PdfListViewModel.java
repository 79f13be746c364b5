/*
 * Wraps a PdfFileLoader for the fragment: the getters return the loader's own LiveData, and
 * loadFiles runs its load with the application context.
 */
package pdflist;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public class PdfListViewModel extends AndroidViewModel {

    private final PdfDataSource dataSource = new PdfFileLoader();
    private final Application application;

    public PdfListViewModel(Application application) { super(application); this.application = application; }

    public MutableLiveData<Boolean> getFlagLiveData() {
        return dataSource.getFlag();
    }

    public MutableLiveData<ArrayList<Bundle>> getFilesLiveData() {
        return dataSource.getFiles();
    }

    public void loadFiles() {
        // The application context outlives any activity, so this view model does not keep a
        // destroyed screen alive.
        dataSource.load(application.getApplicationContext());
    }
}
