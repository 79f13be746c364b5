/*
 * Declares the work the view model hands off. It has the same export, database and state
 * operations as PdfReportContract, except that loading sections and the price label take an
 * explicit Context.
 */
package app.pdfreport;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

interface PdfReportDelegate {
	void exportCompletePdf(AppCompatActivity activity,
	                       boolean isPurchasing, List<Boolean> subcategories);

	MutableLiveData<Bundle> getExportState();

	void checkDatabase(AppCompatActivity activity);

	MutableLiveData<Boolean> getCorruptDatabaseLiveData();

	MutableLiveData<Bundle> getPurchaseState();

	MutableLiveData<String> getPdfFileName();

	void exportSinglePdf(AppCompatActivity activity, String conditionName,
	                     String categoryName, String categoryVisualName,
	                     String groupName, String group, List<Boolean> subcategories);

	MutableLiveData<Pair<List<Boolean>, List<Boolean>>> getSectionsState();

	/**
	 * Returns nothing; PdfReportManager posts its result to the LiveData returned by
	 * getSectionsState.
	 */
	void loadSections(Context context);

	void loadPdfFileName(Context context);

	void exportComplete(AppCompatActivity activity, List<Boolean> subcategories);
}
