/*
 * Fits a list of words into centred rows of square letter cells inside a 480-wide area. Starting
 * from 80, it shrinks the cell size one unit at a time until the packed rows fit a height limit.
 * Each update packs the words greedily into rows and writes every word's row and fractional column
 * back onto the Word. The chosen size, offsets and block height stay in fields, so getRowY and
 * getColX only give sensible positions after an update has run.
 */
package com.welsanix.wordclever.game.renderer;

import com.welsanix.wordclever.game.model.grid.Word;

import java.util.ArrayList;

public class WordsLayout {

    private static final float gridWidth = 480;

    private final float colSpacing = 0;

    private float wordsX = 0;
    private float wordsY = 160;
    private float maxHeight = 90;
    private float rowSpacing = 2;

    public float letterWidth = 40;
    public float letterHeight = 40;

    private int rows;
    private float height;
    private int maxLettersInRow = 12;

    public void updateWordPositions(ArrayList<Word> words) {
        wordsX = 0;
        wordsY = 140;
        rowSpacing = 2;
        maxHeight = 130;

        letterWidth = letterHeight = 80;
        // The first pass uses 79. That gives floor(480/79) = 6 letters per row, and wordsX = (480
        // - 474) / 2 = 3 centres the used span. Two rows would need 2*79 + 2 = 160 > 130, so the
        // loop shrinks again.
        do {
            letterWidth = letterHeight = letterHeight - 1;
            maxLettersInRow = (int) Math.floor(gridWidth / letterWidth);

            tryUpdateWordPositions(words);
            wordsX = (gridWidth - maxLettersInRow * letterWidth) / 2;
            height = rows * letterHeight + rowSpacing * (rows - 1);
        } while (height > maxHeight);
    }

    public void updateWordPositionsAfterSolved(ArrayList<Word> words) {
        // This variant leaves wordsX alone because the loop recomputes it anyway; only the band
        // position, spacing and height limit change.
        wordsY = 260;
        rowSpacing = 5;
        maxHeight = 480;

        letterWidth = letterHeight = 80;
        do {
            letterWidth = letterHeight = letterHeight - 1;
            maxLettersInRow = (int) Math.floor(gridWidth / letterWidth);

            tryUpdateWordPositions(words);
            wordsX = (gridWidth - maxLettersInRow * letterWidth) / 2;
            height = rows * letterHeight + rowSpacing * (rows - 1);
        } while (height > maxHeight);
    }

    private void tryUpdateWordPositions(ArrayList<Word> words) {
        ArrayList<Word> wordsInRow = new ArrayList<Word>();
        int length = 0;
        int row = 0;
        for (Word word : words) {
            int wordLength = word.word.length();
            // The +1 reserves the gap before this word. With a 6-letter limit, CAT then DOG gives
            // 3 + 1 + 3 = 7 > 6, so CAT is flushed alone and DOG starts row 1.
            if (length + 1 + wordLength > maxLettersInRow) {
                putWordsInRow(wordsInRow, row, length);
                wordsInRow.clear();
                length = wordLength;
                ++row;
            } else {
                length += wordLength;
                if (wordsInRow.size() > 0)
                    ++length;
            }
            wordsInRow.add(word);
        }

        // The last row is never flushed inside the loop, so it is placed here and counted in rows.
        putWordsInRow(wordsInRow, row, length);
        ++row;
        this.rows = row;
    }

    private void putWordsInRow(ArrayList<Word> wordsInRow, int row, int length) {
        // Centres the row; an odd leftover gives a half-cell start, e.g. (6 - 3) / 2 = 1.5.
        float col = (maxLettersInRow - length) / 2.0f;
        for (Word word : wordsInRow) {
            word.positionRow = row;
            word.positionCol = col;
            col += word.word.length() + 1;
        }
    }

    public float getRowY(float row) {
        // Row 0 is the top row, and y falls with each row; yOffset centres the block in the band.
        // With wordsY 140, maxHeight 130 and one 79-high row, yOffset is 25.5 and row 0 sits at
        // 140 + 130 - 25.5 - 79 = 165.5.
        float yOffset = (maxHeight - height) / 2;
        return wordsY + maxHeight - yOffset - row * (letterHeight + rowSpacing) - letterHeight;
    }

    public float getColX(float col) {
        return wordsX + col * letterWidth + col * colSpacing;
    }
}
