/*
 * Holds the provider selector's LiveData and fills it. loadProviders sets the title and help text
 * from string resources, then builds one HelpItem per provider: only the demo provider in extended
 * mode, eleven providers otherwise. It wraps them in a single HelpSection and publishes it. Each
 * item's click handler posts that provider's display string to selectedProvider, which the
 * activity observes to return a result.
 */
package com.garlelia.genomapp.modules.providerselector;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.help.adapter.HelpItem;
import com.garlelia.genomapp.help.adapter.HelpSection;
import com.garlelia.genomapp.modules.customlistcontainer.providers.ProviderItem;
import com.garlelia.genomapp.modules.customlistcontainer.providers.ProvidersViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProviderSelectorState {

    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<String> helpText = new MutableLiveData<>();
    public MutableLiveData<List<HelpSection>> providers = new MutableLiveData<>();
    public MutableLiveData<String> selectedProvider = new MutableLiveData<>();

    /**
     * Pairs the provider_item layout with the ProvidersViewHolder class name. The click lambda
     * captures context and text_res, so a click can resolve the name later.
     */
    private void addProviderItem(final Context context, int icon_res, int text_res, List<HelpItem> providerItems){

        ProviderItem mediaItem = new ProviderItem(icon_res,
                text_res,
                v -> onProviderClick(context, text_res, v));

        providerItems.add(new HelpItem(R.layout.provider_item, ProvidersViewHolder.class.getName(), mediaItem));

    }

    /**
     * setValue has to run on the main thread. Clicks arrive there, and the resolved string, not
     * the resource id, is what gets published.
     */
    private void onProviderClick(Context context, int text_res, View view){
        selectedProvider.setValue(context.getResources().getString(text_res));
    }

    public MutableLiveData<String> getTitle(){
        return title;
    }

    public MutableLiveData<String> getHelpText(){
        return helpText;
    }

    public MutableLiveData<List<HelpSection>> getProviders(){
        return providers;
    }

    public MutableLiveData<String> getSelectedProvider(){
        return selectedProvider;
    }

    /**
     * Calls setValue, so it must be called on the main thread. Each call builds a new list and
     * replaces the previous value, so calling it again does not add duplicate items.
     */
    public void loadProviders(Context context){

        title.setValue(context.getResources().getString(R.string.TXT_TITLE_FILEBROWSER));
        helpText.setValue(context.getResources().getString(R.string.TXT_FILEBROWSER_HELP_PROVIDER));


        ArrayList<HelpItem> providerItems = new ArrayList<>();

        boolean extendedMode = AppPreferences.isExtendedMode(context);

        if (extendedMode){
            addProviderItem(context, R.drawable.dna_icon, R.string.PROVIDER_DEMO, providerItems);
        }
        else {

            addProviderItem(context, R.drawable.dna_icon, R.string.PROVIDER_23ANDME, providerItems);
            addProviderItem(context, R.drawable.dna_icon, R.string.PROVIDER_ANCESTRY, providerItems);
            addProviderItem(context, R.drawable.dna_icon, R.string.PROVIDER_FAMILYTREE, providerItems);
            addProviderItem(context, R.drawable.dna_icon, R.string.PROVIDER_MYHERITAGE, providerItems);
            addProviderItem(context, R.drawable.dna_icon, R.string.PROVIDER_VITAGENE, providerItems);
            addProviderItem(context, R.drawable.dna_icon, R.string.PROVIDER_GENESFORGOOD, providerItems);
            addProviderItem(context, R.drawable.dna_icon, R.string.PROVIDER_GENOGRAPHICS, providerItems);
            addProviderItem(context, R.drawable.dna_icon, R.string.PROVIDER_LIVINGDNA, providerItems);
            addProviderItem(context, R.drawable.dna_icon, R.string.PROVIDER_TELLMEGEN, providerItems);
            addProviderItem(context, R.drawable.dna_icon, R.string.PROVIDER_VCF, providerItems);
            addProviderItem(context, R.drawable.dna_icon, R.string.PROVIDER_CUSTOMFORMAT, providerItems);

        }

        // A single section with id -1 and an empty title holds every provider item.
        HelpSection providerSection = new HelpSection(-1, "", providerItems);

        List<HelpSection> providerSectionList = new ArrayList<>();
        providerSectionList.add(providerSection);

        providers.setValue(providerSectionList);
    }

}
