/*
 * Builds the slide content for three screens and supplies the actions their buttons run.
 * createSlides picks a builder by comparing an int with OnboardingScreen ordinals. Each builder
 * reads string resources into TableColumn objects, groups them into ListItem pages with MenuEntry
 * buttons, and wraps the pages in an ItemList. Button callbacks are lambdas that capture the
 * activity or fragment and run later. They open the side menu, start pre-login after storing a
 * preference, or log analytics events, store a notification choice and finish the activity. The
 * factory has no fields, so one instance serves any number of calls.
 */
package com.garlelia.genomapp.onboarding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.NotificationScheduler;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.fragments.BaseFragment;
import com.garlelia.genomapp.model.Alignment;
import com.garlelia.genomapp.model.ItemList;
import com.garlelia.genomapp.model.ListItem;
import com.garlelia.genomapp.model.MenuEntry;
import com.garlelia.genomapp.model.NavigationAction;
import com.garlelia.genomapp.model.TableColumn;
import com.garlelia.genomapp.modules.prelogin.PreLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class OnboardingSlidesFactory {
    /**
     * Builds one page of six columns and a single centred button. The fragment must be attached,
     * because its context supplies every string and a null context would throw
     * NullPointerException.
     */
    private ItemList buildMultifileSlides(BaseFragment fragment) {
        Context context = fragment.getContext();

        // Only column 1 passes true for the flag. Columns 1 and 6 get empty substring lists and
        // pass -1 with Alignment.NONE, while columns 3 to 5 pair a fixed number with
        // Alignment.RIGHT.
        TableColumn column1 = new TableColumn(context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_1),
                new ArrayList<>(), true, R.color.colour2, -1, Alignment.NONE);
        List<String> column2List = new ArrayList<>();
        column2List.add(context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_2_BOLD_1));
        TableColumn column2 = new TableColumn(context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_2),
                column2List, false, R.color.colour2, -1, Alignment.NONE);
        List<String> column3List = new ArrayList<>();
        column3List.add(context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_3_BOLD_1));
        TableColumn column3 = new TableColumn(context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_3),
                column3List, false, R.color.colour2, 2131165366, Alignment.RIGHT);
        List<String> column4List = new ArrayList<>();
        column4List.add(context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_4_BOLD_1));
        TableColumn column4 = new TableColumn(context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_4),
                column4List, false, R.color.colour2, 2131165365, Alignment.RIGHT);
        List<String> column5List = new ArrayList<>();
        column5List.add(context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_5_BOLD_1));
        TableColumn column5 = new TableColumn(context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_5),
                column5List, false, R.color.colour2, 2131165367, Alignment.RIGHT);
        TableColumn column6 = new TableColumn(context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_6),
                new ArrayList<>(), false, R.color.colour2, -1, Alignment.NONE);

        // Tapping this CUSTOM entry runs startMultifile with the captured fragment, which opens
        // the side menu.
        MenuEntry menuEntry = new MenuEntry(Alignment.CENTER, context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_START),
                NavigationAction.CUSTOM, () -> startMultifile(fragment));

        ArrayList<TableColumn> columns = new ArrayList<>();
        columns.add(column1);
        columns.add(column2);
        columns.add(column3);
        columns.add(column4);
        columns.add(column5);
        columns.add(column6);
        // The fifth argument is null and the button goes in the sixth. The notification builder
        // fills both, putting its left-aligned Later entry in the fifth.
        ListItem listItem = new ListItem(columns, R.color.onboarding_colour_3, R.color.onboarding_colour_1, R.color.onboarding_colour_3,
                null, menuEntry);

        List<ListItem> items = new ArrayList<>();
        items.add(listItem);

        ItemList itemList = new ItemList(items);

        return itemList;
    }

    /**
     * Builds one page of two columns with two buttons: Later on the left and OK on the right.
     */
    private ItemList buildNotificationSlides(AppCompatActivity activity) {
        List<String> column1List = new ArrayList<>();
        column1List.add(activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_1_1_BOLD));
        TableColumn column1 = new TableColumn(activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_1_1),
                column1List, false, R.color.colour2, -1, Alignment.NONE);
        // The second column's list holds three _BOLD_ strings; the first column's holds one.
        List<String> column2List = new ArrayList<>();
        column2List.add(activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_1_2_BOLD_1));
        column2List.add(activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_1_2_BOLD_2));
        column2List.add(activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_1_2_BOLD_3));
        TableColumn column2 = new TableColumn(activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_1_2),
                column2List, false, R.color.colour2, -1, Alignment.NONE);

        // Both entries pair NavigationAction.CLOSE with a callback, and each callback ends by
        // finishing the captured activity.
        MenuEntry okEntry = new MenuEntry(Alignment.RIGHT, activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_OK),
                NavigationAction.CLOSE, () -> onNotificationsOk(activity));

        MenuEntry laterEntry = new MenuEntry(Alignment.LEFT, activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_LATER),
                NavigationAction.CLOSE, () -> onNotificationsLater(activity));

        ArrayList<TableColumn> columns1 = new ArrayList<>();
        columns1.add(column1);
        columns1.add(column2);

        ListItem listItem1 = new ListItem(columns1, R.color.onboarding_colour_2, R.color.onboarding_colour_1, R.color.onboarding_colour_3, laterEntry, okEntry);

        List<ListItem> items = new ArrayList<>();
        items.add(listItem1);

        ItemList itemList = new ItemList(items);

        return itemList;
    }

    /**
     * Builds two pages. The first has four columns and a Next button; the second has three columns
     * and a Start button whose callback opens pre-login.
     */
    private ItemList buildOnboardingSlides(AppCompatActivity activity) {
        // Columns 1.1 and 2.1 pass true for the flag and -1 with NONE. The other five pair a fixed
        // number with LEFT or RIGHT alignment, and all but 1.2 get empty substring lists.
        List<String> column1_1 = new ArrayList<>();
        column1_1.add(activity.getResources().getString(R.string.TXT_NEWONBOARDING_1_1_BOLD_1));
        TableColumn column11 = new TableColumn(activity.getResources().getString(R.string.TXT_NEWONBOARDING_1_1),
                column1_1, true, R.color.colour1, -1, Alignment.NONE);
        List<String> column1_2 = new ArrayList<>();
        column1_2.add(activity.getResources().getString(R.string.TXT_NEWONBOARDING_1_2_BOLD_1));
        TableColumn column12 = new TableColumn(activity.getResources().getString(R.string.TXT_NEWONBOARDING_1_2),
                column1_2, false, R.color.colour1, 2131165384, Alignment.RIGHT);
        TableColumn column13 = new TableColumn(activity.getResources().getString(R.string.TXT_NEWONBOARDING_1_3),
                new ArrayList<String>(), false, R.color.colour1, 2131165385, Alignment.LEFT);
        TableColumn column14 = new TableColumn(activity.getResources().getString(R.string.TXT_NEWONBOARDING_1_4),
                new ArrayList<String>(), false, R.color.colour1, 2131165386, Alignment.RIGHT);
        List<String> column2_1 = new ArrayList<>();
        column2_1.add(activity.getResources().getString(R.string.TXT_NEWONBOARDING_2_1_BOLD_1));
        column2_1.add(activity.getResources().getString(R.string.TXT_NEWONBOARDING_2_1_BOLD_2));
        TableColumn column21 = new TableColumn(activity.getResources().getString(R.string.TXT_NEWONBOARDING_2_1),
                column2_1, true, R.color.colour1, -1, Alignment.NONE);
        TableColumn column22 = new TableColumn(activity.getResources().getString(R.string.TXT_NEWONBOARDING_2_2),
                new ArrayList<String>(), false, R.color.colour1, 2131165387, Alignment.LEFT);
        TableColumn column23 = new TableColumn(activity.getResources().getString(R.string.TXT_NEWONBOARDING_2_3),
                new ArrayList<String>(), false, R.color.colour1, 2131165388, Alignment.RIGHT);

        // NEXT is the only entry in this factory built with a null callback; every other entry
        // passes a lambda.
        MenuEntry menuEntry1 = new MenuEntry(Alignment.CENTER, activity.getResources().getString(R.string.TXT_NEWONBOARDING_NEXT), NavigationAction.NEXT, null);
        MenuEntry menuEntry2 = new MenuEntry(Alignment.CENTER, activity.getResources().getString(R.string.TXT_NEWONBOARDING_START), NavigationAction.CUSTOM, () -> onOnboardingStart(activity));

        ArrayList<TableColumn> columns1 = new ArrayList<>();
        columns1.add(column11);
        columns1.add(column12);
        columns1.add(column13);
        columns1.add(column14);
        // Both pages pass the same fixed number as the second argument, where the other builders
        // pass an R.color id, and null as the fifth.
        ListItem listItem1 = new ListItem(columns1, 2131165383, R.color.onboarding_colour_3, R.color.onboarding_colour_1,
                null, menuEntry1);

        ArrayList<TableColumn> columns2 = new ArrayList<>();
        columns2.add(column21);
        columns2.add(column22);
        columns2.add(column23);
        ListItem listItem2 = new ListItem(columns2, 2131165383, R.color.onboarding_colour_3, R.color.onboarding_colour_1,
                null, menuEntry2);

        List<ListItem> items = new ArrayList<>();
        items.add(listItem1);
        items.add(listItem2);

        ItemList itemList = new ItemList(items);

        return itemList;
    }

    /**
     * The argument bundle carries the single boolean from_side_menu set to true.
     */
    private void openSideMenu(BaseFragment fragment) {
        Bundle args = new Bundle();
        args.putBoolean("from_side_menu", true);
        fragment.navigateTo(ScreenNavigator.sideMenu, args);
    }

    private void openPreLogin(AppCompatActivity activity) {
        // The preference is saved before the launch, so it is kept even if startActivity throws.
        AppPreferences.setOnboardingShown(activity, true);

        Intent i = new Intent(activity, PreLoginActivity.class);
        // Starts PreLoginActivity as a new task; the calling activity is not finished here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }

    private void startMultifile(BaseFragment fragment) {
        openSideMenu(fragment);
    }

    private void onNotificationsLater(AppCompatActivity activity) {
        logLaterAndDismiss(activity);
    }

    private void onNotificationsOk(AppCompatActivity activity) {
        openNotificationSettings(activity);
    }

    private void onOnboardingStart(AppCompatActivity activity) {
        openPreLogin(activity);
    }

    /**
     * Handles the Later button: logs two analytics events, stores true as the notification step,
     * then finishes the activity.
     */
    private void logLaterAndDismiss(AppCompatActivity activity) {
        AnalyticsHelper.getInstance(activity).logEvent("Popup notifications", "Notifications Later", "");
        AnalyticsTracker.getInstance(activity).trackEvent("Push_notifications", "Action", "Later");
        NotificationScheduler.setNotificationStep(activity, true);
        activity.finish();
    }

    private void openNotificationSettings(AppCompatActivity activity) {
        AnalyticsHelper.getInstance(activity).logEvent("Popup notifications", "Notifications Settings", "");
        AnalyticsTracker.getInstance(activity).trackEvent("Push_notifications", "Action", "Settings");
        // Stores false where the Later path stores true. This happens before the settings launch,
        // so the value is kept even if that launch fails.
        NotificationScheduler.setNotificationStep(activity, false);
        try {
            Intent i = new Intent();
            // Targets the system app-details settings page for the package named in the URI.
            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            i.setData(Uri.parse("package:com.garlelia.genomapp"));

            // Started directly, as no result is read back from the settings page
            activity.startActivity(i);
        } catch (IllegalStateException ignored) {
        }
        // Runs after the try, so the activity finishes whether the launch succeeded or threw
        // IllegalStateException.
        activity.finish();
    }

    /**
     * 0 builds the onboarding pages from activity, 1 the multifile page from fragment, and 2 the
     * notification page from activity. Only the chosen builder uses its argument, so the other may
     * be null. Any other value, such as 3 or -1, returns an empty ItemList.
     */
    public ItemList createSlides(AppCompatActivity activity, BaseFragment fragment, int screen) {
        if (screen == OnboardingScreen.ONBOARDING.ordinal())
            return buildOnboardingSlides(activity);
        else if (screen == OnboardingScreen.MULTIFILE.ordinal())
            return buildMultifileSlides(fragment);
        else if (screen == OnboardingScreen.NOTIFICATIONS.ordinal())
            return buildNotificationSlides(activity);

        return new ItemList(new ArrayList<>());
    }
}
