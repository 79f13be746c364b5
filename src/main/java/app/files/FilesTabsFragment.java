/*
 * Hosts three child tabs in the files_container view and swaps them with child fragment
 * transactions, while three boolean LiveData flags read by data binding mark which tab is shown.
 * onCreateView builds a fresh MergeActions view model, draws the toolbar, observes the
 * selection-state and message streams, reopens the last tab (the first by default) and then calls
 * loadPending. restoreState feeds the demo flag back into the toolbar, and redirectIfLoggedOut
 * opens the pre-login screen when the message is empty. When shown again, onHiddenChanged repeats
 * the toolbar and load steps and rebuilds the inner tab's view.
 */
package app.files;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;

import app.base.BaseFragment;
import app.databinding.FilesFragmentBinding;
import app.main.DialogManager;
import app.main.ScreenNavigator;
import toolbar.ToolbarButton;
import dependencies.AppDependencies;
import pdflist.PdfListFragment;

import java.util.ArrayList;
import java.util.List;

public class FilesTabsFragment extends BaseFragment {
    /**
     * Each showXTab call sets all three flags together so that exactly one is true; resetTabFlags
     * restores the first-tab state.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> firstTabSelected = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> secondTabSelected = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> thirdTabSelected = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Replaced with a new instance on every onCreateView, so logout and onHiddenChanged act on the
     * view model of the latest view.
     */
    public MergeActions viewModel;
    /**
     * The three children are created once per FilesTabsFragment, so onCreateView can compare currentFragment
     * against them by identity and reopen the same tab when the view is rebuilt. With no tab
     * recorded yet, it falls back to the first tab.
     */
    private final MultifileFragment multifileFragment = new MultifileFragment();
    private final MergeFragment secondTabFragment = new MergeFragment();
    private final PdfListFragment thirdTabFragment = new PdfListFragment();
    private BaseFragment currentFragment = null;
    /**
     * Stays false until a selection-state bundle arrives; restoreState reads its isDemoMode key,
     * defaulting to false.
     */
    private boolean demoMode = false;

    private void resetTabFlags() {
        firstTabSelected.setValue(true);
        secondTabSelected.setValue(false);
        thirdTabSelected.setValue(false);
    }

    /**
     * The buttons and listeners lists are built in step so that entry i of one handles entry i of
     * the other: in demo mode they are [DEMO_LOGOUT, NOTIFICATIONS] and [logout,
     * onNotificationsClicked], otherwise one entry each. The cast below requires the host activity
     * to be MainActivity.
     */
    private void refreshMenu() {
        String title = getResources().getString(R.string.TXT_TABBAR_FILES);

        List<ToolbarButton> buttons = new ArrayList<>();
        if (demoMode) buttons.add(ToolbarButton.DEMO_LOGOUT);
        buttons.add(ToolbarButton.NOTIFICATIONS);

        List<View.OnClickListener> listeners = new ArrayList<>();
        if (demoMode) listeners.add(this::logout);
        listeners.add(this::onNotificationsClicked);

        ((MainActivity) requireActivity()).setupToolbar(title, buttons, listeners);
    }

    private void restoreState(Bundle bundle) {
        demoMode = bundle.getBoolean("isDemoMode", false);
        // Redrawing the toolbar right after the read is what makes the logout button appear or
        // disappear when the flag changes.
        refreshMenu();
    }

    private void openNotifications() {
        forwardToActivity(ScreenNavigator.NOTIFICATIONS, null);
    }

    private void logout(View v) {
        viewModel.cancel();
    }

    private void onNotificationsClicked(View v) {
        openNotifications();
    }

    private void redirectIfLoggedOut(String token) {
        // The dialog is dismissed for every message; only an empty token goes on to the pre-login
        // screen.
        DialogManager.dismissDialog();
        if (token.equals("")) {
            Intent intent = new Intent(activity, UiPreLoginActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the current task before the pre-login
            // activity starts, so back navigation cannot return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    private void showTab(BaseFragment fragment) {
        // Recorded before the transaction so that onCreateView can restore this tab later.
        currentFragment = fragment;
        // replace removes whichever tab fragment occupies files_container; commit is asynchronous,
        // so the new tab's view appears when the manager runs the transaction.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.files_container, fragment)
                .commit();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showFirstTab() {
        firstTabSelected.setValue(true);
        secondTabSelected.setValue(false);
        thirdTabSelected.setValue(false);
        showTab(multifileFragment);
    }

    public void showThirdTab() {
        firstTabSelected.setValue(false);
        secondTabSelected.setValue(false);
        thirdTabSelected.setValue(true);
        showTab(thirdTabFragment);
    }

    public void showSecondTab() {
        firstTabSelected.setValue(false);
        secondTabSelected.setValue(true);
        thirdTabSelected.setValue(false);
        showTab(secondTabFragment);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Bind layout - set data binding context
        FilesFragmentBinding binding = FilesFragmentBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        binding.setViewModel(this);
        binding.setLifecycleOwner(this);

        //Init viewmodel actions
        AppDependencies vmStoreHolder = new AppDependencies();
        viewModel = new MergeViewModelFactory(vmStoreHolder).create(MergeViewModel.class);

        //Set labels & values
        resetTabFlags();
        // The toolbar is drawn here with the last known demoMode; restoreState redraws it once the
        // selection state reports the flag.
        refreshMenu();

        //ViewModel events
        viewModel.getSelectionState().observe(getViewLifecycleOwner(), this::restoreState);
        // Both observers are bound to the view lifecycle, so they stop at onDestroyView and the
        // next onCreateView registers them again on its new view model.
        viewModel.getMessage().observe(getViewLifecycleOwner(), this::redirectIfLoggedOut);

        //Restore the selected tab
        if (currentFragment == multifileFragment) showFirstTab();
        else if (currentFragment == secondTabFragment) showSecondTab();
        else if (currentFragment == thirdTabFragment) showThirdTab();
        else showFirstTab();

        //Execute
        viewModel.loadPending();
        return rootView;
    }

    /**
     * A tab shown again by the navigator redoes its toolbar and the loads of onCreateView; the
     * shown inner tab is detached and attached again (two transactions, so that its view is
     * rebuilt), and its own onCreateView reloads its list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers the refresh; being hidden does nothing beyond the
        // superclass.
        if (!hidden) {
            refreshMenu();
            viewModel.loadPending();
            getChildFragmentManager().beginTransaction().detach(currentFragment).commit();
            getChildFragmentManager().beginTransaction().attach(currentFragment).commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
