/*
 * Lets the tween engine animate Game.wrongLettersTextVisibility, which Renderer uses as the alpha
 * of the wrong-letters panel and its text.
 */
package com.welsanix.wordclever.game.model.grid;

import aurelienribon.tweenengine.TweenAccessor;

import com.welsanix.wordclever.game.model.Game;

public class GameAccessor implements TweenAccessor<Game> {
    public static final int WRONG_LETTERS_TEXT_VISIBILITY = 1;

    @Override public int getValues(Game target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case WRONG_LETTERS_TEXT_VISIBILITY:
                returnValues[0] = target.wrongLettersTextVisibility;
                return 1;
            // Any other tween type returns -1 and leaves returnValues untouched; setValues ignores
            // it too.
            default:
                return -1;
        }
    }

    @Override public void setValues(Game target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case WRONG_LETTERS_TEXT_VISIBILITY:
                target.wrongLettersTextVisibility = newValues[0];
                break;
        }
    }
}
