package com.welsanix.nebengine.ads;

/**
 * Stand-in for the maker's ad library: shows and hides the banner, and after disableAds() shows
 * it no more.
 */
public class AdsManager {
    private final AdsProvider adsProvider;
    private int refreshRate;
    private boolean shown;
    private boolean disabled;

    public AdsManager(AdsProvider adsProvider) {
        this.adsProvider = adsProvider;
    }

    public void setRefreshRate(int refreshRate) {
        this.refreshRate = refreshRate;
    }

    public void show() {
        if (!shown) {
            showForced();
        }
    }

    /**
     * Shows the banner even when it is believed to be shown already.
     */
    public void showForced() {
        if (disabled) {
            return;
        }
        adsProvider.show();
        shown = true;
    }

    public void hide() {
        adsProvider.hide();
        shown = false;
    }

    public void disableAds() {
        hide();
        disabled = true;
    }
}
