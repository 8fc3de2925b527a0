package com.welsanix.nebengine.ads.admob.consent;

import android.app.Activity;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad service's consent form: a small button that would reopen it, no network.
 */
public class AdmobConsent {
    private final Activity activity;

    public AdmobConsent(Activity activity, String publisherId) {
        this.activity = activity;
    }

    public void addRevokerButton(RelativeLayout layout, int color) {
        Button button = new Button(activity);
        button.setText("Ads");
        button.setBackgroundColor(color);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(button, layoutParams);
    }

    public void update() {
    }
}
