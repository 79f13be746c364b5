/*
 * Shows two genetic counseling offers, DTC and chat, each with a price and a four-line option
 * list, and opens the country screen for whichever one is chosen. onCreateView binds the layout to
 * this fragment and gets BundleViewModel through a ViewModelProvider built on activity. It then
 * observes the price Bundle, fills the option lists, sets up the toolbar and requests prices. Both
 * prices start as empty strings until the observer copies the Bundle's values into the LiveData
 * fields.
 */
package app.counseling2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.databinding.CounselingFragmentBinding;
import app.main.ScreenNavigator;
import toolbar.ToolbarButton;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class CounselingFragment extends BaseFragment {

    /**
     * These public LiveData fields reach the layout through binding.setViewModel(this), so
     * renaming them affects the binding expressions.
     */
    public final MutableLiveData<String> dtcPrice = new MutableLiveData<>();
    public final MutableLiveData<List<String>> dtcOptions = new MutableLiveData<>();
    public final MutableLiveData<String> chatPrice = new MutableLiveData<>();
    public final MutableLiveData<List<String>> chatOptions = new MutableLiveData<>();
    /**
     * Declared as the contract type and assigned in onCreateView, so it is null until a view has
     * been created.
     */
    public BundleViewModelContract viewModel;

    private CounselingFragmentBinding binding;

    /**
     * Each list holds four strings in the same order: video, language, duration, description. Both
     * prices are reset to empty strings here.
     */
    private void populateOptions() {
        List<String> dtcItems = new ArrayList<>();
        dtcItems.add(getResources().getString(R.string.TXT_GENETIC_COUNSELING_VIDEO_DTC));
        dtcItems.add(getResources().getString(R.string.TXT_GENETIC_COUNSELING_LANGUAGE_DTC));
        dtcItems.add(getResources().getString(R.string.TXT_GENETIC_COUNSELING_DURATION_DTC));
        dtcItems.add(getResources().getString(R.string.TXT_GENETIC_COUNSELING_DESCRIPTION_DTC));
        dtcOptions.setValue(dtcItems);

        List<String> chatItems = new ArrayList<>();
        chatItems.add(getResources().getString(R.string.TXT_GENETIC_COUNSELING_VIDEO_CHAT));
        chatItems.add(getResources().getString(R.string.TXT_GENETIC_COUNSELING_LANGUAGE_CHAT));
        chatItems.add(getResources().getString(R.string.TXT_GENETIC_COUNSELING_DURATION_CHAT));
        chatItems.add(getResources().getString(R.string.TXT_GENETIC_COUNSELING_DESCRIPTION_CHAT));
        chatOptions.setValue(chatItems);

        dtcPrice.setValue("");
        chatPrice.setValue("");
    }

    /**
     * Registers a single BACK button with onBackClicked as its listener. requireActivity is cast
     * to MainActivity, so any other host activity throws ClassCastException.
     */
    private void setupToolbar() {
        String title = getResources().getString(R.string.TXT_GENETIC_COUNSELING_TITLE);
        List<ToolbarButton> buttons = new ArrayList<>();
        List<View.OnClickListener> listeners = new ArrayList<>();
        buttons.add(ToolbarButton.BACK);
        listeners.add(this::onBackClicked);
        ((MainActivity) requireActivity()).setupToolbar(title, buttons, listeners);
    }

    private void onBackClicked(View view) {
        ((MainActivity) requireActivity()).onBackPressed();
    }

    /**
     * Missing keys become empty strings; for example, a Bundle without chat_price leaves chatPrice
     * as "".
     */
    private void onPricesLoaded(Bundle bundle) {
        dtcPrice.setValue(bundle.getString("dtc_price", ""));
        chatPrice.setValue(bundle.getString("chat_price", ""));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both open methods send the same three keys to GENETIC_COUNSELING_COUNTRY and differ only in
     * their values; the type values also differ in case, "chat" versus "DTC".
     */
    public void openChatCounseling() {
        Bundle args = new Bundle();
        args.putString("counseling_type", "chat");
        args.putString("counseling_name", getResources().getString(R.string.TXT_GENETIC_COUNSELING_TYPE_CHAT));
        args.putString("counseling_description", getResources().getString(R.string.TXT_GENETIC_COUNSELING_DESCRIPTION_CHAT));
        forwardToActivity(ScreenNavigator.GENETIC_COUNSELING_COUNTRY, args);
    }

    public void openDtcCounseling() {
        Bundle args = new Bundle();
        args.putString("counseling_type", "DTC");
        args.putString("counseling_name", getResources().getString(R.string.TXT_GENETIC_COUNSELING_TYPE_DTC));
        args.putString("counseling_description", getResources().getString(R.string.TXT_GENETIC_COUNSELING_DESCRIPTION_DTC));
        forwardToActivity(ScreenNavigator.GENETIC_COUNSELING_COUNTRY, args);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the returned root is attached by the container and not here.
        binding = CounselingFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        binding.setViewModel(this);
        // Without a lifecycle owner, the layout would not react to later changes in the LiveData
        // fields.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        viewModel = new ViewModelProvider(activity).get(BundleViewModel.class);
        // The observer is bound to the view lifecycle, so it is removed when the view is destroyed
        // and added again each time onCreateView runs.
        viewModel.getBundle().observe(getViewLifecycleOwner(), this::onPricesLoaded);

        populateOptions();
        setupToolbar();
        viewModel.loadPrices();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is null from here until onCreateView inflates the view again.
        binding = null;
    }

}
