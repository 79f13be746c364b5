package com.garlelia.genomapp.pdfreport;

import androidx.lifecycle.MutableLiveData;

/**
 * {@link ViewModel} interface for PDF Report message acceptance access.
 */
interface AcceptanceViewModelApi {
    /**
     * Stored permanently; getAccepted then reports true.
     */
    void acceptTerms();

    void loadAccepted();

    MutableLiveData<Boolean> getAccepted();
}
