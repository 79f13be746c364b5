package com.garlelia.genomapp.modules.container;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

interface ContainerRepository {

    void checkSubscription(AppCompatActivity activity);

    void setupInAppBilling(AppCompatActivity activity);

    MutableLiveData<Boolean> getInAppErrorEvent();

    void checkUserAccess(Context context);

    void startNormalLaunch(Context context);

    void checkNetworkConnection(Context context);

    void clearNotifications(Context context);

    MutableLiveData<Boolean> getNewVersionEvent();
}
