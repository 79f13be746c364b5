/*
 * Lists the view model operations the contact fragment uses: loading user info, sending, and the
 * three LiveData it observes.
 */
package app.contact;

import androidx.lifecycle.MutableLiveData;

interface ContactViewModelContract {

    void loadUserInfo();

    MutableLiveData<String> getMessage();

    MutableLiveData<String> getEmail();

    void sendMessage(boolean isTypeSupport, boolean isTypeDeleteAccount, String username, String email, String message);

    MutableLiveData<String> getUserName();
}
