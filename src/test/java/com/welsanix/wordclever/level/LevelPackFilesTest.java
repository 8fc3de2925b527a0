/*
 * Loads every level of every pack in each group and checks that it can be solved. Each pack's data
 * file must have one line per level. Each level's letters must spell its words in listing order,
 * with one capital letter per field and no field used twice. Repeated passes over the words must
 * then mark every word solved, by tracing its fields through the grid's connection rule.
 */
package com.welsanix.wordclever.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.welsanix.wordclever.GameDriver;
import com.welsanix.wordclever.game.model.grid.Field;
import com.welsanix.wordclever.game.model.grid.Grid;
import com.welsanix.wordclever.game.model.grid.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LevelPackFilesTest {

    @Test
    public void everyLevelOfEveryPackCanBeSolved() {
        // The driver is built only for its side effects before Gdx.files is read; the instance is
        // not kept.
        new GameDriver();
        LevelLoader loader = new LevelLoader();
        for (LevelPack.Group group : LevelPack.Group.values()) {
            for (LevelPack pack : LevelPack.getLevelPacks(group)) {
                String file = Gdx.files.internal("levels/" + pack.getName() + ".dat").readString();
                // A pack with 3 levels must split into exactly 3 lines; a trailing newline adds no
                // extra piece, because String.split drops trailing empty strings.
                assertEquals(pack.getName(), pack.getLevels(), file.split("\n").length);
                for (int number = 1; number <= pack.getLevels(); number++) {
                    checkLevel(pack.getName() + " " + number, loader.load(pack, number));
                }
            }
        }
    }

    /**
     * Every visible field belongs to one word, holds that word's letter at its place, and every
     * word can be traced in some order, as GridController traces it.
     */
    private static void checkLevel(String name, Level level) {
        Grid grid = new Grid(level.width, level.height);
        new LevelDataToGridConverter().convert(level.data, grid);
        // One list per word, in the same order as grid.words, gathers that word's fields in the
        // order its letters appear in the level data.
        ArrayList<ArrayList<Field>> paths = new ArrayList<ArrayList<Field>>();
        for (Word word : grid.words) {
            assertTrue(name, word.visibleLetters <= word.word.length());
            paths.add(new ArrayList<Field>());
        }
        Set<Field> placed = new HashSet<Field>();
        for (LevelData.Letter letter : level.data.letters) {
            Field field = grid.getField(letter.x, letter.y);
            assertTrue(name + " has two letters at one place", placed.add(field));
            ArrayList<Field> path = paths.get(letter.word);
            // Letters of a word must come in spelling order: the nth letter listed for word i must
            // equal character n of that word, so "CAT" expects C, then A, then T. A letter beyond
            // the word's length makes charAt throw.
            assertEquals(name, grid.words.get(letter.word).word.charAt(path.size()), field.letter.charAt(0));
            assertTrue(name, field.letter.matches("[A-Z]"));
            path.add(field);
        }
        // Solving a word clears pickable on its fields, so a word rejected in one pass may become
        // traceable in a later one; with n words, n passes cover a chain where each pass solves
        // only one more word.
        for (int round = 0; round < grid.words.size(); round++) {
            for (int i = 0; i < grid.words.size(); i++) {
                Word word = grid.words.get(i);
                // A word counts only when every one of its letters was placed (path size equals
                // word length) and each neighbouring pair in its path can be connected.
                if (!word.solved && word.word.length() == paths.get(i).size() && traceable(grid, paths.get(i))) {
                    word.solved = true;
                    for (Field field : paths.get(i)) {
                        field.pickable = false;
                    }
                }
            }
        }
        for (Word word : grid.words) {
            assertTrue(name + " " + word.word, word.solved);
        }
    }

    /**
     * A path of zero or one field is traceable, because the loop never runs.
     */
    private static boolean traceable(Grid grid, ArrayList<Field> path) {
        for (int i = 1; i < path.size(); i++) {
            if (!grid.isConnectionPossible(path.get(i - 1), path.get(i))) {
                return false;
            }
        }
        return true;
    }
}
