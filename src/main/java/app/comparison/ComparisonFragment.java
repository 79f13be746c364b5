/*
 * Shows the result of comparing two files. On a fresh entry it reads the file names and an
 * optional backup key, observes the activity-scoped view model's results, progress and
 * notification-permission LiveData, blocks touches on the window and starts the comparison. When a
 * result arrives, showResults closes the progress popup, lifts the touch block, picks a Venn
 * drawable and writes every count as a string into the public LiveData fields, which the layout
 * reads because the binding receives this fragment. Opening the conflicts summary keeps the result
 * in pendingResult, so coming back redraws it without starting a new comparison.
 */
package app.comparison;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.Tracker;
import app.base.BaseFragment;
import app.databinding.ComparisonFragmentBinding;
import app.dialog.CustomPopupFragment;
import app.main.ScreenNavigator;
import app.model.NotificationData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.modules.container.MainActivity;

import toolbar.ToolbarButton;

import java.util.ArrayList;
import java.util.List;

public class ComparisonFragment extends BaseFragment {
    private ComparisonFragmentBinding binding;
    /**
     * Passed to compare as the key: the repository runs the service comparison of the two named
     * files when it is empty and restores a stored comparison otherwise.
     */
    private String backupFile = "";
    public String file1Name = "";
    public String file2Name = "";

    public ComparisonViewModelApi viewModel;
    /**
     * Public because the binding is given this fragment as its view model, so layout expressions
     * read these fields directly.
     */
    public final MutableLiveData<String> name1Label = new MutableLiveData<>();
    public final MutableLiveData<String> name2Label = new MutableLiveData<>();
    public final MutableLiveData<String> file1Count = new MutableLiveData<>();
    public final MutableLiveData<String> file2Count = new MutableLiveData<>();
    public final MutableLiveData<String> commonCount = new MutableLiveData<>();
    /**
     * Hold "-" when the result bundle lacks the matching key, since showResults reads those with a
     * default of -1.
     */
    public final MutableLiveData<String> file1DdbbCount = new MutableLiveData<>();
    public final MutableLiveData<String> file2DdbbCount = new MutableLiveData<>();
    public final MutableLiveData<String> commonDdbbCount = new MutableLiveData<>();
    public final MutableLiveData<String> ref0File1 = new MutableLiveData<>();
    public final MutableLiveData<String> ref1File1 = new MutableLiveData<>();
    public final MutableLiveData<String> ref2File1 = new MutableLiveData<>();
    public final MutableLiveData<String> ref0File2 = new MutableLiveData<>();
    public final MutableLiveData<String> ref1File2 = new MutableLiveData<>();
    public final MutableLiveData<String> ref2File2 = new MutableLiveData<>();
    public final MutableLiveData<String> ref0CommonFile1 = new MutableLiveData<>();
    public final MutableLiveData<String> ref1CommonFile1 = new MutableLiveData<>();
    public final MutableLiveData<String> ref2CommonFile1 = new MutableLiveData<>();
    public final MutableLiveData<String> ref0CommonFile2 = new MutableLiveData<>();
    public final MutableLiveData<String> ref1CommonFile2 = new MutableLiveData<>();
    public final MutableLiveData<String> ref2CommonFile2 = new MutableLiveData<>();
    public final MutableLiveData<String> conflictCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasConflicts = new MutableLiveData<>();
    public final MutableLiveData<Drawable> vennDrawable = new MutableLiveData<>();

    /**
     * At most one popup is tracked; showDialog dismisses the previous one before replacing it.
     */
    private CustomPopupFragment progressDialog;
    /**
     * Mirrors the repository's inProgress value, so it stays false for backup-key comparisons,
     * which never set it.
     */
    private boolean running;
    /**
     * Last result shown, replayed by onCreateView when the view is rebuilt after the conflicts
     * summary.
     */
    private Pair<Bundle, ArrayList<NotificationData>> pendingResult;
    private ArrayList<NotificationData> conflicts;
    /**
     * Set by goToConflicts and reset at the end of every onCreateView, so only the next view
     * creation after that navigation skips the new comparison.
     */
    private boolean returningFromConflicts = false;

    public ComparisonFragment() {
        running = false;
        progressDialog = null;
    }

    /**
     * Observer of notificationsEnabled; each emitted value replaces the popup with the message
     * matching whether notifications are allowed.
     */
    private void showComparingDialog (boolean enabled) {
        String title = activity.getResources().getString(R.string.TXT_MULTIFILE_COMPARING_TITLE);
        String message;
        if (enabled) {
            message = activity.getResources().getString(R.string.TXT_MULTIFILE_COMPARING_MESSAGE_ANDROID);
        } else {
            message = activity.getResources().getString(R.string.TXT_MULTIFILE_COMPARING_MESSAGE_NONOTIFS);
        }
        showDialog(title, message);
    }

    /**
     * The popup gets empty action labels and no-op listeners, so it only shows progress. If the
     * window or fragment manager cannot show it, the exception is swallowed and the comparison
     * carries on without a popup.
     */
    private void showDialog(String title, String message) {
        try {
            dismissDialog();

            progressDialog = new CustomPopupFragment();
            progressDialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), true, title, message, "", "", false, new CustomPopupFragment.PopupListener() {
                @Override
                public void onFirstAction() { }
                @Override
                public void onSecondAction() { }
            });

            progressDialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ignored) { }
    }

    /**
     * Observer of the results LiveData, also called directly with pendingResult. Long keys missing
     * from the bundle read as 0.
     */
    private void showResults (Pair<Bundle, ArrayList<NotificationData>> notificationResults) {
        // Stored before any other step so a later move to the conflicts summary can bring this
        // exact result back.
        pendingResult = notificationResults;

        Bundle result = notificationResults.first;
        file1Name = result.getString("name_1");
        file2Name = result.getString("name_2");
        conflicts = notificationResults.second;

        dismissDialog();

        // Lifts the block onCreateView puts on the window before starting the comparison.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        name1Label.setValue(file1Name);
        name2Label.setValue(file2Name);

        long file1Count = result.getLong("all_file_1");
        long file2Count = result.getLong("all_file_2");
        long commonCount = result.getLong("common");

        // -1 marks an absent value and is shown as "-" below.
        long file1DdbbCount = result.getLong("all_file_1_ddbb", -1);
        long file2DdbbCount = result.getLong("all_file_2_ddbb", -1);
        long commonDdbbCount = result.getLong("common_ddbb", -1);

        long ref0File1 = result.getLong("ref_0_file_1");
        long ref1File1 = result.getLong("ref_1_file_1");
        long ref2File1 = result.getLong("ref_2_file_1");

        long ref0File2 = result.getLong("ref_0_file_2");
        long ref1File2 = result.getLong("ref_1_file_2");
        long ref2File2 = result.getLong("ref_2_file_2");

        long ref0CommonFile1 = result.getLong("ref_0_common_file_1");
        long ref1CommonFile1 = result.getLong("ref_1_common_file_1");
        long ref2CommonFile1 = result.getLong("ref_2_common_file_1");

        long ref0CommonFile2 = result.getLong("ref_0_common_file_2");
        long ref1CommonFile2 = result.getLong("ref_1_common_file_2");
        long ref2CommonFile2 = result.getLong("ref_2_common_file_2");

        long conflictCount = conflicts.size();

        // Set Venn Diagram
        int drawableId;
        // Order matters: when common equals both totals the "all" case must win before the
        // "subset" test, which would also match. Example: totals 100 and 60 with 50 common fall
        // through to isCommonLarge; with 60 common and totals 100 and 60 the subset image is
        // picked.
        if (commonCount == 0) {
            drawableId = R.drawable.ui_venn_nothing;
        } else if (commonCount == file1Count && commonCount == file2Count) {
            drawableId = R.drawable.ui_venn_all;
        } else if (commonCount == file1Count || commonCount == file2Count) {
            drawableId = R.drawable.ui_venn_subset;
        } else if (isCommonLarge (commonCount, file1Count, file2Count)) {
            drawableId = R.drawable.ui_venn_big;
        } else {
            drawableId = R.drawable.ui_venn_small;
        }
        vennDrawable.setValue(ResourcesCompat.getDrawable(getResources(), drawableId, null));

        this.file1Count.setValue("" + file1Count);
        this.file2Count.setValue("" + file2Count);
        this.commonCount.setValue("" + commonCount);

        this.file1DdbbCount.setValue(file1DdbbCount == -1 ? "-" : "" + file1DdbbCount);
        this.file2DdbbCount.setValue(file2DdbbCount == -1 ? "-" : "" + file2DdbbCount);
        this.commonDdbbCount.setValue(commonDdbbCount != -1 ? "" + commonDdbbCount : "-");

        this.ref0File1.setValue("" + ref0File1);
        // The middle value shown is ref_1 minus ref_2, so 10 and 4 display "6"; the first and
        // third values are shown as read. The same applies to the other three groups below.
        this.ref1File1.setValue("" + (ref1File1 - ref2File1));
        this.ref2File1.setValue("" + ref2File1);
        this.ref0File2.setValue("" + ref0File2);
        this.ref1File2.setValue("" + (ref1File2 - ref2File2));
        this.ref2File2.setValue("" + ref2File2);
        this.ref0CommonFile1.setValue("" + ref0CommonFile1);
        this.ref1CommonFile1.setValue("" + (ref1CommonFile1 - ref2CommonFile1));
        this.ref2CommonFile1.setValue("" + ref2CommonFile1);
        this.ref0CommonFile2.setValue("" + ref0CommonFile2);
        this.ref1CommonFile2.setValue("" + (ref1CommonFile2 - ref2CommonFile2));
        this.ref2CommonFile2.setValue("" + ref2CommonFile2);
        this.conflictCount.setValue("" + conflictCount);
        // True for one or more entries in the conflict list.
        hasConflicts.setValue(conflictCount > 0);
    }

    /**
     * Compares common against half the average of the two totals, which is (file1 + file2) / 4.
     * Example: 100 and 60 give 40, so 50 common is large and 30 is small. Double arithmetic keeps
     * fractions, so totals 3 and 2 give 1.25.
     */
    private boolean isCommonLarge (long common, long file1, long file2) {
        double totalAverage = (file1 + file2) / 2.0;
        return common > (totalAverage / 2.0);
    }

    /**
     * Safe to call with no popup. An IllegalStateException from dismiss is ignored, so pausing or
     * finishing the comparison never fails on it.
     */
    private void dismissDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (IllegalStateException ignored) { }
    }

    /**
     * The flag is set before navigating so the rebuilt view replays pendingResult instead of
     * comparing again. The summary screen receives both names and the conflict list.
     */
    private void goToConflicts() {
        returningFromConflicts = true;

        Bundle data = new Bundle();
        data.putString("file_1", file1Name);
        data.putString("file_2", file2Name);
        data.putParcelableArrayList("conflicts", conflicts);

        forwardToActivity(ScreenNavigator.COMPARISON_SUMMARY, data);
    }

    /**
     * Observer of inProgress.
     */
    private void setRunning (Boolean running) {
        this.running = running;
    }

    /**
     * Closes the popup while a comparison runs. onResume then refreshes the notification setting,
     * whose observer opens a new popup with the current message.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (running) {
            dismissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance(activity).logScreen ("Comparison");
        if (running) {
            viewModel.refreshNotificationsEnabled();
        }
    }

    public void onConflictsClicked() {
        goToConflicts();
    }

    /**
     * Buttons and actions are parallel lists matched by index, so BACK at index 0 runs
     * navigateBack. The hosting activity must be a MainActivity or the cast fails.
     */
    protected void setupToolbar() {
        String title = getResources().getString(R.string.TXT_COMPARISON_TITLE);
        List<ToolbarButton> buttons = new ArrayList<>();
        buttons.add (ToolbarButton.BACK); // Back

        List<View.OnClickListener> actions = new ArrayList<>();
        // Back action
        actions.add (v -> navigateBack (v));

        ((MainActivity) requireActivity()).setupToolbar(title, buttons, actions);
    }

    private void navigateBack(View v) {
        ((MainActivity)requireActivity()).onBackPressed ();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate (Bundle outState) {
        super.onCreate(outState);
    }

    /**
     * On a fresh entry the arguments are read before the binding and observers. When returning
     * from the summary they are not read, so the names kept in the fields are used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!returningFromConflicts) {
            restoreArguments();
        }

        binding = ComparisonFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        binding.setViewModel(this);
        // Without a lifecycle owner the layout would not update when the LiveData fields change.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Scoped to the activity, so the same repository LiveData survives this view being
        // destroyed during the trip to the summary.
        viewModel = new ViewModelProvider(activity).get(ComparisonViewModel.class);

        setupToolbar();

        // Avoid the view model reconfiguration if we come from the conflicts summary.
        if (!returningFromConflicts) {
            viewModel.getResults().observe(getViewLifecycleOwner(), this::showResults);
            viewModel.getInProgress().observe(getViewLifecycleOwner(), this::setRunning);
            viewModel.getNotificationsEnabled().observe(getViewLifecycleOwner(), this::showComparingDialog);
            // Blocks all touches on the window until showResults or onDestroyView clears the flag.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            viewModel.compare(backupFile, file1Name, file2Name);
        } else {
            showResults(pendingResult);
        }

        // Consumed here, so any later view creation is treated as a fresh entry unless
        // goToConflicts sets it again.
        returningFromConflicts = false;

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The results observer goes away with the view, so lift any touch block left in place.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Drops the binding so the destroyed view tree is no longer held.
        binding = null;
    }

    /**
     * Reads the keys from the inherited data bundle.
     */
    private void restoreArguments() {
        backupFile = data.getString("backup_file");
        file1Name = data.getString("file_1");
        file2Name = data.getString("file_2");
    }
}
