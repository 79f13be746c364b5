/*
 * Shows either the terms and conditions or the privacy policy in a web view, chosen by the mode
 * string read from the fragment's data under "mode_view". The toolbar title, the description, the
 * tracked screen name and the content request all depend on that mode. Loaded HTML flows from the
 * view model's LiveData into this fragment's content LiveData. The fragment is passed to the
 * layout binding as its view model, whose expressions can read its public fields. Only a
 * TermsActivity or MainActivity host gets a toolbar and a working back button.
 */
package app.terms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.Tracker;
import app.base.BaseFragment;
import app.databinding.HtmlViewerFragmentBinding;
import toolbar.ToolbarButton;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.ui.activities.TermsActivity;

import java.util.ArrayList;
import java.util.List;

public class TermsFragment extends BaseFragment {

    /**
     * Public so the layout binding can reach it. It is created in onCreateView and re-applies the
     * background color each time a page finishes loading.
     */
    public WebViewClient webViewClient;
    private String mode;

    private HtmlViewerFragmentBinding binding;

    public final MutableLiveData<String> description = new MutableLiveData<>();
    /**
     * Receives each HTML page the view model publishes, through setContent.
     */
    public final MutableLiveData<String> content = new MutableLiveData<>();

    public TermsViewModelContract viewModel;

    /**
     * Leaves description unset when mode matches neither section name.
     */
    private void showDescription(){
        if (mode.equals("Terms and conditions")) {
            description.setValue(getResources().getString(R.string.TXT_ABOUT_TERMS));
        } else if (mode.equals("Privacy policy")) {
            description.setValue(getResources().getString(R.string.TXT_ABOUT_PRIVACY));
        }
    }

    /**
     * Both host types go back through onBackPressed, and any other activity ignores the tap.
     * Because this method is static, the toolbar lambda captures only the activity and not the
     * fragment.
     */
    private static void onBackClicked(FragmentActivity activity, View v) {
        if (activity instanceof TermsActivity) {
            activity.onBackPressed();
        } else if (activity instanceof MainActivity) {
            ((MainActivity) activity).onBackPressed();
        }
    }

    /**
     * If data yields null here, the mode.equals calls in setupToolbar and showDescription throw a
     * NullPointerException.
     */
    private void readMode(){
        this.mode = this.data.getString("mode_view");
    }

    private void setContent(String template){
        this.content.setValue(template);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen under the mode string on every resume, so coming back to the fragment is
        // counted again.
        Tracker.getInstance(getContext()).logScreen(this.mode);
    }

    /**
     * The title stays empty for an unknown mode. This builds a single BACK button with its handler
     * and hands the title, buttons and listeners to whichever host API the activity offers.
     */
    protected void setupToolbar() {
        String titleBar = "";

        if (mode.equals("Terms and conditions")) {
            titleBar = getResources().getString(R.string.TXT_ABOUT_TERMS);
        } else if (mode.equals("Privacy policy")) {
            titleBar = getResources().getString(R.string.TXT_ABOUT_PRIVACY);
        }

        List<ToolbarButton> buttons = new ArrayList<>();
        buttons.add(ToolbarButton.BACK);

        // requireActivity throws IllegalStateException when the fragment is not attached.
        FragmentActivity activity = this.requireActivity();

        List<View.OnClickListener> listeners = new ArrayList<>();

        listeners.add(v -> onBackClicked(activity, v));

        if (activity instanceof TermsActivity) {
            ((TermsActivity) activity).configureNavBar(titleBar, buttons, listeners);
        } else if (activity instanceof MainActivity) {
            ((MainActivity) activity).setupToolbar(titleBar, buttons, listeners);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first, because setupToolbar, showDescription and loadContent all read mode.
        readMode();

        this.binding = HtmlViewerFragmentBinding.inflate(inflater, container, false);
        View root = this.binding.getRoot();
        this.binding.setHtmlViewModel(this);
        // Binding the view lifecycle owner lets the layout observe the LiveData fields, and
        // observation stops when the view is destroyed.
        this.binding.setLifecycleOwner(getViewLifecycleOwner());

        // The view model is scoped to this.activity rather than to the fragment, so it outlives
        // this fragment's view and is shared with anything else using the same owner.
        this.viewModel = new ViewModelProvider(this.activity).get(TermsViewModel.class);
        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can arrive after onDestroyView has cleared binding, which is why
                // binding is checked for null.
                if (binding != null) {
                    binding.webView.setBackgroundColor(getResources().getColor(R.color.primary4_primary3));
                }
            }
        };

        // Applies the background before the first page loads as well, not only after it.
        binding.webView.setBackgroundColor(getResources().getColor(R.color.primary4_primary3));
        // The LiveData keeps its last value, so a re-created view receives the previous page as
        // soon as it starts observing.
        this.viewModel.getContent().observe(this.getViewLifecycleOwner(), this::setContent);

        setupToolbar();
        showDescription();

        // The loader reads the asset and sets the LiveData during this call. The observer above
        // receives the page once the view lifecycle has started.
        this.viewModel.loadContent(this.mode);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference keeps the destroyed view hierarchy from being held, and late
        // WebView callbacks then see null.
        binding = null;
    }
}
