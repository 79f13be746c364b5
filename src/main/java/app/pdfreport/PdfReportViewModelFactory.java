/*
 * Builds PdfReportViewModel from the global application instance and the given dependencies,
 * ignoring the requested class, so every request receives a PdfReportViewModel.
 */
package app.pdfreport;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

class PdfReportViewModelFactory implements ViewModelProvider.Factory {

	private final AppDependencies component;

	public PdfReportViewModelFactory(AppDependencies component) {
		this.component = component;
	}

	@NonNull
	@Override
	public PdfReportViewModel create(@NonNull Class modelClass) {
		return new PdfReportViewModel(GenomappApp.getInstance(), component);
	}

}
