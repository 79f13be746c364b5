package app.files;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;

import app.analytics.CrashLogger;
import app.base.BaseFragment;
import app.databinding.MultiFileFragmentBinding;
import app.dialog.CustomPopupFragment;
import app.main.AppPreferences;
import app.main.BackupFileRegistry;
import app.main.ScreenNavigator;


import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomFile;

import app.filelist.FileEntry;
import app.filelist.FileGroup;

import dependencies.AppDependencies;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Multi-file selection and merge fragment.
 *
 * Renders selectable rows for the user's files, forwards merge, backup and compare
 * actions to the ViewModel and reacts to its LiveData updates.
 */
public class MergeFragment extends BaseFragment {

    /** Binding of the fragment's layout. */
    private MultiFileFragmentBinding binding;
    /** ViewModel supplying file state and orchestrating backup/merge. */
    public MergeActions viewModel;
    /** Modal dialog shown while a merge is executing. */
    private CustomPopupFragment mergeDialog;
    /** Launcher for the notification settings intent. */
    private ActivityResultLauncher<Intent> notificationSettingsLauncher;

    // ---- Observable UI state (surfaced in XML via DataBinding) ----
    public final androidx.lifecycle.MutableLiveData<List<Integer>> selectedIndices = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> mergeAllowed = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> processing = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<String> priceText = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> expanded = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> notificationsAlertVisible = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Drawable> icon = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> errorVisible = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<String> message = new androidx.lifecycle.MutableLiveData<>();

    // ---- Internal transient state ----
    private List<Integer> selectedIds = new ArrayList<>();       // Currently selected file entry ids
    private List<FileEntry> files = new ArrayList<>();      // Latest loaded file entries snapshot
    private int gender = -1;                       // Gender of the merge result (-1 if none)
    private boolean mergeRequested = false;        // Set when a merge result arrives while not resumed
    private boolean mergeRunning = false;          // Mirrors the view model's merge-running flag
    private boolean resumed = false;               // True after resume; enables immediate merge kick-off
    private String backupName = "";                // Backup file name from the last merge result
    private boolean demoMode = false;              // True in demo mode
    private String mergingMessage = "";            // Message of the merging dialog

    /**
     * Observer of the view model's merge-running flag.
     * @param value Boolean flag
     */
    private void setMergeRunning(boolean value) {
        mergeRunning = value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Passes the host activity to the view model.
     */
    public void onCreateBackup() {
        viewModel.register(activity);
    }

    /**
     * Compare action: shows a notice while a backup is running, else compares the first two selected files.
     */
    public void onCompareClick() {
        if (AppPreferences.isMakingBackup(activity)) {
            showBackupInProgress();
        } else {
            // Requires at least two selected ids; with fewer, get throws
            // IndexOutOfBoundsException. Only the first two ids, in click order, are compared.
            int id1 = selectedIds.get(0);
            FileEntry firstMatch = findFileById(files, id1);
            int id2 = selectedIds.get(1);
            FileEntry secondMatch = findFileById(files, id2);
            // If an id is missing from the current snapshot, for example one hidden by demo
            // filtering, the click does nothing.
            if (firstMatch != null && secondMatch != null) {
                String token1 = ((FileItem) firstMatch.getItem()).getFileId();
                String token2 = ((FileItem) secondMatch.getItem()).getFileId();
                viewModel.compareFiles(activity, token1, token2);
            }
        }
    }

    /**
     * Merge button click: differentiate backup-in-progress message or start multi-merge.
     */
    public void onMergeClick() {
        if (AppPreferences.isMakingBackup(activity)) {
            showBackupInProgress();
        } else {
            // mergeRequested goes in as the last argument. It is true only while a merge result is
            // queued for the next resume.
            viewModel.startMultiMerge(activity, selectedIds, gender, mergeRequested);
        }
    }

    /**
     * Fragment attach — register result launcher.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration happens at attach time. If it throws IllegalStateException, the error is
        // logged and notificationSettingsLauncher stays null.
        registerLauncher();
    }

    /**
     * Notification settings button — opens system settings page.
     */
    public void onNotificationClick(View view) {
        openNotificationSettings();
    }

    /**
     * Toggles the expanded flag and rotates the expand icon.
     */
    public void onToggleExpand() {
        // Boolean.FALSE.equals treats an unset value like true, so the first toggle from an unset
        // state yields false. The icon sits at 0 degrees when expanded and at 180 when collapsed.
        expanded.setValue(Boolean.FALSE.equals(expanded.getValue()));
        binding.imageIcon.animate()
                .rotation(expanded.getValue() ? 0f : 180f)
                .start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Inflate layout and set up view model, observers and initial UI states.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = MultiFileFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Expose this fragment to the layout and bind it to this lifecycle
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        AppDependencies dependencies = new AppDependencies();
        // The factory ignores the class and returns a new MergeViewModel, so each onCreateView
        // starts with fresh repository state.
        viewModel = new MergeViewModelFactory(dependencies)
                .create(MergeViewModel.class);

        // Prepare initial icons & flags
        setupIcons();

        // Trigger backend init / refresh sequences
        viewModel.init();
        viewModel.dismiss();

        // Register LiveData observers
        viewModel.getBackupMessage().observe(getViewLifecycleOwner(), this::handleStatus);
        viewModel.getFiles().observe(getViewLifecycleOwner(), this::showFiles);
        viewModel.getNames().observe(getViewLifecycleOwner(), this::handleNames);
        viewModel.getMultifileFlag().observe(getViewLifecycleOwner(), this::showMergeMaxDialog);
        viewModel.getMergeMessage().observe(getViewLifecycleOwner(), this::handleResult);
        // mergeRunning follows the merge-running flag; onPause and onResume read it to hide and
        // restore the merging dialog.
        viewModel.isMergeRunning().observe(getViewLifecycleOwner(), this::setMergeRunning);
        viewModel.getToastMessage().observe(getViewLifecycleOwner(), this::showInAppError);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Register result launcher for the notification settings intent.
     */
    private void registerLauncher() {
        try {
            notificationSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onLauncherResult(result));
        } catch (IllegalStateException e) {
            CrashLogger.logGenome("ERROR: " + e.getLocalizedMessage());
        }
    }

    /**
     * Clears the resumed flag and closes the merging dialog while a merge is running.
     */
    @Override
    public void onPause() {
        super.onPause();
        // While not resumed, a finished merge is queued in mergeRequested instead of being
        // started.
        resumed = false;
        // The merging dialog is closed here and rebuilt in onResume from mergingMessage if the merge is
        // still running.
        if (mergeRunning) {
            dismissDialog();
        }
    }

    /**
     * Sets the resumed flag; starts a queued merge and re-shows the merging dialog while a merge is running.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Starts a merge whose result arrived while the fragment was not resumed, then clears the
        // flag in either case.
        if (mergeRequested) {
            startMergeNow();
        }
        mergeRequested = false;
        if (mergeRunning) {
            showMergingDialog(
                    activity.getResources().getString(R.string.TXT_MULTIFILE_MIXING_TITLE),
                    mergingMessage
            );
        }
    }

    /**
     * Shows the error dialog or applies the price state of the status bundle.
     */
    private void handleStatus(Bundle status) {
        // A missing isError key counts as no error.
        if (status.getBoolean("isError", false)) {
            showErrorDialog();
        } else {
            handlePrice(status);
        }
    }

    /**
     * Update demo message, price text and availability flags.
     */
    private void handlePrice(Bundle status) {
        demoMode = status.getBoolean("isDemoMode", false);
        message.setValue(demoMode
                ? getResources().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE_DEMO)
                : getResources().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE));
        // The key must match the producer's spelling exactly; an absent key counts as not
        // available.
        boolean freeMerge = status.getBoolean("isMultifileAvilable", false);

        // Demo mode takes precedence over availability. The priceStr branch runs only when neither
        // flag is set, and a missing priceStr gives an empty string.
        if (demoMode) {
            processing.setValue(false);
        } else if (freeMerge) {
            processing.setValue(false);
        } else {
            String priceMessage = status.getString("priceStr", "");
            priceText.setValue(priceMessage);
            processing.setValue(true);
            expanded.setValue(false);
            errorVisible.setValue(false);
        }
    }

    /**
     * Shows the in-app error dialog.
     */
    private void showErrorDialog() {
        // If either caught exception is thrown, no dialog appears and nothing is reported. The
        // same holds for the other dialogs in this class.
        try {
            CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(
                    false,
                    DecoratorDrawables.pickRandomDecorator(),
                    false,
                    activity.getResources().getString(R.string.TXT_TITLE_HOME),
                    activity.getResources().getString(R.string.TXT_INAPP_ERROR_ANDROID),
                    activity.getResources().getString(R.string.TXT_OK_BT),
                    "",
                    false,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    }
            );
            dialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
        }
    }

    /**
     * Handles merge updates: the start of a merge and its result.
     */
    private void handleResult(Bundle resultBundle) {
        // A missing existsAllFiles key counts as true, so a bundle without it is treated as having
        // all files.
        boolean allFilesExist = resultBundle.getBoolean("existsAllFiles", true);
        boolean mergingFlag = resultBundle.getBoolean("startingMerge", false);

        // At the start of a merge, the text is kept in mergingMessage so onResume can rebuild the
        // dialog. The window ignores touches until a result clears the flag.
        if (mergingFlag) {
            mergeAllowed.setValue(false);
            mergingMessage = resultBundle.getString("mergingMessage");
            showMergingDialog(
                    activity.getResources().getString(R.string.TXT_MULTIFILE_MIXING_TITLE),
                    mergingMessage
            );
            // Passing the flag as both value and mask adds it without changing other window flags.
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
        }

        // A start bundle never enters the result branch, even when existsAllFiles is true.
        if (allFilesExist && !mergingFlag) {
            // gender stays -1 when the result has no mixed_gender, and that is the value
            // startMultiMerge receives.
            gender = resultBundle.getInt("mixed_gender", -1);
            backupName = resultBundle.getString("fileBackupName", "");
            boolean demo = resultBundle.getBoolean("isDemoMode", false);
            demoMode = demo;
            message.setValue(demo
                    ? getResources().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE_DEMO)
                    : getResources().getString(R.string.TXT_EMPTY_PROCESSED_MESSAGE));
            boolean availability = resultBundle.getBoolean("isMultifileAvailable", false);
            dismissDialog();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            // When resumed, demo or unavailable merges only switch to the results tab, and
            // otherwise the backup starts now. When not resumed, the backup is queued for onResume, but
            // only if not in demo mode and available.
            if (resumed) {
                if (demo || !availability) {
                    mergeAllowed.setValue(true);
                    ((MainActivity) activity).selectTab(R.id.tab_results);
                } else {
                    startMergeNow();
                }
            } else {
                mergeRequested = !demo && availability;
            }

        } else if (!allFilesExist) {
            dismissDialog();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Shows the merge-limit dialog when the flag is set.
     */
    private void showMergeMaxDialog(boolean maxLimitReached) {
        // A false value does nothing; the dialog is built only when the limit flag is set.
        if (maxLimitReached) {
            try {
                CustomPopupFragment dialog = new CustomPopupFragment();
                dialog.setContent(
                        false,
                        DecoratorDrawables.pickRandomDecorator(),
                        false,
                        activity.getResources().getString(R.string.TXT_MULTIFILE_MERGEMAX_TITLE),
                        activity.getResources().getString(R.string.TXT_MULTIFILE_MERGEMAX_MESSAGE),
                        activity.getResources().getString(R.string.TXT_MULTIFILE_MERGEMAX_GO),
                        activity.getResources().getString(R.string.TXT_MULTIFILE_MERGEMAX_CONTINUE),
                        false,
                        new CustomPopupFragment.PopupListener() {
                            @Override
                            public void onFirstAction() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onSecondAction() {
                                // Continue closes the dialog first, then merges through
                                // mergeSelection with the current selection, gender and queued
                                // flag. The first button only closes the dialog.
                                dialog.dismiss();
                                viewModel.mergeSelection(activity, selectedIds, gender, mergeRequested);
                            }
                        }
                );
                dialog.show(activity.getSupportFragmentManager(), "");
            } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
            }
        }
    }

    /**
     * Start the backup of the merge result, then navigate to the results tab.
     */
    private void startMergeNow() {
        // backupName comes from the last merge result and is mapped to its alias before the backup
        // starts.
        mergeAllowed.setValue(true);
        viewModel.startBackup(BackupFileRegistry.getAlias(activity, backupName), gender, backupName);
        // This repeats the clearing done in handleResult; clearing a flag that is not set has no
        // effect.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        ((MainActivity) requireActivity()).selectTab(R.id.tab_results);
    }

    /**
     * Display modal indicating that a backup is currently in progress.
     */
    private void showBackupInProgress() {
        try {
            CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(
                    true,
                    DecoratorDrawables.pickRandomDecorator(),
                    false,
                    getResources().getString(R.string.TXT_APP_NAME),
                    getResources().getString(R.string.TXT_BACKUP_INPROGRESS),
                    getResources().getString(R.string.TXT_OK_BT),
                    "",
                    false,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    }
            );
            dialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
        }
    }

    /**
     * Render file entries; applies demo filtering if active; builds interactive rows.
     * Clicking a row toggles its selection and updates selectedIds.
     */
    private void showFiles(List<FileGroup> data) {
        binding.actionsLayout.removeAllViews();
        // An empty list shows the error state and leaves files holding the previous snapshot.
        errorVisible.setValue(data.size() == 0);
        if (data.size() > 0) {
            // Only the first group is rendered; any later groups are ignored.
            FileGroup group = data.get(0);
            List<FileEntry> processed;

            // demoMode comes from the last status or result bundle. If it changes later, the rows
            // are not refiltered until the next file list arrives.
            if (demoMode) {
                processed = new ArrayList<>();
                for (FileEntry entry : group.getEntries()) {
                    FileItem item = (FileItem) entry.getItem();
                    // Both prefixes must match for an entry to count as a demo file.
                    if (item.getFileId().startsWith("demo_genome") &&
                            item.getDisplayName().startsWith("Demo")) {
                        processed.add(entry);
                    }
                }
            } else {
                processed = group.getEntries();
            }

            // files holds exactly the rendered entries, so compare lookups only find rows that are
            // shown.
            files = processed;

            for (int i = 0; i < processed.size(); i++) {
                FileEntry entry = processed.get(i);
                CustomFile card = new CustomFile(activity);

                ViewGroup.MarginLayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                // A 16 dp bottom margin separates the cards, converted to pixels for the current
                // screen density.
                params.setMargins(
                        0, 0, 0,
                        DimensionUtils.dpToPx(activity, 16)
                );
                card.setLayoutParams(params);

                FileItem item = (FileItem) entry.getItem();
                int entryGender = item.getGenderCode();
                // Every rebuild restores each card's selection from selectedIds; selectedIds is not touched here.
                card.setSelected(selectedIds.contains(item.getIndex()));

                card.setFileData(
                        genderIcon(entryGender),
                        item.getDisplayName(),
                        item.getFileId(),
                        "",
                        "selection"
                );
                card.setOnClickListener(v -> {
                    onFileClicked(card, item, v);
                });
                binding.actionsLayout.addView(card);
            }
        }
    }

    /**
     * Shows a non-cancelable merging dialog with the given title and text.
     */
    private void showMergingDialog(String title, String text) {
        try {
            // Each call replaces mergeDialog, so dismissDialog can close only the most recent
            // merging dialog.
            mergeDialog = new CustomPopupFragment();
            mergeDialog.setContent(
                    false,
                    DecoratorDrawables.pickRandomDecorator(),
                    true,
                    title,
                    text,
                    "",
                    "",
                    false,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    }
            );
            mergeDialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
        }
    }

    /**
     * Opens the comparison of the two named files.
     */
    private void handleNames(Bundle names) {
        // Missing names become empty strings, and the backup_file entry is always empty on this
        // path.
        openComparison("", names.getString("name1", ""), names.getString("name2", ""));
    }

    /**
     * Opens the comparison screen with the given files.
     */
    private void openComparison(String backupFile, String token1, String token2) {
        Bundle compareBundle = new Bundle();
        compareBundle.putString("backup_file", backupFile);
        compareBundle.putString("file_1", token1);
        compareBundle.putString("file_2", token2);
        forwardToActivity(ScreenNavigator.COMPARISON, compareBundle);
    }

    /**
     * Initialize default icons, selection and flags.
     */
    private void setupIcons() {
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_check
                , null);
        // requireNonNull throws NullPointerException if the drawable cannot be loaded; one tinted
        // instance is then set on all four images.
        Objects.requireNonNull(drawable).setTint(getResources().getColor(R.color.primary1_secondary3));
        binding.imageLeft.setImageDrawable(drawable);
        binding.imageRight.setImageDrawable(drawable);
        binding.imageTop.setImageDrawable(drawable);
        binding.imageBottom.setImageDrawable(drawable);

        mergeAllowed.setValue(true);
        // A fresh list, so ids from a previous view are dropped.
        selectedIds = new ArrayList<>();
        selectedIndices.setValue(selectedIds);
        processing.setValue(false);
        priceText.setValue("");
        expanded.setValue(true);
        icon.setValue(ResourcesCompat.getDrawable(requireActivity().getResources(), DecoratorDrawables.pickRandomDecorator(), null));
        errorVisible.setValue(false);
        final boolean areNotificationsEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        notificationsAlertVisible.setValue(!areNotificationsEnabled);
    }

    /**
     * Internal dismissal for merging progress modal; wrapped to avoid state errors.
     */
    private void dismissDialog() {
        try {
            if (mergeDialog != null) mergeDialog.dismiss();
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Find entry by numeric id.
     */
    private FileEntry findFileById(List<FileEntry> fileList, int soughtId) {
        for (FileEntry fileEntry : fileList) {
            FileItem item = (FileItem) fileEntry.getItem();
            // Entries are matched on getIndex, the same value onFileClicked stores in
            // selectedIds, so both must keep using the same key. The first match wins, and null is
            // returned when nothing matches.
            if (item.getIndex() == soughtId) return fileEntry;
        }
        return null;
    }

    /**
     * Map numeric gender code to themed drawable (0 male / 1 female / other neutral).
     */
    private Drawable genderIcon(int code) {
        // Any code other than 0 or 1, including -1, gets the neutral icon.
        if (code == 1) return ResourcesCompat.getDrawable(getResources(), R.drawable.ui_gender_female, null);
        if (code == 0) return ResourcesCompat.getDrawable(getResources(), R.drawable.ui_gender_male, null);
        return ResourcesCompat.getDrawable(getResources(), R.drawable.ui_gender_neutral, null);
    }

    /**
     * Launch system notification settings page on API 26+, else show a toast.
     */
    private void openNotificationSettings() {
        try {
            // The app notification settings action and its package extra exist only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, "com.garlelia.genomapp");
                notificationSettingsLauncher.launch(intent);
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.TXT_DEPRECATED_VERSION),
                        Toast.LENGTH_LONG).show();
            }
        } catch (IllegalStateException e) {
            CrashLogger.logGenome("ERROR: " + e.getLocalizedMessage());
        }
    }

    private static void onLauncherResult(ActivityResult res) {
        // The result is not used.
    }

    private void onFileClicked(CustomFile file, FileItem item, View v) {
        file.setSelected(!file.isSelected());
        int id = item.getIndex();

        if (file.isSelected()) {
            // Ids are appended in click order, and that order decides which two files
            // onCompareClick compares.
            selectedIds.add(id);
        } else {
            // Integer.valueOf makes remove delete by value; an int argument would remove by
            // position instead.
            selectedIds.remove(Integer.valueOf(id));
        }

        selectedIndices.setValue(selectedIds);
    }

    private void showInAppError(boolean isAvailable) {
        // False shows a toast; true clears processing.
        if (!isAvailable) {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.TXT_CATEGORY_INAPP_ERROR),
                    Toast.LENGTH_LONG).show();
        } else {
            processing.setValue(false);
        }
    }
}
