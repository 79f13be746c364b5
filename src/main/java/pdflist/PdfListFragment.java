/*
 * Shows exported PDF files in a list and opens a tapped file in a viewer screen. onCreateView
 * binds the layout to this fragment and fetches an activity-scoped PdfListViewModel. It then
 * triggers a load and observes the file list and the flag. Loaded files drive hasFiles and the
 * adapter, while the flag drives showEmpty. The files field holds the list last delivered, and
 * item clicks index into it.
 */
package pdflist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseFragment;

import app.analytics.Tracker;

import app.adapters.FileListAdapter;

import app.databinding.ExportedFilesFragmentBinding;

import app.main.ScreenNavigator;

import com.garlelia.genomapp.auxiliary.DecoratorDrawables;

import java.util.ArrayList;

public class PdfListFragment extends BaseFragment {

    private ExportedFilesFragmentBinding binding;
    public PdfListViewModel viewModel;


    private FileListAdapter adapter;
    /**
     * This and the other public LiveData fields are read by the layout through
     * binding.setViewModel(this).
     */
    public final MutableLiveData<FileListAdapter> adapterData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<Bundle>> filesData = new MutableLiveData<>();


    public final MutableLiveData<Boolean> hasFiles = new MutableLiveData<>();
    public final MutableLiveData<Drawable> placeholderIcon = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showEmpty = new MutableLiveData<>();

    /**
     * Replaced by each delivered list; openPdf indexes into it, so a position past its size throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<Bundle> files = new ArrayList<>();

    private void resetState() {
        hasFiles.setValue(false);
        // Needs an attached activity, since requireActivity throws otherwise; a fresh random
        // decorator is picked each time the view is created.
        placeholderIcon.setValue(ResourcesCompat.getDrawable(requireActivity().getResources(), DecoratorDrawables.pickRandomDecorator(), null));
        showEmpty.setValue(false);
    }

    private void onPdfClick(AdapterView<?> parent, View view, int position, long id) {
        openPdf(position);
    }

    private void launchConditionScreen() {
        Bundle b = new Bundle();

        // Every key gets an empty string or false, so the report screen receives no preset values.
        b.putString("condition_name", "");
        b.putString("category_name", "");
        b.putString("category_visual_name", "");
        b.putString("group_name", "");
        b.putString("group", "");
        b.putBoolean("from_side_menu", false);
        b.putBoolean("from_condition_detail", false);

        forwardToActivity(ScreenNavigator.PDF_REPORT, b);
    }

    private void openPdf(int position) {
        // Falls back to an empty path when the bundle has no fullPath entry.
        String path = files.get(position).getString("fullPath", "");
        Bundle b = new Bundle();
        b.putString("file_name", path);
        forwardToActivity(ScreenNavigator.PDF_VIEWER, b);
    }

    private void updateEmptyState(boolean empty) {
        showEmpty.setValue(empty);
    }

    private void onFilesLoaded(ArrayList<Bundle> d) {
        this.files = d;
        hasFiles.setValue(files.size() > 0);
        // The adapter only receives non-empty lists; on an empty list it keeps its earlier
        // contents and only hasFiles turns false.
        if (files.size() > 0) {
            adapter.setFiles(d);
        }

    }

    public void onConditionClick(){
        launchConditionScreen();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set in onCreateView, so it stays null until the view exists; each click is routed to openPdf
     * by position.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        itemClickListener = (parent,view,position,id) -> onPdfClick(parent,view,position,id);
        binding = ExportedFilesFragmentBinding.inflate(inflater, container, false);
        final View root = binding.getRoot();
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        adapter = new FileListAdapter(activity);
        adapterData.setValue(adapter);

        // Scoped to the activity, so the same view model and LiveData survive view recreation,
        // while loadFiles re-lists the files on every onCreateView.
        viewModel = new ViewModelProvider(activity).get(PdfListViewModel.class);
        // Runs before the observers attach, so their first deliveries overwrite these defaults.
        resetState();
        viewModel.loadFiles();

        // Swaps the field's initial LiveData for the data source's own, which already holds the
        // list set synchronously by loadFiles and delivers it once the view lifecycle starts.
        filesData = viewModel.getFilesLiveData();
        filesData.observe(getViewLifecycleOwner(), d -> onFilesLoaded(d));
        // The login-mode flag, not the file count, decides showEmpty; the unboxing cast relies on
        // load setting a non-null value.
        viewModel.getFlagLiveData().observe(getViewLifecycleOwner(), e -> updateEmptyState((boolean) e));
        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen on every resume, including returns from the viewer.
        Tracker.getInstance(requireContext()).logScreen("PDF list");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not retain the destroyed view hierarchy.
        binding = null;
    }
}
