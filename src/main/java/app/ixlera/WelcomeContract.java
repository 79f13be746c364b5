/*
 * Declares the view model surface that a screen's UI calls. Live data getters expose description,
 * outlook, completeness and export state, along with trait, gene and marker rows as bundles and
 * lists of bundles. Commands load a condition, switch list or grid mode, mark it viewed, restore
 * and publish state, check the database and export a PDF.
 */
package app.ixlera;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import kotlin.Triple;

import java.util.List;

interface WelcomeContract {

    MutableLiveData<Bundle> getDescription();

    MutableLiveData<String> getOutlook();

    MutableLiveData<Bundle> getExportStatus();

    MutableLiveData<String> getInheritedText();

    MutableLiveData<List<Bundle>> getTraitInfo();

    MutableLiveData<Boolean> getHasMoreMarkers();

    MutableLiveData<Boolean> getListMode();

    void markConditionViewed();

    /**
     * The value is a Triple of an integer and two separate bundle lists.
     */
    MutableLiveData<Triple<Integer, List<Bundle>, List<Bundle>>> getMarkerRows();

    /**
     * sections holds one include flag per part of the report.
     */
    void exportSinglePdf(AppCompatActivity source, String conditionName, String categoryName, String categoryVisualName, String groupName, String group, List<Boolean> sections);

    void checkDatabase(AppCompatActivity activity);

    void publishState();

    void setGridMode(boolean isGrid);

    MutableLiveData<String> getCompleteness();

    void restoreState(Bundle value);

    MutableLiveData<List<Bundle>> getGenes();

    MutableLiveData<Boolean> getCorruptDatabaseLiveData();

    void loadCondition(String categoryName, String conditionName, String group, String groupName);

    void setConditionInfo(Bundle value);
}
