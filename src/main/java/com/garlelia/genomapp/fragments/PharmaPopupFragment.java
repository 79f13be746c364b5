/*
 * Consent dialog that keeps OK disabled until the checkbox image is selected; tapping the label
 * delegates to the same toggle as the checkbox. OK and close both end in finishWithResult. That
 * method dismisses the dialog and passes true or false to the target fragment through
 * PharmaListener.onResult.
 */
package com.garlelia.genomapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;

public class PharmaPopupFragment extends DialogFragment {
    /**
     * Implemented by the fragment set as target; it receives true for OK and false for close.
     */
    public interface PharmaListener {
        void onResult(boolean accepted);
    }

    private ImageView checkBox;
    private TextView okButton;

    /**
     * Flips the checkbox's selected flag and mirrors it onto OK: enabled with one background
     * drawable when selected, disabled with the other when not. Two taps return both to their
     * previous state.
     */
    private void onCheckClicked(View view){
        checkBox.setSelected(!checkBox.isSelected());
        okButton.setEnabled(checkBox.isSelected());
        if(okButton.isEnabled())
            okButton.setBackground(requireActivity().getResources().getDrawable(2131165409));
        else
            okButton.setBackground(requireActivity().getResources().getDrawable(2131165410));
    }

    private void onAcceptClicked(View view){
        onCheckClicked(view);
    }

    private void onOkClicked(View view){
        finishWithResult(true);
    }

    private void onCloseClicked(View view){
        finishWithResult(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // remove default dialog features
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        requireDialog().setTitle("");

        View v = inflater.inflate(R.layout.fragment_pharma_popup, container);

        TextView title = (TextView) v.findViewById(R.id.title);
        title.setTypeface(FontCache.getBold(getContext()));

        TextView message = (TextView) v.findViewById(R.id.message);
        message.setTypeface(FontCache.getMedium(getContext()));

        checkBox = (ImageView) v.findViewById(R.id.check_accept_bt);
        checkBox.setOnClickListener(v2 -> onCheckClicked(v2));

        // User must check before confirming
        TextView accept = (TextView) v.findViewById(R.id.i_accept);
        accept.setTypeface(FontCache.getRegular(getContext()));
        accept.setOnClickListener(v2 -> onAcceptClicked(v2));

        okButton = (TextView) v.findViewById(R.id.ok_bt);
        // Starts disabled; only onCheckClicked can enable it.
        okButton.setEnabled(false);
        okButton.setTypeface(FontCache.getMedium(getContext()));
        okButton.setOnClickListener(v2 -> onOkClicked(v2));

        TextView closeButton = (TextView) v.findViewById(R.id.close_bt);
        closeButton.setTypeface(FontCache.getMedium(getContext()));
        closeButton.setOnClickListener(v2 -> onCloseClicked(v2));

        return v;
    }

    /**
     * The dialog is dismissed before the listener runs. With no target, the result is discarded. A
     * target that does not implement PharmaListener makes the cast throw ClassCastException.
     */
    public void finishWithResult(boolean newVal){
        dismiss();
        Fragment target = (Fragment)getTargetFragment();

        if (target != null){
            ((PharmaPopupFragment.PharmaListener) target).onResult(newVal);
        }
    }
}
