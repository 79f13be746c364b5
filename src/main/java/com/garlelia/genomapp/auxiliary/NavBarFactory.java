package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.a;
import androidx.appcompat.app.e_2;

import com.garlelia.genomapp.R;

/**
 * The purpose of the NavBarFactory is to provide a factory for the two custom navigation
 * bar types.
 */
@SuppressWarnings("all")
public class NavBarFactory {

    /**
     * _c must be an e_2 instance or the cast throws. The view is inflated without a parent, so its
     * size comes from the MATCH_PARENT params passed below. Both methods differ only in the layout
     * they inflate.
     */
    public static View inflateNavBarWithBack(final Context _c) {

        final LayoutInflater inflater = (LayoutInflater) _c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = inflater.inflate(R.layout.navbar_with_back, null);
        final a actionBar = ((e_2) _c).I();
        actionBar.u(false);
        actionBar.w(false);
        actionBar.v(true);
        actionBar.x(false);
        actionBar.s(v, new a.a_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;

    }

    public static View inflateNavBarWithTitleAndBack(final Context _c) {

        final LayoutInflater inflater = (LayoutInflater) _c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = inflater.inflate(R.layout.navbar_with_title_and_back, null);
        final a actionBar = ((e_2) _c).I();
        actionBar.u(false);
        actionBar.w(false);
        actionBar.v(true);
        actionBar.x(false);
        actionBar.s(v, new a.a_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;

    }

}
