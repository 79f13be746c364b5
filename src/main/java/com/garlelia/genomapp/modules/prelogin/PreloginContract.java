package com.garlelia.genomapp.modules.prelogin;

import androidx.lifecycle.MutableLiveData;

interface PreloginContract {
    void showLoading();

    MutableLiveData<Integer> getLoginStatus();

    void setLoginStatus(int viewCode);
}
