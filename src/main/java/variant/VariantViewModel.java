/*
 * The view model contract the variant screen uses. The five getters return LiveData that the
 * screen observes, and the load methods fill them in.
 */
package variant;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * What the variant detail screen observes and asks for.
 */
public interface VariantViewModel {

    MutableLiveData<Bundle> getRsInfo();

    MutableLiveData<String> getTrustText();

    MutableLiveData<List<Bundle>> getGenes();

    MutableLiveData<String> getSignificanceText();

    MutableLiveData<List<Bundle>> getEvidence();

    void checkDatabase();

    /**
     * In VariantDetailViewModel, checkDatabase does nothing until an activity is attached, so
     * attach must be called first.
     */
    void attach(AppCompatActivity activity);

    /**
     * When the query returns no rows, getRsInfo keeps its previous value.
     */
    void loadRsInfo(long rsid, String conditionName, String riskAllele);

    void loadTrust(int trust);

    void loadEvidence(String categoryName, String conditionName, long rsid, String riskAllele);

    void loadGenes(long rsid);

    void loadSignificance(int significance);
}
