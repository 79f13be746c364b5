/*
 * Methods the provider selector activity needs from its view model: LiveData for the title, help
 * text, provider sections and chosen provider, plus a trigger that loads them.
 */
package com.garlelia.genomapp.modules.providerselector;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.help.adapter.HelpSection;

import java.util.List;

interface ProviderSelectorContract {
    MutableLiveData<String> getSelectedProvider();
    MutableLiveData<String> getTitle();
    MutableLiveData<String> getHelpText();
    void loadProviders();
    MutableLiveData<List<HelpSection>> getProviders();
}
