/*
 * Builds SettingsViewModel instances around the one store given at construction, using the
 * application instance.
 */
package app.settings2;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

@SuppressWarnings("unchecked")
class SettingsViewModelFactory implements ViewModelProvider.Factory {
    private final SettingsStore store;

    public SettingsViewModelFactory(SettingsStore store) {
        this.store = store;
    }

    @Override
    public SettingsViewModel create(Class modelClass) {
        return new SettingsViewModel(GenomappApp.getInstance(), store);
    }
}
