/*
 * Shows a PDF report whose path comes from the fragment arguments, gates it behind a one-time
 * disclaimer, and offers share and save actions from the options menu. onCreateView reads the
 * path, binds the layout to this fragment, obtains AcceptanceViewModel and observes its accepted
 * LiveData, mapping each value to its negation for acceptanceRequired. acceptDisclaimer stores
 * acceptance, which reaches acceptanceRequired through that observer. The override at the end
 * calls loadAccepted on viewModel, so it relies on onCreateView having assigned it first.
 */
package com.garlelia.genomapp.pdfreport;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.databinding.PdfViewerFragmentBinding;
import com.garlelia.genomapp.fragments.BaseFragment;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.io.File;

/*
  Fragment for PDF report reading and handling
 */
public class PdfViewerFragment extends BaseFragment {

    public String filePath;
    public AcceptanceViewModelApi viewModel;
    /**
     * Reassigned in onCreateView to the view model's LiveData, which is the instance actually
     * observed.
     */
    public MutableLiveData<Boolean> acceptedState = new MutableLiveData<>();
    /**
     * Receives the negation of the accepted flag, so accepted true gives false.
     */
    public MutableLiveData<Boolean> acceptanceRequired = new MutableLiveData<>();
    private boolean acceptedObserved;

    private void resetAcceptanceRequired() {
        acceptanceRequired.k(false);
    }

    private void configureActivityUi() {
        ((MainActivity) F1()).setNavbarTitleImageVisible(false);
        ((MainActivity) F1()).setNavbarBackVisible(true);
    }

    private void onAcceptedChanged(Boolean accepted) {
        acceptanceRequired.k(!accepted);
    }

    private void readArguments() {
        Bundle savedData = b0;
        // Requires arguments holding a "file_name" string, because both menu actions build a File
        // from this path.
        filePath = savedData.getString("file_name");
    }

    @Override
    public void T0() {
        super.T0();
    }

    private void saveReport() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        File pdfFile = new File(filePath);
        // getUriForFile needs a FileProvider declared with the authority packageName + ".provider"
        // whose paths cover this file, and otherwise throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", pdfFile);
        Log.e("GENOMAPP", "FILENAME=" + filePath);
        Log.e("GENOMAPP", "URI=" + uri);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Suggests the file's own name to the document picker, so a path ending in report.pdf
        // proposes report.pdf.
        intent.putExtra(Intent.EXTRA_TITLE, pdfFile.getName());
        // Lets the receiving app read the content URI without holding storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, b0().getString(R.string.TXT_PDFREPORT_SHARE)));
    }

    private void sharePdf() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        File pdfFile = new File(filePath);
        Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", pdfFile);
        Log.e("GENOMAPP", "FILENAME=" + filePath);
        Log.e("GENOMAPP", "URI=" + uri);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, b0().getString(R.string.TXT_PDFREPORT_SHARE)));
    }

    @Override
    public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Q1(true);
        readArguments();  // Read parameters.

        // Uses Android data binding.
        PdfViewerFragmentBinding binding = PdfViewerFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // Sets this fragment, not the AcceptanceViewModel, as the layout's viewModel variable, so
        // binding expressions resolve against its public fields and acceptDisclaimer.
        binding.setViewModel(this);
        binding.setLifecycleOwner(this.activity);

        // View model creation.
        viewModel = new ViewModelProvider(this).get(AcceptanceViewModel.class);

        configureActivityUi();
        resetAcceptanceRequired();

        // GUI event observers:

        acceptedState = viewModel.getAccepted();
        // Observed once per fragment with the fragment as owner, so the observer is removed when
        // this fragment is destroyed.
        if (!acceptedObserved) {
            acceptedState.observe(this, accepted -> {
                onAcceptedChanged(accepted);
            });
            acceptedObserved = true;
        }

        return view;
    }

    // Permanently acknowledges PDF Report disclaimer.
    public void acceptDisclaimer() {
        // Stores the acceptance, after which the observer registered in onCreateView passes true
        // to onAcceptedChanged.
        viewModel.acceptTerms();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void I0() {
        super.I0();
    }

    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.pdf_menu, menu);

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Returns true to mark the share item as handled.
            case R.id.send_pdf_bt:
                sharePdf();
                return true;

            case R.id.save_pdf_bt:
                saveReport();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void Y0() {
        super.Y0();
        AnalyticsHelper.getInstance(A()).logScreen("PDF viewer");

        // Re-reads the stored flag here so accepted publishes the persisted value, which the
        // observer maps into acceptanceRequired.
        viewModel.loadAccepted();
    }
}
