/*
 * Drives the level-selection screens through the game driver. The mode screen must open each group
 * and return, either by the back key or by the top panel's back button. The pack list must show
 * solved counts and refuse locked packs. The level grid must style solved levels, disable locked
 * ones and start an open one. Private fields are read by name through GameDriver.field, so
 * renaming them in the states breaks these tests.
 */
package com.welsanix.wordclever.levelselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.welsanix.wordclever.GameDriver;
import com.welsanix.wordclever.game.GameState;
import com.welsanix.wordclever.level.LevelPack;
import com.welsanix.wordclever.levelselector.actor.LevelButton;
import com.welsanix.wordclever.menu.MainMenuState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectorTest {
    /**
     * The first pack of the normal group serves as the tutorial, whose levels the tests mark
     * solved by number.
     */
    private static final LevelPack TUTORIAL = LevelPack.getLevelPacks(LevelPack.Group.NORMAL)[0];

    @Test
    public void modeSelectOpensEachGroupAndReturns() {
        GameDriver game = GameDriver.toMainMenu();
        game.tapAndWait("Play");

        game.tapAndWait("Normal");
        assertEquals(LevelPack.Group.NORMAL, GameDriver.field(game.state(), "group"));
        game.back();
        // Game time is advanced one second after going back, so that the state change has run
        // before the check.
        game.seconds(1);
        assertTrue(game.state() instanceof LevelModeSelectState);

        game.tapAndWait("Challenge");
        assertEquals(LevelPack.Group.CHALLENGE, GameDriver.field(game.state(), "group"));
        game.tap(topPanelBackButton(game));
        game.seconds(1);
        assertTrue(game.state() instanceof LevelModeSelectState);

        game.tap(topPanelBackButton(game));
        game.seconds(1);
        assertTrue(game.state() instanceof MainMenuState);
    }

    private static Actor topPanelBackButton(GameDriver game) {
        // Reaches the button through the state's private topPanel field and then that panel's
        // backButton field.
        return (Actor) GameDriver.field(GameDriver.field(game.state(), "topPanel"), "backButton");
    }

    @Test
    public void packListShowsSolvedCountsAndIgnoresLockedPacks() {
        GameDriver game = GameDriver.toMainMenu();
        game.app().getProgressManager().markLevelAsSolved(TUTORIAL, 1);
        game.tapAndWait("Play");
        game.tapAndWait("Normal");

        // With only tutorial level 1 solved, the list shows a count of 1 out of the pack's 3
        // levels, and a later pack shows as locked.
        assertNotNull(game.label("1 / 3"));
        assertNotNull(game.label("locked"));
        // Tapping the locked pack must leave the pack list open.
        game.tapAndWait("2x2");
        assertTrue(game.state() instanceof LevelPackSelectState);

        game.tapAndWait("Tutorial");
        assertTrue(game.state() instanceof LevelSelectState);
    }

    @Test
    public void levelGridShowsProgressAndStartsOpenLevels() {
        GameDriver game = GameDriver.toMainMenu();
        game.app().getProgressManager().markLevelAsSolved(TUTORIAL, 1);
        game.openPack("Normal", "Tutorial");

        // Index 0 is level 1. With only level 1 solved, that button gets the finished style, level
        // 2 is open as the first unsolved level, and level 3 stays disabled.
        LevelButton[] buttons = (LevelButton[]) GameDriver.field(game.state(), "levelButtons");
        assertSame(game.app().getAssetManager().getUiSkin().get("finished", Button.ButtonStyle.class),
                buttons[0].getStyle());
        assertFalse(buttons[1].isDisabled());
        assertTrue(buttons[2].isDisabled());

        // Tapping disabled level 3 keeps the grid open, while level 2 below starts a game state on
        // level 2.
        game.tapAndWait("3");
        assertTrue(game.state() instanceof LevelSelectState);

        game.tapAndWait("2");
        assertEquals(2, ((GameState) game.state()).getLevel());
    }
}
