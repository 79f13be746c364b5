/*
 * Shows three PDF report options: a single-condition report built in-process, a complete report
 * built by PDFService that may end in an in-app purchase, and access to reports already saved. H0
 * reads the condition and category arguments from savedData and connects each view to a click
 * handler. Y0 refreshes prices, labels and enablement on each run, and opens any viewer navigation
 * that was deferred. The single export runs GeneratePdfTask and opens the result. The complete
 * export registers a one-shot local receiver for "notifPDFTaskSuccess", starts the service, and in
 * onExportFinished either opens the file or buys the downloadpdf product and then runs
 * PublishPdfTask. The export paths share isPurchasing to pick a path, isVisible, hasPendingOpen
 * and pendingFileName to defer the viewer, and progressDialog.
 */
package com.garlelia.genomapp.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.NetworkUtils;
import com.garlelia.genomapp.auxiliary.NotificationHelper;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.backend.IfcBackend;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.InAppManager;
import com.garlelia.genomapp.data.PdfReport;
import com.garlelia.genomapp.data.ScreenNavigator;
import app.category.ConsumeResult;
import com.garlelia.genomapp.model.ProductManager;
import com.garlelia.genomapp.services.PDFService;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the popup dialog listener; showExportOptionsDialog passes this fragment, so the
 * user's choice returns through onButtonSelected or onCancel.
 */
public class PdfExportFragment extends BaseFragment implements ButtonPopupDialog.DialogListener {

    /**
     * These views are kept as fields because Y0 and the export paths change their text or
     * enablement later; views that are only styled stay local to H0.
     */
    private TextView freeButton, freePriceButton, completeButton, completePriceButton, lastPdfText, lastPdfSeeAllButton, freeText;
    private ImageView  lastPdfSeeAllArrow;
    /**
     * Reassigned by every show call in the export and purchase paths, and dismissed by whichever
     * completion handler runs next; each dismiss is wrapped in a catch for
     * IllegalArgumentException.
     */
    private ProgressDialog progressDialog;
    /**
     * Set true by checkPurchaseAndExport outside extended mode; cleared by onCancel, by the first
     * dialog button and by an export failure. It is also sent to PDFService as is_purchasing, and
     * onExportFinished reads it again to decide between opening the file and buying it.
     */
    private boolean isPurchasing;
    /**
     * isVisible is true after Y0 and false after T0; hasPendingOpen is set when an export finishes
     * while the screen is not visible, and Y0 consumes it.
     */
    private boolean isVisible = true, hasPendingOpen = false;
    /**
     * Path of the last finished complete export; it is read only by Y0, and only when
     * hasPendingOpen is set.
     */
    private String pendingFileName = "";
    /**
     * Non-null only between registration in startCompletePdfExport and the first broadcast it
     * receives, which unregisters it and clears the field.
     */
    private BroadcastReceiver exportReceiver = null;

    /**
     * Copied from savedData in H0. An empty conditionName means there is no individual condition;
     * the other four values are passed unchanged to PdfReport.startSection.
     */
    private String conditionName, categoryName, categoryVisualName, groupName, group;

    /**
     * Reads the screen arguments, inflates the layout and styles every label through FontCache,
     * then returns the inflated view. Text that can change between visits is set in Y0, not here.
     */
    @Override
    public View H0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // getString returns null for a missing key. Y0 and startSinglePdfExport call methods on
        // conditionName, so callers must supply condition_name, using an empty string when there
        // is no condition.
        conditionName = savedData.getString("condition_name");
        categoryName = savedData.getString("category_name");
        categoryVisualName = savedData.getString("category_visual_name");
        groupName = savedData.getString("group_name");
        group = savedData.getString("group");
	    // A missing from_side_menu reads as false, so the navbar back button is then shown.
	    boolean fromSideMenu = savedData.getBoolean("from_side_menu");


        // Every newly built view starts outside the purchase path.
        isPurchasing = false;

        View view = inflater.inflate(R.layout.fragment_newexportpdf,container,false);

        // Title
        ((TextView) view.findViewById(R.id.title)).setTypeface(FontCache.getBold(A()));

        // First option
        ((TextView) view.findViewById(R.id.description_free)).setTypeface(FontCache.getRegular(A()));
        ((TextView) view.findViewById(R.id.free_title)).setTypeface(FontCache.getBold(A()));
        freeButton = (TextView) view.findViewById(R.id.free_bt);
        freeButton.setTypeface(FontCache.getSemibold(A()));
        // The free button and its price label both start the same individual export.
        freeButton.setOnClickListener(this::onFreeButtonClick);
        freePriceButton = (TextView) view.findViewById(R.id.free_price_bt);
        freePriceButton.setTypeface(FontCache.getSemibold(A()));
        freePriceButton.setOnClickListener(this::onFreePriceButtonClick);
        freeText = (TextView) view.findViewById(R.id.free_text);
        freeText.setTypeface(FontCache.getSemibold(A()));

        // Second option
        ((TextView) view.findViewById(R.id.description_complete)).setTypeface(FontCache.getRegular(A()));
        ((TextView) view.findViewById(R.id.complete_title)).setTypeface(FontCache.getBold(A()));
        completeButton = (TextView) view.findViewById(R.id.complete_bt);
        completeButton.setTypeface(FontCache.getSemibold(A()));
        completeButton.setOnClickListener(this::onCompleteButtonClick);
        completePriceButton = (TextView) view.findViewById(R.id.complete_price_bt);
        completePriceButton.setTypeface(FontCache.getSemibold(A()));
        completePriceButton.setOnClickListener(this::onCompletePriceButtonClick);
        ((TextView) view.findViewById(R.id.complete_text)).setTypeface(FontCache.getSemibold(A()));
        // The "including" link and its arrow only navigate to the detail screen; they never start
        // an export.
        TextView completeBt = view.findViewById(R.id.complete_including_bt);
        completeBt.setTypeface(FontCache.getSemibold(A()));
        completeBt.setOnClickListener(this::onCompleteIncludingButtonClick);
        ImageView completeArrow = view.findViewById(R.id.complete_including_arrow);
        completeArrow.setOnClickListener(this::onCompleteIncludingArrowClick);

        // Third option
        ((TextView) view.findViewById(R.id.description_last_pdf)).setTypeface(FontCache.getRegular(A()));
        ((TextView) view.findViewById(R.id.last_pdf_title)).setTypeface(FontCache.getBold(A()));
        lastPdfText = (TextView) view.findViewById(R.id.last_pdf_text);
        lastPdfText.setTypeface(FontCache.getSemibold(A()));
        lastPdfText.setOnClickListener(this::onLastPdfClick);
        lastPdfSeeAllButton = (TextView) view.findViewById(R.id.last_pdf_see_all_bt);
        lastPdfSeeAllButton.setTypeface(FontCache.getSemibold(A()));
        lastPdfSeeAllButton.setOnClickListener(this::onLastPdfSeeAllClick);
        lastPdfSeeAllArrow = (ImageView) view.findViewById(R.id.last_pdf_see_all_arrow);
        lastPdfSeeAllArrow.setOnClickListener(this::onLastPdfSeeAllArrowClick);


        ((TextView) view.findViewById(R.id.progresstitle)).setTypeface(FontCache.getRegular(A()));
        // ScrollingMovementMethod lets the progress text scroll inside the view's fixed bounds.
        TextView progressBar = (TextView) view.findViewById(R.id.progress_tv);
        progressBar.setMovementMethod(new ScrollingMovementMethod());
        progressBar.setTypeface(FontCache.getRegular(A()));

        // Set up navigation bar
        ((MainActivity) F1()).setNavbarTitleImageVisible(false);
	    ((MainActivity) A()).setNavbarBackVisible(!fromSideMenu);
        return view;
    }

    /**
     * Clears isVisible. An export that finishes afterwards defers the viewer through
     * hasPendingOpen, or reports a failure by notification instead of a Toast.
     */
    @Override
    public void T0() {
        super.T0();
        isVisible = false;
    }

    /**
     * Refreshes everything that may differ between visits: the complete option's price or sample
     * text, the free option for the current condition, and the latest saved report. It then opens
     * any viewer that was deferred while the screen was not visible.
     */
    @Override
    public void Y0() {

        super.Y0();

        isVisible = true;

        AnalyticsHelper.getInstance(activity).logScreen("PDF report");

        if (GenomeDatabase.getInstance(activity).checkIntegrity() == true) {
            GenomeDatabase.getInstance(activity).showCorruptDatabase(activity);
        }

        // Outside extended mode, the complete option shows the store price label for the
        // downloadpdf product and a buy caption. In extended mode both labels show the sample
        // text, and checkPurchaseAndExport goes straight to exportCompletePdf.
        if (!AppPreferences.isExtendedMode(activity)) {
            String price = ProductManager.getPriceLabel(activity, "com.garlelia.genomapp.downloadpdf", true);
            completePriceButton.setText(price);
            completeButton.setText(activity.getResources().getString(R.string.TXT_CATEGORY_BUY));
        } else {
            completePriceButton.setText(activity.getResources().getString(R.string.TXT_PDFREPORT_SAMPLE));
            completeButton.setText(activity.getResources().getString(R.string.TXT_PDFREPORT_SAMPLE));
        }

        // With an empty condition name the individual option does not apply, so both of its
        // controls are hidden and a generic text is shown; INVISIBLE keeps their layout space.
        if (conditionName.equals("")) {
            freeText.setText(activity.getResources().getString(R.string.TXT_PDFREPORT_FREE));
            freeButton.setVisibility(View.INVISIBLE);
            freePriceButton.setVisibility(View.INVISIBLE);
        } else {
            freeText.setText(conditionName);
            freeButton.setVisibility(View.VISIBLE);
            freePriceButton.setVisibility(View.VISIBLE);
        }

        // Third option
        List<File> files = PdfReport.listReports(activity);
        // The first element of the list is the report shown here, and openLastPdf opens that same
        // element, so the label and the opened file match.
        if (files.size() > 0) {
            File lastFile = files.get(0);
            String reportName = lastFile.getName();
            // The replacements strip markers for display and remove every occurrence, not just a
            // prefix. For example, genomapplast__Report.pdf becomes Report.pdf. If the two calls
            // ran in the other order, the result would be last__Report.pdf, because removing
            // genomapp first breaks the longer match.
            reportName = reportName.replace("genomapplast__", "");
            reportName = reportName.replace("genomapp", "");
            lastPdfText.setText(reportName);
            lastPdfText.setEnabled(true);
            lastPdfSeeAllButton.setEnabled(true);
            lastPdfSeeAllArrow.setEnabled(true);
        } else {
            // With no saved reports, all three controls are disabled, so openLastPdf and
            // openPdfList cannot be triggered from here.
            lastPdfText.setText(activity.getResources().getString(R.string.TXT_PDFREPORT_NO_PDFS));
            lastPdfText.setEnabled(false);
            lastPdfSeeAllButton.setEnabled(false);
            lastPdfSeeAllArrow.setEnabled(false);
        }

        // The flag is cleared after navigating, so each deferred export opens the viewer only
        // once.
        if (hasPendingOpen) {
            openPdfViewer(pendingFileName);
            hasPendingOpen = false;
        }
    }

    /**
     * Offers two choices: index 0 opens the sections detail screen and index 1 exports anyway,
     * both handled in onButtonSelected. Closing the dialog calls onCancel.
     */
    public void showExportOptionsDialog() {
        try {
            List<String> buttonsText = new ArrayList();
            buttonsText.add(activity.getResources().getString(R.string.TXT_PDFREPORT_ALERT_SEESECTIONS));
            buttonsText.add(activity.getResources().getString(R.string.TXT_PDFREPORT_ALERT_EXPORT));

            ButtonPopupDialog dialog = new ButtonPopupDialog();
            dialog.configure(activity.getResources().getString(R.string.TXT_PDFREPORT_ALERT_TITLE),
                    activity.getResources().getString(R.string.TXT_PDFREPORT_ALERT_MESSAGE),
                    buttonsText, activity.getResources().getString(R.string.TXT_PDFREPORT_ALERT_CLOSE), false, this);
            // A BadTokenException is swallowed; nothing is then shown and isPurchasing keeps
            // whatever value it had.
            dialog.s2(activity.z(), "");
        } catch (WindowManager.BadTokenException ex) {
        }
    }

    /**
     * Closing the dialog without a choice leaves the purchase path.
     */
    @Override
    public void onCancel() {
        isPurchasing = false;
    }

    /**
     * Index 0 drops the purchase state and opens the detail screen. Any other index starts the
     * complete export with isPurchasing left exactly as the path that opened the dialog set it.
     */
    @Override
    public void onButtonSelected(int selectedButton) {
        if (selectedButton == 0) {
            isPurchasing = false;
            Bundle data = new Bundle();
            data.putString("title", b0().getString(R.string.TXT_TITLE_PDFDETAIL));
            navigateTo(ScreenNavigator.pdfDetailView, data);
        } else {
	        startCompletePdfExport();
        }
    }

    /**
     * Same navigation as dialog button 0, but isPurchasing is left untouched.
     */
    public void openPdfDetail(){
        Bundle data = new Bundle();
        data.putString("title", b0().getString(R.string.TXT_TITLE_PDFDETAIL));
        navigateTo(ScreenNavigator.pdfDetailView, data);
    }

    /**
     * Does nothing when no reports exist; otherwise it opens the first listed report by its
     * absolute path.
     */
    public void openLastPdf() {
        List<File> files = PdfReport.listReports(A());
        if (files.size() > 0) {
            File lastFile = files.get(0);
            openPdfViewer(lastFile.getAbsolutePath());
        }
    }

    /**
     * The list screen receives an empty bundle.
     */
    public void openPdfList() {
        Bundle data = new Bundle();
        navigateTo(ScreenNavigator.pdfListView, data);
    }


	// ---- Callback functions --------------------------------------------------------------

	private void onFreeButtonClick(View view) {
		startIndividualExport();
	}

	private void onFreePriceButtonClick(View view) {
		startIndividualExport();
	}

	/**
	 * The complete button and its price label share checkPurchaseAndExport; the arrows and links
	 * below repeat the action of their text buttons.
	 */
	private void onCompleteButtonClick(View view) {checkPurchaseAndExport();}

	private void  onCompletePriceButtonClick(View view) {
		checkPurchaseAndExport();
	}

	private void  onCompleteIncludingButtonClick(View view) {
		openPdfDetail();
	}

	private void  onCompleteIncludingArrowClick(View view) {
		openPdfDetail();
	}

	private void onLastPdfClick(View view) {
		openLastPdf();
	}

	private void onLastPdfSeeAllClick(View view) {
		openPdfList();
	}

	private void onLastPdfSeeAllArrowClick(View v) {
		openPdfList();
	}



	/**
	 * These three overrides only call the superclass and add no behaviour of their own.
	 */
	@Override
	public void A0(Context context) {
        super.A0(context);
    }

	@Override
	public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);
    }

	@Override
	public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
    }

    /**
     * Both free-option controls are disabled before starting, so repeated taps cannot launch
     * parallel GeneratePdfTask runs. GeneratePdfTask.onPostExecute re-enables them on success and
     * on failure.
     */
    public void startIndividualExport() {

        AnalyticsTracker.getInstance(activity).logStringEvent("PDF", "Action", "Individual");

        freePriceButton.setEnabled(false);
        freeButton.setEnabled(false);

        startSinglePdfExport();
    }

    /**
     * In extended mode it exports directly, with no network check and without setting
     * isPurchasing. Otherwise it requires a network connection, sets isPurchasing, and then either
     * exports at once or asks through the dialog. With no network it only shows a Toast.
     */
    public void checkPurchaseAndExport() {

        if (AppPreferences.isExtendedMode(A())) {
            exportCompletePdf();
        } else {
            if (NetworkUtils.isNetworkAvailable(A()) == true) {
                isPurchasing = true;
                // isPurchasing stays true in both branches, so in this mode the finished complete
                // export always goes on to buy the downloadpdf product, even when every family is
                // unlocked.
                if (isAllProductsPurchased()) {
                    // Only the failure branch of onExportFinished re-enables these two buttons.
                    completePriceButton.setEnabled(false);
                    completeButton.setEnabled(false);
                    startCompletePdfExport();
                } else {
                    showExportOptionsDialog();
                }
            } else {
                Toast.makeText(F1().getApplicationContext(), A().getResources().getString(R.string.TXT_NETWORK_ERROR), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Checks six product families in a fixed order and returns false at the first locked one; it
     * returns true only when all six pass. A family is locked when ProductManager does not report
     * its product as unlocked. For families other than drugs and traits, it is also locked when
     * its pathogenic content is flagged locked for the user and its pathogenic count is nonzero.
     */
    public boolean isAllProductsPurchased() {

        // Temp structure to keep data about section names and product IDs
        List<Bundle> products = new ArrayList<>();

        // And product families
        Bundle diseases = new Bundle();
        diseases.putString("Name", b0().getString(R.string.TXT_DISEASES_NAME));
        diseases.putString("ID", "com.garlelia.genomapp.diseases");
        Bundle inherited = new Bundle();
        inherited.putString("Name", b0().getString(R.string.TXT_MENDELIAN_NAME));
        inherited.putString("ID", "com.garlelia.genomapp.mendelian_inherited");
        Bundle findings = new Bundle();
        findings.putString("Name", b0().getString(R.string.TXT_FINDINGS_NAME));
        findings.putString("ID", "com.garlelia.genomapp.finding");
        Bundle blood = new Bundle();
        blood.putString("Name", b0().getString(R.string.TXT_BLOODGROUP_NAME));
        blood.putString("ID", "com.garlelia.genomapp.blood");
        Bundle drugs = new Bundle();
        drugs.putString("Name", b0().getString(R.string.TXT_DRUGS_NAME));
        drugs.putString("ID", "com.garlelia.genomapp.pharmacological");
        Bundle traits = new Bundle();
        traits.putString("Name", b0().getString(R.string.TXT_TRAITS_NAME));
        traits.putString("ID", "com.garlelia.genomapp.traits");
        products.add(diseases);
        products.add(inherited);
        products.add(findings);
        products.add(blood);
        products.add(drugs);
        products.add(traits);

        // The username keys the per-user pathogenic lock flag that is read below.
        String userId = AppPreferences.getUsername(A());

        for (int i=0; i<products.size(); i++) {
            Bundle item = products.get(i);
            String productName = item.getString("Name");
            String productId = item.getString("ID");

            boolean purchasedProduct = ProductManager.isUnlocked(activity, productId);
            // The family's display name, not its ID, identifies drugs and traits here and serves
            // as the key for the pathogenic lookups.
            boolean allContentLocked = false;

            // Drugs and traits have no pathogenic lists to check
            if ((!productName.equals(b0().getString(R.string.TXT_DRUGS_NAME))) && (!productName.equals(b0().getString(R.string.TXT_TRAITS_NAME)))) {
                allContentLocked = AppPreferences.getPathogenicLocked(A(), userId, productName);
                // A lock flag with no pathogenic entries does not count. A flag of true with a
                // count of 0 gives false, so only purchasedProduct decides; with a count of 3 the
                // family stays locked.
                if ((allContentLocked) && (AppPreferences.getNumPathogenic(A(), productName) == 0)) {
                    allContentLocked = false;
                }
            }

            boolean isLocked = !purchasedProduct || allContentLocked;

            if (isLocked) {
                return false;
            }
        }

        return true;
    }

    /**
     * Blocks touches and shows progress, resets PdfReport, registers a one-shot local receiver for
     * notifPDFTaskSuccess, then starts PDFService. The receiver is registered before the service
     * starts, so an early completion broadcast still reaches onExportFinished.
     */
    public void startCompletePdfExport() {

        AnalyticsHelper.getInstance(A()).logSelectContent("PDF report", "Purchase", "Export Complete PDF");
	    // This snapshot is what the service receives, while onExportFinished reads the field again
	    // when the broadcast arrives.
	    boolean purchased=isPurchasing;
	    // Block touches while the export runs
        F1().getWindow().setFlags(16, 16);

        try {
            // The purchase path shows the preparing message; a plain export shows the generating
            // message.
            if (isPurchasing == true) {
                progressDialog = ProgressDialog.show(A(), "", A().getResources().getString(R.string.TXT_PDFREPORT_PREPARING), true);
            } else {
                progressDialog = ProgressDialog.show(A(), "", A().getResources().getString(R.string.TXT_PDFREPORT_GENERATING), true);
            }
        } catch (IllegalArgumentException ex) {
        }

        // Initialize document
        PdfReport.initDocument(A());

        // Called with an empty callback, so the result of closing the sections is ignored.
        PdfReport.closeSections(s -> {});

	    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/PDF: Starting PDF export process");
        exportReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Cancelamos el listener para no recibir más advertencias
                LocalBroadcastManager.getInstance(context).unregisterReceiver(exportReceiver);
                exportReceiver = null;

                // A broadcast without the extra counts as a failed export.
                boolean isExportSucceed = intent.getBooleanExtra("is_pdf_export_succeed", false);
                onExportFinished(isExportSucceed);
            }
        };

        LocalBroadcastManager.getInstance(activity).registerReceiver(exportReceiver, new IntentFilter("notifPDFTaskSuccess"));

	    Intent intent = new Intent(activity,PDFService.class);
	    intent.putExtra("is_purchasing",purchased);
	    // ContextCompat uses startForegroundService on API 26 and above, and startService below
	    // that.
	    androidx.core.content.ContextCompat.startForegroundService(activity, intent);
    }

    /**
     * On success without purchase it notifies, dismisses the progress dialog, restores touches and
     * opens the file now or defers it. On success with purchase it queries the downloadpdf
     * product: code 0 publishes the file and records the purchase, code 7 consumes and retries
     * once, and any other code deletes the temporary PDF. On failure it restores the UI and clears
     * isPurchasing.
     */
    private void onExportFinished(boolean isExportSucceed) {

            if (isExportSucceed) {

                // On success this notification is posted whether or not the screen is visible.
                NotificationHelper.showNotification(activity, true, "", activity.getResources().getString(R.string.TXT_PDFREPORT_NOTIF_MESSAGE));

                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException ex) {
                }

                // Remove flags
                activity.getWindow().clearFlags(16);

                if (isPurchasing == false) {
                    // The PDF is ready and can be seen
                    String filePath = PdfReport.getFilePath();

                    // The path is stored in both cases, but Y0 reads it only when hasPendingOpen
                    // is set.
                    pendingFileName = filePath;
                    if (isVisible == true) {
                        openPdfViewer(filePath);
                    } else {
                        hasPendingOpen = true;
                    }
                } else {
                    Log.e("GENOMAPP", "INAPP >>>(1st)Se acaba de procesar el PDF y vamos a comprarlo");

	                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/PDF: Starting purchase flow");
                    // The callback receives the product ID and a response code; only codes 0 and 7
                    // continue the flow.
                    InAppManager.getInstance().queryProduct(activity, "com.garlelia.genomapp.downloadpdf", (String productId, int responseCode) -> {

                        Log.e("GENOMAPP", "INAPP >>>(1st)Se recibe la siguiente respuesta de la compra " + responseCode);

                        if (responseCode == 0) {
	                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/PDF: PDF has been purchased and we make the file public");
                            Log.e("GENOMAPP", "INAPP >>>(1st) Se hace público el fichero");
                            // PdfReport.exportPdfToExternal runs on the thread pool;
                            // PublishPdfTask then opens the path it returns, or shows an error
                            // when that path is empty.
                            PublishPdfTask task = new PublishPdfTask();
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/PDF: PDF has been made public");

                            // The purchase is stored under the productId returned by the callback
                            // and marked against the current username.
                            AppPreferences.setPurchased(activity, productId, true);
                            AppPreferences.markPurchasedPdf(activity, AppPreferences.getUsername(activity));

                            AnalyticsTracker.getInstance(activity).setUserProfile((int)AppPreferences.getGender(activity), AppPreferences.getDateOfBirth(activity), AppPreferences.getCity(activity));
                            // The backend callback is empty, so the event's result is not
                            // observed.
                            IfcBackend.sendEvent(activity, "Purchase", "com.garlelia.genomapp.downloadpdf", (int responseCode1, Object obj) -> {
                            });

	                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/PDF: Consuming the purchase");
                            Log.e("GENOMAPP", "INAPP >>>(1st)Como la compra ha ido bien se consume el producto");
                            // The null callback means the outcome of this consumption is not
                            // observed here.
                            InAppManager.getInstance().consumePurchase(null);

                            try {
                                progressDialog = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.TXT_PDFREPORT_PREPARING), true);
                            } catch (IllegalArgumentException ex) {
                            }
	                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/PDF: PDF purchase process fullfilled");

                        } else if (responseCode == 7) {
                            Log.e("GENOMAPP", "INAPP >>>(1st)La compra ha fallado porque el producto ya estaba comprado.");
                            Log.e("GENOMAPP", "INAPP >>>(2nd)Lo cosumimos de nuevo");
                            // The existing purchase is consumed first, and the product is queried
                            // again only if consumption succeeds; a failed consume runs nothing
                            // further.
                            InAppManager.getInstance().consumePurchase((ConsumeResult item) -> {
                                Log.e("GENOMAPP", "INAPP >>>(2nd)Se recibe la siguiente respuesta del consumo " + item.isSuccessful() + ", " + item.getCode() + ", " + item.getDetails());

                                if (item.isSuccessful()) {
                                    Log.e("GENOMAPP", "INAPP >>>(2nd)Se ha consumido bien así que se intenta comprar de nuevo");
                                    InAppManager.getInstance().queryProduct(activity, "com.garlelia.genomapp.downloadpdf", (String productId1, int responseCode1) -> {
                                        Log.e("GENOMAPP", "INAPP >>>(2nd)Se recibe la siguiente respuesta de la compra " + responseCode1);

                                        // Code 0 on the second round records the purchase like the
                                        // first round, but it consumes and shows progress before
                                        // starting PublishPdfTask.
                                        if (responseCode1 == 0) {
                                            AppPreferences.setPurchased(activity, productId1, true);
                                            AppPreferences.markPurchasedPdf(activity, AppPreferences.getUsername(activity));

                                            AnalyticsTracker.getInstance(activity).setUserProfile((int)AppPreferences.getGender(activity), AppPreferences.getDateOfBirth(activity), AppPreferences.getCity(activity));
                                            IfcBackend.sendEvent(activity, "Purchase", "com.garlelia.genomapp.downloadpdf", (int responseCode2, Object obj) -> {
                                            });

                                            Log.e("GENOMAPP", "INAPP >>>(2nd)Como la compra ha ido bien se consume el producto");
                                            InAppManager.getInstance().consumePurchase(null);

                                            Log.e("GENOMAPP", "INAPP >>>(2nd) Se hace público el fichero");

                                            try {
                                                progressDialog = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.TXT_PDFREPORT_PREPARING), true);
                                            } catch (IllegalArgumentException ex) {
                                            }

                                            PublishPdfTask task = new PublishPdfTask();
                                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        } else {
                                            // Si la segunda vuelta no funciona borramos el PDF y no intentamos más.
                                            Log.e("GENOMAPP", "INAPP >>>(2nd)La compra ha vuelto a fallar con un tipo de error desconocido");

                                            // Delete temp PDF
                                            PdfReport.deleteTempFile();

                                            Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_CATEGORY_INAPP_ERROR), Toast.LENGTH_LONG);
                                            toast.show();
                                        }
                                    });
                                }
                            });
                        } else {
                            // Any code other than 0 or 7 on the first round gets the same cleanup
                            // as a second-round failure: the temporary PDF is deleted and an error
                            // Toast is shown.
                            Log.e("GENOMAPP", "INAPP >>>(1st)La compra ha fallado con un tipo de error desconocido");

                            // Delete temp PDF
                            PdfReport.deleteTempFile();

                            Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_CATEGORY_INAPP_ERROR), Toast.LENGTH_LONG);
                            toast.show();
                        }

                    });
                }
            } else {
                // An error occurred while generating the PDF

                try {
                    // Failure branch: the UI is restored before the user is told, so the screen is
                    // never left with touches blocked.
                    progressDialog.dismiss();
                } catch (IllegalArgumentException ex) {
                }

                // Remove flags
                activity.getWindow().clearFlags(16);

                // This is the only place that re-enables the complete buttons after
                // checkPurchaseAndExport or exportCompletePdf disabled them.
                completePriceButton.setEnabled(true);
                completeButton.setEnabled(true);
                isPurchasing = false;

                // A visible screen gets a Toast; otherwise the error goes to a notification.
                if (isVisible == true) {
                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_PDFREPORT_ERROR), Toast.LENGTH_LONG).show();
                } else {
                    NotificationHelper.showNotification(activity, true, "", activity.getResources().getString(R.string.TXT_PDFREPORT_NOTIF_ERRORMESSAGE));
                }
            }
    }

    /**
     * Shows progress, turns conditionName into a file name and starts GeneratePdfTask with it; no
     * service or broadcast is involved.
     */
    public void startSinglePdfExport() {

        AnalyticsHelper.getInstance(A()).logSelectContent("PDF report", "Purchase", "Export Single PDF");

        try {
            progressDialog = ProgressDialog.show(A(), "", F1().getResources().getString(R.string.TXT_PDFREPORT_GENERATING), true);
        } catch (IllegalArgumentException ex) {
        }

        // Keeps only ASCII letters, digits and underscores. For example, "Type 2 Diabetes (A)"
        // becomes "Type2DiabetesA".
        String fixedName = conditionName.replaceAll("[^a-zA-Z0-9_]", "");

        // Initialize document
        PdfReport.initDocument(A());

        GeneratePdfTask task = new GeneratePdfTask();
        // THREAD_POOL_EXECUTOR runs this task in parallel with other AsyncTasks instead of on the
        // default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fixedName);
    }

    /**
     * Makes the same all-unlocked decision as checkPurchaseAndExport, but sets no isPurchasing and
     * needs no network. The finished export therefore opens the file, unless an earlier step left
     * isPurchasing true.
     */
    public void exportCompletePdf() {

        AnalyticsTracker.getInstance(activity).logStringEvent("PDF", "Action", "Complete");

        if (isAllProductsPurchased()) {
            completePriceButton.setEnabled(false);
            completeButton.setEnabled(false);
            startCompletePdfExport();
        } else {
            showExportOptionsDialog();
        }
    }

    /**
     * The file_name key carries a full path here, both from getFilePath and from getAbsolutePath.
     */
    private void openPdfViewer(String filePath) {
        Bundle data = new Bundle();
        data.putString("file_name", filePath);
        navigateTo(ScreenNavigator.pdfViewer, data);
    }

    /**
     * Builds the single-condition section and saves it under the given name in the background; any
     * exception becomes false. onPostExecute dismisses the progress dialog, then opens
     * PdfReport.getFilePath() on success or shows an error Toast, and re-enables the free-option
     * controls in both cases.
     */
    private class GeneratePdfTask extends AsyncTask<String, Float, Boolean> {

        @Override
        protected Boolean doInBackground(String... files) {

            try {
                // Only the first argument is used; startSinglePdfExport always passes exactly one.
                String targetName = files[0];

                // Reads the fragment fields set in H0 from the background thread; they are
                // assigned only in H0.
                PdfReport.startSection(conditionName, categoryName, categoryVisualName, groupName, group, activity);
                PdfReport.savePdfExternal(targetName, activity);

                return true;
            } catch (Exception ex) {
                return false;
            }
        }

        /**
         * The progress and pre-execute hooks are intentionally empty; no progress is published.
         */
        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean isSucceed) {

            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ex) {
            }

            if (isSucceed) {
                // The PDF is ready and can be seen
                String filePath = PdfReport.getFilePath();
                openPdfViewer(filePath);
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_PDFREPORT_ERROR), Toast.LENGTH_LONG).show();
            }

            freePriceButton.setEnabled(true);
            freeButton.setEnabled(true);
        }
    }

    /**
     * Calls PdfReport.exportPdfToExternal in the background and returns its path, or an empty
     * string on any exception. onPostExecute records a non-fatal event for the empty string,
     * always dismisses the progress dialog, then shows an error Toast or opens the returned path.
     */
    private class PublishPdfTask extends AsyncTask<Void, Float, String> {

        @Override
        protected String doInBackground(Void... nothing) {

            try {
                String targetFile = PdfReport.exportPdfToExternal(A());
	            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/PDF: PDF name " + targetFile);
                return targetFile;
            } catch (Exception ex) {
	            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/PDF: PDF error while making public");
                // The empty string is the only failure signal onPostExecute checks for, and it
                // checks for it twice.
                return "";
            }
        }

        /**
         * These lifecycle hooks are empty; a cancelled task therefore never dismisses
         * progressDialog.
         */
        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String filePath) {

	        // The non-fatal event is recorded before the dialog is dismissed and the user is told.
	        if(filePath.equals("")){
		        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new Throwable("NON_FATAL ERROR"));
	        }

            Log.e("GENOMAPP", "INAPP >>>Se ha terminado de hacer público el fichero y se va a mostrar en el visor de PDFs");

            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ex) {
            }

            if (filePath.equals("")) {
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_PDFREPORT_ERROR), Toast.LENGTH_LONG).show();
            } else {
                openPdfViewer(filePath);
            }
        }
    }
}
