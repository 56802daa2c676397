/*
 * Shows the exit prompt and wires its two buttons. Only Exit reaches past this screen, through a
 * broadcast that any receiver registered for ACTION_CLOSE gets.
 */
package com.teldalia.skipapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opened by Back on the launcher screen. Exit sends "ACTION_CLOSE", which finishes
 * TapToStartActivity, and closes this screen; Cancel only closes this screen.
 */
public class AdViewExitActivity extends android.support.v7.app.c_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adview_exit);

        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries only an action, with no component or package, so every
                // receiver registered for ACTION_CLOSE hears it. It is sent before finish, so the
                // launcher closes along with this screen.
                sendBroadcast(new Intent("ACTION_CLOSE"));
                finish();
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
