/*
 * Hosts the HTML viewer fragment for the terms screen and passes it the mode_view extra from the
 * launching intent. onCreate inflates a navbar whose back button finishes the activity. It adds
 * the fragment only on a fresh start, because a recreated activity gets its fragment back from the
 * FragmentManager. configureNavBar rebuilds the navbar from a title and a list of buttons with
 * matching listeners; this class never calls it.
 */
package com.garlelia.genomapp.ui.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseFragment;
import app.font.AppFonts;
import app.main.ScreenNavigator;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import com.garlelia.genomapp.auxiliary.LoadingHelper;
import com.garlelia.genomapp.auxiliary.NavbarInflater;

import drawable.RoundedBackground;
import toolbar.ToolbarButton;

import java.util.List;

public class TermsActivity extends AppCompatActivity {

	/**
	 * Read once in onCreate and handed to the fragment unchanged; null when the intent carries no
	 * mode_view extra.
	 */
	private String modeView;

	/**
	 * Fill and stroke share one color, so the 8 dp rounded shape shows no separate outline; it is
	 * used behind the demo logout label.
	 */
	private Drawable makeBackground(Context c, int bgcolor) {
		RoundedBackground drawable = new RoundedBackground();
		drawable.setCornerRadius(DimensionUtils.dpToPx(c, 8));
		drawable.setColor(androidx.core.content.ContextCompat.getColor(c, bgcolor));
		drawable.setStroke(1, androidx.core.content.ContextCompat.getColor(c, bgcolor));

		return drawable;
	}

	private void onBackClick(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoadingHelper.init(this);

		setContentView(R.layout.activity_terms);
		modeView = getIntent().getStringExtra("mode_view");

		View navbar = NavbarInflater.inflateNavbarWithBack(this);
		
        ImageView backButton = (ImageView) navbar.findViewById(R.id.navbar_back_bt);
        backButton.setOnClickListener(this::onBackClick);

        // On recreation the FragmentManager restores the fragment itself, and loadTermsFragment
        // has no tag check, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            loadTermsFragment();
        }
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Every known button starts hidden, and only the types listed in withButtons are shown.
	 * Listeners pair with buttons by position: with withButtons [BACK, SEARCH] and listeners [a],
	 * back gets a and search is shown with no listener set here. A repeated type keeps the
	 * listener of its last entry that has one. The back button here is back_bt from inflateNavbar,
	 * not the navbar_back_bt wired in onCreate.
	 */
	public void configureNavBar(String withTitle, List<ToolbarButton> withButtons, List<View.OnClickListener> listeners) {
		View navbar = NavbarInflater.inflateNavbar(this);
		
        TextView titleView = (TextView) navbar.findViewById(R.id.navbar_title_tv);
        titleView.setText(withTitle);
        titleView.setTypeface(AppFonts.getCircularBold(this));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize20));

        LinearLayout demoLogoutButton = (LinearLayout) navbar.findViewById(R.id.demo_logout_bt);

        ImageView backButton = (ImageView) navbar.findViewById(R.id.back_bt);
        ImageView settingsButton = (ImageView) navbar.findViewById(R.id.settings_bt);
        ImageView searchButton = (ImageView) navbar.findViewById(R.id.search_bt);
        ImageView notificationButton = (ImageView) navbar.findViewById(R.id.notifications_bt);
        ImageView downloadPdfButton = (ImageView) navbar.findViewById(R.id.downloadPdfBt);
        ImageView sharingPdfButton = (ImageView) navbar.findViewById(R.id.sharingPdfBt);
        TextView skipButton = (TextView) navbar.findViewById(R.id.skip_bt);

        demoLogoutButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        settingsButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        notificationButton.setVisibility(View.GONE);
        downloadPdfButton.setVisibility(View.GONE);
        sharingPdfButton.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);

        // Button types without a branch below are ignored.
        for (int i = 0; i < withButtons.size(); i++) {
			ToolbarButton button = withButtons.get(i);
			
			if (button == ToolbarButton.BACK ) {
				backButton.setVisibility(View.VISIBLE);
				
				if (listeners.size() > i) {
					backButton.setOnClickListener(listeners.get(i));
				}
			} else if (button == ToolbarButton.SETTINGS) {
				settingsButton.setVisibility(View.VISIBLE);
				
				if (listeners.size() > i) {
					settingsButton.setOnClickListener(listeners.get(i));
				}
			} else if (button == ToolbarButton.SEARCH) {
				searchButton.setVisibility(View.VISIBLE);
				
				if (listeners.size() > i) {
					searchButton.setOnClickListener(listeners.get(i));
				}
			} else if (button == ToolbarButton.NOTIFICATIONS) {
				notificationButton.setVisibility(View.VISIBLE);
				
				if (listeners.size() > i) {
					notificationButton.setOnClickListener(listeners.get(i));
				}
			} else if (button == ToolbarButton.DOWNLOAD_PDF) {
				downloadPdfButton.setVisibility(View.VISIBLE);
				
				if (listeners.size() > i) {
					downloadPdfButton.setOnClickListener(listeners.get(i));
				}
			} else if (button == ToolbarButton.SHARING_PDF) {
				sharingPdfButton.setVisibility(View.VISIBLE);
				
				if (listeners.size() > i) {
					sharingPdfButton.setOnClickListener(listeners.get(i));
				}
			} else if (button == ToolbarButton.DEMO_LOGOUT) {
				demoLogoutButton.setVisibility(View.VISIBLE);
				
				// The label is styled only when DEMO_LOGOUT is requested; otherwise it keeps its
				// layout defaults.
				TextView demoLogoutTextView = (TextView) navbar.findViewById(R.id.demo_logout_tv);
				demoLogoutTextView.setTypeface(AppFonts.getCircularBook(this));
				demoLogoutTextView.setBackground(makeBackground(this, R.color.secondary2));
				
				if (listeners.size() > i) {
					demoLogoutButton.setOnClickListener(listeners.get(i));
				}
			}
		}
	}
	/**
	 * Builds the fragment through the FragmentFactory and tags it with the HTML viewer name.
	 * setData is called before commit, so the bundle is in place before the fragment attaches.
	 */
	public void loadTermsFragment() {
		final FragmentManager fm = getSupportFragmentManager();
		final FragmentFactory fragmentFactory = fm.getFragmentFactory();
		final Fragment fragment = fragmentFactory.instantiate(getClassLoader(),
				ScreenNavigator.HTML_VIEWER.getFragmentClass().getName());
		final FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.setReorderingAllowed(true);
		fragmentTransaction.add(R.id.frame_content, fragment, ScreenNavigator.HTML_VIEWER.getFragmentName());

		Bundle data = new Bundle(3);
		data.putBoolean("back_bt_enabled", false);
		data.putString("mode_view", modeView);

		((BaseFragment) fragment).setData(data);
		fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
		fragmentTransaction.commit();
		// Runs the transaction immediately instead of waiting for the next pass of the main loop.
		fm.executePendingTransactions();
	}
}
