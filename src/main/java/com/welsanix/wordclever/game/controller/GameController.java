/*
 * Drives one puzzle on a fixed-step loop. While playing, each step runs the grid and check
 * controllers, then turns a solved event into the finished state with a bounce of every visible
 * field into the solved layout, and finally clears that step's events. The controller builds the
 * sub-controllers over the same Game and TweenManager and hands the grid, hint and reset ones out
 * for input handling. startGame lays out the words and sets PLAYING; until then steps only clear
 * events. Pausing remembers the prior state so that unpausing can restore it.
 */
package com.welsanix.wordclever.game.controller;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.welsanix.nebengine.controller.FixedDeltaController;
import com.welsanix.wordclever.game.GameState;
import com.welsanix.wordclever.game.model.Game;
import com.welsanix.wordclever.game.model.grid.Field;
import com.welsanix.wordclever.game.model.grid.FieldAccessor;
import com.welsanix.wordclever.game.model.grid.Word;
import com.welsanix.wordclever.game.renderer.GridLayout;
import com.welsanix.wordclever.game.renderer.Renderer;
import com.welsanix.wordclever.game.renderer.WordsLayout;
import com.welsanix.wordclever.game.soundsplayer.SoundsPlayer;
import com.welsanix.wordclever.tween.TweenManager;

public class GameController extends FixedDeltaController {

    private final GameState gameState;

    private final Game game;

    private final TweenManager tweenManager;

    private final WordsLayout wordsLayout;

    /**
     * Saved by pauseGame and restored by unpauseGame; null whenever no pause taken through this
     * controller is pending.
     */
    private Game.State stateBeforePause;

    private final CheckController checkController;
    private final GridController gridController;
    private final HintController hintController;
    private final ResetController resetController;

    public GameController(GameState gameState, Game game, GridLayout gridLayout, WordsLayout wordsLayout, Renderer renderer, SoundsPlayer soundsPlayer, TweenManager tweenManager) {
        this.gameState = gameState;
        this.game = game;
        this.tweenManager = tweenManager;
        this.wordsLayout = wordsLayout;

        checkController = new CheckController(game);
        gridController = new GridController(game, gridLayout, wordsLayout, tweenManager);
        hintController = new HintController(gameState, tweenManager);
        resetController = new ResetController(gameState);

        setBugFixed(true);
    }

    @Override
    protected void step(float delta) {
        // Returning here also skips events.clear, so a flag raised during a pause survives until
        // the first step after unpausing.
        if (game.isStatePaused()) {
            return;
        }

        if (game.isStatePlaying()) {
            gridController.step();
            checkController.step();
        }

        // Runs in any non-paused state, but it reacts only to justSolved, which CheckController
        // raises in this same step while PLAYING.
        updateGameState();

        // Events are one-step flags; clearing them after every controller has read them stops the
        // same event from firing twice.
        game.events.clear();
    }

    private void updateGameState() {
        if (game.events.justSolved) {
            game.events.justFinished = true;
            game.setState(Game.State.FINISHED);

            wordsLayout.updateWordPositionsAfterSolved(game.grid.words);

            // move every visible field to its letter position in the solved layout
            for (Field field : game.grid.fields) {
                if (field.visible) {
                    Word word = field.word;
                    // Each letter goes to the centre of its solved slot. For a word starting at
                    // column 2, its third letter (letterInWord 2) uses getColX(4) plus half a
                    // letter width.
                    float newY = wordsLayout.getRowY(word.positionRow) + wordsLayout.letterHeight / 2;
                    float newX = wordsLayout.getColX(word.positionCol + field.letterInWord) + wordsLayout.letterWidth / 2;
                    // The three targets are scale, x and y; passing field.scale keeps the current
                    // scale so that only the position and size animate.
                    Tween tween = Tween.to(field, FieldAccessor.SCALE_XY, 1f).ease(TweenEquations.easeOutBounce).target(field.scale, newX, newY);
                    tweenManager.start(tween);
                    Tween tween2 = Tween.to(field, FieldAccessor.SIZE, 1f).ease(TweenEquations.easeOutBounce).target(wordsLayout.letterWidth);
                    tweenManager.start(tween2);
                }
            }
        }
    }

    public void startGame() {
        // Word slots must be computed before play, because the grid controller reads them to move
        // each picked word into place.
        wordsLayout.updateWordPositions(game.grid.words);

        game.setState(Game.State.PLAYING);
        gridController.start();
        checkController.start();
    }

    public void pauseGame() {
        // Without this guard a second pause would overwrite the saved state with PAUSED, and
        // unpausing would then stay paused.
        if (!game.isStatePaused()) {
            stateBeforePause = game.getState();
            game.setState(Game.State.PAUSED);
        }
    }

    public void unpauseGame() {
        // Unpausing without a matching pause leaves the state unchanged.
        if (stateBeforePause != null) {
            game.setState(stateBeforePause);
        }
        stateBeforePause = null;
    }

    public GridController getGridController() {
        return gridController;
    }

    public HintController getHintController() {
        return hintController;
    }

    public ResetController getResetController() {
        return resetController;
    }
}
