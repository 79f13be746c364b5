package com.garlelia.genomapp.modules.container;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

interface ContainerViewModelApi {

    void clearNotifications();

    void checkSubscription(AppCompatActivity activity);

    void setupInAppBilling(AppCompatActivity activity);

    void checkNetworkConnection();

    void startNormalLaunch();

    MutableLiveData<Boolean> getInAppErrorEvent();

    MutableLiveData<Boolean> getNewVersionEvent();

    void checkUserAccess();
}
