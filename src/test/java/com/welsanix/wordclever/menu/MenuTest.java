/*
 * Exercises the main menu and its side screens: opening the mode and contact screens and coming
 * back, toggling sound, and leaving the app with back. It also covers the contact screen's
 * outgoing intents and the prompt for another game with its banner handling. Further tests check
 * that the prompt is marked asked when that game is already installed, and that the interstitial
 * freezes the app for a single frame. Outgoing intents are read back with game.nextIntent, and
 * banner visibility is read through game.banner.
 */
package com.welsanix.wordclever.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welsanix.wordclever.GameDriver;
import com.welsanix.wordclever.game.actor.VolumeButton;
import com.welsanix.wordclever.installer.InstallerState;
import com.welsanix.wordclever.levelselector.LevelModeSelectState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void mainMenuOpensEachScreenTogglesSoundAndBackLeaves() {
        GameDriver game = GameDriver.toMainMenu();
        assertEquals(Align.center, game.label("Play").getLabelAlign());
        game.tapAndWait("Play");
        assertTrue(game.state() instanceof LevelModeSelectState);
        game.back();
        game.seconds(1);
        assertTrue(game.state() instanceof MainMenuState);

        game.tapAndWait("Contact");
        assertTrue(game.state() instanceof ContactMenuState);
        game.back();
        game.seconds(1);

        // The button's first child is the shown image; the sound-on one is kept so the test can
        // check that it comes back after unmuting.
        VolumeButton volume = (VolumeButton) GameDriver.field(game.state(), "volumeButton");
        Actor soundOn = volume.getChildren().first();
        game.tap(volume);
        assertTrue(game.app().getSoundsPlayer().isVolumeMuted());
        // While muted, the first child is the button's private volumeMutedImage.
        assertSame(GameDriver.field(volume, "volumeMutedImage"), volume.getChildren().first());
        game.tap(volume);
        assertFalse(game.app().getSoundsPlayer().isVolumeMuted());
        assertSame(soundOn, volume.getChildren().first());

        // Back on the main menu ends the activity.
        game.back();
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void contactMenuStartsItsIntentsAndSlidesBack() {
        GameDriver game = GameDriver.toMainMenu();
        game.tapAndWait("Contact");

        // Each tap starts one intent, read back in order with nextIntent; the email one is a
        // SENDTO carrying the game's name as subject.
        game.tap("Twitter");
        assertEquals("https://twitter.com/welsanix", game.nextIntent().getData().toString());
        game.tap("Email");
        Intent email = game.nextIntent();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("Word Clever", email.getStringExtra(Intent.EXTRA_SUBJECT));
        game.tap("Rate game");
        assertEquals("market://details?id=com.welsanix.wordclever", game.nextIntent().getData().toString());

        game.tapAndWait("Return");
        assertTrue(game.state() instanceof MainMenuState);
    }

    @Test
    public void otherGamePromptOpensTheStoreAndClosesOnResume() {
        GameDriver game = GameDriver.toMainMenu();
        game.tapAndWait("Linky Dots");
        assertTrue(game.state() instanceof InstallerState);
        // The banner stays hidden while the prompt is up.
        assertEquals(View.GONE, game.banner().getVisibility());

        game.tap("Play !");
        assertEquals("market://details?id=com.welsanix.linkydots", game.nextIntent().getData().toString());
        // Pausing and resuming, as on coming back from the store, must return to the main menu
        // with the banner shown and the other game's button gone.
        game.controller.pause();
        game.controller.resume();
        game.seconds(1);

        assertTrue(game.state() instanceof MainMenuState);
        assertEquals(View.VISIBLE, game.banner().getVisibility());
        assertNull(game.label("Linky Dots"));
    }

    @Test
    public void otherGamePromptLaterAndBackKeepTheButton() {
        GameDriver game = GameDriver.toMainMenu();
        game.tapAndWait("Linky Dots");
        // Later, and back below, close the prompt but keep its button on the menu, unlike Play
        // followed by a resume.
        game.tapAndWait("Later");
        assertTrue(game.state() instanceof MainMenuState);
        game.tapAndWait("Linky Dots");
        game.back();
        game.seconds(1);
        assertTrue(game.state() instanceof MainMenuState);
        assertNotNull(game.label("Linky Dots"));
    }

    @Test
    public void installedOtherGameIsMarkedAskedAtStart() {
        PackageInfo linkyDots = new PackageInfo();
        linkyDots.packageName = "com.welsanix.linkydots";
        // Robolectric's package manager is told the other game is installed before the game
        // starts, so the check made at start sees it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(linkyDots);

        GameDriver game = GameDriver.toMainMenu();

        assertTrue(game.app().getPreferencesManager().isInstallerLinkyDotsAsked());
        assertNull(game.label("Linky Dots"));
    }

    @Test
    public void interstitialFreezesModeSelectUntilDismissed() {
        GameDriver game = GameDriver.toMainMenu();
        // A plain tap followed by single frames lets the test stop on the first frame the mode
        // screen is on top.
        game.tap("Play");
        while (!(game.state() instanceof LevelModeSelectState)) {
            game.frames(1);
        }
        // On that frame the app's private frozen flag is set and the banner is gone; one frame
        // later both are undone.
        assertTrue((Boolean) GameDriver.field(game.app(), "frozen"));
        assertEquals(View.GONE, game.banner().getVisibility());

        game.frames(1);

        assertFalse((Boolean) GameDriver.field(game.app(), "frozen"));
        assertEquals(View.VISIBLE, game.banner().getVisibility());
    }
}
