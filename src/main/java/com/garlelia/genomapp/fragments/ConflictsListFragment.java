package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.ConflictsAdapter;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.RowViewBinder;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import app.model.NotificationData;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.util.ArrayList;

public class ConflictsListFragment extends BaseFragment { 

	/**
	 * Filled from savedData on every onCreateView, so these always mirror the bundle.
	 */
	ArrayList<NotificationData> conflicts;

	String file1Name;

	String file2Name;

	@Override
	public void onAttach (Context context) {
		super.onAttach(context);
	}

	@Override
	public void D0(Bundle savedInstanceState) {
		super.D0(savedInstanceState);
	}

	@Override
	public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		Q1(true);
		
		// Reads the keys "file_1", "file_2" and "conflicts" from savedData.
		file1Name = savedData.getString("file_1");
		file2Name = savedData.getString("file_2");
		conflicts = savedData.getParcelableArrayList("conflicts");

		// attachToRoot is false because the fragment container adds the returned view; attaching
		// here too would give it a parent twice.
		final View v = inflater.inflate(R.layout.fragment_list_of_conflicts, container, false);

		TextView titleTv = (TextView) v.findViewById(R.id.title);
		titleTv.setTypeface(FontCache.getBold(A()));
		titleTv.setText(F1().getResources().getString(R.string.TXT_ALL_CONFLICTS));

		TextView comparingTv = (TextView) v.findViewById(R.id.comparing_tv);
		comparingTv.setTypeface(FontCache.getRegular(A()));
		comparingTv.setText(A().getResources().getString(R.string.TXT_COMPARISON_COMPARING));

		TextView file1 = (TextView) v.findViewById(R.id.file_1_tv);
		file1.setTypeface(FontCache.getRegular(A()));
		file1.setText(A().getResources().getString(R.string.TXT_COMPARISON_FILE1));

		TextView file1Tv = (TextView) v.findViewById(R.id.file_1_name_tv);
		file1Tv.setTypeface(FontCache.getRegular(A()));
		file1Tv.setText(file1Name);

		TextView file2 = (TextView) v.findViewById(R.id.file_2_tv);
		file2.setTypeface(FontCache.getRegular(A()));
		file2.setText(A().getResources().getString(R.string.TXT_COMPARISON_FILE2));

		TextView file2Tv = (TextView) v.findViewById(R.id.file_2_name_tv);
		file2Tv.setTypeface(FontCache.getRegular(A()));
		file2Tv.setText(file2Name);
		
		View header = v.findViewById(R.id.header_block);
		RowViewBinder.bindRow(A(), header, "", -1, A().getResources().getString(R.string.TXT_COMPARISON_FILE1), A().getResources().getString(R.string.TXT_COMPARISON_FILE2), true,"");

		ConflictsAdapter adapter = new ConflictsAdapter(activity);
		ListView list = (ListView) v.findViewById(R.id.conflicts_list);
		list.setAdapter(adapter);

		// Filled straight from the bundle on the main thread, with no background load or progress
		// dialog.
		adapter.addAll(conflicts);

		((MainActivity)A()).setNavbarTitleImageVisible(false);
		((MainActivity)A()).setNavbarBackVisible(true);

		return v;
	}

	@Override
	public void Y0() {
		super.Y0();
		
		// Logged on every Y0 call, not once per creation.
		AnalyticsHelper.getInstance(activity).logScreen("List of Conflicts");
	}
	
	@Override
	public void x0(Bundle savedInstanceState) {
	    super.x0(savedInstanceState);
	}
}
