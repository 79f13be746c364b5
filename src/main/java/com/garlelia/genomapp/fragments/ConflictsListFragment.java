/*
 * Shows the conflicts between two compared files as a data-bound list, with one label per file.
 * Each onCreateView call reads the two file names and the conflict list, then builds a fresh
 * binding and ConflictAdapter. It pushes the labels and the adapter into the public LiveData
 * fields that the layout observes. It also installs a toolbar whose only button goes back, and
 * onResume logs the screen to Tracker.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import app.adapters.ConflictAdapter;
import app.analytics.Tracker;
import app.base.BaseFragment;
import app.databinding.ConflictsFragmentBinding;
import app.model.NotificationData;
import toolbar.ToolbarButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The full conflict list of a comparison (ScreenNavigator.COMPARISON_SUMMARY). The layout reads
 * firstLabel, secondLabel and adapter through binding.setViewModel(this).
 */
public class ConflictsListFragment extends BaseFragment { 

	/**
	 * Filled from data on every onCreateView, so these always mirror the bundle.
	 */
	ArrayList<NotificationData> conflicts;

	String file1Name;

	String file2Name;

	/**
	 * Final, so the binding always observes the same holders, and only their values change between
	 * view creations.
	 */
	public final MutableLiveData<String> firstLabel = new MutableLiveData<>();
	public final MutableLiveData<String> secondLabel = new MutableLiveData<>();
	public final MutableLiveData<ConflictAdapter> adapter = new MutableLiveData<>();

	@Override
	public void onAttach (Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// Reads the keys "file_1", "file_2" and "conflicts" from data.
		file1Name = data.getString("file_1");
		file2Name = data.getString("file_2");
		conflicts = data.getParcelableArrayList("conflicts");

		ConflictsFragmentBinding binding = ConflictsFragmentBinding.inflate(inflater, container, false);
		binding.setViewModel(this);
		// Ties LiveData observation to the view's lifecycle, so the values set below reach the
		// layout and observation stops when the view is destroyed.
		binding.setLifecycleOwner(getViewLifecycleOwner());

		// The resource label, a space, then the name: a name of report.vcf yields the
		// TXT_COMPARISON_FILE1 text followed by " report.vcf".
		firstLabel.setValue(activity.getResources().getString(R.string.TXT_COMPARISON_FILE1) + " " + file1Name);
		secondLabel.setValue(activity.getResources().getString(R.string.TXT_COMPARISON_FILE2) + " " + file2Name);

		ConflictAdapter conflictAdapter = new ConflictAdapter(activity);
		conflictAdapter.setItems(conflicts);
		adapter.setValue(conflictAdapter);

		// One BACK button paired with one listener, with both lists built in the same order.
		List<ToolbarButton> buttons = new ArrayList<>();
		buttons.add(ToolbarButton.BACK);
		List<View.OnClickListener> actions = new ArrayList<>();
		// Casts at click time, so the host activity must be a MainActivity.
		actions.add(v -> ((MainActivity) requireActivity()).onBackPressed());
		((MainActivity) requireActivity()).setupToolbar(getResources().getString(R.string.TXT_ALL_CONFLICTS), buttons, actions);

		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Logged on every onResume call, not once per creation.
		Tracker.getInstance(activity).logScreen("List of Conflicts");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	}
}
