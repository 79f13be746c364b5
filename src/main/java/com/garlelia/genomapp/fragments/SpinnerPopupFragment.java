/*
 * A dialog with an animated spinner, a title and a message. Callers set the text and cancelability
 * with showPopup before showing it. onCreateView reads the stored title and message once, so text
 * set after the view exists is not displayed.
 */
package com.garlelia.genomapp.fragments;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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

public class SpinnerPopupFragment extends DialogFragment
{
    /**
     * Empty by default, so a dialog shown without showPopup displays blank text.
     */
    private String title = "";
    private String message = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The feature is requested before the layout is inflated, as Android requires before
        // content is added.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout visible.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requireDialog().setTitle("");

        View view = inflater.inflate(R.layout.fragment_spinnerpopup, container);

        TextView titleText = (TextView) view.findViewById(R.id.title);
        titleText.setTypeface(FontCache.getBold(getContext()));

        TextView messageText = (TextView) view.findViewById(R.id.message);
        messageText.setTypeface(FontCache.getMedium(getContext()));

        ImageView spinnerImage = (ImageView) view.findViewById(R.id.spinner);
        // The spinner's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable spinnerAnimation = (AnimationDrawable) spinnerImage.getBackground();
        spinnerAnimation.start();

        //Valores
        titleText.setText(title);
        messageText.setText(message);

        return view;
    }

    public void showPopup(String title, String message, boolean cancelable)
    {
        this.title = title;
        this.message = message;
        // HomeFragment always passes false, so its spinners cannot be dismissed by the user.
        setCancelable(cancelable);
    }

}
