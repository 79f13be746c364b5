/*
 * Lets the user pick a country and, for the USA, a state, then sends them to a counseling option
 * that depends on the counseling type passed in the arguments. The fragment binds itself as the
 * layout variable, so the layout reads the public LiveData fields and calls the public selection
 * and continue methods. A view model shared with the activity delivers the state list, which
 * onProvidersLoaded keeps as providers and turns into dropdown items. Continue opens a URL or a
 * dialog and usually reports the choice through the view model.
 */
package app.counseling;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.modules.container.MainActivity;

import app.databinding.CounselingSelectorBinding;

import app.dialog.CustomPopupFragment;

import app.category.Provider;
import app.category.StateList;

import uikit.DropdownItem;
import uikit.OptionStyle;
import toolbar.ToolbarButton;

import java.util.ArrayList;
import java.util.List;

public class CounselingFragment extends BaseFragment
{
    /**
     * Bound to the layout through setViewModel(this); title and description mirror the arguments,
     * and the rest follow user selections.
     */
    public final MutableLiveData<String>            title            = new MutableLiveData<>();
    public final MutableLiveData<String>            description      = new MutableLiveData<>();
    public final MutableLiveData<List<DropdownItem>>countries        = new MutableLiveData<>();
    public final MutableLiveData<List<DropdownItem>>states           = new MutableLiveData<>();
    public final MutableLiveData<Boolean>           usaSelected      = new MutableLiveData<>();
    public final MutableLiveData<String>            disclaimer       = new MutableLiveData<>();
    public final MutableLiveData<Boolean>           continueEnabled  = new MutableLiveData<>();

    private CounselingSelectorBinding binding;
    /**
     * Obtained with the activity as owner, so this instance and its refresh LiveData are shared by
     * fragments of the same activity.
     */
    public  CounselingActions         viewModel;

    private String counselingType;
    private String counselingName;
    private String counselingDescription;
    private String selectedCountry;
    private String selectedState;

    /**
     * Replaced on each state-list delivery and null before the first one, so findSelectedProvider
     * depends on onProvidersLoaded having run.
     */
    private List<Provider> providers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = CounselingSelectorBinding.inflate(inflater, container, false);
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        viewModel = new ViewModelProvider(activity).get(CounselingViewModel.class);
        // The observer runs only while the view lifecycle is started, and it also receives a list
        // the LiveData already holds once it becomes active.
        viewModel.getRefreshSignal().observe(getViewLifecycleOwner(), this::onProvidersLoaded);

        // readArguments runs first because initLiveData copies the counseling name and description
        // into title and description.
        readArguments();
        setupToolbar();
        initLiveData();
        viewModel.refresh();

        return binding.getRoot();
    }

    private void initLiveData() {
        title.setValue(counselingName);
        description.setValue(counselingDescription);

        List<DropdownItem> countryList = new ArrayList<>();
        // Items carry ids "1" and "2", but the selection handlers compare the item label against
        // these same localized strings.
        countryList.add(new DropdownItem(
            "1",
            getResources().getString(R.string.TXT_GENETIC_COUNSELING_COUNTRYSELECTOR_USA)));
        countryList.add(new DropdownItem(
            "2",
            getResources().getString(R.string.TXT_GENETIC_COUNSELING_COUNTRYSELECTOR_NONUSA)));
        countries.setValue(countryList);

        // Starts with no country chosen: the state list is empty and Continue stays disabled until
        // a selection handler enables it.
        usaSelected.setValue(false);
        states.setValue(new ArrayList<>());
        continueEnabled.setValue(false);
        updateDisclaimer();
    }

    private void setupToolbar() {
        String title = getResources().getString(R.string.TXT_GENETIC_COUNSELING_TITLE);
        List<ToolbarButton> buttons = new ArrayList<>();
        buttons.add(ToolbarButton.BACK);
        List<View.OnClickListener> clickListeners = new ArrayList<>();
        clickListeners.add(this::onBackClicked);

        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        MainActivity mainActivity = (MainActivity)requireActivity();
        mainActivity.setupToolbar(title, buttons, clickListeners);
    }

    /**
     * Linear search comparing provider names with the selected state label; returns the first
     * match, or null when none matches, such as after a non-USA choice set selectedState to an
     * empty string.
     */
    private Provider findSelectedProvider() {
        for (Provider provider : providers) {
            if (provider.getName().equals(selectedState)) {
                return provider;
            }
        }
        return null;
    }

    /**
     * Licensed states get LIGHT for type "chat" and BOLD for any other type, while unlicensed
     * states get NORMAL either way; for example, a licensed state with type "DTC" gets BOLD.
     */
    private OptionStyle textStyleFor(boolean licensedCounseling) {
        if (counselingType.equals("chat")) {
            return licensedCounseling ? OptionStyle.LIGHT : OptionStyle.NORMAL;
        }
        return licensedCounseling ? OptionStyle.BOLD : OptionStyle.NORMAL;
    }

    /**
     * If no app handles the VIEW intent, a long toast with the web error text is shown instead of
     * letting ActivityNotFoundException propagate.
     */
    private void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(
                activity.getApplicationContext(),
                activity.getResources().getString(R.string.TXT_WEB_ERROR),
                Toast.LENGTH_LONG).show();
        }
    }

    private void onBackClicked(View view) {
        ((MainActivity)requireActivity()).onBackPressed();
    }

    /**
     * Missing keys default to an empty string, so the later equals calls on counselingType never
     * see null; the arguments bundle itself must be present.
     */
    private void readArguments() {
        Bundle extras = this.data;
        counselingType = extras.getString("counseling_type", "");
        counselingName = extras.getString("counseling_name", "");
        counselingDescription = extras.getString("counseling_description", "");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        binding = null;
    }


    /*
     * Auxiliary methods
     *--------------------------------------------------------------------------------------------*/
    private void updateDisclaimer() {
        // USA with type "DTC" gets the state-selector disclaimer, USA with any other type gets the
        // chat disclaimer, and no country or the non-USA option gets the general disclaimer.
        if (selectedCountry != null && selectedCountry.equals(
                getResources().getString(R.string.TXT_GENETIC_COUNSELING_COUNTRYSELECTOR_USA))) {
            if (counselingType.equals("DTC")) {
                disclaimer.setValue(getResources().getString(R.string.TXT_GENETIC_COUNSELING_STATESELECTOR_DISCLAIMER));
            } else {
                disclaimer.setValue(getResources().getString(R.string.TXT_GENETIC_COUNSELING_STATESELECTOR_CHAT_DISCLAIMER));
            }
        } else {
            disclaimer.setValue(getResources().getString(R.string.TXT_GENETIC_COUNSELING_DISCLAIMER_2));
        }
    }

    /**
     * One-button popup with the chat disclaimer: OK dismisses it, and the second action does
     * nothing. Exceptions about the window or fragment state while showing are swallowed, so the
     * dialog just does not appear.
     */
    private void showLicensureDialog() {
        try {
            final CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(
                true,
                DecoratorDrawables.pickRandomDecorator(),
                false,
                activity.getResources().getString(R.string.TXT_GENETIC_COUNSELING_TITLE),
                activity.getResources().getString(R.string.TXT_GENETIC_COUNSELING_STATESELECTOR_CHAT_DISCLAIMER),
                activity.getResources().getString(R.string.TXT_OK_BT),
                "",
                true,
                new CustomPopupFragment.PopupListener() {
                    @Override
                    public void onFirstAction() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSecondAction() {

                    }
                });

            dialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ise) {
            // ignore
        }
    }

    /**
     * Dropdown ids are list positions as strings, so the third provider gets id "2"; each style
     * depends on the provider's licensed flag.
     */
    private void onProvidersLoaded(StateList stateList) {
        List<DropdownItem> stateNames = new ArrayList<>();
        providers = stateList.getStates();
        for (int i = 0; i < providers.size(); i++) {
            Provider provider = providers.get(i);
            stateNames.add(new DropdownItem("" + i, provider.getName(), textStyleFor(provider.isLicensed())));
        }
        states.setValue(stateNames);
    }

    /**
     * selectedCountry must be non-null here. The non-USA option opens a fixed URL per type. For
     * the USA, the selected state's provider is looked up: with type "DTC", a licensed state opens
     * the provider's own URL and an unlicensed one opens a fixed fallback. With other types, a
     * licensed state shows the licensure dialog and an unlicensed one opens the chat URL. Each URL
     * branch reports an event string.
     */
    public void onContinueClicked() {
        if (selectedCountry.equals(
                getResources().getString(R.string.TXT_GENETIC_COUNSELING_COUNTRYSELECTOR_NONUSA))) {
            if (counselingType.equals("DTC")) {
                openUrl("https://counseling.example/dtc-outside-usa");
                viewModel.reportChoice("DTC No USA");
            } else {
                openUrl("https://counseling.example/genetics-chat");
                viewModel.reportChoice("Chat No USA");
            }
        } else {
            Provider selectedStateDetails = findSelectedProvider();
            // No provider matches the selected label, for example when no state has been chosen
            // yet, so the click does nothing.
            if (selectedStateDetails == null) {
                return;
            }
            if (counselingType.equals("DTC")) {
                if (selectedStateDetails.isLicensed()) {
                    openUrl(selectedStateDetails.getUrl());
                    // For example, a licensed state named Ohio reports "DTC USA Ohio".
                    viewModel.reportChoice("DTC USA " + selectedStateDetails.getName());
                } else {
                    openUrl("https://counseling.example/dtc-no-licensure");
                    viewModel.reportChoice("DTC USA No licensure");
                }
            } else {
                if (selectedStateDetails.isLicensed()) {
                    // This branch only shows the dialog; it opens no URL and reports no event.
                    showLicensureDialog();
                } else {
                    openUrl("https://counseling.example/genetics-chat");
                    viewModel.reportChoice("Chat USA No licensure");
                }
            }
        }
    }

    /**
     * The country is identified by its localized label. Choosing USA enables Continue only when a
     * non-empty state is already selected. The other option enables it at once and clears
     * selectedState, so switching back to USA needs a new state pick.
     */
    public void onCountrySelected(DropdownItem item) {
        if (item == null) {
            return;
        }
        selectedCountry = item.getLabel();
        if (selectedCountry.equals(
                getResources().getString(R.string.TXT_GENETIC_COUNSELING_COUNTRYSELECTOR_USA))) {
            if (selectedState != null && !selectedState.equals("")) {
                continueEnabled.setValue(true);
            } else {
                continueEnabled.setValue(false);
            }
        } else {
            continueEnabled.setValue(true);
            selectedState = "";
        }
        usaSelected.setValue(selectedCountry.equals(
                getResources().getString(R.string.TXT_GENETIC_COUNSELING_COUNTRYSELECTOR_USA)));
        updateDisclaimer();
    }

    /**
     * Enables Continue for any non-null item without checking the chosen country;
     * findSelectedProvider later matches this label.
     */
    public void onStateSelected(DropdownItem item) {
        if (item == null) {
            return;
        }
        selectedState = item.getLabel();
        continueEnabled.setValue(true);
    }
}
