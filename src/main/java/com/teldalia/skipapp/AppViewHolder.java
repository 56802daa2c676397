/*
 * Holds the icon, name and two layout views of one list row, found by id once when the holder is
 * built, so both adapters in TapToStartActivity can bind rows without repeating the lookups.
 */
package com.teldalia.skipapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AppViewHolder extends RecyclerView.ViewHolder {

    public ImageView appIcon;
    public TextView appName;
    public LinearLayout adLayout;
    public RelativeLayout cardLayout;

    public AppViewHolder(View view) {

        super(view);

        appIcon = view.findViewById(R.id.appicon);
        appName = view.findViewById(R.id.appname);
        cardLayout = view.findViewById(R.id.rel_cardList);
        adLayout = view.findViewById(R.id.ll_adl);
    }
}
