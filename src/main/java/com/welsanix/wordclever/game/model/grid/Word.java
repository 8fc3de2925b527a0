/*
 * A target word with how many of its letters are shown, and lastShownLetterProgress, which
 * WordAccessor tweens and which starts at 1.
 */
package com.welsanix.wordclever.game.model.grid;

public class Word {
    public String word;
    public float positionCol, positionRow;
    public boolean solved;
    public int visibleLetters;
    public float lastShownLetterProgress;

    public Word(String word, int visibleLetters) {
        this.word = word;
        this.solved = false;
        this.visibleLetters = visibleLetters;
        this.lastShownLetterProgress = 1;
    }

}
