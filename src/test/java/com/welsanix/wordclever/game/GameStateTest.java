/*
 * Robolectric tests of the game screen, driven through GameDriver taps, drags and Back presses.
 * They cover finishing levels by tracing, tracing over other words' letters, hints and their
 * refill, quitting with a question first, tutorial levels and the rate prompt. Most tests first
 * mark levels solved through ProgressManager so the packs and levels they open are unlocked. Where
 * the rate prompt would otherwise cover the screen after a finish, they store a rate-asked date.
 * Private fields of the states are read by reflection through GameDriver.field.
 */
package com.welsanix.wordclever.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.welsanix.wordclever.GameDriver;
import com.welsanix.wordclever.game.model.Game;
import com.welsanix.wordclever.game.model.grid.Field;
import com.welsanix.wordclever.game.model.grid.Word;
import com.welsanix.wordclever.level.LevelPack;
import com.welsanix.wordclever.levelselector.LevelSelectState;
import com.welsanix.wordclever.menu.AskForRateMenuState;
import com.welsanix.wordclever.progress.ProgressManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStateTest {
    /**
     * Index 0 is the Tutorial pack and index 1 the 2x2 pack, the names the tests open them by.
     */
    private static final LevelPack[] NORMAL = LevelPack.getLevelPacks(LevelPack.Group.NORMAL);

    /** The main menu, with the tutorial and these first levels of the 2x2 pack solved. */
    private static GameDriver startWithSolved(int levelsOf2x2) {
        GameDriver game = GameDriver.toMainMenu();
        ProgressManager progress = game.app().getProgressManager();
        // Solving all three tutorial levels unlocks the 2x2 pack, since a pack stays locked until
        // every level of the pack before it is solved.
        for (int level = 1; level <= 3; level++) {
            progress.markLevelAsSolved(NORMAL[0], level);
        }
        // Level 1 of a pack is never locked, so 0 still allows level 1, and 1 also opens level 2.
        for (int level = 1; level <= levelsOf2x2; level++) {
            progress.markLevelAsSolved(NORMAL[1], level);
        }
        return game;
    }

    @Test
    public void tracingEveryWordFinishesTheLevelAndNextLoadsTheNext() {
        GameDriver game = startWithSolved(0);
        // Without this date, pressing Next after the finish would push the rate prompt instead of
        // loading level 2.
        game.app().getPreferencesManager().rememberRateAskedDate();
        GameState state = game.play("Normal", "2x2", 1);
        Game model = state.getGame();
        // The checks below expect this one word's letters to fill every field of the grid.
        Word word = model.grid.words.get(0);

        game.trace(word.word, true);

        assertTrue(word.solved);
        for (Field field : model.grid.fields) {
            assertTrue(field.solved);
        }
        assertTrue(model.isStateFinished());
        assertTrue(game.app().getProgressManager().isLevelSolved(NORMAL[1], 1));
        assertTrue(((Actor) GameDriver.field(state, "resultPanel")).isVisible());
        assertEquals(View.VISIBLE, game.banner().getVisibility());

        // Next loads the following level into the same GameState object, which is why state
        // reports level 2.
        game.tapAndWait("Next");
        assertEquals(2, state.getLevel());
        assertTrue(model.isStatePlaying());
    }

    @Test
    public void aLevelOfEachGridSizeCanBePlayedToItsEnd() {
        // The test expects ten solved levels of each of the 2x2, 3x3 and 4x4 packs to unlock the
        // pack after it.
        GameDriver game = startWithSolved(10);
        ProgressManager progress = game.app().getProgressManager();
        for (int level = 1; level <= 10; level++) {
            progress.markLevelAsSolved(NORMAL[2], level);
            progress.markLevelAsSolved(NORMAL[3], level);
        }
        game.app().getPreferencesManager().rememberRateAskedDate();
        game.openPack("Normal", "3x3");
        // Each pass opens level 1 of the size-by-size pack, solves it, quits through the dialog,
        // goes back to the pack list and opens the next size.
        for (int size = 3; size <= 5; size++) {
            game.tapAndWait("1");
            GameState state = (GameState) game.state();
            assertEquals(size, state.getGame().grid.width);
            game.solveLevel();
            assertTrue(state.getGame().isStateFinished());
            game.back();
            game.clickDialogYes();
            game.seconds(1);
            game.back();
            game.seconds(1);
            if (size < 5) {
                game.tapAndWait((size + 1) + "x" + (size + 1));
            }
        }
    }

    @Test
    public void wordTracedOverOtherLettersIsRevealedAndTheLettersGoBack() {
        GameDriver game = startWithSolved(1);
        GameState state = game.play("Normal", "2x2", 2);
        Word at = state.getGame().grid.words.get(0);
        assertEquals("AT", at.word);

        // Passing false makes the path use letters of which some belong to other words.
        game.trace("AT", false);

        // Both letters of AT are revealed, yet no field is solved and each dragged letter is back
        // at its origin.
        assertEquals(2, at.visibleLetters);
        assertFalse(at.solved);
        for (Field field : state.getGame().grid.fields) {
            assertFalse(field.solved);
            assertEquals(field.originScreenX, field.screenX, 0.01f);
            assertEquals(field.originScreenY, field.screenY, 0.01f);
        }
        // Once the message fades, the board's font is opaque again for the tutorial texts.
        game.seconds(2);
        assertEquals(1, ((BitmapFont) GameDriver.field(GameDriver.field(state, "renderer"), "font")).getColor().a, 0);

        // A listed word spelled over the letters of one other word is not solved by them.
        Word ta = new Word("TA", 0);
        state.getGame().grid.words.add(ta);
        Field t = null;
        Field a = null;
        for (Field field : state.getGame().grid.fields) {
            if (field.word == at) {
                if (field.letter.equals("T")) {
                    t = field;
                } else {
                    a = field;
                }
            }
        }
        game.drag(t.originScreenX, t.originScreenY, a.originScreenX, a.originScreenY);
        game.seconds(2.5f);
        assertFalse(ta.solved || t.solved || a.solved);
    }

    @Test
    public void hintShowsALetterAndWithNoneLeftAsksForABreak() {
        GameDriver game = startWithSolved(0);
        GameState state = game.play("Normal", "2x2", 1);
        Word word = state.getGame().grid.words.get(0);

        // The hint button's label shows the count followed by "x ". One tap spends a hint and
        // reveals a letter.
        game.tap("15x ");
        assertEquals("14x ", game.label("14x ").getText().toString());
        assertEquals(2, word.visibleLetters);

        // With none left, a tap opens the more-hints panel and pauses the game without revealing
        // anything.
        game.app().getPreferencesManager().setAvailableHints(0);
        game.tap("14x ");
        assertTrue(state.getMoreHintsPanel().isVisible());
        assertTrue(state.getGame().isStatePaused());
        assertEquals(2, word.visibleLetters);

        // Ok closes the panel and resumes play.
        game.tap("Ok");
        assertFalse(state.getMoreHintsPanel().isVisible());
        assertTrue(state.getGame().isStatePlaying());
    }

    @Test
    public void hintsRefillOnePerFourHoursUpToFifteen() {
        GameDriver game = startWithSolved(0);
        GameState state = game.play("Normal", "2x2", 1);
        long hour = 60 * 60 * 1000;

        // 10 hours hold two full four-hour steps, so 3 becomes 5.
        GameDriver.preferences().putInteger("availableHints", 3)
                .putLong("hintRefillDate", System.currentTimeMillis() - 10 * hour).flush();
        state.getHintController().refillHints();
        assertEquals(5, state.getHintController().getAvailableHints());

        // 8 hours would add two, but 14 + 2 is capped at 15.
        GameDriver.preferences().putInteger("availableHints", 14)
                .putLong("hintRefillDate", System.currentTimeMillis() - 8 * hour).flush();
        state.getHintController().refillHints();
        assertEquals(15, state.getHintController().getAvailableHints());

        // Under four hours nothing is due, and the hours already counted are kept.
        long threeHoursAgo = System.currentTimeMillis() - 3 * hour;
        GameDriver.preferences().putInteger("availableHints", 3).putLong("hintRefillDate", threeHoursAgo).flush();
        state.getHintController().refillHints();
        assertEquals(threeHoursAgo, GameDriver.preferences().getLong("hintRefillDate"));
    }

    @Test
    public void quitAsksFirstThenSlidesTheBoardOut() {
        GameDriver game = startWithSolved(1);
        GameState state = game.play("Normal", "2x2", 1);
        Actor topPanel = (Actor) GameDriver.field(state, "topPanel");
        // Level 1 is solved here, so the finished mark shows in the top panel.
        Actor finished = (Actor) GameDriver.field(topPanel, "finishedImage");
        assertTrue(finished.isVisible() && finished.getParent() == topPanel);

        game.back();
        // Answering No keeps the same game state on top.
        game.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        game.seconds(1);
        assertTrue(game.state() == state);

        game.tap((Actor) GameDriver.field(topPanel, "backButton"));
        game.clickDialogYes();
        assertTrue(game.state() == state);
        // Right after Yes the state is still on top, but the board has started sliding, so its x
        // offset is positive.
        assertTrue((Float) GameDriver.field(GameDriver.field(state, "renderer"), "xOffset") > 0);

        game.seconds(1);
        // A second later the slide has ended and the level select screen is on top.
        assertTrue(game.state() instanceof LevelSelectState);
    }

    @Test
    public void tutorialLevelsAreInTutorialModeAndCanBeSolved() {
        GameDriver game = GameDriver.toMainMenu();
        game.app().getPreferencesManager().rememberRateAskedDate();
        GameState state = game.play("Normal", "Tutorial", 1);

        for (int level = 1; level <= 3; level++) {
            assertTrue(state.getGame().isTutorial());
            game.solveLevel();
            assertTrue(game.app().getProgressManager().isLevelSolved(NORMAL[0], level));
            // The button reads Next after the first two levels and Return after the third, and the
            // screen it returns to shows the label 3 / 3.
            game.tapAndWait(level < 3 ? "Next" : "Return");
        }
        assertNotNull(game.label("3 / 3"));
    }

    @Test
    public void nextLevelAfterAFinishAsksForARating() {
        GameDriver game = startWithSolved(0);
        game.play("Normal", "2x2", 1);
        game.solveLevel();

        // No rate-asked date is stored here, so Next after a finish opens the rate prompt.
        game.tapAndWait("Next");
        assertTrue(game.state() instanceof AskForRateMenuState);
        game.tap("Yes");
        // Yes starts a market intent for this app's id and returns to the game screen, with the
        // asked date now stored.
        assertEquals("market://details?id=com.welsanix.wordclever", game.nextIntent().getData().toString());
        assertTrue(game.state() instanceof GameState);
        assertTrue(game.app().getPreferencesManager().isRateAsked());
    }
}
