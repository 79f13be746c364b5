package com.garlelia.genomapp.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.NavbarInflater;

/**
 * Base of the slide viewers: a frame_content container for the slide fragment under the navbar.
 */
public class SlideViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slideviewer_activity);
        NavbarInflater.inflateNavbar(this);
    }
}
