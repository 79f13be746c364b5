/*
 * Splits a CustomImageAndTextView's setup into two calls. One sets the button text together with
 * its click listener, and the other sets the icon, title and subtitle, so each group can be bound
 * separately.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomImageAndTextView;

public class CustomImageAndTextViewBinding {

    public static void bindTextAndClick(
            CustomImageAndTextView view,
            String btnText,
            View.OnClickListener listener
    ) {
        view.setButton(btnText, listener);
    }

    public static void bindImageAndTexts(
            CustomImageAndTextView view,
            Drawable icon,
            String title,
            String subtitle
    ) {
        view.setContent(icon, title, subtitle);
    }
}
