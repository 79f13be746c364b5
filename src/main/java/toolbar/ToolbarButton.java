package toolbar;

/**
 * The buttons a screen asks MainActivity to show in its toolbar.
 */
public enum ToolbarButton {
    BACK, SETTINGS, SEARCH, NOTIFICATIONS, DOWNLOAD_PDF, SHARING_PDF, DEMO_LOGOUT
}
