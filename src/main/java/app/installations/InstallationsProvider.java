/*
 * Asynchronous access to an installation id and its token, each delivered as a Play services Task.
 */
package app.installations;

import com.google.android.gms.tasks.Task;

import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationsProvider {

    Task<String> getId();
    Task<InstallationTokenResult> getToken(boolean refresh);
}
