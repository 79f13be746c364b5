/*
 * Shows one help image chosen by a mode string stored under "mode_view". H0 reads the mode and
 * inflates the layout, keeping the ImageView. Y0 logs the mode as a screen name, sets the
 * upper-cased help title, and picks the drawable by language and mode. H0 must therefore run
 * before Y0, which uses both helpImage and helpMode. T0 blanks the navbar title text.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.ui.activities.MainActivity;

public class HelpDetailFragment extends BaseFragment {

    /**
     * Serves both as the analytics screen name and as the key for picking the image; the switch in
     * Y0 recognises three "Help Detail ..." values.
     */
    private String helpMode;
    private ImageView helpImage;

    public HelpDetailFragment() {

    }
    @Override
    public void A0(Context context) {
        super.A0(context);

    }

    @Override
    public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);

    }

    @Override
    public View H0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from savedData each time H0 runs; it must be non-null, because switching on a null
        // String throws a NullPointerException.
        helpMode=savedData.getString("mode_view");
        View v = inflater.inflate(R.layout.fragment_detail_help, container, false);
        helpImage = (ImageView) v.findViewById(R.id.img);
        ((MainActivity)F1()).setNavbarTitleImageVisible(false);
        ((MainActivity)A()).setNavbarBackVisible(true);
        return v;
    }


    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
    }

    @Override
    public void T0() {
        super.T0();
        ((MainActivity)F1()).setNavbarTitleText("");
    }

    @Override
    public void Y0() {
        super.Y0();
        AnalyticsHelper.getInstance(A()).logScreen(helpMode);
        ((MainActivity)F1()).setNavbarTitleText(A().getResources().getString(R.string.TXT_TITLE_HELP).toUpperCase());

        // Compares the language string resource with "en": English uses one set of three drawables
        // and every other language a second set. A mode matching no case leaves the image as
        // inflated from the layout.
        if (A().getResources().getString(R.string.language).equals("en")) {
            switch (helpMode) {
                case "Help Detail RS":
                    helpImage.setImageDrawable(A().getResources().getDrawable(2131165459));
                    break;
                case "Help Detail Condition":
                    helpImage.setImageDrawable(A().getResources().getDrawable(2131165455));
                    break;
                case "Help Detail Gene":
                    helpImage.setImageDrawable(A().getResources().getDrawable(2131165457));
                    break;
            }
        } else {
            switch (helpMode) {
                case "Help Detail RS":
                    helpImage.setImageDrawable(A().getResources().getDrawable(2131165460));
                    break;
                case "Help Detail Condition":
                    helpImage.setImageDrawable(A().getResources().getDrawable(2131165456));
                    break;
                case "Help Detail Gene":
                    helpImage.setImageDrawable(A().getResources().getDrawable(2131165458));
                    break;
            }
        }

    }
}
