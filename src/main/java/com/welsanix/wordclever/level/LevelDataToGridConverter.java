/*
 * Copies a LevelData into an existing Grid: first the category, then one grid Word per level word
 * in order, then each letter into its cell.
 */
package com.welsanix.wordclever.level;

import com.welsanix.wordclever.game.model.grid.Field;
import com.welsanix.wordclever.game.model.grid.Grid;
import com.welsanix.wordclever.game.model.grid.Word;

public class LevelDataToGridConverter {

    public void convert(LevelData levelData, Grid grid) {

        grid.category = levelData.category;
        for (LevelData.Word word : levelData.words) {
            grid.words.add(new Word(word.word, word.visibleLetters));
        }

        // This loop runs after the word loop because letter.word indexes grid.words. For example,
        // index 0 is the first Word added above, provided the grid starts with no words. Each
        // letter is upper-cased and its cell is marked visible.
        for (LevelData.Letter letter : levelData.letters) {
            Field field = grid.getField(letter.x, letter.y);
            field.visible = true;
            field.letter = letter.letter.toUpperCase();
            field.word = grid.words.get(letter.word);
        }
    }
}
