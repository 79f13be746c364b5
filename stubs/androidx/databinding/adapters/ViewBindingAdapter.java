// Stand-in for the AndroidX data-binding runtime (not served by the registry): ViewBindingAdapter.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Static view adapter the bindings call for android:background. */
public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
