package app.analytics;

import app.category.ViewModelFactory;

public interface ProfileCallback {
    void onProfileLoaded(ViewModelFactory profile);
}
