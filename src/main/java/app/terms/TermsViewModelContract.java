/*
 * What the terms fragment needs from its view model: a content LiveData and loading by section
 * name.
 */
package app.terms;

import androidx.lifecycle.MutableLiveData;

interface TermsViewModelContract {
    MutableLiveData<String> getContent();
    void loadContent(String selected);
}
