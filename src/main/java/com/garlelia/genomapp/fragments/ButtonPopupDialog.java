/*
 * Shows a modal popup with a title, a message, one stacked button per label and an optional extra
 * button, all created in code inside an inflated layout. A caller first passes the texts, labels,
 * cancelability and a DialogListener through setContent. onCreateView later reads those fields,
 * fills the two text views and calls addButtons. Each regular button stores its list index as its
 * view tag, so a click dismisses the dialog and reports that index through onButtonSelected. The
 * extra button dismisses it and reports onCancel instead.
 */
package com.garlelia.genomapp.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ButtonPopupDialog extends DialogFragment {

    private LinearLayout buttonsBlock;

    /**
     * These defaults let onCreateView and addButtons run even if setContent was never called: the
     * texts stay empty and no extra button is added.
     */
    private String title = "";
    private String message = "";
    private List<String> buttonLabels = null;
    private String extraButtonLabel = "";
    private DialogListener listener = null;

    /**
     * Reads back the index that addButtons stored with setTag, so that tag must stay an Integer.
     */
    private void onButtonClicked(View view) {
        dismissAndSelect((int) view.getTag());
    }

    /**
     * The extra button is reported as a cancel rather than as an index.
     */
    private void onExtraButtonClicked(View view) {
        dismissAndCancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        Window window = requireDialog().getWindow();
        // The no-title feature must be requested before any content is added to the window, which
        // is why this comes before the inflate call; requireNonNull makes a missing window fail at
        // once.
        Objects.requireNonNull(window).requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves the inflated layout as the only visible
        // background of the popup.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requireDialog().setTitle("");
        View view = inflater.inflate(R.layout.fragment_newpopup, container);

        TextView titleText = (TextView) view.findViewById(R.id.title);
        titleText.setTypeface(FontCache.getBold(getContext()));
        TextView messageText = (TextView) view.findViewById(R.id.message);
        messageText.setTypeface(FontCache.getMedium(getContext()));
        buttonsBlock = (LinearLayout) view.findViewById(R.id.buttons_block);

        titleText.setText(title);
        messageText.setText(message);
        // Buttons are added only after buttonsBlock is assigned above, because addButtons writes
        // into it.
        addButtons();

        return view;
    }

    public interface DialogListener {
        void onButtonSelected(int which);
        void onCancel();
    }

    public void dismissAndCancel() {

        // dismiss() can throw IllegalStateException, for example once the fragment's state has
        // been saved; it is ignored so the listener is still told about the choice.
        try {
            dismiss();
        } catch (IllegalStateException ignored) {
        }

        if (listener != null) {
            listener.onCancel();
        }
    }

    public void dismissAndSelect(int which) {

        try {
            dismiss();
        } catch (IllegalStateException ignored) {
        }

        if (listener != null) {
            listener.onButtonSelected(which);
        }
    }

    /**
     * Needs buttonsBlock, so it only works once onCreateView has run, and a second call adds a
     * second set of buttons. All regular buttons are styled alike and come before the optional
     * extra button.
     */
    public void addButtons() {

        if (buttonLabels == null) {
            buttonLabels = new ArrayList<>();
        }

        for (int i = 0; i < buttonLabels.size(); i++) {

            String label = buttonLabels.get(i);

            TextView newButton = new TextView(getContext());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.BUTTON_HEIGHT)
                    );

            // The larger bottom margin goes to the last regular button only when no extra button
            // follows. For example, labels [A, B] with an empty extra label give B the bottom
            // margin; with an extra label, the extra button gets it instead.
            if (i == buttonLabels.size() - 1 &&
                    extraButtonLabel.equals("")) {
                layoutParams.setMargins(0, 0, 0,
                        (int) requireActivity().getResources().getDimension(R.dimen.SIZE_NEWPOPUPMARGINBOTTOM));
            } else {
                layoutParams.setMargins(0, 0, 0,
                        (int) requireActivity().getResources().getDimension(R.dimen.SIZE_NEWPOPUPMARGIN));
            }

            newButton.setLayoutParams(layoutParams);

            // Horizontal padding uses the same dimension as the gap between buttons.
            int marginsLeftRight = (int) getContext().getResources().getDimension(R.dimen.SIZE_NEWPOPUPMARGIN);
            newButton.setPadding(marginsLeftRight, 0, marginsLeftRight, 0);
            newButton.setGravity(Gravity.CENTER);
            newButton.setTypeface(FontCache.getBold(getContext()));
            newButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FONT_NEWSIZE_POPUPBT));
            newButton.setTextColor(getContext().getResources().getColor(R.color.COLOR_CHARCOALGREY));
            newButton.setBackground(getResources().getDrawable(R.drawable.background_palegray_roundedrect));

            newButton.setText(label);
            // onButtonClicked turns this index tag back into the selected position.
            newButton.setTag(i);

            newButton.setOnClickListener(view -> onButtonClicked(view));

            buttonsBlock.addView(newButton);
        }

        // An empty extra label means no extra button. The extra button differs only in its blue
        // background, its missing tag and its cancel handler.
        if (!extraButtonLabel.equals("")) {

            TextView newButton = new TextView(getContext());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.BUTTON_HEIGHT)
            );

            layoutParams.setMargins(0, 0, 0,
                    (int) requireActivity().getResources().getDimension(R.dimen.SIZE_NEWPOPUPMARGINBOTTOM));

            newButton.setLayoutParams(layoutParams);

            int marginsLeftRight = (int) getContext().getResources().getDimension(R.dimen.SIZE_NEWPOPUPMARGIN);
            newButton.setPadding(marginsLeftRight, 0, marginsLeftRight, 0);
            newButton.setGravity(Gravity.CENTER);
            newButton.setTypeface(FontCache.getBold(getContext()));
            newButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FONT_NEWSIZE_POPUPBT));
            newButton.setTextColor(getContext().getResources().getColor(R.color.COLOR_CHARCOALGREY));
            newButton.setBackground(getResources().getDrawable(R.drawable.background_paleblue_roundedrect));

            newButton.setText(extraButtonLabel);

            newButton.setOnClickListener(view -> onExtraButtonClicked(view));

            buttonsBlock.addView(newButton);
        }
    }

    /**
     * Must be called before the dialog's view is created, because onCreateView reads these fields
     * only there. A null label list becomes an empty list, so the dialog then shows only the
     * optional extra button.
     */
    public void setContent(String titleParam, String message, List<String> buttonLabels, String extraButtonLabel, boolean cancelableParam, DialogListener listener) {

        this.title = titleParam;
        this.message = message;
        this.buttonLabels = buttonLabels;

        if (buttonLabels == null) {
            this.buttonLabels = new ArrayList<>();
        }

        this.extraButtonLabel = extraButtonLabel;
        this.listener = listener;

        // Cancelability is applied at once through the DialogFragment setter rather than stored in
        // a field.
        setCancelable(cancelableParam);
    }
}
