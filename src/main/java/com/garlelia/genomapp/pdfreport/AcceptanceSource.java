package com.garlelia.genomapp.pdfreport;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

/**
 * Repository that manages data flow and source for the PDF disclaimer message acceptance in the PDF Viewer.
 */
interface AcceptanceSource {
    MutableLiveData<Boolean> getAccepted();

    /**
     * Saves acceptance permanently and reports true through getAccepted.
     */
    void acceptAndSave(Context ctx);

    void loadAccepted(Context ctx);
}
