/*
 * Sets an ImageView's picture from a drawable resource id.
 */
package com.garlelia.genomapp.binding;

import android.widget.ImageView;

public class ImageViewHelper {
    public static void setImage(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
