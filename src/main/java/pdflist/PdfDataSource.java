/*
 * Contract for loading exported file entries and exposing them, with a boolean flag, as LiveData.
 */
package pdflist;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

interface PdfDataSource{
    void load(Context c);
    MutableLiveData<Boolean> getFlag();
    MutableLiveData<ArrayList<Bundle>> getFiles();
}
