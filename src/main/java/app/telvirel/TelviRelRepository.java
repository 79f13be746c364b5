/*
 * Reads a gene's detail and refseq rows from GenomappDatabase and publishes them in two LiveData
 * fields, which callers reach through getDetail and getRows.
 */
package app.telvirel;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.analytics.GenomappDatabase;

import java.util.List;

public class TelviRelRepository implements DetailSource {

    /**
     * Both LiveData objects belong to this repository instance and keep their last value between
     * loads.
     */
    public final MutableLiveData<Bundle> detail = new MutableLiveData<>();
    public final MutableLiveData<List<Bundle>> rows = new MutableLiveData<>();

    @Override
    public MutableLiveData<Bundle> getDetail() {
        return detail;
    }

    /**
     * Shows the corrupt-database dialog when the database check reports corruption
     */
    @Override
    public void checkDatabase(AppCompatActivity context) {
        if (GenomappDatabase.getInstance(context).isDatabaseCorrupt()) {
            GenomappDatabase.getInstance(context).showCorruptDatabaseDialog(context);
        }
    }

    @Override
    public MutableLiveData<List<Bundle>> getRows() {
        return rows;
    }

    /**
     * Load gene detail + refseq rows
     */
    @Override
    public void load(Context context, int geneCount) {

        // setValue is used, so load must run on the main thread; detail is published before rows,
        // so observers receive the detail first.
        Bundle geneInfo = GenomappDatabase.getInstance(context).getGeneInfo(geneCount);
        detail.setValue(geneInfo);

        List<Bundle> queryRefseqForGene =
                GenomappDatabase.getInstance(context).queryRefseqForGene(geneCount);

        rows.setValue(queryRefseqForGene);
    }
}
