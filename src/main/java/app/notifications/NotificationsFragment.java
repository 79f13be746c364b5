package app.notifications;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import app.adapters.NotificationAdapter;
import app.analytics.BackendClient;
import app.base.BaseFragment;
import app.category.SampleInfo;
import app.databinding.NotificationsFragmentBinding;
import app.main.AppPreferences;
import app.main.DialogManager;
import app.main.ScreenNavigator;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ConnectivityUtils;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.modules.webviewer.WebViewerActivity;

import toolbar.ToolbarButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The notifications list (Tab NOTIFICATIONS): the server's notifications (request type 5), their actions (contact,
 * html, survey) and a banner to the app's notification settings while notifications are off. The screen of the other
 * version (com.garlelia.genomapp.fragments.NotificationsFragment) on this version's binding, adapter and navigator.
 */
public class NotificationsFragment extends BaseFragment {

    public final MutableLiveData<Drawable> icon = new MutableLiveData<>();
    public final MutableLiveData<NotificationAdapter> header = new MutableLiveData<>();
    /** Shows the banner to the notification settings. */
    public final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> listVisible = new MutableLiveData<>();
    public AdapterView.OnItemClickListener itemClickListener;

    private NotificationsFragmentBinding binding;
    private NotificationAdapter adapter;
    private List<Bundle> notifications = new ArrayList<>();
    private ActivityResultLauncher<Intent> settingsLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationsFragmentBinding.inflate(inflater, container, false);
        adapter = new NotificationAdapter(activity);
        itemClickListener = (parent, view, position, id) -> onItemClick(position);
        icon.setValue(ResourcesCompat.getDrawable(getResources(), DecoratorDrawables.pickRandomDecorator(), null));
        header.setValue(adapter);
        listVisible.setValue(false);
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        setupToolbar();
        // In demo mode no request is made and the empty view shows at once.
        if (!AppPreferences.isDemo(activity) && ConnectivityUtils.isNetworkAvailable(activity)) {
            DialogManager.showDialog(activity);
            BackendClient.getNotifications(activity, AppPreferences.getUsername(activity), true, this::onResult);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the banner goes once notifications are turned on in the settings.
        progressVisible.setValue(!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The stored count leaves the pinned notifications out.
        AppPreferences.setNumNotifications(activity, countUnpinned());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Opens this app's page in the system settings, where notifications can be turned on. */
    public void onSettingsClick() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        settingsLauncher.launch(intent);
    }

    private void setupToolbar() {
        List<ToolbarButton> buttons = new ArrayList<>();
        buttons.add(ToolbarButton.BACK);
        List<View.OnClickListener> listeners = new ArrayList<>();
        listeners.add(view -> activity.onBackPressed());
        ((MainActivity) requireActivity()).setupToolbar(getResources().getString(R.string.TXT_TITLE_NOTIFICATIONS), buttons, listeners);
    }

    private int countUnpinned() {
        int count = 0;
        for (Bundle n : notifications) {
            if (!n.getBoolean("pinned")) count++;
        }
        return count;
    }

    private void onResult(int requestType, Object data) {
        if (requestType != 5) return;
        DialogManager.dismissDialog();
        notifications = (List<Bundle>) data;
        List<SampleInfo> items = new ArrayList<>();
        for (Bundle n : notifications) {
            items.add(new SampleInfo(n.getString("text"), (Date) n.getSerializable("date"), n.getString("type"),
                    n.getBoolean("pinned", false), n.getString("url", ""), n.getString("text_id", "")));
        }
        int newCount = (int) Math.max(0, countUnpinned() - AppPreferences.getNumNotifications(activity));
        adapter.setNotifications(items, newCount);
        listVisible.setValue(!items.isEmpty());
    }

    private void onItemClick(int position) {
        Bundle n = notifications.get(position);
        Intent i;
        // Other types do nothing on a click.
        switch (n.getString("type")) {
            case "contact":
                Bundle args = new Bundle();
                args.putString("title", getResources().getString(R.string.TXT_ABOUT_CONTACT));
                args.putString("preloaded_message", "");
                args.putBoolean("is_type_support", false);
                args.putBoolean("is_type_delete_account", false);
                args.putBoolean("is_type_contact", true);
                forwardToActivity(ScreenNavigator.CONTACT, args);
                break;
            case "html":
                i = new Intent(activity, WebViewerActivity.class);
                i.putExtra("url", n.getString("url"));
                startActivity(i);
                break;
            case "survey":
                i = new Intent(activity, WebViewerActivity.class);
                i.putExtra("url", getResources().getString(R.string.TXT_SURVEY_URL));
                startActivity(i);
                break;
        }
    }
}
