/*
 * Data contract behind MarkerViewModel: calls that read storage or preferences take a Context, and
 * results come back through the two LiveData getters rather than return values.
 */
package app.markers;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

interface MarkerRepository {
    void loadMarkers(Context context, String headerTitle, String categoryName, String conditionName, String groupName);
    void checkDatabase(AppCompatActivity activity);
    void refreshGridMode(Context context);
    void setGridMode(Context context, Boolean gridMode);
    MutableLiveData<List<Bundle>> getMarkers();
    MutableLiveData<Boolean> getGridModeLiveData();
}
