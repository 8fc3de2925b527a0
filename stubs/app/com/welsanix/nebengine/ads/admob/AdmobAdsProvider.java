package com.welsanix.nebengine.ads.admob;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.welsanix.nebengine.ads.AdVisibilityListener;
import com.welsanix.nebengine.ads.AdsProvider;
import com.welsanix.nebengine.ads.admob.consent.AdmobConsent;

/**
 * Stand-in for the ad service's banner: a grey strip with the word "Ad", no network. show and
 * hide make it visible or gone on the UI thread and tell the listener.
 */
public class AdmobAdsProvider implements AdsProvider {
    private final Activity activity;
    private final AdVisibilityListener listener;
    private final TextView adView;

    public AdmobAdsProvider(Activity activity, AdmobConsent admobConsent,
            AdVisibilityListener listener, AdSize adSize, String unitId, boolean testing) {
        this.activity = activity;
        this.listener = listener;
        adView = new TextView(activity);
        adView.setText("Ad");
        adView.setBackgroundColor(Color.GRAY);
        adView.setVisibility(View.GONE);
    }

    public View getAdView() {
        return adView;
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    private void setVisibility(final int visibility) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    listener.onAdShow();
                } else {
                    listener.onAdHide();
                }
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
