package app.installations;

import app.tasks.ReviewTask;

import com.google.firebase.installations.InstallationTokenResult;

/**
 * Asynchronous access to the installation id and its token.
 */
public interface InstallationsProvider {

    ReviewTask<String> getId();
    ReviewTask<InstallationTokenResult> getToken(boolean refresh);
}
