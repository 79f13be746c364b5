package com.garlelia.genomapp.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.j;
import androidx.fragment.app.n;
import androidx.fragment.app.w;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.onboarding.OnboardingScreen;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.fragments.BaseFragment;

/**
 * Shows the slide viewer fragment configured for the notifications content, logging a screen view
 * on each resume.
 */
public class NotificationsSlideViewerActivity extends SlideViewerActivity
{
    public void showFragment()
    {
        n mFragmentManager = z();
        j mFragmentFactory = mFragmentManager.r0();
        Fragment mFragment = mFragmentFactory.a(getClassLoader(), ScreenNavigator.slideViewer.getFragmentClass().getName());

        w mFragmentTransaction = mFragmentManager.l();


        mFragmentTransaction.s(true);


        mFragmentTransaction.b(R.id.frame_content, mFragment, ScreenNavigator.slideViewer.getFragmentName());

        Bundle mBundle = new Bundle();
        // The navbar and burger menu are hidden for this popup-style screen.
        mBundle.putBoolean("show_navbar", false);
        mBundle.putBoolean("show_burger_menu", false);
        // The enum is passed by ordinal, so reordering OnboardingScreen changes which content a
        // value selects.
        mBundle.putInt("content_type", OnboardingScreen.NOTIFICATIONS.ordinal());
        ((BaseFragment) mFragment).setSavedData(mBundle);

        mFragmentTransaction.p(android.R.animator.fade_in, android.R.animator.fade_out);
        mFragmentTransaction.g();
        mFragmentManager.e0();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Built once at creation, unlike the onboarding viewer, which builds on every resume.
        showFragment();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AnalyticsHelper.getInstance(this).logScreen("Popup notifications");

    }
}
