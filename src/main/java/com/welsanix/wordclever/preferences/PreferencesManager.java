/*
 * Keeps settings, counters and dates in the "wordclever" preferences and flushes after every
 * write, so each value is stored at once. Dates are System.currentTimeMillis at the time of the
 * call. The "asked" checks only test whether a date key exists, so forgetting removes the key and
 * makes the check false again. Counters treat a missing key as 0.
 */
package com.welsanix.wordclever.preferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The game's stored settings and dates, flushed on each change. Dates are milliseconds since the
 * epoch.
 */
public class PreferencesManager {
    /**
     * 3,600,000 ms fits in an int, so the product does not overflow before it widens to long.
     */
    private static final long HOUR = 60 * 60 * 1000;

    private final Preferences preferences;

    public PreferencesManager() {
        preferences = Gdx.app.getPreferences("wordclever");
    }

    public void rememberFirstRunDate() {
        // Only the first call stores a date; later calls find the key and keep it.
        if (!preferences.contains("firstRunDate")) {
            rememberDate("firstRunDate");
        }
    }

    public void increaseTimesRun() {
        increase("timesRun");
    }

    public boolean getAdsBlocked() {
        return preferences.getBoolean("adsBlocked", false);
    }

    public boolean getInterstitialDisplayed() {
        return preferences.getBoolean("interstitialDisplayed", false);
    }

    public void setInterstitialDisplayed(boolean interstitialDisplayed) {
        preferences.putBoolean("interstitialDisplayed", interstitialDisplayed).flush();
    }

    public boolean isInstallerLinkyDotsAsked() {
        return preferences.contains("installerLinkyDotsDate");
    }

    public void rememberInstallerLinkyDotsAsked() {
        rememberDate("installerLinkyDotsDate");
    }

    public void forgetInstallerLinkyDotsDate() {
        forget("installerLinkyDotsDate");
    }

    /**
     * -1 when nothing is stored.
     */
    public int getAvailableHints() {
        // -1 lets callers tell "never stored" apart from 0 hints left.
        return preferences.getInteger("availableHints", -1);
    }

    public void setAvailableHints(int availableHints) {
        preferences.putInteger("availableHints", availableHints).flush();
    }

    /**
     * Whole hours since the stored refill date, 0 when none is stored.
     */
    public int getHoursFromHintRefillDate() {
        if (!preferences.contains("hintRefillDate")) {
            return 0;
        }
        // Integer division truncates, so a date 10.5 hours old gives 10.
        return (int) ((System.currentTimeMillis() - preferences.getLong("hintRefillDate")) / HOUR);
    }

    public void rememberHintRefillDate() {
        rememberDate("hintRefillDate");
    }

    public void increaseTotalUsedHints() {
        increase("totalUsedHints");
    }

    public void setGsAsked(boolean gsAsked) {
        preferences.putBoolean("gsAsked", gsAsked).flush();
    }

    public boolean isRateAsked() {
        return preferences.contains("rateAskedDate");
    }

    public void rememberRateAskedDate() {
        rememberDate("rateAskedDate");
    }

    public void forgetRateAskedDate() {
        forget("rateAskedDate");
    }

    private void rememberDate(String key) {
        preferences.putLong(key, System.currentTimeMillis()).flush();
    }

    private void forget(String key) {
        // remove does not write to storage by itself, so the flush follows it.
        preferences.remove(key);
        preferences.flush();
    }

    private void increase(String key) {
        // A missing key reads as 0, so the first call stores 1.
        preferences.putInteger(key, preferences.getInteger(key, 0) + 1).flush();
    }
}
