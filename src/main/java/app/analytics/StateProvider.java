/*
 * Shows a dialog for an activity and fragment from two int arguments, and exposes the page state
 * as mutable LiveData.
 */
package app.analytics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseFragment;
import app.category.PageConfig;

public interface StateProvider {
    void showDialog(AppCompatActivity activity, BaseFragment fragment, int message, int view);
    MutableLiveData<PageConfig> getStateLiveData();
}
