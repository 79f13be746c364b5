/*
 * Lists exported PDF files into Bundles and publishes them through the files LiveData, along with
 * a flag derived from the stored login mode. Callers observe files and flag after calling load.
 */
package pdflist;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.main.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import report.PdfExporter;

public class PdfFileLoader implements PdfDataSource {

    public final MutableLiveData<ArrayList<Bundle>> files = new MutableLiveData<>();
    public final MutableLiveData<Boolean> flag = new MutableLiveData<>();

    @Override
    public void load(Context context) {
        List<File> exportedFiles = PdfExporter.listExportedFiles(context);
        ArrayList<Bundle> fileBundles = new ArrayList<>();
        for(int index = 0; index < exportedFiles.size(); index++){

            File file = exportedFiles.get(index);
            // Strips every "genomapp" substring from the display name, so "genomapp_report.pdf"
            // becomes "_report.pdf"; fullPath keeps the untouched absolute path.
            String name = file.getName().replace("genomapp","");
            String path = file.getAbsolutePath();
            Bundle fileInfo = new Bundle();

            fileInfo.putString("pdfName",name);
            fileInfo.putString("fullPath",path);

            fileBundles.add(fileInfo);
        }

        // setValue must run on the main thread, so load has to be called from it. With no exported
        // files, observers receive an empty list.
        files.setValue(fileBundles);
        int modeLogin = AppPreferences.getModeLogin(context);
        // True only for login modes 5 and 3; any other mode, such as 1, gives false.
        boolean d = modeLogin == 5 || modeLogin == 3;
        flag.setValue(d);
    }

    @Override
    public MutableLiveData<Boolean> getFlag() { return flag; }

    @Override
    public MutableLiveData<ArrayList<Bundle>> getFiles() {
        return files;
    }
}
