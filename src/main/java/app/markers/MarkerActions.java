/*
 * Operations the marker screen asks of its view model: loading markers, checking the database,
 * reading and setting the grid mode, and exposing markers and grid mode as LiveData.
 */
package app.markers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

interface MarkerActions {
    void loadMarkers(String headerTitle, String categoryName, String conditionName, String groupName);
    void checkDatabase(AppCompatActivity activity);
    void refreshGridMode();
    void setGridMode(boolean gridMode);
    MutableLiveData<List<Bundle>> getMarkers();
    MutableLiveData<Boolean> getGridModeLiveData();
}
