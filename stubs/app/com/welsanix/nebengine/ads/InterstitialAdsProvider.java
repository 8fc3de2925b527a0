package com.welsanix.nebengine.ads;

/**
 * Stand-in for the maker's ad library: a full-screen ad between screens.
 */
public interface InterstitialAdsProvider {
    void load();

    boolean isLoaded();

    void show();

    boolean isDissmised();

    void disableBannerAutoShow();
}
