package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.garlelia.genomapp.R;

/**
 * The purpose of the NavBarFactory is to provide a factory for the two custom navigation
 * bar types.
 */
@SuppressWarnings("all")
public class NavBarFactory {

    /**
     * _c must be an AppCompatActivity instance or the cast throws. The view is inflated without a parent, so its
     * size comes from the MATCH_PARENT params passed below. Both methods differ only in the layout
     * they inflate.
     */
    public static View inflateNavBarWithBack(final Context _c) {

        final LayoutInflater inflater = (LayoutInflater) _c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = inflater.inflate(R.layout.navbar_with_back, null);
        final ActionBar actionBar = ((AppCompatActivity) _c).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(v, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;

    }

    public static View inflateNavBarWithTitleAndBack(final Context _c) {

        final LayoutInflater inflater = (LayoutInflater) _c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = inflater.inflate(R.layout.navbar_with_title_and_back, null);
        final ActionBar actionBar = ((AppCompatActivity) _c).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(v, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;

    }

}
