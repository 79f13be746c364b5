/*
 * Exposes PDF report operations to the UI by forwarding each call to a PdfReportManager that it
 * creates and keeps for its own lifetime. The getters return the manager's LiveData instances, so
 * every observer of this view model sees the same state. Calls that need an activity pass the
 * caller's activity through unchanged.
 */
package app.pdfreport;

import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import dependencies.AppDependencies;

/**
 * This view model acts as a SOLID Facade, logic is delegated to a private object.
 */
public class PdfReportViewModel extends AndroidViewModel
                                implements PdfReportContract {

	private final PdfReportDelegate delegate;
	private final Application application;

	/**
	 * The dependencies object only passes through to the manager; the application is kept to
	 * supply a Context for loads that need no activity.
	 */
	public PdfReportViewModel(Application application, AppDependencies component) {
		super(application);
		this.delegate = new PdfReportManager(component);
		this.application = application;
	}

	@Override
	public void exportCompletePdf(AppCompatActivity activity,
	                              boolean isPurchasing,
	                              List<Boolean> subcategories) {
		delegate.exportCompletePdf(activity, isPurchasing, subcategories);
	}

	@Override
	public MutableLiveData<Bundle> getExportState() {
		return delegate.getExportState();
	}

	@Override
	public void loadSections() {
		// Uses the application context rather than an activity, so the load holds no reference to
		// a screen that may be destroyed.
		delegate.loadSections(application.getApplicationContext());
	}

	@Override
	public void loadPdfFileName() {
		delegate.loadPdfFileName(application.getApplicationContext());
	}

	@Override
	public void checkDatabase(AppCompatActivity activity) {
		delegate.checkDatabase(activity);
	}

	@Override
	public MutableLiveData<Boolean> getCorruptDatabaseLiveData() {
		return delegate.getCorruptDatabaseLiveData();
	}

	@Override
	public MutableLiveData<Bundle> getPurchaseState() {
		return delegate.getPurchaseState();
	}

	@Override
	public MutableLiveData<String> getPdfFileName() {
		return delegate.getPdfFileName();
	}

	@Override
	public void exportSinglePdf(AppCompatActivity activity, String conditionName,
	                            String categoryName, String categoryVisualName,
	                            String groupName, String group, List<Boolean> subcategories) {
		// Argument order matches the manager's positional parameters: condition, category, visual
		// name, group name, group.
		delegate.exportSinglePdf(activity, conditionName, categoryName,
				categoryVisualName, groupName, group, subcategories);
	}

	@Override
	public MutableLiveData<Pair<List<Boolean>, List<Boolean>>> getSectionsState() {
		return delegate.getSectionsState();
	}

	@Override
	public void exportComplete(AppCompatActivity activity, List<Boolean> subcategories) {
		delegate.exportComplete(activity, subcategories);
	}

}
