package variant;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.analytics.GenomappDatabase;

import com.garlelia.genomapp.R;

import java.util.List;

/**
 * One variant of one condition read from the reference database: its rs record (position,
 * alleles, frequencies, significance, review status), the review-status text, its genes, the
 * significance text and the ClinVar (or, for drugs, pharmacogenomic) evidence.
 */
public class VariantDetailViewModel extends AndroidViewModel implements VariantViewModel {

    private final MutableLiveData<Bundle> rsInfo = new MutableLiveData<>();
    private final MutableLiveData<String> trustText = new MutableLiveData<>();
    private final MutableLiveData<List<Bundle>> genes = new MutableLiveData<>();
    private final MutableLiveData<String> significanceText = new MutableLiveData<>();
    private final MutableLiveData<List<Bundle>> evidence = new MutableLiveData<>();

    private AppCompatActivity activity;

    public VariantDetailViewModel(Application application) {
        super(application);
    }

    private GenomappDatabase database() {
        return GenomappDatabase.getInstance(activity != null ? activity : getApplication());
    }

    @Override
    public MutableLiveData<Bundle> getRsInfo() {
        return rsInfo;
    }

    @Override
    public MutableLiveData<String> getTrustText() {
        return trustText;
    }

    @Override
    public MutableLiveData<List<Bundle>> getGenes() {
        return genes;
    }

    @Override
    public MutableLiveData<String> getSignificanceText() {
        return significanceText;
    }

    @Override
    public MutableLiveData<List<Bundle>> getEvidence() {
        return evidence;
    }

    /**
     * A corrupt database is reported with the dialog that finishes the activity.
     */
    @Override
    public void checkDatabase() {
        if (activity != null && database().isDatabaseCorrupt()) {
            database().showCorruptDatabaseDialog(activity);
        }
    }

    @Override
    public void attach(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Several rows can come back for one rsid and condition; the one with the given risk allele
     * is taken, else the first. Nothing is published when there is none.
     */
    @Override
    public void loadRsInfo(long rsid, String conditionName, String riskAllele) {
        List<Bundle> rows = database().queryVariantsForTrait(rsid, conditionName);
        if (rows.isEmpty()) {
            return;
        }
        Bundle selected = rows.get(0);
        for (Bundle row : rows) {
            if (row.getString("risk", "").equals(riskAllele)) {
                selected = row;
                break;
            }
        }
        rsInfo.setValue(selected);
    }

    @Override
    public void loadTrust(int trust) {
        trustText.setValue(database().getRevstatText(trust));
    }

    @Override
    public void loadEvidence(String categoryName, String conditionName, long rsid, String riskAllele) {
        if (getApplication().getString(R.string.TXT_DRUGS_NAME).equals(categoryName)) {
            evidence.setValue(database().queryPharmaRelationships(conditionName, rsid));
        } else {
            evidence.setValue(database().queryClinvarInfo(conditionName, rsid, riskAllele));
        }
    }

    @Override
    public void loadGenes(long rsid) {
        genes.setValue(database().queryGenesForRs(rsid));
    }

    @Override
    public void loadSignificance(int significance) {
        significanceText.setValue(database().getSignificanceText(significance));
    }
}
