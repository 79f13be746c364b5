/*
 * Shows a PDF report whose path comes from the fragment arguments, with a toolbar for back,
 * download and share. Download opens the system create-document picker, which is registered in
 * onAttach; its result goes to the activity-scoped view model, which copies the file to the chosen
 * location. Share passes a FileProvider URI to a chooser. onResume logs the screen and asks the
 * view model to republish its access flag.
 */
package pdf.export;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.CrashLogger;
import app.analytics.Tracker;
import app.base.BaseFragment;
import app.databinding.PdfViewerBinding;

import com.garlelia.genomapp.modules.container.MainActivity;

import toolbar.ToolbarButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PdfViewerFragment extends BaseFragment {
    /**
     * Set when the picker is launched; it can be null when the result arrives, for example after
     * the fragment was recreated, so onPickerResult rebuilds it.
     */
    private File pdfFile;
    private ActivityResultLauncher<Intent> pickerLauncher;
    /**
     * Path of the PDF, read from the argument key file_name.
     */
    public String fileName;
    public PdfExportActions viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because the toolbar handlers and the picker use fileName.
        readArguments();

        PdfViewerBinding binding = PdfViewerBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        // The layout binds to the fragment itself, not to the view model.
        binding.setViewModel(this);
        // Ties LiveData-backed bindings to the view lifecycle, so they stop updating once the view
        // is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Scoped to the activity, so the same view model outlives this fragment's view.
        viewModel = new ViewModelProvider(activity).get(PdfExportViewModel.class);
        setupToolbar();
        setupPlaceholder();

        return rootView;
    }

    private void setupPlaceholder()
    {
    }


    protected void setupToolbar() {
        String appName = getResources().getString(com.garlelia.genomapp.R.string.TXT_NAVBAR_SETTINGS);

        List<ToolbarButton> toolbarButtons = new ArrayList<>();
        toolbarButtons.add(ToolbarButton.BACK);
        toolbarButtons.add(ToolbarButton.DOWNLOAD_PDF);
        toolbarButtons.add(ToolbarButton.SHARING_PDF);

        // Listeners are matched to buttons by position, so both lists must keep the order back,
        // download, share.
        List<View.OnClickListener> toolbarListeners = new ArrayList<>();
        toolbarListeners.add(this::onBackClick);
        toolbarListeners.add(this::onDownloadClick);
        toolbarListeners.add(this::onShareClick);

        ((MainActivity) requireActivity()).setupToolbar(appName, toolbarButtons, toolbarListeners);
    }



    private void onBackClick(View view)
    {
        ((MainActivity) requireActivity()).onBackPressed();
    }

    private void onDownloadClick(View view)
    {
        launchSavePicker();
    }

    private void onShareClick(View view)
    {
        sharePdf();
    }

    private void onPickerResult(ActivityResult result)
    {
        if (pdfFile == null) {
            // Rebuilds the file from fileName when pdfFile was lost between launching the picker
            // and getting its result.
            pdfFile = new File(fileName);
        }
        viewModel.onFileChosen(result, pdfFile);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // registerForActivityResult must be called before the fragment reaches STARTED, and
        // onAttach comes earlier than that.
        registerPicker();
    }
    private void registerPicker()
    {
        try {
            pickerLauncher =
                    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPickerResult);

        } catch (IllegalStateException e) {
            // If registration fails, the error is logged and pickerLauncher stays unset.
            CrashLogger.logGenome("ERROR: " + e.getLocalizedMessage());
        }
    }


    private void readArguments()
    {
        fileName = data.getString("file_name");
    }

    private void launchSavePicker()
    {

        pdfFile = new File(fileName);
        Intent i = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("application/pdf");
        // Suggests only the last path segment as the document name, so a path ending in report.pdf
        // suggests report.pdf.
        i.putExtra(Intent.EXTRA_TITLE, pdfFile.getName());
        try {
            pickerLauncher.launch(i);
        } catch (IllegalStateException e) {
            CrashLogger.logGenome("ERROR: " + e.getLocalizedMessage());
        }
    }


    private void sharePdf()
    {


        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File file = new File(fileName);

        // The authority must match a FileProvider declared for this package; getUriForFile throws
        // if the file lies outside that provider's configured paths.
        String authority = activity.getApplicationContext().getPackageName() + ".provider";
        Uri fileUri = FileProvider.getUriForFile(activity, authority, file);

        CrashLogger.logGenome("FILENAME=" + fileName);
        CrashLogger.logGenome("URI="+fileUri);

        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Lets the receiving app read the content URI without any storage permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        String chooserTitle = getResources().getString(com.garlelia.genomapp.R.string.TXT_PDFREPORT_SHARE);
        startActivity(Intent.createChooser(shareIntent, chooserTitle));

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Tracker.getInstance(requireContext()).logScreen("PDF viewer");
        // Republishes the access flag on every resume, so a preference changed elsewhere is picked
        // up.
        viewModel.refreshAccess();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
