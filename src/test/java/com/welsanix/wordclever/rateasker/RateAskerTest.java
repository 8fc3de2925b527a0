/*
 * Follows the rate prompt across restarts. Within one run it is shown at most once, and back or
 * Later leave it unanswered, so a new run asks again. After No, the answer survives a restart and
 * ask shows nothing.
 */
package com.welsanix.wordclever.rateasker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welsanix.wordclever.GameDriver;
import com.welsanix.wordclever.menu.AskForRateMenuState;
import com.welsanix.wordclever.menu.MainMenuState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateAskerTest {

    @Test
    public void asksOnceARunUntilAnsweredOtherThanLater() {
        GameDriver game = GameDriver.toMainMenu();
        game.app().getRateAsker().ask();
        assertTrue(game.state() instanceof AskForRateMenuState);
        game.back();
        assertFalse(game.app().getPreferencesManager().isRateAsked());
        game.app().getRateAsker().ask();
        // A second ask in the same run keeps the main menu on top, even though no answer is
        // stored.
        assertTrue(game.state() instanceof MainMenuState);

        game = game.restart();
        game.app().getRateAsker().ask();
        game.seconds(1);
        game.tap("Later");
        assertFalse(game.app().getPreferencesManager().isRateAsked());

        game = game.restart();
        game.app().getRateAsker().ask();
        game.seconds(1);
        game.tap("No");
        assertTrue(game.state() instanceof MainMenuState);

        game = game.restart();
        game.app().getRateAsker().ask();
        assertTrue(game.state() instanceof MainMenuState);
    }
}
