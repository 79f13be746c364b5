/*
 * Shows the user's notifications from the backend, marks the ones added since the last visit as
 * new, and shows a banner that opens the app's notification settings while notifications are off.
 * The fragment is its own view model: onCreateView fills the LiveData fields that the layout reads
 * and, outside demo mode and with a network, asks BackendClient for the list. onResult passes
 * request type 5 to onNotificationsLoaded, which replaces the list and rebuilds the rows. onResume
 * rebuilds the banner and the rows. onPause saves the unpinned count, which setItems later uses as
 * the baseline for new items.
 */
package app.notifications;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.NetworkUtils;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.modules.webviewer.WebViewerActivity;

import app.adapters.NotificationAdapter;
import app.analytics.BackendClient;
import app.analytics.Tracker;
import app.base.BaseFragment;
import app.category.SampleInfo;
import app.databinding.NotificationsFragmentBinding;
import app.main.AppPreferences;
import app.main.DialogManager;
import app.main.ScreenNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import toolbar.ToolbarButton;

public class NotificationsFragment extends BaseFragment implements BackendClient.ResultCallback, AdapterView.OnItemClickListener {

    /**
     * Starts empty so onResume and onPause work before the backend replies. The backend's list
     * replaces it as a whole.
     */
    private List<Bundle> notifications = new ArrayList<>();

    // Set once the backend's list has arrived; until then the stored count is left as it is.
    private boolean notificationsLoaded = false;

    // What NotificationsBinding shows: the empty view's icon, the list's adapter, the banner to the
    // notification settings (bannerVisible), the list or else the empty view (listVisible), and
    // the list's click listener.
    public final MutableLiveData<Drawable> icon = new MutableLiveData<>();
    public final MutableLiveData<NotificationAdapter> listAdapter = new MutableLiveData<>();
    public final MutableLiveData<Boolean> bannerVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> listVisible = new MutableLiveData<>();
    /**
     * The layout gets this fragment as its click listener, so clicks arrive at onItemClick.
     */
    public final AdapterView.OnItemClickListener itemClickListener = this;

    private NotificationAdapter adapter;
    /**
     * Registered in onCreate, because the Activity Result API requires a launcher to be registered
     * before the fragment is started.
     */
    private ActivityResultLauncher<Intent> notificationLauncher;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is ignored: onResume reads the notification setting again when the user
        // returns from the settings screen.
        notificationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NotificationsFragmentBinding binding = NotificationsFragmentBinding.inflate(inflater, container, false);

        adapter = new NotificationAdapter(getContext());
        listAdapter.setValue(adapter);
        // A random decorator is picked each time the view is created, so the empty-state image can
        // differ between visits.
        icon.setValue(ResourcesCompat.getDrawable(getResources(), DecoratorDrawables.pickRandomDecorator(), null));

        // In demo mode no request is made and the empty image shows at once.
        if (!AppPreferences.isDemo(getContext())) {
            // With no network, no request is made and no dialog is shown, and nothing in this
            // branch sets listVisible.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                // The dialog stays up until onNotificationsLoaded dismisses it, which only happens
                // when a reply of request type 5 arrives.
                DialogManager.showDialog(getContext());
                BackendClient.getNotifications(activity, AppPreferences.getUsername(getContext()), true, this);
            }
        } else {
            listVisible.setValue(false);
        }

        binding.setViewModel(this);
        // The view lifecycle owner lets LiveData changes reach the views only while the view
        // exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        ((MainActivity) requireActivity()).setupToolbar(getResources().getString(R.string.TXT_TITLE_NOTIFICATIONS),
                Collections.singletonList(ToolbarButton.BACK), Collections.singletonList(v -> activity.onBackPressed()));

        return binding.getRoot();
    }

    public void onSettingsClick() {
        Intent appSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens the system details screen for this application, where
        // notifications can be turned on.
        appSettingsIntent.setData(Uri.parse("package:" + "com.garlelia.genomapp"));
        notificationLauncher.launch(appSettingsIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance(getContext()).logScreen("Notifications");

        // This is checked on every onResume run, so the prompt disappears once the user turns
        // notifications on and comes back.
        boolean isNotificationsEnabled = NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled();
        bannerVisible.setValue(!isNotificationsEnabled);

        // Before the backend replies, the list is empty, so the adapter gets zero rows.
        setItems();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();

        int count = 0;

        for (int i = 0; i < notifications.size(); i++) {
            Bundle n = notifications.get(i);
            // Pinned notifications are left out of the count. For example, 5 notifications with 2
            // pinned store 3.
            if (!n.getBoolean("pinned")) count++;
        }

        // If the user leaves before the list arrives, the stored count is kept rather than being
        // overwritten with 0.
        if (notificationsLoaded) AppPreferences.setNumNotifications(getContext(), count);
    }

    @Override
    public void onResult(int requestType, Object data) {
        // All other request types are ignored.
        if (requestType == 5) onNotificationsLoaded(data);
    }

    private void onNotificationsLoaded(Object data) {
        DialogManager.dismissDialog();

        // The reply is cast to a list of bundles and replaces the current list.
        notifications = (List<Bundle>) data;
        notificationsLoaded = true;

        // When the list is empty, only the empty view is shown and the adapter is not updated.
        if (notifications.size() == 0) {
            listVisible.setValue(false);
        } else {
            listVisible.setValue(true);
            setItems();
        }
    }

    /**
     * Shows the notifications' text, date and type; the ones beyond the count stored by the last
     * visit are marked new.
     */
    private void setItems() {
        List<SampleInfo> rows = new ArrayList<>();
        for (Bundle n : notifications) {
            rows.add(new SampleInfo(n.getString("text"), (Date) n.getSerializable("date"), n.getString("type"), false, null, null));
        }
        // The number of new rows is the current size minus the stored count. For example, 5
        // notifications after a visit that stored 3 passes 2.
        adapter.setNotifications(rows, (int) (notifications.size() - AppPreferences.getNumNotifications(getContext())));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The list position indexes the notifications list directly. This works because setItems
        // builds the rows in the same order.
        Bundle n = notifications.get(position);
        String type = n.getString("type");
        Intent i;
        // A type that matches none of these cases does nothing.
        switch (type) {
            case "contact":
                // These keys are the ones ContactFragment reads. Passing an empty preloaded
                // message selects its plain contact-form mode, and is_root false makes it show the
                // back button.
                Bundle args = new Bundle();
                args.putString("title", getResources().getString(R.string.TXT_ABOUT_CONTACT));
                args.putString("preloaded_message", "");
                args.putBoolean("is_root", false);
                forwardToActivity(ScreenNavigator.CONTACT, args);
                break;

            case "html":
                String url = n.getString("url");
                i = new Intent(getContext(), WebViewerActivity.class);
                i.putExtra("url", url);
                startActivity(i);
                break;

            case "survey":
                i = new Intent(getContext(), WebViewerActivity.class);
                // The survey address comes from resources, not from the notification.
                String surveyUrl = requireActivity().getResources().getString(R.string.TXT_SURVEY_URL);
                i.putExtra("url", surveyUrl);
                startActivity(i);
                break;

            case "text":
                String textId = n.getString("text_id");
                // A text notification only shows a toast with its text_id.
                Toast.makeText(getContext(), "Ahora se mostraría el texto con id " + textId, Toast.LENGTH_LONG).show();
                break;
        }
    }

}
