/*
 * Contract between the container view model and its data layer: calls that take a Context or
 * activity to run launch, access, network, version and notification work, plus two boolean
 * LiveData streams the screen observes.
 */
package com.garlelia.genomapp.modules.container;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

interface ContainerRepository {

    void checkRatePrompt(AppCompatActivity activity);

    void setupContainer(AppCompatActivity activity);

    MutableLiveData<Boolean> getInAppErrorEvent();

    void checkUserAccess(Context context);

    void startNormalLaunch(Context context);

    void checkNetworkConnection(Context context);

    void clearNotifications(Context context);

    MutableLiveData<Boolean> getNewVersionEvent();
}
