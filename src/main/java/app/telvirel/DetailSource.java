/*
 * Supplies a gene's detail bundle and refseq rows as LiveData that load fills, plus a database
 * corruption check.
 */
package app.telvirel;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

interface DetailSource {
    MutableLiveData<Bundle> getDetail();
    void load(Context context, int geneCount);
    void checkDatabase(AppCompatActivity context);
    MutableLiveData<List<Bundle>> getRows();
}
