/*
 * Shows the stored genome files as a selectable list and runs edit, delete, load, mix and compare
 * actions on them, along with a purchase panel and demo files when the multi-file product is
 * locked or extended mode is on. H0 builds the views and the list, and refreshList reloads the
 * files and resets the selection. Each row click updates selectedPositions and four counters,
 * which updateSelectionState and updateButtonStates turn into enabled buttons. Long work runs in
 * AsyncTasks or in a mixing service that replies through a broadcast receiver, while dialogs
 * report back through onButtonSelected, keyed by pendingAction. isFragmentVisible, set in T0 and
 * Y0, decides whether finished work updates the screen or posts a notification.
 */
package com.garlelia.genomapp.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import c.k.a.a;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.MultimodeAdapter;
import com.garlelia.genomapp.auxiliary.FileUtils;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.KeyboardUtils;
import com.garlelia.genomapp.auxiliary.NetworkUtils;
import com.garlelia.genomapp.auxiliary.NotificationHelper;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.backend.IfcBackend;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.FileRegistry;
import com.garlelia.genomapp.data.InAppManager;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.model.ProductManager;
import com.garlelia.genomapp.services.MixingService;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored genome files and lets the user edit, delete, load, mix and compare them.
 */

public class MultifileFragment extends BaseFragment implements AdapterView.OnItemClickListener, ButtonPopupDialog.DialogListener, InputPopupFragment.OnInputListener {
    /**
     * Action buttons and their labels; updateButtonStates always changes a button and its label
     * together, coloring the label green when enabled and grey when disabled.
     */
    private ImageView editButton;
    private ImageView deleteButton;
    private ImageView loadButton;
    private ImageView mixButton;
    private ImageView compareButton;
    private TextView editLabel;
    private TextView deleteLabel;
    private TextView loadLabel;
    private TextView mixLabel;
    private TextView compareLabel;
    /**
     * Created in createFooterView and written by refreshList, so the footer must exist before the
     * first refreshList call; it is hidden while a row is in edit mode.
     */
    private TextView footerText;

    /**
     * Panels toggled by purchase state: the advert block leads to processing a new file and the
     * buy block starts a purchase; extended mode hides both.
     */
    private RelativeLayout advertBlock;
    private RelativeLayout buyAllBlock;

    /**
     * Filled with the product price label only in the locked-product branch of uiHandler.
     */
    private TextView priceText;
    private TextView subtitleView;

    private MultimodeAdapter adapter;

    /**
     * Rows from GenomeDatabase.listBackupFiles; each Bundle carries file_name, owner, checked,
     * input, alias_name and gender, and the adapter is redrawn from this list after every change.
     * Positions in selectedPositions index this list, so it must not be replaced while a task
     * still reads them.
     */
    private List<Bundle> files;
    /**
     * Visible only while a row is being edited; onItemClick ignores taps while it shows.
     */
    private MenuItem doneItem;

    /**
     * Counters kept in step with selectedPositions by onItemClick: selected files whose name
     * starts with merged, the merged ones that are not updated or lack a backup, selected
     * comparison files, and selected files owned by another user. They only gate buttons, and
     * refreshList zeroes them.
     */
    private int selectedMergedCount;
    private int unavailableMergedCount;
    private int selectedComparisonCount;
    private int foreignSelectedCount;

    /**
     * Tag of the last dialog opened, read by onButtonSelected: 2 after confirmDelete, 8 after the
     * merge-limit prompt, 9 after the update-merge prompt, and 1 after the price error popup.
     */
    private int pendingAction;
    /**
     * Most recent progress dialog; showProgress replaces it on each call, so dismissProgress
     * closes only the newest one.
     */
    private SpinnerPopupFragment spinnerPopup;
    /**
     * Row positions in click order; edit and load act on the first entry, compare on the first
     * two.
     */
    private List<Integer> selectedPositions;

    /**
     * Non-null from the start of a mix until its result broadcast arrives; T0 and Y0 use it to
     * close and reopen the progress dialog.
     */
    BroadcastReceiver mixReceiver = null;
    /**
     * Gender sent to the mixing service and read back from its result; -1 until a result sets it,
     * then used to prefill the alias popup.
     */
    private int mixedGender = -1;

    /**
     * Swallows IllegalStateException so a failed dismiss never stops the caller's remaining
     * cleanup, such as clearing the touch block in onMixFinished.
     */
    private void dismissProgress() {
        try {
            if (spinnerPopup != null) {
                spinnerPopup.h2();
            }
        } catch (IllegalStateException exc) {

        }
    }

    /**
     * Callback from the product query in onBuyAllClick. Any result other than 0 or 7 shows an
     * error toast and changes nothing. For 0 and 7 it stores the purchase, logs it to both
     * analytics helpers with the stored profile, sends a backend event, swaps the buy panel for
     * the advert and deletes the demo files in the background.
     */
    private void onPurchaseResult(String sku, int success) {
        if (success != 0 && success != 7) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_CATEGORY_INAPP_ERROR), Toast.LENGTH_LONG).show();


        } else {
            AppPreferences.setPurchased(activity, sku, true);
            AnalyticsHelper.getInstance(activity).logSelectContent("Multifile", "Purchase", "com.garlelia.genomapp.multi");
            int gender = (int) AppPreferences.getGender(activity);
            String bday = AppPreferences.getDateOfBirth(activity);
            String city = AppPreferences.getCity(activity);
            AnalyticsTracker.getInstance(activity).setUserProfile(gender, bday, city);

            // The backend reply goes to an empty callback, so the outcome of this event has no
            // effect on the purchase.
            IfcBackend.sendEvent(activity, "Purchase", "com.garlelia.genomapp.multi", (code, response) -> {});

            // Switch UI
            buyAllBlock.setVisibility(View.GONE);
            advertBlock.setVisibility(View.VISIBLE);
            // DeleteDemoTask reloads the list when it finishes, so the demo rows disappear once
            // their files are gone.
            new DeleteDemoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void onEditClick(View view) {
        startEditing();
    }

    private void onDeleteClick(View view) {
        confirmDelete();
    }

    private void onLoadClick(View view) {
        loadSelectedFile();
    }

    private void onMixClick(View view) {
        startMixFlow();
    }

    private void onCompareClick(View view) {
        startCompare();
    }

    /**
     * Opens the welcome detail screen with an empty processed-file message and without the burger
     * menu.
     */
    private void onAdvertClick(View view) {
        Bundle b = new Bundle();
        b.putString("file_processed_message", "");
        b.putBoolean("show_burger_menu", false);
        navigateTo(ScreenNavigator.welcomeDetail, b);
    }

    /**
     * Without a network the tap does nothing; with one the query reports back through
     * onPurchaseResult.
     */
    private void onBuyAllClick(View view) {
        if (NetworkUtils.isNetworkAvailable(A()))
            InAppManager.getInstance().queryProduct(activity, "com.garlelia.genomapp.multi", (sku, success) -> onPurchaseResult(sku, success));
    }

    /**
     * Runs from the mix receiver once the service reports success. It always removes the spinner
     * and the touch block set by startMixing, then branches on isFragmentVisible. On screen it
     * either returns home (extended mode or locked product) or asks for the alias and gender of
     * the file named in backupFileName. Off screen it posts a notification and sets needsEditing
     * so that Y0 shows the popup later.
     */
    private void onMixFinished() {
        dismissProgress();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (isFragmentVisible) {
            // Opcion 1: show alias and gender dialog.
            if (AppPreferences.isExtendedMode(activity) || !ProductManager.isUnlocked(activity, "com.garlelia.genomapp.multi")) {
                if (AppPreferences.isExtendedMode(activity)) {
                    AppPreferences.setModeLogin(activity, 5);
                } else {
                    AppPreferences.setModeLogin(activity, 3);
                }

                ((MainActivity) activity).showHomeFragment("", false);
                // Mix state 1 re-enables the mix button that startMixing disabled, unless
                // unavailable merged or comparison files are still selected.
                updateButtonStates(2, 2, 2, 1, 2);
            } else {
                InputPopupFragment inputFragment = new InputPopupFragment();
                String title = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_TITLE);
                String message1 = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_MERGEMESSAGE);
                String gender = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_GENDER);
                String alias = FileRegistry.getAlias(activity, backupFileName);
                String confirm = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_OK);
                String cancel = "";
                String popupError = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_ERRORMESSAGE);
                // mixedGender and backupFileName come from the result broadcast, so the popup is
                // prefilled with the mixed file's alias and the gender the service returned; the
                // cancel label is empty.
                inputFragment.configure(title, message1, mixedGender, gender, alias, confirm, cancel, popupError, this);
                inputFragment.s2(P(), "");
            }
        } else {
            // Opcion 2: notification & indicate editing is needed on reentry.
            // Store using needsEditing so that when onResume is called we know what to do
            boolean editingRequired = false;
            // Editing is needed only with the product unlocked outside extended mode, which
            // matches the on-screen branch that shows the popup.
            if (AppPreferences.isExtendedMode(activity) || !ProductManager.isUnlocked(activity, "com.garlelia.genomapp.multi")) {
                editingRequired = false;
            } else {
                editingRequired = true;
            }
            needsEditing = editingRequired;
            String notificationTitle = "";
            String notificationMessage = activity.getResources().getString(R.string.TXT_MULTIFILE_MIXING_OK);
            NotificationHelper.showNotification(activity, editingRequired, notificationTitle, notificationMessage);
        }
    }

    /**
     * Starts true and is flipped by T0 and Y0; background results check it to choose between
     * updating the screen and posting a notification.
     */
    boolean isFragmentVisible = true;
    /**
     * Name of the latest mix result; the alias popup and both input callbacks write to this file's
     * registry entry.
     */
    String backupFileName = "";
    /**
     * Set when a mix finishes off screen; Y0 reads it once and then clears it.
     */
    boolean needsEditing = false;
    /**
     * Creates a new spinner on every call and stores it in spinnerPopup; a BadTokenException is
     * swallowed so callers carry on.
     */
    private void showProgress(String title, String message) {
        try {
            spinnerPopup = new SpinnerPopupFragment();
            spinnerPopup.showPopup(title, message, false);
            spinnerPopup.s2(P(), "");
        } catch (WindowManager.BadTokenException exc) {

        }
    }

    @Override
    public void A0(Context activity) {
        super.A0(activity);
    }

    /**
     * The compare button is enabled only by updateSelectionState with exactly two rows selected,
     * so indexes 0 and 1 exist. Both files need a backup; the comparison screen then gets the two
     * names and an empty backup_file, the reverse of openComparison.
     */
    public void startCompare() {
        int position1 = selectedPositions.get(0);
        Bundle b1 = files.get(position1);
        String name1 = b1.getString("file_name");
        int position2 = selectedPositions.get(1);
        Bundle b2 = files.get(position2);
        String name2 = b2.getString("file_name");
        if (GenomeDatabase.getInstance(activity).backupFileExists(name1) && GenomeDatabase.getInstance(activity).backupFileExists(name2)) {
            Bundle b = new Bundle();
            b.putString("backup_file", "");
            b.putString("file_1", name1);
            b.putString("file_2", name2);
            navigateTo(ScreenNavigator.comparisonView, b);
        } else {
            GenomeDatabase.getInstance(activity).showBackupNotFound(activity);
        }
    }

    /**
     * Disables mix, shows the spinner and blocks touches on the window until onMixFinished or the
     * failure branch clears the flag. Every selected file must pass the backup check before
     * anything is sent; on the first failure the error is shown and the screen is restored, with
     * mix re-enabled through state 1.
     */
    public void startMixing() {
        updateButtonStates(2, 2, 2, 0, 2);
        showProgress(activity.getResources().getString(R.string.TXT_MULTIFILE_MIXING_TITLE), activity.getResources().getString(R.string.TXT_MULTIFILE_MIXING_MESSAGE));
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Step 1: Check there is a backup available for all files.
        boolean allBackupIsAvailable = true;
        for (int i = 0; i < selectedPositions.size(); i++) {
            int position = selectedPositions.get(i);
            Bundle b = files.get(position);
            // This local variable shadows the backupFileName field, so the check leaves the field
            // holding the previous mix result.
            String backupFileName = b.getString("file_name");

            // Updated files need hasBackupFile and the others need backupFileExists. For example,
            // with rows 0 and 2 selected, an updated row 0 without its backup ends the loop before
            // row 2 is checked.
            if (FileRegistry.isUpdated(activity, backupFileName) && !GenomeDatabase.getInstance(activity).hasBackupFile(backupFileName)) {
                allBackupIsAvailable = false;
                break;
            }

            if (!FileRegistry.isUpdated(activity, backupFileName) && !GenomeDatabase.getInstance(activity).backupFileExists(backupFileName)) {
                allBackupIsAvailable = false;
                break;
            }
        }

        if (allBackupIsAvailable) {
            // The receiver clears mixReceiver before onMixFinished runs, so T0 and Y0 stop
            // managing the spinner for this mix.
            mixReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    a.b(context).e(mixReceiver);
                    mixReceiver = null;

                    // Obtener datos del intent
                    mixedGender = intent.getIntExtra("mixed_gender", -1);
                    backupFileName = intent.getStringExtra("file_backup_name");
                    onMixFinished();
                }
            };
            // Registered before the service is started, so a quick result broadcast is not missed.
            a.b(activity).c(mixReceiver, new IntentFilter("notifMixingFilesSuccess"));

            Intent intent = new Intent(activity, MixingService.class);
            // The service gets copies of the selected positions and of the whole file list, so it
            // resolves positions against the list the user saw; the gen file count goes with them.
            intent.putIntegerArrayListExtra("selected", new ArrayList<>(selectedPositions));
            intent.putParcelableArrayListExtra("filtered_files", new ArrayList<>(files));
            intent.putExtra("mixed_gender", mixedGender);
            intent.putExtra("num_backup_files", numBackupFiles);

            androidx.core.content.a.l(activity, intent);
        } else {
            GenomeDatabase.getInstance(activity).showBackupNotFound(activity);
            dismissProgress();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            updateButtonStates(2, 2, 2, 1, 2);
        }

    }

    /**
     * Streams an asset into the app files directory under the destination name with a leading dot,
     * 1024 bytes at a time. For example, asset demo_genome_1.snps becomes .demo_genome_1.snps.gz.
     * Both streams close through try-with-resources, and an IOException is only logged, so a
     * failed copy can leave a partial file.
     */
    public void copyAsset(final String sourceFileName, final String destFileName) {
        try (InputStream in = activity.getAssets().open(sourceFileName)) {

            String outFileName = new File(activity.getFilesDir(), "."+destFileName).getAbsolutePath();
            Log.e("GENOMAPP", "OUTFILENAME="+outFileName);
            try (OutputStream out = new FileOutputStream(outFileName)) {

                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // Ends when read returns -1 at the end of the stream.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.flush();
            }
        } catch (IOException e) {
            Log.e("GENOMAPP", "Error copying from assets: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);
    }

    /**
     * When the checked file is absent, copies both demo genomes with their SNP files and registers
     * each one under the current username, with an alias and gender -1. The owner is rewritten on
     * every call, so the demo rows belong to whoever is logged in and never count as foreign
     * selections in onItemClick.
     */
    public void ensureDemoFiles() {
        boolean demoPresent = new File(activity.getFilesDir(), "demo_genome_1.gen").exists();
        if (!demoPresent) {
            copyAsset("demo_genome_1.gen", "demo_genome_1.gen");
            copyAsset("demo_genome_1.snps", "demo_genome_1.snps.gz");
            copyAsset("demo_genome_2.gen", "demo_genome_2.gen");
            copyAsset("demo_genome_2.snps", "demo_genome_2.snps.gz");
            FileRegistry.registerFile(activity, "demo_genome_1.gen", AppPreferences.getUsername(activity), false, "");
            FileRegistry.setAlias(activity, "Demo #1", "demo_genome_1.gen");
            FileRegistry.setGender(activity, -1, "demo_genome_1.gen");
            FileRegistry.registerFile(activity, "demo_genome_2.gen", AppPreferences.getUsername(activity), false, "");
            FileRegistry.setAlias(activity, "Demo #2", "demo_genome_2.gen");
            FileRegistry.setGender(activity, -1, "demo_genome_2.gen");
        }

        FileRegistry.setOwner(activity, AppPreferences.getUsername(activity), "demo_genome_1.gen");
        FileRegistry.setOwner(activity, AppPreferences.getUsername(activity), "demo_genome_2.gen");
    }

    /**
     * Builds the list footer holding footerText, with short side margins and very short top and
     * bottom margins taken from dimension resources. As a footer its position equals files.size(),
     * which onItemClick ignores.
     */
    public View createFooterView() {
        RelativeLayout rl = new RelativeLayout(activity);
        // ListView rows take AbsListView layout params; full width and wrapped height let the
        // footer grow with its text.
        rl.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        footerText = new TextView(activity);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rp.setMargins((int) b0().getDimension(R.dimen.ONBOARD_SHORT_MARGIN), (int) b0().getDimension(R.dimen.ONBOARD_VERYSHORT_MARGIN), (int) b0().getDimension(R.dimen.ONBOARD_SHORT_MARGIN), (int) b0().getDimension(R.dimen.ONBOARD_VERYSHORT_MARGIN));
        footerText.setLayoutParams(rp);
        footerText.setTypeface(FontCache.getRegular(A()));
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, F1().getResources().getDimension(R.dimen.FONT_NEWSIZE_TRANSFER_SMALL));
        footerText.setTextColor(A().getResources().getColor(R.color.COLOR_DARKGREY));
        rl.addView(footerText);

        return rl;
    }

    /**
     * Sets pendingAction to 2 so that onButtonSelected starts DeleteSelectedTask when the dialog
     * reports a button. The message embeds the count; for example, three rows give DELETING_1,
     * then 3, then the plural suffix. A BadTokenException is swallowed.
     */
    public void confirmDelete() {
        try {
            pendingAction = 2;
            String title;
            String message;
            if (selectedPositions.size() == 1) {
                title = activity.getResources().getString(R.string.TXT_MULTIFILE_DELETING_TITLE_SINGULAR);
                message = activity.getResources().getString(R.string.TXT_MULTIFILE_DELETING_1) + " " + selectedPositions.size() + " " + activity.getResources().getString(R.string.TXT_MULTIFILE_DELETING_2_SINGULAR);
            } else {
                title = activity.getResources().getString(R.string.TXT_MULTIFILE_DELETING_TITLE_PLURAL);
                message = activity.getResources().getString(R.string.TXT_MULTIFILE_DELETING_1) + " " + selectedPositions.size() + " " + activity.getResources().getString(R.string.TXT_MULTIFILE_DELETING_2_PLURAL);
            }
            List<String> buttons = new ArrayList<>();
            buttons.add(activity.getResources().getString(R.string.TXT_MULTIFILE_BTDELETE));
            String cancel = activity.getResources().getString(R.string.TXT_CANCEL);

            ButtonPopupDialog popup = new ButtonPopupDialog();
            popup.setContent(title, message, buttons, cancel, false, this);
            popup.s2(activity.z(), "");
        } catch (WindowManager.BadTokenException exc) {

        }

    }

    /**
     * Inflates the menu and caches the done item, hidden until startEditing; startEditing, R0 and
     * onItemClick all use it, so this must have run first.
     */
    @Override
    public void G0(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.multifile_menu, menu);
        doneItem = menu.findItem(R.id.done_bt);
        doneItem.setVisible(false);
        super.G0(menu, inflater);
    }

    /**
     * Builds the screen in a fixed order: header texts, action buttons, panels, the price request,
     * then the list. createFooterView must run before refreshList because refreshList writes
     * footerText, and refreshList must run before setItems because it loads files.
     */
    @Override
    public View H0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Q1(true);
        // When opened from the side menu the back arrow is hidden.
        boolean isFromMenu = savedData.getBoolean("from_side_menu");

        View view = inflater.inflate(R.layout.fragment_multifile, container, false);

        TextView titleView = (TextView) view.findViewById(R.id.title);
        titleView.setTypeface(FontCache.getBold(A()));
        titleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_TITLE));

        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        subtitleView.setTypeface(FontCache.getRegular(A()));
        subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE));

        editButton = view.findViewById(R.id.edit_bt);
        editButton.setOnClickListener(v -> onEditClick(v));
        editLabel = view.findViewById(R.id.edit_tv);
        editLabel.setTypeface(FontCache.getRegular(A()));
        editLabel.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_BTEDIT));

        deleteButton = view.findViewById(R.id.delete_bt);
        deleteButton.setOnClickListener(v -> onDeleteClick(v));
        deleteLabel = view.findViewById(R.id.delete_tv);
        deleteLabel.setTypeface(FontCache.getRegular(A()));
        deleteLabel.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_BTDELETE));

        loadButton = view.findViewById(R.id.load_bt);
        loadButton.setOnClickListener(v -> onLoadClick(v));
        loadLabel = view.findViewById(R.id.load_tv);
        loadLabel.setTypeface(FontCache.getRegular(A()));
        loadLabel.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_BTLOAD));

        mixButton = view.findViewById(R.id.mix_bt);
        mixButton.setOnClickListener(v -> onMixClick(v));
        mixLabel = view.findViewById(R.id.mix_tv);
        mixLabel.setTypeface(FontCache.getRegular(A()));
        mixLabel.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_BTMIX));

        compareButton = view.findViewById(R.id.compare_bt);
        compareButton.setOnClickListener(v -> onCompareClick(v));
        compareLabel = view.findViewById(R.id.compare_tv);
        compareLabel.setTypeface(FontCache.getRegular(A()));
        compareLabel.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_BTCOMPARE));

        // All five buttons start disabled because nothing is selected yet.
        updateButtonStates(0, 0, 0, 0, 0);

        advertBlock = view.findViewById(R.id.block_advert_bt);
        advertBlock.setVisibility(View.VISIBLE);
        advertBlock.setOnClickListener(v -> onAdvertClick(v));
        TextView advertText = (TextView) view.findViewById(R.id.advert);
        advertText.setTypeface(FontCache.getSemibold(activity));
        advertText.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_GOTOPROCESS));

        buyAllBlock = view.findViewById(R.id.buy_all_block);
        // Stays hidden until uiHandler learns the purchase state.
        buyAllBlock.setVisibility(View.GONE);
        buyAllBlock.setOnClickListener(v -> onBuyAllClick(v));
        TextView buyText = (TextView) view.findViewById(R.id.buy);
        buyText.setTypeface(FontCache.getBold(A()));
        TextView buyMessage = (TextView) view.findViewById(R.id.buy_message);
        buyMessage.setTypeface(FontCache.getSemibold(A()));
        priceText = (TextView) view.findViewById(R.id.price);
        priceText.setTypeface(FontCache.getBold(A()));

        // Any refresh this triggers goes through uiHandler on the main looper and is handled after
        // the current main-thread work, so the list built below is ready by then.
        requestInAppProducts();

        ListView lv = (ListView) view.findViewById(R.id.list);
        lv.addFooterView(createFooterView());

        adapter = new MultimodeAdapter(A());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        refreshList();
        adapter.setItems(files);

        // An empty list gets the empty text whatever the purchase state; otherwise the full
        // subtitle needs the product unlocked and extended mode off, and every other case shows
        // the demo text.
        if (files.size()==0) {
            subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE_EMPTY));
        } else {
            if (ProductManager.isUnlocked(activity, "com.garlelia.genomapp.multi") && !AppPreferences.isExtendedMode(activity)) {
                subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE));
            } else {
                subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE_DEMO));
            }
        }

        ((MainActivity) F1()).setNavbarTitleImageVisible(false);
        ((MainActivity) A()).setNavbarBackVisible(!isFromMenu);
        return view;
    }

    /**
     * Edit is enabled only for a single own selection, so index 0 is the row to edit. Setting
     * input on its Bundle and redrawing marks that row for input in the adapter; the visible done
     * item and the hidden footer mark edit mode, during which onItemClick ignores taps.
     */
    public void startEditing() {
        doneItem.setVisible(true);
        int position = selectedPositions.get(0);
        Bundle b = files.get(position);
        b.putBoolean("input", true);
        adapter.setItems(files);

        // The selection is unchanged, so the buttons come back as they were before editing.
        updateSelectionState();
        footerText.setVisibility(View.GONE);
    }

    /**
     * Each state argument is 0 to disable, 1 to enable, or any other value to leave that button as
     * it is. Gates force a disable whatever the state: edit needs the product unlocked, extended
     * mode off and no unavailable merged file; delete needs the first two; load needs no
     * unavailable merged file; mix also needs no comparison file; compare also needs no merged
     * file. For example, state 2 for edit with the product locked still disables edit.
     */
    public void updateButtonStates(int editState, int deleteState, int loadState, int mixState, int compareState) {
        // Edit
        if (editState == 0 || !ProductManager.isUnlocked(activity, "com.garlelia.genomapp.multi") || AppPreferences.isExtendedMode(activity) || (unavailableMergedCount > 0)) {
            editButton.setEnabled(false);
            editButton.setSelected(false);
            editLabel.setTextColor(activity.getResources().getColor(R.color.COLOR_SIDEMENU_OFF));
        } else if (editState == 1) {
            editButton.setEnabled(true);
            editButton.setSelected(true);
            editLabel.setTextColor(activity.getResources().getColor(R.color.COLOR_GREENYBLUE));
        }

        // Delete
        if (deleteState == 0 || !ProductManager.isUnlocked(activity, "com.garlelia.genomapp.multi") || AppPreferences.isExtendedMode(activity)) {
            deleteButton.setEnabled(false);
            deleteButton.setSelected(false);
            deleteLabel.setTextColor(activity.getResources().getColor(R.color.COLOR_SIDEMENU_OFF));
        } else if (deleteState == 1) {
            deleteButton.setEnabled(true);
            deleteButton.setSelected(true);
            deleteLabel.setTextColor(activity.getResources().getColor(R.color.COLOR_GREENYBLUE));
        }

        // Load
        if (loadState == 0 || (unavailableMergedCount > 0)) {
            loadButton.setEnabled(false);
            loadButton.setSelected(false);
            loadLabel.setTextColor(activity.getResources().getColor(R.color.COLOR_SIDEMENU_OFF));
        } else if (loadState == 1) {
            loadButton.setEnabled(true);
            loadButton.setSelected(true);
            loadLabel.setTextColor(activity.getResources().getColor(R.color.COLOR_GREENYBLUE));
        }

        // Mix
        if (mixState == 0 || (unavailableMergedCount > 0) || (selectedComparisonCount > 0)) {
            mixButton.setEnabled(false);
            mixButton.setSelected(false);
            mixLabel.setTextColor(activity.getResources().getColor(R.color.COLOR_SIDEMENU_OFF));
        } else if (mixState == 1) {
            mixButton.setEnabled(true);
            mixButton.setSelected(true);
            mixLabel.setTextColor(activity.getResources().getColor(R.color.COLOR_GREENYBLUE));
        }

        // Compare: not available while merged or comparison files are selected.
        if (compareState == 0 || (selectedMergedCount > 0) || (unavailableMergedCount > 0) || (selectedComparisonCount > 0)) {
            compareButton.setEnabled(false);
            compareButton.setSelected(false);
            compareLabel.setTextColor(activity.getResources().getColor(R.color.COLOR_SIDEMENU_OFF));
        } else if (compareState == 1) {
            compareButton.setEnabled(true);
            compareButton.setSelected(true);
            compareLabel.setTextColor(activity.getResources().getColor(R.color.COLOR_GREENYBLUE));
        }
    }

    /**
     * done_bt ends edit mode. It clears input on the edited row, redraws, recomputes the buttons,
     * hides the keyboard and then writes the alias and gender of every row to the registry, so all
     * Bundles overwrite their stored values. info_bt opens the tutorial.
     */
    @Override
    public boolean R0(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.done_bt:
                footerText.setVisibility(View.VISIBLE);
                doneItem.setVisible(false);
                // The edited row is still at index 0 of selectedPositions, because onItemClick
                // ignored taps while done was visible.
                int position = selectedPositions.get(0);
                Bundle b = files.get(position);
                b.putBoolean("input", false);
                adapter.setItems(files);

                updateSelectionState();
                KeyboardUtils.hideKeyboard(activity);

                // Save information
                for (int i=0; i<files.size(); i++) {
                    Bundle oneBundle = files.get(i);
                    String aliasName = oneBundle.getString("alias_name");
                    String fileName = oneBundle.getString("file_name");
                    int genderId = oneBundle.getInt("gender");
                    FileRegistry.setAlias(activity, aliasName, fileName);
                    FileRegistry.setGender(activity, genderId, fileName);
                }

                return true;

            case R.id.info_bt:
                navigateTo(ScreenNavigator.multifileTutorial, null);
                return true;

            default:
                return super.R0(item);
        }
    }
    
    /**
     * Marks the screen as hidden so finishing work posts a notification instead; the spinner of an
     * unfinished mix is closed here and Y0 reopens it.
     */
    @Override
    public void T0() {
        super.T0();
        isFragmentVisible = false;
        if (mixReceiver!=null)
            dismissProgress();
    }

    /**
     * Marks the screen as visible, reopens the spinner while a mix is unfinished, records the
     * visit and logs the screen. A pending edit from an off-screen mix is shown once. The
     * new-database flag is cleared before anything else, so the update-merge prompt appears at
     * most once per flag and only when the last refreshList found merged files; its button leads
     * to DeleteMergedTask through pendingAction 9.
     */
    @Override
    public void Y0() {
        super.Y0();
        isFragmentVisible = true;
        if (mixReceiver!=null)
            showProgress(activity.getResources().getString(R.string.TXT_MULTIFILE_MIXING_TITLE), activity.getResources().getString(R.string.TXT_MULTIFILE_MIXING_MESSAGE));
        String username = AppPreferences.getUsername(activity);
        AppPreferences.markAccessedMultifile(activity, username);
        AnalyticsHelper.getInstance(A()).logScreen("Multifile");

        if (needsEditing) {
            InputPopupFragment inputFragment = new InputPopupFragment();
            String title = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_TITLE);
            String message1 = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_MERGEMESSAGE);
            String gender = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_GENDER);
            String alias = FileRegistry.getAlias(activity, backupFileName);
            String confirm = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_OK);
            String cancel = "";
            String popupError = activity.getResources().getString(R.string.TXT_MULTIFILE_EDITING_ERRORMESSAGE);
            inputFragment.configure(title, message1, mixedGender, gender, alias, confirm, cancel, popupError, this);
            inputFragment.s2(P(), "");
        }
        // Cleared whether or not the popup was due, so it appears on one visit only.
        needsEditing = false;

        if (AppPreferences.getNewDatabaseForMultifile(activity)) {
            AppPreferences.setNewDatabaseForMultifile(activity, false);
            if (mergedFilesPresent) {
                pendingAction = 9;
                List<String> buttonList = new ArrayList<>();
                buttonList.add(activity.getResources().getString(R.string.TXT_MULTIFILE_UPDATEMERGE_NOW));
                ButtonPopupDialog popup = new ButtonPopupDialog();
                popup.setContent(activity.getResources().getString(R.string.TXT_MULTIFILE_UPDATEMERGE_TITLE), activity.getResources().getString(R.string.TXT_MULTIFILE_UPDATEMERGE_MESSAGE), buttonList, activity.getResources().getString(R.string.TXT_MULTIFILE_UPDATEMERGE_LATER), false, this);
                try {
                    popup.s2(activity.z(), "");
                } catch (IllegalStateException exc) {
                    // Fragment state has been lost.
                }
            }
        }
    }

    /**
     * Disables load, then picks a path from the first selected name. Comparison files open
     * directly; updated files with a backup run PrepareFileTask; other files need a backup for
     * LoadFileTask, and without one the backup error is shown. Load is re-enabled only in the
     * tasks' onPostExecute, so after an error or a comparison it stays off until the selection
     * changes.
     */
    public void loadSelectedFile() {
        updateButtonStates(2, 2, 0, 2, 2);
        int selected = selectedPositions.get(0);
        Bundle b = files.get(selected);
        Log.e("GENOMAPP","File selected "+b.getString("file_name"));
        String file_name = b.getString("file_name");

        if (file_name.startsWith("comparison"))
            openComparison(file_name);
        else {
            if (FileRegistry.isUpdated(activity, file_name) && GenomeDatabase.getInstance(activity).hasBackupFile(file_name)) {
                showProgress(activity.getResources().getString(R.string.TXT_MULTIFILE_LOADING_TITLE), activity.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE));
                new PrepareFileTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                showProgress(activity.getResources().getString(R.string.TXT_MULTIFILE_LOADING_TITLE), activity.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE_LONG));
                String backUpFileName = b.getString("file_name");
                if (GenomeDatabase.getInstance(activity).backupFileExists(backUpFileName)) {
                    new LoadFileTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    GenomeDatabase.getInstance(activity).showBackupNotFound(activity);
                    dismissProgress();
                }
            }
        }
    }

    /**
     * Passes the stored comparison name with empty file_1 and file_2; startCompare sends the
     * reverse shape.
     */
    public void openComparison(String file_name) {
        Bundle b = new Bundle();
        b.putString("backup_file", file_name);
        b.putString("file_1", "");
        b.putString("file_2", "");
        navigateTo(ScreenNavigator.comparisonView, b);
    }

    /**
     * The file count matters only with the product unlocked outside extended mode. Below 10 the
     * mix starts at once, for example with 9 files; at 10 or more a two-button prompt sets
     * pendingAction 8, and onButtonSelected mixes only for a nonzero choice. With the product
     * locked or in extended mode the mix always starts directly.
     */
    public void startMixFlow() {
        if (!AppPreferences.isExtendedMode(activity) && ProductManager.isUnlocked(activity, "com.garlelia.genomapp.multi")) {
            if (numBackupFiles < 10) {
                startMixing();
            } else {
                pendingAction = 8;
                List<String> buttonList = new ArrayList<>();
                buttonList.add(activity.getResources().getString(R.string.TXT_MULTIFILE_MERGEMAX_GO));
                buttonList.add(activity.getResources().getString(R.string.TXT_MULTIFILE_MERGEMAX_CONTINUE));
                ButtonPopupDialog popup = new ButtonPopupDialog();
                popup.setContent(activity.getResources().getString(R.string.TXT_MULTIFILE_MERGEMAX_TITLE), activity.getResources().getString(R.string.TXT_MULTIFILE_MERGEMAX_MESSAGE), buttonList, "", false, this);
                try {
                    popup.s2(activity.z(), "");
                } catch (IllegalStateException exc) {
                    // Fragment state has been lost.
                }
            }
        } else {
            startMixing();
        }
    }

    /**
     * Whether the last refreshList found a name starting with merged; Y0 reads it to decide on the
     * update-merge prompt.
     */
    boolean mergedFilesPresent = false;
    /**
     * Gen file count from the last refreshList, used for the footer text, the limit of 10 and the
     * mixing intent.
     */
    int numBackupFiles = 0;
    /**
     * Reloads rows and counts, rewrites the footer and clears the selection and all four counters,
     * so callers must also redraw the adapter and the buttons. With the product unlocked outside
     * extended mode the footer reads, for example, NUMBER_1 3 plural-word 10 NUMBER_3; otherwise
     * it shows the demo notice.
     */
    public void refreshList() {
        files = GenomeDatabase.getInstance(activity).listBackupFiles();
        numBackupFiles = GenomeDatabase.getInstance(activity).countGenFiles();
        mergedFilesPresent = hasMergedFiles();

        String numberWord = "";
        // Exactly one file selects the singular word; zero, or two and more, select the plural.
        if (numBackupFiles==1)
            numberWord = activity.getResources().getString(R.string.TXT_MULTIFILE_NUMBER_2_SINGULAR);
        else
            numberWord = activity.getResources().getString(R.string.TXT_MULTIFILE_NUMBER_2_PLURAL);

        String footerTextContent;
        if (!AppPreferences.isExtendedMode(activity) && ProductManager.isUnlocked(activity, "com.garlelia.genomapp.multi")) {
            footerTextContent = activity.getResources().getString(R.string.TXT_MULTIFILE_NUMBER_1)+" "+numBackupFiles+" "+numberWord+" 10 "+activity.getResources().getString(R.string.TXT_MULTIFILE_NUMBER_3);
        } else {
            footerTextContent = activity.getResources().getString(R.string.TXT_MULTIFILE_DEMODISABLE);
        }
        footerText.setText(footerTextContent);
        selectedPositions = new ArrayList<>();
        foreignSelectedCount = 0;
        selectedMergedCount = 0;
        unavailableMergedCount = 0;
        selectedComparisonCount = 0;
    }

    /**
     * Removes the first matching entry by index, so the click order of the others is kept; a
     * position that is not present leaves the list unchanged.
     */
    public void removeSelection(long id) {
        for (int i=0; i<selectedPositions.size(); i++) {
            if (selectedPositions.get(i) == id) {
                selectedPositions.remove(i);
                break;
            }
        }
    }

    /**
     * Disables all five buttons, then enables some by count; since the first call disabled
     * everything, a 2 here keeps a button off. One own file enables edit, delete and load; two own
     * files enable delete, mix and compare; three or more enable delete and mix; any foreign file
     * leaves only delete. The gates in updateButtonStates can still disable these.
     */
    public void updateSelectionState() {
        updateButtonStates(0, 0, 0, 0, 0);
        if (selectedPositions.size() == 0) {

        }
        else if (selectedPositions.size() == 1) {
            if (foreignSelectedCount == 0) {
                updateButtonStates(1, 1, 1, 2, 2);
            } else {
                updateButtonStates(2, 1, 2, 2, 2);
            }

        }
        else if (selectedPositions.size() == 2) {
            if (foreignSelectedCount == 0) {
                updateButtonStates(2, 1, 2, 1, 1);
            } else {
                updateButtonStates(2, 1, 2, 2, 2);
            }
        }
        else if (selectedPositions.size() > 2) {
            if (foreignSelectedCount == 0) {
                updateButtonStates(2, 1, 2, 1, 2);
            } else {
                updateButtonStates(2, 1, 2, 2, 2);
            }
        }
    }

    /**
     * Returns true at the first name starting with merged; an empty list gives false.
     */
    public boolean hasMergedFiles() {
        for (int i=0; i<files.size(); i++) {
            Bundle b = files.get(i);
            String file_name = b.getString("file_name");
            if (file_name.startsWith("merged")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on pendingAction. 2 deletes the selection and 9 deletes the stale merged files,
     * each after disabling delete and showing a spinner; choice is not read for either. 8 starts
     * the mix for any nonzero choice. Tag 1 has no branch, so acknowledging the price error
     * changes nothing.
     */
    @Override
    public void onButtonSelected(int choice) {
        if (pendingAction==2) {
            updateButtonStates(2, 0, 2, 2, 2);
            String title;
            String message = activity.getResources().getString(R.string.TXT_MULTIFILE_DELETING_MESSAGE);
            if (selectedPositions.size() == 1)
                title = activity.getResources().getString(R.string.TXT_MULTIFILE_DELETING_TITLE_SINGULAR);
            else
                title = activity.getResources().getString(R.string.TXT_MULTIFILE_DELETING_TITLE_PLURAL);
            showProgress(title, message);
            new DeleteSelectedTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (pendingAction==8) {
            if (choice!=0) {
                startMixing();
            }
        } else if (pendingAction==9) {
            updateButtonStates(2, 0, 2, 2, 2);
            String title = activity.getResources().getString(R.string.TXT_MULTIFILE_DELETING_TITLE_PLURAL);
            String message = activity.getResources().getString(R.string.TXT_MULTIFILE_DELETING_MESSAGE);
            showProgress(title, message);
            new DeleteMergedTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Toggles one row and keeps the counters in step: selecting adds the position and increments
     * each matching counter, and deselecting reverses both. Taps in edit mode and on the footer
     * are ignored; for example, with 3 files the footer is position 3. A merged file counts as
     * unavailable when it is not updated or has no backup.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (doneItem.isVisible()) {
            return;
        }

        if (position>=files.size())
            return;
        Bundle b = files.get(position);
        String ownerName = b.getString("owner");
        String username = AppPreferences.getUsername(activity);

        boolean oldCheckState = b.getBoolean("checked");
        String backupFileName = b.getString("file_name");
        if (oldCheckState) {
            removeSelection(position);
            // A file owned by a different username counts as foreign, which limits the buttons to
            // delete.
            if (!ownerName.equals(username))
                foreignSelectedCount--;
            if (backupFileName.startsWith("merged")) {
                selectedMergedCount --;
                if (!FileRegistry.isUpdated(activity, backupFileName) || !GenomeDatabase.getInstance(activity).hasBackupFile(backupFileName))
                    unavailableMergedCount--;
            } else if (backupFileName.startsWith("comparison")) {
                selectedComparisonCount--;
            }
        } else {
            selectedPositions.add(position);
            if (!ownerName.equals(username))
                foreignSelectedCount++;
            if (backupFileName.startsWith("merged")) {
                selectedMergedCount ++;
                if (!FileRegistry.isUpdated(activity, backupFileName) || !GenomeDatabase.getInstance(activity).hasBackupFile(backupFileName))
                    unavailableMergedCount++;
            } else if (backupFileName.startsWith("comparison")) {
                selectedComparisonCount++;
            }
        }
        // The Bundle's checked flag is what the next tap reads as the old state, so it flips
        // exactly once per tap, after the counters are updated.
        b.putBoolean("checked", !oldCheckState);
        adapter.setItems(files);

        updateSelectionState();
    }

    @Override
    public void onCancel() {

    }

    /**
     * Stores alias and gender for the mixed file, stores login mode 3 and removes the touch block;
     * the screen stays here.
     */
    @Override
    public void onInputSubmitted(String alias, int genderSelected) {
        AppPreferences.setModeLogin(activity, 3);
        FileRegistry.setAlias(activity, alias, backupFileName);
        FileRegistry.setGender(activity, genderSelected, backupFileName);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Stores alias and gender for the mixed file, then goes home like the locked-product path of
     * onMixFinished, storing 5 in extended mode and 3 otherwise, and re-enables mix.
     */
    @Override
    public void onInputSubmittedAndProcess(String alias, int genderSelected) {
        FileRegistry.setAlias(activity, alias, backupFileName);
        FileRegistry.setGender(activity, genderSelected, backupFileName);

        if (AppPreferences.isExtendedMode(activity)) {
            AppPreferences.setModeLogin(activity, 5);
        } else {
            AppPreferences.setModeLogin(activity, 3);
        }

        ((MainActivity) activity).showHomeFragment("", false);
        updateButtonStates(2, 2, 2, 1, 2);
    }

    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
    }

    /**
     * Fetches products through a receiver when none are held and a network is available; otherwise
     * it relies on prices read earlier. Each path ends either in RefreshThread, which lets
     * uiHandler lay out the panels, or in an error popup when no prices have ever been read; the
     * popup sets pendingAction 1.
     */
    public void requestInAppProducts() {
        if (!ProductManager.hasProducts() && NetworkUtils.isNetworkAvailable(activity)) {
            Log.e("GENOMAPP", "INAPP >>>Entrando en Home. Se piden los productos disponibles.");
            inAppReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    a.b(context).e(this);
                    boolean productsLoaded = intent.getBooleanExtra("success", false);
                    // A failed fetch still goes to the refresh when prices were read before, so
                    // the stored prices keep the panels working.
                    if (!productsLoaded && !AppPreferences.getPricesHaveBeenRead(A())) {
                        try {
                            pendingAction = 1;
                            List<String> buttonsList = new ArrayList<>();
                            buttonsList.add(activity.getResources().getString(R.string.TXT_OK_BT));
                            ButtonPopupDialog popup = new ButtonPopupDialog();
                            // MultifileFragment.this is needed here because this refers to the
                            // anonymous receiver.
                            popup.setContent(activity.getResources().getString(R.string.TXT_TITLE_HOME), activity.getResources().getString(R.string.TXT_INAPP_ERROR), buttonsList, "", false, MultifileFragment.this);
                            popup.s2(activity.z(), "");
                        } catch (WindowManager.BadTokenException exc) {

                        } catch (IllegalStateException exc) {

                        }
                    } else {
                        // Finished downloading the products. Set the prices.
                        RefreshThread refresher = new RefreshThread();
                        refresher.start();
                    }
                }
            };
            // Registered before the query starts, so a quick result broadcast is not missed.
            a.b(activity).c(inAppReceiver, new IntentFilter("notifInAppProductsAndPurchased"));
            InAppManager.getInstance().queryProducts(A());
        } else {
            // Only show a pop up when the purchase prices are not already available
            if (AppPreferences.getPricesHaveBeenRead(A())) {
                // Set the prices.
                RefreshThread refresher = new RefreshThread();
                refresher.start();
            } else {
                pendingAction = 1;
                List<String> buttonsList = new ArrayList<>();
                buttonsList.add(activity.getResources().getString(R.string.TXT_OK_BT));
                ButtonPopupDialog popup = new ButtonPopupDialog();
                popup.setContent(activity.getResources().getString(R.string.TXT_TITLE_HOME), activity.getResources().getString(R.string.TXT_INAPP_ERROR), buttonsList, "", false, this);
                popup.s2(activity.z(), "");
            }
        }
    }

    /**
     * Holds the receiver while a product query is pending; the receiver passes itself to
     * a.b(context).e when it fires.
     */
    BroadcastReceiver inAppReceiver;

    /**
     * Only posts message 101 to uiHandler, so all panel work runs on the main looper and not on
     * this thread.
     */
    private class RefreshThread extends Thread {
        public void run() {
            Looper.prepare();
            uiHandler.sendEmptyMessage(101);
        }
    };

    // Manejador para actualizar la UI
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 101 picks one of three layouts. Extended mode hides both panels and lists
            // the demo files; an unlocked product outside extended mode shows the advert and
            // deletes the demo files in the background; otherwise the price appears with the buy
            // panel and the demo files are listed. Reaching the last branch means the product is
            // locked, so a non-empty list there always gets the demo subtitle.
            if (msg.what == 101) {
                if (AppPreferences.isExtendedMode(activity)) {
                    // Hide all panel widgets
                    buyAllBlock.setVisibility(View.GONE);
                    advertBlock.setVisibility(View.GONE);
                    // The demo files are ensured before refreshList so that the reload lists them.
                    ensureDemoFiles();
                    refreshList();
                    adapter.setItems(files);
                    subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE_DEMO));
                } else if (ProductManager.isUnlocked(activity, "com.garlelia.genomapp.multi") && !AppPreferences.isExtendedMode(activity)) {
                    buyAllBlock.setVisibility(View.GONE);
                    advertBlock.setVisibility(View.VISIBLE);
                    // DELETE DEMO FILES
                    new DeleteDemoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    String priceWithTax = ProductManager.getPriceLabel(activity, "com.garlelia.genomapp.multi", false);
                    priceText.setText(priceWithTax);
                    buyAllBlock.setVisibility(View.VISIBLE);
                    advertBlock.setVisibility(View.GONE);
                    ensureDemoFiles();
                    refreshList();
                    adapter.setItems(files);

                    if (files.size()==0) {
                        subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE_EMPTY));
                    } else {
                        if (ProductManager.isUnlocked(activity, "com.garlelia.genomapp.multi") && !AppPreferences.isExtendedMode(activity)) {
                            subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE));
                        } else {
                            subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE_DEMO));
                        }
                    }
                }
            }
        }
    };

    /**
     * Runs updateFeature on the first selected file in the background. Then, on the main thread,
     * it closes the spinner, stores login mode 5 in extended mode or 3 otherwise, goes home and
     * re-enables load, and posts a notification if the screen is hidden. The returned value is
     * always false and onPostExecute does not read it.
     */
    private class LoadFileTask extends AsyncTask<Void, Float, Boolean> {

        // Runs in UI before background thread is called
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Reads selectedPositions and files on the background thread, so neither may change
            // until the task ends.
            int selected = selectedPositions.get(0);
            Bundle b = files.get(selected);
            String backUpFileName = b.getString("file_name");
            Log.e("GENOMAPP","File selected "+backUpFileName);
            GenomeDatabase.getInstance(activity).updateFeature(backUpFileName);
            return false;
        }

        // This is in the UI thread, so we can mess with the UI
        @Override
        protected void onPostExecute(Boolean result) {
            dismissProgress();
            if (AppPreferences.isExtendedMode(activity)) {
                AppPreferences.setModeLogin(activity, 5);
            } else {
                AppPreferences.setModeLogin(activity, 3);
            }

            ((MainActivity) activity).showHomeFragment("", false);
            updateButtonStates(2, 2, 1, 2, 2);


            if (!isFragmentVisible) {
                String notificationTitle = "";
                String notificationMessage = activity.getResources().getString(R.string.TXT_WELCOME_SUCCESS);
                NotificationHelper.showNotification(activity, false, notificationTitle, notificationMessage);
            }
        }

        // This runs in the UI when the background thread calls here
        @Override
        protected void onProgressUpdate(Float... values) {}

        // This runs in the UI if the job is cancelled
        @Override
        protected void onCancelled() {}
    }

    /**
     * Same flow as LoadFileTask but calls prepareUpgrade; loadSelectedFile chooses it for updated
     * files that have a backup, and it notifies before going home rather than after.
     */
    private class PrepareFileTask extends AsyncTask<Void, Float, Boolean> {

        // Runs in UI before background thread is called
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            int selected = selectedPositions.get(0);
            Bundle b = files.get(selected);
            String backUpFileName = b.getString("file_name");
            Log.e("GENOMAPP","File selected "+backUpFileName);
            // Prepare file for upgrade.
            GenomeDatabase.getInstance(activity).prepareUpgrade(backUpFileName);
            return false;
        }

        // This is in the UI thread, so we can mess with the UI
        @Override
        protected void onPostExecute(Boolean result) {
            dismissProgress();

            if (!isFragmentVisible) {
                String notificationTitle = "";
                String notificationMessage = activity.getResources().getString(R.string.TXT_WELCOME_SUCCESS);
                NotificationHelper.showNotification(activity, false, notificationTitle, notificationMessage);
            }

            if (AppPreferences.isExtendedMode(activity)) {
                AppPreferences.setModeLogin(activity, 5);
            } else {
                AppPreferences.setModeLogin(activity, 3);
            }

            ((MainActivity) activity).showHomeFragment("", false);
            updateButtonStates(2, 2, 1, 2, 2);
        }

        // This runs in the UI when the background thread calls here
        @Override
        protected void onProgressUpdate(Float... values) {}

        // This runs in the UI if the job is cancelled
        @Override
        protected void onCancelled() {}
    }

    /**
     * Walks every listed row, not the selection, and deletes each merged file except updated ones
     * that still have a backup. For each file it removes the dot-prefixed gen file, the .snps and
     * .snps.gz files built from the base that a.g returns for that path, and the registry entry.
     */
    private class DeleteMergedTask extends AsyncTask<Void, Float, Boolean> {

        // Runs in UI before background thread is called
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            for (int i = 0; i<files.size(); i++) {
                Bundle b = files.get(i);
                String backUpFileName = b.getString("file_name");
                if (backUpFileName.startsWith("merged")) {
                    if (FileRegistry.isUpdated(activity, backUpFileName) && GenomeDatabase.getInstance(activity).hasBackupFile(backUpFileName)) {
                        // Upgraded files with a backup are kept.
                    } else {
                        // We can delete the entire gen file.
                        Log.e("GENOMAPP","File selected "+b.getString("file_name"));
                        // Stored files sit in the files directory with a leading dot; for example,
                        // a row named merged1.gen maps to filesDir/.merged1.gen.
                        String filePrefix = activity.getFilesDir()+"/."+b.getString("file_name");
                        File imported = new File(filePrefix);
                        FileUtils.deleteRecursively(imported);

                        String baseWithoutGen = org.apache.commons.io.a.g(filePrefix);
                        String snpsFile = baseWithoutGen+".snps";
                        FileUtils.deleteRecursively(new File(snpsFile));
                        String backup = baseWithoutGen+".snps.gz";
                        FileUtils.deleteRecursively(new File(backup));
                        FileRegistry.removeFile(activity, b.getString("file_name"));
                    }

                }

            }

            return false;
        }

        // This is in the UI thread, so we can mess with the UI
        @Override
        protected void onPostExecute(Boolean result) {
            // The counters are zeroed here and again by refreshList; the reload comes before
            // setItems so that the adapter gets the new rows.
            foreignSelectedCount = 0;
            selectedMergedCount = 0;
            unavailableMergedCount = 0;
            selectedComparisonCount = 0;
            refreshList();
            dismissProgress();
            updateButtonStates(0, 0, 0, 0, 0);
            adapter.setItems(files);
            if (files.size()==0) {
                subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE_EMPTY));
            } else {
                if (ProductManager.isUnlocked(activity, "com.garlelia.genomapp.multi") && !AppPreferences.isExtendedMode(activity)) {
                    subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE));
                } else {
                    subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE_DEMO));
                }
            }
        }

        // This runs in the UI when the background thread calls here
        @Override
        protected void onProgressUpdate(Float... values) {}

        // This runs in the UI if the job is cancelled
        @Override
        protected void onCancelled() {

        }
    }


    /**
     * Deletes the two dot-prefixed demo gen files and the .snps.gz copies written by
     * ensureDemoFiles, then removes four registry names. Its onPostExecute reloads the list but
     * closes no spinner, since its callers start none.
     */
    private class DeleteDemoTask extends AsyncTask<Void, Float, Boolean> {

        // Runs in UI before background thread is called
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            File imported = new File(activity.getFilesDir()+"/.demo_genome_1.gen");
            FileUtils.deleteRecursively(imported);
            File imported_snps = new File(activity.getFilesDir()+"/.demo_genome_1.snps.gz");
            FileUtils.deleteRecursively(imported_snps);

            File imported2 = new File(activity.getFilesDir()+"/.demo_genome_2.gen");
            FileUtils.deleteRecursively(imported2);
            File imported2_snps = new File(activity.getFilesDir()+"/.demo_genome_2.snps.gz");
            FileUtils.deleteRecursively(imported2_snps);

            FileRegistry.removeFile(activity, "demo_genome_1.gen");
            FileRegistry.removeFile(activity, "demo_genome_1.snps.gz");
            FileRegistry.removeFile(activity, "demo_genome_2.gen");
            FileRegistry.removeFile(activity, "demo_genome_2.snps.gz");

            return false;
        }

        // This is in the UI thread, so we can mess with the UI
        @Override
        protected void onPostExecute(Boolean result) {
            foreignSelectedCount = 0;
            selectedMergedCount = 0;
            unavailableMergedCount = 0;
            selectedComparisonCount = 0;

            refreshList();
            adapter.setItems(files);
            if (files.size()==0) {
                subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE_EMPTY));
            } else {
                if (ProductManager.isUnlocked(activity, "com.garlelia.genomapp.multi") && !AppPreferences.isExtendedMode(activity)) {
                    subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE));
                } else {
                    subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE_DEMO));
                }
            }
        }

        // This runs in the UI when the background thread calls here
        @Override
        protected void onProgressUpdate(Float... values) {}

        // This runs in the UI if the job is cancelled
        @Override
        protected void onCancelled() {

        }
    }

    /**
     * Deletes each selected file in the same way as DeleteMergedTask, with no update or backup
     * check. Positions index the files list as it stood when the dialog was confirmed, and the
     * list is reloaded only in onPostExecute, so the indexes stay valid throughout the loop.
     */
    private class DeleteSelectedTask extends AsyncTask<Void, Float, Boolean> {

        // Runs in UI before background thread is called
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            for (int i = 0; i<selectedPositions.size(); i++) {
                int position = selectedPositions.get(i);
                Bundle b = files.get(position);
                Log.e("GENOMAPP","File selected "+b.getString("file_name"));
                String filePrefix = activity.getFilesDir()+"/."+b.getString("file_name");
                File imported = new File(filePrefix);
                FileUtils.deleteRecursively(imported);

                String baseWithoutGen = org.apache.commons.io.a.g(filePrefix);
                String snpsFile = baseWithoutGen+".snps";
                FileUtils.deleteRecursively(new File(snpsFile));
                String backup = baseWithoutGen+".snps.gz";
                FileUtils.deleteRecursively(new File(backup));

                FileRegistry.removeFile(activity, b.getString("file_name"));
            }

            return false;
        }

        // This is in the UI thread, so we can mess with the UI
        @Override
        protected void onPostExecute(Boolean result) {
            // After deletion the old positions no longer match the rows, so the counters,
            // selection and buttons are all reset together with the reloaded list.
            foreignSelectedCount = 0;
            selectedMergedCount = 0;
            unavailableMergedCount = 0;
            selectedComparisonCount = 0;

            refreshList();
            dismissProgress();
            updateButtonStates(0, 0, 0, 0, 0);
            adapter.setItems(files);
            if (files.size()==0) {
                subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE_EMPTY));
            } else {
                if (ProductManager.isUnlocked(activity, "com.garlelia.genomapp.multi") && !AppPreferences.isExtendedMode(activity)) {
                    subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE));
                } else {
                    subtitleView.setText(activity.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE_DEMO));
                }
            }

        }

        // This runs in the UI when the background thread calls here
        @Override
        protected void onProgressUpdate(Float... values) {}

        // This runs in the UI if the job is cancelled
        @Override
        protected void onCancelled() {

        }
    }
}
