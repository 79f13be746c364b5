/*
 * Fills a CustomCardSubsPlan card in one call, passing the recommended flag, type, subscription
 * text and icon to setCardContent unchanged.
 */
package app.binding;

import android.graphics.drawable.Drawable;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCardSubsPlan;

public class CustomCardSubsPlanBinding {

    public static void bindPlan( CustomCardSubsPlan view, boolean recommended, String type, String subscription, Drawable icon){
        view.setCardContent(recommended, type, subscription, icon);
    }
}
