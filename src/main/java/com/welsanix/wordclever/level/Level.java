package com.welsanix.wordclever.level;

/**
 * One line of a pack file: the grid's size and its words and letters.
 */
public class Level {
    public int width;
    public int height;
    public LevelData data;
}
