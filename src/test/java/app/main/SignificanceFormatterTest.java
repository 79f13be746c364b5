/*
 * Checks which outlook text SignificanceFormatter.inheritanceText returns, comparing each result
 * with a string resource under the Robolectric application context. The category and group names
 * are read from the app's resources rather than written out, so they match whatever the strings
 * hold. One test covers significance values whose fixed text applies only when the user carries a
 * risk allele. The other covers the plain lookup by group and risk-allele count, and shows that an
 * unknown group gives an empty string.
 */
package app.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garlelia.genomapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The outlook text of a Mendelian or inherited variant: by significance, inheritance group and risk alleles. */
@RunWith(RobolectricTestRunner.class)
public class SignificanceFormatterTest {

    @Test
    public void conflictingAndRelatedVariantsTheUserCarriesGetTheirOwnText() {
        Context c = RuntimeEnvironment.getApplication();
        String mendelian = c.getString(R.string.TXT_MENDELIAN_NAME);
        String inherited = c.getString(R.string.TXT_INHERITED_NAME);
        String dominant = c.getString(R.string.TXT_GROUP_DOMINANT);

        // A Mendelian variant with significance 39 and one risk allele, and an inherited one with
        // 32 and two, each get a fixed text in place of the dominant group's text.
        assertEquals(c.getString(R.string.TXT_MENDELIAN_CONFLICT_VARIANT), SignificanceFormatter.inheritanceText(c, mendelian, dominant, 39, (short) 1));
        assertEquals(c.getString(R.string.TXT_INHERITED_VARIANT_RELATED), SignificanceFormatter.inheritanceText(c, inherited, dominant, 32, (short) 2));
        // Not carried: the group's text for no risk allele.
        assertEquals(c.getString(R.string.TXT_RESULT_MENDEL_DOMINANT_0), SignificanceFormatter.inheritanceText(c, mendelian, dominant, 39, (short) 0));
    }

    @Test
    public void otherVariantsUseTheGroupTextForTheirNumberOfRiskAlleles() {
        Context c = RuntimeEnvironment.getApplication();
        String mendelian = c.getString(R.string.TXT_MENDELIAN_NAME);
        String inherited = c.getString(R.string.TXT_INHERITED_NAME);

        // The allele count picks the resource suffix: recessive with one risk allele gives the _1
        // text, and X-linked with two gives the _2 text.
        assertEquals(c.getString(R.string.TXT_RESULT_MENDEL_RECESSIVE_1),
                SignificanceFormatter.inheritanceText(c, mendelian, c.getString(R.string.TXT_GROUP_RECESSIVE), 5, (short) 1));
        assertEquals(c.getString(R.string.TXT_RESULT_INHER_XLINKED_2),
                SignificanceFormatter.inheritanceText(c, inherited, c.getString(R.string.TXT_GROUP_XLINKED), 5, (short) 2));
        // A group outside the table gives no text.
        assertEquals("", SignificanceFormatter.inheritanceText(c, mendelian, "Unknown group", 5, (short) 1));
    }
}
