/*
 * Shows an in-app product screen: on creation it builds a home view model, shows a blocking dialog
 * and asks the view model to load products. Two LiveData streams drive the rest. The product
 * bundle either opens an error popup that closes the screen, or fills the buy-all and price texts
 * that the data-bound layout reads. A boolean result either shows an error toast or moves on to
 * onboarding. The dialog shown in onCreate is dismissed only once the product bundle arrives.
 */
package com.garlelia.genomapp.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.NavbarInflater;
import com.garlelia.genomapp.auxiliary.ScreenUtils;
import com.garlelia.genomapp.modules.registration.optional.UiFinishOnboardingActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomProgressBar;

import app.databinding.UiInAppProductsActivityBinding;

import app.dialog.CustomPopupFragment;

import app.main.DialogManager;

import dependencies.AppDependencies;

public class UiInAppProductsActivity extends AppCompatActivity {

    /**
     * Read by the layout through data binding; set only after a product bundle without an error
     * flag arrives.
     */
    public final MutableLiveData<String> buyAllText = new MutableLiveData<>();
    public final MutableLiveData<String> priceText = new MutableLiveData<>();
    public HomeViewModelApi viewModel;

    /**
     * Only hands this activity to the view model; no other work happens here.
     */
    public void startPurchase() {
        viewModel.bindActivity(this);
    }

    public void continueToOnboarding() {
        openOnboarding();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setupScreen(this);
        UiInAppProductsActivityBinding binding = UiInAppProductsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Binding the activity itself lets the layout call its public methods and read its
        // LiveData fields, and the lifecycle owner lets changes to those values refresh the views.
        binding.setActivity(this);
        binding.setLifecycleOwner(this);
        AppDependencies storeHolder = new AppDependencies();
        HomeViewModelFactory viewModelFactory = new HomeViewModelFactory(storeHolder);
        viewModel = viewModelFactory.create(HomeViewModel2.class);
        showProgressBar();
        setupViews();
        // Observers are attached before loadProducts is called, so a result the load posts reaches
        // them.
        observeValues();
        // This dialog stays up until handleProductsResult dismisses it.
        DialogManager.showDialog(this);
        viewModel.loadProducts();
    }

    private void showProgressBar() {
        View navbar = NavbarInflater.inflateProgressNavbar(this);
        CustomProgressBar progressBar = (CustomProgressBar) navbar.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        // Sets the navbar progress bar to its full value of 100.
        progressBar.setCustomProgressBarValues(100.0F);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupViews() {

    }

    private void observeValues() {
        viewModel.getProfileBundle().observe(this, productsBundle -> handleProductsResult(productsBundle));
        viewModel.isDataLoaded().observe(this, o -> {
            // The value is cast to boolean, so it must be a non-null Boolean.
            boolean isSuccess = (boolean) o;
            handlePurchaseResult(isSuccess);
        });
    }

    private void handlePurchaseResult(boolean isSuccess) {
        if (!isSuccess) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.TXT_CATEGORY_INAPP_ERROR),
                    Toast.LENGTH_LONG).show();
        } else {
            openOnboarding();
        }
    }

    private void openOnboarding() {
        Intent intent = new Intent(this, UiFinishOnboardingActivity.class);
        // Clearing the task starts onboarding in a fresh task and removes this screen and any
        // below it, so Back will not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void handleProductsResult(Bundle profileBundle) {
        DialogManager.dismissDialog();
        // A missing "isError" key defaults to false, so a bundle without it goes straight to
        // showing prices.
        if (profileBundle.getBoolean("isError", false)) {
            showErrorDialog();
        } else {
            showPrices(profileBundle);
        }
    }

    private void showPrices(Bundle profileBundle) {
        DialogManager.dismissDialog();
        // If "priceStr" is absent, priceText is set to null.
        String price = profileBundle.getString("priceStr");
        buyAllText.setValue(getResources().getString(R.string.TXT_HOME_BUYALL));
        priceText.setValue(price);
    }

    private void showErrorDialog() {
        try {
            CustomPopupFragment popupFragment = new CustomPopupFragment();
            popupFragment.setContent(false, DecoratorDrawables.pickRandomDecorator(),
                    false, getResources().getString(R.string.TXT_ALL_NAME),
                    getResources().getString(R.string.TXT_INAPP_ERROR_ANDROID),
                    getResources().getString(R.string.TXT_OK_BT),
                    "", false, new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            // The OK button closes this screen, so a failed load offers no retry
                            // from here.
                            UiInAppProductsActivity.this.finish();
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });
            popupFragment.show(getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ex) {
        }
    }
}
