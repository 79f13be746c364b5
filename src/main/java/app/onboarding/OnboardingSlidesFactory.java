/*
 * Builds the paged content for three slide flows, chosen by an int matched against
 * OnboardingSlideType ordinals. Each builder reads strings from resources, wraps them in
 * OnboardingSlide objects, groups those into PageConfig pages with optional toolbar buttons, and
 * returns a PageList. Button callbacks are lambdas that capture the activity. The start button
 * records that onboarding was shown and replaces the task with the pre-login screen. The two
 * notification buttons log to Tracker and Analytics, store a notification step and finish the
 * activity.
 */
package app.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;

import app.base.BaseFragment;
import app.category.Alignment;
import app.category.NavAction;
import app.category.OnboardingSlide;
import app.category.PageConfig;
import app.category.PageList;
import app.category.ToolbarButton;

import app.analytics.Tracker;
import app.analytics.Analytics;

import app.main.AppPreferences;
import app.main.DeviceNotificationsManager;

import java.util.ArrayList;
import java.util.List;

public class OnboardingSlidesFactory {

    /**
     * Only the argument the chosen flow uses is read: ONBOARDING and NOTIFICATIONS use the
     * activity, MULTIFILE uses only the fragment. For example, iType 1 matches MULTIFILE.ordinal()
     * and builds from fragment.getContext(), ignoring activity.
     */
    public PageList createSlides(AppCompatActivity activity, BaseFragment fragment, int iType) {
        if (iType == OnboardingSlideType.ONBOARDING.ordinal()) {
            return createOnboardingSlides(activity);
        } else if (iType == OnboardingSlideType.MULTIFILE.ordinal()) {
            return createMultifileSlides(fragment);
        } else if (iType == OnboardingSlideType.NOTIFICATIONS.ordinal()) {
            return createNotificationSlides(activity);
        }
        // Any int that matches no ordinal, such as 3 or -1, yields a PageList with no pages rather
        // than an exception.
        return new PageList(new ArrayList<>());
    }

    private PageList createMultifileSlides(BaseFragment fragment) {

        // The fragment must be attached: a null context throws NullPointerException at the first
        // getResources call below.
        Context context = fragment.getContext();

        List<PageConfig> pageConfigs = new ArrayList<>();

        //slide 0
        String text = context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_1);
        String boldText;
        List<String> boldList = new ArrayList<>();
        // The opening slide has an empty bold list and is the only one in this flow built with
        // true as the third argument, the same flag the onboarding flow sets on its title slides.
        OnboardingSlide slide1 = new OnboardingSlide(text, boldList, true, R.color.colour2, -1, Alignment.NONE);

        //slide 1
        text = context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_2);
        boldText = context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_2_BOLD_1);
        // A new list is made for each slide instead of clearing the previous one, so an earlier
        // slide's list is never changed, whatever OnboardingSlide does with the reference.
        boldList = new ArrayList<>();
        boldList.add(boldText);
        OnboardingSlide slide2 = new OnboardingSlide(text, boldList, false, R.color.colour2, -1, Alignment.NONE);

        //slide 2
        text = context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_3);
        boldText = context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_3_BOLD_1);
        boldList = new ArrayList<>();
        boldList.add(boldText);
        // Slides 2 to 4 pass an int literal in the slot that the other slides fill with -1, and
        // pair it with Alignment.RIGHT instead of Alignment.NONE.
        OnboardingSlide slide3 = new OnboardingSlide(text, boldList, false, R.color.colour2, 2131230976, Alignment.RIGHT);

        //slide 3
        text = context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_4);
        boldText = context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_4_BOLD_1);
        boldList = new ArrayList<>();
        boldList.add(boldText);
        OnboardingSlide slide4 = new OnboardingSlide(text, boldList, false, R.color.colour2, 2131230975, Alignment.RIGHT);

        //slide 4
        text = context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_5);
        boldText = context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_5_BOLD_1);
        boldList = new ArrayList<>();
        boldList.add(boldText);
        OnboardingSlide slide5 = new OnboardingSlide(text, boldList, false, R.color.colour2, 2131230977, Alignment.RIGHT);

        //slide 5
        text = context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_1_6);
        boldList = new ArrayList<>();
        OnboardingSlide slide6 = new OnboardingSlide(text, boldList, false, R.color.colour2, -1, Alignment.NONE);

        // navigation buttons
        String okText = context.getResources().getString(R.string.TXT_ONBOARDING_MULTIFILE_START);
        // This flow's single button uses NavAction.CUSTOM, and its callback is the empty doNothing
        // method.
        ToolbarButton okButton = new ToolbarButton(Alignment.CENTER, okText, NavAction.CUSTOM, () -> doNothing());

        // config
        List<OnboardingSlide> slideList = new ArrayList<>();
        slideList.add(slide1);
        slideList.add(slide2);
        slideList.add(slide3);
        slideList.add(slide4);
        slideList.add(slide5);
        slideList.add(slide6);

        int textColour = R.color.onboarding_colour_3;
        int titleColour = R.color.onboarding_colour_1;
        int bulletColour = R.color.onboarding_colour_3;

        // All six slides go on one page with no icon (-1), no button in the sixth slot and the
        // centred start button in the seventh.
        PageConfig page = new PageConfig(slideList, -1, textColour, titleColour, bulletColour, null, okButton);
        pageConfigs.add(page);

        PageList pageList = new PageList(pageConfigs);

        return pageList;
    }

    private static void doNothing() {}

    private PageList createOnboardingSlides(AppCompatActivity activity) {

        // SLIDES CONFIG

        // slides page 1
        String title = activity.getResources().getString(R.string.TXT_NEWONBOARDING_V2_TITLE_1);
        ArrayList<String> bulletList = new ArrayList<>();
        // Each of the three pages holds a title slide, marked by true, followed by a message
        // slide; no slide has bold strings, colours or alignment.
        OnboardingSlide page1slide1 = new OnboardingSlide(title, bulletList, true, -1, -1, Alignment.NONE);

        String message = activity.getResources().getString(R.string.TXT_NEWONBOARDING_V2_MESSAGE_1);
        ArrayList<String> bulletList2 = new ArrayList<>();
        OnboardingSlide page1slide2 = new OnboardingSlide(message, bulletList2, false, -1, -1, Alignment.NONE);

        // slides page 2
        String title2 = activity.getResources().getString(R.string.TXT_NEWONBOARDING_V2_TITLE_2);
        ArrayList<String> bulletList3 = new ArrayList<>();
        OnboardingSlide page2slide1 = new OnboardingSlide(title2, bulletList3, true, -1, -1, Alignment.NONE);

        String message2 = activity.getResources().getString(R.string.TXT_NEWONBOARDING_V2_MESSAGE_2);
        ArrayList<String> bulletList4 = new ArrayList<>();
        OnboardingSlide page2slide2 = new OnboardingSlide(message2, bulletList4, false, -1, -1, Alignment.NONE);

        // slides page 3
        String title3 = activity.getResources().getString(R.string.TXT_NEWONBOARDING_V2_TITLE_3);
        ArrayList<String> bulletList5 = new ArrayList<>();
        OnboardingSlide page3slide1 = new OnboardingSlide(title3, bulletList5, true, -1, -1, Alignment.NONE);

        String message3 = activity.getResources().getString(R.string.TXT_NEWONBOARDING_V2_MESSAGE_3);
        ArrayList<String> bulletList6 = new ArrayList<>();
        OnboardingSlide page3slide2 = new OnboardingSlide(message3, bulletList6, false, -1, -1, Alignment.NONE);


        // NAVIGATION BUTTONS

        // navigation buttons for page 3
        String okText = activity.getResources().getString(R.string.TXT_NEWONBOARDING_V2_BUTTON_3);
        // Only page 3 gets a button. Its callback, onStartClicked, leaves onboarding for the
        // pre-login screen.
        ToolbarButton startButton = new ToolbarButton(Alignment.CENTER, okText, NavAction.NEXT, () -> onStartClicked(activity));


        // CONFIG FOR THE PAGE

        List<OnboardingSlide> slideList = new ArrayList<>();
        slideList.add(page1slide1);
        slideList.add(page1slide2);
        PageConfig pagePageConfig1 = new PageConfig(slideList, R.drawable.ui_appicon_blue, -1, -1, -1, null, null);

        List<OnboardingSlide> slideList2 = new ArrayList<>();
        slideList2.add(page2slide1);
        slideList2.add(page2slide2);
        PageConfig pagePageConfig2 = new PageConfig(slideList2, R.drawable.ui_appicon_blue, -1, -1, -1, null, null);

        List<OnboardingSlide> slideList3 = new ArrayList<>();
        slideList3.add(page3slide1);
        slideList3.add(page3slide2);
        // Unlike the multifile and notification pages, the button here is passed in the sixth slot
        // and the seventh is null.
        PageConfig pagePageConfig3 = new PageConfig(slideList3, R.drawable.ui_appicon_blue, -1, -1, -1, startButton, null);


        List<PageConfig> pageConfigList = new ArrayList<>();
        pageConfigList.add(pagePageConfig1);
        pageConfigList.add(pagePageConfig2);
        pageConfigList.add(pagePageConfig3);

        PageList pageConfigs = new PageList(pageConfigList);
        return pageConfigs;
    }

    /**
     * Builds one page of two slides with a LEFT "later" button and a RIGHT "ok" button; both use
     * NavAction.CLOSE.
     */
    private PageList createNotificationSlides(AppCompatActivity activity) {

        List<PageConfig> pageConfigs = new ArrayList<>();

        //slide 0
        String boldText = activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_1_1_BOLD);
        List<String> boldList = new ArrayList<>();
        boldList.add(boldText);
        String text = activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_1_1);
        OnboardingSlide slide1 = new OnboardingSlide(text, boldList, false, R.color.colour2, -1, Alignment.NONE);

        //slide 1
        boldText = activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_1_2_BOLD_1);
        // The second slide highlights three separate bold strings, added in resource order.
        boldList = new ArrayList<>();
        boldList.add(boldText);
        boldText = activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_1_2_BOLD_2);
        boldList.add(boldText);
        boldText = activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_1_2_BOLD_3);
        boldList.add(boldText);
        text = activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_1_2);
        OnboardingSlide slide2 = new OnboardingSlide(text, boldList, false, R.color.colour2, -1, Alignment.NONE);


        // navigation buttons
        String closeText = activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_LATER);
        // The later button goes in the sixth slot and the ok button in the seventh, following
        // their LEFT and RIGHT alignment.
        ToolbarButton laterButton = new ToolbarButton(Alignment.LEFT, closeText, NavAction.CLOSE, () -> onNotificationsLater(activity));

        String okText = activity.getResources().getString(R.string.TXT_SLIDE_NOTIFICATION_OK);
        ToolbarButton okButton = new ToolbarButton(Alignment.RIGHT, okText, NavAction.CLOSE, () -> onNotificationsSettings(activity));


        // PAGE CONFIG
        List<OnboardingSlide> slideList = new ArrayList<>();
        slideList.add(slide1);
        slideList.add(slide2);

        // -1 is passed for the icon, the same value the multifile page uses when it shows none.
        int icon = -1;
        int textColour = R.color.onboarding_colour_2;
        int titleColour = R.color.onboarding_colour_1;
        int bulletColour = R.color.onboarding_colour_3;

        PageConfig page = new PageConfig(slideList, icon, textColour, titleColour, bulletColour, laterButton, okButton);
        pageConfigs.add(page);

        PageList pageList = new PageList(pageConfigs);

        return pageList;
    }

    private void onStartClicked(AppCompatActivity activity) {
        openPreLogin(activity);
    }

    private void openPreLogin(AppCompatActivity activity) {
        // The flag is written before the new task starts, because the flags below clear this
        // activity from the back stack.
        AppPreferences.setOnboardingShown(activity, true);

        Intent intent = new Intent(activity, UiPreLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, so Back
        // from pre-login cannot return to onboarding.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    private void onNotificationsLater(AppCompatActivity activity) {
        dismissNotifications(activity);
    }

    private void onNotificationsSettings(AppCompatActivity activity) {
        openNotificationSettings(activity);
    }

    /**
     * Handles the later button: it logs the choice to both analytics services, stores true as the
     * notification step and closes the screen.
     */
    private void dismissNotifications(AppCompatActivity activity) {

        Tracker.getInstance(activity).logEvent("Popup notifications", "Notifications Later", "");
        Analytics.getInstance(activity).logAction("Push_notifications", "Action", "Later");

        // Later stores true and the settings button stores false; both write before the activity
        // is finished.
        DeviceNotificationsManager.setNotificationStep(activity, true);
        activity.finish();
    }

    /**
     * Handles the ok button: it logs the choice, stores false as the notification step, tries to
     * open this app's notification settings and then always finishes the activity.
     */
    private void openNotificationSettings(AppCompatActivity activity) {
        Tracker.getInstance(activity).logEvent("Popup notifications", "Notifications Settings", "");
        Analytics.getInstance(activity).logAction("Push_notifications", "Action", "Settings");

        DeviceNotificationsManager.setNotificationStep(activity, false);
        // An IllegalStateException from launching is swallowed so that finish()
        // below still runs.
        try {
            // On older versions no screen is launched; a long toast is shown instead, built from
            // the application context so that it is not tied to the activity finished just after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());

                // Only IllegalStateException is caught here; any other runtime exception from
                // startActivity propagates, and finish() is then skipped.
                activity.startActivity(intent);
            } else {
                // the app notification settings screen needs Android O or later
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_DEPRECATED_VERSION), Toast.LENGTH_LONG).show();
            }

        } catch (IllegalStateException exception) {
            // ignored; the activity is finished below
        }

        // Runs after startActivity() returns, on both branches and after a caught exception.
        activity.finish();
    }

}
