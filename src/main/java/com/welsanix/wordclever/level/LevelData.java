/*
 * Plain level data: a category, words with their visible-letter counts, and letters placed at grid
 * cells, each naming its word by index.
 */
package com.welsanix.wordclever.level;

public class LevelData {

    public Word[] words;
    public Letter[] letters;
    public String category;

    public static class Word {
        public String word;
        public int visibleLetters;
    }

    public static class Letter {
        public int x;
        public int y;
        public int word;
        public String letter;
    }
}
