package com.welsanix.nebengine.gs;

import android.app.Activity;

/**
 * Stand-in for the sign-in service: the game only creates it.
 */
public class AndroidGameService {
    public AndroidGameService(Activity activity) {
    }
}
