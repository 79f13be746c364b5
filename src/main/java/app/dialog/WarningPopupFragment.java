/*
 * Shows a dialog with an optional image, a title, a scrollable message and an accept button. The
 * button starts disabled and is enabled by ticking the checkbox or tapping the authorization text.
 * The caller sets the content and the listener through configure before the view is created, and
 * onCreateView then copies those fields into the inflated layout. Close and accept taps are only
 * reported to the listener; the fragment does not dismiss itself. A single accepted flag is shared
 * by the checkbox handler and the authorization handler.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import app.font.AppFonts;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ScreenUtils;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCheckbox;

import java.util.Objects;

public class WarningPopupFragment extends DialogFragment {
    /**
     * The value -1 means no image. These defaults stay in place if configure is never called.
     */
    private int imageRes = -1;
    private String title = "";
    private String message = "";
    private String authorizationText = "";
    private String acceptText = "";
    /**
     * This flag lives only in a field of this instance and is not written to saved state.
     */
    private boolean accepted = false;

    private WarningPopupListener listener = null;

    public interface WarningPopupListener {
        void onAccept();
        void onClose();
    }

    /**
     * Call this before the dialog is shown, because onCreateView reads these fields.
     * setCancelable(true) lets a back press or an outside touch dismiss the dialog, and that path
     * does not reach onCloseClicked or the listener.
     */
    public void configure(int imageRes, String title, String message, String authorizationText, String acceptText, WarningPopupListener listener) {
        this.imageRes = imageRes;
        this.title = title;
        this.message = message;
        this.authorizationText = authorizationText;
        this.acceptText = acceptText;
        this.listener = listener;

        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the window's content is set, which is why
        // this comes first.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setTitle("");

        // The layout must contain the close, image, title, message, accept_bt, checkbox and
        // authorization_bt ids; otherwise findViewById returns null and the next call on that view
        // throws.
        View rootView = inflater.inflate(R.layout.fragment_customcategorywarningpopup, container);

        ImageView bt_close = rootView.findViewById(R.id.close);
        bt_close.setOnClickListener(view -> onCloseClicked(view));
        bt_close.setContentDescription(getResources().getString(R.string.TXT_CUSTOMPOUP_CLOSE));

        Drawable drawable = Objects.requireNonNull(ResourcesCompat.getDrawable(
                getResources(), R.drawable.ui_close, null));
        drawable.setTint(getResources().getColor(R.color.grey100_grey20));

        bt_close.setImageDrawable(drawable);

        ImageView image = rootView.findViewById(R.id.image);
        if (imageRes != -1) {
            image.setImageResource(imageRes);
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }

        // Short screens leave no room for the image
        if (ScreenUtils.getDisplayMetrics(Objects.requireNonNull(getActivity())).heightPixels < 2000) {
            image.setVisibility(View.GONE);
        }

        TextView titleText = rootView.findViewById(R.id.title);
        titleText.setTypeface(AppFonts.getGascogneRegular(getActivity()));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, requireActivity().getResources().getDimension(R.dimen.fontSize32));
        titleText.setText(title);

        TextView messageText = rootView.findViewById(R.id.message);
        messageText.setTypeface(AppFonts.getCircularLight(getActivity()));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, requireActivity().getResources().getDimension(R.dimen.fontSize18));
        // Lets a long message scroll inside its own TextView instead of stretching the dialog.
        messageText.setMovementMethod(new ScrollingMovementMethod());
        messageText.setText(message);

        CustomButton bt_accept = rootView.findViewById(R.id.accept_bt);
        bt_accept.setText(acceptText);
        bt_accept.setOnClickListener(view -> onAcceptClicked(view));
        // The button is disabled every time the view is created, whatever the accepted flag holds.
        bt_accept.setEnabled(false);

        CustomCheckbox checkbox = rootView.findViewById(R.id.checkbox);
        // The checkbox shows the accepted value left from earlier toggles on this same instance.
        checkbox.setSelected(accepted);
        checkbox.setOnClickListener(view -> onCheckboxToggled(checkbox, bt_accept, view));

        TextView bt_authorization = rootView.findViewById(R.id.authorization_bt);
        bt_authorization.setText(authorizationText);
        bt_authorization.setTypeface(AppFonts.getCircularLight(getActivity()));
        bt_authorization.setTextSize(TypedValue.COMPLEX_UNIT_PX, requireActivity().getResources().getDimension(R.dimen.fontSize16));
        bt_authorization.setOnClickListener(view -> onAuthorizationClicked(checkbox, bt_accept, view));

        return rootView;
    }

    /**
     * This only notifies the listener; closing the dialog is left to the listener.
     */
    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.onClose();
        }
    }

    private void onAcceptClicked(View view) {
        if (listener != null) {
            listener.onAccept();
        }
    }

    // The accept button is only enabled while the checkbox is selected
    private void onCheckboxToggled(CustomCheckbox checkbox, CustomButton accept, View view) {
        accepted = !accepted;
        checkbox.setSelected(accepted);
        accept.setEnabled(accepted);
    }

    /**
     * This does the same flip as the checkbox, so tapping the text also ticks or unticks the box.
     * Two taps, on either control, return to the starting state.
     */
    private void onAuthorizationClicked(CustomCheckbox checkbox, CustomButton accept, View view) {
        accepted = !accepted;
        checkbox.setSelected(accepted);
        accept.setEnabled(accepted);
    }
}
