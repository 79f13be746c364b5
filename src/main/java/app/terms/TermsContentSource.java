/*
 * Contract for a terms text source: a LiveData of content and a load call taking a context.
 */
package app.terms;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

interface TermsContentSource {
    MutableLiveData<String> getContent();
    void loadContent(Context context, String selected);
}
