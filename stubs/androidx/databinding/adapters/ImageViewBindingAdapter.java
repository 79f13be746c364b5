// Stand-in for the AndroidX data-binding runtime (not served by the registry): ImageViewBindingAdapter.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Static image adapter the bindings call for android:src. */
public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
