/*
 * Shows the onboarding slides in a slide viewer screen that Back cannot leave. Each onResume logs
 * a tracker screen view and calls loadOnBoardingFragment. That method adds the slide fragment
 * once; later resumes find it by its tag and skip the add.
 */
package com.garlelia.genomapp.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.Tracker;
import app.base.BaseFragment;
import app.main.ScreenNavigator;
import app.onboarding.OnboardingSlideType;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.LoadingHelper;

public class OnBoardingSlideViewerActivity extends SlideViewerActivity {

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so the onboarding is
        // still on top when the app returns.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingHelper.init(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so returning from the background counts as another screen view.
        Tracker.getInstance(this).logScreen("Tutorial - on boarding");

        //Cargo el fragmento del onBoardingSlideFragment para el tutorial
        loadOnBoardingFragment();
    }

    /**
     * A new fragment and transaction are built only when no slide fragment is already attached.
     */
    public void loadOnBoardingFragment(){
        final FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(ScreenNavigator.SLIDE_VIEWER.getFragmentName()) != null) {
            return;
        }
        final FragmentFactory fragmentFactory = fm.getFragmentFactory();

        final Fragment fragment = fragmentFactory.instantiate(getClassLoader(),
                ScreenNavigator.SLIDE_VIEWER.getFragmentClass().getName());
        final FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.add(R.id.frame_content, fragment, ScreenNavigator.SLIDE_VIEWER.getFragmentName());
        Bundle data = new Bundle();
        data.putBoolean("show_navbar", false);
        data.putBoolean("show_burger_menu", false);
        // The slide type travels as its enum ordinal, so the receiving fragment has to map it back
        // through the same enum order.
        data.putInt("content_type", OnboardingSlideType.ONBOARDING.ordinal());
        ((BaseFragment) fragment).setData(data);
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.commit();
        // Runs the add now, so a later resume finds the fragment by its tag and does not add a
        // second copy.
        fm.executePendingTransactions();
    }
}
