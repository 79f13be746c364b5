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

/**
 * Shows the slide viewer fragment configured for the notifications content, logging a screen view
 * on each resume.
 */
public class NotificationsSlideViewerActivity extends SlideViewerActivity
{
    public void showFragment()
    {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentFactory mFragmentFactory = mFragmentManager.getFragmentFactory();
        Fragment mFragment = mFragmentFactory.instantiate(getClassLoader(), ScreenNavigator.SLIDE_VIEWER.getFragmentClass().getName());

        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();


        mFragmentTransaction.setReorderingAllowed(true);


        mFragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        mFragmentTransaction.add(R.id.frame_content, mFragment, ScreenNavigator.SLIDE_VIEWER.getFragmentName());

        Bundle mBundle = new Bundle();
        // The navbar and burger menu are hidden for this popup-style screen.
        mBundle.putBoolean("show_navbar", false);
        mBundle.putBoolean("show_burger_menu", false);
        // The enum is passed by ordinal, so reordering OnboardingSlideType changes which content a
        // value selects.
        mBundle.putInt("content_type", OnboardingSlideType.NOTIFICATIONS.ordinal());
        ((BaseFragment) mFragment).setData(mBundle);

        mFragmentTransaction.commit();
        mFragmentManager.executePendingTransactions();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Built only on a fresh creation; a recreated activity keeps its restored fragment. The
        // onboarding viewer instead checks on every resume whether its fragment is attached.
        if (savedInstanceState == null)
        {
            showFragment();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Tracker.getInstance(this).logScreen("Popup notifications");

    }
}
