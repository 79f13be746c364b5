package variant;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import app.main.AppPreferences;
import app.results.DemoResults;

import com.garlelia.genomapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the variant detail reads for a variant of the processed demo genome. */
@RunWith(RobolectricTestRunner.class)
public class VariantResultsTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppPreferences.setUsername(activity, "DemoUsername");
        AppPreferences.setModeLogin(activity, 5);
        DemoResults.process(activity);
    }

    @Test
    public void theVariantRecordGenesSignificanceAndEvidence() {
        VariantDetailViewModel model = new VariantDetailViewModel(activity.getApplication());
        model.attach(activity);
        model.loadRsInfo(75527207L, "Cystic fibrosis", "A");
        assertEquals("7", model.getRsInfo().getValue().getString("chromosome"));
        assertEquals("G", model.getRsInfo().getValue().getString("ref"));
        assertEquals(5, model.getRsInfo().getValue().getInt("significance"));

        model.loadGenes(75527207L);
        assertEquals("CFTR", model.getGenes().getValue().get(0).getString("name"));
        model.loadSignificance(5);
        assertEquals("Pathogenic", model.getSignificanceText().getValue());

        model.loadEvidence(activity.getString(R.string.TXT_MENDELIAN_NAME), "Cystic fibrosis", 75527207L, "A");
        assertEquals("RCV000001009", model.getEvidence().getValue().get(0).getString("accession"));
    }
}
