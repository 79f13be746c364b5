package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.model.Tab;

import com.garlelia.genomapp.modules.container.MainActivity;

/**
 * Base fragment that keeps a data bundle across state saves
 */
public class BaseFragment extends Fragment {

    protected Bundle data;
    protected AppCompatActivity activity;

    @Override
    public boolean I0(MenuItem item) {
        return super.I0(item);
    }

    @Override
    public void Q0(Bundle outState) {
        super.Q0(outState);
        // Saved under the same "data" key that u0 reads back, so the two keys must stay in step.
        outState.putBundle("data", data);
    }

    public void doNothing() {
    }

    public void forwardToActivity(Tab tab, Bundle b) {
        Activity a = this.activity;
        // A null or finishing host, or one that is not a MainActivity, drops the navigation
        // request silently.
        if (a != null && !a.isFinishing() && a instanceof MainActivity) {
            ((MainActivity) a).navigateTo(tab, b);
        }
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    @Override
    public void r0(Context context) {
        super.r0(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void u0(Bundle b) {
        super.u0(b);
        // A null bundle leaves data as it was, for example as given to setData.
        if (b != null) {
            data = b.getBundle("data");
        }
    }


}
