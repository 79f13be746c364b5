/*
 * Drives PDF report export and any in-app purchase that follows it, and reports progress through
 * LiveData that the view model exposes. An export registers a one-shot local broadcast receiver
 * and starts a foreground service. When the service broadcasts its result, a status is posted. For
 * a purchasing complete export, the manager then consumes any leftover purchase, buys the PDF
 * product and, on success, publishes the file in a background task. Export and purchase statuses
 * are Bundles whose "status" int is an ExportPurchaseStatus ordinal, all sent through
 * purchaseState.
 */
package app.pdfreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ConnectivityUtils;
import com.garlelia.genomapp.auxiliary.NotificationHelper;
import com.garlelia.genomapp.services.CompletePDFService;
import com.garlelia.genomapp.services.SinglePDFService;

import app.analytics.Analytics;
import app.analytics.BackendClient;
import app.analytics.CrashLogger;
import app.analytics.GenomappDatabase;
import app.analytics.Tracker;
import app.category.ExportPurchaseStatus;
import app.category.PurchaseManager;
import app.category.ConsumeResult;
import dependencies.AppDependencies;
import app.main.AppPreferences;
import app.main.InAppBillingManager;
import report.PdfExporter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class PdfReportManager implements PdfReportDelegate {

	/**
	 * Holds the receiver of the export in progress so that its own onReceive can unregister it;
	 * each export call replaces it.
	 */
	private BroadcastReceiver exportReceiver = null;

	/**
	 * Carries the product price label from loadPdfFileName, not a file name; exported file names
	 * travel inside purchaseState bundles.
	 */
	private final MutableLiveData<String> pdfFileName = new MutableLiveData<>();
	/**
	 * Set only by exportComplete outside demo mode, with the network state and an all-sections
	 * flag.
	 */
	private final MutableLiveData<Bundle> exportState = new MutableLiveData<>();
	/**
	 * Observers read the "status" int as an ExportPurchaseStatus ordinal, so reordering that enum
	 * changes what they see.
	 */
	private final MutableLiveData<Bundle> purchaseState = new MutableLiveData<>();
	private final MutableLiveData<Boolean> corruptDatabase = new MutableLiveData<>();
	/**
	 * The first list holds purchase state and the second print availability, both indexed in the
	 * category order of loadSections.
	 */
	private final MutableLiveData<Pair<List<Boolean>, List<Boolean>>> sectionsState = new MutableLiveData<>();

	/**
	 * The dependencies argument is not stored; collaborators are reached through their static
	 * accessors.
	 */
	public PdfReportManager(AppDependencies component) {}

	/**
	 * Called from the export receiver. On success it notifies, posts EXPORT_FINISH_SUCCESS with
	 * the name from PdfExporter and, if purchasing, starts the purchase chain. On failure it posts
	 * EXPORT_FINISH_WITH_ERROR and then notifies.
	 */
	private void handleExportResult(AppCompatActivity activity, boolean isSucceed,
	                                boolean isPurchasing) {
		if (isSucceed) {
			NotificationHelper.showNotification(activity, true, "",
					activity.getResources().getString(R.string.TXT_PDFREPORT_NOTIF_MESSAGE));

			String fileName = PdfExporter.getFileName();

			Bundle purchaseBundle = new Bundle();
			purchaseBundle.putInt("status", ExportPurchaseStatus.EXPORT_FINISH_SUCCESS.ordinal());
			purchaseBundle.putString("pdfFileName", fileName);
			purchaseState.setValue(purchaseBundle);

			if (isPurchasing) {
				CrashLogger.logGenome("INAPP >>>(1st)Se acaba de procesar el PDF y vamos a consumirlo por si acaso lo tenemos aun comprado");
				// Consumes the product first so that a purchase left owned does not block the buy;
				// attemptPurchase runs only from the consume callback.
				InAppBillingManager.getInstance()
						.consumePdfPurchase(factory -> attemptPurchase(activity, factory));
			}
		} else {
			Bundle purchaseBundle = new Bundle();
			purchaseBundle.putInt("status", ExportPurchaseStatus.EXPORT_FINISH_WITH_ERROR.ordinal());
			purchaseState.setValue(purchaseBundle);

			NotificationHelper.showNotification(activity, true, "",
					activity.getResources().getString(R.string.TXT_PDFREPORT_NOTIF_ERRORMESSAGE));
		}
	}

	/**
	 * Reached on ITEM_ALREADY_OWNED: consumes again and lets onConsumeResponse retry the purchase.
	 */
	private void handleConsumedPurchase(AppCompatActivity activity) {
		CrashLogger.logGenome("INAPP >>>(1st)La compra ha fallado porque el producto ya estaba comprado.");
		CrashLogger.logGenome("INAPP >>>(2nd)Lo cosumimos de nuevo");
		InAppBillingManager.getInstance().consumePdfPurchase(h -> onConsumeResponse(activity, h));
	}

	/**
	 * Clears exporter state, posts PURCHASE_ERROR and records a crash-log exception for every code
	 * except USER_CANCELED, so a user backing out leaves no error report.
	 */
	private void handlePurchaseError(int responseCode) {
		PdfExporter.reset();
		Bundle purchaseBundle = new Bundle();
		purchaseBundle.putInt("status", ExportPurchaseStatus.PURCHASE_ERROR.ordinal());
		purchaseState.setValue(purchaseBundle);

		CrashLogger.log("Purchasing PDF");
		if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
			CrashLogger.logException(new Throwable("PURCHASE_FAILED", new Throwable(
					"PURCHASE_FAILED. Error code: " + responseCode)));
		}
	}

	/**
	 * Publishing starts in the background at once. The file is then marked purchased, analytics
	 * and a backend event are sent, and the product is consumed without a callback so it can be
	 * bought again. PURCHASE_STARTING is posted here; PublishPdfTask later posts
	 * PURCHASE_FINISH_SUCCESS.
	 */
	private void handlePurchaseSuccess(Context context, String filename) {
		CrashLogger.logGenome("INAPP >>>(1st) Se hace p\u00fablico el fichero");
		new PublishPdfTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		AppPreferences.setPurchased(context, filename, true);
		AppPreferences.setUserHasPurchasedPdf(context, AppPreferences.getUsername(context));
		Analytics.getInstance(context).logValue(
				(int) AppPreferences.getGender(context),
				AppPreferences.getDateOfBirth(context),
				AppPreferences.getCity(context));
		BackendClient.sendEvent(context, "Purchase", "com.garlelia.genomapp.downloadpdf",
				PdfReportManager::onPurchaseFinished);
		CrashLogger.logGenome("INAPP >>>(1st)Como la compra ha ido bien se consume el producto");
		InAppBillingManager.getInstance().consumePdfPurchase(null);

		Bundle purchaseBundle = new Bundle();
		purchaseBundle.putInt("status", ExportPurchaseStatus.PURCHASE_STARTING.ordinal());
		purchaseState.setValue(purchaseBundle);
	}

	/**
	 * Unboxes the list for the Intent extra, so a null element throws NullPointerException; for
	 * example, [true, false] yields {true, false}.
	 */
	private boolean[] sectionsToBooleanArray(List<Boolean> sections) {
		boolean[] subsectionsBoolean = new boolean[sections.size()];

		for (int i = 0; i < sections.size(); i++) {
			subsectionsBoolean[i] = sections.get(i);
		}

		return subsectionsBoolean;
	}

	/**
	 * Same unboxing, used for the complete-PDF service's subcategories extra.
	 */
	private boolean[] subcategoriesToBooleanArray(List<Boolean> subcategories) {
		boolean[] subcategoriesBoolean = new boolean[subcategories.size()];

		for (int i = 0; i < subcategories.size(); i++) {
			subcategoriesBoolean[i] = subcategories.get(i);
		}

        return subcategoriesBoolean;
    }

	/**
	 * Set as the exporter's progress listener; this one and logSinglePdfName have empty bodies.
	 */
	private static void logCompletePdfName(String filename) {
	}

	private static void logSinglePdfName(String filename) {
	}

	/**
	 * Routes the first purchase answer: OK completes the sale, ITEM_ALREADY_OWNED leads to
	 * consume-and-retry, and any other code ends in handlePurchaseError.
	 */
	private void onPurchaseResponse(AppCompatActivity activity, String filename,
	                                int responseCode) {
		CrashLogger.logGenome("INAPP >>>(1st)Se recibe la siguiente respuesta de la compra " + responseCode);

		if (responseCode == BillingClient.BillingResponseCode.OK) {
			handlePurchaseSuccess(activity, filename);
		} else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
			handleConsumedPurchase(activity);
		} else {
			CrashLogger.logGenome("INAPP >>>(1st)La compra ha fallado con un tipo de error desconocido");
			handlePurchaseError(responseCode);
		}
	}

	/**
	 * Backend event callbacks; neither reads the response.
	 */
	private static void onPurchaseFinished(int responseCode,
	                                       Object bundle) {
	}

	private static void onRetryPurchaseFinished(int responseCode,
	                                            Object bundle) {
	}

	/**
	 * On OK it repeats the bookkeeping of handlePurchaseSuccess but posts PURCHASE_STARTING before
	 * starting PublishPdfTask. Any other code, ITEM_ALREADY_OWNED included, goes to
	 * handlePurchaseError, so the purchase is retried at most once.
	 */
	private void onRetryPurchaseResponse(AppCompatActivity activity, String filename,
	                                     int responseCode) {
		CrashLogger.logGenome("INAPP >>>(2nd)Se recibe la siguiente respuesta de la compra " + responseCode);

		if (responseCode == BillingClient.BillingResponseCode.OK) {
			AppPreferences.setPurchased(activity, filename, true);
			AppPreferences.setUserHasPurchasedPdf(activity, AppPreferences.getUsername(activity));
			Analytics.getInstance(activity).logValue(
					(int) AppPreferences.getGender(activity),
					AppPreferences.getDateOfBirth(activity),
					AppPreferences.getCity(activity));
			BackendClient.sendEvent(activity, "Purchase",
					"com.garlelia.genomapp.downloadpdf", PdfReportManager::onRetryPurchaseFinished);
			CrashLogger.logGenome("INAPP >>>(2nd)Como la compra ha ido bien se consume el producto");
			InAppBillingManager.getInstance().consumePdfPurchase(null);

			CrashLogger.logGenome("INAPP >>>(2nd) Se hace p\u00fablico el fichero");
			Bundle purchaseBundle = new Bundle();
			purchaseBundle.putInt("status", ExportPurchaseStatus.PURCHASE_STARTING.ordinal());
			purchaseState.setValue(purchaseBundle);
			new PublishPdfTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			CrashLogger.logGenome("INAPP >>>(2nd)La compra ha vuelto a fallar con un tipo de error desconocido");
			handlePurchaseError(responseCode);
		}
	}

	/**
	 * Only a successful consume leads to the retry. If isConsumed is false, nothing is posted and
	 * purchaseState keeps its previous status.
	 */
	private void onConsumeResponse(AppCompatActivity activity,
	                               ConsumeResult purchase) {
		CrashLogger.logGenome("INAPP >>>(2nd)Se recibe la siguiente respuesta del consumo "
				+ purchase.isConsumed() + ", " + purchase.getToken() + ", " + purchase.getOrderId());
		if (purchase.isConsumed()) {
			CrashLogger.logGenome("INAPP >>>(2nd)Se ha consumido bien as\u00ed que se intenta comprar de nuevo");
			InAppBillingManager.getInstance().purchaseProduct(
					activity,
					"com.garlelia.genomapp.downloadpdf",
					(filename, responseCode) -> onRetryPurchaseResponse(activity, filename, responseCode)
			);
		}
	}

	/**
	 * The consume result is only logged; the purchase proceeds whatever the consume reported.
	 */
	private void attemptPurchase(AppCompatActivity activity, ConsumeResult purchase) {
		CrashLogger.logGenome("INAPP >>>Intento de consumirlo con " + purchase.getToken() + " y " + purchase.getOrderId());
		CrashLogger.logGenome("INAPP >>>Lo intentamos comprar");

		InAppBillingManager.getInstance().purchaseProduct(
				activity,
				"com.garlelia.genomapp.downloadpdf",
				(filename, responseCode) -> onPurchaseResponse(activity, filename, responseCode)
		);
	}

	/**
	 * Registers the receiver before starting the service so the result broadcast is not missed,
	 * and passes isPurchasing both to the service and to the receiver's handleExportResult call.
	 */
	@Override
	public void exportCompletePdf(final AppCompatActivity activity, final boolean isPurchasing,
	                              List<Boolean> subcategories) {
		Tracker.getInstance(activity).logEvent("PDF report", "Purchase", "Export Complete PDF");

		Bundle purchaseBundle = new Bundle();
		purchaseBundle.putInt("status", ExportPurchaseStatus.EXPORT_STARTING.ordinal());
		purchaseState.setValue(purchaseBundle);

		PdfExporter.init(activity);
		PdfExporter.setProgressListener(PdfReportManager::logCompletePdfName);

		exportReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Unregistering first makes each receiver handle one broadcast only.
				LocalBroadcastManager.getInstance(
						context).unregisterReceiver(exportReceiver);
				exportReceiver = null;

				// A broadcast without this extra counts as a failure.
				boolean isSucceed = intent.getBooleanExtra("is_pdf_export_succeed", false);
				handleExportResult(activity, isSucceed, isPurchasing);
			}
		};

		LocalBroadcastManager.getInstance(activity).registerReceiver(exportReceiver,
				new IntentFilter("notifPDFTaskSuccess"));

		Intent intent = new Intent(activity, CompletePDFService.class);
		intent.putExtra("is_purchasing", isPurchasing);
		intent.putExtra("subcategories_to_print", subcategoriesToBooleanArray(subcategories));
		// On Android 8 and later, a service started this way must call startForeground promptly.
		ContextCompat.startForegroundService(activity, intent);
	}

	@Override
	public MutableLiveData<Bundle> getExportState() {
		return exportState;
	}

	@Override
	public void checkDatabase(AppCompatActivity activity) {
		// Runs the corruption check on the caller's thread and posts it with setValue, which must
		// run on the main thread.
		corruptDatabase.setValue(
				GenomappDatabase.getInstance(activity).isDatabaseCorrupt());
	}

	@Override
	public MutableLiveData<Boolean> getCorruptDatabaseLiveData() {
		return corruptDatabase;
	}

	@Override
	public MutableLiveData<Bundle> getPurchaseState() {
		return purchaseState;
	}

	@Override
	public MutableLiveData<String> getPdfFileName() {
		return pdfFileName;
	}

	/**
	 * Parameter names differ from the interface: name is the condition name, superLevel the
	 * category, levelName its visual name and level the group name. This path never purchases, so
	 * handleExportResult receives false.
	 */
	@Override
	public void exportSinglePdf(final AppCompatActivity activity, String name, String superLevel,
	                            String levelName, String level, String group,
	                            List<Boolean> sections) {
		Bundle purchaseBundle = new Bundle();
		purchaseBundle.putInt("status", ExportPurchaseStatus.EXPORT_STARTING.ordinal());
		purchaseState.setValue(purchaseBundle);

		PdfExporter.init(activity);
		PdfExporter.setProgressListener(PdfReportManager::logSinglePdfName);

		exportReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				LocalBroadcastManager.getInstance(
						context).unregisterReceiver(exportReceiver);
				exportReceiver = null;

				boolean isSucceed = intent.getBooleanExtra("is_pdf_export_succeed", false);
				handleExportResult(activity, isSucceed, false);
			}
		};

		LocalBroadcastManager.getInstance(activity).registerReceiver(exportReceiver,
				new IntentFilter("notifPDFTaskSuccess"));

		Intent intent = new Intent(activity, SinglePDFService.class);
		// Keeps only ASCII letters, digits and underscores, so "Type 2 Diabetes" becomes
		// "Type2Diabetes" and "Café-1" becomes "Caf1"; the unmodified name goes as conditionName.
		intent.putExtra("fileName", name.replaceAll("[^a-zA-Z0-9_]", ""));
		intent.putExtra("conditionName", name);
		intent.putExtra("categoryName", superLevel);
		intent.putExtra("categoryVisualName", levelName);
		intent.putExtra("groupName", level);
		intent.putExtra("group", group);
		intent.putExtra("sections_to_print", sectionsToBooleanArray(sections));
		ContextCompat.startForegroundService(activity, intent);
	}

	@Override
	public MutableLiveData<Pair<List<Boolean>, List<Boolean>>> getSectionsState() {
		return sectionsState;
	}

	/**
	 * Demo users export at once without a purchase. Otherwise nothing is exported here; only the
	 * network state is posted to exportState.
	 */
	@Override
	public void exportComplete(final AppCompatActivity activity, List<Boolean> subcategories) {
		if (AppPreferences.isDemo(activity)) {
			exportCompletePdf(activity, false, subcategories);
		} else {
			boolean isNetworkOnline = ConnectivityUtils.isNetworkAvailable(activity);

			Bundle exportBundle = new Bundle();
			exportBundle.putBoolean("isNetworkOnline", isNetworkOnline);
			exportBundle.putBoolean("areAllSectionsPrinted", true);
			exportState.setValue(exportBundle);
		}
	}

	/**
	 * Builds six product bundles in a fixed order and, for each, records whether it is unlocked by
	 * purchase and whether it can be printed.
	 */
	@Override
	public void loadSections(Context context) {
		List<Boolean> subcategoryPurchased = new ArrayList<>();
		List<Boolean> subcategoryEnabled = new ArrayList<>();
		List<Bundle> mainCategories = new ArrayList<>();

		Bundle diseases = new Bundle();
		diseases.putString("Name", context.getResources().getString(R.string.TXT_DISEASES_NAME));
		diseases.putString("ID", "com.garlelia.genomapp.diseases");

		Bundle mendelian = new Bundle();
		mendelian.putString("Name", context.getResources().getString(R.string.TXT_MENDELIAN_NAME));
		mendelian.putString("ID", "com.garlelia.genomapp.mendelian_inherited");

		Bundle findings = new Bundle();
		findings.putString("Name", context.getResources().getString(R.string.TXT_FINDINGS_NAME));
		findings.putString("ID", "com.garlelia.genomapp.finding");

		Bundle bloodGroups = new Bundle();
		bloodGroups.putString("Name", context.getResources().getString(R.string.TXT_BLOODGROUP_NAME));
		bloodGroups.putString("ID", "com.garlelia.genomapp.blood");

		Bundle pharma = new Bundle();
		pharma.putString("Name", context.getResources().getString(R.string.TXT_DRUGS_NAME));
		pharma.putString("ID", "com.garlelia.genomapp.pharmacological");

		Bundle traits = new Bundle();
		traits.putString("Name", context.getResources().getString(R.string.TXT_TRAITS_NAME));
		traits.putString("ID", "com.garlelia.genomapp.traits");

		mainCategories.add(diseases);
		mainCategories.add(mendelian);
		mainCategories.add(findings);
		mainCategories.add(bloodGroups);
		mainCategories.add(pharma);
		mainCategories.add(traits);

		String username = AppPreferences.getUsername(context);

		for (int i = 0; i < mainCategories.size(); i++) {
			Bundle productBundle = mainCategories.get(i);
			String category = productBundle.getString("Name");
			boolean isPurchased = PurchaseManager.isProductUnlocked(context,
					productBundle.getString("ID"));
			boolean isLocked;

			// Branches compare localized display names: pharmacological uses its own lock, traits
			// are never locked, and the others use the pathogenic lock.
			if (category.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME))) {
				isLocked = AppPreferences.isPharmaLocked(context, username);
			} else if (!category.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME))) {
				isLocked = AppPreferences.isPathogenicLocked(context, username, category);
				// No hay ningún patológico de esta subcategoría así que no se puede desbloquear nunca
				if (isLocked) {
					long pathologicNumber = AppPreferences.getNumPathogenic(context, category);

					// For example, a locked mendelian category with 0 pathogenic results ends with
					// isLocked false, so its enabled entry is true.
					if (pathologicNumber == 0) {
						isLocked = false;
					}
				}
			} else {
				isLocked = false;
			}

			// Disponible para imprimir si no está comprado y no está bloqueado
			subcategoryPurchased.add(isPurchased);
			subcategoryEnabled.add(!isLocked);
		}

		sectionsState.setValue(new Pair<>(subcategoryPurchased, subcategoryEnabled));
	}

	@Override
	public void loadPdfFileName(Context context) {
		String label;
		// Outside demo mode this is the store price label of the PDF product; demo mode posts an
		// empty label.
		if (!AppPreferences.isDemo(context)) {
			label = PurchaseManager.getProductPriceLabel(context,
					"com.garlelia.genomapp.downloadpdf", true);
		} else {
			label = "";
		}

		pdfFileName.setValue(label);
	}

	/**
	 * Publishes the exported PDF off the main thread, then posts PURCHASE_FINISH_SUCCESS with the
	 * returned name from onPostExecute, which runs on the main thread as setValue requires.
	 */
	private class PublishPdfTask extends AsyncTask<Void, Float, String> {

		private final Context context;

		public PublishPdfTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {}

		@Override
		protected void onPostExecute(String pdfFileName) {
			CrashLogger.logGenome("INAPP >>>Se ha terminado de hacer p\u00fablico el fichero y se va a mostrar en el visor de PDFs");
			Bundle purchaseBundle = new Bundle();
			purchaseBundle.putInt("status", ExportPurchaseStatus.PURCHASE_FINISH_SUCCESS.ordinal());
			purchaseBundle.putString("pdfFileName", pdfFileName);
			purchaseState.setValue(purchaseBundle);
		}

		@Override
		protected void onProgressUpdate(Float... values) {}

		@Override
		protected void onCancelled() {}

		/**
		 * Any exception yields an empty name, and PURCHASE_FINISH_SUCCESS is still posted with it.
		 */
		@Override
		protected String doInBackground(Void... voids) {
			try {
				return PdfExporter.publishPdf(context);
			} catch (Exception e) {
				return "";
			}
		}
	}

}
