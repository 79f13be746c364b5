/*
 * Shows a list of file providers and returns the one the user picks. onCreate binds the layout,
 * gets a ProviderSelectorContract view model, and observes its title, help text, provider list and
 * selected provider, then asks it to load the providers. Title and text are copied into LiveData
 * fields that the layout reads, and the list goes into a HelpAdapter published through
 * adapterState. A selected provider name goes back to the caller as the "provider" extra with
 * RESULT_OK, and the activity then finishes.
 */
package com.garlelia.genomapp.modules.providerselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.NavbarInflater;
import com.garlelia.genomapp.databinding.ProviderSelectorBinding;
import com.garlelia.genomapp.help.adapter.HelpAdapter;
import com.garlelia.genomapp.help.adapter.HelpSection;

import java.util.List;

public class ProviderSelectorActivity extends AppCompatActivity {

    private ProviderSelectorBinding binding;
    public ProviderSelectorContract viewModel;
    private HelpAdapter providerAdapter;

    /**
     * Lets the layout pick up the adapter created in onCreate.
     */
    public MutableLiveData<HelpAdapter> adapterState = new MutableLiveData<>();
    public MutableLiveData<String> titleText = new MutableLiveData<>();
    public MutableLiveData<String> helpText = new MutableLiveData<>();
    /**
     * This field and the next three are replaced in onCreate by the view model's LiveData before
     * anything observes them.
     */
    public MutableLiveData<String> titleSource = new MutableLiveData<>();
    public MutableLiveData<String> helpSource = new MutableLiveData<>();
    public MutableLiveData<List<HelpSection>> providerList = new MutableLiveData<>();
    public MutableLiveData<String> selectedProviderSource = new MutableLiveData<>();

    /**
     * Runs before loadProviders, so the loaded title and help text replace these empty strings.
     */
    private void resetTexts(){
        titleText.setValue("");
        helpText.setValue("");
    }

    private void setupBackButton() {
        ImageView backBt = NavbarInflater.inflateNavbarWithBack(this).findViewById(R.id.navbar_back_bt);

        backBt.setOnClickListener(this::onBackClick);
    }

    private void showTitle(String title){
        titleText.setValue(title);
    }

    private void showHelpText(String text){
        helpText.setValue(text);
    }

    /**
     * Observers only fire once the activity is started, so providerAdapter has already been set in
     * onCreate when this runs.
     */
    private void updateProviders(List<HelpSection> providers){
        providerAdapter.setSections(providers, false);
    }

    private void onBackClick(View view){
        finish();
    }

    /**
     * The caller receives the provider's display string, not a resource id.
     */
    private void returnSelectedProvider(String provider){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("provider",provider);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.providerselector_activity);
        binding.setActivity(this);
        binding.setLifecycleOwner(this);

        viewModel = new ViewModelProvider(this).get(ProviderSelectorViewModel.class);

        titleSource = viewModel.getTitle();
        titleSource.observe(this, this::showTitle);

        helpSource = viewModel.getHelpText();
        helpSource.observe(this, this::showHelpText);

        providerList = viewModel.getProviders();
        providerList.observe(this, this::updateProviders);

        providerAdapter = new HelpAdapter(this);
        providerAdapter.setActivityClass(ProviderSelectorActivity.class);

        adapterState.setValue(providerAdapter);

        selectedProviderSource = viewModel.getSelectedProvider();
        selectedProviderSource.observe(this, this::returnSelectedProvider);

        setupBackButton();
        resetTexts();
        viewModel.loadProviders();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // Drops the reference to the view hierarchy once the activity is destroyed.
        binding = null;
    }

    @Override
    public void onResume(){
        super.onResume();
    }

}
