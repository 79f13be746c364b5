/*
 * Gives a CustomHomeCard two entry points. bindCard forwards eight display values to the view's
 * bind method in order: title, subtitle, link text, icon, the marker-kit and barcode-visibility
 * flags, the barcode string and the new-item flag. bindLinkListener registers the handler for the
 * card's link.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomHomeCard;

public class CustomHomeCardBinding {

    public static void bindCard(
            CustomHomeCard view,
            String cardTitle,
            String cardSubtitle,
            String linkText,
            Drawable iconSource,
            boolean isMarkerKit,
            boolean isBarcodeVisible,
            String barcode,
            boolean hasNew
    ){
        view.bind(cardTitle, cardSubtitle, linkText, iconSource, isMarkerKit, isBarcodeVisible, barcode, hasNew);
    }

    public static void bindLinkListener(CustomHomeCard view, View.OnClickListener linkListener) {
        view.setOnCardLinkListener(linkListener);
    }
}
