/*
 * Tween accessor for Word: the single type LAST_SHOWN_LETTER_PROGRESS reads or writes
 * lastShownLetterProgress as one value; getValues returns 1 for it and -1 for any other type.
 */
package com.welsanix.wordclever.game.model.grid;

import aurelienribon.tweenengine.TweenAccessor;

public class WordAccessor implements TweenAccessor<Word> {
    public static final int LAST_SHOWN_LETTER_PROGRESS = 1;

    @Override public int getValues(Word target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case LAST_SHOWN_LETTER_PROGRESS:
                returnValues[0] = target.lastShownLetterProgress;
                return 1;
            default:
                return -1;
        }
    }

    @Override public void setValues(Word target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case LAST_SHOWN_LETTER_PROGRESS:
                target.lastShownLetterProgress = newValues[0];
                break;
        }
    }
}
