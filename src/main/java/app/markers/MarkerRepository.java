package app.markers;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

interface MarkerRepository {
    void loadMarkers(Context context, String headerTitle, String categoryName, String conditionName, String groupName);
    void checkDatabase(AppCompatActivity activity);
    void refreshConsent(Context context);
    void setConsent(Context context, Boolean value);
    MutableLiveData<List<Bundle>> getMarkers();
    MutableLiveData<Boolean> getConsentLiveData();
}
