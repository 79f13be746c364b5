/*
 * Runs the onboarding activity with its views laid out at phone size, so the slide pager builds
 * its pages. It then finds the slides fragment and its views by searching the visible view tree.
 * It checks that there are three pages, steps the pager to each later page, and clicks the last
 * page's button. That click must record onboarding as shown and start the pre-login activity.
 */
package com.garlelia.genomapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.main.AppPreferences;
import app.onboarding2.OnboardingFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.Sandbox;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The onboarding slides: three pages swiped through; the last one's button sets the flag and returns to prelogin. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingSlidesTest {

    /**
     * The pager's RecyclerView creates page views only during a layout pass, so the whole tree is
     * measured and laid out at an exact 1080x1920 before each search.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Sandbox.settle();
    }

    /**
     * Depth-first search that skips hidden subtrees. It returns the first view, in child order, of
     * the given type whose text equals the given text; a null text matches any view of that type.
     */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (!v.isShown()) return null;
        // A text is only compared on TextViews, so a non-text type with a non-null text never
        // matches.
        if (type.isInstance(v) && (text == null || (v instanceof TextView && text.equals(((TextView) v).getText().toString())))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void swipeToTheEndAndStart() throws Exception {
        Sandbox.fresh();
        Application app = RuntimeEnvironment.getApplication();
        OnBoardingSlideViewerActivity activity = Robolectric.buildActivity(OnBoardingSlideViewerActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        layout(root);
        OnboardingFragment slides = null;
        // If several OnboardingFragments are attached, the last one listed is used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OnboardingFragment) slides = (OnboardingFragment) f;
        }
        assertNotNull(slides);
        assertEquals(3, (int) slides.pageCountLive.getValue());
        assertTrue(find(root, TextView.class, activity.getString(R.string.TXT_NEWONBOARDING_V2_TITLE_1)) != null);

        ViewPager2 pager = find(root, ViewPager2.class, null);
        // The pager starts on page 0, so only pages 1 and 2 are visited. The jump is not animated,
        // and the relayout builds the new page before its selection is checked.
        for (int page = 1; page < 3; page++) {
            pager.setCurrentItem(page, false);
            layout(root);
            assertEquals(page, (int) slides.selectedPageLive.getValue());
        }
        // The start button is only found once the last page is visible, since the search skips
        // views that are not shown.
        View start = find(root, TextView.class, activity.getString(R.string.TXT_NEWONBOARDING_V2_BUTTON_3));
        assertNotNull(start);
        start.performClick();

        assertTrue(AppPreferences.isOnboardingShown(app));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UiPreLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
