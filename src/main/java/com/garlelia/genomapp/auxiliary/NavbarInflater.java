/*
 * Inflates one of five navbar layouts and installs it as the custom view of the activity's support
 * action bar, hiding the home, up and title elements so that the custom view stands alone. Every
 * method casts the context to AppCompatActivity and calls getSupportActionBar, so the caller must
 * be such an activity with an action bar present, or the cast or a null dereference fails. Four
 * methods then strip the enclosing Toolbar's padding and content insets so the bar spans edge to
 * edge, while inflateNavbarWithBack keeps them. The inflated view is returned so that callers can
 * find its child views.
 */
package com.garlelia.genomapp.auxiliary;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garlelia.genomapp.R;

public class NavbarInflater {
    public static View inflateNavbar(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null root drops the layout's own root layout params, which is why
        // explicit MATCH_PARENT params are passed to setCustomView.
        View navbarView = inflater.inflate(
                R.layout.ui_navbar, null);

        AppCompatActivity parentActivity = (AppCompatActivity) context;
        ActionBar actionBar = parentActivity.getSupportActionBar();
        // Both home flags are cleared so that no up arrow or logo appears beside the custom view.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // Hiding the title keeps the action bar's title text from sharing space with the custom
        // view.
        actionBar.setDisplayShowTitleEnabled(false);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        actionBar.setCustomView(navbarView, layoutParams);
        // getParent is non-null only after setCustomView attaches the view, so this line must stay
        // after that call; the cast assumes the action bar is Toolbar-based.
        Toolbar parent =(Toolbar) navbarView.getParent();
        parent.setPadding(0,0,0,0);
        // Zeroing the content insets removes the Toolbar's start and end gap, which clearing the
        // padding alone leaves in place.
        parent.setContentInsetsAbsolute(0,0);

        return navbarView;
    }

    /**
     * Same steps as inflateNavbar, with the progress layout.
     */
    public static View inflateProgressNavbar(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View navbarView = inflater.inflate(
                R.layout.uiprogress_navbar, null);

        AppCompatActivity parentActivity = (AppCompatActivity) context;
        ActionBar actionBar = parentActivity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        actionBar.setCustomView(navbarView, layoutParams);
        Toolbar parent =(Toolbar) navbarView.getParent();
        parent.setPadding(0,0,0,0);
        parent.setContentInsetsAbsolute(0,0);

        return navbarView;
    }

    /**
     * Same steps as inflateNavbar, with the layout params passed inline.
     */
    public static View inflateIxleRaNavbar(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View navbarView = inflater.inflate(
                R.layout.ui_ixlera_navbar, null);

        AppCompatActivity parentActivity = (AppCompatActivity) context;
        ActionBar actionBar = parentActivity.getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(navbarView, new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Toolbar parent =(Toolbar) navbarView.getParent();
        parent.setPadding(0,0,0,0);
        parent.setContentInsetsAbsolute(0,0);

        return navbarView;
    }

    /**
     * Same steps as inflateNavbar, with the marker detail layout.
     */
    public static View inflateMarkerTelviRelNavbar(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View navbarView = inflater.inflate(
                R.layout.ui_markergenedetail_navbar, null);

        AppCompatActivity parentActivity = (AppCompatActivity) context;
        ActionBar actionBar = parentActivity.getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(navbarView, new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Toolbar parent =(Toolbar) navbarView.getParent();
        parent.setPadding(0,0,0,0);
        parent.setContentInsetsAbsolute(0,0);

        return navbarView;
    }

    /**
     * Unlike the other four methods, this one leaves the Toolbar's padding and content insets at
     * their defaults, so this bar may not reach the edges.
     */
    public static View inflateNavbarWithBack(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View navbarView = inflater.inflate(
                R.layout.navbar_with_back, null);

        AppCompatActivity parentActivity = (AppCompatActivity) context;
        ActionBar actionBar = parentActivity.getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(navbarView, new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        return navbarView;
    }
}
