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
import app.toolbar.ToolbarButton;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class CounselingFragment extends BaseFragment {

    public final MutableLiveData<String> dtcPrice = new MutableLiveData<>();
    public final MutableLiveData<List<String>> dtcOptions = new MutableLiveData<>();
    public final MutableLiveData<String> chatPrice = new MutableLiveData<>();
    public final MutableLiveData<List<String>> chatOptions = new MutableLiveData<>();
    public BundleViewModelContract viewModel;

    private CounselingFragmentBinding binding;

    /**
     * The option lists come from string resources, and both prices start as empty placeholders
     * until the view model publishes its bundle.
     */
    private void populateOptions() {
        List<String> dtcItems = new ArrayList<>();
        dtcItems.add(Q().getString(R.string.TXT_GENETIC_COUNSELING_VIDEO_DTC));
        dtcItems.add(Q().getString(R.string.TXT_GENETIC_COUNSELING_LANGUAGE_DTC));
        dtcItems.add(Q().getString(R.string.TXT_GENETIC_COUNSELING_DURATION_DTC));
        dtcItems.add(Q().getString(R.string.TXT_GENETIC_COUNSELING_DESCRIPTION_DTC));
        dtcOptions.l(dtcItems);

        List<String> chatItems = new ArrayList<>();
        chatItems.add(Q().getString(R.string.TXT_GENETIC_COUNSELING_VIDEO_CHAT));
        chatItems.add(Q().getString(R.string.TXT_GENETIC_COUNSELING_LANGUAGE_CHAT));
        chatItems.add(Q().getString(R.string.TXT_GENETIC_COUNSELING_DURATION_CHAT));
        chatItems.add(Q().getString(R.string.TXT_GENETIC_COUNSELING_DESCRIPTION_CHAT));
        chatOptions.l(chatItems);

        dtcPrice.l("");
        chatPrice.l("");
    }

    private void setupToolbar() {
        String title = Q().getString(R.string.TXT_GENETIC_COUNSELING_TITLE);
        List<ToolbarButton> buttons = new ArrayList<>();
        List<View.OnClickListener> listeners = new ArrayList<>();
        buttons.add(ToolbarButton.BACK);
        listeners.add(this::onBackClicked);
        ((MainActivity) w1()).setupToolbar(title, buttons, listeners);
    }

    private void onBackClicked(View view) {
        ((MainActivity) w1()).onBackPressed();
    }

    /**
     * A missing key falls back to an empty string, the same placeholder populateOptions sets.
     */
    private void onPricesLoaded(Bundle bundle) {
        dtcPrice.l(bundle.getString("dtc_price", ""));
        chatPrice.l(bundle.getString("chat_price", ""));
    }

    @Override
    public void K0() {
        super.K0();
    }

    @Override
    public void P0() {
        super.P0();
    }

    public void openChatCounseling() {
        Bundle args = new Bundle();
        // The type is lowercase "chat" here but uppercase "DTC" in openDtcCounseling, and
        // receivers get the exact string.
        args.putString("counseling_type", "chat");
        args.putString("counseling_name", Q().getString(R.string.TXT_GENETIC_COUNSELING_TYPE_CHAT));
        args.putString("counseling_description", Q().getString(R.string.TXT_GENETIC_COUNSELING_DESCRIPTION_CHAT));
        forwardToActivity(ScreenNavigator.GENETIC_COUNSELING_COUNTRY, args);
    }

    public void openDtcCounseling() {
        Bundle args = new Bundle();
        args.putString("counseling_type", "DTC");
        args.putString("counseling_name", Q().getString(R.string.TXT_GENETIC_COUNSELING_TYPE_DTC));
        args.putString("counseling_description", Q().getString(R.string.TXT_GENETIC_COUNSELING_DESCRIPTION_DTC));
        forwardToActivity(ScreenNavigator.GENETIC_COUNSELING_COUNTRY, args);
    }

    @Override
    public void o0(Bundle savedInstanceState) {
        super.o0(savedInstanceState);
    }

    @Override
    public void r0(Context context) {
        super.r0(context);
    }

    @Override
    public void u0(Bundle savedInstanceState) {
        super.u0(savedInstanceState);
    }

    @Override
    public View y0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout binds to this fragment, not the view model, because it reads the fragment's
        // LiveData fields.
        binding = CounselingFragmentBinding.inflate(inflater, container, false);
        View root = binding.u();
        binding.setViewModel(this);
        binding.L(owner);

        viewModel = new ViewModelProvider(owner).get(BundleViewModel.class);
        viewModel.getBundle().f(a0(), this::onPricesLoaded);

        populateOptions();
        setupToolbar();
        // This runs after populateOptions, which resets the prices to empty, so the published
        // prices are not overwritten by that reset.
        viewModel.loadPrices();

        return root;
    }

    @Override
    public void z0() {
        super.z0();
        // The binding is null from here until y0 inflates the view again.
        binding = null;
    }

}
