/*
 * Builds WelcomeViewModel2 from the data source and zip arguments captured at construction, using
 * the Application from GenomappApp.getInstance(). create returns a WelcomeViewModel2 whatever
 * class is requested, and WelcomeFragment2 calls it directly.
 */
package app.fileprocess;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

class WelcomeViewModelFactory implements ViewModelProvider.Factory{

    private final AppDependencies dataSource;
    private final String zipFolder;
    private String sourceZipFile;

    public WelcomeViewModelFactory(AppDependencies dataSource, String zipFolder, String sourceZipFile) {
        this.dataSource = dataSource;
        this.zipFolder = zipFolder;
        this.sourceZipFile = sourceZipFile;
    }

    @Override
    public WelcomeViewModel2 create(Class modelClass) {
        return new WelcomeViewModel2(
                GenomappApp.getInstance(),
                dataSource,
                zipFolder,
                sourceZipFile
        );
    }


}
