package com.garlelia.genomapp.modules.prelogin;

import androidx.lifecycle.MutableLiveData;

interface PreloginContract {

    MutableLiveData<Integer> getLoginStatus();

    void setLoginStatus(int login_mode);

    void showLoading();
}
