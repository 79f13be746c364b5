package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.NotificationsAdapter;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.NetworkUtils;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.IfcBackend;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.ProgressDialogHolder;
import com.garlelia.genomapp.modules.webviewer.WebViewerActivity;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists notifications loaded from the backend (request type 5) and stores how many unpinned ones
 * were shown.
 */
public class NotificationsFragment extends BaseFragment implements IfcBackend.ResponseCallback, AdapterView.OnItemClickListener {

    /**
     * Starts empty so Y0 and T0 work before the backend replies. The backend's list replaces it as
     * a whole.
     */
    private List<Bundle> notifications = new ArrayList<>();

    private ListView notificationList;
    private NotificationsAdapter adapter;

    private ImageView emptyImage;
    private LinearLayout settingsBlock;

    @Override
    public void A0(Context context) {
        super.A0(context);
    }

    @Override
    public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);
    }

    @Override
    public View H0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);

        ((TextView) view.findViewById(R.id.title)).setTypeface(FontCache.getBold(A()));

        notificationList = ((ListView) view.findViewById(R.id.list));
        adapter = new NotificationsAdapter(A());
        notificationList.setAdapter(adapter);
        notificationList.setOnItemClickListener(this);

        emptyImage = view.findViewById(R.id.empty_list);
        // In extended mode no request is made and the empty image shows at once.
        if (!AppPreferences.isExtendedMode(A())) {
            // This progress dialog is hidden in onNotificationsLoaded.
            ProgressDialogHolder.showProgress(A());
            if (NetworkUtils.isNetworkAvailable(A())) {
                IfcBackend.getNotifications(activity, AppPreferences.getUsername(A()), true, this);
            }
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            notificationList.setVisibility(View.GONE);
        }

        settingsBlock = view.findViewById(R.id.settings_block);
        ((TextView) view.findViewById(R.id.settings_tv)).setTypeface(FontCache.getRegular(A()));
        TextView appSettingsBt = (TextView) view.findViewById(R.id.settings_bt);
        appSettingsBt.setTypeface(FontCache.getMedium(A()));
        appSettingsBt.setOnClickListener(this::openAppSettings);

        ((MainActivity) F1()).setNavbarTitleImageVisible(false);
        ((MainActivity) A()).setNavbarBackVisible(false);

        return view;
    }

    private void openAppSettings(View view) {
        // An IllegalStateException from registering or launching is swallowed, so the tap then
        // does nothing.
        try {
            Intent appSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Opens this app's own details page in system settings, where notifications can be
            // turned on. The hard-coded package name must match the installed package.
            appSettingsIntent.setData(Uri.parse("package:" + "com.garlelia.genomapp"));
            final ActivityResultLauncher notificationLauncher = D1(new ActivityResultContracts.StartActivityForResult(), result -> {});
            notificationLauncher.launch(appSettingsIntent);
        } catch (IllegalStateException e) {
        }

    }

    @Override
    public void Y0() {
        super.Y0();
        AnalyticsHelper.getInstance(A()).logScreen("Notifications");

        // This is checked on every Y0 run, so the prompt disappears once the user turns
        // notifications on and comes back.
        boolean isNotificationsEnabled = NotificationManagerCompat.from(F1()).areNotificationsEnabled();
        if (!isNotificationsEnabled) settingsBlock.setVisibility(View.VISIBLE);
        else settingsBlock.setVisibility(View.GONE);

        adapter.setItems(notifications, AppPreferences.getNumNotifications(A()));
    }

    @Override
    public void x0(Bundle bundle) {
        super.x0(bundle);
    }

    @Override
    public void T0() {
        super.T0();

        // Pinned notifications are left out of the stored count, so 5 notifications with 2 pinned
        // store 3. A Bundle without "pinned" counts as unpinned.
        int count = 0;

        for (int i = 0; i < notifications.size(); i++) {
            Bundle n = notifications.get(i);
            if (!n.getBoolean("pinned")) count++;
        }

        AppPreferences.setNumNotifications(A(), count);
    }

    @Override
    public void onResult(int requestType, Object data) {
        if (requestType == 5) onNotificationsLoaded(data);
    }

    private void onNotificationsLoaded(Object data) {
        ProgressDialogHolder.hideProgress();

        // Unchecked cast: the backend must deliver a List<Bundle> for request type 5.
        notifications = (List<Bundle>) data;

        if (notifications.size() == 0) {
            emptyImage.setVisibility(View.VISIBLE);
            notificationList.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.GONE);
            notificationList.setVisibility(View.VISIBLE);
            adapter.setItems(notifications, AppPreferences.getNumNotifications(A()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position indexes notifications directly, so the adapter must show the same items in
        // the same order.
        Bundle n = notifications.get(position);
        String type = n.getString("type");
        Intent i;
        // Types not listed here do nothing on a click.
        switch (type) {
            case "contact":
                Bundle args = new Bundle();
                args.putString("title", b0().getString(R.string.TXT_ABOUT_CONTACT));
                // An empty preloaded message makes the contact screen send under the plain
                // contact-form subject.
                args.putString("preloaded_message", "");
                args.putBoolean("is_root", false);
                navigateTo(ScreenNavigator.contactDetail, args);
                break;

            case "html":
                String url = n.getString("url");
                i = new Intent(A(), WebViewerActivity.class);
                i.putExtra("url", url);
                a2(i);
                break;

            case "survey":
                i = new Intent(A(), WebViewerActivity.class);
                String surveyUrl = F1().getResources().getString(R.string.TXT_SURVEY_URL);
                i.putExtra("url", surveyUrl);
                a2(i);
                break;

            case "text":
                String textId = n.getString("text_id");
                Toast.makeText(A(), "Ahora se mostraría el texto con id " + textId, Toast.LENGTH_LONG).show();
                break;
        }
    }

}
