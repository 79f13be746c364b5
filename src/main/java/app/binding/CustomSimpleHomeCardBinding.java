/*
 * Gives a CustomSimpleHomeCard two entry points. bindCard passes the title, subtitle, text and
 * three flags (download, button visibility, bold title) to setContent in order. bindCloseListener
 * registers the handler for closing the card.
 */
package app.binding;

import android.view.View;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSimpleHomeCard;

public class CustomSimpleHomeCardBinding {

    public static void bindCard(
            CustomSimpleHomeCard view,
            String title,
            String subtitle,
            String text,
            boolean download,
            boolean isButtonVisible,
            boolean isTitleBold
    ){
        view.setContent(title, subtitle, text, download, isButtonVisible, isTitleBold);
    }

    public static void bindCloseListener(CustomSimpleHomeCard view, View.OnClickListener cardClosedListener) {
        view.setOnCardClosedListener(cardClosedListener);
    }
}
