/*
 * Callback receiving the View that was clicked.
 */
package app.analytics;

import android.view.View;

public interface ViewClickCallback {
    void onClick(View v);
}
