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

/**
 * Hosts three tabs in R.id.files_container. Each showXxxTab method sets exactly one of the three
 * boolean holders to true and the other two to false.
 */
public class FilesTabsFragment extends BaseFragment {
    public final androidx.lifecycle.r_2<Boolean> firstTabSelected = new androidx.lifecycle.r_2<>();
    public final androidx.lifecycle.r_2<Boolean> secondTabSelected = new androidx.lifecycle.r_2<>();
    public final androidx.lifecycle.r_2<Boolean> thirdTabSelected = new androidx.lifecycle.r_2<>();
    public MergeActions viewModel;
    /**
     * The three children are created once per FilesTabsFragment, so y0 can compare currentFragment
     * against them by identity and reopen the same tab when the view is rebuilt. With no tab
     * recorded yet, it falls back to the first tab.
     */
    private final MultifileFragment multifileFragment = new MultifileFragment();
    private final MergeFragment secondTabFragment = new MergeFragment();
    private final PdfListFragment thirdTabFragment = new PdfListFragment();
    private BaseFragment currentFragment = null;
    private boolean demoMode = false;

    private void resetTabFlags() {
        firstTabSelected.l(true);
        secondTabSelected.l(false);
        thirdTabSelected.l(false);
    }

    /**
     * Buttons and listeners are paired by index. DEMO_LOGOUT and logout are added under the same
     * condition and in the same order, so adding a button without its listener would shift every
     * later pairing.
     */
    private void refreshMenu() {
        String title = Q().getString(R.string.TXT_TABBAR_FILES);

        List<ToolbarButton> buttons = new ArrayList<>();
        if (demoMode) buttons.add(ToolbarButton.DEMO_LOGOUT);
        buttons.add(ToolbarButton.NOTIFICATIONS);

        List<View.OnClickListener> listeners = new ArrayList<>();
        if (demoMode) listeners.add(this::logout);
        listeners.add(this::onNotificationsClicked);

        ((MainActivity) w1()).setupToolbar(title, buttons, listeners);
    }

    /**
     * A missing "isDemoMode" key counts as not demo. The menu is rebuilt so the logout button
     * appears or disappears with the flag.
     */
    private void restoreState(Bundle bundle) {
        demoMode = bundle.getBoolean("isDemoMode", false);
        refreshMenu();
    }

    private void openNotifications() {
        Bundle bundle = new Bundle();
        forwardToActivity(ScreenNavigator.NOTIFICATIONS, null);
    }

    private void logout(View v) {
        viewModel.logoutDemo();
    }

    private void onNotificationsClicked(View v) {
        openNotifications();
    }

    /**
     * An empty token means logged out. The token must be non-null, because equals is called on it.
     */
    private void redirectIfLoggedOut(String token) {
        DialogManager.dismissDialog();
        if (token.equals("")) {
            Intent intent = new Intent(activity, UiPreLoginActivity.class);
            // NEW_TASK together with CLEAR_TASK starts the pre-login screen with the existing task
            // cleared.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            O1(intent);
        }
    }

    private void showTab(BaseFragment fragment) {
        // Recorded before the transaction so that y0 can restore this tab later.
        currentFragment = fragment;
        w().p()
                .p(R.id.files_container, fragment)
                .g();
    }

    @Override
    public void K0() {
        super.K0();
    }

    @Override
    public void P0() {
        super.P0();
    }

    public void showFirstTab() {
        firstTabSelected.l(true);
        secondTabSelected.l(false);
        thirdTabSelected.l(false);
        showTab(multifileFragment);
    }

    public void showThirdTab() {
        firstTabSelected.l(false);
        secondTabSelected.l(false);
        thirdTabSelected.l(true);
        showTab(thirdTabFragment);
    }

    public void showSecondTab() {
        firstTabSelected.l(false);
        secondTabSelected.l(true);
        thirdTabSelected.l(false);
        showTab(secondTabFragment);
    }

    @Override
    public void o0(Bundle bundle) {
        super.o0(bundle);
    }

    @Override
    public void r0(Context context) {
        super.r0(context);
    }

    @Override
    public void u0(Bundle bundle) {
        super.u0(bundle);
    }

    @Override
    public View y0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Bind layout - set data binding context
        FilesFragmentBinding binding = FilesFragmentBinding.inflate(inflater, container, false);
        View rootView = binding.u();
        binding.setViewModel(this);
        binding.L(this);

        //Init viewmodel actions
        AppDependencies vmStoreHolder = new AppDependencies();
        viewModel = new MergeViewModelFactory(vmStoreHolder).get(MergeViewModel.class);

        //Set labels & values
        resetTabFlags();
        refreshMenu();

        //ViewModel events
        viewModel.getDemoModeState().f(a0(), this::restoreState);
        viewModel.getLoginToken().f(a0(), this::redirectIfLoggedOut);

        //Restore the selected tab
        if (currentFragment == multifileFragment) showFirstTab();
        else if (currentFragment == secondTabFragment) showSecondTab();
        else if (currentFragment == thirdTabFragment) showThirdTab();
        else showFirstTab();

        //Execute
        viewModel.initialize();
        return rootView;
    }

    @Override
    public void z0() {
        super.z0();
    }
}
