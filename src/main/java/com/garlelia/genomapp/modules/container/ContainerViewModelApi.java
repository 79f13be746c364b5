/*
 * Methods MainActivity calls on its view model; unlike the repository contract they take no
 * Context, because the implementation supplies the application context.
 */
package com.garlelia.genomapp.modules.container;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

interface ContainerViewModelApi {

    void clearNotifications();

    void checkRatePrompt(AppCompatActivity activity);

    void setupContainer(AppCompatActivity activity);

    void checkNetworkConnection();

    void startNormalLaunch();

    MutableLiveData<Boolean> getInAppErrorEvent();

    MutableLiveData<Boolean> getNewVersionEvent();

    void checkUserAccess();
}
