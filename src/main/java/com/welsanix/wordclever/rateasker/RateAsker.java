package com.welsanix.wordclever.rateasker;

import com.welsanix.wordclever.application.Application;
import com.welsanix.wordclever.menu.AskForRateMenuState;
import com.welsanix.wordclever.preferences.PreferencesManager;

/**
 * Opens the rate prompt at most once a run, and only while no rate-asked date is stored. "Later"
 * forgets the date, so a later run asks again.
 */
public class RateAsker {
    private final Application application;
    private boolean askedInThisRun;

    public RateAsker(Application application) {
        this.application = application;
    }

    public void ask() {
        PreferencesManager preferencesManager = application.getPreferencesManager();
        if (askedInThisRun || preferencesManager.isRateAsked()) {
            return;
        }
        askedInThisRun = true;
        preferencesManager.rememberRateAskedDate();
        application.pushState(new AskForRateMenuState(application));
    }
}
