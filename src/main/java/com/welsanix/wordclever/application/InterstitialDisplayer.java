/*
 * Decides when an interstitial may be loaded and shown, and tracks one while it is on screen.
 * prepareInterstitial requests a load unless ads or this session are blocked, one is pending, or
 * the last show was three minutes ago or less. showInterstitial freezes the application;
 * handleDisplaying, called each frame, unfreezes it.
 */
package com.welsanix.wordclever.application;

import com.badlogic.gdx.Gdx;
import com.welsanix.nebengine.ads.InterstitialAdsProvider;

public class InterstitialDisplayer {
    private final Application application;
    private final InterstitialAdsProvider interstitialAdsProvider;
    private boolean interstitialDisplayed;
    private float interstitialTimeout;
    private long lastInterstitialDisplayedTime;
    private boolean blockedInThisSession;
    private boolean canShowInterstitial;

    public InterstitialDisplayer(
        Application application,
        InterstitialAdsProvider interstitialAdsProvider
    ) {
        this.application = application;
        this.interstitialAdsProvider = interstitialAdsProvider;
        this.canShowInterstitial = false;
        this.lastInterstitialDisplayedTime = 0;
        this.blockedInThisSession = false;
        interstitialAdsProvider.disableBannerAutoShow();
    }

    public void init() {
        checkIfInterstitialDestroyedActivity();
    }

    public void prepareInterstitial() {
        if (blockedInThisSession) {
            return;
        }
        if (canShowInterstitial) {
            return;
        }
        if (!canPrepareNextInterstitial()) {
            return;
        }
        // Set before the load finishes; canShowInterstitial() also requires isLoaded, and this
        // flag keeps a second load from being requested meanwhile.
        canShowInterstitial = true;
        interstitialAdsProvider.load();
    }

    // If the previous run ended while an interstitial was shown, skip interstitials for this session
    private void checkIfInterstitialDestroyedActivity() {
        if (!application.getPreferencesManager().getInterstitialDisplayed()) {
            return;
        }
        application.getPreferencesManager().setInterstitialDisplayed(false);
        blockedInThisSession = true;
    }

    public boolean canShowInterstitial() {
        return canShowInterstitial && interstitialAdsProvider.isLoaded();
    }

    public void showInterstitial() {
        if (!canShowInterstitial) {
            return;
        }
        // If the ad is not loaded yet nothing changes, so a later call can still show it.
        if (interstitialAdsProvider.isLoaded()) {
            interstitialAdsProvider.show();
            interstitialDisplayed = true;
            lastInterstitialDisplayedTime = System.currentTimeMillis() / 1000;
            interstitialTimeout = 5;
            application.freezeState();
            canShowInterstitial = false;
            // Persisted so that, if the process dies while the ad is up, the next run's init finds
            // the flag and blocks interstitials for that session.
            application
                .getPreferencesManager()
                .setInterstitialDisplayed(true);
        }
    }

    private boolean canPrepareNextInterstitial() {
        if (application.getPreferencesManager().getAdsBlocked()) {
            return false;
        }
        if (lastInterstitialDisplayedTime == 0) {
            return true;
        }
        // Whole seconds since the last show: with a show at 1000 s, at 1150 s the gap is 150 and
        // loading is refused; at 1181 s it is 181, above 180, and allowed.
        float secondsFromLastShowInterstitial =
            (System.currentTimeMillis() / 1000) -
                lastInterstitialDisplayedTime;
        return secondsFromLastShowInterstitial > 3 * 60;
    }

    public void handleDisplaying() {
        if (!interstitialDisplayed) {
            return;
        }
        interstitialTimeout -= Gdx.graphics.getDeltaTime();
        boolean interstitialClosed =
            interstitialAdsProvider.isDissmised() || interstitialTimeout < 0;
        if (interstitialClosed) {
            interstitialDisplayed = false;
            application.getAdsManager().showForced();
            application.unfreezeState();
            application
                .getPreferencesManager()
                .setInterstitialDisplayed(false);
        }
    }
}
