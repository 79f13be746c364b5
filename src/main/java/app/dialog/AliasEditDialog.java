/*
 * Lets the user edit an alias and pick one of three gender buttons, then hands both back through
 * SaveListener. setInitialValues must be called before the dialog is shown: it supplies the
 * starting alias and gender that onCreateView uses to fill the field and preselect a button, plus
 * the listener that Save calls. Gender is coded 1 for female, 0 for male and -1 for unknown; the
 * select methods keep one button selected and the field in step, so Save reports the last tap.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.font.AppFonts;
import drawable.RoundedBackground;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomGenderButton;

import java.util.Objects;

/**
 * Dialog for editing a file alias and gender.
 */
public class AliasEditDialog extends DialogFragment {

    /**
     * Defaults used if setInitialValues is never called: an empty alias and gender -1, which
     * preselects the unknown button.
     */
    private String alias = "";
    private int gender = -1;
    private SaveListener saveListener;

    public interface SaveListener {
        void onSave(String alias, int gender);
    }

    /**
     * border and color are colour resource ids resolved against ctx; this helper shapes the Save
     * button.
     */
    private Drawable createButtonBackground(Context ctx, int border, int color) {
        RoundedBackground buttonBackground = new RoundedBackground();
        buttonBackground.setCornerRounding(50);
        buttonBackground.setColor(ContextCompat.getColor(ctx, color));
        buttonBackground.setStroke(1, ContextCompat.getColor(ctx, border));
        return buttonBackground;
    }
    /**
     * Each select method marks its own button, clears the other two and sets the matching gender
     * code, so after any tap exactly one button is selected.
     */
    private void selectFemale(CustomGenderButton female,
                                     CustomGenderButton male,
                                     CustomGenderButton unknown,
                                     View v) {
        female.setSelected(true);
        male.setSelected(false);
        unknown.setSelected(false);
        gender = 1;
    }

    private void selectMale(CustomGenderButton male,
                                   CustomGenderButton female,
                                   CustomGenderButton unknown,
                                   View v) {
        male.setSelected(true);
        female.setSelected(false);
        unknown.setSelected(false);
        gender = 0;
    }

    private void selectUnknown(CustomGenderButton unknown,
                                      CustomGenderButton female,
                                      CustomGenderButton male,
                                      View v) {
        unknown.setSelected(true);
        female.setSelected(false);
        male.setSelected(false);
        gender = -1;
    }

    private void onSaveClicked(CustomEditText edtAlias, View v) {
        // Reads the alias at tap time, so edits made since the dialog opened are included; this
        // method does not dismiss the dialog.
        saveListener.onSave(edtAlias.getText(), gender);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is not kept across recreation, so a restored dialog could not save: close it.
        if (savedInstanceState != null && saveListener == null) dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Screen width minus 10dp on each side; for example a 1080px screen where 10dp is 30px
            // gives 1080 - 60 = 1020px, with height wrapping the content.
            int width = getResources().getDisplayMetrics().widthPixels - (DimensionUtils.dpToPx(requireActivity(),
                    10) * 2);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setInitialValues(String alias, int gender, SaveListener saveListener) {
        this.alias = alias;
        this.gender = gender;
        this.saveListener = saveListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The no-title feature has to be requested before the dialog's content view is set, which
        // happens after onCreateView returns; the transparent background lets the inflated
        // layout's own shape show.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).requestFeature(
                Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setTitle("");
        View view = inflater.inflate(R.layout.fragment_customeditfilepopup, container);

        // region Alias
        TextView aliasLabel = view.findViewById(R.id.alias_tv);
        aliasLabel.setTypeface(AppFonts.getCircularBook(getContext()));

        CustomEditText edtAlias = view.findViewById(R.id.alias_et);
        edtAlias.setValidationState(false,
                false, true);
        edtAlias.setText(alias);
        // endregion

        // region Gender
        TextView genderLabel = view.findViewById(R.id.gender_tv);
        genderLabel.setTypeface(AppFonts.getCircularBook(getContext()));

        // All three buttons start unselected so the switch below leaves exactly one selected.
        CustomGenderButton btnFemale = view.findViewById(R.id.gender_female);
        btnFemale.setCustomGenderButtonValues("female");
        btnFemale.setSelected(false);

        CustomGenderButton btnMale = view.findViewById(R.id.gender_male);
        btnMale.setCustomGenderButtonValues("male");
        btnMale.setSelected(false);

        CustomGenderButton btnUnknown = view.findViewById(R.id.gender_none);
        btnUnknown.setCustomGenderButtonValues("unknown");
        btnUnknown.setSelected(false);

        btnFemale.setOnClickListener(v ->
                selectFemale(btnFemale, btnMale, btnUnknown, v));

        btnMale.setOnClickListener(v ->
                selectMale(btnMale, btnFemale, btnUnknown, v));

        btnUnknown.setOnClickListener(v ->
                selectUnknown(btnUnknown, btnFemale, btnMale, v));

        // Any gender other than 1 or 0 selects the unknown button, while the gender field keeps
        // that value until a button is tapped.
        switch (gender) {
            case 1:
                btnFemale.setSelected(true);
                break;
            case 0:
                btnMale.setSelected(true);
                break;
            default:
                btnUnknown.setSelected(true);
                break;
        }
        // endregion

        // region Save
        TextView btnSave = view.findViewById(R.id.save_bt);
        btnSave.setTypeface(AppFonts.getCircularBook(getContext()));
        btnSave.setBackground(
                createButtonBackground(requireActivity(), R.color.primary4, R.color.primary1));

        btnSave.setOnClickListener(v -> onSaveClicked(edtAlias, v));
        // endregion

        return view;
    }
}
