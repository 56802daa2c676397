package com.teldalia.skipapp;

/**
 * Switches and addresses shared by the screens.
 */
public class Constants {

    /** Gates every ad load on the launcher screen. */
    public static final boolean enabled = true;
    /** Placement id of the native ad. */
    public static final String adUnitIdTwo = "YOUR_PLACEMENT_ID";
    /** The maker's app list; also the policy link when that list can't be loaded. */
    public static final String remoteUrl = "http://applist.example/app_data/service/app_list.php";
}
