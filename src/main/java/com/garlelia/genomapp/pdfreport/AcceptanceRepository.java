/*
 * Keeps whether the PDF disclaimer was accepted in AppPreferences and mirrors that value in a
 * LiveData for observers.
 */
package com.garlelia.genomapp.pdfreport;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.data.AppPreferences;

/**
 * Repository that manages data flow and source for the PDF disclaimer message acceptance.
 */
public class AcceptanceRepository implements AcceptanceSource {
    public final MutableLiveData<Boolean> accepted = new MutableLiveData<>();

    @Override
    public MutableLiveData<Boolean> getAccepted() {
        return accepted;
    }

    @Override
    public void acceptAndSave(Context ctx) {
        // Persists before publishing, so observers that react to true see a flag that later
        // loadAccepted calls will also read back.
        AppPreferences.setPdfHelpClosed(ctx, true);
        accepted.setValue(true);
    }

    @Override
    public void loadAccepted(Context ctx) {
        boolean value = AppPreferences.isPdfHelpClosed(ctx);
        accepted.setValue(value);
    }
}
