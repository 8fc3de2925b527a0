/*
 * Manages a stored hint budget capped at MAX_HINTS. Hints refill at one per four hours counted
 * from a stored refill date, and each hint reveals the next hidden letter of the first word that
 * is neither solved nor fully shown. The count, the total used and the refill date are kept
 * through the application's PreferencesManager. A hint is charged only when a letter was actually
 * revealed.
 */
package com.welsanix.wordclever.game.controller;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.welsanix.wordclever.game.GameState;
import com.welsanix.wordclever.game.model.Game;
import com.welsanix.wordclever.game.model.grid.Word;
import com.welsanix.wordclever.game.model.grid.WordAccessor;
import com.welsanix.wordclever.preferences.PreferencesManager;
import com.welsanix.wordclever.tween.TweenManager;

public class HintController {
    /**
     * Both the cap and the value used when no valid count is stored.
     */
    private static final int MAX_HINTS = 15;

    private final GameState gameState;
    private final TweenManager tweenManager;
    private final Game game;
    private final PreferencesManager preferencesManager;

    public HintController(GameState gameState, TweenManager tweenManager) {
        this.gameState = gameState;
        this.tweenManager = tweenManager;

        game = gameState.getGame();
        preferencesManager = gameState.getApplication().getPreferencesManager();
    }

    public int getAvailableHints() {
        // available hints is in range 0 - MAX_HINTS
        // a negative stored value falls back to MAX_HINTS
        int availableHints = preferencesManager.getAvailableHints();

        if (availableHints < 0) {
            availableHints = MAX_HINTS;
        }

        return availableHints;
    }

    private void setAvailableHints(int hints) {
        preferencesManager.setAvailableHints(hints);
    }

    /**
     * Example: with 10 hints and 9 hours elapsed, the count becomes 10 + 9/4 = 12 and the date
     * resets. With 14 hints and 8 hours it becomes min(15, 16) = 15.
     */
    public void refillHints() {
        int hints = getAvailableHints();
        int hours = preferencesManager.getHoursFromHintRefillDate();
        if (hints < MAX_HINTS) {
            setAvailableHints(Math.min(MAX_HINTS, hints + hours / 4));
        }
        // The date is reset once a hint is due, and at the cap, so hours left over from the
        // division by 4 do not carry over. Below four hours they keep counting.
        if (hours >= 4 || hints >= MAX_HINTS) {
            preferencesManager.rememberHintRefillDate();
        }
    }

    public void applyHint() {
        if (!game.isStatePlaying()) {
            return;
        }

        // With no hints left the call does nothing.
        if (isHintsAvailable()) {
            // If every word is solved or fully revealed, nothing is shown and the hint is not
            // charged.
            if (!showLetter()) {
                return;
            }

            setAvailableHints(getAvailableHints() - 1);
            preferencesManager.increaseTotalUsedHints();
        }
    }

    public boolean isHintsAvailable() {
        return getAvailableHints() > 0;
    }

    /**
     * Takes the first eligible word in list order. visibleLetters rises at once, while the
     * progress value animates from 0 to 1 for the reveal effect.
     */
    private boolean showLetter() {
        for (Word word : game.grid.words) {
            if (word.solved) {
                continue;
            }

            if (word.visibleLetters >= word.word.length()) {
                // this is completely revealed, next word
                continue;
            }

            word.lastShownLetterProgress = 0;
            Tween tween = Tween.to(word, WordAccessor.LAST_SHOWN_LETTER_PROGRESS, .5f).target(1f).ease(TweenEquations.easeOutBounce);
            tweenManager.start(tween);
            word.visibleLetters++;
            return true;
        }

        return false;
    }
}
