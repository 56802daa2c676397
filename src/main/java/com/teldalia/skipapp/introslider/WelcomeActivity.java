/*
 * Shows the welcome layout and does nothing more. The launcher's start button opens it with
 * FLAG_ACTIVITY_CLEAR_TOP, as the tests check.
 */
package com.teldalia.skipapp.introslider;

import android.os.Bundle;

import com.teldalia.skipapp.R;

/**
 * The screen the start button opens.
 */
public class WelcomeActivity extends android.support.v7.app.c_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
    }
}
