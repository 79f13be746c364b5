/*
 * Walks the About and Help menus of MainActivity as a user would, by finding shown text and
 * clicking its nearest clickable ancestor. menu opens the settings screen with a "settings_type"
 * argument. tap lays the window out at 1080 x 1920, finds the text and clicks. shown reports the
 * visible page fragment, ignoring popups. back presses back and idles, so the tests rely on the
 * order in which pages were pushed. Started activities are read from the application's shadow,
 * which is drained before checks that expect nothing.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.contact.ContactFragment;
import app.dialog.CustomPopupFragment;
import app.help.HelpKeysFragment;
import app.info.EmailTutorialFragment;
import app.info.ScopeFragment;
import app.main.ScreenNavigator;
import app.terms.TermsFragment;
import app.tutorial.ProcessFileTutorialFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The About and Help menus and the pages they open: JSON pages, links, terms, the icon key, delete account. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndHelpPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new MainActivity and idles before navigating, so start-up work has
     * finished before the settings screen replaces the first screen.
     */
    private static MainActivity menu(String type) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle args = new Bundle();
        args.putString("settings_type", type);
        activity.navigateTo(ScreenNavigator.NAVBAR_SETTINGS, args);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Popups are skipped, so while the delete-account popup is up, the page under it still counts
     * as shown. The first match in getFragments order wins.
     */
    private static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getView() != null && !(f instanceof CustomPopupFragment)) return f;
        }
        return null;
    }

    /**
     * List children are created during layout, so a text search right after navigation would miss
     * rows without this pass.
     */
    private static View layout(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Lays the screen out and taps the row that shows this text. */
    private static void tap(MainActivity activity, String text) {
        View v = find(layout(activity), text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // A null here means no shown TextView had exactly this text.
        assertTrue("no row " + text, v != null);
        v.performClick();
        // Idling runs the fragment transaction or the activity start that the click queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // Hidden subtrees are skipped, so text on a page hidden under the current one is never
        // matched.
        if (!v.isShown()) return null;
        // contentEquals compares the characters of any CharSequence, styled text included, and is
        // case-sensitive.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void back(MainActivity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aboutPagesShowTheirContentOpenLinksAndTheTerms() {
        MainActivity activity = menu("About");
        assertTrue(shown(activity) instanceof SettingsFragment);

        tap(activity, app.getString(R.string.TXT_ABOUT_SCOPE));
        ScopeFragment scope = (ScopeFragment) shown(activity);
        assertEquals("Scope", scope.queryState.getValue());
        // Drains activities started earlier, so the null check below sees only what this tap
        // starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // A row without a link opens nothing.
        tap(activity, "What it does");
        // The "What it does" row of the scope page has no link, so tapping it starts no activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        back(activity);
        tap(activity, app.getString(R.string.TXT_ABOUT_ACKNOWLEDGMENTS));
        // On the acknowledgments page, this row starts a view intent for its link.
        tap(activity, "Public databases");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.ncbi.nlm.nih.gov/clinvar/", browser.getDataString());

        back(activity);
        tap(activity, app.getString(R.string.TXT_ABOUT_TERMS));
        assertTrue(shown(activity) instanceof TermsFragment);
        // The action bar's custom view holds the navbar title, which shows the terms page name.
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.navbar_title_tv);
        assertEquals(app.getString(R.string.TXT_ABOUT_TERMS), title.getText().toString());
    }

    @Test
    public void helpPagesShowTheKeyTheTutorialsAndDeleteAccountAsksFirst() {
        MainActivity activity = menu("Help");

        tap(activity, app.getString(R.string.TXT_HELP_KEYS));
        HelpKeysFragment keys = (HelpKeysFragment) shown(activity);
        // The icon key's first group holds 21 entries.
        assertEquals(21, keys.itemsInput.getValue().get(0).getEntries().size());
        // A fresh layout, so the key's rows exist before the text search.
        layout(activity);
        assertTrue(find(keys.getView(), app.getString(R.string.TXT_KEYS_GENE)) != null);

        back(activity);
        tap(activity, app.getString(R.string.TXT_HELP_TUTORIAL_FILE));
        assertTrue(shown(activity) instanceof ProcessFileTutorialFragment);
        // The email tutorial row is tapped on the file tutorial page, with no back in between.
        tap(activity, app.getString(R.string.TXT_HELP_TUTORIAL_EMAIL));
        EmailTutorialFragment email = (EmailTutorialFragment) shown(activity);
        assertEquals("By email", email.queryState.getValue());

        // Two backs: from the email tutorial to the file tutorial, then to the Help menu.
        back(activity);
        back(activity);
        tap(activity, app.getString(R.string.TXT_ABOUT_DELETEACCOUNT));
        CustomPopupFragment ask = null;
        // If several popups exist, the last one in the list is kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomPopupFragment) ask = (CustomPopupFragment) f;
        }
        // Tapping delete account only shows a popup; the Help menu is still the shown page.
        assertTrue(shown(activity) instanceof SettingsFragment);
        ((LinearLayout) ask.getView().findViewById(R.id.buttons_block)).getChildAt(0).performClick();
        // The popup's first button opens the contact page, with the delete-account message already
        // filled in.
        ContactFragment contact = (ContactFragment) shown(activity);
        assertEquals(app.getString(R.string.TXT_DELETEACCOUNT_DEFAULTMESSAGE), contact.message.get());
    }
}
