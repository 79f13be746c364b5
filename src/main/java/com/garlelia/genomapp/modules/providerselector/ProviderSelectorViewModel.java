/*
 * An Android view model that passes every ProviderSelectorContract call to one
 * ProviderSelectorState. It creates that state once and keeps it for its own lifetime, so the
 * LiveData survives activity recreation. loadProviders hands the state the application context
 * rather than an activity.
 */
package com.garlelia.genomapp.modules.providerselector;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.help.adapter.HelpSection;

import java.util.List;

public class ProviderSelectorViewModel extends AndroidViewModel implements ProviderSelectorContract{

    private final Application application;

    private final ProviderSelectorState state = new ProviderSelectorState();

    public ProviderSelectorViewModel(Application application) {
        super(application);
        this.application = application;
    }

    @Override
    public MutableLiveData<String> getSelectedProvider(){
        return state.getSelectedProvider();
    }

    @Override
    public MutableLiveData<String> getTitle(){
        return state.getTitle();
    }

    @Override public MutableLiveData<String> getHelpText() {
        return state.getHelpText();
    }

    @Override
    public void loadProviders(){
        // The click lambdas built in loadProviders capture this context, so they hold the
        // application's context rather than an activity's.
        state.loadProviders(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<List<HelpSection>> getProviders(){
        return state.getProviders();
    }
}
