/*
 * Holds the two views of a file item layout, a RelativeLayout container and a CustomFile view, as
 * non-null fields set once by the constructor; this class declares no bound variable.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomFile;

public abstract class FileBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final CustomFile fileView;

    protected FileBinding(@Nullable Object dataBindingComponent, @NonNull View root, int fieldId, @NonNull RelativeLayout container, @NonNull CustomFile fileView) {
        super(dataBindingComponent, root, fieldId);
        this.container = container;
        this.fileView = fileView;
    }
}
