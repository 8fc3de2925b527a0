package com.welsanix.nebengine.ads.admob;

import android.app.Activity;

import com.welsanix.nebengine.ads.InterstitialAdsProvider;
import com.welsanix.nebengine.ads.admob.consent.AdmobConsent;

/**
 * Stand-in for the ad service's interstitial: it loads at once, and a shown one counts as
 * dismissed at once.
 */
public class AdmobInterstitialAdsProvider implements InterstitialAdsProvider {
    private final AdmobAdsProvider banner;
    private boolean loaded;
    private boolean dismissed;
    private boolean bannerAutoShow = true;

    public AdmobInterstitialAdsProvider(Activity activity, AdmobConsent admobConsent,
            String unitId, AdmobAdsProvider banner) {
        this.banner = banner;
    }

    @Override
    public void load() {
        loaded = true;
        dismissed = false;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        // The interstitial covers the banner while it is up.
        banner.hide();
        loaded = false;
        dismissed = true;
        if (bannerAutoShow) {
            banner.show();
        }
    }

    @Override
    public boolean isDissmised() {
        return dismissed;
    }

    @Override
    public void disableBannerAutoShow() {
        bannerAutoShow = false;
    }
}
