package app.profile;

/**
 * The notification settings screen under the name ScreenNavigator.NOTIFICATIONS_SETTINGS uses;
 * NotificationsFragment holds the screen.
 */
public class NotificationSettingsFragment extends NotificationsFragment {
}
