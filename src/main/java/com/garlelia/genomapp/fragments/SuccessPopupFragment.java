package com.garlelia.genomapp.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;

/**
 * Popup with a message and an OK button that closes it
 */
public class SuccessPopupFragment extends DialogFragment {

	/**
	 * Stays null until setCloseListener is called; dismissWithCallback then skips the
	 * notification.
	 */
	private OnCloseListener closeListener = null;

	private void onOkClicked(View v) {
		dismissWithCallback();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (closeListener!=null)
			closeListener.onClose();
	}

	@Override
	public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// The title bar is removed and the window background made transparent, so only the
		// inflated layout's own shape is visible.
		requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		requireDialog().getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );
		requireDialog().setTitle("");

		final View v = inflater.inflate(R.layout.fragment_successpopup, container);
		ImageView iv = (ImageView) v.findViewById(R.id.process_logo);
		Typeface medium = FontCache.getMedium(getContext());

		TextView messageTv = (TextView) v.findViewById(R.id.message);
		messageTv.setTypeface(medium);

		TextView ok = (TextView) v.findViewById(R.id.ok_bt);
		ok.setTypeface(medium);
		// OK goes through dismissWithCallback, so a registered listener is told about the close.
		ok.setOnClickListener(this::onOkClicked);

		setCancelable(true);
		return v;
	}

	public void setCloseListener(OnCloseListener listener) {
		closeListener = listener;
	}

	/**
	 * Dismiss the popup and call the callback
	 */
	public void dismissWithCallback() {
		// The listener runs after dismiss(), and only when one has been set.
		dismiss();
		if (closeListener!=null)
			closeListener.onClose();
	}

	/**
	 * The interface to implement for being notified when the popup is closed
	 */
	public interface OnCloseListener {
		/**
		 * Called once for each dismissWithCallback while a listener is set.
		 */
		public void onClose();
	}
}
