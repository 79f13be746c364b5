/*
 * Declares the contact data layer: LiveData for username, email and send result, plus loading
 * stored user info and sending a message.
 */
package app.contact;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

interface ContactRepository {

    MutableLiveData<String> getMessage();

    MutableLiveData<String> getEmail();

    void sendMessage(Context context, boolean isTypeSupport, boolean isTypeDeleteAccount, String username, String email, String message);

    void loadUserInfo(Context appContext);

    MutableLiveData<String> getUserName();
}
