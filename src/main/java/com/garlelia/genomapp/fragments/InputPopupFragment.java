/*
 * A dialog that asks for a line of text and, optionally, a gender, then hands both to an
 * OnInputListener. configure must run before the view is created, because onCreateView copies its
 * strings and gender into the widgets. The gender row and the second button appear only when
 * okAndProcessText is non-empty. Tapping a gender icon swaps the three icons and stores the
 * choice. Either OK button rejects empty input by showing errorText in the message line; otherwise
 * it dismisses the dialog and reports the text and the gender.
 */
package com.garlelia.genomapp.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;

/**
 * The popup that allows for user input
 */
public class InputPopupFragment extends DialogFragment {

	/**
	 * 0 is male, 1 female and -1 unknown, matching the select methods. It starts at 0 unless
	 * configure sets it, and any other value leaves all three icons at their unhighlighted images.
	 */
	private int gender;

	private ImageView maleIv;
	private ImageView femaleIv;
	private ImageView unknownIv;
	private String title = "";
	private String message="";
	private String genderText = "";
	private String defaultInput = "";
	private String okText = "";
	private String okAndProcessText="";
	private String errorText = "";
	/**
	 * Kept as fields because the submit methods read the input and overwrite the message, so they
	 * are only usable after onCreateView has run.
	 */
	private TextView messageTv;
	private EditText inputEt;

	/**
	 * Stays null unless configure passes one, and with null a valid submission only dismisses the
	 * popup.
	 */
	private OnInputListener listener = null;

	private void onMaleClick(View v) {
		selectMale();
	}

	private void onUnknownClick(View v) {
		selectUnknown();
	}

	private void onFemaleClick(View v) {
		selectFemale();
	}

	private void onOkAndProcessClick(View v) {
		submitInputAndProcess();
	}

	private void onOkClick(View v) {
		submitInput();
	}

	@Override
	public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// Window features must be requested before any content is added, so this call comes first.
		requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		requireDialog().getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );
		requireDialog().setTitle("");

		final View v = inflater.inflate(R.layout.fragment_inputpopup, container);
		final Typeface bold = FontCache.getBold(getContext());
		Typeface medium = FontCache.getMedium(getContext());
		Typeface regular = FontCache.getRegular(getContext());

		TextView titleTv = (TextView)  v.findViewById(R.id.title);
		titleTv.setTypeface(bold);
		titleTv.setText(title);

		messageTv = (TextView) v.findViewById(R.id.message);
		messageTv.setTypeface(medium);
		messageTv.setText(message);

		inputEt = (EditText) v.findViewById(R.id.input_et);
		inputEt.setTypeface(regular);
		inputEt.setText(defaultInput);
		inputEt.requestFocus();

		TextView genderTv = (TextView) v.findViewById(R.id.gender_tv);
		genderTv.setTypeface(medium);
		genderTv.setText(genderText);

		LinearLayout buttonsBlock = (LinearLayout) v.findViewById(R.id.buttons_block);

		maleIv = (ImageView) v.findViewById(R.id.male_iv);
		maleIv.setOnClickListener(this::onMaleClick);
		TextView maleTv = (TextView) v.findViewById(R.id.male_tv);
		maleTv.setTypeface(regular);

		unknownIv = (ImageView) v.findViewById(R.id.unknown_iv);
		unknownIv.setImageResource(2131165341);
		unknownIv.setOnClickListener(this::onUnknownClick);
		TextView unknownTv = (TextView) v.findViewById(R.id.unknown_tv);
		unknownTv.setTypeface(regular);

		femaleIv = (ImageView) v.findViewById(R.id.female_iv);
		femaleIv.setOnClickListener(this::onFemaleClick);
		TextView femaleTv = (TextView) v.findViewById(R.id.female_tv);
		femaleTv.setTypeface(regular);

		TextView save = (TextView) v.findViewById(R.id.ok_bt);
		save.setTypeface(medium);
		save.setText(okText);
		save.setOnClickListener(this::onOkClick);

		TextView process = (TextView)v.findViewById(R.id.ok_and_proccess_bt);
		process.setTypeface(medium);
		process.setText(okAndProcessText);
		process.setOnClickListener(this::onOkAndProcessClick);

		// An empty okAndProcessText hides the gender prompt, the gender buttons and the second
		// button, leaving a plain text prompt.
		if (!okAndProcessText.equals("")) {
			genderTv.setVisibility(View.VISIBLE);
			buttonsBlock.setVisibility(View.VISIBLE);
			process.setVisibility(View.VISIBLE);
		} else {
			genderTv.setVisibility(View.GONE);
			buttonsBlock.setVisibility(View.GONE);
			process.setVisibility(View.GONE);
		}

		// highlight the icon of the preselected gender
		if (gender==0)
			maleIv.setImageDrawable(requireActivity().getResources().getDrawable(2131165498));
		else if (gender==-1)
			unknownIv.setImageDrawable(requireActivity().getResources().getDrawable(2131165342));
		else if (gender==1)
			femaleIv.setImageDrawable(requireActivity().getResources().getDrawable(2131165601));

		// Back presses and outside taps do not close it, and within this class only a non-empty
		// submission dismisses it.
		setCancelable(false);
		return v;
	}

	/**
	 * Select female gender
	 */
	public void selectFemale(){
		// Sets all three icons each time, so the previous choice's highlight is always replaced.
		maleIv.setImageResource(2131165499);
		femaleIv.setImageResource(2131165601);
		unknownIv.setImageResource(2131165341);
		this.gender = 1;
	}

	/**
	 * Select male gender
	 */
	public void selectMale(){
		maleIv.setImageResource(2131165498);
		femaleIv.setImageResource(2131165602);
		unknownIv.setImageResource(2131165341);
		this.gender = 0;
	}

	/**
	 * Select unknown gender
	 */
	public void selectUnknown(){
		maleIv.setImageResource(2131165499);
		femaleIv.setImageResource(2131165602);
		unknownIv.setImageResource(2131165342);
		this.gender = -1;
	}

	public void configure (
			final String title,
			final String message,
			final int gender,
			final String genderText,
			final String defaultInput,
			final String okText,
			final String okAndProcessText,
			final String errorText,
			final OnInputListener l)
	{
		// Only stores values, so calling this after the view exists changes no shown text, though
		// the new gender and listener still apply at submission.
		this.title = title;
		this.message = message;
		this.gender = gender;
		this.genderText = genderText;
		this.defaultInput = defaultInput;
		this.okText = okText;
		this.okAndProcessText = okAndProcessText;
		this.errorText = errorText;
		this.listener = l;
	}

	/**
	 * Dismiss the popup and submit the input to the listener.<br/>
	 * Shows the error text instead if the input is empty.
	 */
	public void submitInput() {
		String input = inputEt.getText().toString();
		// Only the empty string is rejected, so input of two spaces counts as text and is
		// submitted.
		if ((input==null) || (input.equals(""))) {
			messageTv.setText(errorText);
		} else {
			// The popup is dismissed before the listener is called.
			dismiss();
			if (listener!=null)
				listener.onInputSubmitted(input, gender);
		}
	}

	/**
	 * Dismiss the popup and submit the input to the listener for processing.<br/>
	 * Shows the error text instead if the input is empty.
	 */
	public void submitInputAndProcess() {
		String input = inputEt.getText().toString();
		// Same check as submitInput; only the listener method differs.
		if ((input==null) || (input.equals(""))) {
			messageTv.setText(errorText);
		} else {
			dismiss();
			if (listener!=null)
				listener.onInputSubmittedAndProcess(input, gender);
		}
	}

	/**
	 * The interface to implement for receiving input from the popup
	 */
	public interface OnInputListener {
		/**
		 * Both methods receive the text and the gender code: 0 male, 1 female, -1 unknown.
		 */
		public void onInputSubmitted(String s, int gender);

		public void onInputSubmittedAndProcess(String s, int gender);
	}
}
