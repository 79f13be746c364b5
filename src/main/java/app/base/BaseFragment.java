/*
 * Holds a data Bundle for subclasses, restoring it from saved state in onCreate and writing it out
 * in onSaveInstanceState. It also remembers the host activity from onAttach so navigation can be
 * forwarded to it.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garlelia.genomapp.tabs.TabDescriptor;

import com.garlelia.genomapp.modules.container.MainActivity;

/**
 * Base fragment that keeps a data bundle across state saves
 */
public class BaseFragment extends Fragment {

    protected Bundle data;
    /**
     * Stays null when the host is not an AppCompatActivity, since onAttach only assigns it in that
     * case.
     */
    protected AppCompatActivity activity;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "data" key that onCreate reads back, so the two keys must stay in step.
        outState.putBundle("data", data);
    }

    public void doNothing() {
    }

    /**
     * Does nothing when there is no captured activity, when it is finishing, or when it is not a
     * MainActivity.
     */
    public void forwardToActivity(TabDescriptor tab, Bundle b) {
        Activity a = this.activity;
        if (a != null && !a.isFinishing() && a instanceof MainActivity) {
            ((MainActivity) a).navigateTo(tab, b);
        }
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // On first creation b is null, so data keeps whatever setData supplied.
        if (b != null) {
            data = b.getBundle("data");
        }
    }


}
