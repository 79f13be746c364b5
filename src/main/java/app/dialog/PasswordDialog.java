/*
 * Asks for the password and checks it against the one stored in AppPreferences. setListener must
 * be called before the user confirms; a match only calls listener.onPasswordCorrect and does not
 * dismiss the dialog, while a mismatch reveals the error text, which onCreateView starts hidden.
 * The close icon dismisses without any callback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import app.font.AppFonts;
import app.main.AppPreferences;
import drawable.RoundedBackground;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;

import java.util.Objects;

/**
 * Dialog for entering the password.
 */
public class PasswordDialog extends DialogFragment {

    private PasswordListener listener;
    /**
     * Kept as a field so onConfirmClicked can reach the error view created in onCreateView.
     */
    private TextView error;

    public interface PasswordListener {
        void onPasswordCorrect();
    }

    private Drawable createButtonBackground(Context ctx, int border, int color) {
        RoundedBackground buttonBackground = new RoundedBackground();
        buttonBackground.setCornerRounding(50);
        buttonBackground.setColor(ContextCompat.getColor(ctx, color));
        buttonBackground.setStroke(1, ContextCompat.getColor(ctx, border));
        return buttonBackground;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(CustomEditText edtPassword, View v) {
        String pass = AppPreferences.getPassword(getContext());
        // Exact, case-sensitive String.equals; if getPassword returns null, the comparison is
        // false and the error is shown.
        if (edtPassword.getText().equals(pass)) {
            listener.onPasswordCorrect();
        } else {
            error.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Screen width minus 10dp on each side, with height wrapping the content, the same
            // sizing as the alias dialog.
            int width = getResources().getDisplayMetrics().widthPixels - (DimensionUtils.dpToPx(requireActivity(),
                    10) * 2);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // No-title must be requested before the content view is set after onCreateView; the
        // transparent window background leaves only the layout's own shape visible.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).requestFeature(
                Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setTitle("");
        View view = inflater.inflate(R.layout.fragment_enterpasswordpopup, container);

        // region Close
        ImageView btnXBack = view.findViewById(R.id.close);
        btnXBack.setOnClickListener(this::onCloseClicked);

        Drawable backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_close, null);
        // requireNonNull throws NullPointerException if the close drawable cannot be loaded;
        // otherwise it is tinted before being set.
        Objects.requireNonNull(backIcon).setTint(getResources().getColor(R.color.grey100_grey20));
        btnXBack.setImageDrawable(backIcon);
        // endregion

        // region Password
        TextView passwordLabel = view.findViewById(R.id.password_tv);
        passwordLabel.setTypeface(AppFonts.getCircularBook(getContext()));

        CustomEditText edtPassword = view.findViewById(R.id.password_et);
        edtPassword.setValidationState(false, false, false);

        error = view.findViewById(R.id.password_error);
        error.setTypeface(AppFonts.getCircularLight(getContext()));
        error.setVisibility(View.GONE);
        // endregion

        // region Confirm
        TextView btnOk = view.findViewById(R.id.ok_bt);
        btnOk.setTypeface(AppFonts.getCircularBook(getContext()));
        // Same border and fill colours as the alias dialog's Save button.
        btnOk.setBackground(
                createButtonBackground(requireActivity(), R.color.primary4, R.color.primary1));
        btnOk.setOnClickListener(v -> onConfirmClicked(edtPassword, v));
        // endregion

        return view;
    }
}
